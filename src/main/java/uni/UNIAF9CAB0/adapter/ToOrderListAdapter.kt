/*
 * Binds each ToOrderListData into a to_order_item row, showing the job title, the publisher and
 * city, the pay figures and the work time, then choosing a status label and action-button text
 * from orderStatus. All setters run inside one try block, so an exception skips the rest of that
 * row's setup and leaves those views showing whatever the recycled holder last held.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ToOrderListModel

class ToOrderListAdapter(dates: MutableList<ToOrderListModel.ToOrderListData>) : BaseQuickAdapter<ToOrderListModel.ToOrderListData, BaseViewHolder>(
    R.layout.to_order_item, dates
) {
    override fun convert(holder: BaseViewHolder, item: ToOrderListModel.ToOrderListData) {
        try {
            holder.setText(R.id.tv_company_name, item.recruitTitle)
            // The phone button is hidden and the action button shown at the start of every bind
            // because holders are recycled; only status "1" turns the phone button back on below.
            holder.setGone(R.id.tv_make_phone, true)
            holder.setVisible(R.id.tv_do_mission, true)
            val name = app.getGwTitle(item.recruitType)
            // A userEnterpriseState of "3" shows the enterprise name; any other value, null
            // included, labels the row as a personal posting.
            if (item.userEnterpriseState == "3") {
                holder.setText(R.id.tv_user_info, item.enterpriseName + "｜" + item.workCity)
            } else {
                holder.setText(R.id.tv_user_info, "个人发布｜" + item.workCity)
            }
            holder.setText(R.id.tv_hour_price, item.salary)
            // For example, name "A", positionName "B" and lengthEmployment 4 give "A | B | 4小时 ".
            holder.setText(R.id.tv_type_num, "$name | ${item.positionName} | ${item.lengthEmployment}小时 ")
            holder.setText(R.id.tv_price_total, "共${item.totalSalary}元")
            // A null workTime prints an empty time rather than the text null.
            holder.setText(R.id.tv_send_time, "工作时间:${item.workTime ?: ""}")
            holder.setGone(R.id.tv_make_phone, true)
            // A status outside "1" to "8" matches no branch, so tv_status and tv_do_mission keep
            // the text from the layout or from an earlier bind.
            if (item.orderStatus == "1") {//已接单
                holder.setText(R.id.tv_status, "已接单")//待确认
                holder.setText(R.id.tv_do_mission, "确认到达")
                holder.setVisible(R.id.tv_make_phone, true)
            } else if (item.orderStatus == "2") {//已到达
                holder.setText(R.id.tv_status, "已到达")
                holder.setText(R.id.tv_do_mission, "开始工作")
            } else if (item.orderStatus == "3") {//工作中
                holder.setText(R.id.tv_status, "工作中")
                holder.setText(R.id.tv_do_mission, "工作完成")
            } else if (item.orderStatus == "4") {//待结算
                holder.setText(R.id.tv_status, "待结算")
                holder.setText(R.id.tv_do_mission, "立即申诉")
            } else if (item.orderStatus == "5") {//待评论
                holder.setText(R.id.tv_status, "待评论")
                holder.setText(R.id.tv_do_mission, "立即评价")
            } else if (item.orderStatus == "6") {//已完成
                holder.setText(R.id.tv_status, "已完成")
                holder.setText(R.id.tv_do_mission, "立即申诉")
            } else if (item.orderStatus == "7") {//已取消
                holder.setText(R.id.tv_status, "已取消")
                holder.setText(R.id.tv_do_mission, "删除订单")
            } else if (item.orderStatus == "8") {//异常订单
                holder.setText(R.id.tv_status, "异常订单")
                holder.setText(R.id.tv_do_mission, "立即申诉")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
