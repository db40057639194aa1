// Stand-in for XPopup (com.lxj.xpopup.core), which is not served: a popup whose content is the
// layout of getImplLayoutId(), shown over a dimmed screen in a dialog window (at the bottom for
// BottomPopupView, centred for CenterPopupView). onCreate runs once, when the content is built.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    private var dialog: Dialog? = null
    protected open val popupGravity = Gravity.CENTER

    abstract fun getImplLayoutId(): Int

    protected open fun onCreate() {}

    fun show(): BasePopupView {
        val shown = dialog ?: Dialog(context).also {
            LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            it.setContentView(this)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(popupGravity)
            dialog = it
            onCreate()
        }
        shown.show()
        return this
    }

    open fun dismiss() {
        dialog?.dismiss()
    }

    val isShow: Boolean get() = dialog?.isShowing == true
}

abstract class BottomPopupView(context: Context) : BasePopupView(context) {
    override val popupGravity = Gravity.BOTTOM
}

abstract class CenterPopupView(context: Context) : BasePopupView(context)
