// Stand-in for XUI's option picker (com.xuexiang.xui), which is not served: the builder. The
// look setters are taken and have no effect on the plain picker.
package com.xuexiang.xui.widget.picker.widget.builder

import android.content.Context
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectChangeListener
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener

class OptionsPickerBuilder(private val context: Context, private val listener: OnOptionsSelectListener) {
    private var changeListener: OnOptionsSelectChangeListener? = null
    private var selected = intArrayOf(0, 0, 0)

    fun setContentTextSize(size: Int) = this
    fun setDividerColor(color: Int) = this
    fun setTitleBgColor(color: Int) = this
    fun setTitleColor(color: Int) = this
    fun setCancelColor(color: Int) = this
    fun setSubmitColor(color: Int) = this
    fun setTextColorCenter(color: Int) = this
    /**
     * Ignored here; in XUI it decides whether the later columns go back to their first item when
     * an earlier column's pick changes.
     */
    fun isRestoreItem(restore: Boolean) = this
    fun isCenterLabel(centerLabel: Boolean) = this

    fun setSelectOptions(option1: Int, option2: Int = 0, option3: Int = 0) = apply { selected = intArrayOf(option1, option2, option3) }

    fun setOptionsSelectChangeListener(listener: OnOptionsSelectChangeListener) = apply { changeListener = listener }

    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(context, listener, changeListener, selected.copyOf())
}
