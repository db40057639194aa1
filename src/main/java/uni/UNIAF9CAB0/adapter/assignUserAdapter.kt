/*
 * Lists assignable tUser entries as "name(masked phone)" in assign_user_item rows.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.tUser

class assignUserAdapter(dates: MutableList<tUser>) : BaseQuickAdapter<tUser, BaseViewHolder>(R.layout.assign_user_item, dates) {
    override fun convert(holder: BaseViewHolder, item: tUser) {
        val phoneNumber = item.phone
        var phone:String = ""
        // Numbers longer than 7 characters keep the first 3 and everything from index 7:
        // "13812345678" becomes "138****5678". Shorter or missing numbers give empty parentheses.
        if (!phoneNumber.isNullOrEmpty() && phoneNumber.length > 7) {
             phone = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length)
        }
        // A missing (empty) name shows 暂无.
        holder.setText(R.id.user,"${item.name.ifEmpty { "暂无" }}(${phone})")
    }
}
