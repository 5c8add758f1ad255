/*
 * Time-picker callback that writes the chosen time as zero-padded "HH:mm" into
 * EnclosureSetActivity's start or stop view.
 */
package com.zenrodor.activity;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * 选好的时间写入开始或结束时间
 */
final class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
    private final EnclosureSetActivity activity;

    TimePickedListener(EnclosureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // timePickTarget 0 selects the start view; any other value selects the stop view.
        TextView target = activity.timePickTarget == 0 ? activity.startTimeView : activity.stopTimeView;
        // For example, 9 and 5 become "09:05".
        target.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
    }
}
