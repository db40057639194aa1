/*
 * Binds each managementChildModel into a management_list_item row, turning member status, contact,
 * join times and reward amounts into text. The bottom layout is tinted according to the global
 * app.userType, so the same list renders in one of two colour schemes.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.managementChildModel

class managementListAdapter(datas: MutableList<managementChildModel>):BaseQuickAdapter<managementChildModel, BaseViewHolder>(R.layout.management_list_item,datas) {
    override fun convert(holder: BaseViewHolder, item: managementChildModel) {
        // Same status rule as the detail list: "-1" means pending activation, and everything else
        // counts as activated.
        holder.setText(R.id.user_status,if(item.isMember =="-1") "待激活" else "已激活")
        holder.setText(R.id.user_text,item.userPhone)
        holder.setText(R.id.user_name,item.userName)
        holder.setText(R.id.user_stime,"入团时间："+item.addTime)
        holder.setText(R.id.user_etime,"入会时间："+if(item.teamTime==null) "未开通" else item.teamTime)

        holder.setText(R.id.user_time,item.totalRewardAmount)
        // A null or empty arrivalRewardAmount is shown as "0", so the field is never blank.
        holder.setText(R.id.user_ok_price,if(item.arrivalRewardAmount == null || item.arrivalRewardAmount=="") "0" else item.arrivalRewardAmount)

        val line = holder.getView<XUILinearLayout>(R.id.user_bottom)
        // Only a userType of "1" gets qzColor. Every other value, null included, gets zpColor.
        if(app.userType =="1"){
            line.setBackgroundResource(R.color.qzColor)
        }else{
            line.setBackgroundResource(R.color.zpColor)
        }

    }
}
