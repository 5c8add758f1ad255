/*
 * Shows and hides a single splash dialog held in a static field. Public calls post a SplashShower
 * or SplashDismisser to the activity's UI thread. The activity is held only weakly, so dismissal
 * can find it later without keeping it alive.
 */
package app.splash;

import android.app.Activity;
import android.app.Dialog;

import java.lang.ref.WeakReference;

public class SplashManager {
    private static WeakReference<Activity> activityRef;
    static Dialog splashDialog;
    static int defaultTheme;

    public static void showDefaultSplash(Activity activity) {
        showSplash(activity, false);
    }

    public static void showSplashWithTheme(Activity activity, boolean fullscreen, int themeId) {
        if (activity == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        activity.runOnUiThread(new SplashShower(activity, themeId,fullscreen));
    }

    public static void showSplash(Activity activity, boolean fullscreen) {
        showSplashWithTheme(activity, fullscreen, 0);

    }

    public static void dismissSplash(Activity activity) {
        // A null activity falls back to the one last passed to showSplashWithTheme; if none was
        // passed or it has been collected, nothing happens.
        if (activity == null){
            if (activityRef!=null){
                activity = activityRef.get();
            }else{
                return;
            }
        }
        if (activity==null){
            return;
        }
        activity.runOnUiThread(new SplashDismisser());
    }

}
