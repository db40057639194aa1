/*
 * Lists order items showing each one's recruit title, completion time and an amount prefixed by
 * the yuan sign; binding errors are printed and the row is left partly filled.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.InvoiceOrderListModel

class InvoiceOrderListZpAdapter(dates: MutableList<InvoiceOrderListModel.InvoiceBizList.Page>) :
    BaseQuickAdapter<InvoiceOrderListModel.InvoiceBizList.Page, BaseViewHolder>(
        R.layout.invoice_order_list_zp_item,
        dates
    ) {
    override fun convert(holder: BaseViewHolder, item: InvoiceOrderListModel.InvoiceBizList.Page) {
        try {
            holder.setText(R.id.tv_title, item.recruitTitle)
            holder.setText(R.id.tv_time, "完成时间：" + item.updateTime)
            holder.setText(R.id.tv_much, "¥" + item.payAmount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
