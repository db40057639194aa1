/*
 * Renders one row per transactionNeed in two steps: fixed text fields and the avatar are bound
 * first, then trade_status picks which of the cancel and pay buttons are shown and what they say.
 * The status string is both displayed in R.id.tip and matched exactly against three literals, so
 * any other value hides both buttons.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.transactionNeed

class outAppointmentListAdapter(datas: MutableList<transactionNeed>) :
    BaseQuickAdapter<transactionNeed, BaseViewHolder>(R.layout.out_appointment_item, datas) {
    override fun convert(holder: BaseViewHolder, item: transactionNeed) {
        holder.setText(R.id.title, item.position_name)
        holder.setText(R.id.tip, item.trade_status)
        // A sex of 1 gives "男"; every other value, including 0 or an unexpected code, gives "女".
        holder.setText(
            R.id.tip_name,
            "${if (item.sex == 1) "男" else "女"} | ${item.age}岁 ｜${item.recruit_knot}"
        )
        holder.setText(R.id.price, item.price)
        holder.setText(R.id.address, item.work_address)
        holder.setText(R.id.time_name, item.start_time)
        holder.getView<ImageView>(R.id.icon).loadImg(item.user_head_portrait, R.mipmap.tx)
        holder.setText(R.id.people_name, "${item.user_name}:${item.user_phone}")

        val cancel = holder.getView<XUIRelativeLayout>(R.id.cancel_layout)
        val pay = holder.getView<XUIRelativeLayout>(R.id.pay_layout)
        // Every branch sets the visibility of both buttons because recycled holders keep the
        // previous row's state. The two evaluation states behave identically.
        when (item.trade_status) {
            "待需求方评价" -> {
                cancel.gone()//取消
                pay.visible()
                holder.setText(R.id.pay, "去评价")
            }

            "待评价" -> {
                cancel.gone()
                pay.visible()
                holder.setText(R.id.pay, "去评价")
            }

            "进行中" -> {
                cancel.visible()
                pay.visible()
                holder.setText(R.id.cancel_hint, "取消预约")
                holder.setText(R.id.pay, "立即结算")
            }

            else -> {
                cancel.gone()
                pay.gone()
            }
        }
    }
}
