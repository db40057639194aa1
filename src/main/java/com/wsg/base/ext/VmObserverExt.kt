package com.wsg.base.ext

import androidx.lifecycle.LiveData
import com.wsg.base.activity.BaseActivity
import com.wsg.base.state.VmState

/**
 * Observes [liveData] on this screen with the loading dialog: success hands the data on, an
 * error shows its message.
 */
fun <T> BaseActivity.vmObserverLoading(liveData: LiveData<VmState<T>>, onSuccess: (T) -> Unit) {
    liveData.observe(this, vmObserverLoading(this, onSuccess))
}
