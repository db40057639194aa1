/*
 * Binds each DemandEvaluation to an evaluate_item row with the evaluator's avatar, name,
 * evaluation time and text. Two CBRatingBar widgets are then set from the numeric re_ser and
 * skill_rating scores.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView

import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.DemandEvaluation

/**
 *评价列表
 */
class evaluateListAdapter(dates: MutableList<DemandEvaluation>) : BaseQuickAdapter<DemandEvaluation, BaseViewHolder>(R.layout.evaluate_item,dates){
    override fun convert(holder: BaseViewHolder, item: DemandEvaluation) {
        //设置评论人头像
        holder.getView<ImageView>(R.id.tx).loadImg(item.user_head_portrait)
        //设置评论人姓名
        holder.setText(R.id.name,item.start_user_name)
        //设置评论时间
            .setText(R.id.evaluate_time,item.evaluation_time)
        //设置评论内容
           .setText(R.id.content,item.msg)
        //设置星级
        when(item.re_ser){
                // Scores 1 to 4 map to a progress of 20 per step, so 3 gives 60. A value outside 1
                // to 5 matches no branch and sets no progress.
                1 -> holder.getView<CBRatingBar>(R.id.star).setStarProgress(20F)
                2 -> holder.getView<CBRatingBar>(R.id.star).setStarProgress(40F)
                3 -> holder.getView<CBRatingBar>(R.id.star).setStarProgress(60F)
                4 -> holder.getView<CBRatingBar>(R.id.star).setStarProgress(80F)
                // A score of 5 sets 120, not the 5 × 20 = 100 that the earlier steps would give.
                5 -> holder.getView<CBRatingBar>(R.id.star).setStarProgress(120F)
            }
        //技能星级
        when(item.skill_rating){
            // The skill rating uses the same score-to-progress table as re_ser, applied to the
            // gxjn bar.
            1 -> holder.getView<CBRatingBar>(R.id.gxjn).setStarProgress(20F)
            2 -> holder.getView<CBRatingBar>(R.id.gxjn).setStarProgress(40F)
            3 -> holder.getView<CBRatingBar>(R.id.gxjn).setStarProgress(60F)
            4 -> holder.getView<CBRatingBar>(R.id.gxjn).setStarProgress(80F)
            5 -> holder.getView<CBRatingBar>(R.id.gxjn).setStarProgress(120F)
        }
    }

}
