/*
 * Lets the user set an electronic fence on a Baidu map, either as a circle (a centre point and a
 * rim point) or as a polygon (draggable vertices), together with an alarm direction, a daily time
 * window and an enabled flag. save() packs these into a WritableMap and sends it as a React event.
 * handleEfenceData() takes fence data as a JSON string, parses it with Gson and applies it to the
 * widgets and the map. The state is shared. efenceType selects which point list is live.
 * circlePoints and polygonPoints are mirrored index for index by circleMarkers and polygonMarkers,
 * and by the circle or polygon overlay. Marker drags write back into the live list through
 * selectedIndex. showCircle() and drawPolygon() always clear every overlay first, then rebuild the
 * points, the markers and the shape, in that order.
 */
package com.zenrodor.activity;

import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.library.systembartint.StatusBarUtil;
import com.zenrodor.bean.EnclosureSet;
import com.zenrodor.module.GlideApp;
import com.wiselink.motorcycle.MainApplication;
import com.wiselink.motorcycle.R;

import java.util.ArrayList;

import lib.common.utils.DisplayUtils;
import lib.common.utils.TimeUtil;
import lib.common.utils.ToastUtil;

/**
 * 电子围栏设置页面
 */
public class EnclosureSetActivity extends BaseTitleActivity implements BaiduMap.OnMarkerClickListener{
	private static final String TAG = EnclosureSetActivity.class.getSimpleName() ;
	@BindView(R.id.bmapView)
	MapView mMapView;
	@BindView(R.id.imv_back)
	ImageView imvBack;
	@BindView(R.id.driver_in_rb)
	CheckBox driverIn;
	@BindView(R.id.driver_out_rb)
	CheckBox driverOut;
	@BindView(R.id.ll_select_circular)
	LinearLayout circularView;
	@BindView(R.id.tv_circle)
	TextView tvCircle;
	@BindView(R.id.imv_circle)
	ImageView imvCircle;

	@BindView(R.id.ll_select_irregularity)
	LinearLayout irregularityView;
	@BindView(R.id.tv_Polygon)
	TextView tvPolygon;
	@BindView(R.id.imv_Polygon)
	ImageView imvPolygon;
	@BindView(R.id.tv_start_time)
	TextView startTimeView;
	@BindView(R.id.tv_stop_time)
	TextView stopTimeView;
	@BindView(R.id.use_rb)
	RadioButton use;
	@BindView(R.id.unuse_rb)
	RadioButton unuse;
	/**
	 * 百度地图
	 */
	BaiduMap baiduMap ;
	/**
	 * 当前位置
	 */
	LatLng currentLocation;
	/**
	 * 当前时分
	 */
	private Time time ;
	/**
	 * 普通非选中状态图标
	 */
	private BitmapDescriptor markerIcon;
	/**
	 * 不可见标记
	 */
	private BitmapDescriptor emptyIcon;
	/**
	 * 多边形点标记
	 */
	private ArrayList<Marker> polygonMarkers;
	/**
	 * 多边形覆盖物
	 */
	private Polygon polygon;
	/**
	 * Built once in initMap with fill, stroke and zIndex. drawPolygon only swaps in new points
	 * before each addOverlay, so it must not run before initMap.
	 */
	private PolygonOptions polygonOptions;
	private Object lock = new Object();
	/**
	 * 地图默认显示粒度
	 */
	private final float defaultZoom = 15.0f;
	/**
	 * When non-null, this is preferred over currentLocation by moveToCenter and by both
	 * point-setup methods.
	 */
	private LatLng targetLocation;
	/**
	 * Created in registerActionReceiver and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver ;
	/**
	 * The package name is joined directly to the suffix with no separator. Both actions go into
	 * one IntentFilter.
	 */
	public static final String SET_ACTION = MainApplication.getInstance().getPackageName() + "ACTION_SET_ENCLOSURE";
	public static final String GET_ACTION = MainApplication.getInstance().getPackageName() + "ACTION_GET_ENCLOSURE";
	private EnclosureSet enclosureSet ;
	/**
	 * 当前位置标记
	 */
	private Marker locationMarker;
	/**
	 * 圆形点标记
	 */
	private ArrayList<Marker> circleMarkers;
	/**
	 * Index of the marker being dragged in the current shape's marker list, or -1 when none. It is
	 * shared by circle and polygon drag handling.
	 */
	private int selectedIndex = -1;
	/**
	 * These are local values of efenceType. The fence data uses 1 for circle and 3 for polygon
	 * (see save and applyEfence), so the two code sets must not be mixed.
	 */
	private final int circleType = 0 ;
	private final int polygonType = 1 ;
	/**
	 * 电子围栏类型
	 */
	private int efenceType = -1 ;
	/**
	 * Index 0 is the centre and index 1 is a point on the rim. The radius is always recomputed as
	 * the distance between them.
	 */
	private ArrayList<LatLng> circlePoints;
	/**
	 * Vertices in drawing order, at the same indexes as polygonMarkers.
	 */
	private ArrayList<LatLng> polygonPoints;
	private CircleOptions circleOptions;
	private Circle circle;
	/**
	 * 0 for the start-time row and 1 for the stop-time row. It is set in onViewClick just before
	 * the picker opens.
	 */
	int timePickTarget = 0 ;

