/*
 * Handles a numeric result for the publish flow: loading does nothing, errors with a message are
 * toasted, and success branches on pullActivity.mClass. When mClass is 1, a value of 1.0 opens the
 * payment-password dialog, and any other value shows a prompt to set a password first; other
 * classes go straight to putRechargepayreleasetype.
 */
package uni.UNIAF9CAB0.activity.old

import androidx.lifecycle.Observer
import com.kongzue.dialogx.dialogs.MessageDialog
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.PayDialog

class PullActivityDefaultObserver<T>(val pullActivity: pullActivity): Observer<T> {
  override fun onChanged(o: T) {
    // The unchecked cast assumes the observed LiveData carries VmState<Double>, and any other
    // payload fails at runtime.
    when (val state = o as VmState<Double>) {
      is VmState.Loading -> {
      }
      is VmState.Success -> {
        val data = state.data
        if (pullActivity.mClass == 1) {
          // 1.0: a payment password is already set, so ask for it
          if (data == 1.0) {
            // The field is cleared and the dialog closed before it is reopened, so a repeated
            // success neither shows old input nor stacks a second dialog.
            pullActivity.mayDialog.edit?.clerEdit()
            if (pullActivity.mayDialog.isShowing) {
              pullActivity.mayDialog.dismiss()
            }
            pullActivity.mayDialog.show()
            pullActivity.mayDialog.setPasswordListener(object : PayDialog.PasswordListener {
              override fun callback(password: String) {
                pullActivity.viewModel.putVerifying(password, pullActivity.mayDialog, app.payId, pullActivity.id_2, pullActivity.type, pullActivity.recruitKnot, pullActivity.recruitOffline)
              }
            })
            pullActivity.dismissLoadingDialog()
          } else {
            MessageDialog.build()
              .setTitle("提示")
              .setMessage(
                "尊敬的用户您好：由于您还未设置账号得 " +
                  "支付密码，请您先设置好支付密码再进行 " +
                  "发布！不便之处，敬请理解。"
              )
              .setCancelable(false)
              .setOkButton("前往设置支付密码", SetPasswordButtonListener(this))
              .show()
          }
          pullActivity.dismissLoadingDialog()
        } else {
          pullActivity.viewModel.putRechargepayreleasetype(app.payId, "", pullActivity.mClass, pullActivity.recruitKnot, pullActivity.recruitOffline)
          pullActivity.dismissLoadingDialog()
        }
      }
      is VmState.Error -> {
        if (state.error.errorMsg != "") {
          showToast(state.error.errorMsg)
        }
      }
    }
  }
}
