/*
 * Framework component for the app market that opens apps by page URI and answers three events from
 * other components. goPage handles only the app_access page: it launches an installed package or
 * else routes to the openPlatform React page. receiveEvent handles install checks, APK downloads
 * and app launches, all through EleAppManageUtil, and then lets the base class process the same
 * event. Install-check results are not returned; they are broadcast as a new event.
 */
package com.nd.hy.ele.android.market;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.nd.hy.ele.android.market.constant.Events;
import com.nd.hy.ele.android.market.util.EleAppManageUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

public class AppMarketComponent extends ComponentBase {

    /**
     * Page name matched in goPage; any other page name falls through and does nothing.
     */
    private static final String APP_ACCESS = "app_access";


    @Override
    public void onInit() {

        Log.i("AppMarketComponent", "onInit()...");
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

        String pageName = pageUri.getPageName();
        switch (pageName) {
            case APP_ACCESS:
                Map<String, String> param = pageUri.getParam();

                // Each of the three parameters defaults to an empty string when its key is absent.
                String appId = getParam("aid", param, "");
                String deployKey = getParam("launch_url", param, "");
                String os = getParam("os", param, "");

                // launch_url doubles as the package name. The presence of the key, not its value,
                // picks this branch, so an empty launch_url is still checked as a package.
                if (param.containsKey("launch_url")) {
                    boolean installed = EleAppManageUtil.checkAppInstalled(context, deployKey);
                    if (installed) {
                        try {
                            // A launch failure is only printed; the openPlatform page is not used
                            // as a fallback.
                            EleAppManageUtil.startAppWithPackageName(context, deployKey);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Values are joined as they arrive. For example, aid=5, launch_url=com.a.b
                        // and os=android give the query aid=5&launch_url=com.a.b&os=android.
                        String url = "react://com.nd.sdp.component.app-market-biz/openPlatform?" + "aid=" + appId + "&launch_url=" + deployKey + "&os=" + os;
                        AppFactory.instance().getIApfPage().goPage(context, url);
                    }

                } else {
                    // Without launch_url the same page opens, with launch_url left empty.
                    String url = "react://com.nd.sdp.component.app-market-biz/openPlatform?" + "aid=" + appId + "&launch_url=" + deployKey + "&os=" + os;

                    AppFactory.instance().getIApfPage().goPage(context, url);
                }
                break;

        }
    }

    private String getParam(String key, Map<String, String> map, String defaultVal) {
        // A key present with a null value returns null, not the default.
        if (map.containsKey(key)) {
            return map.get(key);
        } else {
            return defaultVal;
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    protected MapScriptable receiveEvent(Context eventContext, String eventName, MapScriptable eventData) {
        // Local handling runs first and synchronously; the base class result is what the caller
        // gets back.
        onReceiveEvent(eventContext, eventName, eventData);
        return super.receiveEvent(eventContext, eventName, eventData);
    }

    private void onReceiveEvent(final Context eventContext, String eventName, final MapScriptable eventData) {
        // Unknown event names are ignored here but still reach the base class.
        switch (eventName) {
            //检查软件是否安装
            case "APP_MARKET_EVENT_CHECK_APP_INSTALLED":
                checkAppInstalled(eventContext, eventData);
                break;
            //下载并安装APK
            case "APP_MARKET_EVENT_DOWNLOAD_APP":
                downloadApp(eventContext, eventData);
                break;
            //启动APP
            case "APP_MARKET_EVENT_OPEN_APP":
                openApp(eventContext, eventData);
                break;
        }
    }

    /**
     * 启动APP
     * <p/>
     * 事件名：APP_MARKET_EVENT_OPEN_APP
     * 输入：包名，如：com.nd.ele.android.share
     */
    private void openApp(final Context eventContext, final MapScriptable eventData) {
        String packageName = "";
        // A missing map or key leaves the package name empty, and it is still passed to the
        // launcher.
        if (eventData != null && eventData.get(Events.EVENT_KEY_PACKAGE_NAME) != null) {
            packageName = (String) eventData.get(Events.EVENT_KEY_PACKAGE_NAME);
        }
        try {
            EleAppManageUtil.startAppWithPackageName(eventContext, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppLauncherModule", e.toString());
        }
    }

    /**
     * 下载并安装APP
     * 事件名：APP_MARKET_EVENT_DOWNLOAD_APP
     * <p/>
     * 输入：APK下载地址
     */
    private void downloadApp(final Context eventContext, final MapScriptable eventData) {
        String url = "";
        // A missing URL is passed on as an empty string.
        if (null != eventData && null != eventData.get(Events.EVENT_KEY_APK_URL)) {
            url = (String) eventData.get(Events.EVENT_KEY_APK_URL);
        }

        EleAppManageUtil.downloadApkByWebExplorer(eventContext, url);
    }

    /**
     * 检查应用是否安装
     * <p/>
     * 事件名：APP_MARKET_EVENT_CHECK_APP_INSTALLED
     * 输入：包名，如：com.nd.ele.android.share
     * 输出：是、否（是返回true，否返回false）
     */
    private void checkAppInstalled(final Context eventContext, final MapScriptable eventData) {
        String packageName = "";
        if (eventData != null && eventData.get(Events.EVENT_KEY_PACKAGE_NAME) != null) {
            packageName = (String) eventData.get(Events.EVENT_KEY_PACKAGE_NAME);
        }
        boolean isAppInstalled = EleAppManageUtil.checkAppInstalled(eventContext, packageName);

        // The reply event carries the queried package name so listeners can match it to their
        // request.
        MapScriptable result = new MapScriptable();
        result.put(Events.EVENT_KEY_PACKAGE_NAME, packageName);
        result.put(Events.EVENT_KEY_IS_INSTALLED, isAppInstalled);
        AppFactory.instance().getIApfEvent().triggerEvent(eventContext, "APP_MARKET_EVENT_APP_INSTALLED", result);
    }
}
