/*
 * Binds one chat-communication record per row of the communicate_list_item layout from a
 * chatCommunicateModel. It sets the avatar, job name and expected pay, then builds a single info
 * line from several fields with readable fallbacks, and adds the communication time. The whole
 * bind is wrapped in try/catch, so a failure prints the stack trace and leaves the rest of the row
 * unset.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.chatCommunicateListModel

class CommunicateListAdapter(dates: MutableList<chatCommunicateListModel.chatCommunicateModel>) : BaseQuickAdapter<chatCommunicateListModel.chatCommunicateModel, BaseViewHolder>(R.layout.communicate_list_item,dates)
{

    override fun convert(holder: BaseViewHolder, item: chatCommunicateListModel.chatCommunicateModel) {
        try{
            val rimg = holder.getView<RadiusImageView>(R.id.img)
            // A null or empty image shows the bundled tx drawable. Otherwise the image is loaded
            // and the view is switched to circle mode.
            if (item.image!="" && item.image!=null)
            {
                rimg.setCircle(true)
                rimg.loadImg(item.image)
            }else
            {
                rimg.loadImg(R.mipmap.tx)
            }
            holder.setText(2131299012,item.zpname)
            holder.setText(R.id.tv_expect,item.expect_pay)
            val gw = app.getGwTitle(item.workClass)
            // Maps the sex code: null becomes 保密 ("undisclosed"), "1" becomes 男 (male), "2"
            // becomes 女 (female). Any other value becomes an empty string, which leaves an empty
            // slot between two " | " separators.
            val sex = when(item.user_sex)
            {
                null->"保密"
                "1"->"男"
                "2"->"女"
                else->""
            }
            // A null or "0" work-year value both read as under one year (" | 1年以下工作经验"). A value
            // of "3" gives " | 3年工作经验". The leading separator is built in here, so the info line
            // adds none before it.
            val gj = if (item.work_year!=null && item.work_year!="0") " | "+item.work_year+"年工作经验" else " | 1年以下工作经验"
            // Example result: "name | title | 男 | 25岁 | 3年工作经验 | type". A null name or work type
            // is shown as 暂无.
            holder.setText(R.id.tv_info,
                (item.jobSeekersName?:"暂无")+" | "+gw+" | "+sex+" | "+item.user_age+"岁"+gj+" | "+(item.work_type?:"暂无")
            )
            // A null addTime prints 暂无 after the label instead of the word null.
            holder.setText(R.id.tv_communicate_time,"沟通时间:"+(item.addTime?:"暂无"))

        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

}
