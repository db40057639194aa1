/*
 * Binds answer options into a multi-select grid. An answer shows white text on the red background
 * when its answer_id is in multipleList, and grey text on the white background otherwise.
 * Selection is keyed by answer id, not by row position, so the marks follow the answers rather
 * than the rows.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AnswerModel

class EnterMutileGridViewAdapter(dates: MutableList<AnswerModel.Answer>) : BaseQuickAdapter<AnswerModel.Answer, BaseViewHolder>(R.layout.enter_grid_rv_item, dates) {

    /**
     * Null and an empty list both render every answer unselected; the adapter only reads this
     * list, so whoever changes it must also refresh the views.
     */
    var multipleList: MutableList<Int>? = null
    override fun convert(holder: BaseViewHolder, item: AnswerModel.Answer) {
        try {
            holder.setText(R.id.title, item.answer)
            val titleView = holder.getView<TextView>(R.id.title)

            // Every branch sets both the text colour and the background, so a recycled cell never
            // keeps the look of the answer it showed before.
            if (multipleList != null) {
                if (multipleList!!.contains(item.answer_id)) {
                    titleView.setTextColor(Color.WHITE)
                    titleView.setBackgroundResource(R.mipmap.red_shape_bg)
                } else {
                    titleView.setTextColor(Color.parseColor("#FF666666"))
                    titleView.setBackgroundResource(R.mipmap.white_shape_bg)
                }
            } else {
                titleView.setTextColor(Color.parseColor("#FF666666"))
                titleView.setBackgroundResource(R.mipmap.white_shape_bg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
