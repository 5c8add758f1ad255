/*
 * Drives the sharing and VIN paths of AndroidUtils.sendOtherSDK the way the JS side calls them.
 * Each test launches MainActivity and has JS open a React screen through startReactActivity. It
 * then calls sendOtherSDK with a key: "4-0" shares an image from a URL to WeChat, and "7" and
 * "7-1" pass strings to the add-car screen as device events. The server and utils fields are set
 * per test, and tearDown undoes what a test may have started.
 */
package com.wiselink.motorcycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import com.facebook.react.bridge.ReactContext;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zenrodor.activity.AddMotorInfoActivity;
import com.zenrodor.activity.MotorTrackActivity;
import com.zenrodor.module.GlideApp;
import com.zenrodor.rnmodle.AndroidUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BroadcastScreensTest {
    private HttpServer server;
    private MainActivity main;
    private AndroidUtils utils;

    @After
    public void tearDown() {
        // Only the WeChat-send test starts a server, so the field is null in the others.
        // GlideApp.tearDown drops Glide's singleton so the next test builds it afresh.
        if (server != null) server.stop(0);
        GlideApp.tearDown();
    }

    /**
     * Order matters here. The module comes from the live React context of the launched activity,
     * and App.open can start the screen only after startReactActivity has asked for it.
     */
    private <T extends Activity> T open(String module, Class<T> type) {
        main = App.launch();
        utils = App.js(main).getNativeModule(AndroidUtils.class);
        utils.startReactActivity(module, "");
        return App.open(main, type);
    }

    @Test
    public void shareImageSendsTheImageToWeChat() throws Exception {
        MotorTrackActivity track = open("MotoTrack", MotorTrackActivity.class);
        App.installWeChat(track);
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The image comes over HTTP from a local server. Its arrival at WeChat therefore has to be
        // awaited rather than reached by a single idle.
        server = UpdateTest.serve(png.toByteArray());
        utils.sendOtherSDK("4-0", UpdateTest.url(server, "/f"), null, null);
        Intent[] sent = new Intent[1];
        // A one-slot array lets the lambda keep the intent it polled, because a lambda can capture
        // only effectively final locals.
        assertTrue(App.await(() -> (sent[0] = shadowOf(track).getNextStartedActivity()) != null));
        Bundle req = sent[0].getExtras();
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        assertEquals("com.tencent.mm.sdk.openapi.WXImageObject", req.getString("_wxobject_identifier_"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.getInt("_wxapi_sendmessagetowx_req_scene"));
        byte[] sentImage = req.getByteArray("_wximageobject_imageData");
        // A width of 8 after decoding the sent bytes shows the full image reached WeChat; the
        // thumbnail is only checked to be present.
        assertEquals(8, BitmapFactory.decodeByteArray(sentImage, 0, sentImage.length).getWidth());
        assertNotNull(req.getByteArray("_wxobject_thumbdata"));
    }

    @Test
    public void shareImageWithoutWeChatAsksToInstallIt() {
        MotorTrackActivity track = open("MotoTrack", MotorTrackActivity.class);
        // No server listens on this URL. The test expects the toast after a single idle and no
        // WeChat intent, so the refusal must come without any download completing.
        utils.sendOtherSDK("4-0", "http://127.0.0.1:1/f", null, null);
        App.idle();
        assertEquals("请安装微信！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(track).getNextStartedActivity());
    }

    @Test
    public void vinImageAndInviteCodeReachJs() {
        open("AddCarInfoMotor", AddMotorInfoActivity.class);
        ReactContext js = App.js(main);
        // Events from the launch and the screen start are already in the list, so only those after
        // this index are checked. Both keys put their string under KEY_VIN.
        int before = js.deviceEvents.size();
        utils.sendOtherSDK("7", "/sdcard/vin.jpg", null, null);
        utils.sendOtherSDK("7-1", "INV42", null, null);
        App.idle();
        List<Object[]> events = js.deviceEvents.subList(before, js.deviceEvents.size());
        assertEquals(2, events.size());
        assertEquals("AddCarInfoMotor_getVINImage", events.get(0)[0]);
        assertEquals(Map.of("KEY_VIN", "/sdcard/vin.jpg"), events.get(0)[1]);
        assertEquals("AddCarInfoMotor_getInviteCode", events.get(1)[0]);
        assertEquals(Map.of("KEY_VIN", "INV42"), events.get(1)[1]);
    }
}
