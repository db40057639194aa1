/*
 * Fills a members_equities_item row from a Record with its name, type, amount, discount price and
 * time, and colours the fourth text by amountRecordType.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Record

class membersEquitiesAdapter(data:MutableList<Record>) :BaseQuickAdapter<Record, BaseViewHolder>(
    R.layout.members_equities_item,data){
    override fun convert(holder: BaseViewHolder, item: Record) {
        holder.setText(R.id.title1,item.recordName)
        holder.setText(R.id.title2,item.recordTypeVO)
        holder.setText(R.id.title3,item.accountRecordAmount)
        // Type 1 and type 2 each get their own fixed colour for title4. The text shown there comes
        // from the record's openDiscountPrice(), not from a raw field.
        if(item.amountRecordType == 1){
            holder.setTextColor(R.id.title4, Color.parseColor("#AAAAAA"))
        }else if(item.amountRecordType == 2){
            holder.setTextColor(R.id.title4,Color.parseColor("#ff5d4c"))
        }
        holder.setText(R.id.title4,item.openDiscountPrice())
        holder.setText(R.id.title5,item.addTime)
    }
}
