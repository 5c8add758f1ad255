/*
 * Reads the telephony device ID and returns "" when it is unavailable.
 */
package app.core.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * 设备号，系统不给时为 ""
     */
    public static String getImei(Context context) {
        try {
            // getDeviceId throws SecurityException without phone-state permission. That exception
            // and a null result both turn into "".
            String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return deviceId == null ? "" : deviceId;
        } catch (SecurityException e) {
            return "";
        }
    }
}
