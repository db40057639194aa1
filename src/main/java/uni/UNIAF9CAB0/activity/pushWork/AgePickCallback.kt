/*
 * Handles the age dialog's pick: the title is shown in select_age2 and also stored as
 * commitModel.ageScope, which the submit click requires to be non-empty.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

@JvmSuppressWildcards
internal class AgePickCallback(private val listener: AgePickClickListener) : (dialogItemModel?) -> Unit {
    override fun invoke(ageItem: dialogItemModel?) {
        listener.activity.findViewById<TextView>(R.id.select_age2).text = ageItem?.title
        // A null item stores the string "null", since toString() accepts null.
        listener.activity.commitModel.ageScope = ageItem?.title.toString()

    }
}
