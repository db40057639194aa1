/*
 * Binds evaluation records to rows: posting title and type, comment time, reviewer avatar,
 * reviewer name with either a company or an individual label, comment text, and four star ratings.
 * workAttitude, workEfficiency, workQuality and abilityLearn each drive their own CBRatingBar
 * through the same score table as EvaluateMeDetailAdapter. Binding errors are printed and
 * swallowed, so a row still appears.
 */
package uni.UNIAF9CAB0.adapter

import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.EvaluateMeQzResponseModel

class EvaluateMeQzAdapter(dates: MutableList<EvaluateMeQzResponseModel.EvaluateMeQzData>) : BaseQuickAdapter<EvaluateMeQzResponseModel.EvaluateMeQzData, BaseViewHolder>(R.layout.evaluate_me_qz_item, dates) {

    override fun convert(holder: BaseViewHolder, item: EvaluateMeQzResponseModel.EvaluateMeQzData) {

        try {
            holder.setText(2131298881, item.recruitTitle)
            holder.setText(R.id.tv_work_type, item.recruitType)
            // The comment suffix follows the time directly, with no separator.
            holder.setText(R.id.tv_send_time, item.addTime+"评论")

            val avatar = holder.getView<RadiusImageView>(R.id.iv_img)
            // A null or empty headPortrait shows the default tx image; only a real URL sets the
            // avatar to circular.
            if (item.headPortrait != "" && item.headPortrait != null) {
                avatar.setCircle(true)
                avatar.loadImg(item.headPortrait!!)
            } else {
                avatar.loadImg(R.mipmap.tx)
            }

            // The state is compared as the string "1": that state shows "userName |
            // enterpriseName", and any other value, including null, shows "userName | 个人".
            if (item.userEnterpriseState == "1"){
                holder.setText(R.id.tv_user_enterprise_name, item.userName+" | "+item.enterpriseName)
            }else{
                holder.setText(R.id.tv_user_enterprise_name, item.userName+" | "+"个人")
            }

            holder.setText(R.id.tv_comment_content, item.commentContent)

            // Scores 1..5 map to star progress values
            when(item.workAttitude){
                // Scores 1 to 4 step by 20, so 2 gives 40, and 5 gives 120; values outside 1 to 5
                // make no call and leave the first bar unchanged.
                1->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r).setStarProgress(20f)
                }
                2->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r).setStarProgress(40f)
                }
                3->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r).setStarProgress(60f)
                }
                4->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r).setStarProgress(80f)
                }
                5->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r).setStarProgress(120f)
                }
            }

            // workEfficiency uses the same table on the second bar.
            when(item.workEfficiency){
                1->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r1).setStarProgress(20f)
                }
                2->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r1).setStarProgress(40f)
                }
                3->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r1).setStarProgress(60f)
                }
                4->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r1).setStarProgress(80f)
                }
                5->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r1).setStarProgress(120f)
                }
            }

            // workQuality uses the same table on the third bar.
            when(item.workQuality){
                1->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r2).setStarProgress(20f)
                }
                2->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r2).setStarProgress(40f)
                }
                3->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r2).setStarProgress(60f)
                }
                4->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r2).setStarProgress(80f)
                }
                5->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r2).setStarProgress(120f)
                }
            }

            // abilityLearn uses the same table on the fourth bar; each branch looks the bar up
            // again, so the four blocks do not depend on each other.
            when(item.abilityLearn){
                1->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r3).setStarProgress(20f)
                }
                2->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r3).setStarProgress(40f)
                }
                3->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r3).setStarProgress(60f)
                }
                4->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r3).setStarProgress(80f)
                }
                5->{
                    holder.getView<CBRatingBar>(R.id.star_rating_r3).setStarProgress(120f)
                }
            }



        } catch (e: Exception) {
            // The exception is printed and dropped, so fields bound before the failure stay set
            // and later ones keep their old values.
            e.printStackTrace()
        }
    }
}
