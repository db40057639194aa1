/*
 * Turns each position-list response into the two-column popup. Errors raise a toast, loading does
 * nothing, and success parses the payload into typeModel items. activity.popupView is the shared
 * state: while it is null, the next success creates the popup with both pick callbacks attached.
 * Once it exists, responses go only to setRightList.
 */
package uni.UNIAF9CAB0.activity.old

import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.wsg.base.ext.jsonToList
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.labelButtonPopupView

/**
 * Builds the position popup once. Later results only replace its right-hand list.
 */
class PositionListObserver<T>(val activity: pullActivity) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            //网络返回错误
            is VmState.Error -> {
                // An empty errorMsg is skipped, so no blank toast appears.
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
            }
            //页面开始加载时
            is VmState.Loading -> {
            }
            //网络返回成功
            is VmState.Success<*> -> {
                // The success data is re-read as a JSON string into typeModel items.
                val rightList = value.data.toString().jsonToList<typeModel>(typeModel::class.java)
                // The callbacks are built with this first rightList, and the popup keeps them.
                // Their rightList field therefore always holds the first response, even after
                // later updates.
                if (activity.popupView == null) {
                    // The left list is taken from activity.letList when the popup is first built.
                    activity.popupView = XPopup.Builder(activity.mContext)
                            .asCustom(labelButtonPopupView(activity.mContext, activity.letList, rightList,
                                    PositionCategoryPickCallback(rightList, this),
                                    PositionPickCallback(rightList, this))) as labelButtonPopupView
                } else {
                    // setRightList updates the existing popup, leaving its left list and callbacks
                    // as they were first built.
                    activity.popupView?.setRightList(rightList)
                }

            }
        }
    }
}
