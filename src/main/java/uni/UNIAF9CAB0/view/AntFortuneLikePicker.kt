/*
 * Offers a two-column linked picker in which the end column always lies after the chosen start.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener

/** Picks a time span of the day: a start hour, then an end hour after it. */
class AntFortuneLikePicker(private val activity: Activity) {
    private var listener: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

    /** Gets the picked start and end ("08:00", "18:00"); the third is always null. */
    fun setOnLinkagePickedListener(listener: (Any?, Any?, Any?) -> Unit) {
        this.listener = listener
    }

    fun show() {
        // Builds "00:00" through "24:00", 25 entries in all. The starts drop "24:00" so that every
        // start has a later end.
        val hours = (0..24).map { "%02d:00".format(it) }
        val starts = hours.dropLast(1)
        // For start index i, the ends are the hours from i+1 on, so start "22:00" offers "23:00"
        // and "24:00".
        val ends = starts.indices.map { hours.drop(it + 1) }
        val picker = OptionsPickerBuilder(activity, OnOptionsSelectListener { _, start, end, _ ->
            listener(starts[start], ends[start][end], null)
            false
        }).build<String>()
        picker.setPicker(starts, ends)
        picker.show()
    }
}
