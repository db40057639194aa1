/*
 * Shows one row per collected job post: its title, the company or a personal label, the salary, a
 * summary line, the contact's avatar and name, and the collection time.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CollectGwResponseModel

class CollectGwListAdapter(dates:MutableList<CollectGwResponseModel.GwData>)
    :BaseQuickAdapter<CollectGwResponseModel.GwData,BaseViewHolder>(R.layout.collect_gw_list_item,dates){
    override fun convert(holder: BaseViewHolder, item: CollectGwResponseModel.GwData) {
        try {
            holder.setText(R.id.tv_zp_gw,item.recruitTitle)
            // The company name is shown only when authStatus is "3"; any other status shows a
            // fixed personal label instead.
            if (item.authStatus == "3") {
                holder.setText(R.id.tv_zp_qy, item.companyName)
            } else {
                holder.setText(R.id.tv_zp_qy, "个人")
            }
            holder.setText(R.id.tv_zp_price, item.salary)
            var zpType= app.getGwTitle(item.recruitType)
            // The summary joins the type title, position name and city with vertical bars, and a
            // null city is replaced by a fixed placeholder.
            holder.setText(R.id.tv_zp_info, zpType+" | " +
                    item.positionName + " | " + (if (item.workCity==null) "暂无" else item.workCity))
            var img_tx=holder.getView(R.id.tx) as RadiusImageView
            img_tx.setCircle(true)
            // Passes the avatar URL together with R.mipmap.tx, the same drawable other adapters
            // show when no image is set.
            img_tx.loadImg(item.headPortrait, R.mipmap.tx)
            var name = if (item.hrName==null) "" else  "·"+item.hrName
            // The middle dot and hrName are added only when hrName is not null, and a null contact
            // counts as empty. For example, contact "A" with hrName "B" shows A·B, and a null
            // contact with hrName "B" shows ·B.
            holder.setText(R.id.tv_zp_name,  (if (item.recruitContact==null) "" else item.recruitContact)+name)
            holder.setText(R.id.tv_send_time,"收藏时间:"+item.collectionTime)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
