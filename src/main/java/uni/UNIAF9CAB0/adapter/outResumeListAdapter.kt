/*
 * Binds a received resume to the shared resume_item layout, filling the title, detail line, price
 * and applicant line from receiveResume.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone
import com.wsg.base.ext.loadImg
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.receiveResume

class outResumeListAdapter(datas: MutableList<receiveResume>) :
    BaseQuickAdapter<receiveResume, BaseViewHolder>(R.layout.resume_item, datas) {
    override fun convert(holder: BaseViewHolder, item: receiveResume) {
        holder.setText(R.id.title, item.enterpriseName)
        // The tip_layout is hidden on every bind, so this list never shows a status tag.
        holder.getView<View>(R.id.tip_layout).gone()
        holder.setText(
            R.id.tip_name,
            "${item.positionName} ｜ ${item.recruitKnot} | ${item.recruitTime}/${item.recruitCount}"
        )
        holder.setText(R.id.price, item.mPrice)
        holder.setText(R.id.address, item.enterpriseName)
        // No image URL comes from the model here; R.mipmap.tx is the only image source given.
        holder.getView<ImageView>(R.id.icon).loadImg("", R.mipmap.tx)
        holder.setText(R.id.resume, "${item.userName} | ${item.age}岁")
    }
}
