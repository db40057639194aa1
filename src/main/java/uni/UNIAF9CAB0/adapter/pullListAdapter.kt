/*
 * Binds a posted job to pull_item in two steps: text fields and counters go in first, then three
 * string flags from the model decide whether the open_down control, the urgent badge and the top
 * marker are visible.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone
import com.wsg.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.pullListModel

class pullListAdapter(dates: MutableList<pullListModel>) :
    BaseQuickAdapter<pullListModel, BaseViewHolder>(R.layout.pull_item, dates) {
    override fun convert(helper: BaseViewHolder, item: pullListModel) {
        helper.setText(R.id.title, item.recruitTitle)
        // recruitTime is followed by "小时" and then directly by recruitCount with "人", with no
        // separator between the two.
        helper.setText(
            R.id.tip_name,
            item.positionName + "｜" + item.recruitKnot + " | " + item.recruitTime + "小时" + item.recruitCount + "人"
        )
        helper.setText(R.id.price,item.price)
        helper.setText(R.id.address,"${item.enterpriseName} | 联系人:${item.recruitContact}")
        helper.setText(R.id.pull_collect,item.collect.toString())
        helper.setText(R.id.pull_view,item.view.toString())
        helper.setText(R.id.up_button,item.buttonHint)

        //设置上架
        if (item.auditStruts !="1"){
            // Only an auditStruts of exactly "1" shows open_down; null or any other value hides
            // it.
            helper.getView<View>(R.id.open_down).gone()
        }else{
            helper.getView<View>(R.id.open_down).visible()
        }
        //是否加急
        if (item.isUrgent =="1"){
            // Only an isUrgent of exactly "1" shows the badge.
            helper.getView<RelativeLayout>(R.id.j_view).visible()
        }else{
            helper.getView<RelativeLayout>(R.id.j_view).gone()
        }
        //判断是否是置顶职位
        if (item.recruitTop != "0"){
            // This check is inverted compared with the others: any recruitTop other than "0",
            // including null, shows d_icon.
            helper.getView<RelativeLayout>(R.id.d_icon).visible()
        }else{
            helper.getView<RelativeLayout>(R.id.d_icon).gone()
        }
    }
}
