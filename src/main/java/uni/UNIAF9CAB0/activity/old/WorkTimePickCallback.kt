/*
 * Writes the title of the item picked in the year dialog into the workTime label, reaching that
 * view through the listener's activity.
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

/**
 * Selection callback for the year dialog; it updates only the workTime label.
 */
class WorkTimePickCallback(private val listener: WorkTimeClickListener) : (dialogItemModel?) -> Unit{
    override fun invoke(model: dialogItemModel?) {
        val view = listener.activity.findViewById<TextView>(R.id.workTime)
        // A null selection sets null text, which leaves the label empty.
        view.text = model?.title
    }
}
