/*
 * Opens a card-style date-time picker for the departure time. The fields shown come from
 * activity.misplayList, and each chosen time goes to a new StartTimePickCallback.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.wsg.base.ext.color
import uni.UNIAF9CAB0.R

/**
 * 出发时间
 */
class StartTimeClickListener(val activity: pullActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // The earliest selectable time is the activity's calendar value, read each time the dialog
        // opens. The chosen time is handed on in milliseconds.
        CardDatePickerDialog.builder(activity)
            .setTitle("选择时间")
            .showBackNow(false)
            .setDisplayType(activity.misplayList)
            .setMinTime(activity.calendar.timeInMillis)
            .setBackGroundModel(1)
            .setThemeColor(activity.color(R.color.bank_bg01))
            .setOnChoose { millisecond -> StartTimePickCallback(this).invoke(millisecond) }
            .build()
            .show()
    }
}
