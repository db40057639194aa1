/*
 * Binds collect (saved job) entries into collection_item rows. It shows the title, a position
 * summary, price, company, contact, distance and an apply button. Only apply == 1 marks the job as
 * already applied.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.collect

class collectionAdapter(datas: MutableList<collect>) : BaseQuickAdapter<collect, BaseViewHolder>(R.layout.collection_item, datas) {

    override fun convert(holder: BaseViewHolder, item: collect) {
        holder.setText(R.id.title, item.recruitTitle)
        // The summary joins positionName, recruitKnot and numberDescribe. Null fields would appear
        // as the text "null" through string concatenation.
        holder.setText(R.id.tip_name, item.positionName + " ｜ " + item.recruitKnot + " | " + item.numberDescribe)
        holder.setText(R.id.price, item.price)
        holder.setText(R.id.company_name, item.enterpriseName)

        holder.getView<ImageView>(R.id.icon).loadImg("", R.mipmap.tx)
        holder.setText(R.id.user_name, "联系人：${item.userName}")
        holder.setText(R.id.distance, "${item.distance}km")
        // apply == 1 greys the button with app_666 and labels it 已申请. Every other value, including
        // 0, shows select_color and 申请.
        holder.getView<XUIRelativeLayout>(R.id.on_pull).setBackgroundColor(if (item.apply == 1)color(context, R.color.app_666) else color(context, R.color.select_color))
        holder.setText(R.id.pull_txt, if (item.apply == 1) "已申请" else "申请")
    }

}
