/*
 * Copies a seniority pick into the form: select_year shows the title and model.yearsOfWorking
 * stores the index.
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

class SeniorityPickCallback(private val outer: SeniorityClickListener) : (dialogItemModel?) -> Unit {
    override fun invoke(model: dialogItemModel?) {
        // The label shows the item title, while the model keeps its index as text.
        val label = outer.activity.findViewById<TextView>(R.id.select_year)
        // Example: an item with index 3 stores the text "3" in yearsOfWorking.
        label.text = model?.title
        // If no item is passed, this stores the text "null".
        outer.activity.model.yearsOfWorking = "${model?.index}"
    }
}
