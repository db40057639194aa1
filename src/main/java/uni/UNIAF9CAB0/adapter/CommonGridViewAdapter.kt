package uni.UNIAF9CAB0.adapter

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.dp2px
import com.wsg.base.ext.widthAndHeight
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.itemModel

class CommonGridViewAdapter(dates:MutableList<itemModel>) :

    BaseQuickAdapter<itemModel, BaseViewHolder>(R.layout.grid_rv_item, dates){
    override fun convert(holder: BaseViewHolder, item: itemModel) {
       try {
           // The cell width is one quarter of the screen after 24dp is taken off. For example, a
           // 1080px screen at 3x density gives (1080 − 72) / 4 = 252px.
           holder.getView<View>(R.id.item_view).widthAndHeight((ScreenUtils.getScreenWidth() - 24f.dp2px()) / 4,ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.setText(R.id.title, item.title)
            holder.setImageResource(R.id.img, item.image)
        }catch (e:Exception){
           e.printStackTrace()
       }
    }

}
