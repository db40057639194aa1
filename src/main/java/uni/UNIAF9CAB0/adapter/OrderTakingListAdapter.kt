/*
 * Binds each ReceiveJobListModel.Order to an order_taking_list_item row through BaseQuickAdapter's
 * convert callback. The row shows an avatar, a position label shared by every row, a status label
 * and action-button text chosen from tradeStatus, and a summary line of sex, age and work
 * experience. recruitPositionName is read on every bind, so it must be set before rows are bound
 * or refreshed to take effect. The whole bind sits in a try, so an exception only prints a stack
 * trace and leaves that row partly filled.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ReceiveJobListModel

class OrderTakingListAdapter(dates: MutableList<ReceiveJobListModel.Order>) :
    BaseQuickAdapter<ReceiveJobListModel.Order, BaseViewHolder>(R.layout.order_taking_list_item, dates) {

    /**
     * Shown in tv_work_type on every row; null falls back to the "暂无" placeholder, while the
     * initial empty string shows as blank text.
     */
    var recruitPositionName: String? = ""
    override fun convert(holder: BaseViewHolder, item: ReceiveJobListModel.Order) {
        try {
            var tvPhoto = holder.getView<RadiusImageView>(R.id.tv_photo)
            // Only a non-null, non-empty headPortrait is loaded as a circular remote image;
            // otherwise the bundled mipmap avatar is used.
            if (item.headPortrait != "" && item.headPortrait != null) {
                tvPhoto.setCircle(true)
                tvPhoto.loadImg(item.headPortrait)
            } else {
                tvPhoto.loadImg(R.mipmap.tx)
            }
            holder.setText(R.id.tv_work_type, "${recruitPositionName ?: "暂无"}")
            // These defaults run before the status switch because holders are recycled: status "4"
            // re-shows rr_js, and statuses "6" to "9" hide nokin_ll, so every other status starts
            // from a hidden rr_js and a visible nokin_ll.
            holder.setGone(R.id.rr_js, true)
            holder.setVisible(R.id.nokin_ll, true)
            var type = ""
            // Statuses "1" to "5" also set the tv_cancel button text (cancel, cancel, appeal,
            // appeal, review); a value outside "1" to "9" leaves type empty, so tv_state shows
            // blank.
            when (item.tradeStatus) {
                "1" -> {
                    type = "已接单"
                    holder.setText(com.wsg.base.R.id.tv_cancel, "取消")
                }
                "2" -> {
                    type = "已到达"
                    holder.setText(com.wsg.base.R.id.tv_cancel, "取消")
                }
                "3" -> {
                    type = "工作中"
                    holder.setText(com.wsg.base.R.id.tv_cancel, "申诉")
                }
                "4" -> {
                    type = "待结算"
                    holder.setText(com.wsg.base.R.id.tv_cancel, "申诉")
                    holder.setVisible(R.id.rr_js, true)
                }
                "5" -> {
                    type = "待评价"
                    holder.setText(com.wsg.base.R.id.tv_cancel, "评价")
                }
                "6" -> {
                    type = "已完成"
                    holder.setGone(R.id.nokin_ll, true)
                }
                "7" -> {
                    type = "已取消"
                    holder.setGone(R.id.nokin_ll, true)
                }
                "8" -> {
                    type = "异常订单"
                    holder.setGone(R.id.nokin_ll, true)
                }
                "9" -> {
                    type = "已删除"
                    holder.setGone(R.id.nokin_ll, true)
                }
            }

            holder.setText(R.id.tv_state, "$type")
            holder.setText(R.id.tv_name, "${item.userName}")
            // Only "1" and "2" map to the male and female labels; null or any other code shows the
            // undisclosed label.
            var sexText = if (item.userSex == "1") {
                "男"
            } else if (item.userSex == "2") {
                "女"
            } else {
                "保密"
            }

            var age = if (item.userAge != null) {
                "${item.userAge}岁"
            } else {
                "暂无"
            }

            // "0" is shown as under one year, and other values are shown verbatim, so "3" becomes
            // "3年经验".
            var workYears = if (item.workYear == null) {
                "暂无"
            } else if (item.workYear == "0") {
                "1年以下经验"
            } else {
                "${item.workYear}年经验"
            }

            // For example, sex "2", age 25 and workYear "0" give "女 | 25岁 | 1年以下经验".
            holder.setText(R.id.tv_discourse, "$sexText" + " | " + "$age" + " | " + "$workYears")



            holder.setText(R.id.tv_order_taking_time, "接单时间:${item.addTime}")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


}
