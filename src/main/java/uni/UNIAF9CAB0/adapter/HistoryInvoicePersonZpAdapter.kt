/*
 * Lists past personal invoice titles as plain strings on the same row layout as the company list,
 * with the tax number line hidden.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R

class HistoryInvoicePersonZpAdapter(dates: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.history_invoice_zp_item, dates) {
    /**
     * Compared with the layout position during binding; -1 leaves every row unselected.
     */
    var selectIndex = -1
    override fun convert(holder: BaseViewHolder, item: String) {
        try {
            holder.setGone(R.id.su_code, true)
            holder.setText(R.id.tv_title, item)
            if (selectIndex == holder.layoutPosition) {
                holder.setImageResource(R.id.img_select, R.mipmap.kp_selected)
            } else {
                holder.setImageResource(R.id.img_select, R.mipmap.kp_unselect)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
