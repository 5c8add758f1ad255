/*
 * Keeps the "use" box and the "unuse" box exclusive: checking this one unchecks the other.
 */
package com.zenrodor.activity;

import android.widget.CompoundButton;

/**
 * 选中启用时取消停用
 */
final class UseCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final EnclosureSetActivity activity;

    UseCheckListener(EnclosureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Its listener receives false and does nothing, so there is no feedback loop. Both
            // boxes can end up off.
            activity.unuse.setChecked(false);
        }
    }
}
