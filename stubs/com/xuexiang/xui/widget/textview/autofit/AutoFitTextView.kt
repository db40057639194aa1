// Stand-in for XUI (com.xuexiang.xui), which is not served: a one-line text view that shrinks its
// text size until the text fits its width (down to half the size it was given).
package com.xuexiang.xui.widget.textview.autofit

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class AutoFitTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val maxSize = textSize

    init {
        maxLines = 1
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val room = width - paddingLeft - paddingRight
        if (room <= 0) return
        var size = maxSize
        while (size > maxSize / 2 && paint.apply { textSize = size }.measureText(text.toString()) > room) size -= 1f
        if (size != textSize) setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
