/*
 * Handles the user-info response for the pull screen. It records the two certification states,
 * caches the nickname and phone in preferences, fills the et_name2 label, and decides whether to
 * raise the real-name prompt. isShowCertification is the shared gate: this observer sets it before
 * showing the prompt, and RealNameOkListener and RealNameBackListener reset it. When isClose is
 * true the dialog is not shown, but the flag is still set, so a suppressed prompt also counts as
 * shown.
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.kongzue.dialogx.dialogs.MessageDialog
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R

/**
 * Observes the user-info request and shows the real-name prompt at most once while
 * isShowCertification stays true.
 */
class UserInfoObserver<T>(val activity: pullActivity) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            //网络返回错误
            is VmState.Error -> {
                // An empty error message produces no toast.
                if (value.error.errorMsg != "") {
                    showToast(value.error.errorMsg)
                }
            }
            //页面开始加载时
            is VmState.Loading -> {
            }
            //网络返回成功
            is VmState.Success<*> -> {
                // Only a Gson object result is handled; any other payload type is ignored.
                if (value.data is LinkedTreeMap<*, *>) {
                    val data = value.data as Map<String, Any?>
                    // A missing key becomes the string "null". Gson stores JSON numbers as Double,
                    // so a value of 2 reads as "2.0".
                    activity.userCertification = data["user_autonym"].toString()
                    activity.companyCertification = data["user_enterprise_state"].toString()
                    // The value is written to SPUtils first, so the label below shows the stored
                    // values, defaulting to "新用户".
                    SPUtils.getInstance().put("nick_name", data["nick_name"] as String? ?: "新用户")
                    // The phone uses toString, so a missing phone is cached as the text "null".
                    SPUtils.getInstance().put("user_phone", data["user_phone"].toString())
                    val tvNickName = activity.findViewById<TextView>(R.id.et_name2)
                    // Example: with no nick_name and user_phone P, the label reads "新用户/P".
                    tvNickName.setText(SPUtils.getInstance().getString("nick_name", "新用户") + "/" + SPUtils.getInstance().getString("user_phone"))
                    //如果已经是实名认证用户则不做处理，如果没有弹出过对话框则弹出一次
                    if (activity.userCertification != "2.0" && !activity.isShowCertification) {
                        activity.isShowCertification = true
                        // The flag is already set at this point, so with isClose true the prompt
                        // counts as shown without appearing.
                        if (!activity.isClose) {
                            MessageDialog.build()
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage("尊敬的用户您好：由于您还未进行实名认证，暂时不可以进行发布，请您先进行实名验证后再进行发布。")
                                    .setOkButton("前往实名认证", RealNameOkListener(this))
                                    .setOnBackPressedListener(RealNameBackListener(this))
                                    .show()
                        }
                    }
                }
            }
        }
    }
}
