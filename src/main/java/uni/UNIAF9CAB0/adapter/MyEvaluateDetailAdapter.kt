/*
 * Binds one detailed comment row: the avatar, name, experience text, comment time and text, four
 * star bars and a grid of attached images. Each bar reads its own integer score from the item and
 * turns it into a star progress value through the same fixed table. Exceptions thrown while
 * binding are printed and swallowed, which can leave the row partly filled.
 */
package uni.UNIAF9CAB0.adapter

import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.wsg.base.ui.MultiView
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.MyCommentItemModel

class MyEvaluateDetailAdapter(dates: List<MyCommentItemModel>):BaseQuickAdapter<MyCommentItemModel, BaseViewHolder>(
    R.layout.my_evaluate_detail_item, dates) {
    var isMyEvaluate=false
    override fun convert(helper: BaseViewHolder, item: MyCommentItemModel) {
        try {
            // The delete button is hidden with GONE on every bind, whatever the item holds.
            helper.setGone(R.id.delete_btn,true)
            val avatar = helper.getView<RadiusImageView>(R.id.userHeadPortrait)
            // When there is no image, the avatar is set back to non-circular before tx loads, so a
            // recycled view that showed a real image loses its circle crop.
            if(item.headPortrait=="" || item.headPortrait==null){
                avatar.setCircle(false)
                avatar.loadImg(R.mipmap.tx)
            }else{
                avatar.setCircle(true)
                avatar.loadImg(item.headPortrait)
            }
            helper.setText(R.id.user_name,item.userName)
            helper.setText(R.id.tv_recuit_time,item.work_years)
            // The fixed 评论 suffix goes after addTime, so time T gives "T评论".
            helper.setText(R.id.tv_send_time,item.addTime+"评论")
            helper.setText(R.id.tv_evaluate_content,item.commentContent)
            // Each run block keeps its own ratingBar local, so all four bars can use the same
            // name. Scores 1 to 4 map to 20f times the score and 5 maps to 120f. Any other value,
            // for example 0, leaves the bar at the progress it already had.
            run {
                val ratingBar = helper.getView<CBRatingBar>(R.id.td_bar)
                // gztd sets td_bar, so a score of 3 gives 60f.
                when (item.gztd) {
                    1 -> {
                        ratingBar.setStarProgress(20f)
                    }
                    2 -> {
                        ratingBar.setStarProgress(40f)
                    }
                    3 -> {
                        ratingBar.setStarProgress(60f)
                    }
                    4 -> {
                        ratingBar.setStarProgress(80f)
                    }
                    5 -> {
                        ratingBar.setStarProgress(120f)
                    }
                }
            }

            run {
                val ratingBar = helper.getView<CBRatingBar>(R.id.gzxl_bar)
                // gzxl sets gzxl_bar through the same table, so a score of 2 gives 40f.
                when (item.gzxl) {
                    1 -> {
                        ratingBar.setStarProgress(20f)
                    }
                    2 -> {
                        ratingBar.setStarProgress(40f)
                    }
                    3 -> {
                        ratingBar.setStarProgress(60f)
                    }
                    4 -> {
                        ratingBar.setStarProgress(80f)
                    }
                    5 -> {
                        ratingBar.setStarProgress(120f)
                    }
                }
            }

            run {
                val ratingBar = helper.getView<CBRatingBar>(R.id.gzzl_bar)
                // gzzl sets gzzl_bar through the same table, so a score of 4 gives 80f.
                when (item.gzzl) {
                    1 -> {
                        ratingBar.setStarProgress(20f)
                    }
                    2 -> {
                        ratingBar.setStarProgress(40f)
                    }
                    3 -> {
                        ratingBar.setStarProgress(60f)
                    }
                    4 -> {
                        ratingBar.setStarProgress(80f)
                    }
                    5 -> {
                        ratingBar.setStarProgress(120f)
                    }
                }
            }

            run {
                val ratingBar = helper.getView<CBRatingBar>(R.id.cb_learn)
                // learn sets cb_learn through the same table, so a score of 5 gives 120f here too.
                when (item.learn) {
                    1 -> {
                        ratingBar.setStarProgress(20f)
                    }
                    2 -> {
                        ratingBar.setStarProgress(40f)
                    }
                    3 -> {
                        ratingBar.setStarProgress(60f)
                    }
                    4 -> {
                        ratingBar.setStarProgress(80f)
                    }
                    5 -> {
                        ratingBar.setStarProgress(120f)
                    }
                }
            }

            // setImages is called on every bind, even when image is null and the list is empty.
            val multiView = helper.getView<MultiView>(R.id.multiView)
            // image is a comma-separated list, so "a.jpg,b.jpg" gives two images. A null image
            // shows none.
            multiView.setImages(item.image?.split(",") ?: emptyList())

        }catch (e:Exception){
             e.printStackTrace()
        }
    }
}