	/**
	 * 更新视图中心点
	 */
	private void moveToCenter() {
		// If both locations are null, the map is left untouched.
		LatLng currentLoc = (targetLocation != null) ? targetLocation : currentLocation;
		if(null != currentLoc){
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(currentLoc);
			builder.zoom(defaultZoom);
			// setMapStatus applies immediately without animation and always resets the zoom to
			// defaultZoom.
			baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
		}
	}

	/**
	 * 选中不规则图形
	 */
	private void selectIrregularity() {
		irregularityView.setBackgroundResource(R.drawable.shape_orange_border_round);
		GlideApp.with(this).load(R.drawable.orange_s_checked).into(imvPolygon);
		tvPolygon.setTextColor(ContextCompat.getColor(this,R.color.orange_bg));
	}
	/**
	 * 未选中不规则图形
	 */
	private void deselectIrregularity() {
		irregularityView.setBackgroundResource(R.drawable.shape_gray_border_round);
		GlideApp.with(this).load(R.drawable.gray_s_unchecked).into(imvPolygon);
		tvPolygon.setTextColor(ContextCompat.getColor(this, R.color.gray_bg));
	}
	/**
	 * 显示时间选择器
	 */
	private void showTimePicker() {
		// Refreshes time so the picker opens at the current hour and minute, in 24-hour mode.
		time.setToNow(); // 取得系统时间。
		TimePickedListener timePickedListener = new TimePickedListener(this);
		TimePickerDialog timePickerDialog ;
		// Lollipop and later get the themed constructor. Older versions use the default dialog
		// theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			timePickerDialog = new TimePickerDialog(this, R.style.TrackPlayBackTheme, timePickedListener, time.hour, time.minute, true);
		}else{
			timePickerDialog = new TimePickerDialog(this, timePickedListener, time.hour, time.minute, true);
		}
		timePickerDialog.show();
	}
	/**
	 * 启动定位
	 */
	private void startLocation() {
		if(baiduMap != null){
			baiduMap.setMyLocationEnabled(true);
		}
		// The client is created lazily on first use. stopLocation keeps the instance, so later
		// starts reuse it.
		if(null == locationClient){
			initLocationClient();
		}
		locationClient.start();
	}


	/**
	 * 停止定位
	 */
	private void stopLocation() {
		if(null != locationClient){
			locationClient.stop();
		}
		if(baiduMap != null){
			baiduMap.setMyLocationEnabled(false);
		}
	}



	/**
	 * 切换模式
	 */
	private void switchMode() {
		// Any value other than polygonType, including -1, draws the circle.
		if(efenceType == polygonType ){ //多边形
			drawPolygon();
		}else{ //圆形
			showCircle();
		}
	}

	/**
	 * 绘制多边形边框
	 */
	private void drawPolygon() {
		// Falls back to a fixed coordinate so default vertices can still be built before any
		// location fix.
		if(null == currentLocation){
			currentLocation = new LatLng(39.909843,116.402544);
		}
		deselectCircular();
		selectIrregularity();
		// Overlays are cleared before efenceType changes and points are rebuilt. clearOverlays
		// ends with baiduMap.clear(), so the location marker goes too.
		clearOverlays();
		efenceType = polygonType ;
		setupPolygonPoints();
		drawPolygonMarkers();
		// With fewer than 3 points, markers are drawn but no polygon is added. polygon then stays
		// null, so updatePolygonPoint skips its update.
		if(polygonPoints != null && polygonPoints.size() >= 3){
			polygonOptions.points(polygonPoints);
			polygon = (Polygon)baiduMap.addOverlay(polygonOptions);
		}
	}

	/**
	 * 获取墙栏信息
	 */
	final void sendEfenceInfo(){
		if(!checkNetwork()){
			return;
		}
		WritableMap headers = Arguments.createMap();
		// The request carries an empty argument map under the event name
		// "EnclosureSet_getEfenceInfo".
		sendEvent(getReactInstanceManager().getCurrentReactContext(),"EnclosureSet_getEfenceInfo",headers);
	}

	/**
	 * 坐标组合字符串
	 * @return
	 */
	private String buildPointsString() {
		// A polygon becomes "lon,lat|lon,lat|...". A circle becomes "lon,lat|lon,lat|radius", with
		// the radius in metres truncated to int. Example: centre (30.0,120.0) and rim
		// (30.01,120.0) give "120.0,30.0|120.0,30.01|" followed by roughly 1110.
		StringBuffer stringBuffer = new StringBuffer();
		// efenceType -1 is treated as circle here.
		ArrayList<LatLng> points = efenceType == polygonType ?  polygonPoints : circlePoints ;
		if(points == null || points.isEmpty() )return stringBuffer.toString();
		int size = points.size();
		// The format is chosen by point count, not by efenceType. A single point yields an empty
		// string.
		if(size > 2){ //多边形
			for (int i = 0; i < size; i++) {
				stringBuffer.append(points.get(i).longitude);
				stringBuffer.append(",");
				stringBuffer.append(points.get(i).latitude);
				if (i + 1 < size) {
					stringBuffer.append("|");
				}
			}
		}else if(size == 2){ //圆圈
			stringBuffer.append(points.get(0).longitude);
			stringBuffer.append(",");
			stringBuffer.append(points.get(0).latitude);
			stringBuffer.append("|");
			stringBuffer.append(points.get(1).longitude);
			stringBuffer.append(",");
			stringBuffer.append(points.get(1).latitude);
			stringBuffer.append("|");
			double distance = DistanceUtil.getDistance(points.get(0), points.get(1));
			stringBuffer.append((int)distance);
		}
		return stringBuffer.toString();
	}

	/**
	 * readIntentLocation must run before initMap so the map can centre on the passed location.
	 * initTimeViews creates time, which showTimePicker needs.
	 */
	private void initViews() {
		initStatusBar();
		readIntentLocation();
		initMap();
		initTimeViews();
	}


	/**
	 * 解析电子围栏信息
	 */
	private void readIntentLocation() {
		// Expects the "object" extra as "lat,lon", the reverse of the "lon,lat" order used in
		// fence point strings. Parse failures are printed and leave currentLocation null.
		try {
			if(null != getIntent()){
				Bundle bundle = getIntent().getExtras();
				if(null != bundle){
					String loc = bundle.getString("object");
					if(loc != null){
						// Strings without a comma, or with other than exactly two parts, are
						// ignored.
						if(loc.contains(",")){
							String[] location = loc.split(",");
							if(location != null && location.length == 2){
								currentLocation = new LatLng(Double.parseDouble(location[0]),
												Double.parseDouble(location[1]));
							}
						}
						else return;
					}else{
						return;
					}
				}else{
					return;
				}
			}else{
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置圆形墙栏点
	 */
	private boolean firstLocate = true ;
	/**
	 * firstLocate is shared with setupPolygonPoints, so only the first successful setup of either
	 * shape centres the map on its first point.
	 */
	private void setupCirclePoints() {
		try {
			if(circlePoints == null ){
				this.circlePoints = new ArrayList<>();
			}else{
				circlePoints.clear();
			}
			// Fence type 1 is a circle. Only the first two "|" parts are read, and any radius part
			// is ignored because the radius is recomputed from the points. Missing parts throw;
			// the catch shows a toast on the UI thread, and circlePoints may be left partly
			// filled.
			if(null != enclosureSet && enclosureSet.getEfenceType() == 1){ //电子围栏为圆形
				String[] split = enclosureSet.getEfencePoints().split("\\|");
				String[] lonLat1 = split[0].split(",");
				String[] lonLat2 = split[1].split(",");
				// Latitude is read from index 1 and longitude from index 0.
				circlePoints.add(new LatLng(Double.parseDouble(lonLat1[1]),Double.parseDouble(lonLat1[0])));
				circlePoints.add(new LatLng(Double.parseDouble(lonLat2[1]),Double.parseDouble(lonLat2[0])));

			}else{
				// The default circle is centred on the location with a rim point 0.01 degrees
				// north, a radius of roughly 1.1 km.
				LatLng currentLoc = (targetLocation != null) ? targetLocation : currentLocation;
				if(currentLoc != null ){
					circlePoints.add(currentLoc);
					LatLng latLng2 = new LatLng(currentLoc.latitude + 0.01,currentLoc.longitude);
					circlePoints.add(latLng2);
				}
			}
			if(firstLocate && !circlePoints.isEmpty()){
				firstLocate = false ;
				centerOnLocation(circlePoints.get(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(new DataErrorToastRunnable(this));
		}
	}

	/**
	 * 设置多边形墙栏点
	 */
	private void setupPolygonPoints() {
		if(polygonPoints == null ){
			this.polygonPoints = new ArrayList<>();
		}else{
			polygonPoints.clear();
		}
		// Fence type 3 is a polygon and every "|" part becomes a vertex. Parse errors here are not
		// caught and propagate to the caller.
		if(null != enclosureSet && enclosureSet.getEfenceType() == 3){ //电子围栏为多边形
			String[] split = enclosureSet.getEfencePoints().split("\\|");
			for (int i = 0; i < split.length; i++) {
				String pointLoc = split[i];
				String[] lonLat = pointLoc.split(",");
				LatLng latLng = new LatLng(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]));
				polygonPoints.add(latLng);
			}
		}else{
			LatLng currentLoc = (targetLocation != null) ? targetLocation : currentLocation;
			if(currentLoc != null ){
				// The default pentagon uses points 0.01 degrees north, east, south and west, then
				// one 0.012 degrees north-west. The list order fixes the polygon's edges.
				LatLng latLng1 = new LatLng(currentLoc.latitude + 0.01,currentLoc.longitude);
				LatLng latLng2 = new LatLng(currentLoc.latitude ,currentLoc.longitude + 0.01);
				LatLng latLng3 = new LatLng(currentLoc.latitude  - 0.01,currentLoc.longitude );
				LatLng latLng4 = new LatLng(currentLoc.latitude ,currentLoc.longitude  - 0.01);
				LatLng latLng5 = new LatLng(currentLoc.latitude  + 0.012,currentLoc.longitude - 0.012);
				polygonPoints.add(latLng1);
				polygonPoints.add(latLng2);
				polygonPoints.add(latLng3);
				polygonPoints.add(latLng4);
				polygonPoints.add(latLng5);
			}
		}
		if(firstLocate && !polygonPoints.isEmpty()){
			firstLocate = false ;
			centerOnLocation(polygonPoints.get(0));
		}
	}
	/**
	 * 初始化定位相关
	 */
	private LocationClient locationClient = null;
	/**
	 * The location option comes from the application instance, and the listener is registered once
	 * per client.
	 */
	private void initLocationClient() {
		locationClient = new LocationClient(getApplicationContext());
		locationClient.setLocOption(MainApplication.getInstance().getLocationOption());
		locationClient.registerLocationListener(new LocationReceiver());
	}

	/**
	 * 定位监听器
	 */
	public class LocationReceiver extends BDAbstractLocationListener{
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			// Once a location is known, any later callback just stops the client. A null fix keeps
			// the client running.
			if(currentLocation != null){
				stopLocation();
				return ;
			}
			if (bdLocation != null) {
				double latitude = bdLocation.getLatitude();
				double longitude = bdLocation.getLongitude();
				currentLocation = new LatLng(latitude, longitude);
				moveToCenter();
				stopLocation();
			}
		}
	}

	/**
	 * 初始化地图显示
	 */
	private void initMap() {
		// Without a passed location only the zoom is set. Centring waits for the first location
		// fix.
		baiduMap = mMapView.getMap();
		if(null == currentLocation){
			baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(defaultZoom));
		}else{
			moveToCenter();
		}
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_red);
		// Fill and stroke share the same colour components, with a lower alpha on the fill. zIndex
		// 7 keeps shapes under the markers at 9.
		polygonOptions = new PolygonOptions()
        .fillColor(0x42097C25)
				.stroke(new Stroke(3, 0xFF097C25))
				.zIndex(7);
		circleOptions = new CircleOptions().fillColor(0x42097C25)
				.stroke(new Stroke(3, 0xFF097C25)).zIndex(7);

		// The drag listener receives this activity; marker drags are handled by onMarkerDrag.
		baiduMap.setOnMarkerDragListener(new EnclosureMarkerDragListener(this));
		baiduMap.setOnMarkerClickListener(this);
		baiduMap.setOnMapTouchListener(new HideInfoWindowTouchListener(this));
		baiduMap.setOnMapLongClickListener(new MapLongClickDialogListener(this));
		baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
	}


	/**
	 * 绘制圆形标记
	 */
	private void drawCircleMarkers() {
		if(circleMarkers == null ){
			this.circleMarkers = new ArrayList<>();
		}else{
			circleMarkers.clear();
		}
		// One marker per point, in the same order, so circleMarkers index i matches circlePoints
		// index i. Drag handling relies on this.
		if(null != circlePoints ){
			int circleCount = circlePoints.size();
			for (int i = 0; i < circleCount; i++) {
				LatLng latLng = circlePoints.get(i);
				MarkerOptions options = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(9)
						.draggable(true);
				Marker marker = (Marker)baiduMap.addOverlay(options);
				circleMarkers.add(marker);
			}
		}
		//设置位置初始边界
		if(circleMarkers.size() > 0){
			/**
			 *
			 设置地图显示中心
			 */
			if(enclosureSet != null && enclosureSet.getEfenceType() == 1){ //设置了电子围栏
                // For a saved circle the view must span the whole circle, so an invisible marker
                // is placed at the rim point mirrored through the centre. Example: centre (30,120)
                // and rim (30.01,120) give (29.99,120). This marker is not in circleMarkers, so
                // drag lookup never selects it; baiduMap.clear later removes it.
                ArrayList<Marker> markers = new ArrayList<>();
				markers.addAll(circleMarkers);
				LatLng centerPoint = circlePoints.get(0);
				LatLng edgePoint = circlePoints.get(1);
                LatLng mirroredPoint = new LatLng(2 * centerPoint.latitude -  edgePoint.latitude ,2 * centerPoint.longitude -  edgePoint.longitude );
                if(null == emptyIcon){
                    emptyIcon = BitmapDescriptorFactory.fromResource(R.drawable.empty);
                }
                MarkerOptions options = new MarkerOptions().position(mirroredPoint).icon(emptyIcon).zIndex(9);
                Marker marker = (Marker)baiduMap.addOverlay(options);
				markers.add(marker);
				zoomToMarkers(markers);
			}else{
                    // A default circle just centres on the location at zoom 15.
                    moveToCenter();
			}

		}
	}

	/**
	 * 绘制多边形标记
	 */
	private void drawPolygonMarkers() {
		if(polygonMarkers == null ){
			this.polygonMarkers = new ArrayList<>();
		}else{
			polygonMarkers.clear();
		}
		if(null != polygonPoints ){
			int pointCount = polygonPoints.size();
			for (int i = 0; i < pointCount; i++) {
				LatLng latLng = polygonPoints.get(i);
				MarkerOptions options = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(9)
						.draggable(true);
				Marker marker = (Marker)baiduMap.addOverlay(options);
				polygonMarkers.add(marker);
			}
		}
		//设置位置初始边界
		if(polygonMarkers.size() > 0){
			// Fits all vertices into view at once.
			zoomToMarkers(polygonMarkers);
		}
	}


	/**
	 * 初始化状态栏
	 */
	private void initStatusBar() {
		// initBaseView runs first. The back button is pushed below the status bar by its height
		// plus 10dp. The cast requires the button's parent to be a FrameLayout.
		initBaseView();
		StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.black_20));
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)imvBack.getLayoutParams();
		params.topMargin = DisplayUtils.dip2px(this, 10f) + DisplayUtils.getStatusBarHeight();
		imvBack.setLayoutParams(params);
	}

	/**
	 * 初始化时分秒
	 */
	private void initTimeViews() {
		time = new Time();
		time.setToNow();
		// The default window is the whole day. applyEfence overwrites both values with the fence
		// data.
		startTimeView.setText("00:00");
		stopTimeView.setText("23:59");
		// setFlags replaces the paint's flags with only the underline flag.
		startTimeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		stopTimeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		driverOut.setOnCheckedChangeListener(new DriverOutCheckListener(this));
		driverIn.setOnCheckedChangeListener(new DriverInCheckListener(this));
		unuse.setOnCheckedChangeListener(new UnuseCheckListener(this));
		use.setOnCheckedChangeListener(new UseCheckListener(this));
		// Both shape icons start unchecked, and efenceType stays -1 until a shape is chosen or
		// fence data is applied.
		GlideApp.with(this).load(R.drawable.gray_circle_unchecked).into(imvCircle);
		GlideApp.with(this).load(R.drawable.gray_s_unchecked).into(imvPolygon);
	}

	/**
	 * 注册设置及获取电子围栏信息广播接收器
	 */
	private void registerActionReceiver() {
		// One receiver handles both actions. It stays registered until onDestroy.
		receiver = new EnclosureBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(EnclosureSetActivity.SET_ACTION);
		intentFilter.addAction(EnclosureSetActivity.GET_ACTION);
		registerReceiver(receiver, intentFilter);
	}

	/**
	 * 重置设置
	 */
	final void reset() {
		// Dropping enclosureSet makes both setup methods fall back to default points around the
		// location instead of saved ones.
		enclosureSet = null;
		if(efenceType == polygonType){
			if(polygonPoints != null && !polygonPoints.isEmpty()){
				polygonPoints.clear();
			}
			drawPolygon();
		}else{
			if(circlePoints != null && !circlePoints.isEmpty()){
				circlePoints.clear();
			}
			showCircle();
		}
		// This call overrides the polygon's zoom-to-fit, recentring on the location at zoom 15.
		moveToCenter();
	}

	/**
	 * 保存
	 */
	private void save() {
		// No shape has been chosen yet.
		if(efenceType == -1){
			ToastUtil.show(getApplicationContext(), "请先设置围栏！");
			return ;
		}
		String startDate = startTimeView.getText().toString();
		String endDate = stopTimeView.getText().toString();
		try {
			// An equal start and end time is rejected as well. Saving is also refused when the
			// parsed end time is not before the current system time. If parsing throws, it is
			// printed and saving continues without these checks.
			long startTime = TimeUtil.parseTime(startDate);
			long endTime = TimeUtil.parseTime(endDate);
			if(startTime >= endTime ){
				ToastUtil.show(getApplicationContext(),"开始时间不能晚于结束时间");
				return ;
			}
			if(endTime >= System.currentTimeMillis()){
				ToastUtil.show(getApplicationContext(),"结束时间不能晚于当前时间");
				return ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(!checkNetwork()){
			return ;
		}
		WritableMap headers = Arguments.createMap();
		// Alarm type 0 means both directions, 1 entering and 2 leaving. With neither box checked,
		// no alarmtype key is sent.
		if(driverIn.isChecked() && driverOut.isChecked()){ //双向均报警
			headers.putString("alarmtype", String.valueOf(0));
		}
		else if(driverIn.isChecked()){//进入围栏报警
			headers.putString("alarmtype", String.valueOf(1));
		}
		else if(driverOut.isChecked()){//离开围栏报警
			headers.putString("alarmtype", String.valueOf(2));
		}
		headers.putString("efencepoints", buildPointsString());
		// Local circleType maps to fence type 1; anything else maps to 3.
		headers.putString("efencetype", efenceType == circleType  ? String.valueOf(1) : String.valueOf(3) );
		headers.putString("enddate", endDate);
		headers.putString("startdate", startDate);
		// With neither radio checked, no isenable key is sent.
		if(use.isChecked()){
			headers.putString("isenable",String.valueOf(1));
		}
		else if(unuse.isChecked()){
			headers.putString("isenable",String.valueOf(0));
		}
		showLoading();
		sendEvent(getReactInstanceManager().getCurrentReactContext(),"EnclosureSet_settingEfence",headers);
	}

	@OnClick({R.id.imv_back, R.id.btn_save , R.id.btn_reset,R.id.ll_select_circular,
			R.id.ll_select_irregularity,R.id.ll_start_time,R.id.ll_stop_time})
	void onViewClick(View view){
		switch (view.getId()) {
			case R.id.imv_back:
				finish();
				break;
			case R.id.btn_save:
				save();
				break;
			case R.id.btn_reset:
				reset();
				break;
			case R.id.ll_select_circular:
				// Re-tapping the current shape does nothing, so dragged points survive. Switching
				// shape rebuilds from enclosureSet or the defaults, losing any drags.
				if(efenceType != circleType){
					showCircle();
				}
				break;
			case R.id.ll_select_irregularity:
				if(efenceType != polygonType){
					drawPolygon();
				}
				break;
			case R.id.ll_start_time:
				timePickTarget = 0 ;
				showTimePicker();
				break;
			case R.id.ll_stop_time:
				timePickTarget = 1 ;
				showTimePicker();
				break;
		}
	}

	/**
	 * 选中圆点
	 */
	private void selectCircular() {
		circularView.setBackgroundResource(R.drawable.shape_orange_border_round);
		GlideApp.with(this).load(R.drawable.orange_circle_checked).into(imvCircle);
		tvCircle.setTextColor(ContextCompat.getColor(this,R.color.orange_bg));
	}
	private void deselectCircular(){
		circularView.setBackgroundResource(R.drawable.shape_gray_border_round);
		GlideApp.with(this).load(R.drawable.gray_circle_unchecked).into(imvCircle);
		tvCircle.setTextColor(ContextCompat.getColor(this,R.color.gray_bg));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The content view is set before initViews, whose steps touch the bound views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enclosure_set);
		initViews();
		// The receiver is registered only after the map and widgets are initialised.
		registerActionReceiver();
	}

	@Override
	protected void onDestroy() {
		// Overlays are cleared and bitmaps recycled before mMapView.onDestroy. The receiver is
		// unregistered and location stopped afterwards.
		super.onDestroy();
		clearOverlays();
		if(markerIcon != null){
			markerIcon.recycle();
		}
		if(locationMarker != null){
			locationMarker.remove();
		}
		if(emptyIcon != null){
			emptyIcon.recycle();
		}
		if(baiduMap != null){
			baiduMap.removeMarkerClickListener(this);
		}

		if(null != mMapView){
			mMapView.onDestroy();
		}

		if(receiver != null){
			unregisterReceiver(receiver);
		}
		stopLocation();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true consumes the click after centring on the tapped marker.
		centerOnLocation(marker.getPosition());
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the lifecycle to the MapView, as the map SDK requires.
		if(null != mMapView){
			mMapView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(null != mMapView){
			mMapView.onResume();
		}
	}

	/**
	 * onMarkerDragListener
	 */
	final void onMarkerDrag(Marker marker, int type) {
		// type 0 looks up the dragged marker, type 2 clears the selection, and other types reuse
		// the index found at type 0.
		if(efenceType == polygonType){
			updatePolygonPoint(marker ,type);
		}else{
			updateRadiusMarker(marker ,type);
		}
	}

	/**
	 * 更新多边形点
	 * @param marker
	 */
	private void updatePolygonPoint(Marker marker, int type) {
		// Markers are matched by identity. A marker not in the list leaves selectedIndex
		// unchanged.
		if(type == 0){
			if(polygonMarkers != null){
				int size = polygonMarkers.size();
				for (int i = 0; i < size; i++) {
					if(marker == polygonMarkers.get(i)){
						selectedIndex = i;
						break;
					}
				}
			}
		}else if(type == 2){
			selectedIndex = -1;
		}
		// The point is updated in place and the whole list is pushed to the overlay. polygon is
		// null when fewer than 3 points were drawn.
		if(selectedIndex != -1 && polygonPoints != null && polygon != null){
			//修改点坐标，使界点可拖动
			polygonPoints.set(selectedIndex,marker.getPosition());
			polygon.setPoints(polygonPoints);//设置坐标，使多边形改变
		}
	}

	/**
	 * 清除画板覆盖物
	 */
	private void clearOverlays() {
		// References are nulled so later drag updates skip. The final baiduMap.clear() removes
		// everything left on the map, including markers not tracked in any list.
		if(null != polygon){
			polygon.remove();
			polygon = null ;
		}
		if(null != polygonMarkers && !polygonMarkers.isEmpty()){
			for(Marker marker : polygonMarkers){
				marker.remove();
				break;
			}
			polygonMarkers.clear();
		}
		if(null != circle){
			circle.remove();
			circle = null ;
		}
		if(null != circleMarkers && !circleMarkers.isEmpty()){
			for(Marker marker : circleMarkers){
				marker.remove();
				break;
			}
			circleMarkers.clear();
		}
		if(null != locationMarker){
			locationMarker.remove();
			locationMarker = null ;
		}
		if(null != baiduMap){
			baiduMap.clear();
		}
	}

	/**
	 * 显示圆形覆盖物
	 */
	private void showCircle(){
		// Same fixed fallback as drawPolygon.
		if(null == currentLocation){
			currentLocation = new LatLng(39.909843,116.402544);
		}
		selectCircular();
		deselectIrregularity();
		clearOverlays();
		efenceType = circleType ;
		setupCirclePoints();
		drawCircleMarkers();
		// Exactly two points are required. The radius is the distance between them, truncated to
		// whole metres.
		if(circlePoints != null && circlePoints.size() == 2){
			circleOptions.center(circlePoints.get(0));
			double distance = DistanceUtil.getDistance(circlePoints.get(0), circlePoints.get(1));
			circleOptions.radius((int) distance);
			circle = (Circle) baiduMap.addOverlay(circleOptions);
		}
	}

	@Override
	protected String getMainComponentName() {
		return null;
	}

	@Override
	protected void onLoadingCancelled() {
		super.onLoadingCancelled();
	}

	/**
	 * 电子围栏返回结果处理
	 * @param body
	 */
	void handleEfenceData(String body){
		// An empty body, or one without "{", is treated as a message and shown as a toast.
		// Location starts if no position is known yet.
		if(TextUtils.isEmpty(body) || !body.contains("{")){
			ToastUtil.show(EnclosureSetActivity.this,body);
			if(null == currentLocation){ //位置信息为空，启动定位
				startLocation();
			}
			return ;
		}
		// The parsed object is passed on even if null; applyEfence then clears the stored fence.
		EnclosureSet enclosureSet = new Gson().fromJson(body, EnclosureSet.class);
		applyEfence(enclosureSet);
	}

	/**
	 * 设置
	 * @param enclosureSet
	 */
	private void applyEfence(EnclosureSet enclosureSet) {
		this.enclosureSet = enclosureSet ;
		// The field is stored before the null check, so null replaces any earlier fence.
		if(null == enclosureSet){
			return ;
		}
		setAlarmType(enclosureSet.getAlarmType());
		startTimeView.setText(enclosureSet.getStartDate());
		stopTimeView.setText(enclosureSet.getEndDate());
		// An isEnable value other than 0 or 1 leaves both radios unchecked.
		use.setChecked(enclosureSet.getIsEnable() == 1);
		unuse.setChecked(enclosureSet.getIsEnable() == 0);
		// Fence type 1 selects the circle, and any other value selects the polygon.
		if(enclosureSet.getEfenceType() == 1){
			//设置圆形
			this.efenceType = circleType ;
			selectCircular();
			deselectIrregularity();
		}else{
			//设置多边形
			this.efenceType = polygonType ;
			deselectCircular();
			selectIrregularity();
		}
		// Rebuilds the overlays from the stored enclosureSet through showCircle or drawPolygon.
		switchMode();
	}

	/**
	 * 中心点显示定位
	 * @param latLng
	 */
	private void centerOnLocation(LatLng latLng) {
		// Always posted through runOnUiThread, which runs at once when already on the UI thread.
		runOnUiThread(new HintInfoWindowRunnable(this, latLng));
	}

	/**
	 * 设置告警模式
	 * @param alarmType
	 */
	private void setAlarmType(int alarmType){
		// Values other than 0, 1 and 2 leave both checkboxes as they are.
		if(alarmType == 0){ //双向均报警
			driverIn.setChecked(true);
			driverOut.setChecked(true);
		}
		else if(alarmType == 1){ //进入围栏报警
			driverIn.setChecked(true);
			driverOut.setChecked(false);
		}
		else if(alarmType == 2){ //离开围栏报警
			driverIn.setChecked(false);
			driverOut.setChecked(true);
		}
	}

	/**
	 * 更新半径点
	 * @param marker
	 */
	private void updateRadiusMarker(Marker marker, int type) {
		// Same selection rules as updatePolygonPoint.
		if(type == 0){
			if(circleMarkers != null){
				int size = circleMarkers.size();
				for (int i = 0; i < size; i++) {
					if(marker == circleMarkers.get(i)){
						selectedIndex = i;
						break;
					}
				}
			}
		}else if(type == 2){
			selectedIndex = -1;
		}
		try {
			// Dragging index 0 moves the centre and recomputes the radius. Dragging index 1
			// changes only the radius. Example: moving the rim from 0.01 to 0.02 degrees north of
			// the centre roughly doubles the radius to about 2.2 km.
			if(selectedIndex != -1 && circlePoints != null && circle != null){
				circlePoints.set(selectedIndex,marker.getPosition());//修改点坐标，使界点可拖动
				double distance = DistanceUtil.getDistance(circlePoints.get(0), circlePoints.get(1));
				circle.setCenter(circlePoints.get(0));
				circle.setRadius((int)distance);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 视图边界包含标记
	 * @param list
	 */
	private void zoomToMarkers(ArrayList<Marker> list){
		// The bounds cover every marker position. Callers pass non-empty lists only.
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for(Marker marker : list){
			builder.include(marker.getPosition());
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
	}
}
