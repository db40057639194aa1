/*
 * Lists districts as selectable chips and highlights the one whose code equals `mAreaCode`. The
 * highlight color and background depend on `app.userType`, while unselected chips look the same
 * for all users.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.SearchPositionModel

class SelectAreaAdapter(dates: MutableList<SearchPositionModel>)
// 第一个参数为布局；第二个参数为List
    : BaseQuickAdapter<SearchPositionModel, BaseViewHolder>(R.layout.sort_full_select_item, dates) {

    /**
     * The district code of the highlighted chip; while empty, only a district with an empty code
     * would match. After changing it, rows must be rebound to show the new selection.
     */
    var mAreaCode = ""

    override fun convert(holder: BaseViewHolder, item: SearchPositionModel) {
        try {
            val title = holder.getView<TextView>(R.id.title)
            val mMianRl = holder.getView<RelativeLayout>(R.id.item_view)
            title.text = item.district
            // With `userType` "1" the selected chip gets one color and background pair; any other
            // user type gets the other.
            if (item.districtCode == mAreaCode) {
                if (app.userType == "1") {
                    title.setTextColor(Color.parseColor("#FF0F76FF"))
                    mMianRl.setBackgroundResource(R.drawable.sor_qz_selected_shape)
                } else {
                    title.setTextColor(Color.parseColor("#FFFF4734"))
                    mMianRl.setBackgroundResource(R.drawable.sor_red_shape)
                }
            } else {
                mMianRl.setBackgroundResource(R.drawable.sor_jz_shape)
                title.setTextColor(Color.parseColor("#FF272727"))
            }
        } catch (e: Exception) {
            // A failure while binding is printed and swallowed, leaving the chip partly styled.
            e.printStackTrace()
            Log.e("syy", "syy====" + Unit)
            e.printStackTrace()
        }
    }

}
