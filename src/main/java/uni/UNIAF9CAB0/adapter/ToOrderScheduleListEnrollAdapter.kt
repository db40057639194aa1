/*
 * Binds schedule entries exactly as ToOrderScheduleListAdapter does, with the same fields and the
 * same user-type dot rule, but inflates to_order_schedule_enroll_item instead.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.toDateString

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ToOrderDetailModel

class ToOrderScheduleListEnrollAdapter (dates: MutableList<ToOrderDetailModel.ToOrderScheduleList>) : BaseQuickAdapter<ToOrderDetailModel.ToOrderScheduleList, BaseViewHolder>(
    R.layout.to_order_schedule_enroll_item, dates
) {
    override fun convert(holder: BaseViewHolder, item: ToOrderDetailModel.ToOrderScheduleList) {
        try {
            holder.setText(R.id.tv_name,item.operator)
            holder.setText(R.id.tv_time,item.add_time.toDateString())
            holder.setText(R.id.tv_content,item.operation_ecord)
            if (app.userType == "1"){
                holder.setImageResource(R.id.img_dot, R.mipmap.circle_bule)
            }else{
                holder.setImageResource(R.id.img_dot, R.mipmap.circle_red)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
