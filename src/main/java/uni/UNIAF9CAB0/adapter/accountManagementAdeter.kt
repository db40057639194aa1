/*
 * Fills an account_management_item row with a user's name, phone and avatar. Rows without a
 * portrait URL fall back to the bundled tx image.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.accountManagementModel

class accountManagementAdeter(list: List<accountManagementModel>) :
    BaseQuickAdapter<accountManagementModel, BaseViewHolder>(R.layout.account_management_item,list) {


    override fun convert(holder: BaseViewHolder, item: accountManagementModel) {
        holder.setText(R.id.user_name, item.userName)
        holder.setText(R.id.tv_phone, item.userPhone)
        var head: RadiusImageView = holder.getView(R.id.icon);
        // Both null and empty portrait values take the default image. Circle cropping is only
        // switched on in the remote-image branch.
        if(item.userHeadPortrait == "" || item.userHeadPortrait == null ){
            head.loadImg(R.mipmap.tx);
        }else{
            head.setCircle(true);
            head.loadImg(item.userHeadPortrait);
        }

    }
}
