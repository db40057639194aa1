/*
 * Shows résumé education entries in `profession_item`. The numeric education code is turned into a
 * label through a fixed local table of seven levels.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.EducationalModel
import uni.UNIAF9CAB0.model.dialogItemModel

class ResumeProfessionAdapter(data: MutableList<EducationalModel>) :
    BaseQuickAdapter<EducationalModel, BaseViewHolder>(R.layout.profession_item, data) {
    /**
     * Maps education codes 1 through 7 to level labels, ordered from junior-high-or-below up to
     * doctorate.
     */
    private val mlist = ArrayList<dialogItemModel>().apply {
        this.add(dialogItemModel("初中及以下", 1, true))
        this.add(dialogItemModel("中专/中技", 2))
        this.add(dialogItemModel("高中", 3))
        this.add(dialogItemModel("大专", 4))
        this.add(dialogItemModel("本科", 5))
        this.add(dialogItemModel("硕士", 6))
        this.add(dialogItemModel("博士", 7))
    }

    override fun convert(holder: BaseViewHolder, item: EducationalModel) {
        holder.setText(R.id.title, item.school_name)
        holder.setText(R.id.content, "${item.start_time} -- ${item.end_time}")
        var edu=""
        // Scans the whole table; a null or unknown code leaves `edu` empty, so the row reads " |
        // major". For example, code 5 shows the bachelor label.
        mlist.forEach {
             if(item.education!=null && item.education==it.index){
                 edu=it.title
             }
        }
        holder.setText(R.id.d_content, "${edu} | ${item.major}")

    }


}
