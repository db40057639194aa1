/*
 * When the dialog button is tapped, asks for READ_PHONE_STATE through XXPermissions with a
 * PermissionInterceptor, and hands the result to OneLoginPermissionCallback.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import uni.UNIAF9CAB0.utils.PermissionInterceptor

class OneLoginCheckListener(val activity: MainActivity) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
        XXPermissions.with(activity)
            .permission("android.permission.READ_PHONE_STATE")
            .interceptor(PermissionInterceptor())
            .request(OneLoginPermissionCallback(this))
        // In DialogX, returning false lets the dialog close after the tap.
        return false
    }
}
