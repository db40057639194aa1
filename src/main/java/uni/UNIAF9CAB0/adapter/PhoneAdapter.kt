/*
 * Binds phone contacts to phone_item rows, showing the sort letter, the name, a one-character name
 * badge and the phone number.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BeanPhoneDto

class PhoneAdapter(datas:List<BeanPhoneDto>):
BaseQuickAdapter<BeanPhoneDto,BaseViewHolder>(R.layout.phone_item,datas){
    override fun convert(holder: BaseViewHolder, item: BeanPhoneDto) {
        holder.setText(R.id.tv_catagory,item.sortLetters)
        holder.setText(R.id.tv_name,item.name)
        // The badge shows the name's first character, and an empty name shows "Z"; the safe call
        // passes a null name through as null.
        holder.setText(R.id.tv_name_sx,if(item.name != ""){item.name?.substring(0,1)}else{"Z"})
        holder.setText(R.id.tv_phone,item.telPhone)
    }
}
