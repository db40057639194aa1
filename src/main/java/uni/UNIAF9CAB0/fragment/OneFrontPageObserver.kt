/*
 * Shows the loading dialog while the request runs, reloads the front page on success, and toasts a
 * non-empty error; the loading dialog is dismissed in both outcomes.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.wsg.base.ext.showToast
import com.wsg.base.fragment.BaseFragment
import com.wsg.base.state.VmState

class OneFrontPageObserver<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                fragment.oneFrontPage()
                baseFragment.dismissLoadingDialog()

            }
            is VmState.Error -> {
                // An empty error message is skipped so no blank toast appears.
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }


        }

    }
}
