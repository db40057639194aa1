/*
 * Each call builds a new dialog. 取消 just closes it, while 查看 calls onGo and then closes because
 * its listener returns false.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import com.kongzue.dialogx.dialogs.MessageDialog

/** Tells a recruiter that their company certification is still being reviewed; 查看 runs [onGo]. */
class CompanyAuthReviewingDialog(private val activity: Activity, private val onGo: () -> Unit) {
    fun showDialog() {
        MessageDialog.build().setTitle("提示").setMessage("您的企业认证正在审核中，审核通过后即可发布招工。")
            .setOkButton("查看") { _, _ -> onGo(); false }
            .setCancelButton("取消")
            .show()
    }
}
