/*
 * Binds one web view container to an Activity and relays that Activity's lifecycle and result
 * callbacks to it. A constructor builds a WebViewContainer, either from a flag or from an
 * IWebViewMaterial. It then sets the wrapped web view's cache mode from global settings and the
 * optional extendMessage map. The host then calls onActivityResume, onActivityPause,
 * onActivityResult and finally onActivityDestory. After onActivityDestory the container reference
 * may be null, so later calls that use mWebContainer fail. The JS bridge access settings are sent
 * to JssdkAccessControlManager.getInstance() rather than to the container.
 */
package com.nd.smartcan.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IEventDispatcher;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.outerInterface.IWebViewMaterial;
import com.nd.smartcan.webview.utils.JssdkAccessControlManager;
import com.nd.smartcan.webview.utils.WebViewWrapperInitUtils;
import com.nd.smartcan.webview.webinterface.IFileInputResult;
import com.nd.smartcan.webview.webinterface.IGetFileInputResult;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 容器持有IWebView,且与Activity的生命周期一一对应。应用层只保留Container的引用即可,在Activity的生命周期函数中调用container
 */
public class WebContainerDelegate {
    private static final String TAG = "WebContainerDelegate";
    /**
     * Assigned once in a constructor and set to null in onActivityDestory only when the container
     * reports a non-null AbsActivity; every other member uses it without a null check.
     */
    private IWebViewContainer mWebContainer;

    private boolean mActivityInOtherContainer; // 判断当前容器是否在别的容器中

    public WebContainerDelegate(Activity activity) {
		this(activity, false);
    }

    public WebContainerDelegate(Activity activity, boolean isActivateActivity) {
        this(activity, isActivateActivity, null);
    }

    public WebContainerDelegate(Activity activity, boolean isActivateActivity, Map extendMessage) {
        // The same extendMessage feeds both steps: its "set_input_file_result" entry becomes the
        // container's file input handler, and its "is_need_cache" entry is read again by
        // initWebViewWrapper.
        mWebContainer = createWebViewContainer(activity, isActivateActivity,
                                               getFileInputResultFromExtendMessage(extendMessage), extendMessage);
        initWebViewWrapper(activity, mWebContainer, extendMessage);
    }

    public WebContainerDelegate(Activity activity, IWebViewMaterial webViewMaterial) {
        this(activity, webViewMaterial, null);
    }

    public WebContainerDelegate(Activity activity, IWebViewMaterial webViewMaterial, Map extendMessage) {
        mWebContainer = createWebViewContainer(activity, webViewMaterial,
                                               getFileInputResultFromExtendMessage(extendMessage), extendMessage);
        initWebViewWrapper(activity, mWebContainer, extendMessage);
    }

    public IWebViewContainer getWebContainer(){
        return mWebContainer;
    }

    //Activity实现了js生命周期规范
    public void onActivityResume() {
        // The native web view is resumed before the JS lifecycle event is evaluated, so page
        // script reacting to the resume runs in an already resumed view.
        mWebContainer.getWebView().onResume();
        mWebContainer.getWebView().requestFocus();
        mWebContainer.getWebView().evaluateJavascript(JsMethodUtil.onActivityResume());
    }

    //Activity实现了js生命周期规范
    public void onActivityPause() {
        mWebContainer.getWebView().onPause();
        mWebContainer.getWebView().evaluateJavascript(JsMethodUtil.onActivityPause());
    }


