/*
 * Checked-change listener that turns a checkbox's text orange when checked and gray when not,
 * using colors from EnclosureSetActivity's resources.
 */
package com.zenrodor.activity;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.wiselink.motorcycle.R;

/**
 * 选中时文字橙色，未选中时灰色
 */
class DriverInCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final EnclosureSetActivity activity;

    DriverInCheckListener(EnclosureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // ContextCompat.getColor resolves the color resource through the activity's theme.
        buttonView.setTextColor(ContextCompat.getColor(activity, isChecked ? R.color.orange_bg : R.color.gray_bg));
    }
}
