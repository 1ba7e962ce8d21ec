package com.nd.smartcan.webview.outerInterface;

import android.graphics.Bitmap;

import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;

import java.util.Map;

/**
 * 扩展后的IWebView，默认实现见 {@link AbsWebviewExt}
 */
public interface IWebViewExt extends IWebView {

    /**
     * 加载一个url 带http头部信息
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
