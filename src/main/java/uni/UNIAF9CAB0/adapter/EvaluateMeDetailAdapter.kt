/*
 * Binds one commenter's review to a detail row: avatar, name, work years, comment time and text,
 * three star ratings and a grid of attached images. The corner status label is always hidden. Each
 * of xxzq, rqhk and jssd drives one CBRatingBar through the same score table, and the image field
 * is split into a list for MultiView. Any binding exception is printed and swallowed.
 */
package uni.UNIAF9CAB0.adapter

import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.wsg.base.ui.MultiView
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CommentMeItemModel

class EvaluateMeDetailAdapter(dates: MutableList<CommentMeItemModel>) : BaseQuickAdapter<CommentMeItemModel, BaseViewHolder>(R.layout.evaluate_me_detail_item, dates) {

    var isMyEvaluate = false
    override fun convert(holder: BaseViewHolder, item: CommentMeItemModel) {

        try {
            // Passing true hides the label on every row, so this list never shows the status text.
            holder.setGone(R.id.tv_right_top_status, true)

            val avatar = holder.getView<RadiusImageView>(R.id.iv_img)
            // The fallback branch resets the circle flag, so a recycled row that showed a real
            // avatar displays the default image square.
            if (item.headPortrait != "" && item.headPortrait != null) {
                avatar.setCircle(true)
                avatar.loadImg(item.headPortrait!!)
            } else {
                avatar.setCircle(false)
                avatar.loadImg(R.mipmap.tx)
            }

            holder.setText(R.id.tv_user_enterprise_name, item.userName)
            holder.setText(R.id.tv_work_time, item.work_years)
            holder.setText(2131298583, "${item.addTime}评论")
            holder.setText(R.id.tv_comment_content, item.commentContent)

            // Scores 1..5 map to star progress values
            val starRating = holder.getView<CBRatingBar>(R.id.star_rating_r)
            // Scores 1 to 4 step by 20, so 3 gives 60, and 5 gives 120; any other value, including
            // 0, makes no call and leaves the bar's progress unchanged.
            when (item.xxzq) {
                1 -> {
                    starRating.setStarProgress(20f)
                }
                2 -> {
                    starRating.setStarProgress(40f)
                }
                3 -> {
                    starRating.setStarProgress(60f)
                }
                4 -> {
                    starRating.setStarProgress(80f)
                }
                5 -> {
                    starRating.setStarProgress(120f)
                }
            }

            val starRating1 = holder.getView<CBRatingBar>(R.id.star_rating_r1)
            // rqhk uses the same table on the second bar, so 4 gives 80.
            when (item.rqhk) {
                1 -> {
                    starRating1.setStarProgress(20f)
                }
                2 -> {
                    starRating1.setStarProgress(40f)
                }
                3 -> {
                    starRating1.setStarProgress(60f)
                }
                4 -> {
                    starRating1.setStarProgress(80f)
                }
                5 -> {
                    starRating1.setStarProgress(120f)
                }
            }

            val starRating2 = holder.getView<CBRatingBar>(R.id.star_rating_r2)
            // jssd uses the same table on the third bar; the three tables must change together if
            // the scale changes.
            when (item.jssd) {
                1 -> {
                    starRating2.setStarProgress(20f)
                }
                2 -> {
                    starRating2.setStarProgress(40f)
                }
                3 -> {
                    starRating2.setStarProgress(60f)
                }
                4 -> {
                    starRating2.setStarProgress(80f)
                }
                5 -> {
                    starRating2.setStarProgress(120f)
                }
            }

            val multiView = holder.getView<MultiView>(R.id.multiView)
            // image is a comma-separated list, so "a.jpg,b.jpg" gives two images. A null image
            // shows none.
            multiView.setImages(item.image?.split(",") ?: emptyList())

        } catch (e: Exception) {
            // Printing and swallowing the error keeps the list alive, with this row left partly
            // bound.
            e.printStackTrace()
        }
    }
}
