/*
 * Robolectric tests that call the AndroidUtils native module from JS-style calls and check the
 * results. Checked results include started intents, the finishing state of a stacked activity
 * list, callbacks, toasts, dialogs, WeChat share extras and emitted device events. Helpers open
 * screens the way JS does, encode the stack as "o" or "x" per screen, and read the next started
 * intent.
 */
package com.wiselink.motorcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.zenrodor.activity.MotorPositionActivity;
import com.zenrodor.activity.MyReactActivity;
import com.zenrodor.rnmodle.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {
    /**
     * JUnit creates a new test instance for each test, so each test starts with its own main
     * activity and module.
     */
    private final MainActivity main = App.launch();
    private final AndroidUtils utils = App.js(main).getNativeModule(AndroidUtils.class);
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent started() {
        // getNextStartedActivity consumes the intent and returns null when none was started, which
        // goToPlaceWithABadNumberToasts relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    /** main, then a screen for each module, opened as JS does. */
    private List<Activity> stack(String... modules) throws Exception {
        List<Activity> screens = new ArrayList<>(List.of(main));
        for (String module : modules) {
            Activity top = screens.get(screens.size() - 1);
            utils.startReactActivity(module, "");
            // peekNextStartedActivity reads the class without consuming the intent, so App.open
            // can then open it from the current top screen.
            String type = shadowOf(top).peekNextStartedActivity().getComponent().getClassName();
            screens.add(App.open(top, Class.forName(type).asSubclass(Activity.class)));
        }
        return screens;
    }

    /** o open, x finishing, oldest first. */
    private static String states(List<Activity> screens) {
        // For example, main open, MotoPosition open and Garage finishing gives "oox".
        return screens.stream().map(a -> a.isFinishing() ? "x" : "o").reduce("", String::concat);
    }

    @Test
    public void callPhoneDialsTheNumber() {
        utils.callPhone("10086");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void finishActivityAndFinishAllActivity() throws Exception {
        // The stack is main, MotoPosition, Garage. finishActivity finishes only Garage, and
        // finishAllActivity then finishes the rest.
        List<Activity> screens = stack("MotoPosition", "Garage");
        utils.finishActivity();
        assertEquals("oox", states(screens));
        utils.finishAllActivity();
        assertEquals("xxx", states(screens));
    }

    @Test
    public void popViewToClosesTheScreensAboveTheModule() throws Exception {
        // A name with no match finishes nothing. "MotoPosition" matches its newer copy at index 3,
        // so only MotoModify and Garage above it finish.
        List<Activity> screens = stack("MotoPosition", "Garage", "MotoPosition", "MotoModify", "Garage");
        utils.popViewTo("Nowhere");
        assertEquals("oooooo", states(screens));
        utils.popViewTo("MotoPosition");
        assertEquals("ooooxx", states(screens));
    }

    @Test
    public void finishAllActivityExcludeLastKeepsTheNewest() throws Exception {
        List<Activity> screens = stack("MotoModify", "Garage");
        // Of main, MotoModify and Garage, only the newest screen stays open.
        utils.finishAllActivityExcludeLast();
        assertEquals("xxo", states(screens));
    }

    @Test
    public void getDistanceGivesMetresAndChecksItsInput() {
        List<Object> calls = new ArrayList<>();
        Callback ok = args -> calls.add(args[0]), err = args -> calls.add("err");
        // The pair ("30,120", "31,120") is one degree of latitude apart. The next three calls fail
        // in turn on a third component, an empty string and a non-number, and each must reach the
        // error callback exactly once.
        utils.getDistance("30,120", "31,120", ok, err);
        utils.getDistance("30,120,5", "31,120", ok, err);
        utils.getDistance("", "31,120", ok, err);
        utils.getDistance("30,east", "31,120", ok, err);
        assertEquals(4, calls.size());
        // 1 degree of a great circle: 111.2 km (mean radius) to 111.3 km (equatorial)
        assertEquals(111_300, (Double) calls.get(0), 300);
        assertEquals(List.of("err", "err", "err"), calls.subList(1, 4));
    }

    @Test
    public void getPhoneImeiGivesTheDeviceId() {
        // The permission is granted first so that getDeviceId does not throw.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("865166023456789");
        List<Object> got = new ArrayList<>();
        utils.getPhoneImei(args -> got.add(args[0]));
        assertEquals(List.of("865166023456789"), got);
    }

    private Uri navigateWith(String map) {
        // The coordinates are BD09, because the Amap and Tencent branches are expected to return
        // converted values.
        utils.goToPlaceWith(map, "39.915", "116.404", "天安门");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    @Test
    public void goToPlaceWithOpensTheMapAppAtThePoint() {
        Uri baidu = navigateWith("百度地图"), amap = navigateWith("高德地图"), tencent = navigateWith("腾讯地图");
        assertEquals("baidumap", baidu.getScheme());
        assertEquals("name:天安门|latlng:39.915,116.404", baidu.getQueryParameter("destination"));
        assertEquals("androidamap", amap.getScheme());
        // BD09 (39.915, 116.404) -> GCJ02: the standard formula's sample (wandergis/coordtransform)
        assertEquals(39.90865673957631, Double.parseDouble(amap.getQueryParameter("dlat")), 1e-9);
        assertEquals(116.39762729119315, Double.parseDouble(amap.getQueryParameter("dlon")), 1e-9);
        assertEquals("qqmap", tencent.getScheme());
        // Tencent must receive exactly the same converted strings that Amap receives.
        assertEquals(amap.getQueryParameter("dlat") + "," + amap.getQueryParameter("dlon"),
                tencent.getQueryParameter("tocoord"));
    }

    @Test
    public void goToPlaceWithABadNumberToasts() {
        // An empty longitude cannot be parsed, so the call shows the toast and starts nothing.
        utils.goToPlaceWith("高德地图", "39.915", "", "天安门");
        assertEquals("没有获取到位置，稍后再试！", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void permissionSettingsOpenDirectlyOrFromTheDialog() {
        utils.openPremissionSetting();
        assertAppSettings(started());
        utils.showPremissionCheckDialog("请开启定位权限");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请开启定位权限", shadowOf(dialog).getMessage().toString());
        // The click only queues the start, so the looper is idled before the intent is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertAppSettings(started());
    }

    private static void assertAppSettings(Intent intent) {
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // "package:" plus the application ID, as built by Uri.fromParts.
        assertEquals("package:com.wiselink.motorcycle", intent.getDataString());
    }

    @Test
    public void showToastShowsTheMessage() {
        utils.showToast("保存成功");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startActivityOpensTheClassOrRejectsAnUnknownOne() {
        utils.startActivity(MotorPositionActivity.class.getName(), "30.28,120.15");
        Intent intent = App.open(main, MotorPositionActivity.class).getIntent();
        // The second argument arrives as the "object" extra, and the class name is also stored as
        // "moduleName".
        assertEquals("30.28,120.15", intent.getStringExtra("object"));
        assertEquals(MotorPositionActivity.class.getName(), intent.getStringExtra("moduleName"));
        assertThrows(JSApplicationIllegalArgumentException.class, () -> utils.startActivity("x.NoSuchActivity", ""));
    }

    @Test
    public void startReactActivityShowsTheJsModule() {
        // The JSON string is passed through unparsed as the "object" launch property.
        utils.startReactActivity("Garage", "{\"id\":7}");
        ViewGroup content = App.open(main, MyReactActivity.class).findViewById(android.R.id.content);
        ReactRootView root = (ReactRootView) content.getChildAt(0);
        assertEquals("Garage", root.getJSModuleName());
        assertEquals("{\"id\":7}", root.getAppProperties().getString("object"));
    }

    @Test
    public void sendPostionToWxSharesThroughWeChat() {
        // Without an installed WeChat package the share would not reach WeChat.
        App.installWeChat(app);
        utils.sendPostionToWx("https://m.example.cn/p/1", "我的位置", "在这里");
        Intent intent = started();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        assertEquals("我的位置", intent.getStringExtra("_wxobject_title"));
        assertEquals("在这里", intent.getStringExtra("_wxobject_description"));
        assertEquals("https://m.example.cn/p/1", intent.getStringExtra("_wxwebpageobject_webpageUrl"));
        byte[] thumb = intent.getByteArrayExtra("_wxobject_thumbdata");
        // The thumbnail decodes to a width of 150 pixels.
        assertEquals(150, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
    }

    @Test
    public void sendBDLocationSendsOneFixToJs() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The first idle lets the broadcast reach the receiver, and the second one after the
        // simulated fix lets the listener run.
        utils.sendBDLocation();
        App.idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.28);
        fix.setLongitude(120.15);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        App.idle();
        List<Object[]> events = App.js(main).deviceEvents;
        // One event for one request, because the location client stops after its first fix.
        assertEquals(1, events.size());
        assertEquals("BDLocation", events.get(0)[0]);
        assertEquals(Map.of("latitude", 30.28, "longitude", 120.15), events.get(0)[1]);
    }
}
