/*
 * Presets a DatePicker from the date text received as an extra, and returns the picked date in the
 * same yyyy-MM-dd form.
 */
package uni.UNIAF9CAB0.activity.old

import android.os.Bundle
import android.widget.DatePicker
import com.wsg.base.ext.click
import com.wsg.base.ext.finish
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/**
 * Picks a date, starting from the extra "data" (yyyy-MM-dd) when it holds one; 确定 returns the
 * picked date as "data".
 */
class selectTimeDialogActivity : myBaseActivity() {
    private var date = ""

    override fun getLayoutID() = R.layout.select_time_dialog

    override fun getBundleExtras(extras: Bundle?) {
        date = extras?.getString("data") ?: ""
    }

    override fun initView() {
        setWhiteTitle("选择日期")
        // Anything but exactly three numeric parts keeps the picker's default date; the month
        // drops by one because DatePicker counts months from 0.
        val parts = date.split("-").mapNotNull { it.toIntOrNull() }
        if (parts.size == 3) findViewById<DatePicker>(R.id.date_picker).updateDate(parts[0], parts[1] - 1, parts[2])
    }

    override fun initListener() {
        findViewById<android.view.View>(R.id.time_ok).click {
            val picker = findViewById<DatePicker>(R.id.date_picker)
            // Month index 2 and day 5 come back as "-03-05" after month + 1 and zero padding.
            finish("data" to "%04d-%02d-%02d".format(picker.year, picker.month + 1, picker.dayOfMonth))
        }
    }
}
