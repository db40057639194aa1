/*
 * Binds one applicant order (Torder) per row inside a recruitment card: a wage label, a status
 * background, the distance, the avatar, a sex icon, a numbered name, the age, a rating, the latest
 * update time and one or two action images. tradeStatus drives three separate choices: the
 * background, the wage label and the action images. A new status therefore needs a branch in both
 * when blocks. Rows are numbered from the holder's layout position. WaitDetailListAdapter creates
 * this adapter and handles clicks on img_right, img_left and roundedImageView.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.WaitDetailModel

class WaitDetailItemListAdapter(dates: MutableList<WaitDetailModel.WaitItemBean.Torder>): BaseQuickAdapter<WaitDetailModel.WaitItemBean.Torder, BaseViewHolder>(
    R.layout.wait_detail_item_list_item, dates) {
    override fun convert(holder: BaseViewHolder, item: WaitDetailModel.WaitItemBean.Torder) {
        try {
            // The prepaid label is the default; status "5" rewrites it as paid and status "10"
            // hides it.
            holder.setText(R.id.tv_absolutely_baozhu,"预付工资：${item.actualAmount}元")
            // It is made visible again on every bind because a recycled row may have been hidden
            // by status "10".
            holder.setVisible(R.id.tv_absolutely_baozhu,true)
            // A tradeStatus with no branch leaves the background from the layout or from the
            // previous bind.
            when (item.tradeStatus) {
                "1" -> {
                    holder.setBackgroundResource(R.id.rr_wait_bg,R.mipmap.wait_bg_yjd)
                }
                "2" -> {
                    holder.setBackgroundResource(R.id.rr_wait_bg,R.mipmap.wait_bg_ydd)
                }
                "3" -> {
                    holder.setBackgroundResource(R.id.rr_wait_bg,R.mipmap.wait_bg_gzz)
                }
                "4" -> {
                    holder.setBackgroundResource(R.id.rr_wait_bg,R.mipmap.wait_bg_djs)
                }
                "5" -> {
                    holder.setText(R.id.tv_absolutely_baozhu,"已付工资：${item.actualAmount}元")
                    holder.setBackgroundResource(R.id.rr_wait_bg,R.mipmap.wait_bg_dpl)
                }
                "10" -> {
                    holder.setBackgroundResource(R.id.rr_wait_bg,R.mipmap.wait_bg_ybm)
                    holder.setVisible(R.id.tv_absolutely_baozhu,false)
                }
            }
            holder.setText(R.id.tv_distince,"距您${item.distance}公里")

            val imgHead : RadiusImageView = holder.getView(R.id.roundedImageView)
            imgHead.loadImg(item.headPortrait,R.mipmap.jl_user_icon,0,true)

            // A null receiverSex removes the icon; "1" shows one icon and any other non-null value
            // shows the other.
            if (item.receiverSex != null){
                holder.setGone(R.id.img_sex,false)
                if (item.receiverSex == "1"){
                    holder.setImageResource(R.id.img_sex,R.mipmap.nan_icon)
                }else{
                    holder.setImageResource(R.id.img_sex,R.mipmap.nv_icon)
                }
            }else{
                holder.setGone(R.id.img_sex,true)
            }

            // Numbers are one-based and padded to two digits: position 0 gives "01·name" and
            // position 9 gives "10·name".
            val number = holder.layoutPosition+1
            if (number < 10){
                holder.setText(R.id.tv_user_name,"0"+number+"·"+item.receiverName)
            }else{
                holder.setText(R.id.tv_user_name,number.toString()+"·"+item.receiverName)
            }
            // A null age shows the placeholder text instead of a number.
            if (item.receiverAge != null){
                holder.setText(R.id.tv_age,item.receiverAge.toString()+"岁")
            }else{
                holder.setText(R.id.tv_age,"保密")
            }
            val ratingBarCustom : RatingBar = holder.getView(R.id.rating)

            ratingBarCustom.setRating(item.score)
            holder.setText(R.id.tv_new_time,"最新时间："+item.operationUpdateTime)

            // img_left is hidden first and only statuses "4", "5" and "10" show it again, so a
            // recycled row does not keep a stale left button.
            holder.setGone(R.id.img_left,true)

            when (item.tradeStatus) {
                "1" -> {
                    holder.setImageResource(R.id.img_right,R.mipmap.wait_cancel)
                }
                "2" -> {
                    holder.setImageResource(R.id.img_right,R.mipmap.wait_cancel)
                }
                "3" -> {
                    holder.setImageResource(R.id.img_right,R.mipmap.wait_kfjl)
                }
                "4" -> {
                    holder.setVisible(R.id.img_left,true)
                    holder.setImageResource(R.id.img_left,R.mipmap.wait_kfjl)
                    holder.setImageResource(R.id.img_right,R.mipmap.wait_ljjs)
                }
                "5" -> {
                    holder.setVisible(R.id.img_left,true)
                    holder.setImageResource(R.id.img_left,R.mipmap.wait_kfjl)
                    holder.setImageResource(R.id.img_right,R.mipmap.wait_ljpj)
                }
                "10" -> {
                    holder.setVisible(R.id.img_left,true)
                    holder.setImageResource(R.id.img_left,R.mipmap.wait_bm_refuse)
                    holder.setImageResource(R.id.img_right,R.mipmap.wait_bm_agree)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
