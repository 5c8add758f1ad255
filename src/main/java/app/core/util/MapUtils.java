/*
 * Opens driving navigation in the Baidu, Amap or Tencent map apps through their URI schemes, and
 * converts Baidu BD09 coordinates to GCJ02. Baidu takes BD09 directly with coord_type=bd09ll. The
 * other two take GCJ02, so callers convert with convertCoordinates before calling them.
 */
package app.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MapUtils {
    /**
     * Frequency factor for the small sine and cosine corrections in convertCoordinates.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度地图导航（百度坐标）
     */
    public static void openBaiduMap(Context context, double lat, double lng, String name) {
        // The place name is URI-encoded so characters such as '&' or '|' inside it do not break
        // the query.
        open(context, "baidumap://map/direction?destination=name:" + Uri.encode(name) + "|latlng:" + lat + "," + lng
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName());
    }

    /**
     * 高德地图导航（火星坐标）
     */
    public static void openAmap(Context context, double lat, double lng, String name) {
        open(context, "androidamap://route?sourceApplication=" + context.getPackageName() + "&dlat=" + lat
                + "&dlon=" + lng + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
    }

    /**
     * 腾讯地图导航（火星坐标）
     */
    public static void openTencentMap(Context context, String lat, String lng) {
        // Latitude and longitude arrive as strings and are inserted as given, for example
        // "39.908...,116.397...".
        open(context, "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng + "&referer=" + context.getPackageName());
    }

    private static void open(Context context, String uri) {
        // NEW_TASK allows a non-Activity context. If no app handles the scheme, startActivity
        // throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 百度坐标(BD09)转火星坐标(GCJ02)
     * @return {纬度, 经度}
     */
    public static double[] convertCoordinates(double lat, double lng) {
        // Removes the constant BD09 offset first. The remaining point is then turned into polar
        // form, with radius z and angle theta, each slightly corrected.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // Converts back to Cartesian form, latitude first. For example, BD09 (39.915, 116.404)
        // gives GCJ02 (39.90865673957631, 116.39762729119315).
        return new double[] {z * Math.sin(theta), z * Math.cos(theta)};
    }
}
