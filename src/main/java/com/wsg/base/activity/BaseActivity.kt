package com.wsg.base.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * Screen skeleton: extras, layout, then view models, views, data, listeners and observers, in
 * that order.
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        getBundleExtras(intent.extras)
        setContentView(getLayoutID())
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
}
