// Stand-in for XUI's option picker (com.xuexiang.xui), which is not served: its callbacks.
package com.xuexiang.xui.widget.picker.widget.listener

import android.view.View

/** The confirmed picks; returning false closes the picker. */
fun interface OnOptionsSelectListener {
    fun onOptionsSelect(view: View?, options1: Int, options2: Int, options3: Int): Boolean
}

fun interface OnOptionsSelectChangeListener {
    fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int)
}
