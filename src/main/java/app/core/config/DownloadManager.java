/*
 * Holds the WeChat AppID that MotorTrackActivity passes to WXAPIFactory.createWXAPI.
 */
package app.core.config;

public class DownloadManager {
    /**
     * 微信开放平台给本应用的 AppID（设置项，见 README）
     */
    public static final String APP_ID = "wx_app_id";
}
