/*
 * Gives every screen one fixed onCreate order. The intent extras are read before the layout is
 * set, then come view models, views, data, listeners and observers, each an empty hook a subclass
 * may override. The screen also gets the wait dialog and a typed view lookup. vmObserverLoading
 * maps VmState to the dialog, the success callback or an error toast, and judgeDataWithLoad runs
 * one state through that same observer, so a single state and a LiveData stream are handled alike.
 * stopLoad hands its list and layouts to stopListLoad.
 */
package com.wsg.base.activity

import com.anymore.statelayout.StateLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wsg.base.ext.stopListLoad
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.kongzue.dialogx.dialogs.WaitDialog
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState

/**
 * Screen skeleton: extras, layout, then view models, views, data, listeners and observers, in
 * that order.
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, so every hook below can use mContext; reading it before onCreate throws.
        mContext = this
        // intent.extras is null when the screen was started without extras, and the hook receives
        // that null.
        getBundleExtras(intent.extras)
        setContentView(getLayoutID())
        // View models come first so that initView, initData and initMonitor can rely on them.
        initViewModel()
        initView()
        initData()
        initListener()
        initMonitor()
    }

    abstract fun getLayoutID(): Int

    open fun getBundleExtras(extras: Bundle?) {}
    open fun initViewModel() {}
    open fun initView() {}
    open fun initData() {}
    open fun initListener() {}
    open fun initMonitor() {}

    fun showLoadingDialog(message: String = "加载中") {
        WaitDialog.show(message)
    }

    fun dismissLoadingDialog() {
        WaitDialog.dismiss()
    }

    fun <T : View> find(id: Int): T = findViewById(id)

    /**
     * An observer that shows the loading dialog while [activity]'s request runs, then hands the
     * data to [onSuccess], or shows the error's message.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> vmObserverLoading(activity: BaseActivity, onSuccess: (T) -> Unit) = Observer<VmState<T>> { state ->
        when (state) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                activity.dismissLoadingDialog()
                // state.data may be null and the cast is unchecked, so a null reaches onSuccess
                // unchanged.
                onSuccess(state.data as T)
            }
            is VmState.Error -> {
                activity.dismissLoadingDialog()
                // An empty message shows no toast, and the error is not passed anywhere else.
                if (state.error.errorMsg != "") showToast(state.error.errorMsg)
            }
        }
    }

    /** The same handling for one state: loading dialog, [onSuccess] with the data, or the error. */
    fun <T> judgeDataWithLoad(state: VmState<T>, onSuccess: (T) -> Unit) {
        // A throwaway observer is fed this one state, so the handling matches a LiveData stream
        // exactly.
        vmObserverLoading(this, onSuccess).onChanged(state)
    }

    /** Ends [refreshLayout]'s refresh and load-more after a page of [list] arrived. */
    fun stopLoad(list: List<*>, adapter: BaseQuickAdapter<*, *>, stateLayout: StateLayout?, refreshLayout: SmartRefreshLayout?) =
        stopListLoad(list, stateLayout, refreshLayout)
}
