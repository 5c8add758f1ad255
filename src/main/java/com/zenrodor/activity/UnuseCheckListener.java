/*
 * Keeps the "unuse" box and the "use" box exclusive: checking this one unchecks the other.
 */
package com.zenrodor.activity;

import android.widget.CompoundButton;

/**
 * 选中停用时取消启用
 */
final class UnuseCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final EnclosureSetActivity activity;

    UnuseCheckListener(EnclosureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking the other box calls its listener with false, which does nothing, so the
            // two listeners do not loop. Unchecking this box leaves both boxes off.
            activity.use.setChecked(false);
        }
    }
}
