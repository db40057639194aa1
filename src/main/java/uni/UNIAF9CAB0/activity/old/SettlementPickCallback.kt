/*
 * Writes a settlement pick to select_settlement and model.way. A null item stores the text "null".
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

class SettlementPickCallback(private val outer: SettlementClickListener) : (dialogItemModel?) -> Unit {
    override fun invoke(model: dialogItemModel?) {
        outer.activity.findViewById<TextView>(R.id.select_settlement).text = model?.title
        // Unlike the other dropdowns, this stores the title rather than the index.
        outer.activity.model.way = "${model?.title}"           // 结算方式
    }
}
