/*
 * Binds share reward records into share_item rows: the share name, and the reward amount with a
 * plus prefix and unit suffix.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.fx.model.RecordPageInfoListModel

class shareAdapter(list: MutableList<RecordPageInfoListModel>) :
    BaseQuickAdapter<RecordPageInfoListModel, BaseViewHolder>(R.layout.share_item, list) {
    override fun convert(holder: BaseViewHolder, item: RecordPageInfoListModel) {

        holder.setText(R.id.title,item.shareName)
        holder.setText(R.id.money,"+"+item.rewardAmount+"个")
        // The add time is shown in the view with id user_name.
        holder.setText(R.id.user_name,item.addTime)
    }
}
