/*
 * Binds part-time recruitment orders into single_item rows. Each bind fills in the user's name,
 * age, ratings, salary, distance and status, then switches on tradeStatusInt twice. The first
 * switch picks the status text color and the card background. The second decides which action
 * buttons and whether the comment block are shown. Status codes are compared as strings.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color
import com.wsg.base.ext.gone
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.visible
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.RecruitPartTimeOrder

class singleAdapter(putList: MutableList<RecruitPartTimeOrder>) :
    BaseQuickAdapter<RecruitPartTimeOrder, BaseViewHolder>(R.layout.single_item, putList) {
    override fun convert(holder: BaseViewHolder, item: RecruitPartTimeOrder) {
        holder.setText(R.id.user_name, item.username)

        // A null age shows fixed placeholder text instead of a number with the age suffix.
        if (item.age == null) {
            holder.setText(R.id.user_age, "保密")
        } else {
            holder.setText(R.id.user_age, "${item.age ?: "0"}岁")
        }
        // Missing scores fall back to 0, so the rating bar shows empty.
        holder.getView<RatingBar>(R.id.user_rating_bar).setRating(item.score ?: 0F)
        holder.setText(R.id.user_time_hint, item.updateTime)
        holder.setText(R.id.user_money, item.advanceSalary)
        holder.setText(R.id.distance, "距您" + item.distance + "公里")
        holder.setText(R.id.status_txt, item.tradeStatus)

        val qz_status = holder.getView<TextView>(R.id.status_txt)
        holder.setText(R.id.qz_time,item.commentTime?:"")
        holder.setText(R.id.qz_content,item.commentContent?:"")
        val jl_bj = holder.getView<RelativeLayout>(R.id.jl_content)
        // Four styles are used: 2 and 5; 4 and 8; 6, 7 and 9; any other value, including 1, 3 or
        // null, gets the FF0EB45F color and the order_jd_bj background.
        when (item.tradeStatusInt) {
            "2","5" -> {
                qz_status.setTextColor(context.color(R.color.zpColor))
                jl_bj.setBackgroundResource(R.mipmap.order_dd_bj)
            }

            "4","8" -> {
                qz_status.setTextColor(context.color(R.color.FFf09451))
                jl_bj.setBackgroundResource(R.mipmap.order_js_bj)
            }

            "6","7","9" -> {
                qz_status.setTextColor(context.color(R.color.FF999999))
                jl_bj.setBackgroundResource(R.mipmap.order_wc_bj)
            }

            else -> {
                qz_status.setTextColor(context.color(R.color.FF0EB45F))
                jl_bj.setBackgroundResource(R.mipmap.order_jd_bj)
            }
        }

        holder.getView<RatingBar>(R.id.qz_rating_bar).setRating(item.employeeScore?:0f)

        val head_icon = holder.getView<RadiusImageView>(R.id.user_hand)
        val sex_icon = holder.getView<ImageView>(R.id.sex_icon)

        // An empty string is passed when no portrait is set.
        head_icon.loadImg(item.userHeadPortrait ?: "", R.mipmap.jl_user_icon, isCircle = true)
        // Any non-null sex other than the male text gets the female icon, and null hides the icon
        // entirely.
        if (item.sex != null) {
            sex_icon.visible()
            sex_icon.setImageResource(if (item.sex == "男") R.mipmap.nan_icon else R.mipmap.nv_icon)
        } else {
            sex_icon.gone()
        }
        val qxBtn = holder.getView<ImageView>(R.id.qx_txt)
        val qrBtn = holder.getView<ImageView>(R.id.qr_txt)
        // All four toggled views are reset to gone first, so recycled rows never keep a previous
        // order's buttons, and a status that no branch names leaves everything hidden.
        holder.setGone(R.id.qr_txt, true)
        holder.setGone(R.id.view_txt, true)
        holder.setGone(R.id.qx_txt,true)
        holder.setGone(R.id.ll_add_comment,true)
        when (item.tradeStatusInt) {

            "1", "2" -> {
                holder.setGone(R.id.qr_txt, true)
                holder.setGone(R.id.view_txt, true)
                holder.setGone(R.id.qx_txt,false)
                qxBtn.setImageResource(R.mipmap.order_qx_order)
            }

            "3" -> {
                holder.setGone(R.id.qr_txt, true)
                holder.setGone(R.id.view_txt, true)
                holder.setGone(R.id.qx_txt,false)
                qxBtn.setImageResource(R.mipmap.order_kf_jr)
            }

            "4" -> {
                holder.setGone(R.id.qr_txt, false)
                holder.setGone(R.id.view_txt, true)
                holder.setGone(R.id.qx_txt,false)
                qxBtn.setImageResource(R.mipmap.order_kf_jr)
                qrBtn.setImageResource(R.mipmap.order_lj_js)
            }

            "5" -> {
                holder.setGone(R.id.qr_txt, false)
                holder.setGone(R.id.view_txt, true)
                holder.setGone(R.id.qx_txt,false)
                // The comment block appears only once the order has a comment time.
                if (item.commentTime != null){
                    holder.setGone(R.id.ll_add_comment,false)
                }else{
                    holder.setGone(R.id.ll_add_comment,true)
                }
                qxBtn.setImageResource(R.mipmap.order_kf_jr)
                qrBtn.setImageResource(R.mipmap.order_lj_pj)
            }

            "6" -> {
                // Only view_txt and possibly the comment block are revealed; qx_txt and qr_txt
                // stay gone from the reset above.
                holder.setGone(R.id.view_txt,false)
                if (item.commentTime != null){
                    holder.setGone(R.id.ll_add_comment,false)
                }else{
                    holder.setGone(R.id.ll_add_comment,true)
                }
            }

            "7" -> {
                holder.setGone(R.id.qr_txt, true)
                holder.setGone(R.id.view_txt, true)
                holder.setGone(R.id.qx_txt,false)
                qxBtn.setImageResource(R.mipmap.order_sc_order)
            }

            "8" -> {
                holder.setGone(R.id.qr_txt, true)
                holder.setGone(R.id.view_txt, true)
                holder.setGone(R.id.qx_txt,true)
            }

            "9" -> {
                // The only difference from status "8" is that view_txt is shown.
                holder.setGone(R.id.qr_txt, true)
                holder.setGone(R.id.view_txt, false)
                holder.setGone(R.id.qx_txt,true)
            }
        }

    }


}
