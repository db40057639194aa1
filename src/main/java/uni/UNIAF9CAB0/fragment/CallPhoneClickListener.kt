/*
 * Handles a click that places a call to the fragment's customPhone. If CALL_PHONE is already
 * granted, it calls at once. Otherwise PermissionManagerCallUtils.isRequestPermission(4) picks one
 * of two dialogs: one explains the need and starts a runtime request through XXPermissions, the
 * other sends the user to the system permission settings. A denied request is recorded under the
 * same key 4 and shows a toast.
 */
package uni.UNIAF9CAB0.fragment

import android.Manifest
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.wsg.base.ext.showToast
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils

/**
 * Implementing the (View) -> Unit function type lets an instance be used directly as a click
 * lambda, and the fragment supplies the context, the phone number and callPhone.
 */
internal class CallPhoneClickListener(private val fragment: woFragmentQz) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val permission = listOf(Manifest.permission.CALL_PHONE); // 电话权限
        if (XXPermissions.isGranted(fragment.mContext, permission)) {
            fragment.callPhone(fragment.customPhone)
        } else {
            // The branch depends on isRequestPermission(4): true offers the in-app runtime request
            // below, and false skips straight to the settings dialog in the else branch.
            if (PermissionManagerCallUtils.isRequestPermission(4)) {
                MessageDialog.build()
                    .setTitle("电话权限")
                    .setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                    .setOkButton(
                        "确定"
                    ) { dialog, v ->
                       XXPermissions.with(fragment)
                            // 申请单个权限
                            .permission(Permission.CALL_PHONE)
                            // 设置权限请求拦截器（局部设置）
                            .interceptor(PermissionInterceptor())
                            .interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {
                                // all is true only when every requested permission was granted,
                                // and only one is requested, so the call goes ahead only if
                                // CALL_PHONE was accepted.
                                override fun onGranted(permissions: List<String>, all: Boolean) {
                                   if (all)
                                       fragment. callPhone(fragment.customPhone)
                                }

                                override fun onDenied(
                                    permissions: List<String>,
                                    never: Boolean
                                ) {
                                   fragment. showToast("请打开电话权限")
                                    // The denial is stored under key 4, the same key read by
                                    // isRequestPermission above.
                                    PermissionManagerCallUtils.setDenyCallPermission(4)
                                    // never is true when the denial is permanent, so the system
                                    // will not show the request prompt again and only the settings
                                    // page can grant it.
                                    if (never) {
                                        MessageDialog.build()
                                            .setTitle("电话权限")
                                            .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                                            .setCancelable(false)
                                            .setOkButton("去打开"
                                            ) { dialog, v ->
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.startPermissionActivity(
                                                   fragment. mContext,
                                                    permissions
                                                )
                                                // Returning false from a DialogX button callback
                                                // lets the dialog close after the click.
                                                false
                                            }
                                            .show()
                                    }
                                }
                            })
                        // Returning false closes the explanation dialog once the request has been
                        // started.
                        false
            }
                    .setCancelButton(
                        "取消"
                    ) { dialog, v -> false }
                    .show()
            } else {
                MessageDialog.build()
                    .setTitle("电话权限")
                    .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                    .setCancelable(false)
                    .setOkButton("去打开") { dialog, v ->
                        XXPermissions.startPermissionActivity(fragment, permission)
                        // Returning false closes the dialog after the settings page is opened.
                        false
                    }
                    .show()
            }
        }
    }

}
