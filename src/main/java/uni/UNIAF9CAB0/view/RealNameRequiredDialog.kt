/*
 * Builds a new message dialog on each call. 去认证 runs onGo and then closes, and 取消 only closes.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import com.kongzue.dialogx.dialogs.MessageDialog

/** Tells a user without real-name certification to get it before publishing; 去认证 runs [onGo]. */
class RealNameRequiredDialog(private val activity: Activity, private val onGo: () -> Unit) {
    fun showDialog() {
        MessageDialog.build().setTitle("提示").setMessage("您还未进行实名认证，暂时不可以发布，请先进行实名认证。")
            .setOkButton("去认证") { _, _ -> onGo(); false }
            .setCancelButton("取消")
            .show()
    }
}
