/*
 * Handles the confirm button of the phone-permission message dialog by requesting READ_PHONE_STATE
 * through the permission interceptor, with PhonePermissionCallback handling the result and
 * reaching the activity through this listener.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import uni.UNIAF9CAB0.utils.PermissionInterceptor

class PhonePermissionDialogListener(val activity: loginActivity) :
    OnDialogButtonClickListener<MessageDialog> {

    override fun onClick(baseDialog: MessageDialog, v: View): Boolean {

        XXPermissions.with(activity)
            .permission(
                "android.permission.READ_PHONE_STATE"
            )
            .interceptor(PermissionInterceptor())
            .request(PhonePermissionCallback(this))

        // Returning false does not hold the dialog open, so it can close while the permission
        // request proceeds.
        return false
    }

}
