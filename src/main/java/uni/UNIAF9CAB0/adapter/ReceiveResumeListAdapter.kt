/*
 * Lists received résumés with an avatar, name, position, salary, a combined detail line and the
 * receipt time. Work type, sex, age and experience are joined with " | ". Work type comes from
 * `app.getGwTitle`, and the date is formatted by `toDateTimeStringDot`.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.toDateTimeStringDot
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ReceiveResumeResponseModel

class ReceiveResumeListAdapter(dates: MutableList<ReceiveResumeResponseModel.ResumeData>)
    :BaseQuickAdapter<ReceiveResumeResponseModel.ResumeData, BaseViewHolder>(R.layout.receive_resume_list_item, dates){


    override fun convert(holder: BaseViewHolder, item: ReceiveResumeResponseModel.ResumeData) {
        try {
            val header=holder.getView<RadiusImageView>(R.id.left_img)
            // A null or empty `headPortrait` falls back to a local default image drawn without the
            // circle crop.
            if(item.headPortrait!="" && item.headPortrait!=null) {
                header.isCircle=true
                header.loadImg(item.headPortrait)
            }else{
                header.isCircle=false
                header.loadImg(R.mipmap.tx)
            }
            holder.setText(R.id.member_name,item.userName)
            holder.setText(R.id.tv_work_type,item.positionName)
            holder.setText(R.id.price,item.salary)

            // "0" reads as under one year, null as no experience, and any other value is prefixed,
            // so "3" becomes "3年工作经验".
            var workT = if(item.recruitTime=="0"){
                "1年以下工作经验"
            }else if(item.recruitTime ==null){
                "暂无工作经验"
            }else{
                item.recruitTime+"年工作经验"
            }

            // Sex "1" shows male, "2" female, and anything else, including null, shows
            // undisclosed.
            holder.setText(R.id.tv_hy,"${app.getGwTitle(item.recruitType)} | ${if(item.sex=="1")"男" else if(item.sex=="2") "女" else "保密" } | ${item.age}岁 | ${workT}")
            holder.setText(R.id.tv_receive_time,"收到时间:${item.deliveryTime.toDateTimeStringDot()}")

        }catch (e:Exception){
            // A failure while binding is printed and the row is left partly bound.
            e.printStackTrace()
        }
    }

}
