/*
 * Applies a pay pick to the settlement row, writing the title to select_settlement and model.way,
 * but only while timeType is true.
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

class SettlementRowPickCallback(private val listener: SettlementRowClickListener) : (dialogItemModel?) -> Unit{
    override fun invoke(model: dialogItemModel?) {
        // When timeType is false the pick is dropped, so neither the label nor model.way changes.
        if (listener.activity.timeType) {
            // PayWayPickCallback writes this same view and field, so whichever pick runs last
            // wins.
            val view = listener.activity.findViewById<TextView>(R.id.select_settlement)
            view.text = model?.title
            // If model is null, way becomes the literal string "null".
            listener.activity.model.way = model?.title.toString()
        }
    }
}
