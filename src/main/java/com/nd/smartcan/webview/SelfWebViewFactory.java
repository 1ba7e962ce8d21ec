/*
 * Creates GlobalWebViewFrame instances for an activity, filling each with the access control,
 * config manager, component factory and bridge that the material object supplies. A
 * CommonAbsActivity wrapper is cached and reused while the same activity keeps coming in. When
 * material is null, each of the four supplier getters returns null and the frame receives nulls.
 */
package com.nd.smartcan.webview;

import android.app.Activity;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.global.CommonAbsActivity;
import com.nd.smartcan.webview.global.IWebViewFactory;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobComponentFactory;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.outerInterface.IWebViewMaterial;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import java.util.Map;

/**
 * 自实现打开网页模块
 */
public class SelfWebViewFactory implements IWebViewFactory {
    static final String TAG = SelfWebViewFactory.class.getSimpleName();

    /**
     * Created on first use and then reused. It wraps the activity mRealActivity holds, and is
     * rebuilt when createWebView is given a different activity.
     */
    private AbsActivity mAbsActivity;
    /**
     * When this is null, each supplier getter returns null.
     */
    private IWebViewMaterial material;

    /**
     * This is the last activity given to createWebView, and getAbsActivity builds its wrapper from
     * it.
     */
    private Activity mRealActivity;

    public SelfWebViewFactory(IWebViewMaterial material) {
        this.material = material;
    }

    @Override
    public IWebView createWebView(Activity activity, IWebViewContainer containerFrame) {
        // This form delegates with null start parameters.
        return createWebView(activity, containerFrame, null);
    }

    /**
     * 创建一个WebView实例
     *
     * @param activity       实现AbsActivity接口的Activity
     * @param containerFrame 实现在线资源webview容器的类对象，会将webview对象添加至该容器中
     * @param startParams       启动参数
     * @return WebView实例，activity为空时返回null
     */
    @Override
    public IWebView createWebView(Activity activity, IWebViewContainer containerFrame, Map startParams) {
        if (activity == null) {
            Logger.e(TAG, "SelfWebViewFactory初始化失败, activity = null");
            return null;
        }

        // Activities are compared by reference. A different activity drops the cached wrapper so
        // getAbsActivity rebuilds it. mRealActivity must be updated before getAbsActivity runs,
        // since the wrapper is built from it.
        if (mRealActivity != activity) {
            mAbsActivity = null;
        }
        mRealActivity = activity;

        // Each call creates a new frame, and the four material-supplied parts are fetched again
        // every time.
        return new GlobalWebViewFrame(containerFrame, getAbsActivity(), getAccessControl(), getWebConfigManager(),
                getGlobComponentFactory(), getJsBridge(), startParams);
    }

    /**
     * 获取AbsActivity接口封装
     *
     * @return AbsActivity接口对象
     */
    @Override
    public AbsActivity getAbsActivity() {
        // The wrapper is created lazily and kept until createWebView receives a different
        // activity.
        if (null == mAbsActivity) {
            Logger.i(TAG, "=============new AbsActivity=============");
            mAbsActivity = new CommonAbsActivity(mRealActivity);
        }

        return mAbsActivity;
    }

    /**
     * 获取IJsAccessControl前端安全访问控制接口对象
     *
     * @return IJsAccessControl接口对象
     */
    @Override
    public IJsAccessControl getAccessControl() {
        if (material != null)
            return material.getAccessControl();
        return null;
    }

    /**
     * 获取IWebConfigManager WebView配置管理器接口对象
     *
     * @return IWebConfigManager接口对象
     */
    @Override
    public IWebConfigManager getWebConfigManager() {
        if (material != null)
            return material.getWebConfigManager();
        return null;
    }

    /**
     * 获取IGlobComponentFactory WebView组件提供者接口对象
     *
     * @return IGlobComponentFactory接口对象
     */
    @Override
    public IGlobComponentFactory getGlobComponentFactory() {
        if (material != null)
            return material.getGlobComponentFactory();
        return null;
    }

    /**
     * 获取IGlobBridge 桥接JS获得设备功能接口对象
     *
     * @return IGlobBridge接口对象
     */
    @Override
    public IGlobBridge getJsBridge() {
        if (material != null)
            return material.getJsBridge();
        return null;
    }
}
