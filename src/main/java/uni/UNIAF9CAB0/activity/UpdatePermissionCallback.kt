/*
 * Acts on the permission result for an app update. On a grant it starts MyUpdateUtil with the
 * fixed download address and the version details from code. On a denial it shows a dialog that
 * cannot be cancelled and points the user to the system permission screen.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.appCode
import uni.UNIAF9CAB0.utils.MyUpdateUtil

class UpdatePermissionCallback(
    private val code: appCode?,
    private val observer: CheckUpdateObserver
) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // When code or its version is null, the fallback label is shown in place of the version;
        // versionContent may be passed as null.
        MyUpdateUtil(observer.activity.mContext).start("https://downloads.example/app.apk",
            code?.version ?: "新版本",code?.versionContent, app.userType, "下载", "取消","",true)
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        MessageDialog.build()
            .setTitle("更新应用权限")
            .setMessage("如果将更新应用权限，禁止后将无法自动更新安装最新的app")
            .setCancelable(false)
            .setOkButton("去打开", object : OnDialogButtonClickListener<MessageDialog?> {
                override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                    // Opens the settings page for exactly the permissions that were denied;
                    // returning false then closes the dialog.
                    XXPermissions.startPermissionActivity(observer.activity, permissions)
                    return false
                }
            }).show()
    }
}
