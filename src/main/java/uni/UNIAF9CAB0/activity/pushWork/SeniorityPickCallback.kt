/*
 * Handles the seniority dialog's pick: the title is shown in select_year2, and the item's index,
 * as text, becomes commitModel.experience, which submit requires to be non-empty.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

@JvmSuppressWildcards
internal class SeniorityPickCallback(private val listener: SeniorityPickClickListener) : (dialogItemModel?) -> Unit {
    override fun invoke(seniorityItem: dialogItemModel?) {
        listener.activity.findViewById<TextView>(R.id.select_year2).text = seniorityItem?.title
        // Experience takes the item index while the view shows its title. A null item gives
        // "null".
        listener.activity.commitModel.experience = seniorityItem?.index.toString()
    }
}
