/*
 * Binds comment records to list rows: posting title, salary, type with headcount, release time,
 * commenter avatar and name, comment text, and a status label. The status text comes from
 * app.getAuditStruts applied to recruitStatus. Binding errors are printed and swallowed.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CommentMeResponseModel

class EvaluateMeAdapter(dates: MutableList<CommentMeResponseModel.CommentData>) : BaseQuickAdapter<CommentMeResponseModel.CommentData, BaseViewHolder>(R.layout.evaluate_me_item, dates) {

    override fun convert(holder: BaseViewHolder, item: CommentMeResponseModel.CommentData) {

        try {
            holder.setText(2131298881, item.recruitTitle)
            holder.setText(R.id.money, item.salary)
            // Joins the type and the count with a bar, so a type of X with count 3 shows "X | 3人".
            holder.setText(R.id.tv_type_num, "${item.recruitType} | ${item.recruitCount}人")
            holder.setText(R.id.tv_send_time, "发布时间:${item.releaseTime}")

            val avatar = holder.getView<RadiusImageView>(R.id.iv_img)
            // A null or empty headPortrait falls back to the bundled tx image; only a real URL
            // sets the avatar to circular.
            if (item.headPortrait != "" && item.headPortrait != null) {
                avatar.setCircle(true)
                avatar.loadImg(item.headPortrait!!)
            } else {
                avatar.loadImg(R.mipmap.tx)
            }

            holder.setText(R.id.tv_user_enterprise_name, item.userName)
            holder.setText(R.id.tv_comment_content, item.commentContent)

            // The mapping from recruitStatus to the label lives in app.getAuditStruts, so new
            // statuses are handled there, not here.
            holder.setText(R.id.tv_right_top_status, app.getAuditStruts(item.recruitStatus))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
