package com.nd.ele.android.exp.core.common.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.nd.ele.android.exp.common.utils.ExpLog;

/**
 * WebView 辅助：QTI 题目播放器跑在 WebView 里，第一次创建 WebView 要加载内核，比较慢，所以组件初始化时预先创建一次
 */
public class WebViewHelper {

    private static final String TAG = "WebViewHelper";

    private static boolean sPrepared;

    private WebViewHelper() {
    }

    /**
     * 预先准备 qti player：on the main thread, create (and drop) one WebView so the engine is loaded
     * before the first quiz page opens. Runs once per process.
     */
    public static void prepareQtiPlayer(Context context) {
        if (context == null || sPrepared) {
            return;
        }
        sPrepared = true;
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    WebView webView = new WebView(appContext);
                    webView.destroy();
                } catch (RuntimeException e) {
                    // A device without a WebView provider throws here; the player then loads on first use.
                    ExpLog.e(TAG, "prepareQtiPlayer: " + e.getMessage());
                }
            }
        });
    }
}
