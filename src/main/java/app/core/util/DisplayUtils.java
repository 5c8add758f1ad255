/*
 * Static Android helpers. They open the dialer or this app's settings page, check whether the
 * WeChat package is installed, encode a Bitmap as JPEG bytes, and show a dialog whose positive
 * button leads to the settings page.
 */
package app.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;

public class DisplayUtils {

    /**
     * 打开拨号页面
     */
    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only pre-fills the dialer, so no call permission is needed. For example
        // "10086" becomes the URI "tel:10086".
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 打开本应用的系统设置页面
     */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK is required when the context is not an Activity, such as the application
        // context.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. That
            // exception is the only path that returns false; flags 0 request no extra details.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 压缩为 JPEG 字节
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle, int quality) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality is 0 to 100, and JPEG drops any alpha channel. MotorTrackActivity uses 30 for
        // its thumbnails.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Recycling happens only after the bytes are written. Callers passing true must not use
        // the bitmap afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 权限提示弹窗，确定后打开设置页面
     */
    public static void showPermissionDialog(final Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity captured from the enclosing call is the context that starts
                        // the settings screen.
                        openPermissionSettings(activity);
                    }
                })
                .show();
    }
}
