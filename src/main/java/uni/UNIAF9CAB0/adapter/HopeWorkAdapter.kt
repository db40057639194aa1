/*
 * Lists desired jobs, each titled from item.zw through app.getGwTitle, with gw and price below and
 * 暂无 shown in place of a null; for example, a null gw with price 5000 reads 暂无 | 5000.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CommunicateHopeWorkModel

class HopeWorkAdapter(data: MutableList<CommunicateHopeWorkModel>) :
    BaseQuickAdapter<CommunicateHopeWorkModel, BaseViewHolder>(R.layout.hope_work_item, data) {

    override fun convert(holder: BaseViewHolder, item: CommunicateHopeWorkModel) {
        holder.setText(R.id.title, app.getGwTitle(item.zw))
        holder.setText(R.id.msg, (item.gw ?: "暂无") + " | " + (item.price ?: "暂无"))
    }
}
