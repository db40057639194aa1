/*
 * Performs the same binding as okCouponsAdapter over the same layout and Ok items, but with the
 * dimmed background images and CDCDCD text colour on title, time and rule. Selection images still
 * depend on isOk and item.isSelect, and item.isOpen still toggles bottom_line.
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

class okCouponsAdapter2( list: MutableList<Ok>,var isOk:Boolean = true) : BaseQuickAdapter<Ok, BaseViewHolder>(R.layout.coupons_item_view,list) {

    override fun convert(holder: BaseViewHolder, item: Ok) {

        val bg = holder.getView<RelativeLayout>(R.id.relative)
        val bottomBg = holder.getView<LinearLayout>(R.id.coupon_hint)
        val title= holder.getView<TextView>(R.id.coupons_txt)
        val msg= holder.getView<TextView>(R.id.time)
        val tip= holder.getView<TextView>(R.id.tip)

        // Only these resources and colours differ from okCouponsAdapter; the rest of convert
        // matches it line for line. A change to one binding therefore usually needs the same
        // change here.
        bg.setBackgroundResource(R.mipmap.coupons_no_view)
        bottomBg.setBackgroundResource(R.mipmap.coupons_bj_on_icon)
        title.setTextColor(context.getColor(R.color.CDCDCD))
        msg.setTextColor(context.getColor(R.color.CDCDCD))
        tip.setTextColor(context.getColor(R.color.CDCDCD))
        holder.setText(R.id.price_txt,priceUtils.subZeroAndDot(item.discountsMoney)+"元")
        holder.setText(R.id.price_man_text,"满"+item.fullSubtractMoney+"元可用")
        holder.setText(R.id.coupons_txt,item.activityName)

        // Splitting on a space keeps the part before the first space of each time, and an empty
        // string yields an empty part.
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
            // setGone removes bottom_line from the layout, so it takes no space, instead of only
            // hiding it.
            holder.setVisible(R.id.bottom_line,true)
        }else{
            holder.setGone(R.id.bottom_line,true)
        }


    }
}
