/*
 * Base ReactActivity for the app's screens. It offers a ButterKnife bind hook, a network check
 * that shows a toast when offline, a null-safe way to emit device events to JS, and a single
 * loading dialog whose cancellation calls an overridable hook.
 */
package com.zenrodor.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import butterknife.ButterKnife;
import lib.common.utils.ToastUtil;

public abstract class BaseTitleActivity extends ReactActivity {
    private ProgressDialog loadingDialog;

    protected void initBaseView() {
        // Binds the annotated views of the runtime subclass. The layout must already be set, or
        // the lookups find nothing.
        ButterKnife.bind(this);
    }

    /**
     * 无网络时提示并返回 false
     */
    protected boolean checkNetwork() {
        // getActiveNetworkInfo returns null when there is no default network, which is handled the
        // same as "not connected".
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            ToastUtil.show(this, "网络不可用，请检查网络设置");
            return false;
        }
        return true;
    }

    /**
     * 发送事件给 JS
     */
    protected void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        // Before the React context exists, the event is silently dropped instead of throwing.
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        }
    }

    protected void showLoading() {
        // Dismissing first keeps at most one loading dialog, so an earlier one is never left on
        // screen without a reference.
        hideLoading();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...");
        // Back or an outside tap cancels the dialog, and that cancellation reaches
        // onLoadingCancelled.
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onLoadingCancelled();
            }
        });
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes repeated hideLoading calls harmless.
            loadingDialog = null;
        }
    }

    /**
     * A no-op by default. Subclasses override it to react when the user cancels loading.
     */
    protected void onLoadingCancelled() {
    }
}
