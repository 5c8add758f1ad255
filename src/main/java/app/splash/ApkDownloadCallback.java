/*
 * Receives events from an OkGo file download of an app update. Progress and failure are forwarded
 * to the owning UpdateDownloader. On success, an install intent is started, the updater's progress
 * dialog is closed, and ActivityLifecycleManager's finishAll runs.
 */
package app.splash;

import app.core.ActivityLifecycleManager;
import app.core.util.ApkInstaller;

import android.content.Context;
import android.content.Intent;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.wiselink.motorcycle.MainApplication;

import java.io.File;

class ApkDownloadCallback extends FileCallback {
    final UpdateDownloader updater;
    final String apkDir;

    ApkDownloadCallback(UpdateDownloader updater,String destDir , String destFileName , String apkDir) {
        super(destDir, destFileName);
        this.updater = updater;
        this.apkDir = apkDir;
    }

    @Override
    public void downloadProgress(Progress progress) {
        super.downloadProgress(progress);
        // Total size comes first, then bytes so far; for example 5,000,000 and 1,250,000 at a
        // quarter done.
        updater.onProgress(progress.totalSize , progress.currentSize);
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        updater.onError();
    }

    @Override
    public void onSuccess(Response<File> response) {
        try {
            // fall back to the application context when no activity is attached
            Context context = updater.activity==null? MainApplication.getInstance():updater.activity;
            Intent intent = ApkInstaller.getInstallIntent(context , apkDir + "/" +"abc.apk");
            // A null intent skips the install step, but the dialog is still dismissed and
            // finishAll still runs.
            if (intent != null) {
                context.startActivity(intent);
            }
            if (updater.progressDialog!=null){
                updater.progressDialog.dismiss();
            }
        }catch (Exception e){
            // A failure to start the installer or dismiss the dialog is only logged, so the
            // finishAll call below runs either way.
            e.printStackTrace();
        }
        ActivityLifecycleManager.getInstance().finishAll();

    }
}
