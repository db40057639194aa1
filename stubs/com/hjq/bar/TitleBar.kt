// Stand-in for TitleBar (com.hjq.bar), which is not served: a title bar with a back action on
// the left, the title in the middle and an action text on the right.
package com.hjq.bar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private fun label(gravity: Int) = TextView(context).also {
        it.gravity = Gravity.CENTER
        it.setPadding(40, 0, 40, 0)
        it.setTextColor(Color.parseColor("#FF333333"))
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity))
    }

    /**
     * The text 返回 stands where the library shows a back-arrow icon, so setLeftTint colours this
     * text instead of tinting an icon.
     */
    val leftView = label(Gravity.START).apply { text = "返回" }
    val titleView = label(Gravity.CENTER).apply { textSize = 17f }
    val rightView = label(Gravity.END)

    var rightTitle: CharSequence?
        get() = rightView.text
        set(value) {
            rightView.text = value
        }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setLeftTint(color: Int) {
        leftView.setTextColor(color)
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener) {
        leftView.setOnClickListener { listener.onLeftClick(it) }
        titleView.setOnClickListener { listener.onTitleClick(it) }
        rightView.setOnClickListener { listener.onRightClick(it) }
    }
}
