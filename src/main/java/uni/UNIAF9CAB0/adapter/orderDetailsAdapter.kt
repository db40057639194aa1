/*
 * Shows a schedule history as order_details_item rows, one per scheduleListdatachildModel, with
 * operator, time string and operation record written as plain text and no other logic.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.scheduleListdatachildModel

class orderDetailsAdapter(list: MutableList<scheduleListdatachildModel>):BaseQuickAdapter<scheduleListdatachildModel, BaseViewHolder>(R.layout.order_details_item,list){
    override fun convert(holder: BaseViewHolder, item: scheduleListdatachildModel) {
        holder.setText(R.id.title,item.operator)
        holder.setText(R.id.time,item.addTimeStr)
        holder.setText(R.id.status,item.operation_ecord)
    }
}
