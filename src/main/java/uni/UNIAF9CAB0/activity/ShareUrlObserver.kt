/*
 * Observes share-URL state and turns a successful CommonShareUrlModel into the global
 * api.shareGwUrl prefix. Errors with a non-empty message are shown as a toast.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.model.CommonShareUrlModel

class ShareUrlObserver<T> : Observer<T> {

    override fun onChanged(t: T) {
        // Every observed value must be a VmState, or this cast throws.
        when (val state = t as VmState<*>) {
            is VmState.Loading -> {}
            is VmState.Success -> {
                (state.data as CommonShareUrlModel?)?.let {
                    // The prefix ends in the recruitId query key, so a recruit id can be appended
                    // later; null data leaves it unchanged.
                    api.shareGwUrl = "${it.recruitDetail}#/?recruitId="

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
