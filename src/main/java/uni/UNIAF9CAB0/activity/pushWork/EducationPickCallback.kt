/*
 * Handles the education dialog's pick: the title is shown in select_degree2, and the item's index,
 * as text, becomes commitModel.educationType, which submit requires to be non-empty.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

@JvmSuppressWildcards
internal class EducationPickCallback(private val listener: EducationPickClickListener) : (dialogItemModel?) -> Unit {
    override fun invoke(educationItem: dialogItemModel?) {
        listener.activity.findViewById<TextView>(R.id.select_degree2).text = educationItem?.title
        // Education type takes the item index while the view shows its title. A null item gives
        // "null".
        listener.activity.commitModel.educationType = educationItem?.index.toString()
    }
}
