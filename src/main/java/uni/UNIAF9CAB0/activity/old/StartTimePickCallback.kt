/*
 * Formats the picked time into model.startTime and shows the same text in select_reservation2.
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import com.loper7.date_time_picker.StringUtils
import uni.UNIAF9CAB0.R

class StartTimePickCallback(private val outer: StartTimeClickListener) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        // The picker only gives minutes, so seconds are fixed at ":00" to match the "yyyy-MM-dd
        // HH:mm:ss" shape.
        outer.activity.model.startTime = StringUtils.conversionTime(millis, "yyyy-MM-dd HH:mm") + ":00"
        // Example: a pick at 9:05 gives text of the form "yyyy-MM-dd 09:05:00", and the label
        // shows exactly that.
        outer.activity.findViewById<TextView>(R.id.select_reservation2).text = outer.activity.model.startTime
    }
}
