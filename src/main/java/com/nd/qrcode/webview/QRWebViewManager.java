/*
 * Opens URLs through AppFactory and appends query parameters to them. combineParams first adds the
 * menu-id list and then the download-event parameter, each time choosing "?" or "&" by whether the
 * URL already contains "?".
 */
package com.nd.qrcode.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Url请求封装类
 */
public final class QRWebViewManager {
    private static final String TAG = QRWebViewManager.class.getSimpleName();

    public static final String PARAM_DOWNLOAD_EVENT_NAME = "_maf_down_start_event_name=";
    public static final String IM_WEB_URL_DOWNLOAD_EVENT_NAME = "im_web_url_download_event_name";
    public static final String PARAM_MENU_IDS = "_maf_menu_ids=";

    private QRWebViewManager() {
    }

    /**
     * 打开Webview展示Url
     */
    public static void openUrl(Context con, String url) {
        if (con == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Log.i(TAG, "WebView goPage url : " + url);

        AppFactory appFactory = AppFactory.instance();
        // Navigation is silently dropped until AppFactory has been initialised.
        if (appFactory.isInited()) {
            appFactory.goPage(con, url);
        }
    }

    public static String combineParams(String url, String... menu) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String menuStr = generateMenuStr(url, menu);
        String temp = url + menuStr;
        String urlParams = generateParams(temp);
        return temp + urlParams;
    }

    public static String generateMenuStr(String url, String... menu) {
        if (TextUtils.isEmpty(url) || menu == null || menu.length == 0) {
            return "";
        }
        String delimiter = "?";
        if (url.contains("?")) {
            delimiter = "&";
        }

        StringBuilder urlParams = new StringBuilder(delimiter + PARAM_MENU_IDS);
        for (String id : menu) {
            urlParams.insert(urlParams.length(), id + ",");
        }
        // Every id is followed by a comma, so this removes only the trailing one; the empty-menu
        // guard above ensures there is one to remove.
        urlParams.deleteCharAt(urlParams.length() - 1);
        return urlParams.toString();
    }

    public static String generateParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String delimiter = "?";
        if (url.contains("?")) {
            delimiter = "&";
        }
        StringBuilder urlParams = new StringBuilder(delimiter + PARAM_DOWNLOAD_EVENT_NAME)
                .append(IM_WEB_URL_DOWNLOAD_EVENT_NAME);
        return urlParams.toString();
    }
}
