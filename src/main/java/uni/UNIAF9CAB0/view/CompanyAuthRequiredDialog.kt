/*
 * Each showDialog builds a fresh dialog. Only confirming calls back, and the dialog then closes
 * because its listener returns false.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import com.kongzue.dialogx.dialogs.MessageDialog

/** Tells a recruiter without company certification to get it before publishing; 去认证 runs [onGo]. */
class CompanyAuthRequiredDialog(private val activity: Activity, private val onGo: () -> Unit) {
    fun showDialog() {
        MessageDialog.build().setTitle("提示").setMessage("您还未完成企业认证，暂时不可以发布招工，请先进行企业认证。")
            .setOkButton("去认证") { _, _ -> onGo(); false }
            .setCancelButton("取消")
            .show()
    }
}
