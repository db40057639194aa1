/*
 * Binds one collected-resume row: the avatar, name, expected post, price text, a summary line and
 * the collection time. The summary joins the post title returned by app.getGwTitle with three
 * labels built from sex, age and work years, separated by " | ". Exceptions thrown while binding
 * are printed and swallowed.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CollectResumeResponseModel

class MyCollectListAdapter(dates: MutableList<CollectResumeResponseModel.ResumeData>):BaseQuickAdapter<CollectResumeResponseModel.ResumeData, BaseViewHolder>(
        R.layout.my_collect_list_item, dates) {
    override fun convert(helper: BaseViewHolder, item: CollectResumeResponseModel.ResumeData) {
        try {

            val avatar = helper.getView<RadiusImageView>(R.id.userHeadPortrait)
            // Circle cropping is switched on for every row before the image loads, and R.mipmap.tx
            // is passed in as the second argument.
            avatar.setCircle(true)

            avatar.loadImg(item.userHeadPortrait,R.mipmap.tx)

            //用户名称
            helper.setText(R.id.user_name,if (item.userName==null) "暂无" else item.userName)
            //工作类型
            helper.setText(R.id.tv_work_type,item.expectPost)
            //价格
            helper.setText(R.id.insurance_state_tv,item.splitPriceShow)
            //岗位
            val gwTitle = app.getGwTitle(item.resumeType)
            // Sex "1" and "2" each map to their own label, and any other value, null included,
            // maps to a third label.
            val sexText: String = when (item.sex) {
                "1" -> {
                    "男"
                }
                "2" -> {
                    "女"
                }
                else -> {

                    "保密"
                }
            }
            // Null work years shows 暂无 and "0" shows the under-one-year text. Any other value gets
            // the years suffix, so "3" gives "3年工作经验".
            val workYears: String = when (item.workYears) {
                null -> {
                    "暂无"
                }
                "0" -> {
                    "1年以下工作经验"
                }
                else -> {
                    item.workYears + "年工作经验"
                }
            }
            // A null age shows 暂无; otherwise the age gets the 岁 suffix, so "25" gives "25岁".
            val age = if (item.age==null) "暂无" else item.age+"岁"
            // For example, title T, sex "2", age "25" and work years "0" give "T | 女 | 25岁 |
            // 1年以下工作经验".
            val workMessage = "$gwTitle | $sexText | $age | $workYears"
            helper.setText(R.id.work_message_tv, workMessage)

            helper.setText(R.id.tv_receive_time,"收藏时间:"+item.addTime)


        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
