/*
 * Tests AndroidUtils.updateAppWithUrl against a local HTTP server. A progress dialog shows while
 * the file downloads on another thread. On success the installer opens and the app finishes; on
 * failure the dialog closes with a toast and the app stays. BroadcastScreensTest also uses the
 * static serve and url helpers to serve images.
 */
package com.wiselink.motorcycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.zenrodor.module.GlideApp;
import com.zenrodor.rnmodle.AndroidUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private HttpServer server;

    /** A server on 127.0.0.1 giving body at /f (other paths: 404). */
    static HttpServer serve(byte[] body) throws IOException {
        // Port 0 lets the system pick a free port, which url reads back, so tests never clash over
        // a fixed port.
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only /f has a handler, and the server answers any other path with 404. The failure test
        // relies on that by asking for /missing.
        s.createContext("/f", x -> {
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        s.start();
        return s;
    }

    static String url(HttpServer s, String path) {
        return "http://127.0.0.1:" + s.getAddress().getPort() + path;
    }

    @After
    public void tearDown() {
        server.stop(0);
        GlideApp.tearDown();
    }

    @Test
    public void downloadsTheApkWithProgressThenOpensTheInstallerAndClosesTheApp() throws Exception {
        byte[] apk = new byte[200_000];
        // The fixed seed makes the 200,000 bytes identical on every run, and the written file is
        // compared with them byte for byte.
        new Random(7).nextBytes(apk);
        server = serve(apk);
        MainActivity main = App.launch();
        App.js(main).getNativeModule(AndroidUtils.class).updateAppWithUrl(url(server, "/f"));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Finishing the activity is the last step of a successful update. Waiting for it therefore
        // means the download, the progress updates and the installer launch have all happened.
        assertTrue(App.await(main::isFinishing));
        assertEquals(100, dialog.getProgress());
        assertFalse(dialog.isShowing());
        assertArrayEquals(apk, Files.readAllBytes(new File(main.getFilesDir(), "abc.apk").toPath()));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI of the app's file provider, with read permission
        // granted, so the installer can open a file kept in private storage.
        assertEquals(Uri.parse("content://com.wiselink.motorcycle.fileprovider/apk/abc.apk"), install.getData());
        assertNotEquals(0, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void failedDownloadClosesTheDialogAndToastsKeepingTheApp() throws Exception {
        server = serve(new byte[1]);
        MainActivity main = App.launch();
        App.js(main).getNativeModule(AndroidUtils.class).updateAppWithUrl(url(server, "/missing"));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(App.await(() -> !dialog.isShowing()));
        assertEquals("下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
