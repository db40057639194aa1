/*
 * Renders reward records as cy_item rows, each showing a sentence about who helped and how much
 * was received, plus the record's time.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.activity.model.RrewardRecordsList

class cyAdapter(data: MutableList<RrewardRecordsList>): BaseQuickAdapter<RrewardRecordsList, BaseViewHolder>(R.layout.cy_item,data) {
    override fun convert(holder: BaseViewHolder, item: RrewardRecordsList) {
        // A name containing 匿 gets the sentence without 好友, and every other name gets 好友 inserted
        // before 成功助力.
        if(item.userName.contains("匿")){
            holder.setText(R.id.number,item.userName + "成功助力,领取" + item.rewardAmount + "元")
        }else{
            holder.setText(R.id.number,item.userName + "好友成功助力,领取" + item.rewardAmount + "元")
        }
        holder.setText(R.id.time,item.listAddTime)
    }

}
