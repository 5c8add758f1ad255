/*
 * Parses "HH:mm" strings into millisecond values.
 */
package lib.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

    /**
     * "HH:mm" 转为毫秒
     */
    public static long parseTime(String time) throws ParseException {
        // The date part is 1 January 1970 in the default time zone. In UTC+8, "08:30" gives
        // 1,800,000. Only differences between two parsed times are independent of the zone. Text
        // that does not match the pattern throws ParseException.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time).getTime();
    }
}
