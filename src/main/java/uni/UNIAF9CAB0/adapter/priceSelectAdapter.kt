/*
 * Lays out price plan cards two per row and highlights the card whose PriceModel has isSelect set.
 * Selection state lives in each model, so callers flip the flags and then refresh the adapter.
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
import uni.UNIAF9CAB0.model.PriceModel
import uni.UNIAF9CAB0.utils.priceUtils

class priceSelectAdapter(data: MutableList<PriceModel>) : BaseQuickAdapter<PriceModel, BaseViewHolder>(R.layout.price_select_item,data) {
    override fun convert(holder: BaseViewHolder, item: PriceModel) {
        // The width is half of (screen width minus 50dp); for example, a 1080px screen at 3x
        // density gives (1080 - 150) / 2 = 465. The height is the constant 420, not run through
        // dp2px.
        holder.getView<View>(R.id.price_on_button)
            .widthAndHeight((ScreenUtils.getScreenWidth() - dp2px(50f)) / 2
                ,420
            )
        holder.setText(R.id.title,item.typeName)
        holder.setText(R.id.price,"¥${item.money}")
        // subZeroAndDot is applied to afterAmount and openDiscount but not to money, which is
        // printed as it is.
        holder.setText(R.id.youhui,"¥${priceUtils.subZeroAndDot(item.afterAmount)}")
        holder.setText(R.id.cost,"开通优惠金额为${priceUtils.subZeroAndDot(item.openDiscount)}元")
        val relativeLayout = holder.getView<XUIRelativeLayout>(R.id.price_on_button)
        val textView = holder.getView<TextView>(R.id.title)
        // Both branches set the border and title colours, so a recycled card never keeps the
        // previous highlight.
        if (item.isSelect) {
            relativeLayout.setBorderColor(context.getColor(R.color.qzColor))
            textView.setTextColor(context.getColor(R.color.qzColor))
        } else {
            relativeLayout.setBorderColor(context.getColor(R.color.bank))
            textView.setTextColor(context.getColor(R.color.bank))
        }
    }
}
