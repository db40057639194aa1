/*
 * Binds each invited-user record of the share list. Each row shows a circle background picked from
 * app.userType, a phone number in full-width parentheses, the add time, an ordinal "第N人" from the
 * row position, and a bottom hint shown on every row but the last.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ShareInfoModel

/*
    分享记录列表
 */
class ShareListAdapter(datas: MutableList<ShareInfoModel.UserList>) :
    BaseQuickAdapter<ShareInfoModel.UserList,BaseViewHolder>(R.layout.share_list_item,datas){
    override fun convert(holder: BaseViewHolder, item: ShareInfoModel.UserList) {
        // userType "1" gives the blue circle; any other value, null included, gives the red one.
        if(app.userType == "1"){
            holder.getView<TextView>(R.id.tv_circle)
                .setBackgroundResource(R.drawable.share_circle_bule)
        }else{
            holder.getView<TextView>(R.id.tv_circle)
                .setBackgroundResource(R.drawable.share_circle_red)
        }
        // playersType "-1" shows falseUserPhone instead of be_invite_user_phone. A null phone
        // leaves just "（）".
        if(item.playersType == "-1")
            holder.setText(R.id.tv_mobile,"（"+(item.falseUserPhone ?: "")+"）")
        else
            holder.setText(R.id.tv_mobile,"（"+(item.be_invite_user_phone ?: "")+"）")
        holder.setText(R.id.tv_time,item.add_time ?: "")
        // The ordinal is 1-based, so position 0 reads "第1人" and position 4 reads "第5人".
        holder.setText(R.id.tv_count,"第"+(holder.layoutPosition+1).toString()+"人")
        //判断是否是最后一个 是 隐藏底部提示 否 显示底部提示
        if(holder.layoutPosition == data.size-1){
            // The check runs only when a row is bound. After items are appended, the former last
            // row keeps its hint hidden until it is bound again.
            holder.setVisible(R.id.tv_eligible,false)
        }else{
            holder.setVisible(R.id.tv_eligible,true)
        }
    }
}
