/*
 * Binds one evaluation row: the avatar, name, comment text and time, a company label, a position
 * summary and three star bars. Each bar is set from its own integer score through one fixed table,
 * and every branch looks the bar view up again. Exceptions thrown while binding are printed and
 * swallowed.
 */
package uni.UNIAF9CAB0.adapter

import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.MyEvaluateQzResponseModel

class MyEvaluateQzAdapter(dates: List<MyEvaluateQzResponseModel.MyEvaluateQzData>): BaseQuickAdapter<MyEvaluateQzResponseModel.MyEvaluateQzData, BaseViewHolder>(
    R.layout.my_evaluate_qz_item, dates) {
    override fun convert(helper: BaseViewHolder, item: MyEvaluateQzResponseModel.MyEvaluateQzData) {
       try {
           val avatar = helper.getView<RadiusImageView>(R.id.userHeadPortrait)
           // An empty or null headPortrait loads the bundled tx image, and the circle flag is set
           // only in the real-image branch.
           if(item.headPortrait=="" || item.headPortrait==null){
               avatar.loadImg(R.mipmap.tx)
           }else{
               avatar.setCircle(true)
               avatar.loadImg(item.headPortrait)
           }
           helper.setText(R.id.user_name,item.userName)
           helper.setText(R.id.tv_evaluate_content,item.commentContent)
           // The fixed 评论 suffix goes after addTime, so time T gives "T评论".
           helper.setText(R.id.tv_send_time,item.addTime+"评论")

           // userEnterpriseState "1" shows enterpriseName. Any other value, null included, shows
           // the fixed 个人 text.
           if(item.userEnterpriseState=="1"){
               helper.setText(R.id.com_name_tv,item.enterpriseName)
           }else{
               helper.setText(R.id.com_name_tv,"个人")
           }
           // The summary joins positionName, recruitType and salary with " | ".
           helper.setText(R.id.tv_position_message,item.positionName +" | "+item.recruitType+" | "+item.salary)
           // accurate_information sets info_accurate_bar. Scores 1 to 4 give 20f per step, so 2
           // gives 40f, and 5 gives 120f. Any other value leaves the bar unchanged.
           when(item.accurate_information){
               1->{
                   helper.getView<CBRatingBar>(R.id.info_accurate_bar).setStarProgress(20f)
               }
               2->{
                   helper.getView<CBRatingBar>(R.id.info_accurate_bar).setStarProgress(40f)
               }
               3->{
                   helper.getView<CBRatingBar>(R.id.info_accurate_bar).setStarProgress(60f)
               }
               4->{
                   helper.getView<CBRatingBar>(R.id.info_accurate_bar).setStarProgress(80f)
               }
               5->{
                   helper.getView<CBRatingBar>(R.id.info_accurate_bar).setStarProgress(120f)
               }
           }

           // hospitality sets total_bar through the same table, so a score of 4 gives 80f.
           when(item.hospitality){
               1->{
                   helper.getView<CBRatingBar>(R.id.total_bar).setStarProgress(20f)
               }
               2->{
                   helper.getView<CBRatingBar>(R.id.total_bar).setStarProgress(40f)
               }
               3->{
                   helper.getView<CBRatingBar>(R.id.total_bar).setStarProgress(60f)
               }
               4->{
                   helper.getView<CBRatingBar>(R.id.total_bar).setStarProgress(80f)
               }
               5->{
                   helper.getView<CBRatingBar>(R.id.total_bar).setStarProgress(120f)
               }
           }
           // settlement_speed sets settlement_bar through the same table. Every branch fetches the
           // view for itself, so a score outside 1 to 5 skips the lookup entirely.
           when(item.settlement_speed){
               1->{
                   helper.getView<CBRatingBar>(R.id.settlement_bar).setStarProgress(20f)
               }
               2->{
                   helper.getView<CBRatingBar>(R.id.settlement_bar).setStarProgress(40f)
               }
               3->{
                   helper.getView<CBRatingBar>(R.id.settlement_bar).setStarProgress(60f)
               }
               4->{
                   helper.getView<CBRatingBar>(R.id.settlement_bar).setStarProgress(80f)
               }
               5->{
                   helper.getView<CBRatingBar>(R.id.settlement_bar).setStarProgress(120f)
               }
           }
       }catch (e:Exception){
             // If a step above fails, the steps after it are skipped for this row, including any
             // bars not yet set.
             e.printStackTrace()
       }
    }
}
