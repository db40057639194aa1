// Stand-in for XUI's MultiLineEditText (com.xuexiang.xui), which is not served: a several-line
// input whose EditText is editText.
package com.xuexiang.xui.widget.edittext

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

class MultiLineEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val editText: EditText = EditText(context).apply { minLines = 3; hint = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "hint") }

    init {
        addView(editText)
    }
}
