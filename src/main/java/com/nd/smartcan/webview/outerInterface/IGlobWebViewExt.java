package com.nd.smartcan.webview.outerInterface;

import android.graphics.Bitmap;

import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;

import java.util.Map;

/**
 * 扩展后的IGlobWebView，默认实现见 {@link AbsGlobWebViewExt}
 */
public interface IGlobWebViewExt extends IGlobWebView {

    /**
     * 带http头部信息加载url
     */
    void loadUrl(String url, Map<String, String> additionalHttpHeaders);

    void findAllAsync(String searchStr);

    void clearMatches();

    void findNext(boolean next);

    void setFindListener(GlobFindListener listener);

    void scrollTo(int x, int y);

    void registerWebviewScrollListener(IWebviewScrollListener scrollListner);

    void unRegisterWebviewScrollListener();

    Bitmap getScreenBitmap();

    void setAcceptThirdPartyCookies(boolean isaccept);

    int getWebviewFontSize();

    void setWebviewFontSize(int size);
}
