/*
 * Binds one chat-communication record per row of the communicate_gw_list_item layout. convert
 * fills in the job name, company, expected pay, a job summary line, an avatar, the recruiter line
 * and the update time from a chatCommunicateQzModel. All of this runs inside one try block. An
 * exception stops binding the row part way and prints the stack trace, and the views not yet set
 * keep whatever the holder showed before.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.chatCommunicateQzListModel

class CommunicateGwListAdapter(dates: MutableList<chatCommunicateQzListModel.chatCommunicateQzModel>) : BaseQuickAdapter<chatCommunicateQzListModel.chatCommunicateQzModel, BaseViewHolder>(R.layout.communicate_gw_list_item,dates)
{

    override fun convert(holder: BaseViewHolder, item: chatCommunicateQzListModel.chatCommunicateQzModel) {
        try{
            holder.setText(2131298612,item.zpname)
            holder.setText(R.id.tv_gs_name,item.qyname)
            holder.setText(R.id.tv_expect,item.expect_pay)
            // The summary joins the app.getGwTitle result, the work type and the city with " | ".
            // A null work type or city prints 暂无 ("none yet"), e.g. "title | 暂无 | 暂无".
            holder.setText(R.id.tv_info,app.getGwTitle(item.workClass)+" | "+(item.work_type?:"暂无")+" | "+(item.city?:"暂无"))
            val rimg = holder.getView<RadiusImageView>(R.id.img)
            // A null or empty image falls back to the bundled tx drawable. Only a non-empty path
            // is loaded, drawn as a circle.
            if (item.image!="" && item.image!=null)
            {
                rimg.setCircle(true)
                rimg.loadImg(item.image)
            }else
            {
                rimg.loadImg(R.mipmap.tx)
            }
            // The work field is added after a "·" only when it is non-null. Name A with work B
            // shows "A·B", and with no work it shows just "A".
            holder.setText(R.id.tv_zp_name,item.recruitersName+(if (item.work!=null) "·"+item.work!! else ""))
            holder.setText(R.id.tv_send_time,"更新时间："+item.addTime)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

}
