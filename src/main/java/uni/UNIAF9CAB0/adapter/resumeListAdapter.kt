/*
 * Binds a delivered resume to the shared resume_item layout: the enterprise name serves as both
 * title and address, the trade status as the tip, the position details as one line, and the head
 * portrait as the avatar.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.deliverList

class resumeListAdapter(datas: MutableList<deliverList>) :
    BaseQuickAdapter<deliverList, BaseViewHolder>(R.layout.resume_item, datas) {
    override fun convert(holder: BaseViewHolder, item: deliverList) {
        holder.setText(R.id.title, item.enterpriseName)
        // tradeStatus is only shown as text; unlike in the appointment list, no buttons depend on
        // it here.
        holder.setText(R.id.tip, item.tradeStatus)
        holder.setText(
            R.id.tip_name,
            "${item.positionName} ｜ ${item.recruitKnot} | ${item.numberDescribe}"
        )
        holder.setText(R.id.price, item.mPrice)
        holder.setText(R.id.address, item.enterpriseName)
        holder.getView<ImageView>(R.id.icon).loadImg(item.headPortrait, R.mipmap.tx)
    }
}
