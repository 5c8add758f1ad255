/*
 * Exposes native Android actions to React Native JavaScript under the module name returned by
 * getName: closing or popping activities, computing the distance between two points, opening a
 * third-party map app, sending broadcasts to specific screens, sharing a web page to WeChat,
 * starting an app update and showing toasts. Many methods act on getCurrentActivity() and do
 * nothing when it is null. sendOtherSDK turns string keys into broadcasts sent through private
 * helpers. startReactActivity picks a target activity through dispatcherIntent. The WeChat API
 * handle is created in the constructor and recreated in sendPostionToWx if it is null.
 */
package com.zenrodor.rnmodle;

import app.core.config.DownloadManager;
import app.core.ActivityLifecycleManager;
import app.core.util.DeviceUtils;
import app.core.util.DisplayUtils;
import app.core.util.MapUtils;
import app.core.util.ToastUtil;
import app.splash.UpdateDownloader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zenrodor.activity.AddMotorInfoActivity;
import com.zenrodor.activity.EnclosureSetActivity;
import com.zenrodor.activity.MotorModifyActivity;
import com.zenrodor.activity.MotorPositionActivity;
import com.zenrodor.activity.MotorTrackActivity;
import com.zenrodor.activity.MyReactActivity;
import com.zenrodor.bean.ResourceBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wiselink.motorcycle.MainApplication;
import com.wiselink.motorcycle.R;

import javax.annotation.Nonnull;

public class AndroidUtils extends ReactContextBaseJavaModule {

  /**
   * WeChat API handle created with the app id from DownloadManager; sendPostionToWx recreates it
   * if it is null before sending.
   */
  private IWXAPI api;

  //thumbnail bitmap size in the WeChat.
  private static final int THUMB_SIZE = 150;

  public AndroidUtils(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
    api = WXAPIFactory.createWXAPI(reactContext,DownloadManager.APP_ID,false);
  }

  @ReactMethod
  public void test(){
    System.out.println("----------------TEST--------------");

  }


  @Nonnull
  @Override
  public String getName() {
    // JavaScript reaches this module through NativeModules under this exact name.
    return "AndroidUtils";
  }

  /**
   * 打电话手机
   */
  @ReactMethod
  public void callPhone(String phone) {
    DisplayUtils.dialPhone(getCurrentActivity(), phone);
  }

  /**
   * 关闭 activity
   */
  @ReactMethod
  public void finishActivity() {
    System.out.println("------------------------------AndroidUtils--finishActivity");
    ActivityLifecycleManager.getInstance().finishCurrent();
  }

  /**
   * 关闭所有activity
   */
  @ReactMethod
  public void finishAllActivity() {
    ActivityLifecycleManager.getInstance().finishAll();
  }

  @ReactMethod
  public void finishAllActivityExcludeLast() {
    ActivityLifecycleManager.getInstance().finishAllExceptLast();
  }

  // 空实现
  @ReactMethod
  public void getAreaEdgePoints(String areaType, Callback successCallback, Callback errCallback){

  }

  /**
   * 获取两点之间的距离
   * @param p1 格式为“纬度,经度”
   * @param p2 格式为“纬度,经度”
   */
  @ReactMethod
  public void getDistance(String p1, String p2, Callback successCallback, Callback errCallback) {
    // Stays 0 on every path that reaches an error callback unless the failure comes after the
    // distance is computed, so errCallback normally receives 0.
    double dis = 0;
    try {
      if(!TextUtils.isEmpty(p1) && !TextUtils.isEmpty(p2)) {
        String[] p1s = p1.split(",");
        String[] p2s = p2.split(",");
        // Each point must split into exactly two parts, latitude first: "31.2,121.5" passes, while
        // "31.2" or "31.2,121.5,0" falls through to errCallback.
        if (p1s.length == 2 && p2s.length == 2){
          // A part that is not a number makes parseDouble throw, which the catch below turns into
          // an errCallback call.
          dis = DistanceUtil.getDistance(new LatLng(Double.parseDouble(p1s[0]), Double.parseDouble(p1s[1])),
              new LatLng(Double.parseDouble(p2s[0]), Double.parseDouble(p2s[1])));
          if(successCallback!=null)successCallback.invoke(dis);
          // Returning here keeps the success path from also reaching the errCallback call below.
          return;
        }
      }
      if(errCallback!=null)errCallback.invoke(dis);
    } catch (Exception e) {
      e.printStackTrace();
      if(errCallback!=null)errCallback.invoke(dis);
    }
  }


  /**
   * 获取IMEI
   */
  @ReactMethod
  public void getPhoneImei(Callback callback) {
    callback.invoke(DeviceUtils.getImei(getReactApplicationContext()));
  }

