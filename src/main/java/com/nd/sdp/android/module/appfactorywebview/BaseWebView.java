/*
 * WebView subclass that remembers the title seen for each URL and forwards titles and load
 * progress to an IWebViewCallback. OnWebSettingInitial installs the chrome client that records
 * titles in mDataMap. When a page reaches 100 percent, that client reapplies the cached title for
 * its URL. goBack drops the cache entry for the URL that is current after stepping back. Bridge
 * objects are only kept in a name map for lookup.
 */
package com.nd.sdp.android.module.appfactorywebview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 基础WebView，封装了WebView的基本操作
 */
@Deprecated
public class BaseWebView extends WebView {
    private static final String TAG = "BaseWebView";

    //javascript 交互类，名称-类实例
    private Map<String, Object> mJsBriges = new HashMap<>();
    private IWebViewCallback mWebViewCallback;
    /**
     * Latest progress from the chrome client, 0 to 100, read by changeLoadProgress.
     */
    private int mCurProgress = 0;
    /**
     * Last title forwarded; a title equal to it is neither forwarded again nor cached for a new
     * URL.
     */
    private String mCurrentTitle;

    //记录title的队列
    private Map<String, String> mDataMap = new HashMap<>();

    public BaseWebView(Context context) {
        super(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * 设置WebView配置
     *
     * @return 配置是否成功
     */
    public boolean OnWebSettingInitial(IWebSet iWebSet) {
        boolean ret = true;
        // A failed setting step only flips the result; the chrome client is still installed,
        // replacing any set earlier.
        if (!iWebSet.doWebSetting(this.getSettings())) {
            ret = false;
        }
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //获取当前页面URL，方便页面使用该url对应的title
                String currentUrl = view.getUrl();
                mCurProgress = newProgress;
                changeLoadProgress();
                if (newProgress == 100) {
                    // Resends the cached title only when it differs from the last one, so
                    // returning to a visited page restores its title.
                    String title = mDataMap.get(currentUrl);
                    if (!TextUtils.isEmpty(title)) {
                        if (!title.equals(mCurrentTitle)) {
                            mCurrentTitle = title;
                            setTitle(title);
                        }
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //获取当前页面URL，方便页面使用该url对应的title
                String currentUrl = view.getUrl();
                if (!TextUtils.isEmpty(title)) {
                    if (!title.equals(mCurrentTitle)) {
                        mCurrentTitle = title;
                        mDataMap.put(currentUrl, title);
                        setTitle(title);
                    }
                }
            }
        });
        return ret;
    }

    /**
     * 注册协议交互，点击链接响应的类
     *
     * @param object 交互类实例
     * @param jsBridgeName 交互类名称
     * @return 总是返回true
     */
    public boolean registeAppFactoryJSBridge(Object object, String jsBridgeName) {
        // Registering a name twice keeps only the later object.
        mJsBriges.put(jsBridgeName, object);
        return true;
    }

    public Object getJsBridgeClassInstance(String jsBridgeName) {
        if (mJsBriges.containsKey(jsBridgeName)) {
            return mJsBriges.get(jsBridgeName);
        }
        return null;
    }

    public void changeLoadProgress() {
        if (mWebViewCallback != null) {
            mWebViewCallback.isDoLoading(mCurProgress);
        }
    }

    public void setWebViewCallback(IWebViewCallback mWebViewCallback) {
        this.mWebViewCallback = mWebViewCallback;
    }

    /*
     * 设置页面的title
     */
    public void setTitle(String title) {
        // Without a callback the title is dropped, though mCurrentTitle still changes in the
        // chrome client.
        if (mWebViewCallback != null) {
            Logger.d(TAG, "setTitle : title = " + title);
            mWebViewCallback.onReceivedTitle(title);
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        String url = getUrl();
        if(mDataMap.containsKey(url)){
            mDataMap.remove(url);
        }
    }
}
