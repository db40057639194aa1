/*
 * Inflates the layout from getLayoutID and, once the view exists, runs the view model, view, data
 * and listener hooks, each empty unless overridden. Unlike the base activity, there is no extras
 * or observer hook. mContext comes from onAttach. The wait dialog and stopLoad behave as the
 * activity's do.
 */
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

/**
 * Fragment skeleton: the layout, then view models, views, data and listeners, in that order,
 * once the view exists.
 */
abstract class BaseFragment : Fragment() {

    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set on attach, so it is ready before onCreateView and every hook.
        mContext = context
    }

    /**
     * The view is not attached to container, because the fragment manager adds it itself;
     * container only supplies layout parameters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutID(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is created again, so the hooks can run more than once per
        // fragment instance.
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
}
