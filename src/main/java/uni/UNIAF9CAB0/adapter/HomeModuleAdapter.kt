/*
 * Binds each FunctionBean to a home_module_item cell, with functionName as the label and
 * functionIcon as the image source.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel

/** The recruiter home's module grid: each module's icon and name. */
class HomeModuleAdapter(data: MutableList<HomeCustomFunctionMoreModel.FunctionBean>) :
    BaseQuickAdapter<HomeCustomFunctionMoreModel.FunctionBean, BaseViewHolder>(R.layout.home_module_item, data) {
    override fun convert(holder: BaseViewHolder, item: HomeCustomFunctionMoreModel.FunctionBean) {
        holder.setText(R.id.module_name, item.functionName)
        // loadImg runs only for a non-empty functionIcon, and pull_icon_bj is passed to it as the
        // second argument.
        if (item.functionIcon != "") holder.getView<ImageView>(R.id.module_icon).loadImg(item.functionIcon, R.mipmap.pull_icon_bj)
    }
}
