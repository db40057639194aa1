/*
 * Handles the reply to a payment request: it shows a loading dialog while pending and toasts any
 * error message. On success with data, it stores the recruit id, closes both order dialogs and
 * starts the isWallet check.
 */
package uni.UNIAF9CAB0.activity.old

import androidx.lifecycle.Observer
import com.wsg.base.activity.BaseActivity
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.payModel

class PullActivityPayObserver<T>(private val baseActivity: BaseActivity, private val pullActivity: pullActivity): Observer<T> {
  override fun onChanged(o: T) {
    when (val state = o as VmState<payModel>) {
      is VmState.Loading -> {
        baseActivity.showLoadingDialog()
      }
      is VmState.Success -> {
        val data = state.data
        if (data != null) {
          pullActivity.recruitId = data.recruitId
          // PullActivityDefaultObserver reads app.payId in its requests, so it is set here before
          // isWallet runs.
          app.payId = pullActivity.recruitId
          pullActivity.dialog?.dismiss()
          pullActivity.payOrderDialog?.dismiss()
          pullActivity.viewModel.isWallet()
        }
        baseActivity.dismissLoadingDialog()
      }
      is VmState.Error -> {
        if (state.error.errorMsg != "") {
          showToast(state.error.errorMsg)
        }
        baseActivity.dismissLoadingDialog()
      }
    }
  }
}
