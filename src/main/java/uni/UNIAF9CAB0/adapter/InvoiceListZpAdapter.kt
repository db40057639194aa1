/*
 * Lists invoice requests showing content, time, amount and invoice type, plus an audit status
 * badge whose text, background and text color depend on auditStatus.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.InvoiceSuccessListModel

class InvoiceListZpAdapter(dates: MutableList<InvoiceSuccessListModel.Page>) :
    BaseQuickAdapter<InvoiceSuccessListModel.Page, BaseViewHolder>(R.layout.invoice_list_zp_item, dates) {
    override fun convert(holder: BaseViewHolder, item: InvoiceSuccessListModel.Page) {
        try {
            holder.setText(R.id.tv_title, item.content)
            // Only type 1 reads as an ordinary invoice; every other value, null included, reads as
            // a VAT invoice.
            if (item.invoiceType == "1") {
                holder.setText(R.id.tv_type, "普票")
            } else {
                holder.setText(R.id.tv_type, "增值税票")
            }
            holder.setText(R.id.tv_time, item.addTime)
            // The amount is prefixed with the yuan sign as is, with no formatting.
            holder.setText(R.id.tv_ticket, "¥" + item.payAmount)
            // Statuses 1 to 4 map to applied, handled in backend, completed and rejected; any
            // other value leaves the status view as it was last bound, since nothing is set for it
            // here.
            when (item.auditStatus) {
                "1" -> {
                    holder.setText(R.id.tv_status, "已申请")
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.kp_ysq_shape)
                    // parseColor throws on a malformed string, which the catch below prints and
                    // swallows.
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#0F76FF"))
                }
                "2" -> {
                    holder.setText(R.id.tv_status, "后台处理")
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.kp_htcl_shape)
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FF4734"))
                }
                "3" -> {
                    holder.setText(R.id.tv_status, "开票完成")
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.kp_dim_shape)
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#ff636666"))
                }
                "4" -> {
                    holder.setText(R.id.tv_status, "驳回")
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.kp_dim_shape)
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#ff636666"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
