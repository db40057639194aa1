// Stand-in for DateTimePicker's card dialog (com.loper7.date_time_picker), which is not served: the
// platform's date and time pickers in a dialog, no earlier than the minimum time; 确定 hands the
// picked time in milliseconds to setOnChoose's callback. The look setters have no effect.
package com.loper7.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import java.util.Calendar

class CardDatePickerDialog private constructor(context: Context, title: String, minTime: Long, onChoose: (Long) -> Unit) : Dialog(context) {
    init {
        val start = Calendar.getInstance().apply { if (minTime > 0) timeInMillis = minTime }
        val date = DatePicker(context).apply {
            updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
            if (minTime > 0) this.minDate = minTime
        }
        val time = TimePicker(context).apply { setIs24HourView(true); hour = start.get(Calendar.HOUR_OF_DAY); minute = start.get(Calendar.MINUTE) }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title })
            addView(date)
            addView(time)
            addView(Button(context).apply {
                text = "确定"
                setOnClickListener {
                    val picked = Calendar.getInstance().apply { set(date.year, date.month, date.dayOfMonth, time.hour, time.minute, 0) }
                    dismiss()
                    onChoose(maxOf(picked.timeInMillis, minTime))
                }
            })
        })
    }

    class Builder(private val context: Context) {
        private var title = ""
        private var minTime = 0L
        private var onChoose: (Long) -> Unit = {}

        fun setTitle(title: String) = apply { this.title = title }
        /**
         * The library's showBackNow adds a button that jumps back to the current time, and its
         * setDisplayType limits the columns to the listed date and time fields. This stub ignores
         * both and always shows a full date picker above an hour-and-minute picker.
         */
        fun showBackNow(show: Boolean) = this
        fun setDisplayType(types: List<Int>) = this
        fun setMinTime(millis: Long) = apply { minTime = millis }
        fun setBackGroundModel(model: Int) = this
        fun setThemeColor(color: Int) = this
        fun setOnChoose(onChoose: (Long) -> Unit) = apply { this.onChoose = onChoose }
        fun build() = CardDatePickerDialog(context, title, minTime, onChoose)
    }

    companion object {
        fun builder(context: Context) = Builder(context)
    }
}
