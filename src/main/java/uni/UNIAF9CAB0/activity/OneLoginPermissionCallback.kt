/*
 * Handles the phone-state permission result: the same preference flag is stored whether the
 * permission is granted or denied. Only a grant goes on to call oneLogin on the activity.
 */
package uni.UNIAF9CAB0.activity

import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.OnPermissionCallback

class OneLoginPermissionCallback(private val listener: OneLoginCheckListener) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        SPUtils.getInstance().put("is_first_phone_permission", true)
        listener.activity.oneLogin()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        SPUtils.getInstance().put("is_first_phone_permission", true)
    }
}
