// Stand-in for XUI (com.xuexiang.xui), which is not served: its layouts with a border colour.
package com.xuexiang.xui.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout

private fun borderPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = 2f
    color = 0
}

private fun Canvas.drawBorder(width: Int, height: Int, paint: Paint) {
    if (paint.color != 0) drawRect(1f, 1f, width - 1f, height - 1f, paint)
}

/**
 * The layout attributes for corner radius, border and shadow that XUI's layouts read are ignored
 * by these stubs. Only setBorderColor has an effect, and it draws a plain 2 px rectangle.
 */
class XUIRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private val border = borderPaint().also { setWillNotDraw(false) }

    fun setBorderColor(color: Int) {
        border.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBorder(width, height, border)
    }
}

class XUILinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val border = borderPaint().also { setWillNotDraw(false) }

    fun setBorderColor(color: Int) {
        border.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBorder(width, height, border)
    }
}
