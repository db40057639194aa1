/*
 * Binds coupon rows of coupons_item_view in the normal, active style. Each bind applies the
 * coupons_view and coupons_bj_icon backgrounds and three distinct text colours. It then fills the
 * discount, spending threshold, name, validity range and rule from a CouponBean, and reflects
 * isSelect and isOpen. The isOk flag controls whether the selection marker is drawn. It can be
 * reassigned later, which only takes effect on subsequent binds. There is no try/catch, so a
 * failing field access is not swallowed here.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PushQueryMoneyResponseModel
import uni.UNIAF9CAB0.utils.priceUtils

class CouponOKAdapter(list:MutableList<PushQueryMoneyResponseModel.CouponMap.CouponBean>,var isOk:Boolean=true) :
    BaseQuickAdapter<PushQueryMoneyResponseModel.CouponMap.CouponBean, BaseViewHolder>(R.layout.coupons_item_view,list)
{
    override fun convert(
        holder: BaseViewHolder,
        item: PushQueryMoneyResponseModel.CouponMap.CouponBean
    ) {

        val coupons_logo = holder.getView<RelativeLayout>(R.id.coupons_logo)
        val coupon_hint = holder.getView<LinearLayout>(R.id.coupon_hint)
        val coupons_txt = holder.getView<TextView>(R.id.coupons_txt)
        val time = holder.getView<TextView>(R.id.time)
        val tip = holder.getView<TextView>(R.id.tip)

        // Styling is applied per bind rather than left to the layout. The name takes the bank
        // colour, the time app_666 and the rule C1C1C1.
        coupons_logo.setBackgroundResource(R.mipmap.coupons_view)
        coupon_hint.setBackgroundResource(R.mipmap.coupons_bj_icon)

        coupons_txt.setTextColor(context.getColor(R.color.bank))
        time.setTextColor(context.getColor(R.color.app_666))
        tip.setTextColor(context.getColor(R.color.C1C1C1))

        // The discount is shown as priceUtils.subZeroAndDot output plus 元. The threshold is shown
        // as 满X元可用, "usable when spending X yuan".
        holder.setText(R.id.price_txt,priceUtils.
        subZeroAndDot(item.discountsMoney)+"元")
        holder.setText(R.id.price_man_text,"满${item.fullSubtractMoney}元可用")
        holder.setText(R.id.coupons_txt,item.activityName)
        // Each time is cut at its first space before joining, so "A B" and "C D" become "A-C".
        // Splitting a string with no space returns it unchanged.
        holder.setText(R.id.time,item.startTime
            .split(" ")[0] + "-" + item.endTime
            .split(" ")[0])

        holder.setText(R.id.tip,item.activityRule)

        // With isOk false the marker image is left as it is. With isOk true, isSelect chooses
        // coupons_ok or coupons_no.
        if(isOk){
            if(item.isSelect){
                holder.setImageResource(R.id.select_img,R.mipmap.coupons_ok)
            }else{
                holder.setImageResource(R.id.select_img,R.mipmap.coupons_no)
            }
        }

        // The numeric-id view is made visible or gone from isOpen. Setting both states keeps
        // recycled rows consistent with their current item.
        if(item.isOpen){
            holder.setVisible(2131298406,true)
        }else{
            holder.setGone(2131298406,true)
        }

    }

}
