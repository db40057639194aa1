/*
 * Shows each TEventExchange as an exchange_item row with its content, its amount as a deduction,
 * and its add time.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.fx.model.TEventExchange

class exchangeAdapter(list: MutableList<TEventExchange>) : BaseQuickAdapter<TEventExchange, BaseViewHolder>(R.layout.exchange_item,list){
    override fun convert(holder: BaseViewHolder, item: TEventExchange) {

        // The amount is shown with a minus sign and 个, so 5 becomes -5个.
        holder.setText(R.id.title,item.exchangeContent)
            .setText(R.id.jg,"-"+ item.exchangeAmount + "个")
            .setText(R.id.name,item.addTime)
    }

}
