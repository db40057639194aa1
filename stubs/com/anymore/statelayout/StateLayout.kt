// Stand-in for StateLayout (com.anymore.statelayout), which is not served: shows its content, or
// an "暂无数据" note in its place when there is nothing to show.
package com.anymore.statelayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val empty = TextView(context).apply {
        text = "暂无数据"
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
        visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(empty, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showContent() = show(false)

    fun showEmpty() = show(true)

    private fun show(isEmpty: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if ((child == empty) == isEmpty) View.VISIBLE else View.GONE
        }
    }
}
