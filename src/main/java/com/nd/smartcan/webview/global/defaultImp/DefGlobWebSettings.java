/*
 * Adapts the platform android.webkit WebSettings to the project's settings abstraction by
 * forwarding each setter and getter to the wrapped instance in mSettings. Code that only sees
 * AbsClobWebSettingsExt can therefore configure cache, zoom, JavaScript, file access, storage,
 * user agent and text zoom without touching the system class. A few calls are guarded by the
 * running API level, and on older devices they silently do nothing.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.os.Build;
import android.webkit.WebSettings;

import com.nd.smartcan.webview.outerInterface.AbsClobWebSettingsExt;

/**
 * 系统的WebSettings
 *
 */

public class DefGlobWebSettings extends AbsClobWebSettingsExt {

    /**
     * Wrapped system settings object. Every method dereferences it without a null check, so the
     * constructor must receive a non-null instance.
     */
    WebSettings mSettings;

    public DefGlobWebSettings(WebSettings settings) {
        mSettings = settings;
    }


    @Override
    public void setCacheMode(int mode) {
        mSettings.setCacheMode(mode);
    }

    @Override
    public void setUseWideViewPort(boolean use) {
         mSettings.setUseWideViewPort(use);
    }

    @Override
    public void setLoadWithOverviewMode(boolean overview) {
         mSettings.setLoadWithOverviewMode(overview);
    }

    @Override
    public void setSupportZoom(boolean support) {
         mSettings.setSupportZoom(support);
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        mSettings.setBuiltInZoomControls(enabled);
    }

    @Override
    public void setDisplayZoomControls(boolean enabled) {
        mSettings.setDisplayZoomControls(enabled);
    }

    @Override
    public void setJavaScriptEnabled(boolean enabled) {
         mSettings.setJavaScriptEnabled(enabled);
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean can) {
         mSettings.setJavaScriptCanOpenWindowsAutomatically(can);
    }

    @Override
    public void setAllowFileAccess(boolean allow) {
         mSettings.setAllowFileAccess(allow);
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean flag) {
         // The file-URL access setters exist only from API 16, so on older devices the flag is
         // ignored rather than calling a method the platform lacks.
         if (Build.VERSION.SDK_INT >= 16) {
              mSettings.setAllowFileAccessFromFileURLs(flag);
         }
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
         if (Build.VERSION.SDK_INT >= 16) {
              mSettings.setAllowUniversalAccessFromFileURLs(flag);
         }
    }

    @Override
    public void setAppCachePath(String appCachePath) {
         mSettings.setAppCachePath(appCachePath);
    }

    @Override
    public void setAppCacheEnabled(boolean flag) {
         mSettings.setAppCacheEnabled(flag);
    }

    @Override
    public void setDatabasePath(String databasePath){
        mSettings.setDatabasePath(databasePath);
    }

    @Override
    public void setDatabaseEnabled(boolean flag){
        mSettings.setDatabaseEnabled(flag);
    }

    @Override
    public void setDomStorageEnabled(boolean flag){
        mSettings.setDomStorageEnabled(flag);
    }

    @Override
    public void setDefaultTextEncodingName(String text) {
         mSettings.setDefaultTextEncodingName(text);
    }

    @Override
    public void setMixedContentMode(int mode) {
        // Mixed content mode exists only from API 21. On lower levels the call is skipped and the
        // WebView keeps its default behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            //mode must be one of
           //WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, WebSettings.MIXED_CONTENT_NEVER_ALLOW,
            //WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            mSettings.setMixedContentMode(mode);
        }
    }

    @Override
    public String getUserAgentString (){
        return mSettings.getUserAgentString();
    }

    @Override
    public void setUserAgentString(String ua){
        mSettings.setUserAgentString(ua);
    }
    
    @Override
    public void setSavePassword(boolean save) {
        mSettings.setSavePassword(save);
    }

    /**
     * Overrides the base class's no-op. Each call also resets the layout algorithm to NORMAL as a
     * side effect, replacing any layout algorithm set elsewhere on the same settings.
     */
    @Override
    public void setTextZoom(int textZoom) {
        mSettings.setTextZoom(textZoom);
        //禁止webkit内容算法提供给WebView一个更好的适应。
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    @Override
    public int getTextZoom() {
        // Reads the live value from the system settings instead of the fixed 100 returned by the
        // base class default.
        return mSettings.getTextZoom();
    }
}
