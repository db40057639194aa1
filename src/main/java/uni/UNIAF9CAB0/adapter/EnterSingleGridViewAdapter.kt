/*
 * Binds answer options into a single-select grid, giving the answer whose answer_id equals
 * selectIndex a different text colour.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AnswerModel

class EnterSingleGridViewAdapter(dates: MutableList<AnswerModel.Answer>) : BaseQuickAdapter<AnswerModel.Answer, BaseViewHolder>(R.layout.enter_grid_rv_item, dates) {

    /**
     * Compared against answer_id in convert, not against the row position; -1 highlights nothing
     * unless some answer has that id.
     */
    var selectIndex: Int = -1
    override fun convert(holder: BaseViewHolder, item: AnswerModel.Answer) {
        try {
            holder.setText(R.id.title, item.answer)
            val titleView = holder.getView<TextView>(R.id.title)
            // Both branches set the same background, so only the text colour tells the selected
            // answer apart.
            if (selectIndex == item.answer_id) {
                titleView.setTextColor(context.color(R.color.qzOkColor))
                titleView.setBackgroundResource(R.drawable.accept_select10)
            } else {
                titleView.setTextColor(context.color(R.color.bank))
                titleView.setBackgroundResource(R.drawable.accept_select10)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
