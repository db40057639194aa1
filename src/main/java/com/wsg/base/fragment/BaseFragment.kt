package com.wsg.base.fragment

import com.anymore.statelayout.StateLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wsg.base.ext.stopListLoad
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kongzue.dialogx.dialogs.WaitDialog
import androidx.lifecycle.Observer
import com.wsg.base.ext.showToast
import com.wsg.base.state.AppException
import com.wsg.base.state.VmState

/**
 * Fragment skeleton: the layout, then view models, views, data and listeners, in that order,
 * once the view exists.
 */
abstract class BaseFragment : Fragment() {

    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutID(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
        initData()
        initListener()
    }

    abstract fun getLayoutID(): Int

    open fun initViewModel() {}
    open fun initView() {}
    open fun initData() {}
    open fun initListener() {}

    fun showLoadingDialog(message: String = "加载中") {
        WaitDialog.show(message)
    }

    fun dismissLoadingDialog() {
        WaitDialog.dismiss()
    }

    /** Ends [refreshLayout]'s refresh and load-more after a page of [list] arrived. */
    fun stopLoad(list: List<*>, adapter: BaseQuickAdapter<*, *>, stateLayout: StateLayout?, refreshLayout: SmartRefreshLayout?) =
        stopListLoad(list, stateLayout, refreshLayout)

    /** An observer that shows the loading dialog while the request runs, then hands the data to [onSuccess], or shows the error's message. */
    fun <T> vmObserverLoading(onSuccess: (T?) -> Unit): Observer<VmState<T>> = vmObserverFragmentError({
        if (it.errorMsg != "") showToast(it.errorMsg)
    }, onSuccess)

    /** The same without the loading dialog. */
    fun <T> vmObserverDefault(onSuccess: (T?) -> Unit): Observer<VmState<T>> = Observer { state ->
        when (state) {
            is VmState.Success -> onSuccess(state.data)
            is VmState.Error -> if (state.error.errorMsg != "") showToast(state.error.errorMsg)
            else -> {}
        }
    }

    /** Like vmObserverLoading, with [onError] taking the error in place of the message. */
    fun <T> vmObserverFragmentError(onError: (AppException) -> Unit, onSuccess: (T?) -> Unit): Observer<VmState<T>> = Observer { state ->
        when (state) {
            is VmState.Loading -> showLoadingDialog()
            is VmState.Success -> {
                dismissLoadingDialog()
                onSuccess(state.data)
            }
            is VmState.Error -> {
                dismissLoadingDialog()
                onError(state.error)
            }
        }
    }
}
