/*
 * Process-wide enum singleton through which plugin code reaches AppFactory. A swappable context
 * fetcher turns any context into a plugin or host context. triggerEvent, fetchPluginContext and
 * fetchHostContext all route through the current fetcher, so a fetcher set with setContextFetcher
 * affects every later call. goPageForResult and setPageFragmentCallback forward straight to
 * AppFactory and BasePageFragment.
 */
package com.nd.sdp.replugin.appfactory;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.BasePageFragment;
import androidx.core.app.PageFragmentCallback;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 插件的appfactory代理类
 * 宿主和插件都会触发事件，需要区分;
 * 注入Context类型，提供把常规Context转化为指定类型Context接口,作为触发事件发送Context
 */
public enum PluginAppFactory {

    INSTANCE;

    /**
     * The default fetcher is the identity, so until setContextFetcher is called, plugin and host
     * contexts are the same object.
     */
    private IContextFetcher mContextFetcher = new IContextFetcher() {

        @Override
        public Context fetchPlugin(Context context) {
            return context;
        }

        @Override
        public Context fetchHost(Context context) {
            return context;
        }
    };

    /**
     * Replaces the fetcher for every caller of INSTANCE, and passing null makes later fetch and
     * trigger calls throw NullPointerException.
     */
    public void setContextFetcher (IContextFetcher contextFetcher) {
        this.mContextFetcher = contextFetcher;
    }

    public void triggerEvent(final Context context, final String type, final MapScriptable detail) {
        // Events are sent with the host context even when a plugin triggers them, so listeners see
        // one context type.
        Context hostContext = mContextFetcher.fetchHost(context);
        AppFactory.instance().getIApfEvent().triggerEvent(hostContext, type, detail);
    }

    /**
     * 跳转指定app插件
     *
     * @param activity    上下文
     * @param app         跳转目标app
     * @param requestCode 添加跳转标志使用requestCode，onActivityResult()当中返回
     * @param link        跳转页面地址
     */
    public void goPageForResult(final Activity activity, final String app, final int requestCode, final String link) {
        // The callback carries the caller's activity and request code, so the component reads them
        // from the listener rather than from arguments.
        AppFactory.instance().getComponent(app).goPageForResult(new PageUri(link), new ICallBackListener() {
                @Override
                public int getRequestCode() {
                    return requestCode;
                }

                @Override
                public Activity getActivityContext() {
                    return activity;
                }
            });
     }

    /**
     * 获取插件的applicationContext
     *
     * @param context activity或服务或窗体等
     * @return 获取结果
     */
    public Context fetchPluginContext(Context context) {
        return mContextFetcher.fetchPlugin(context);
    }

    /**
     * 获取宿主applicationContext
     *
     * @param context activity或服务或窗体等
     * @return 获取结果
     */
    public Context fetchHostContext(Context context) {
        return mContextFetcher.fetchHost(context);
    }

    /**
     * 设置BasePageFragment使用的页面回调类
     * @param fragmentCallback 实现PageFragmentCallback的类
     */
    public void setPageFragmentCallback(Class<? extends PageFragmentCallback> fragmentCallback) {
        // Set through a static method of BasePageFragment, not stored on this enum.
        BasePageFragment.setPageFragmentCallbackClass(fragmentCallback);
    }
}
