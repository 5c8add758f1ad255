/** Stand-in for the systembartint StatusBarUtil library: colours the status bar and lets a dialog cover it. */
package com.library.systembartint;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Sets the activity's status bar colour. */
    public static void setColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void applyToDialog(Dialog dialog) {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
