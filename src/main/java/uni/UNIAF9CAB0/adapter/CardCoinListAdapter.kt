/*
 * Shows each card-coin record as a row with its description, a signed amount with a unit suffix,
 * and the operation time.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CardCoinListModel

class CardCoinListAdapter (list:MutableList<CardCoinListModel.Records.RecordItem>)
    :BaseQuickAdapter<CardCoinListModel.Records.RecordItem, BaseViewHolder>(R.layout.card_coin_list_item,list){
    override fun convert(helper: BaseViewHolder, item: CardCoinListModel.Records.RecordItem) {
        helper.setText(R.id.title,item.description)
        // isIncome is compared as a string. Only "1" gives a plus sign and the first color; any
        // other value gives a minus sign and the second color. For example, pointNumber 5 with
        // isIncome "1" shows +5 followed by the unit.
        if (item.isIncome=="1"){
            helper.setTextColor(R.id.tv_num, Color.parseColor("#FF4734"))
            helper.setText(R.id.tv_num,"+"+item.pointNumber+"个")
        }else{
            helper.setTextColor(R.id.tv_num, Color.parseColor("#0F76FF"))
            helper.setText(R.id.tv_num,"-"+item.pointNumber+"个")
        }
        helper.setText(R.id.tv_time,item.operateTime)
    }
}
