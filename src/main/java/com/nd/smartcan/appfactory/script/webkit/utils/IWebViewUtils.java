package com.nd.smartcan.appfactory.script.webkit.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.webkit.WebSettings;

import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.io.File;
import java.util.ArrayList;

/**
 * H5应用资源相关的操作，WebViewUtils 的静态方法转到这里
 */
public interface IWebViewUtils {

    boolean doDefaultWebSetting(WebSettings webSettings);

    String proxyCall(Context context, String serviceName, String action, Object params, Class privateClass);

    ArrayList<String> parseJsonArrayStrToArray(String jsonArrayStr);

    boolean isNetworkConnected(Context context);

    String getWebUrl(Context ctx, String fileName);

    boolean isAssetFile(Context ctx, String url);

    /**
     * 判断处理线上地址
     */
    String parseOnLineUrl(String url);

    /**
     * 获取sd卡路径的linux格式
     */
    String getH5DataDir(String sessionId, Context context);

    /**
     * 项目名换成本地路径
     */
    String getNoAppWebUrl(Context ctx, String url);

    String getSdPath();

    /**
     * 当参数url不为空，则将param参数附加到原有的action后面
     */
    boolean setStartIntentExtra(Context context, PageUri pageUri, Intent intent);

    String dealWithMoreInfo(String md5FromUrl);

    void registerDefaultMenu(Context context);

    Drawable getMenuItemSkin(IWebViewMenuItem iWebViewMenuItem);

    /**
     * 通过web页面的url返回webapp组件id
     */
    String getComponentIdByUrl(String urlHasGuarantee);

    String getComponentIdByUrlStartWithLocal(String curUrl);

    /**
     * 获取组件名字（项目名字）
     */
    String getNameByComId(String componentId);

    /**
     * 获取组件namespace
     */
    String getNameSpaceByComId(String componentId);

    /**
     * 离线包的本地url对应的线上url
     */
    String changeSdPathToOnlinePath(String url);

    boolean isSdCardPath(String path, String sdCardPath);

    /**
     * 获取本地路径
     */
    String getPathByLocalUrl(String localUrl);

    String getUrlParam(String curUrl);

    File getLocalResource(String path, String outfilesDirs);

    /**
     * 证书错误时是否放行
     */
    boolean isSpecialWebViewCore(Context ctx, ISslError error);

    boolean isSpecialVersion(String manufacturer, String buildBrand);

    boolean isSpecialModel();

    String buildSecurityCertificateString(Context context, ISslError sslError);

    String splitHexStringByColon(String hexPublicKey);

    boolean shouldOverrideUrlLoading(Context context, IWebView view, String url);

    void showConsoleMessage(CommonConsoleMessage consoleMessage);

    boolean isCrushWhenInitX5(String buildBrand);
}
