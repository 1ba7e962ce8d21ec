/*
 * Extends WebView to log at debug level, through BarLog, each URL passed to loadUrl. It adds
 * invokeJsCode, which runs a script by loading it as a javascript: URL, so scripts are logged too.
 */
package com.nd.ele.android.barrier.main.vp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.nd.ele.android.barrier.data.common.BarLog;

public class CustomWebView extends WebView {
    private static final String TAG = "CustomWebView";

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // The log line is written after super.loadUrl has been called.
        BarLog.d(TAG,"url="+url);
    }

    public void invokeJsCode(String js) {
        // The %1$s placeholder inserts js unchanged, so invokeJsCode("init()") loads "javascript:
        // init()" through the logging override above.
        this.loadUrl(String.format("javascript: %1$s", js));}
}
