/*
 * Binds one comment row in the evaluation list: the avatar, user name, comment text, an optional
 * experience line, the comment time and a position summary. Exceptions thrown while binding are
 * printed and swallowed.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.MyCommentResponseModel

class MyEvaluateAdapter(dates: List<MyCommentResponseModel.CommentData>):BaseQuickAdapter<MyCommentResponseModel.CommentData, BaseViewHolder>(
    R.layout.my_evaluate_item, dates) {
    override fun convert(helper: BaseViewHolder, item: MyCommentResponseModel.CommentData) {
        try {
            val avatar = helper.getView<RadiusImageView>(R.id.userHeadPortrait)
            // An empty or null headPortrait loads the bundled tx image. Circle cropping is
            // switched on only in the real-image branch.
            if(item.headPortrait=="" || item.headPortrait==null){
                avatar.loadImg(R.mipmap.tx)
            }else{
                avatar.setCircle(true)
                avatar.loadImg(item.headPortrait)
            }
            // A null userName shows the fixed 新用户 text.
            helper.setText(R.id.user_name,if(item.userName==null) "新用户" else item.userName)
            helper.setText(R.id.tv_evaluate_content,item.commentContent)
            // A null recruitTime makes the line INVISIBLE, so it still keeps its space. Otherwise
            // "0" gives the under-one-year text alone, and any other value is prefixed with
            // highestEducation, so education E with "2" gives "E·2年工作经验".
            if(item.recruitTime==null){
                helper.setVisible(R.id.tv_recuit_time,false)
            }else{
                val recuitTime = if(item.recruitTime=="0"){
                   "1年以下工作经验"
                }else{
                    item.highestEducation+"·"+item.recruitTime+"年工作经验"
                }
                helper.setText(R.id.tv_recuit_time,recuitTime)
                helper.setVisible(R.id.tv_recuit_time,true)
            }
            helper.setText(R.id.tv_send_time,item.commentTime+"评论")
            // The summary joins position name, work type and salary, giving "P | W | S".
            helper.setText(R.id.tv_position_message,item.positionName+" | "+item.workType+" | "+item.salary)
            helper.setText(R.id.tv_evaluate_content,item.commentContent)
        }catch (e:Exception){
            e.printStackTrace()

        }
    }
}
