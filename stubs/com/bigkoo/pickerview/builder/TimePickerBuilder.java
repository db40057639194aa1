// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served: builds a time
// picker from its start time, range and listener (the other options only style the wheels).
package com.bigkoo.pickerview.builder;

import android.content.Context;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private Calendar start;
    private Calendar end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }

    /**
     * Ignored here: the library shows only the wheels flagged true (year through second), while
     * this stub always shows the full date and time pickers.
     */
    public TimePickerBuilder setType(boolean[] type) { return this; }

    public TimePickerBuilder isDialog(boolean dialog) { return this; }

    public TimePickerBuilder setItemVisibleCount(int count) { return this; }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }

    public TimePickerBuilder isAlphaGradient(boolean gradient) { return this; }

    public <T> TimePickerView build(boolean dialog) {
        return new TimePickerView(context, listener, date, start, end);
    }
}
