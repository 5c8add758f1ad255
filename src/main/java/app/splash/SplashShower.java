/*
 * Builds the splash dialog on the UI thread and shows it. The dialog is stored in SplashManager's
 * static field so that SplashDismisser can close it later.
 */
package app.splash;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.library.systembartint.StatusBarUtil;
import com.zenrodor.module.GlideApp;
import com.wiselink.motorcycle.R;

final class SplashShower implements Runnable {
    final int themeId;
    final Activity activity;
    final boolean fullscreen;

    SplashShower(Activity activity, int themeId , boolean fullscreen) {
        this.activity = activity;
        this.themeId = themeId;
        this.fullscreen=fullscreen;
    }

    @Override
    public void run() {
        // Skipped for a finishing activity, which leaves splashDialog unchanged.
        if (activity.isFinishing()) {
            return;
        }

        // an explicit theme wins; otherwise the splash theme depends on fullscreen
        SplashManager.splashDialog = new Dialog(activity, themeId != SplashManager.defaultTheme ? themeId : fullscreen?R.style.SplashScreen_Fullscreen:R.style.SplashScreen_SplashTheme);
        SplashManager.splashDialog.setContentView(R.layout.splash);
        // Back presses cannot close it, so it stays until code dismisses it, such as through
        // dismissSplash.
        SplashManager.splashDialog.setCancelable(false);
        GlideApp.with(activity).load(R.drawable.background_bg1).centerCrop().into((ImageView)SplashManager.splashDialog.findViewById(R.id.imv));

        if (!SplashManager.splashDialog.isShowing()) {
            SplashManager.splashDialog.show();
        }
        StatusBarUtil.applyToDialog(SplashManager.splashDialog);
    }

}
