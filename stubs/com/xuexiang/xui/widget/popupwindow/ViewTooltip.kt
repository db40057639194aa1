// Stand-in for XUI's ViewTooltip (com.xuexiang.xui), which is not served: a tip text shown in a
// popup window next to a view; a tap hides it, and with autoHide it goes after the given time.
package com.xuexiang.xui.widget.popupwindow

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

class ViewTooltip private constructor(private val view: View) {
    enum class Position { LEFT, RIGHT, TOP, BOTTOM }

    private var position = Position.TOP
    private var clickToHide = false
    private var color = 0
    private var autoHideMillis = 0L
    private var text = ""

    fun position(position: Position) = apply { this.position = position }
    fun clickToHide(hide: Boolean) = apply { clickToHide = hide }
    fun color(color: Int) = apply { this.color = color }
    fun autoHide(hide: Boolean, millis: Long) = apply { autoHideMillis = if (hide) millis else 0L }
    fun text(text: String) = apply { this.text = text }

    fun show(): PopupWindow {
        val tip = TextView(view.context).apply {
            text = this@ViewTooltip.text
            setBackgroundColor(color)
            setTextColor(-0x1)
            setPadding(16, 8, 16, 8)
        }
        val window = PopupWindow(tip, -2, -2)
        if (clickToHide) tip.setOnClickListener { window.dismiss() }
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        // LEFT and RIGHT fall to the else branch, so the tip shows below the view, unlike the
        // library, which puts the tip on the side that was asked for.
        val y = if (position == Position.TOP) location[1] - view.height else location[1] + view.height
        window.showAtLocation(view, Gravity.NO_GRAVITY, location[0], y)
        if (autoHideMillis > 0) view.postDelayed({ window.dismiss() }, autoHideMillis)
        return window
    }

    companion object {
        @JvmStatic
        fun on(view: View) = ViewTooltip(view)
    }
}
