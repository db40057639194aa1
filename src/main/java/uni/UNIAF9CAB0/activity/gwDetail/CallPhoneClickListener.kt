/*
 * Starts a phone call to the activity's userPhone when tapped, but only after several checks pass
 * in order: the user must be logged in, must pass IsCardQzVipNameMember.isUserRealName with "5"
 * and recruitId, and must hold CALL_PHONE. Each later step runs inside the callback of the one
 * before it. Once the permission is held, either by asking now or because it was already granted,
 * the same membership gate runs. That gate reads isVipOpen, vip and spIsOk on the activity, and
 * writes qzType. When the call is placed, activity.viewModel.aliAxg receives the same number
 * through placeCall's callback.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils

/**
 * 拨打电话
 *
 */
class CallPhoneClickListener(val activity: QzGwCustomDetailActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        // 非登录状态 跳转登录页
        if (!app.isLogin()) {
            activity.startActivity(Intent(activity, loginActivity::class.java).putExtras())
            return
        }
        // 实名验证
        IsCardQzVipNameMember.isUserRealName(activity, "5", activity.recruitId) {
            val permissions = listOf(Manifest.permission.CALL_PHONE)
            XXPermissions.isGranted(activity, permissions).let {
                if (!it) {
                    // 请求权限
                    if (PermissionManagerCallUtils.isRequestPermission(4)) {
                        MessageDialog.build().setTitle("电话权限").setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                            .setOkButton("确定", object : OnDialogButtonClickListener<MessageDialog> {
                                override fun onClick(dialog: MessageDialog, v: View?): Boolean {
                                    dialog.dismiss()
                                    // Runs only after the user confirms the explanation dialog.
                                    // Pressing 取消 returns false with no request made.
                                    XXPermissions.with(activity).permission(Manifest.permission.CALL_PHONE).interceptor(PermissionInterceptor())
                                        .request(object : OnPermissionCallback {
                                            override fun onGranted(grantedPermissions: MutableList<String>, all: Boolean) {
                                                // Nothing happens unless every requested permission
                                                // was granted. A partial grant leaves the user with
                                                // no call and no message.
                                                if (all) {
                                                    if (activity.isVipOpen) {
                                                        // Worked example: with isVipOpen true, vip 0 and
                                                        // spIsOk false, the purchase-or-ad dialog is shown.
                                                        // With vip 1, or with spIsOk true, the call is
                                                        // placed directly.
                                                        if (activity.vip != 1 && !activity.spIsOk) {
                                                            // qzType is written before the dialog appears, so it
                                                            // is already 4 whichever button is pressed, or if
                                                            // neither is.
                                                            activity.qzType = 4
                                                            MessageDialog.build().setTitle("查看视频").setMessage("当前功能是会员功能，请开通会员或者查看完整广告视频才能使用！！")
                                                                .setOkButton("开通会员", object : OnDialogButtonClickListener<MessageDialog> {
                                                                    override fun onClick(dialog: MessageDialog, v: View?): Boolean {
                                                                        activity.startActivity(Intent(activity, openUserPriceActivity::class.java).putExtras())
                                                                        dialog.dismiss()
                                                                        return false
                                                                    }
                                                                }).setCancelButton("查看视频", object : OnDialogButtonClickListener<MessageDialog> {
                                                                    override fun onClick(dialog: MessageDialog, v: View?): Boolean {
                                                                        dialog.dismiss()
                                                                        // Loads the ad identified by mCodeId3. The call is
                                                                        // not placed here; this branch ends once the ad is
                                                                        // requested.
                                                                        activity.loadDialogAd2(activity.mCodeId3)
                                                                        return false

                                                                    }
                                                                }).show()
                                                        } else {
                                                            // aliAxg runs as placeCall's callback with the same
                                                            // number, so it depends on placeCall invoking it.
                                                            activity.placeCall(activity.userPhone) {
                                                                activity.viewModel.aliAxg(activity.userPhone)
                                                            }
                                                        }
                                                    } else {
                                                        // With the membership gate switched off (isVipOpen
                                                        // false), the call goes ahead without checking vip
                                                        // or spIsOk.
                                                        activity.placeCall(activity.userPhone) {
                                                            activity.viewModel.aliAxg(activity.userPhone)
                                                        }
                                                    }
                                                }
                                            }

                                            override fun onDenied(deniedPermissions: MutableList<String>, never: Boolean) {
                                                showToast("请打开电话权限")
                                                // Records this denial under key 4, the key that
                                                // isRequestPermission checks at the start of the
                                                // next tap.
                                                PermissionManagerCallUtils.setDenyCallPermission(4)
                                                // never means the system will no longer show its
                                                // prompt, so the only route left is the settings
                                                // page. The dialog is non-cancelable and has only
                                                // the 去打开 button.
                                                if (never) {
                                                    MessageDialog.build().setTitle("电话权限")
                                                        .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！").setCancelable(false)
                                                        .setOkButton("去打开", object : OnDialogButtonClickListener<MessageDialog> {
                                                            override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                                                                // Opens the settings page for exactly the
                                                                // permissions that were denied, using mContext cast
                                                                // to Activity as the host.
                                                                XXPermissions.startPermissionActivity(activity.mContext as Activity, deniedPermissions)
                                                                return false
                                                            }
                                                        }).show()
                                                }
                                            }

                                        })
                                    return false
                                }
                            }).setCancelButton("取消") { _, _ -> false }.show()
                    } else {
                        // Reached when isRequestPermission(4) is false. The dialog cannot be
                        // cancelled and offers only the settings page; no in-app request is made.
                        MessageDialog.build().setTitle("电话权限").setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                            .setCancelable(false)
                            .setOkButton("去打开", object : OnDialogButtonClickListener<MessageDialog> {
                                override fun onClick(dialog: MessageDialog, v: View?): Boolean {
                                    XXPermissions.startPermissionActivity(activity, permissions)
                                    return false
                                }

                            }).show()
                    }
                } else {
                    // The permission was already held, so the same membership gate as in onGranted
                    // runs immediately, without any dialog about the permission.
                    if (activity.isVipOpen) {
                        if (activity.vip != 1 && !activity.spIsOk) {
                            activity.qzType = 4
                            MessageDialog.build().setTitle("查看视频").setMessage("当前功能是会员功能，请开通会员或者查看完整广告视频才能使用！！")
                                .setOkButton("开通会员", object : OnDialogButtonClickListener<MessageDialog> {
                                    override fun onClick(dialog: MessageDialog, v: View?): Boolean {
                                        activity.startActivity(Intent(activity, openUserPriceActivity::class.java).putExtras())
                                        dialog.dismiss()
                                        return false
                                    }
                                }).setCancelButton("查看视频", object : OnDialogButtonClickListener<MessageDialog> {
                                    override fun onClick(dialog: MessageDialog, v: View?): Boolean {
                                        dialog.dismiss()
                                        activity.loadDialogAd2(activity.mCodeId3)
                                        return false

                                    }
                                }).show()
                        } else {
                            // Member, or ad already watched: placeCall gets the number, and aliAxg
                            // reports it only through placeCall's callback.
                            activity.placeCall(activity.userPhone) {
                                activity.viewModel.aliAxg(activity.userPhone)
                            }
                        }
                    } else {
                        // Membership gate off: the call is placed and reported just as in the
                        // branch above.
                        activity.placeCall(activity.userPhone) {
                            activity.viewModel.aliAxg(activity.userPhone)
                        }
                    }
                }
            }

        }
    }
}
