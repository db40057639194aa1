/*
 * Lets a caller build a VmState observer in a small block that sets onSuccess and onError on a
 * VmResult. vmObserver applies the block once, then maps each state. While loading it shows the
 * optional wait dialog, which is dismissed on either outcome. Data goes to onSuccess, and an error
 * gives a toast followed by onError. The wrappers fix the loading flag or observe a LiveData with
 * an owner.
 */
package com.wsg.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.kongzue.dialogx.dialogs.WaitDialog
import com.wsg.base.activity.BaseActivity
import com.wsg.base.state.AppException
import com.wsg.base.state.VmState

/** What an observer does with a request's result. */
class VmResult<T> {
    /**
     * The defaults do nothing, so a block may set only what it needs.
     */
    var onSuccess: (T) -> Unit = {}
    var onError: (AppException) -> Unit = {}

    /** The same as onSuccess (the name some screens set). */
    var onAppSuccess: (T) -> Unit
        get() = onSuccess
        set(value) {
            // Writes the same slot as onSuccess, so whichever is set last wins.
            onSuccess = value
        }
}

/**
 * An observer that hands the data to onSuccess; an error shows its message, then onError. With
 * [loading] the loading dialog shows while the request runs.
 */
@Suppress("UNCHECKED_CAST")
fun <T> vmObserver(loading: Boolean, block: VmResult<T>.() -> Unit): Observer<VmState<T>> {
    val result = VmResult<T>().apply(block)
    return Observer { state ->
        when (state) {
            is VmState.Loading -> if (loading) WaitDialog.show("加载中")
            is VmState.Success -> {
                if (loading) WaitDialog.dismiss()
                // Data may be null, and the unchecked cast passes it on unchanged.
                result.onSuccess(state.data as T)
            }
            is VmState.Error -> {
                if (loading) WaitDialog.dismiss()
                if (state.error.errorMsg != "") showToast(state.error.errorMsg)
                // Runs even when the message was empty and no toast showed.
                result.onError(state.error)
            }
        }
    }
}

fun <T> vmObserverLoading(block: VmResult<T>.() -> Unit) = vmObserver(true, block)

fun <T> vmObserverDefault(block: VmResult<T>.() -> Unit) = vmObserver(false, block)

fun <T> LiveData<VmState<T>>.vmObserverLoading(owner: LifecycleOwner, block: VmResult<T>.() -> Unit) =
    observe(owner, vmObserver(true, block))

/**
 * Observes [liveData] on this screen with the loading dialog: success hands the data on, an
 * error shows its message.
 */
fun <T> BaseActivity.vmObserverLoading(liveData: LiveData<VmState<T>>, onSuccess: (T) -> Unit) {
    // Resolves to BaseActivity's member observer, not the block form, so an error here has no
    // onError step.
    liveData.observe(this, vmObserverLoading(this, onSuccess))
}