  /**
   * 根据地图名称打开对应地图导航
   *
   * @param from     地图名称
   * @param dname    要导航位置的名称
   */
  @ReactMethod
  public void goToPlaceWith(String from,String latitude, String longitude, String dname) {
    // Unparsable coordinates raise NumberFormatException and show the "no location" toast; any
    // other exception from the map helpers shows the "route planning failed" toast.
    try {
      double lat = Double.parseDouble(latitude);
      double lon = Double.parseDouble(longitude);
      if(TextUtils.equals(from,"百度地图")){
        // Baidu receives the coordinates unchanged, while Amap and Tencent receive them after
        // MapUtils.convertCoordinates; a map name matching none of the three does nothing.
        MapUtils.openBaiduMap(getReactApplicationContext(), lat,lon,dname);
      }else if(TextUtils.equals(from,"高德地图")){
        double[] newPos = MapUtils.convertCoordinates(lat, lon);
        MapUtils.openAmap(getReactApplicationContext(), newPos[0], newPos[1], dname);
      }else if(TextUtils.equals(from,"腾讯地图")){
        double[] newPos = MapUtils.convertCoordinates(lat,lon);
        // The Tencent call takes coordinates as strings and gets no destination name.
        MapUtils.openTencentMap(getReactApplicationContext(), String.valueOf(newPos[0]), String.valueOf(newPos[1]));
      }

    }catch (NumberFormatException e){
      e.printStackTrace();
      ToastUtil.show(MainApplication.getInstance(),"没有获取到位置，稍后再试！");
    }
    catch (Exception e){
      e.printStackTrace();
      ToastUtil.show(MainApplication.getInstance(),"路径规划失败，稍后再试！");
    }

  }

  /**
   * 打开权限设置页面
   */
  @ReactMethod
  public void openPremissionSetting(){
    DisplayUtils.openPermissionSettings(getReactApplicationContext());
  }


  /**
   * 返回到指定模块的页面
   * @param moduleName 模块名
   */
  @ReactMethod
  public void popViewTo(String moduleName){
    System.out.println("------------------------------AndroidUtils--popViewTo");
    ActivityLifecycleManager.getInstance().popTo(moduleName);

  }

  @ReactMethod
  public void sendBDLocation(){
    if(getCurrentActivity()!=null){
      // The action is the package name plus ".SEND_BD", so only receivers registered for that
      // exact string get it.
      getCurrentActivity().sendBroadcast(new Intent(getCurrentActivity().getPackageName()+".SEND_BD"));
    }
  }


  @ReactMethod
  public void sendOtherSDK(String key,String object,Callback sucessCallBack,Callback faildCallBack){
    // An unknown key does nothing, and neither callback is invoked on any branch.
    if(TextUtils.equals("4-0",key)){//分享图片到微信
      shareWxImage(object);
    }else if(TextUtils.equals("6-0",key)){//设置电子围栏
      setEnclosure(object);
    }else if(TextUtils.equals("6-1",key)){//获取电子围栏
      getEnclosure(object);
    }else if(TextUtils.equals("7",key)){
      getVINImage(object);
    }else if(TextUtils.equals("7-1",key)){
      getInviteCode(object);
    }
  }

  /**
   * Uses the same "KEY_VIN" extra as getVINImage, so receivers tell the two apart only by the
   * intent action.
   */
  private void getInviteCode(String code) {
    if(getCurrentActivity()!=null){
      getCurrentActivity().sendBroadcast(new Intent(AddMotorInfoActivity.INVITE_CODE_ACTION)
              .putExtra("KEY_VIN",code));
    }
  }

  private void getVINImage(String imagePath){
    if(getCurrentActivity()!=null){
      getCurrentActivity().sendBroadcast(new Intent(AddMotorInfoActivity.VIN_IMAGE_ACTION)
          .putExtra("KEY_VIN",imagePath));
    }

  }

  private void setEnclosure(String token) {
    if(getCurrentActivity()!=null){
      getCurrentActivity().sendBroadcast(new Intent(EnclosureSetActivity.SET_ACTION).putExtra("data",token));
    }
  }

  private void getEnclosure(String token) {

    if(getCurrentActivity()!=null){
      getCurrentActivity().sendBroadcast(new Intent(EnclosureSetActivity.GET_ACTION).putExtra("data",token));
    }
  }

  private void shareWxImage(String url){
    if(getCurrentActivity()!=null) {
      // Without WeChat installed, the user sees a toast and no broadcast is sent.
      if (!DisplayUtils.isWeChatInstalled(getCurrentActivity())){
        ToastUtil.show(getCurrentActivity(),"请安装微信！");
        return;
      }
      // The url travels as the "qrCodeUrl" extra under MotorTrackActivity's share action.
      getCurrentActivity().sendBroadcast(new Intent(MotorTrackActivity.shareImageAction).putExtra("qrCodeUrl", url));
    }
  }


  @ReactMethod  //根据下载地址更新应用
  public void updateAppWithUrl(final String url) {

    if(getCurrentActivity()!=null){
      // React methods run on the bridge's module thread, so building and starting the downloader
      // is posted to the UI thread.
      getCurrentActivity().runOnUiThread(new Runnable(){
        @Override
        public void run(){
          // A DataBean carrying only the download URL feeds UpdateDownloader.
          ResourceBean.DataBean dataBean = new ResourceBean.DataBean();
          dataBean.setClientDownUrl(url);
          UpdateDownloader updateDownloader = new UpdateDownloader(getCurrentActivity(),dataBean);
          updateDownloader.start();
        }
      });
    }
  }

