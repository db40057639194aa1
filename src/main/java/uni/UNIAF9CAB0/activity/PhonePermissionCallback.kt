/*
 * Records in shared preferences that the phone-state permission was asked for, whether it was
 * granted or denied, so later checks can see it was already requested; only a grant goes on into
 * the activity's one-tap login.
 */
package uni.UNIAF9CAB0.activity

import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.OnPermissionCallback

class PhonePermissionCallback(val listener: PhonePermissionDialogListener) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        SPUtils.getInstance().put("is_first_phone_permission", true)
        listener.activity.oneLogin()
    }


    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        SPUtils.getInstance().put("is_first_phone_permission", true)

    }

}
