/*
 * Handles the gender dialog's pick: the title is shown in select_gender2, and the item's index, as
 * text, becomes commitModel.sex, which submit requires to be non-empty.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

@JvmSuppressWildcards
internal class GenderPickCallback(private val listener: GenderPickClickListener) : (dialogItemModel?) -> Unit {
    override fun invoke(sexItem: dialogItemModel?) {
        listener.activity.findViewById<TextView>(R.id.select_gender2).text = sexItem?.title
        // Stores the item index while the view shows its title. A null item stores "null".
        listener.activity.commitModel.sex = sexItem?.index.toString()
    }
}
