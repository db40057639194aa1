/*
 * Binds one coupon-package entry per row of the coupon_valid_item layout. It fills the name, the
 * untrimmed start-end range, the rule, the discount and the spending threshold. The item's isOpen
 * flag then expands or collapses the rule section. Errors during the bind are caught and printed
 * instead of escaping.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CouponPackageListModel

class CouponValidAdapter(dates: MutableList<CouponPackageListModel.CouponPackageBean>) : BaseQuickAdapter<CouponPackageListModel.CouponPackageBean,BaseViewHolder>(R.layout.coupon_valid_item,dates)
{
    override fun convert(holder: BaseViewHolder, item: CouponPackageListModel.CouponPackageBean) {
        try{
            holder.setText(R.id.tv_name,item.activityName)
            // Both times are shown whole, joined with "-". No part after a space is dropped.
            holder.setText(R.id.tv_time,item.startTime+"-"+item.endTime)
            holder.setText(R.id.tv_gz,"规则："+item.activityRule)
            holder.setText(R.id.tv_discount_money,item.discountsMoney+"元")
            holder.setText(R.id.tv_can_use,"满"+item.fullSubtractMoney+"元可用")

            // An open item shows rr_rule with the wo_up arrow. A closed one hides it as gone with
            // wo_down. Both branches set both views so the state always matches the current item.
            if (item.isOpen)
            {
                holder.setVisible(R.id.rr_rule,true)
                holder.setImageResource(R.id.img_up,R.mipmap.wo_up)
            }else
            {
                holder.setGone(R.id.rr_rule,true)
                holder.setImageResource(R.id.img_up,R.mipmap.wo_down)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

}
