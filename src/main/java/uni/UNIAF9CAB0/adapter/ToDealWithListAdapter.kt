/*
 * Binds a to-deal-with row from a Page item. It shows the avatar, user name, position name, the
 * order-taking time, and one info line of sex, age, city and work years joined by " | ". Null or
 * unknown values get fallback text instead of hiding a view. The whole bind sits in a try block
 * that prints any exception.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ToDealWithResponseModel

class ToDealWithListAdapter(dates: MutableList<ToDealWithResponseModel.Page>) :
    BaseQuickAdapter<ToDealWithResponseModel.Page,BaseViewHolder>(R.layout.to_deal_with_list_item,dates){
    override fun convert(
        holder: BaseViewHolder,
        item: ToDealWithResponseModel.Page
    ) {
        try {
            val img_logo = holder.getView<RadiusImageView>(R.id.img_logo)
            // An empty or null head portrait loads the default tx image. Only the other branch
            // sets isCircle.
            if(item.userHeadPortrait != "" && item.userHeadPortrait != null){
                img_logo.isCircle = true
                loadImg(img_logo,item.userHeadPortrait)
            }else{
                loadImg(img_logo,R.mipmap.tx)
            }
            holder.setText(R.id.tv_username,item.userName)
            holder.setText(R.id.tv_work_type,item.positionName)
            holder.setText(R.id.tv_order_taking_time,"接单时间:"+item.addTime)
            // "1" gives 男, "2" gives 女, and anything else, null included, gives 保密.
            val sex = if(item.sex == "1") "男" else if(item.sex == "2") "女" else "保密"
            val age = if(item.age != null) item.age+"岁" else "暂无"
            val city = item.city
            var workYear = "暂无"
            // A null workYears stays "暂无", "0" becomes "1年以下工作", and "3" becomes "3年工作".
            if(item.workYears != null){
                workYear = if(item.workYears == "0") "1年以下工作"
                else item.workYears+"年工作"
            }
            // For example, sex "2", age "25", a null city and workYears "0" give "女 | 25岁 | 暂无 |
            // 1年以下工作".
            holder.setText(R.id.tv_info,sex.plus(" | ").plus(age).plus(" | ").plus(city ?: "暂无").plus(" | ").plus(workYear))
        }catch (c: Exception){ c.printStackTrace() }
    }
}
