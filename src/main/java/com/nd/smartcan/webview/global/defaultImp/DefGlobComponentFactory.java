package com.nd.smartcan.webview.global.defaultImp;

import android.content.Context;
import android.os.Build;
import android.webkit.WebIconDatabase;
import android.webkit.WebResourceResponse;

import com.nd.smartcan.webview.outerInterface.GlobComponentFactoryExt;
import com.nd.smartcan.webview.outerInterface.IGlobWebIconDatabase;
import com.nd.smartcan.webview.outerInterface.IGlobWebResourceResponse;
import com.nd.smartcan.webview.outerInterface.IGlobWebView;

import java.io.InputStream;
import java.util.Map;

/**
 * WebContainer通用组件工厂，生产服务于系统WebView的对应组件
 */
public class DefGlobComponentFactory extends GlobComponentFactoryExt {

    @Override
    public IGlobWebResourceResponse createWebResourceResponse(String mimeType, String encoding, InputStream data) {
        return new DefGlobWebResourceResponse(new WebResourceResponse(mimeType, encoding, data));
    }

    @Override
    public IGlobWebView createWebView(Context context) {
        return new DefGlobWebView(context);
    }

    /**
     * The options decide, for example, whether the nested-scroll web view is used.
     */
    @Override
    public IGlobWebView createWebView(Context ctx, Map params) {
        return new DefGlobWebView(ctx, params);
    }

    @Override
    public IGlobWebIconDatabase createWebIconDatabase() {
        return new IGlobWebIconDatabase() {
            @Override
            public void open(String path) {
                // From API 18 the system WebView keeps no icon database and open does nothing.
                if (Build.VERSION.SDK_INT < 18) {
                    WebIconDatabase.getInstance().open(path);
                }
            }
        };
    }
}
