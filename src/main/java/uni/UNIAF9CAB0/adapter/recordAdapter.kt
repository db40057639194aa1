/*
 * Lists points records with their name and time, and shows the amount in one of two text views
 * depending on whether the record is income.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.RecordPageInfoModel

class recordAdapter(datas: MutableList<RecordPageInfoModel>) :
    BaseQuickAdapter<RecordPageInfoModel, BaseViewHolder>(R.layout.record_item, datas) {
    override fun convert(holder: BaseViewHolder, item: RecordPageInfoModel) {
        holder.setText(R.id.title, item.recordName)
        holder.setText(R.id.time, item.recordTime)
        // This value is replaced below on income rows and hidden on all others.
        holder.setText(R.id.price, item.recordTime)
        // An isIncome of "1" shows price with a plus sign; any other value shows price1 with a
        // minus, so an integralNum of 20 becomes "+20" or "-20".
        if (item.isIncome == "1") {
            holder.setGone(R.id.price, false)
            holder.setGone(R.id.price1, true)
            holder.setText(R.id.price, "+${item.integralNum}")
        } else {
            holder.setGone(R.id.price, true)
            holder.setGone(R.id.price1, false)
            holder.setText(R.id.price1, "-${item.integralNum}")
        }
    }
}
