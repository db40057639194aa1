/*
 * Lists the user's reports with time, details and a title chosen from the report type.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.MyReportListModel

class ReportComplaintListAdapter(list: MutableList<MyReportListModel.PageInfo.ReportItem>)
    : BaseQuickAdapter<MyReportListModel.PageInfo.ReportItem, BaseViewHolder>(R.layout.report_complaint_list_item, list) {
    override fun convert(holder: BaseViewHolder, item: MyReportListModel.PageInfo.ReportItem) {
        holder.setText(R.id.tv_time, item.addTime)

        holder.setText(R.id.tv_content,item.detailed)
        // Type "2" gives the information title and "3" the recruitment-content title; any other
        // value, including null, falls back to the app title.
        if(item.type == "2"){
            holder.setText(R.id.title,"信息")
        }else if(item.type == "3"){
            holder.setText(R.id.title,"招聘内容")
        }else{
            holder.setText(R.id.title,"应用")
        }


    }

}
