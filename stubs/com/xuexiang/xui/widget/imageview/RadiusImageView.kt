// Stand-in for XUI (com.xuexiang.xui), which is not served: an image view that can show its
// image cut to a circle, with a border colour.
package com.xuexiang.xui.widget.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * XUI's RadiusImageView reads its circle, corner radius and border settings from layout
 * attributes. This stub reads none of them, so only setCircle and setBorderColor change its look.
 */
class RadiusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var isCircle = false
        @JvmName("setCircleValue") set(value) {
            field = value
            invalidate()
        }
    /**
     * The border width is fixed at 2 px here. A colour of 0 means no border is drawn.
     */
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = 0
    }

    fun setCircle(circle: Boolean) {
        isCircle = circle
    }

    fun setBorderColor(color: Int) {
        border.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!isCircle) return super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        val clip = Path().apply { addCircle(width / 2f, height / 2f, radius, Path.Direction.CW) }
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (border.color != 0) canvas.drawCircle(width / 2f, height / 2f, radius - 1f, border)
    }
}
