/*
 * Renders each card-coin package as a row with its coin amount and price. An original price and a
 * tip are each shown or hidden per row depending on the item's fields.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CardCoinPayModel

class CardCoinPayAdapter (dates:MutableList<CardCoinPayModel>)
    :BaseQuickAdapter<CardCoinPayModel, BaseViewHolder>(R.layout.card_coin_pay_item,dates){
    override fun convert(holder: BaseViewHolder, item: CardCoinPayModel) {
        try {
            holder.setText(R.id.tv_card_cion,item.cardNum+"卡币")
            holder.setText(R.id.tv_card_price,"￥"+item.price)
            // The original price appears only when initPrice is neither empty nor "0.00". Both
            // branches set visibility, so a recycled row does not keep the previous row's original
            // price.
            if (item.initPrice!="" && item.initPrice!="0.00"){
                holder.setText(R.id.tv_card_price1,"￥"+item.initPrice)
                holder.setVisible(R.id.tv_card_price1,true)
                var tv=holder.getView(R.id.tv_card_price1) as TextView
                // Adds the strike-through flag to the existing paint flags, so other flags on the
                // text stay as they were.
                tv.paint.flags = tv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中间删除线
            }else{
                holder.setVisible(R.id.tv_card_price1,false)
            }
            // The tip is hidden when desc is null or empty, and both branches set its visibility.
            if (item.desc!="" && item.desc!=null){
                holder.setText(R.id.tv_tip,item.desc)
                holder.setVisible(R.id.tv_tip,true)
            }else{
                holder.setVisible(R.id.tv_tip,false)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