  @ReactMethod
  public void startActivity(String activityName,String object) {
    try {
      Activity currentActivity = getCurrentActivity();
      if (currentActivity != null) {
        // activityName must be a fully qualified class name such as
        // "com.zenrodor.activity.MotorTrackActivity"; an unknown name throws
        // ClassNotFoundException, which is rethrown to JavaScript as
        // JSApplicationIllegalArgumentException.
        Class destination = Class.forName(activityName);
        Intent intent = new Intent(currentActivity, destination);
        Bundle bundle = new Bundle();
        // Null or empty values are stored as "", so the started activity always finds both extras.
        bundle.putString("object", TextUtils.isEmpty(object) ? "" : object);
        bundle.putString("moduleName", TextUtils.isEmpty(activityName) ? "" : activityName);
        intent.putExtras(bundle);
        currentActivity.startActivity(intent);
      }
    } catch (Exception e) {
      throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
    }
  }


  @ReactMethod
  public void startReactActivity(String type,String object) {
    try {
      Activity currentActivity = getCurrentActivity();
      if(currentActivity!=null) {
        // Names not listed in dispatcherIntent open MyReactActivity, so "moduleName" tells that
        // activity which module to show.
        Intent moduleActivity = dispatcherIntent(currentActivity, type);
        Bundle bundle = new Bundle();
        bundle.putString("object", TextUtils.isEmpty(object) ? "" : object);
        bundle.putString("moduleName", TextUtils.isEmpty(type) ? "" : type);
        moduleActivity.putExtras(bundle);

        //跳到新页面之前记录模块标志
        MainApplication.getInstance().setDestroyModuleName(type);
        currentActivity.startActivity(moduleActivity);
      }

    } catch (Exception e) {
      throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
    }
  }

  /**
   * 转发到微信好友
   * @param url 分享的地址
   * @param title 分享的标题
   * @param content 分享的内容
   */
  @ReactMethod
  public void sendPostionToWx(String url,String title,String content){
    if(getCurrentActivity()!=null){
      WXWebpageObject webPage = new WXWebpageObject();
      webPage.webpageUrl = url;
      WXMediaMessage msg = new WXMediaMessage(webPage);
      msg.title = title;
      msg.description = content;

      // The app icon is decoded, scaled to a THUMB_SIZE square and compressed into thumbData for
      // the share card; the full-size original is recycled once the scaled copy exists.
      Bitmap thumb = BitmapFactory.decodeResource(getCurrentActivity().getResources(), R.drawable.icon_logo);
      Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
      thumb.recycle();
      msg.thumbData = DisplayUtils.compressBitmap(thumbBmp,true,30);

      SendMessageToWX.Req req = new SendMessageToWX.Req();
      // A transaction such as "webpage" followed by the current milliseconds distinguishes this
      // request from others.
      req.transaction = buildTransaction("webpage");
      req.message = msg;
      // WXSceneSession sends to a chat with a contact rather than to the timeline.
      req.scene =  SendMessageToWX.Req.WXSceneSession;
      if(api==null)api = WXAPIFactory.createWXAPI(getCurrentActivity(),DownloadManager.APP_ID,false);
      api.sendReq(req);
    }

  }

  /**
   * 权限检查弹窗
   */
@ReactMethod
  public void showPremissionCheckDialog(String msg){
    DisplayUtils.showPermissionDialog(getCurrentActivity(),msg);
  }

  @ReactMethod
  public void showToast(String msg) {
    // Without a current activity there is no context for the toast, so the message is dropped.
    if(getCurrentActivity()==null) return;
    ToastUtil.show(getCurrentActivity(),msg);
  }

  private String buildTransaction(final String type) {
    // A null type yields only the millisecond timestamp; otherwise the type is prefixed, e.g.
    // "webpage" plus the timestamp.
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }

  private Intent dispatcherIntent(Activity activity,String moduleName){

    // Compared with TextUtils.equals, so a null name matches no branch and gets the fallback.
    if(TextUtils.equals(moduleName,"MotoPosition")){
      return new Intent(activity, MotorPositionActivity.class);
    }else if(TextUtils.equals(moduleName,"EnclosureSet")){
      return new Intent(activity, EnclosureSetActivity.class);
    }else if(TextUtils.equals(moduleName,"MotoTrack")){
      return new Intent(activity, MotorTrackActivity.class);
    }else if(TextUtils.equals(moduleName,"AddCarInfoMotor")){
      return new Intent(activity, AddMotorInfoActivity.class);
    }else if(TextUtils.equals(moduleName,"MotoModify")){
      return  new Intent(activity, MotorModifyActivity.class);
    }
    // Fallback for every other name, including null.
    return new Intent(activity, MyReactActivity.class);

  }

}
