/*
 * Builds an ACTION_VIEW intent that hands a local APK file to the system package installer through
 * a FileProvider content URI.
 */
package app.core.util;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkInstaller {

    /**
     * 安装 APK 的 Intent，文件不存在时为 null
     */
    public static Intent getInstallIntent(Context context, String path) {
        File apk = new File(path);
        // isFile is false both for a missing path and for a directory.
        if (!apk.isFile()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException when no provider with that authority covers the file.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK allows starting the
        // intent from a non-Activity context.
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
