/*
 * Light-app component that, once initialised, makes sure a JS bridge function access table is kept
 * on the device. A boolean flag in SharedPreferences records that an access-table update has
 * succeeded. afterInit skips the server fetch when the flag is set and otherwise runs the update
 * on the AppFactory executor. The push handler recvJssdkAccessControlList forces the same update
 * whatever the flag says, and recvJsBridgeAccessAllowedList starts the allowed-list download
 * service instead. The page navigation methods do nothing, and getPage always returns null.
 */
package com.nd.smartcan.light.app.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.webkit.security.JsBridgeAllowedListUpdateService;
import com.nd.smartcan.appfactory.script.webkit.security.JsBridgeFunctionAccessInfo;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;

import org.json.JSONException;

/**
 * 轻应用组件入口
 */
public class LightAppComponent extends ComponentBase {

    private static final String TAG = LightAppComponent.class.getSimpleName();
    private static final String SP_NAME = "";
    private static final String HAS_LOCAL_JS_BRIDGE_FUNCTION_ACCESS_INFO = "has_local_js_bridge_function_access_info";

    @Override
    public void onInit() {
        // Called only for its side effect of obtaining the LightAppFactory singleton; the returned
        // instance is discarded.
        LightAppFactory.getInstance();
    }

    @Override
    public void afterInit() {
        super.afterInit();

        initJsBridgeFunctionAccess();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    /**
     * 根据页面url获取 页面
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iResultBackListener) {

    }

    /**
     * 收到js颗粒白名单更新事件，开始下载白名单
     */
    public void recvJsBridgeAccessAllowedList(Context context, MapScriptable<String, Object> send) {
        JsBridgeAllowedListUpdateService.startDownload(context);
    }

    public MapScriptable recvJssdkAccessControlList(Context context, MapScriptable send) {
        Logger.i(TAG, "收到js颗粒白名单推送事件");

        updateJsBridgeFunctionAccessInfo();

        // No reply data is sent back to the caller of the push event.
        return null;
    }

    private void initJsBridgeFunctionAccess() {
        // A true flag means an earlier update succeeded, so no fetch is made at startup; newer
        // tables then arrive only through the push handler.
        if (getLocalJsBridgeFunctionAccessStatus()) {
            return;
        }

        Logger.i(TAG, "jssdk访问控制表为空，尝试向服务端获取");

        updateJsBridgeFunctionAccessInfo();
    }

    private void updateJsBridgeFunctionAccessInfo() {
        // The update runs off the caller's thread. A false result or a caught IOException or
        // JSONException leaves the flag unset, so the next afterInit tries the fetch again.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (JsBridgeFunctionAccessInfo.updateAccessInfo()) {
                        setLocalJsBridgeFunctionAccessStatus();
                    }
                } catch (IOException e) {
                    Logger.w(TAG, "recvJssdkAccessControlList catch IOException : " + e.getMessage());
                } catch (JSONException e) {
                    Logger.w(TAG, "recvJssdkAccessControlList catch JSONException : " + e.getMessage());
                }
            }
        });
    }

    private boolean getLocalJsBridgeFunctionAccessStatus() {
        SharedPreferences sp = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
            return sp.getBoolean(HAS_LOCAL_JS_BRIDGE_FUNCTION_ACCESS_INFO, false);
        }

        return false;
    }

    private void setLocalJsBridgeFunctionAccessStatus() {
        SharedPreferences sp = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The write happens only on the first success. Nothing in this class ever sets the flag
        // back to false.
        if (sp != null && !sp.getBoolean(HAS_LOCAL_JS_BRIDGE_FUNCTION_ACCESS_INFO, false)) {
            sp.edit().putBoolean(HAS_LOCAL_JS_BRIDGE_FUNCTION_ACCESS_INFO, true).apply();
        }
    }

    @Override
    public void onDestroy() {

    }
}
