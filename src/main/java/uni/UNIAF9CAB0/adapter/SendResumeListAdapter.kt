/*
 * Fills one row of the sent-resume list from a ResumeJokkerQztModel. The row shows the position,
 * the company (or "个人" when qyname is null), salary, a " | "-joined info line, a logo, the
 * recruiter line and the send time. All binding runs in one try block. If any step throws, the
 * trace is printed and later fields of that row keep whatever the recycled view last showed.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ResumeJokkerQzListModel

class SendResumeListAdapter(dates: MutableList<ResumeJokkerQzListModel.ResumeJokkerQztModel>) :
    BaseQuickAdapter<ResumeJokkerQzListModel.ResumeJokkerQztModel, BaseViewHolder>(R.layout.send_resume_list_item,dates){
    override fun convert(holder: BaseViewHolder, item: ResumeJokkerQzListModel.ResumeJokkerQztModel) {
        try {
            holder.setText(R.id.tv_job_position, item.zpname)
            holder.setText(R.id.tv_work_company, item.qyname ?: "个人")
            holder.setText(R.id.tv_work, item.salary)
            // A null workType or city shows "暂无", so a type title "X" with no workType and city
            // "Y" gives "X | 暂无 | Y".
            holder.setText(
                R.id.tv_info, app.getGwTitle(item.workClass).plus(" | ")
                    .plus(item.workType ?: "暂无")
                    .plus(" | ").plus(item.city ?: "暂无")
            )
            val img_logo = holder.getView<RadiusImageView>(R.id.img_logo)
            // Only a non-empty, non-null image sets the view circular. The fallback branch leaves
            // isCircle as it was.
            if(item.image != "" && item.image != null){
                img_logo.isCircle = true
                loadImg(img_logo,item.image)
            }else{
                loadImg(img_logo,R.mipmap.tx)
            }

            // The "·" separator is added only when work is present: recruitersName "N" with work
            // "W" gives "N·W", and null work gives "N".
            val work = if(item.work != null) "·".plus(item.work) else ""
            holder.setText(R.id.tv_zp_name,item.recruitersName.plus(work))
            holder.setText(R.id.tv_send_time,"投递时间："+item.addTime)
        }catch (c: Exception){ c.printStackTrace() }
    }
}
