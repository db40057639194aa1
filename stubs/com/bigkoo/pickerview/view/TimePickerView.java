// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served: a dialog with the
// platform's date and time pickers; 确定 hands the picked time, kept within the range, to the
// listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final FrameLayout container;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end) {
        dialog = new Dialog(context);
        container = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        Calendar shown = date != null ? date : Calendar.getInstance();
        DatePicker datePicker = new DatePicker(context);
        datePicker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (start != null) datePicker.setMinDate(start.getTimeInMillis());
        if (end != null) datePicker.setMaxDate(end.getTimeInMillis());
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(shown.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(shown.get(Calendar.MINUTE));
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            // Seconds are always 0 here because this stub has no seconds column, while
            // Android-PickerView can show one when its type asks for it.
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute(), 0);
            if (start != null && picked.before(start)) picked.setTime(start.getTime());
            if (end != null && picked.after(end)) picked.setTime(end.getTime());
            dialog.dismiss();
            listener.onTimeSelect(picked.getTime(), v);
        });
        column.addView(datePicker);
        column.addView(timePicker);
        column.addView(ok);
        container.addView(column);
        dialog.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show() { dialog.show(); }

    /**
     * This stub always returns a Dialog, unlike Android-PickerView, whose getDialog gives null
     * unless the picker was built to show as a dialog.
     */
    public Dialog getDialog() { return dialog; }

    public ViewGroup getDialogContainerLayout() { return container; }
}
