/*
 * Downloads a new APK for the URL in a ResourceBean.DataBean while a non-cancelable horizontal
 * progress dialog is shown. start() creates the dialog and starts the OkGo GET.
 * ApkDownloadCallback then reports back through onProgress and onError. The dialog exists only
 * after start(), so those callbacks must not run before it.
 */
package app.splash;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.OkGo;
import com.zenrodor.bean.ResourceBean;

import java.io.File;

import app.core.util.ToastUtil;

/**
 * 下载新版本 APK，下载完成后由 ApkDownloadCallback 打开安装
 */
public class UpdateDownloader {
    /**
     * Package-private so ApkDownloadCallback, which receives this object, can reach the activity
     * and the dialog.
     */
    final Activity activity;
    ProgressDialog progressDialog;
    private final ResourceBean.DataBean dataBean;

    public UpdateDownloader(Activity activity, ResourceBean.DataBean dataBean) {
        this.activity = activity;
        this.dataBean = dataBean;
    }

    public void start() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        // The maximum of 100 makes the dialog's progress value a percentage.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        String folder = activity.getFilesDir().getAbsolutePath();
        // The file is saved as "abc.apk" in the app's internal files directory. The same folder
        // string is passed to the callback twice.
        OkGo.<File>get(dataBean.getClientDownUrl()).execute(new ApkDownloadCallback(this, folder, "abc.apk", folder));
    }

    void onProgress(long total, long current) {
        // Skips updates while the total length is unknown or zero, which avoids dividing by zero.
        // Multiplying in long before dividing avoids overflow. For example, 500,000 of 2,000,000
        // bytes gives 25.
        if (total > 0) {
            progressDialog.setProgress((int) (current * 100 / total));
        }
    }

    /**
     * The dialog is dismissed first, because it was made non-cancelable and the user cannot close
     * it.
     */
    void onError() {
        progressDialog.dismiss();
        ToastUtil.show(activity, "下载失败，请稍后再试");
    }
}
