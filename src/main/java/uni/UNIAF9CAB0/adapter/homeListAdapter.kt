/*
 * Binds job-seeker Page entries to home_item cards showing the post, nickname, salary, advantage,
 * resume name, a sex, city and experience tag line, the job category, the avatar and a favourite
 * icon. Missing values fall back to fixed texts such as 面议, 无 and 暂无. The whole bind runs inside a
 * try block, so an exception is logged and printed and later fields of that row are not set.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.Page

class homeListAdapter(datas: MutableList<Page>) : BaseQuickAdapter<Page, BaseViewHolder>(R.layout.home_item, datas) {

    override fun convert(holder: BaseViewHolder, item: Page) {
        try {
        holder.setText(R.id.tv_pos_name,item.expectPost)
                .setText(R.id.title,item.nickName)
                //期望薪资
              .setText(R.id.jg,item.splitPriceShow ?: "面议")
                //个人优势
                .setText(R.id.advantage_name,"个人优势："+ (item.myAdvantage ?: "无"))
            //简历名称
            .setText(R.id.resume_name,item.resumeName)
            //显示标签
            .setText(R.id.tip_name, (if (item.sex == "2"){
                "女"
            }else if (item.sex == "1"){
                "男"
            }else{
                "保密"
            }) + " | " + (item.city ?: "暂无") + " | " + when {
                // workYears "0" reads as under one year and null as no experience. Any other
                // string is shown as given, e.g. "3" gives 3年工作经验.
                item.workYears == "0" -> {
                    "1年以下工作经验"
                }
                item.workYears == null -> {
                    "暂无工作经验"
                }
                else -> {
                    item.workYears + "年工作经验"
                }
            })
                //期望哪类工作
            .setText(R.id.tip,app.getGwTitle(item.resumeType.toString()))
            //加载头像
            .getView<ImageView>(R.id.tx).loadImg(item.userHeadPortrait ?: "",R.mipmap.tx)

        // Only tcollection equal to "1" shows the filled favourite icon, and every other value,
        // null included, shows the plain one.
        val collectIcon = holder.getView<ImageView>(R.id.sc_icon)
        //判断是否显示是否收藏
       if (item.tcollection == "1"){
           collectIcon.setImageResource(R.mipmap.sc_on)
       }else{
           collectIcon.setImageResource(R.mipmap.sc)
       }

        } catch (e: java.lang.Exception) {
            LogUtils.v("xxx",e)
            e.printStackTrace()
        }


    }

}
