/*
 * Lists past company invoice titles, each with its tax number, and marks one row as selected by
 * comparing selectIndex with the row's layout position.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.InvoiceInfoResponseModel

/**
 * 开票抬头
 */
class HistoryInvoiceCompanyZpAdapter(dates: MutableList<InvoiceInfoResponseModel.invoiceNameBeanList>) :
    BaseQuickAdapter<InvoiceInfoResponseModel.invoiceNameBeanList, BaseViewHolder>(R.layout.history_invoice_zp_item, dates) {
    /**
     * -1 matches no bound row, so nothing is marked; convert reads it only during binding, so a
     * new value shows once rows are rebound.
     */
    var selectIndex = -1
    override fun convert(holder: BaseViewHolder, item: InvoiceInfoResponseModel.invoiceNameBeanList) {
        try {
            holder.setVisible(R.id.su_code, true)
            holder.setText(R.id.tv_title, item.invoiceName)
            holder.setText(R.id.su_code, "税号：" + item.unitMark)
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
