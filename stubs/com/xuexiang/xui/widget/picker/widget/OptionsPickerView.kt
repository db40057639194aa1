// Stand-in for XUI's option picker (com.xuexiang.xui), which is not served: up to three linked
// columns (the second lists the options under the first pick, the third under the second), in a
// dialog with 取消 and 确定. 确定 hands the picks to the listener.
package com.xuexiang.xui.widget.picker.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectChangeListener
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener

/**
 * XUI's picker shows scrolling wheels and is built through its own builder. This stub is
 * constructed directly and shows each column as a list of the options' toString() text.
 */
class OptionsPickerView<T>(
    private val context: Context,
    private val listener: OnOptionsSelectListener,
    private val changeListener: OnOptionsSelectChangeListener?,
    private var selected: IntArray,
) {
    private var first: List<T> = emptyList()
    private var second: List<List<T>>? = null
    private var third: List<List<List<T>>>? = null
    private var dialog: Dialog? = null

    fun setPicker(options1: List<T>?, options2: List<List<T>>? = null, options3: List<List<List<T>>>? = null) {
        first = options1 ?: emptyList()
        second = options2
        third = options3
    }

    fun setSelectOptions(option1: Int, option2: Int = 0, option3: Int = 0) {
        selected = intArrayOf(option1, option2, option3)
    }

    private fun columns(): List<List<T>> = listOfNotNull(
        first,
        second?.getOrNull(selected[0]),
        third?.getOrNull(selected[0])?.getOrNull(selected[1]),
    )

    fun show() {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        fun button(text: String, onClick: (View) -> Unit) = TextView(context).apply {
            this.text = text
            setPadding(40, 30, 40, 30)
            setOnClickListener(onClick)
            bar.addView(this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        button("取消") { dismiss() }
        button("确定") { view ->
            if (!listener.onOptionsSelect(view, selected[0], selected[1], selected[2])) dismiss()
        }.gravity = Gravity.END
        val lists = LinearLayout(context)
        root.addView(bar)
        root.addView(lists, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600))
        fun fill() {
            lists.removeAllViews()
            columns().forEachIndexed { column, items ->
                val list = ListView(context)
                list.choiceMode = ListView.CHOICE_MODE_SINGLE
                list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, items.map { it.toString() })
                list.setItemChecked(selected[column], true)
                list.setOnItemClickListener { _, _, position, _ ->
                    selected[column] = position
                    for (later in column + 1 until 3) selected[later] = 0
                    changeListener?.onOptionsSelectChanged(selected[0], selected[1], selected[2])
                    fill()
                }
                lists.addView(list, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            }
        }
        fill()
        dialog = Dialog(context).apply {
            setContentView(root)
            window?.setGravity(Gravity.BOTTOM)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
