/*
 * Builds LiveData observers for homeQzFragment that turn a VmState stream into loading-dialog
 * calls and callbacks. vmObserverLoading is vmObserverFragmentError with an error handler that
 * toasts any non-empty message. vmObserverDefault dispatches the same way but ignores Loading and
 * never touches the dialog. Success passes the data, which may be null, straight to the block.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.wsg.base.ext.showToast
import com.wsg.base.state.AppException
import com.wsg.base.state.VmState

// The observers the job seeker's home makes in its own form, a block taking the data (other
// fragments use the base library's forms with a result block).

/** Shows the loading dialog while the request runs, then hands the data to [onSuccess], or shows the error's message. */
fun <T> homeQzFragment.vmObserverLoading(onSuccess: (T?) -> Unit): Observer<VmState<T>> =
    vmObserverFragmentError({ if (it.errorMsg != "") showToast(it.errorMsg) }, onSuccess)

/** The same without the loading dialog. */
fun <T> homeQzFragment.vmObserverDefault(onSuccess: (T?) -> Unit): Observer<VmState<T>> = Observer { state ->
    when (state) {
        is VmState.Success -> onSuccess(state.data)
        is VmState.Error -> if (state.error.errorMsg != "") showToast(state.error.errorMsg)
        else -> {}
    }
}

/** Like vmObserverLoading, with [onError] taking the error in place of the message. */
fun <T> homeQzFragment.vmObserverFragmentError(onError: (AppException) -> Unit, onSuccess: (T?) -> Unit): Observer<VmState<T>> =
    Observer { state ->
        when (state) {
            is VmState.Loading -> showLoadingDialog()
            is VmState.Success -> {
                // The dialog closes before the callback, so it is gone even if onSuccess throws.
                dismissLoadingDialog()
                onSuccess(state.data)
            }
            is VmState.Error -> {
                dismissLoadingDialog()
                onError(state.error)
            }
        }
    }
