/*
 * Handles the OK button of a notification-permission dialog. It dismisses the dialog and requests
 * "android.permission.NOTIFICATION_SERVICE" through XXPermissions with PermissionInterceptor. When
 * granted, it runs the real-name check with "6" and recruitId, then viewModel.nowOrder. When
 * denied, it only shows a toast, so no order is placed.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.wsg.base.ext.showToast
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.utils.PermissionInterceptor

/**
 * Check Notification Click Listener
 *
 */
class CheckNotificationClickListener(private val activity: QzGwCustomDetailActivity) : OnDialogButtonClickListener<MessageDialog> {

    override fun onClick(dialog: MessageDialog, view: View): Boolean {
        dialog.dismiss()
        XXPermissions.with(activity).permission("android.permission.NOTIFICATION_SERVICE").interceptor(PermissionInterceptor()).request(object : OnPermissionCallback {
            override fun onGranted(
                permissions: MutableList<String>,
                all: Boolean
            ) {
                // onGranted ignores the all flag, so even a partial grant reaches the real-name
                // check.
                IsCardQzVipNameMember.isUserRealName(activity, "6", activity.recruitId) {
                    activity.viewModel.nowOrder(activity.recruitId)
                }
            }

            override fun onDenied(permissions: MutableList<String>,
                                  never: Boolean) {
                showToast("拒绝后接受不到通知信息")
            }
        })
        return false
    }
}
