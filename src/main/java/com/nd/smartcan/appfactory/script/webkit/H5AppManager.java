/*
 * Resolves H5 page URIs into launchable pages and starts them, either plainly or for a result. It
 * warms up the X5 web core before each page lookup. goPage and goPageForResult just call their
 * WithReturn forms, and both of those go through getPage. getPage initialises the core and hands
 * the lookup to the webviewForH5AppManager held in the global AppFactory config. The WithReturn
 * methods answer null on success and an ApfConstant error map on failure. An H5EventCenterManager
 * built with this object routes events and, through IWebViewCoreInitial, can ask it to initialise
 * the core on a worker thread.
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.HttpBundleProtocol;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.OnLineProtocol;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * @Deprecated 请使用 {@link H5ManagerImp}
 */
@Deprecated
public final class H5AppManager implements IResourceProtocol, IWebViewCoreInitial {
    private final String TAG = H5AppManager.class.getSimpleName();
    /**
     * Configuration given at construction; only its context is read, by isUrlResolvable for http
     * bundle checks.
     */
    private AppFactoryConfig setConfiguration;
    private H5EventCenterManager h5EventCenterManager = null;

    public H5AppManager(AppFactoryConfig setConfiguration) {
        this.setConfiguration = setConfiguration;
        // Passing this as the IWebViewCoreInitial lets the event manager start X5 core init when
        // the open-tab or init-x5 events arrive.
        h5EventCenterManager = new H5EventCenterManager(this);
    }

    /**
     * 将页面跳转到目标uri执行的地址
     *
     * @param context 当前的上下文
     * @param uri     目标uri
     */
    @Override
    public void goPage(Context context, PageUri uri) {
        goPageWithReturn(context, uri);
    }

    /**
     * 将页面跳转到目标uri执行的地址,有返回
     *
     * @param context 当前的上下文
     * @param uri     目标uri
     */
    @Override
    public Map<String, String> goPageWithReturn(Context context, PageUri uri) {
        // The context is swapped for the application context before anything else, so getPage and
        // core init work with that rather than with the calling Activity.
        if (context != null) {
            context = context.getApplicationContext();
        }
        initialWebViewCore(context, false);
        PageWrapper page = getPage(context, uri);
        if (page != null && context != null) {
            Intent intent = page.getIntent();
            // Since the context was replaced by the application context above, it is not an
            // Activity here, so NEW_TASK is added; Android needs that flag to start an Activity
            // from a non-Activity context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Logger.i(TAG, "goPage context is not Activity");
            }
            context.startActivity(intent);
            // Null signals success; callers only get a map back when something went wrong.
            return null;
        }
        // Reached when the lookup gave no page or the context was null; both cases report
        // page-not-found.
        return ApfConstant.getGoPageResult(new HashMap<String, String>(), ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
    }

