/*
 * Shows share records in a list that loops without end once there are more than three records.
 * getItemCount then reports Int.MAX_VALUE, and getItem maps any position back into the data by
 * modulo. getItemViewType folds each position by the header count plus the data size before asking
 * the base class. With three or fewer records, the base counting applies unchanged.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ShareGetListModel

class ShareGetListAdapter(dates: MutableList<ShareGetListModel.RecordList.RecordItem>) :
    BaseQuickAdapter<ShareGetListModel.RecordList.RecordItem,BaseViewHolder>(R.layout.share_get_list_item,dates){
    override fun convert(
        holder: BaseViewHolder,
        item: ShareGetListModel.RecordList.RecordItem
    ) {
        try {
            val img_logo = holder.getView<RadiusImageView>(2131299202)
            // A non-empty head portrait loads as a circle with jl_user_icon as its default.
            // Otherwise jl_user_icon is loaded directly.
            if(item.userHeadPortrait != "" && item.userHeadPortrait != null){
                img_logo.isCircle = true
                loadImg(img_logo,item.userHeadPortrait, defaultImg = R.mipmap.jl_user_icon)
            }else{
                loadImg(img_logo,R.mipmap.jl_user_icon)
            }
            holder.setText(R.id.tv_name,item.userName)
            holder.setText(R.id.tv_time,item.addTime)
            holder.setText(R.id.tv_title,item.copyWritingOne)
        }catch (c: Exception){ c.printStackTrace() }
    }

    /**
     * Above three records the count becomes Int.MAX_VALUE, so scrolling never reaches an end.
     */
    override fun getItemCount(): Int {
        if(data.size>3) return Int.MAX_VALUE
        return super.getItemCount()
    }

    override fun getItem(position: Int): ShareGetListModel.RecordList.RecordItem {
        // Maps a virtual position onto a real record: with 5 records, position 12 shows record 12
        // % 5 = 2.
        val realPosition = position % data.size
        return data[realPosition]
    }

    override fun getItemViewType(position: Int): Int {
        if(data.size>3){
            val size = headerLayoutCount+data.size
            // The guard keeps the divisor at least 1. With 1 header and 5 records the size is 6,
            // so position 14 is resolved as type position 2.
            val pos= position%(if(size <=0) 1 else size)
            return  super.getItemViewType(pos)
        }
        return super.getItemViewType(position)
    }
}
