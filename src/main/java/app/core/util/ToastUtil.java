package app.core.util;

/**
 * 同 lib.common.utils.ToastUtil
 */
public class ToastUtil extends lib.common.utils.ToastUtil {
}