    /**
     * 获取目标uri执行的页面
     *
     * @param context 当前上下文
     * @param uri     用户目标uri
     */
    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        initialWebViewCore(context, false);
        // Page resolution itself is done by the web view handler in the global AppFactory config,
        // not by this class.
        return AppFactory.instance().getApfConfig().webviewForH5AppManager.getPage(context, uri);
    }

    /**
     * 摧毁该模块、以及该模块会启动或使用到的其他模块应该实现的清理方法
     */
    @Override
    public void onDestroy() {
        JsBridgeManager.getInstance().destroy();
    }

    /**
     * 将页面跳转到目标url执行的地址才能返回结果
     *
     * @param uri              目标uri string
     * @param callBackListener 跳转页面返回结果时的回调，不能为空
     */
    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBackListener) {
        goPageForResultWithReturn(uri, callBackListener);
    }

    /**
     * 将页面跳转到目标url执行的地址才能返回结果
     *
     * @param uri              目标uri string
     * @param callBackListener 跳转页面返回结果时的回调，不能为空
     */
    @Override
    public Map<String, String> goPageForResultWithReturn(PageUri uri, ICallBackListener callBackListener) {
        // The default result is param-invalid, returned for a null uri, a null listener or a
        // listener with no Activity.
        Map<String, String> goPageResult = ApfConstant.getGoPageResult(new HashMap<String, String>(), ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PARAM_INVALID.getCode()));
        if (uri != null && callBackListener != null) {
            Activity context = callBackListener.getActivityContext();
            if(context == null){
                Logger.w(TAG, "context is null");
                return goPageResult;
            }
            if (!(context instanceof Activity)) {
                Logger.w(TAG, "goPageForResult context is not Activity");
                return goPageResult;
            }
            PageWrapper page = getPage(context, uri);
            if (page != null) {
                // The listener's request code lets its Activity match the returned result to this
                // launch.
                context.startActivityForResult(page.getIntent(), callBackListener.getRequestCode());
                return null;
            }
            // The same map is passed back through getGoPageResult, this time with the
            // page-not-found message.
            return ApfConstant.getGoPageResult(goPageResult, ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
        }
        Logger.w(TAG, "goPageForResult page is null or callBackListener is null");
        return goPageResult;
    }

    @Override
    public IEventCenterManager getEventCenterManager() {
        return h5EventCenterManager;
    }

    @Override
    public boolean isUrlResolvable(PageUri uri) {
        // Only the online and http protocols are checked here. Any other protocol counts as
        // resolvable, and so does a URL that fails URI parsing, since that exception is caught
        // below and the method falls through to true. For example, a uri with protocol "local"
        // returns true without inspection.
        try {
            if ("online".equals(uri.getProtocol())) {
                if (new OnLineProtocol(new URI(uri.getPageUrl())).getUri() == null) {
                    Logger.w(TAG, "isUrlResolvable: 当前online协议解析失败 " + uri.getPageUrl());
                    return false;
                }
            }
            else if("http".equals(uri.getProtocol())){
                // An http URL is resolvable only when HttpBundleProtocol, built with the
                // configured context, reports it available.
                if (!new HttpBundleProtocol(setConfiguration.getContext(), new URI(uri.getPageUrl())).isUrlAvailable()) {
                    Logger.w(TAG, "isUrlResolvable: 当前http协议解析失败 " + uri.getPageUrl());
                    return false;
                }
            }
        } catch (URISyntaxException e) {
            Logger.w(TAG, e.getMessage());
        }
        return true;
    }

    /**
     * Nothing to set up; the map is ignored.
     */
    @Override
    public void initialize(Map<String, Object> stringObjectMap) {

    }

    /**
     * 提前初始化X5内核，提升WebView页面打开速度
     * @param runInThread 是否在子线程中执行
     */
    @Override
    public void initialWebViewCore(final Context context, final boolean runInThread){
        if (context == null){
            return;
        }

        // On a device model listed as crashing during X5 init, or when X5 cannot be used, the
        // global WebViewConst.isUseX5 flag is cleared so web views use the system webkit, and no
        // init happens.
        if(WebViewUtils.isCrushWhenInitX5(SystemInfoUtil.getModel()) || !WebViewUtils.canUseX5()){
            Log.i(TAG, "不能初始化X5， 设置x5不可用 ， webview使用系统webkit");
            WebViewConst.isUseX5 = false;
            return;
        }

        Log.i(TAG, "提前_初始化X5内核");

        // QbSdk is reached by reflection, so this runs without the X5 SDK on the classpath. Any
        // reflection failure leaves the flag false, so init is still attempted.
        Boolean isTbsCoreInited = false;
        try {
            Method method = Class.forName("com.tencent.smtt.sdk.QbSdk").getMethod("isTbsCoreInited");
            Object invoke = method.invoke(null);
            if ( invoke instanceof  Boolean ){
                isTbsCoreInited = (Boolean)invoke;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "initialWebViewCore: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "initialWebViewCore: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "initialWebViewCore: " + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "initialWebViewCore: " + e.getMessage());
        }

        // A core that already reports itself initialised needs no second init.
        if(isTbsCoreInited){
            return;
        }

        //initX5内核在goPage/getPage 中触发就是UI线程否则是工作线程
        Log.i(TAG, "initX5 内核在goPage/getPage 中触发就是UI线程否则是工作线程, runInThread " + runInThread);
        // goPage and getPage pass false, so init runs on the caller's thread; the event manager
        // passes true to move it onto the AppFactory executor.
        if(runInThread){
            AppFactory.instance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    initX5Environment(context);
                }
            });
        }else{
            initX5Environment(context);
        }
    }

    /**
     * Calls X5Utils.initX5Core reflectively with the application context and the current isUseX5
     * flag; any reflection error is only logged and the caller carries on.
     */
    private void initX5Environment(Context context){
        Log.i(TAG, "initX5Environment...start.");
        try {
            Method initX5Core_method=Class.forName("com.nd.smartcan.webview.x5.X5Utils").getMethod("initX5Core", Context.class, boolean.class);
            initX5Core_method.invoke(null,context.getApplicationContext(), WebViewConst.isUseX5);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "initialWebViewCore: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "initialWebViewCore: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "initialWebViewCore: " + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "initialWebViewCore: " + e.getMessage());
        }
    }
}
