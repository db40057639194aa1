/*
 * Binds withdrawal records into tx_item rows: the applied amount wrapped in fixed prefix and
 * currency text, the add time, and the status text after a fixed label.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModelList

class txAdapter( data: MutableList<exchangeRecordModelList>) :
    BaseQuickAdapter<exchangeRecordModelList, BaseViewHolder>(R.layout.tx_item, data) {
    override fun convert(holder: BaseViewHolder, item: exchangeRecordModelList) {
        holder.setText(R.id.tv_money,"提现"+item.withdrawApplyAmount+"元")
        holder.setText(R.id.time,item.addTime)
        holder.setText(R.id.status,"状态："+item.statusText)
    }
}
