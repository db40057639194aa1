/*
 * Binds each order to an accept_order_citem row: title, pay, hours, city, distance, a status
 * badge, up to two action buttons, an optional review block and a tips view. orderStatus drives
 * three separate when blocks (badge background, badge text colour and the buttons), and their
 * groupings differ, so statuses 4, 5 and 11 fall to the default badge background and colour while
 * still getting their own buttons. Because rows are recycled, each view whose state depends on the
 * item is reset to a default before the status branches set it.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color
import com.wsg.base.ext.gone
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.visible
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.OrderLisChinktModel

class AcceptOrderListAdapter(list: List<OrderLisChinktModel>) :
    BaseQuickAdapter<OrderLisChinktModel, BaseViewHolder>(R.layout.accept_order_citem, list) {

    override fun convert(holder: BaseViewHolder, item: OrderLisChinktModel) {
        holder.setText(R.id.title, item.recruitTitle ?: "")
        holder.setText(R.id.order_price, item.totalSalaryTime ?: "")
        holder.setText(R.id.order_times, item.workTime ?: "")
        // Settlement overrides the status name: isClearing "2" shows 已结算, any other value
        // including null shows stausName; background and colour still follow orderStatus.
        if (item.isClearing == "2") {
            holder.setText(R.id.status_txt, "已结算")
        } else {
            holder.setText(R.id.status_txt, item.stausName)
        }
        holder.setText(R.id.order_adress, item.workCity ?: "")
        val view = holder.getView<LinearLayout>(R.id.status_view)
        // Example: orderStatus 10 gets the jd_ok_bj5 background and FF3674f4 text, and further
        // down a visible qr_txt labelled 取消报名 on order_detele_view.
        view.setBackgroundResource(
            when (item.orderStatus) {
                1, 2, 3, 12 -> R.mipmap.jd_ok_bj
                9, 6, 7, 8 -> R.mipmap.jd_ok_bj3
                10 -> R.mipmap.jd_ok_bj5
                else -> R.mipmap.jd_ok_bj2
            }
        )
        holder.getView<TextView>(R.id.status_txt).setTextColor(
            context.color(
                when (item.orderStatus) {
                    1, 2, 3, 12 -> R.color.FF0EB45F
                    10 -> R.color.FF3674f4
                    6, 7, 8, 9 -> R.color.FF636666
                    else -> R.color.FFF7200
                }
            )
        )
        // A null distance renders as 0, giving 距您0公里.
        holder.setText(R.id.order_jl, "距您" + (item.distance ?: "0") + "公里")
        // Resets qr_txt to the default button background; statuses 1, 2 and 3 rely on it because
        // their branches set no background, and without it a recycled row would keep the previous
        // item's background.
        holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.mipmap.jd_right_btn)
        val qxtxt = holder.getView<TextView>(R.id.qx_txt)
        val qrtxt = holder.getView<TextView>(R.id.qr_txt)
        // Both buttons start hidden so that only the branch below makes one visible; statuses with
        // no branch, such as 9 or anything above 12, show no button.
        qxtxt.gone()
        qrtxt.gone()
        when (item.orderStatus) {
            12 -> {
                qrtxt.visible()
                qrtxt.setTextColor(context.color(R.color.FF3674f4))
                holder.getView<TextView>(R.id.qr_txt)
                    .setBackgroundResource(R.drawable.order_detele_view2)
                holder.setText(R.id.qr_txt, "查看")
            }
            11 -> {
                qrtxt.visible()
                qrtxt.setTextColor(context.color(R.color.bank))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.order_detele_view)
                holder.setText(R.id.qr_txt, "删除订单")
            }
            10 -> {
                qrtxt.visible()
                qrtxt.setTextColor(context.color(R.color.bank))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.drawable.order_detele_view)
                holder.setText(R.id.qr_txt, "取消报名")
            }
            1 -> {
                qxtxt.visible()
                qrtxt.visible()
                qrtxt.setTextColor(context.color(R.color.white))
                holder.setText(R.id.qx_txt, "取消订单")
                holder.setText(R.id.qr_txt, "确认到达")
            }
            6 -> {
                qxtxt.visible()
                qrtxt.visible()
                holder.setText(R.id.qx_txt, "已评价")
                holder.setText(R.id.qr_txt, "客服介入")
                qrtxt.setTextColor(context.color(R.color.FF3674f4))
                holder.getView<TextView>(R.id.qr_txt)
                    .setBackgroundResource(R.drawable.order_detele_view2)
            }
            8 -> {
                qrtxt.visible()
                holder.setText(R.id.qr_txt, "申诉中")
                qrtxt.setTextColor(context.color(R.color.white))
                holder.getView<TextView>(R.id.qr_txt).setBackgroundResource(R.mipmap.jd_right_btn3)
            }
            4 -> {
                qrtxt.visible()
                holder.setText(R.id.qr_txt, "客服介入")
                qrtxt.setTextColor(context.color(R.color.FF3674f4))
                holder.getView<TextView>(R.id.qr_txt)
                    .setBackgroundResource(R.drawable.order_detele_view2)
            }
            3 -> {
                qrtxt.visible()
                holder.setText(R.id.qr_txt, "工作完成")
                qrtxt.setTextColor(context.color(R.color.white))
            }
            2 -> {
                qrtxt.visible()
                holder.setText(R.id.qr_txt, "开始工作")
                qrtxt.setTextColor(context.color(R.color.white))
            }
            7 -> {
                qrtxt.visible()
                holder.setText(R.id.qr_txt, "删除订单")
                qrtxt.setTextColor(context.color(R.color.white))
                holder.getView<TextView>(R.id.qr_txt)
                    .setBackgroundResource(R.mipmap.jd_right_btn2)
            }
            // Status 5 shows only the left button; qr_txt stays hidden with whatever label it last
            // had.
            5 -> {
                qxtxt.visible()
                holder.setText(R.id.qx_txt, "立即评价")
            }
        }
        // The review block is hidden by default and shown only when the order carries a comment
        // with non-null content; the name slot shows that content, and a null score gives a zero
        // rating.
        holder.setGone(R.id.pj_bj, true)
        if (item.comments?.content != null) {
            holder.setVisible(R.id.pj_bj, true)
            holder.getView<ImageView>(R.id.user_img).loadImg(
                item.comments?.userHeadPortrait,
                R.mipmap.jl_user_icon,
                isCircle = true
            )
            holder.setText(R.id.user_name, item.comments?.content)
            holder.getView<RatingBar>(R.id.rating_Bar).rating =
                item.comments?.averageScore ?: 0f
        }
        // tips is shown only when isFill is exactly "1"; null or any other value hides it.
        if (item.isFill == "1") {
            holder.setGone(R.id.tips,false)
        } else {
            holder.setGone(R.id.tips,true)
        }

    }
}