    public void onActivityDestory() {
        // The real View is detached from its parent before destroy() so no view hierarchy still
        // holds a destroyed web view.
        if (mWebContainer != null && mWebContainer.getWebView() != null) {
            View webView = mWebContainer.getWebView().getView();
            if (webView != null) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    Logger.i(TAG, "remove real webview from parent.");
                    parent.removeView(webView);
                }
            }
            mWebContainer.getWebView().destroy();
        }

        // The container is dropped only when it reports an AbsActivity, after that activity is
        // marked inactive; otherwise mWebContainer stays set.
        if (mWebContainer != null && mWebContainer.getAbsActivity() != null) {
            mWebContainer.getAbsActivity().setActivityActivate(false);
            mWebContainer = null;
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // default logic
        IFileInputResult fileInputResult = null;

        // Only containers implementing IGetFileInputResult can supply a file input handler; any
        // other container falls straight through to the general callback branch.
        if (mWebContainer instanceof IGetFileInputResult) {
            fileInputResult = ((IGetFileInputResult) mWebContainer).getFileInputResult();
        }

        // Request code 10000 goes to the file input handler only when one exists; without a
        // handler, a 10000 result is offered to the one-shot callback like any other code.
        if (null != fileInputResult && requestCode == 10000) {
            fileInputResult.onActivityResult(requestCode, resultCode, data);
        } else if (null != (mWebContainer.getAbsActivity().getActivityResultCallback())) {
            mWebContainer.getAbsActivity().getActivityResultCallback().onActivityResult(requestCode, resultCode, data);
            // The callback is cleared after a single use, so a later result from a request that
            // set no callback does not reach a stale one.
            mWebContainer.getAbsActivity().setActivityResultCallback(null);
            Logger.i(TAG, "回调已经调用完毕, 设置回调为null, 以免被其他没有设置回调的调用.");

        } else {
            Logger.w(TAG, "请先调用 setActivityResultCallback 方法");
        }

    }


    private IWebViewContainer createWebViewContainer(Activity activity, boolean isActivateActivity, IFileInputResult fileInputResult) {
        return createWebViewContainer(activity, isActivateActivity, fileInputResult, null);

    }

    private IWebViewContainer createWebViewContainer(Activity activity, IWebViewMaterial webViewMaterial, IFileInputResult fileInputResult) {
        return createWebViewContainer(activity, webViewMaterial, fileInputResult, null);
    }

    private IWebViewContainer createWebViewContainer(Activity activity, boolean isActivateActivity, IFileInputResult fileInputResult,
                                                     Map extendMessage) {
        return new WebViewContainer(activity, isActivateActivity, fileInputResult, extendMessage);
    }

    private IWebViewContainer createWebViewContainer(Activity activity, IWebViewMaterial webViewMaterial, IFileInputResult fileInputResult,
                                                     Map extendMessage) {
        return new WebViewContainer(activity, webViewMaterial, fileInputResult, extendMessage);
    }

    /**
     *  generate a  random num,used  request code for activity result
     * @return
     */
    private int generateRandomRequestCode() {
        SecureRandom r = new SecureRandom();
        // keep the random in [0, 60000)
        return r.nextInt(60000);
    }

    public boolean isActivityInOtherContainer() {
        return mActivityInOtherContainer;
    }

    /**
     * Only stored and returned here; nothing in this class reads the flag to change its own
     * behaviour.
     */
    public void setActivityInOtherContainer(boolean activityInOtherContainer) {
        mActivityInOtherContainer = activityInOtherContainer;
    }


    /**
     * 初始化 WebViewWrapper
     */
    private void initWebViewWrapper(Activity activity, IWebViewContainer container, Map extendMessage) {
        boolean isCacheShoudlOpen;

        if (activity == null || null == container) {
            return;
        }

        // The wrapper utilities are initialised lazily with the application context, so the first
        // delegate created pays that cost and later ones skip it.
        if (!WebViewWrapperInitUtils.isInit) {
            WebViewWrapperInitUtils.init(activity.getApplicationContext());
        }

        // The global setting is the default and can only be narrowed. For example, global true and
        // "is_need_cache" false gives false, while global false and "is_need_cache" true still
        // gives false.
        isCacheShoudlOpen = WebViewWrapperInitUtils.isCacheShouldOpen;

        if (null != extendMessage) {
            Object obj = extendMessage.get("is_need_cache");
            // A missing key or a non-Boolean value leaves the global setting unchanged and logs
            // nothing.
            if (null != obj && obj instanceof Boolean) {
                boolean isNeedCache = (boolean) obj;
                if (isCacheShoudlOpen && isNeedCache) {
                    isCacheShoudlOpen = true;
                } else {
                    isCacheShoudlOpen = false;
                }
                Logger.i(TAG, "实际缓存设置值是: " + isCacheShoudlOpen);
            }
        }

        // Runs only when the activity and container are both non-null, because the early return
        // above skips it.
        container.getWebView().cacheOpen(isCacheShoudlOpen);

    }

    public IWebView getWebView() {
        return mWebContainer.getWebView();
    }

    public View getView() {
        return mWebContainer.getView();
    }

    public View getOriginalView() {
        return mWebContainer.getOriginalView();
    }

    /**
     * 注入到JS
     *
     * @param name
     * @param obj
     */
    public void injectToJs(String name, Object obj) {
        // Goes through the web view's JS bridge, so the object is exposed to page script under the
        // given name.
        mWebContainer.getWebView().getJsBridge().injectToJs(name, obj);

    }


    /**
     * 注入事件代理
     *
     * @param mEventDispatcher
     */
    public void setDispatcher(IEventDispatcher mEventDispatcher) {
        mWebContainer.setDispatcher(mEventDispatcher);
    }

    public JsEventCenter getJsEventCenter() {
        return mWebContainer.getJsEventCenter();
    }

    public void setWebClient(IWebView.IWebClient webClient) {
        mWebContainer.getWebView().setWebClient(webClient);
    }

    /**
     * 设置访问jsbridge权限的白名单
     *
     * @param absoluteAccessAllowedList
     */
    public void setJsBridgeAccessAllowedList(List<String> absoluteAccessAllowedList) {
        // Changes the list held by the manager instance, not state kept in this delegate or its
        // container.
        JssdkAccessControlManager.getInstance().setAccessAllowedList(absoluteAccessAllowedList);
    }

    /**
     * 设置jsbridge方法的可访问白名单
     *
     * @param JsFunctionAccessWhiteList
     */
    public void setJsBridgeFunctionAccessAllowedList(List<JSONObject> JsFunctionAccessWhiteList) {
        // Also stored on the manager instance, which keeps this per-function list separate from
        // the URL allow list set above.
        JssdkAccessControlManager.getInstance().setJsBridgeFunctionAccessAllowedList(JsFunctionAccessWhiteList);
    }

    /**
     * 设置当前轻应用 id
     * @param lightComponentId
     */

    public void setCurrentLightComponentId(String lightComponentId) {
        // Sent to the same manager instance as the allow lists, not to the container.
        JssdkAccessControlManager.getInstance().setCurrentLightComponentId(lightComponentId);
    }

    /**
     * 获取当前页面信息
     */
    public void getCurrentPageInfo(Map pageInfo) {
        // The caller's map is passed straight to the container, which decides what it records in
        // the map.
        mWebContainer.getCurrentPageInfo(pageInfo);
    }

    /**
     * 从额外的消息体中获取 IFileInputResult 对象
     * @param extendMessage
     * @return
     */
    private IFileInputResult getFileInputResultFromExtendMessage(Map extendMessage) {
        // A null map, an empty map, a missing key and a value of the wrong type each return null,
        // so the container is built without a file input handler.
        if (null == extendMessage) {
            return null;
        }

        if (extendMessage.isEmpty()) {
            return null;
        }

        Object obj = extendMessage.get("set_input_file_result");
        if (null != obj && obj instanceof IFileInputResult) {
            return (IFileInputResult) obj;
        } else {
            return null;
        }

    }


}
