package uni.UNIAF9CAB0.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.visible
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Torder

/**
 * Binds Torder applicants into single_item2 rows: name, rating, update time, distance, status
 * name, avatar and a sex icon. Every action image is hidden first. tradeStatus then decides which
 * of qx_txt and qr_txt reappear and which icon each shows. share, view_txt and uw_sc are never
 * shown here.
 */
class applyLIstAdapter(dates: MutableList<Torder>) : BaseQuickAdapter<Torder, BaseViewHolder>(R.layout.single_item2, dates) {
    override fun convert(holder: BaseViewHolder, item: Torder) {
        holder.setText(R.id.user_name,item.receiverName)
        // A null jobScore shows as an empty rating (0).
        holder.getView<RatingBar>(R.id.rating_bar).rating = item.jobScore?:0f
        holder.setText(R.id.user_time_hint,item.operationUpdateTime)

        holder.setVisible(R.id.share,false)
        holder.setText(R.id.user_num,"距您${item.distance}公里")
        holder.setText(R.id.user_mony,item.statusName)

        val head:RadiusImageView = holder.getView(R.id.user_icon)
        val sex:ImageView = holder.getView(R.id.user_sex_img)

        // A null portrait is passed as "" so that loadImg falls back to jl_user_icon.
        head.loadImg(item.headPortrait ?: "", R.mipmap.jl_user_icon, 0, true)

        // Any non-null sex value other than "1" gets nv_icon; only a null value hides the icon.
        if(item.receiverSex != null){
            sex.visible()
            sex.setImageResource(if (item.receiverSex == "1") R.mipmap.nan_icon else R.mipmap.nv_icon)
        }else{
            sex.gone()
        }

        val qx:ImageView = holder.getView(R.id.qx_txt)
        val qr:ImageView = holder.getView(R.id.qr_txt)
        // Resetting all four action views to gone first means a reused row never keeps buttons
        // from its previous item.
        holder.setGone(R.id.qr_txt,true)
        holder.setGone(R.id.view_txt,true)
        holder.setGone(R.id.qx_txt,true)
        holder.setGone(R.id.uw_sc,true)


        // "10" shows both the bm_jj_icon and bm_ty_icon buttons. "11" and "12" show only qx_txt,
        // with bm_sc_icon or bm_ck_icon. Any other status leaves every action hidden.
        when (item.tradeStatus) {
            "10" -> {
                holder.setGone(R.id.qr_txt, false)
                holder.setGone(R.id.qx_txt, false)
                qx.setImageResource(R.mipmap.bm_jj_icon)
                qr.setImageResource(R.mipmap.bm_ty_icon)
            }
            "11" -> {
                holder.setGone(R.id.qr_txt, true)
                holder.setGone(R.id.qx_txt, false)
                qx.setImageResource(R.mipmap.bm_sc_icon)
            }
            "12" -> {
                holder.setGone(R.id.qr_txt, true)
                holder.setGone(R.id.qx_txt, false)
                qx.setImageResource(R.mipmap.bm_ck_icon)
            }
        }
    }
}
