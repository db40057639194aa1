/*
 * Binds each managementUserListModelX into a management_detail_item2 row. Membership status,
 * phone, player name, award and arrival amounts and two labelled times are written as text, and
 * the bottom layout is hidden on every bind.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.invisible
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.managementUserListModelX

class managementDetailAdapter(datas: MutableList<managementUserListModelX>): BaseQuickAdapter<managementUserListModelX, BaseViewHolder>(R.layout.management_detail_item2,datas){
    override fun convert(holder: BaseViewHolder, item: managementUserListModelX) {
        // Only an isMember value of exactly "-1" gets the pending-activation label. Any other
        // value, null included, reads as activated.
        holder.setText(R.id.user_status,if(item.isMember =="-1") "待激活" else "激活")
        holder.setText(R.id.user_text,item.phone)
        holder.setText(R.id.user_time,item.awardAmount)
        holder.setText(R.id.user_name,item.playerName)
        holder.setText(R.id.user_stime,"注册时间："+item.addTime)
        // A null addMember shows a not-opened label in place of the join time.
        holder.setText(R.id.user_etime,"入会时间："+if(item.addMember==null) "未开通" else item.addMember)

        holder.setText(R.id.user_time,item.awardAmount)
        holder.setText(R.id.user_ok_price,item.arrival)

        holder.getView<XUILinearLayout>(R.id.user_bottom).invisible()


    }
}
