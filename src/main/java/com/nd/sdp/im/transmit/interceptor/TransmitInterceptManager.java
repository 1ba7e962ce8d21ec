package com.nd.sdp.im.transmit.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 传输拦截：使用移动网络上传或下载前先弹框让用户确认，其他网络下直接继续
 */
public final class TransmitInterceptManager {

    private static final TransmitInterceptManager sInstance = new TransmitInterceptManager();

    public static TransmitInterceptManager getInstance() {
        return sInstance;
    }

    private TransmitInterceptManager() {
    }

    public void intercept(Context context, InterceptOptions options) {
        if (options == null) {
            return;
        }
        if (context != null && isMobileNetwork(context)) {
            InterceptDialogActivity.start(context, options);
            return;
        }
        IInterceptorCallback callback = options.getCallback();
        if (callback != null) {
            callback.onContinue();
        }
    }

    private static boolean isMobileNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
