/*
 * Handles a call tap for woFragmentZp2. When CALL_PHONE is held, it calls zp.customPhone.
 * Otherwise it leads the user to the permission. If PermissionManagerCallUtils still allows a
 * request under key 4, a rationale dialog leads to an XXPermissions request through
 * PermissionInterceptor. A denial records key 4, shows a toast, and on a permanent denial offers
 * the settings page. If no request is allowed, a dialog leads straight to settings. Being a (View)
 * -> Unit, an instance fits wherever a click lambda is expected.
 */
package uni.UNIAF9CAB0.fragment

import android.Manifest
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.wsg.base.ext.showToast
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils

/**
 * Keeps the fragment itself, so zp.customPhone is read at tap time, not when the listener is
 * built.
 */
internal class ZpCallPhoneClickListener(private val zp: woFragmentZp2) : (View) -> Unit {
    override fun invoke(view: View) {
        var requestPermissionList = listOf(Manifest.permission.CALL_PHONE)
        // If CALL_PHONE is already granted, the call goes through with no prompt.
        if (XXPermissions.isGranted(zp.mContext, requestPermissionList)) {
            zp.callPhone(zp.customPhone)
        }else{
            // Key 4 is the same key recorded by setDenyCallPermission on denial, so the in-app
            // request flow depends on that record.
            if (PermissionManagerCallUtils.isRequestPermission(4)) {
                MessageDialog.build().setTitle("电话权限").setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能").setOkButton(
                    "确定"
                ) { _, _ ->
                    XXPermissions.with(zp)
                        .permission(Manifest.permission.CALL_PHONE)
                        .interceptor(PermissionInterceptor())
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                // Only CALL_PHONE is requested, so the call is placed only when it
                                // was actually granted.
                                if (all) {
                                    zp.callPhone(zp.customPhone)
                                }
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                never: Boolean
                            ) {
                                // The denial is recorded whether or not it is permanent, which
                                // changes the branch the next tap takes.
                                showToast(zp, "请打开电话权限")
                                PermissionManagerCallUtils.setDenyCallPermission(4)
                                // A permanent denial means the system prompt will not appear
                                // again, so only the settings page can grant it.
                                if (never) {
                                    // The dialog can't be cancelled and has only 去打开, so that
                                    // button is the only way out. Nothing waits for the return
                                    // from settings, so the user must tap call again afterwards.
                                    MessageDialog.build().setTitle("电话权限")
                                        .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                                        .setCancelable(false)
                                        .setOkButton("去打开") { _, _ ->
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(
                                                zp.mContext,
                                                permissions
                                            )
                                            // Returning false lets the dialog close after the
                                            // button is handled.
                                            false
                                        }.show()
                                }
                            }

                        })
                    // The rationale dialog closes at once; the permission answer arrives later
                    // through the callback above.
                    false
                }.setCancelButton("取消") { _, _ ->
                    false
                }.show()
            } else {
                // When no further in-app request is allowed, the user is sent straight to the
                // app's permission settings.
                MessageDialog.build().setTitle("电话权限")
                    .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                    .setCancelable(false)
                    .setOkButton("去打开") { _, _ ->
                        // 跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(zp, requestPermissionList)
                        // As above, only 去打开 closes this dialog, and only CALL_PHONE is named to
                        // the settings page.
                        false
                    }.show()
            }
        }
    }
}
