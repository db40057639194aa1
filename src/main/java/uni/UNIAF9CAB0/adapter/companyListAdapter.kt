/*
 * Fills one company_list_item row per companyUserPage, showing its time as the title, a summary
 * line and its price.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.companyUserPage

class companyListAdapter(datas: MutableList<companyUserPage>) : BaseQuickAdapter<companyUserPage, BaseViewHolder>(R.layout.company_list_item,datas){
    override fun convert(holder: BaseViewHolder, item: companyUserPage) {
        // The summary joins typeName, settlement and number with two spaces and appends 人, e.g. A,
        // B and 3 give "A  B  3人".
        holder.setText(R.id.title,item.time)
            .setText(R.id.number,item.typeName + "  " +  item.settlement + "  " + item.number + "人")
            .setText(R.id.jg,item.price)
    }

}
