/*
 * Binds Ok coupon items into coupons_item_view rows with the normal background images and text
 * colours. Each row shows the discount amount, the minimum-spend text, the name, the validity
 * range and the rule. When isOk is true, each row also shows a selected or unselected check image
 * based on item.isSelect. item.isOpen decides whether bottom_line is shown or removed from the
 * layout.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Ok
import uni.UNIAF9CAB0.utils.priceUtils

/**
 * isOk is a public var, so callers can turn the selection mark on or off after creation; the
 * change only shows on rows bound afterwards.
 */
class okCouponsAdapter( list: MutableList<Ok>,var isOk:Boolean = true) : BaseQuickAdapter<Ok, BaseViewHolder>(R.layout.coupons_item_view,list) {

    override fun convert(holder: BaseViewHolder, item: Ok) {

        val bg = holder.getView<RelativeLayout>(R.id.relative)
        val bottomBg = holder.getView<LinearLayout>(R.id.coupon_hint)

        val title= holder.getView<TextView>(R.id.coupons_txt)
        val msg= holder.getView<TextView>(R.id.time)
        val tip= holder.getView<TextView>(R.id.tip)

        bg.setBackgroundResource(R.mipmap.coupons_view)
        bottomBg.setBackgroundResource(R.mipmap.coupons_bj_icon)

        title.setTextColor(context.getColor(R.color.bank))
        msg.setTextColor(context.getColor(R.color.app_666))
        tip.setTextColor(context.getColor(R.color.C1C1C1))

        // discountsMoney passes through priceUtils.subZeroAndDot before the unit is appended.
        holder.setText(R.id.price_txt,priceUtils.subZeroAndDot(item.discountsMoney)+"元")
        holder.setText(R.id.price_man_text,"满"+item.fullSubtractMoney+"元可用")
        holder.setText(R.id.coupons_txt,item.activityName)

        // Each time keeps only the text before its first space, so a day part followed by a space
        // and a clock time shows just the day part. A value with no space is kept whole.
        holder.setText(R.id.time,item.startTime.split(" ")[0]+"-"+item.endTime.split(" ")[0])
        holder.setText(R.id.tip,item.activityRule)
        if(isOk){
            if(item.isSelect){
                holder.setImageResource(R.id.select_img,R.mipmap.coupons_ok)
            }else{
                holder.setImageResource(R.id.select_img,R.mipmap.coupons_no)
            }
        }

        if(item.isOpen){
            holder.setVisible(R.id.bottom_line,true)
        }else{
            holder.setGone(R.id.bottom_line,true)
        }


    }
}
