/*
 * Opens the assign-user screen for a result through ActivityMessenger and hands over the
 * activity's current datas list as the "datas" extra.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View
import com.wsg.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.activity.pushWork.AssignUserActivity

/**
 * Click handler that passes activity.datas under the "datas" key; nothing is done with the
 * returned result.
 */
class FullTimeAssignUserClickListener(val activity: pullActivity) : (View) -> Unit{
    override fun invoke(it: View) {
        // 打开指定用户页面并等待返回结果
        ActivityMessenger.startActivityForResult<AssignUserActivity>(activity, "datas" to activity.datas) {
        }
    }
}
