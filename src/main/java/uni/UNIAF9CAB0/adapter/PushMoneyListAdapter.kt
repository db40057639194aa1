/*
 * Lists price options with a title and price in yuan. A struck-through original price appears only
 * for members on options that are not single-price.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone
import com.wsg.base.ext.visible

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PushMoneyModel

class PushMoneyListAdapter(dates: MutableList<PushMoneyModel>)
    : BaseQuickAdapter<PushMoneyModel, BaseViewHolder>(R.layout.push_money_detail_item, dates) {


    /**
     * Read at bind time, so changing it needs a data refresh before visible rows update.
     */
    var isMember =false

    override fun convert(holder: BaseViewHolder, item: PushMoneyModel) {
        try {
            val origin = holder.getView<TextView>(R.id.tv_origin_price)
            // OR-ing the strike flag on every bind is harmless when it is already set.
            origin.paint.flags = origin.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.setText(R.id.tv_title, item.title)
            // `isSingleMoney` wins over membership: such rows always show `money` alone, even for
            // members.
            if (item.isSingleMoney) {
                origin.gone()
                holder.setText(R.id.price, "￥${item.money}")
            } else {
                if (isMember) {
                    origin.visible()
                    // Members see `money` struck through as the original price and `vipMoney` as
                    // the price to pay.
                    origin.text="￥${item.money}"
                    holder.setText(R.id.price, "￥${item.vipMoney}")
                } else {
                    origin.gone()
                    holder.setText(R.id.price, "￥${item.money}")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
