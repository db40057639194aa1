/*
 * Fills the contact fields from the contact picker by two paths that end alike. Without the
 * contacts permission, a confirm dialog leads to a request through PermissionInterceptor and, once
 * granted, to getPhoneActivity. With the permission, getPhoneActivity starts at once. The result
 * intent's name and phone extras are cleaned and written into et_name2 and pull_user_phone2, the
 * views that FullTimeSubmitClickListener reads and checks on submit. Cancelling the dialog or
 * denying the permission leaves the form as it was.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ui.clearableEditText

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.getPhoneActivity
import uni.UNIAF9CAB0.utils.PermissionInterceptor

/**
 * Click handler that fills the contact name and phone fields from a picked contact. It explains
 * the READ_CONTACTS permission in a dialog before requesting it.
 */
internal class ContactPickClickListener(
    private val activity: PushWorkActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Checked on every click, so a permission revoked later sends the user back through the
        // dialog.
        if (!XXPermissions.isGranted(activity, listOf(Permission.READ_CONTACTS))) {
            // A new dialog is built on each click; its confirm button starts the request and its
            // cancel button only closes it.
            MessageDialog.build()
                .setTitle("是否获取联系人？")
                .setMessage("获取联系人需要联系人权限，是否打开？")
                .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { dialog, _ ->
                    dialog.dismiss()
                    // The permission is requested only after the user confirms the dialog.
                    XXPermissions.with(activity)
                        .permission(Permission.READ_CONTACTS)
                        .interceptor(PermissionInterceptor())
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: List<String>, all: Boolean) {
                                // Started only from onGranted; the permissions list and the all
                                // flag are not read.
                                ActivityMessenger.startActivityForResult<getPhoneActivity>(activity) {
                                    // A null result intent leaves both fields unchanged.
                                    if (it != null) {
                                        // getStringExtra gives null for a missing extra, and
                                        // toString() turns that into the text "null".
                                        val name: String = it.getStringExtra("name").toString()
                                        var phone: String = it.getStringExtra("phone").toString()
                                        // "+86" is removed anywhere in the string, not only as a
                                        // prefix. For example, "+86 138-0000-0000" becomes
                                        // "13800000000", which is the 11 characters the submit
                                        // check expects.
                                        phone = phone.replace("-", "")
                                                .replace(" ", "")
                                                .replace("+86", "")
                                        activity.findViewById<clearableEditText>( R.id.et_name2).setText( name)
                                        // Parentheses, dots and other prefixes are not stripped,
                                        // so such numbers reach the field as typed and meet the
                                        // 11-character check on submit.
                                        activity.findViewById<clearableEditText>(R.id.pull_user_phone2).setData( phone)
                                    }
                                }
                            }

                            // On denial nothing happens, and both fields keep their current text.
                            override fun onDenied(permissions: List<String>, never: Boolean) {
                            }
                        })
                    false
                })
                .setCancelButton("取消")
                .show()
        } else {
            // Permission already granted, so no dialog is shown. This result handling repeats the
            // granted branch above, and the two should be kept the same.
            ActivityMessenger.startActivityForResult<getPhoneActivity>(activity) {
                // Same rule as the granted path: without a result intent nothing changes.
                if (it != null) {
                    val name: String = it.getStringExtra("name").toString()
                    var phone: String = it.getStringExtra("phone").toString()
                    // For example, "138 0000-0000" loses its space and dash and becomes
                    // "13800000000".
                    phone = phone.replace("-", "")
                            .replace(" ", "")
                            .replace("+86", "")
                    activity.findViewById<clearableEditText>( R.id.et_name2).setText( name)
                    activity.findViewById<clearableEditText>( R.id.pull_user_phone2).setData( phone)
                }
            }
        }
    }
}
