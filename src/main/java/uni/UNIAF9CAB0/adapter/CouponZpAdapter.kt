/*
 * Binds promotional coupon rows of the coupon_zp_item layout from GetCouponListModel.Page items.
 * convert first derives a label from activityType and fills the name, discount, range, rule and
 * threshold. It then applies one of two whole visual styles chosen by isUserMayNeck: a greyed
 * style with a status badge, or a normal coloured style with the badge hidden. The tv_type view is
 * both the label text and the right-hand styled text, so its text and background are set in
 * separate steps. Everything is inside try/catch, so a failure prints a stack trace and leaves the
 * row partly styled.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.GetCouponListModel

class CouponZpAdapter(dates: MutableList<GetCouponListModel.Page>) : BaseQuickAdapter<GetCouponListModel.Page,BaseViewHolder>(R.layout.coupon_zp_item,dates)
{
    override fun convert(holder: BaseViewHolder, item: GetCouponListModel.Page) {
        try{
            var type = ""
            // Maps activityType to a label: 1 is 分享领取 (share to claim), 2 is 分享抽奖 (share to enter
            // a draw), 3 or 5 is 任务领取 (task claim), and 4 or 6 is 任务抽奖 (task draw). Any other
            // value keeps the empty string, so the label shows blank.
            when(item.activityType)
            {
                1->type="分享领取"
                2->type="分享抽奖"
                3,5->type="任务领取"
                4,6->type="任务抽奖"
            }

            holder.setText(R.id.tv_type,type)
            holder.setText(R.id.tv_name,item.activityName)
            holder.setText(R.id.tv_discount_money,item.discountsMoney+"元")

            holder.setText(R.id.tv_time,item.startTime+"-"+item.endTime)
            holder.setText(R.id.tv_gz,"规则："+item.activityRule)
            // isOpen shows rr_rule with wo_up, or makes it gone with wo_down. Both are set on each
            // bind so a reused row cannot keep the previous state.
            if (item.isOpen)
            {
                holder.setVisible(R.id.rr_rule,true)
                holder.setImageResource(R.id.img_up,R.mipmap.wo_up)
            }else
            {
                holder.setGone(R.id.rr_rule,true)
                holder.setImageResource(R.id.img_up,R.mipmap.wo_down)
            }

            holder.setText(R.id.tv_can_use,"满"+item.fullSubtractMoney+"元可用")
            // img_status is hidden first, so only the greyed branch below brings it back. In the
            // normal branch it stays gone.
            holder.setGone(R.id.img_status,true)

            val left = holder.getView<RelativeLayout>(R.id.rr_left)
            val coupon = holder.getView<TextView>(R.id.tv_coupon)
            val right = holder.getView<LinearLayout>(R.id.ll_share)
            val right_txt = holder.getView<TextView>(R.id.tv_type)
            // The value "2" selects the greyed style: grey #FFCDCDCD text, used or dim
            // backgrounds, and the wo_coupon_no_more badge made visible. Any other value,
            // including null, takes the normal branch.
            if (item.isUserMayNeck=="2")
            {
                left.setBackgroundResource(R.mipmap.wo_coupon_used)
                coupon.setBackgroundResource(R.mipmap.wo_coupon_dim)
                holder.setTextColor(R.id.tv_name,Color.parseColor("#FFCDCDCD"))
                holder.setTextColor(R.id.tv_time,Color.parseColor("#FFCDCDCD"))
                holder.setTextColor(2131298771,Color.parseColor("#FFCDCDCD"))
                right.setBackgroundResource(R.mipmap.wo_coupon_right_used)
                right_txt.setBackgroundResource(R.mipmap.wo_share_used)
                holder.setTextColor(R.id.tv_type,Color.parseColor("#FFCDCDCD"))

                holder.setImageResource(R.id.img_status,R.mipmap.wo_coupon_no_more)
                holder.setVisible(R.id.img_status,true)
            }else
            {
                // The normal style restores every view the greyed branch changes, apart from the
                // badge already hidden above. This lets a row that was bound grey earlier switch
                // back cleanly.
                left.setBackgroundResource(R.mipmap.wo_coupon_left)
                coupon.setBackgroundResource(R.mipmap.wo_coupon_red)
                holder.setTextColor(R.id.tv_name,Color.parseColor("#ff262626"))
                holder.setTextColor(R.id.tv_time,Color.parseColor("#ff666666"))
                holder.setTextColor(2131298771,Color.parseColor("#ff999999"))
                right.setBackgroundResource(R.mipmap.wo_share_white)
                right.setBackgroundResource(R.mipmap.wo_coupon_right)
                right_txt.setBackgroundResource(R.mipmap.wo_share_white)
                // tv_type gets the red #fff93b3b text on the wo_share_white background, pairing
                // with the type label set near the top.
                holder.setTextColor(R.id.tv_type,Color.parseColor("#fff93b3b"))
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

}
