/** Stand-in for OkGo's FileCallback: saves the body to destFileDir/destFileName. */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Progress is posted to the main thread every 64 KiB and once at the end. A null destFileName is
 * not derived from the response, as OkGo does.
 */
public abstract class FileCallback implements Callback<File> {
    private final String destFileDir, destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convert(InputStream body, long total) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File file = new File(dir, destFileName);
        Handler main = new Handler(Looper.getMainLooper());
        byte[] buf = new byte[8192];
        long done = 0, reported = 0;
        try (OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = body.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                if (done - reported >= 64 * 1024) {
                    report(main, total, reported = done);
                }
            }
        }
        if (done == 0 || done != reported) report(main, total, done);
        return file;
    }

    private void report(Handler main, long total, long done) {
        Progress progress = new Progress(total, done);
        main.post(() -> downloadProgress(progress));
    }

    @Override
    public void downloadProgress(Progress progress) {}

    @Override
    public void onError(Response<File> response) {}
}
