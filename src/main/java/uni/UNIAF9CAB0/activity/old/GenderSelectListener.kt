/*
 * Applies a gender choice from the dialog by showing its title in select_gender and storing its
 * index as text in model.gender.
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

private class GenderSelectListener(private val listener: GenderClickListener) :
    (dialogItemModel?) -> Unit {
    override fun invoke(it: dialogItemModel?) {
        listener.activity.findViewById<TextView>(R.id.select_gender).text = it?.title
        listener.activity.model.gender = it?.index.toString()
    }
}
