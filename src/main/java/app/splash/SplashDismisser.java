/*
 * Runs on the UI thread to close the shared splash dialog and clear the field, so a repeated
 * dismissal does nothing.
 */
package app.splash;

final class SplashDismisser implements Runnable {
    SplashDismisser() {
    }

    @Override
    public void run() {
        if (SplashManager.splashDialog != null && SplashManager.splashDialog.isShowing()) {
            SplashManager.splashDialog.dismiss();
            SplashManager.splashDialog = null;
        }
    }

}
