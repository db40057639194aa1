/*
 * Renders membership rule cards two per row, showing cost, discounted amount and renewal text. The
 * card whose Rule has isSelect set is highlighted in zpColor.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.dp2px
import com.wsg.base.ext.widthAndHeight
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Rule
import uni.UNIAF9CAB0.utils.priceUtils

class priceUserSelectAdapter(data: MutableList<Rule>) : BaseQuickAdapter<Rule, BaseViewHolder>(R.layout.price_user_select_item,data) {
    override fun convert(holder: BaseViewHolder, item: Rule) {
        // Sizing matches priceSelectAdapter: (screen width - 50dp) / 2 wide and a fixed 420 high,
        // not converted with dp2px.
        holder.getView<View>(R.id.price_on_button)
            .widthAndHeight((ScreenUtils.getScreenWidth() - dp2px(50f)) / 2
                ,420
            )
        holder.setText(R.id.title,item.typeName)
        holder.setText(R.id.price,"¥${priceUtils.subZeroAndDot(item.memberCost)}")
        holder.setText(R.id.youhui,"¥${priceUtils.subZeroAndDot(item.afterAmount)}")
        // typeName appears twice, as the card title and again inside the renewal line before
        // nextRenewalAmount.
        holder.setText(R.id.cost,"连续${item.typeName}¥${priceUtils.subZeroAndDot(item.nextRenewalAmount)}")
        val relativeLayout = holder.getView<XUIRelativeLayout>(R.id.price_on_button)
        val textView = holder.getView<TextView>(R.id.title)
        val youhuiView = holder.getView<TextView>(R.id.youhui)
        // Unlike priceSelectAdapter, this also recolours the youhui amount. Each branch sets all
        // three colours, so a recycled card never keeps the previous highlight.
        if (item.isSelect) {
            relativeLayout.setBorderColor(context.getColor(R.color.zpColor))
            textView.setTextColor(context.getColor(R.color.zpColor))
            youhuiView.setTextColor(context.getColor(R.color.zpColor))
        } else {
            relativeLayout.setBorderColor(context.getColor(R.color.bank))
            textView.setTextColor(context.getColor(R.color.bank))
            youhuiView.setTextColor(context.getColor(R.color.bank))
        }
    }
}
