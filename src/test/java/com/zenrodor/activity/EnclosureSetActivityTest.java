/*
 * Exercises the fence-setting screen end to end. Each test launches MainActivity and has JS open
 * the EnclosureSet screen with a "latitude,longitude" string, or an empty one. The test then plays
 * the JS side: sendOtherSDK with "6-1" delivers the fence, and "6-0" answers a save. The screen's
 * own requests reach JS as device events. The helpers read the map overlays and the last
 * EnclosureSet_settingEfence event, so assertions see both what was drawn and what would be sent.
 * Fence points travel as "longitude,latitude" pairs joined by "|", the reverse of the open string.
 */
package com.zenrodor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.wiselink.motorcycle.App;
import com.wiselink.motorcycle.MainActivity;
import com.wiselink.motorcycle.R;
import com.zenrodor.module.GlideApp;
import com.zenrodor.rnmodle.AndroidUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnclosureSetActivityTest {
    /**
     * In this circle fence the first point is the centre at latitude 30.3, and the second lies
     * 0.01° of latitude north on its edge. As the form test shows, alarmType 1 checks driverIn and
     * isEnable 0 checks unuse.
     */
    private static final String CIRCLE = "{efenceType:1,efencePoints:'120.2,30.3|120.2,30.31',"
            + "startDate:'08:00',endDate:'18:30',alarmType:1,isEnable:0}";
    private ReactContext js;
    private EnclosureSetActivity screen;

    @After
    public void tearDown() {
        GlideApp.tearDown();
    }

    private void open(String location) {
        MainActivity main = App.launch();
        js = App.js(main);
        js.getNativeModule(AndroidUtils.class).startReactActivity("EnclosureSet", location);
        screen = App.open(main, EnclosureSetActivity.class);
    }

    /**
     * Idles so that any work the call posted to the main looper has run before the test looks.
     */
    private void jsSends(String key, String data) {
        js.getNativeModule(AndroidUtils.class).sendOtherSDK(key, data, null, null);
        App.idle();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        App.idle();
    }

    private WritableMap saved() {
        click(R.id.btn_save);
        WritableMap last = null;
        // Returns the last save of the whole run, not just of this click, so null means no save
        // has succeeded yet. The refusal test depends on no save having happened before.
        for (Object[] e : js.deviceEvents) if (e[0].equals("EnclosureSet_settingEfence")) last = (WritableMap) e[1];
        return last;
    }

    private <T extends Overlay> T overlay(Class<T> type, int index) {
        // Counts only overlays of the given type, in the map's order. Index 1 of Marker is
        // therefore the second marker, whatever else is drawn.
        for (Overlay o : screen.baiduMap.getOverlays()) if (type.isInstance(o) && index-- == 0) return type.cast(o);
        return null;
    }

    @Test
    public void mapCentresOnGivenPlaceAndAsksJsForTheFence() {
        open("30.28,120.15");
        assertEquals(30.28, screen.baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(120.15, screen.baiduMap.getMapStatus().target.longitude, 1e-9);
        // Right after opening, the screen's last event asks JS for the stored fence.
        assertEquals("EnclosureSet_getEfenceInfo", js.deviceEvents.get(js.deviceEvents.size() - 1)[0]);
    }

    @Test
    public void circleFenceFromJsIsDrawnAndFillsTheForm() {
        open("30.28,120.15");
        jsSends("6-1", CIRCLE);
        Circle circle = overlay(Circle.class, 0);
        assertEquals(30.3, circle.getCenter().latitude, 1e-9);
        // 1113 is the radius for the two points 0.01° of latitude apart. Dragging the edge to
        // 30.32 doubles the span and gives 2226.
        assertEquals(1113, circle.getRadius());
        assertEquals("08:00", screen.startTimeView.getText().toString());
        assertEquals("18:30", screen.stopTimeView.getText().toString());
        assertTrue(screen.driverIn.isChecked());
        assertFalse(screen.driverOut.isChecked());
        assertTrue(screen.unuse.isChecked());
        assertFalse(screen.use.isChecked());
    }

    @Test
    public void polygonFenceFromJsIsDrawnAndSavedAsItsPoints() {
        open("30.28,120.15");
        String points = "120.1,30.2|120.2,30.2|120.2,30.3|120.1,30.3";
        jsSends("6-1", "{efenceType:3,efencePoints:'" + points + "',startDate:'00:00',endDate:'12:00',alarmType:0,isEnable:1}");
        assertEquals(4, overlay(Polygon.class, 0).getPoints().size());
        assertEquals(30.3, overlay(Polygon.class, 0).getPoints().get(3).latitude, 1e-9);
        WritableMap sent = saved();
        assertEquals(points, sent.get("efencepoints"));
        assertEquals("3", sent.get("efencetype"));
        assertEquals("0", sent.get("alarmtype"));
        assertEquals("1", sent.get("isenable"));
    }

    @Test
    public void plainTextAnswerIsToastedAndLocationCentresTheMap() {
        open("");
        // A "6-1" answer that is not a fence object is toasted. Because the open string was empty,
        // the map is centred by the simulated GPS fix instead.
        jsSends("6-1", "暂无围栏");
        assertEquals("暂无围栏", ShadowToast.getTextOfLatestToast());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        App.idle();
        assertEquals(31.2, screen.baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(121.5, screen.baiduMap.getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void saveSendsTheCircleAndFormAndShowsLoadingUntilJsAnswers() {
        open("30.28,120.15");
        jsSends("6-1", CIRCLE);
        WritableMap sent = saved();
        // The circle is saved as its centre, its edge point and its radius, joined by "|".
        assertEquals("120.2,30.3|120.2,30.31|1113", sent.get("efencepoints"));
        assertEquals("1", sent.get("efencetype"));
        assertEquals("1", sent.get("alarmtype"));
        assertEquals("0", sent.get("isenable"));
        assertEquals("08:00", sent.get("startdate"));
        assertEquals("18:30", sent.get("enddate"));
        Dialog loading = ShadowDialog.getLatestDialog();
        // Saving shows a progress dialog that stays up until JS answers with "6-0", whose text is
        // then toasted.
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        jsSends("6-0", "设置成功");
        assertFalse(loading.isShowing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveRefusesWithoutShapeOrWithStartNotBeforeEnd() {
        open("30.28,120.15");
        assertNull(saved());
        assertEquals("请先设置围栏！", ShadowToast.getTextOfLatestToast());
        // A start equal to the end is also refused, so the start must be strictly before the end.
        jsSends("6-1", CIRCLE.replace("08:00", "18:30"));
        assertNull(saved());
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchingShapeChangesWhatIsSaved() {
        open("30.28,120.15");
        click(R.id.ll_select_irregularity);
        // Choosing the irregular shape draws a default polygon of 5 points, and saving sends all 5
        // as pairs.
        assertEquals(5, overlay(Polygon.class, 0).getPoints().size());
        WritableMap sent = saved();
        assertEquals("3", sent.get("efencetype"));
        assertEquals(5, ((String) sent.get("efencepoints")).split("\\|").length);
        click(R.id.ll_select_circular);
        assertNull(overlay(Polygon.class, 0));
        sent = saved();
        assertEquals("1", sent.get("efencetype"));
        // Back on the circle, the polygon is gone and the default circle sits on the open
        // location, with its edge just north near 30.29. The regex allows extra digits in that
        // edge latitude.
        assertTrue(((String) sent.get("efencepoints")).matches("120\\.15,30\\.28\\|120\\.15,30\\.29\\d*\\|1113"));
    }

    @Test
    public void draggingTheEdgeMarkerResizesTheCircle() {
        open("30.28,120.15");
        jsSends("6-1", CIRCLE);
        screen.baiduMap.dragMarker(overlay(Marker.class, 1), new LatLng(30.32, 120.2));
        assertEquals(2226, overlay(Circle.class, 0).getRadius());
        assertEquals("120.2,30.3|120.2,30.32|2226", saved().get("efencepoints"));
    }

    @Test
    public void timePickersSetStartAndStopTimes() {
        open("30.28,120.15");
        // A shape must exist first, or saved() would be refused with the no-fence toast.
        click(R.id.ll_select_circular);
        click(R.id.ll_start_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime(7, 5) must come back zero-padded as "07:05".
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(R.id.ll_stop_time);
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WritableMap sent = saved();
        assertEquals("07:05", sent.get("startdate"));
        assertEquals("21:45", sent.get("enddate"));
    }

    @Test
    public void resetByButtonOrLongPressGoesBackToTheDefaultCircle() {
        open("30.28,120.15");
        jsSends("6-1", CIRCLE);
        click(R.id.btn_reset);
        assertTrue(((String) saved().get("efencepoints")).startsWith("120.15,30.28|"));
        jsSends("6-1", CIRCLE);
        // A long press on the map asks for confirmation. The positive button resets to the default
        // circle centred on the open location.
        screen.baiduMap.longClick(new LatLng(30.3, 120.2));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals(30.28, overlay(Circle.class, 0).getCenter().latitude, 1e-9);
        assertTrue(((String) saved().get("efencepoints")).startsWith("120.15,30.28|"));
    }

    @Test
    public void backFinishesTheScreen() {
        open("30.28,120.15");
        click(R.id.imv_back);
        assertTrue(screen.isFinishing());
    }
}
