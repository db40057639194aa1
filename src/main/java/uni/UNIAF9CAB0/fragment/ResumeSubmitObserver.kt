/*
 * Reports a resume submission: it shows the loading dialog while the request runs, then on success
 * toasts and reloads the front page. A non-empty error becomes a toast, and the loading dialog is
 * dismissed in both cases.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.wsg.base.ext.showToast
import com.wsg.base.fragment.BaseFragment
import com.wsg.base.state.VmState

class ResumeSubmitObserver<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                fragment.showToast("投递简历成功")
                // Reloading after the toast refreshes the front page to reflect the submitted
                // resume.
                fragment.oneFrontPage()
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
