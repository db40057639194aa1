/*
 * Handles the outcome of the one-tap login pre-check. On success it dismisses the loading dialog
 * and, on the UI thread, replaces any registered auth page views with a dialog-sized auth UI
 * config that has a white status bar and white navigation bar. It then requests the login token
 * with a 5000 ms timeout. On failure it dismisses the dialog and branches on the "code" field
 * parsed from the returned JSON string.
 */
package uni.UNIAF9CAB0.activity

import com.kongzue.baseokhttp.util.JsonMap
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.view.UMAuthUIConfig
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.utils.AppScreenUtils

class OneLoginPreListener(private val step: OneLoginStep) : UMPreLoginResultListener {

    override fun onTokenSuccess(vendor: String) {
        step.activity.dismissLoadingDialog()
        step.activity.runOnUiThread {
            // Earlier XML and view registrations are removed first, so views from a previous
            // attempt do not carry over into the new auth page.
            step.activity.umVerifyHelper?.removeAuthRegisterXmlConfig()
            step.activity.umVerifyHelper?.removeAuthRegisterViewConfig()
            step.activity.umVerifyHelper?.setAuthUIConfig(
                UMAuthUIConfig.Builder()
                    .setStatusBarColor(step.activity.resources.getColor(R.color.white))
                    .setLightColor(true)//状态栏字体颜色
                    .setPrivacyState(false) //是否默认勾选
                    .setNavColor(step.activity.resources.getColor(R.color.white))
                    .setDialogWidth((AppScreenUtils.getDialogWidth(step.activity.mContext)))
                    .setDialogHeight((AppScreenUtils.getDialogHeight(step.activity.mContext)))
                    .create()
            )
            step.activity.umVerifyHelper?.getLoginToken(step.activity, 5000)
        }
    }

    override fun onTokenFailed(vendor: String, ret: String) {
        step.activity.dismissLoadingDialog()
        // ret is read as JSON, and only its "code" entry selects a branch.
        val jsonMap = JsonMap.parse(ret)
        when (jsonMap.getString("code")) {
            "600012" -> {


            }
            "600011", "600007", "600008", "600009", "600015", "600017" -> {
            }
            else -> {
            }
        }
    }
}
