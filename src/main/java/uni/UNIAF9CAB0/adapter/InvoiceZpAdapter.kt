/*
 * Lists job orders with a selection mark, title, amount and completion time, all read from each
 * item.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.InvoiceModel

/**
 * 支持开票岗位
 */
class InvoiceZpAdapter(dates: MutableList<InvoiceModel.InvoiceBizList.Page>) :
    BaseQuickAdapter<InvoiceModel.InvoiceBizList.Page, BaseViewHolder>(
        R.layout.invoice_zp_item,
        dates
    ) {
    override fun convert(holder: BaseViewHolder, item: InvoiceModel.InvoiceBizList.Page) {
        try {
            // Selection lives on the item, not in the adapter, so a change to isSelect shows only
            // after that row is rebound.
            if (item.isSelect) {
                holder.setImageResource(R.id.img_select, R.mipmap.kp_selected)
            } else {
                holder.setImageResource(R.id.img_select, R.mipmap.kp_unselect)
            }
            holder.setText(R.id.tv_gw_name, item.recruitTitle)
            holder.setText(R.id.tv_gw_money, "¥" + item.payAmount)
            holder.setText(R.id.tv_finish_time, "完成时间：" + item.updateTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
