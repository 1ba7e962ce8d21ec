/*
 * Hooks the censor SDK into the app-factory component lifecycle. After async init it adds the
 * React Native sensitive-word package when that runtime is present, then subscribes to a
 * word-config push event and to connectivity changes. Pushed configs are parsed and handed to
 * SensitiveRefreshManager. Regaining the network uploads offline check history, login also reloads
 * the sensitive-word configuration, and logout clears the detector's data. The page-related
 * callbacks do nothing.
 */
package com.nd.android.censorsdk;

import android.content.Context;
import android.net.ConnectivityManager;

import com.nd.android.censorsdk.bean.ProductConfigurationBean;
import com.nd.android.censorsdk.bridge.SensitiveWordFilterReactPackage;
import com.nd.android.censorsdk.manager.SensitiveRefreshManager;
import com.nd.android.censorsdk.manager.UploadSensitiveCheckHistoryManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.NdReactInstanceManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

public class CensorComponent extends ComponentBase {
    private static final String TAG = CensorComponent.class.getName();

    /**
     * 组件异步初始化完毕回调
     */
    @Override
    public void afterInitByAsyn() {
        try {
            // Class.forName throws rather than returning null when the class is absent, so a
            // missing React Native runtime lands in the catch below and the package is skipped.
            if (Class.forName("com.nd.smartcan.appfactory.script.react.NdReactInstanceManager") != null) {
                //同步RN过滤敏感词组件
                NdReactInstanceManager reactInstanceManager = NdReactInstanceManager.getInstance();
                reactInstanceManager.addReactPackage(new SensitiveWordFilterReactPackage());
            }
        } catch (ClassNotFoundException e) {
            //RN包找不到
        }
        // Registration sits outside the try, so events are subscribed whether or not React Native
        // is available.
        registerEvent();
    }

    private void registerEvent() {
        // The push action is registered under a receive name with a space inside it; receiveEvent
        // compares against that exact string, so the two must change together.
        AppFactory.instance()
                .registerEvent(getContext(),
                        "social_word_config_update",
                        getId(), "social_word_config _update", true);
        //网络状态变更
        AppFactory.instance().registerEvent(getContext(), ConnectivityManager.CONNECTIVITY_ACTION, getId(),
                "netWorkConnection", false);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String action, MapScriptable bundle) {
        if ("social_word_config _update".equals(action)) {
            // The config arrives as text under "content" and is turned into a
            // ProductConfigurationBean; a parse failure is only logged and refreshTarget is not
            // called, so the current configuration stays in place.
            pushToRefreshProductWordConfig(bundle);
        }
        // Every event, the handled one included, is still passed to the base class, whose result
        // is returned.
        return super.receiveEvent(context, action, bundle);
    }

    /**
     * 当接收到平台SDk的敏感词更新命令的更改SDk指定敏感词组。
     * @param bundle
     */
    private void pushToRefreshProductWordConfig(MapScriptable bundle) {
        try {
            String content = String.valueOf(bundle.get("content"));
            ProductConfigurationBean productConfigurationBean = ClientResourceUtils.stringToObj(content, ProductConfigurationBean.class);
            if (productConfigurationBean != null) {
                SensitiveRefreshManager.refreshTarget(getContext(), productConfigurationBean);
            }
        } catch (ResourceException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 网络状态通知
     * @param bundle
     */
    @Override
    public void onNetWorkChange(MapScriptable bundle) {
        if (bundle != null) {
            // Only a true connection flag triggers an upload; a disconnect does nothing.
            boolean isNetworkConnection = (Boolean) bundle.get("key_is_network_connection");
            if (isNetworkConnection) {//网络连接，上传离线的历史记录
                UploadSensitiveCheckHistoryManager.uploadSensitiveCheckHistory();
            }
        }
    }

    /**
     * 登录事件回调
     * @param bundle
     */
    @Override
    public void loginEvent(MapScriptable bundle) {
        // Base handling runs first, then the detector reloads its configuration before any offline
        // history is sent.
        super.loginEvent(bundle);
        //重新加载敏感词配置
        SensitiveWordDetector.INSTANCE.checkRefreshSensitiveConfig();
        //登录查看是否有离线的历史记录需要上传
        UploadSensitiveCheckHistoryManager.uploadSensitiveCheckHistory();
    }

    @Override
    public void logOutEvent(MapScriptable bundle) {
        // Base logout handling runs before the detector's cached data is cleared.
        super.logOutEvent(bundle);
        //logout
        SensitiveWordDetector.INSTANCE.clearAllData();
        Logger.d(TAG,"censor log out");
    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        // This component exposes no pages, so page lookups yield null.
        return null;
    }

    @Override
    public void goPage(Context context, PageUri uri) {
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener listener) {
    }

    @Override
    public void onInit() {
    }
}
