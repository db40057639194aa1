/*
 * Gates a job seeker's action on real-name certification by asking the server for the current user
 * on every call. The request runs in the activity's lifecycle scope, so it ends with the screen. A
 * failed request, a non-200 reply and an uncertified user each end differently, and only a
 * certified user reaches the caller's action.
 */
package uni.UNIAF9CAB0.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.kongzue.dialogx.dialogs.MessageDialog
import com.wsg.base.entity.BaseData
import com.wsg.base.ext.showToast
import kotlinx.coroutines.launch
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.model.woUserModel

object IsCardQzVipNameMember {
    /**
     * Runs [onPass] once the job seeker's real name is certified (user_autonym 2, asked of the
     * server each time); otherwise offers the certification page. [type] names the action ("3"
     * chat, "4" a resume, "5" a call, "6" an order, "7" a sign-up) on the job [recruitId].
     */
    fun isUserRealName(activity: FragmentActivity, type: String, recruitId: String, onPass: () -> Unit) {
        activity.lifecycleScope.launch {
            // runCatching turns any thrown network or parsing error into null, so the when below
            // needs only one case for no reply at all.
            val reply = runCatching { RxHttp.get(api.getUser).toClass<BaseData<woUserModel>>().await() }.getOrNull()
            when {
                reply == null -> showToast("网络连接失败，请稍后重试")
                reply.code != 200 -> showToast(reply.msg)
                // A reply with no data falls through to the certification dialog, like any
                // user_autonym other than 2.
                reply.data?.user_autonym == 2 -> onPass()
                else -> MessageDialog.build().setTitle("实名认证").setMessage("请先完成实名认证后再操作")
                    .setOkButton("去认证") { _, _ ->
                        activity.startActivity(Intent(activity, nikeNameCertificationActivity::class.java))
                        // Returning false lets the dialog close once the certification page is
                        // opened.
                        false
                    }
                    .setCancelButton("取消")
                    .show()
            }
        }
    }
}
