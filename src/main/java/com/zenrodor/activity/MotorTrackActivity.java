/*
 * Track screen. While it exists it listens for a package-scoped share broadcast. On each one it
 * loads the "qrCodeUrl" image with Glide, builds a WeChat image message with a 150×150 JPEG
 * thumbnail, and sends it to a WeChat chat through the Open SDK. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.zenrodor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wiselink.motorcycle.MainApplication;
import com.zenrodor.module.GlideApp;

import app.core.config.DownloadManager;
import app.core.util.DisplayUtils;

/**
 * 轨迹页面：收到 shareImageAction 后把 "qrCodeUrl" 的图片分享给微信好友
 */
public class MotorTrackActivity extends MyReactActivity {
    /**
     * The package name with "ACTION_SHARE_IMAGE" appended, read from MainApplication when the
     * class loads.
     */
    public static final String shareImageAction = MainApplication.getInstance().getPackageName() + "ACTION_SHARE_IMAGE";
    /**
     * Thumbnail edge in pixels; the image is scaled to a square of this size.
     */
    private static final int THUMB_SIZE = 150;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shareImage(intent.getStringExtra("qrCodeUrl"));
            }
        };
        // This registration must stay paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, new IntentFilter(shareImageAction));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void shareImage(String url) {
        // GlideApp.with(this) ties the load to this activity's lifecycle, so a load still running
        // when the screen is destroyed is cleared.
        GlideApp.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                WXMediaMessage msg = new WXMediaMessage(new WXImageObject(resource));
                // The scaled copy ignores aspect ratio and uses filtering. It is compressed at
                // quality 30 and recycled by compressBitmap.
                msg.thumbData = DisplayUtils.compressBitmap(Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true), true, 30);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Prefixing the current time gives each request its own transaction string, so
                // responses can be told apart.
                req.transaction = "img" + System.currentTimeMillis();
                req.message = msg;
                // WXSceneSession sends the message to a chat rather than to Moments.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // The false argument turns off signature checking when the API object is created.
                WXAPIFactory.createWXAPI(MotorTrackActivity.this, DownloadManager.APP_ID, false).sendReq(req);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
