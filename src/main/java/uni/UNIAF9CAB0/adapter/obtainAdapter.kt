/*
 * Renders each RecordPageInfoList as an obtain_item row showing the record name, a reward amount,
 * the user name with phone, and the time. Records flagged as exchanged or cleared are marked by
 * greying both texts and striking through the amount.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.fx.model.RecordPageInfoList

class obtainAdapter(list: MutableList<RecordPageInfoList>):BaseQuickAdapter<RecordPageInfoList, BaseViewHolder>(R.layout.obtain_item ,list){
    override fun convert(holder: BaseViewHolder, item: RecordPageInfoList) {
        holder.setText(R.id.title,item.recordName)
        // For a rewardAmount of 5 the text becomes "+5个".
        holder.setText(R.id.title3,"+"+item.rewardAmount+"个")
        holder.setText(R.id.user_name,item.userName+" "+item.userPhone)
        holder.setText(R.id.time,item.addTime)
        val amountText = holder.getView<TextView>(R.id.title3)
        val titleText = holder.getView<TextView>(R.id.title)
        // Either flag equal to 1 is enough. Rows are recycled, so both branches set the paint
        // flags and both colours.
        if(item.isExchange == 1 || item.isClean== 1){

            amountText.paint.isAntiAlias = true
            amountText.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            titleText.setTextColor(context.color(R.color.FF999999))
            amountText.setTextColor(context.color(R.color.FF999999))
        }else{
            titleText.setTextColor(context.color(R.color.bank))
            amountText.setTextColor(context.color(R.color.FFF4734))
            // Setting the flags to 0 removes any strike-through left by an earlier row bound to
            // this view.
            amountText.paint.flags = 0
        }

    }
}
