/*
 * Writes a picked gender item into the form. A null item empties select_gender and sets
 * model.gender to the text "null".
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

class GenderPickCallback(private val outer: GenderClickListener) : (dialogItemModel?) -> Unit {
    override fun invoke(model: dialogItemModel?) {
        // The label shows the item title, while the model keeps its index as text.
        outer.activity.findViewById<TextView>(R.id.select_gender).text = model?.title
        outer.activity.model.gender = "${model?.index}"
    }
}
