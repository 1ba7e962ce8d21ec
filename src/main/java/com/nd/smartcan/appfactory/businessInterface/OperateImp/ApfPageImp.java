/*
 * Routes page-navigation requests to the protocol that owns each URL, and reports why a jump
 * failed when the caller wants a result. A request first passes the enabled flag and the
 * developer-tool URL checks. It then goes to a stored interrupt page if one is pending, rewrites
 * the URL through the route map and adds web-domain parameters, checks it against its protocol,
 * and defers to login when authentication is needed. Only then does it switch tabs or dispatch.
 * The fields mEnabled, mInteruptPageLifeCycle and mTmpSavedPage are shared by all calls, and they
 * link an interrupt jump to the later replay of the page it displaced. The public entry points
 * mostly hop onto the UI thread, or refuse to run off it, before calling the private
 * goPageNoCaseUi and goPageForResultObject workers.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.android.exception.ExcLevel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfGopageCallback;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPage;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPageContext;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.IApfActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.ExtendResourceProtocol;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps mutable navigation state in instance fields, so the interrupt-page replay only works when
 * the same instance both stores mTmpSavedPage and receives the lifecycle callback.
 */
public class ApfPageImp implements IApfPage {

    private final String TAG = "ApfPageImp";
    /**
     * Master switch read at the start of every navigation, page and fragment lookup; while false
     * those methods return null or do nothing instead of reporting an error result.
     */
    private boolean mEnabled = true;

    /**
     * At most one interrupt-page observer is held here; it is replaced only when a different
     * interrupt activity class name is registered.
     */
    private IActivityLifeCycle mInteruptPageLifeCycle;
    /**
     * URL that was requested when an interrupt page took its place; it is consumed and cleared
     * when the interrupt activity is destroyed.
     */
    private String mTmpSavedPage;

    @Override
    public Map<String, String> goPageWithReturn(Context context, String url) {
        // Defaults to enforcing the UI thread, so a call from a background thread gets back an
        // error map instead of navigating.
        return goPageWithReturn(context, url, true);
    }

    @Override
    public void goPage(final Context context, final String url) {
        // Fire-and-forget variant: off the UI thread the jump is posted to it, and the result map
        // of goPageNoCaseUi is discarded in both cases, so no error page is shown.
        if (ApfUiThreadUtil.isOnUiThread()) {
            goPageNoCaseUi(context, url);
        } else {
            ApfUiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goPageNoCaseUi(context, url);
                }
            });
        }
    }

    public void goPage(final IApfPageContext context, final String url) {
        // Same thread hop as the Context overload, but keeps the IApfPageContext so that a
        // ComponentManager protocol receives the page context itself rather than its Context.
        if (ApfUiThreadUtil.isOnUiThread()) {
            goPageNoCaseUi(context, url);
        } else {
            ApfUiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goPageNoCaseUi(context, url);
                }
            });
        }
    }

    @Override
    public Map<String, String> goPageWithReturn(IApfPageContext context, String url) {
        // Unlike the Context overload there is no flag to skip the thread check, so callers off
        // the UI thread always get the thread error and never navigate.
        if (ApfUiThreadUtil.isOnUiThread()) {
            Map<String, String> result = goPageNoCaseUi(context, url);
            // A null page context makes dealWithGoPageResult return the raw result without opening
            // the error page.
            return dealWithGoPageResult(context == null ? null : context.getContext(), result);
        } else {
            Logger.w(TAG, "不允许在非UI线程执行此操作");
            // The error map carries only the thread message, which dealWithGoPageResult recognises
            // and does not turn into an error-page jump.
            Map<String, String> result = new HashMap<>();
            result = ApfConstant.getGoPageResult(result, "This method should run in ui thread");
            return result;
        }
    }

    @Override
    public void goPageWithReturn(Context context, String url, boolean checkUnithread, IApfGopageCallback apfGopageCallback) {
        // Runs synchronously on the calling thread and hands the result to the callback right
        // away; any exception is only logged, and the callback is then never invoked.
        try {
            Map<String, String> result = goPageWithReturn(context, url, checkUnithread);
            if (apfGopageCallback != null) {
                apfGopageCallback.onResult(result);
            } else {
                Logger.w(TAG, "IApfGopageCallback 为空，无法传递返回值！");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public Map<String, String> goPageWithReturn(Context context, String url, boolean checkUnithread) {
        // With checkUnithread false the work runs on whatever thread called, and failures are
        // returned raw without redirecting to the error page.
        if (checkUnithread) {
            if (ApfUiThreadUtil.isOnUiThread()) {
                Map<String, String> result = goPageNoCaseUi(context, url);
                return dealWithGoPageResult(context, result);
            } else {
                Logger.w(TAG, "不允许在非UI线程执行此操作");
                Map<String, String> result = new HashMap<>();
                result = ApfConstant.getGoPageResult(result, "This method should run in ui thread");
                return result;
            }
        } else {
            return goPageNoCaseUi(context, url);
        }
    }

    /**
     * Main navigation pipeline for a page context; the order matters because each early return
     * skips every later step, e.g. a dev-tool URL never reaches routing or validation.
     */
    private Map<String, String> goPageNoCaseUi(IApfPageContext context, String url) {
        if (!mEnabled) {
            Logger.w(TAG, "页面跳转功能已被设置为不可用");
            return null;
        }
        if (context == null || context.getContext() == null) {
            Logger.d(TAG, "context is null");
            return null;
        }
        Context localContext = context.getContext();
        // Ensures configuration is loaded before the route map and protocols are read below.
        AppFactory.instance().checkConfiguration();
        // Each ProtocolUtils check that returns true has consumed the URL as a special command, so
        // null is returned and no page is opened.
        if (ProtocolUtils.changeLogLevel(localContext, url)) {
            return null;
        }
        if (ProtocolUtils.openDevTool(localContext, url)) {
            return null;
        }
        if (ProtocolUtils.openWebDevTool(localContext, url)) {
            return null;
        }
        // 存在中断页面时先跳转到中断页
        SharedPreferences sp = localContext.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
        String interruptPageUrl = sp.getString(".KEY_INTERRUPT_PAGE_URL", null);
        if (!TextUtils.isEmpty(interruptPageUrl)) {
            Logger.i(TAG, "存在中断页面应跳转:" + interruptPageUrl);
            sp.edit().remove(".KEY_INTERRUPT_PAGE_URL").apply();
            // The requested URL is kept so the observer can replay it once the interrupt activity
            // is destroyed; a second interrupt before that overwrites it.
            mTmpSavedPage = url;
            String className = sp.getString(".KEY_INTERRUPT_CLASS_NAME", null);
            // The stored class name identifies which activity's destruction triggers the replay;
            // if it is empty no observer is registered and the saved URL is never replayed.
            registerInterruptPageLifeCycle(className);
            return goPageNoCaseUi(context, interruptPageUrl);
        }
        Map<String, String> result = new HashMap<>();
        Map<String, RouteBean> routeMap = AppFactory.instance().getRouteMap();
        // The URL is first rewritten through the route map, then has domain context parameters
        // appended; either step may yield null, which the validity check below reports as an empty
        // URL.
        PageUri pageUri = new PageUri(url);
        pageUri = ProtocolUtils.goPageRoute(pageUri, routeMap, "go_page");
        pageUri = ProtocolUtils.addParamForWeb(pageUri, getParamsForDomain(pageUri));
        Logger.d(TAG, "添加Web聚合站页面参数的uri:" + (pageUri == null ? "" : pageUri.toString()));
        if (!isValidPageUrl(pageUri, false, result)) {
            // Code 1002 marks a failed go-page jump; the returned map keeps the specific reason
            // from isValidPageUrl when one was recorded, else the generic invalid-URL message.
            reportException(1002);
            return result.containsKey("go_page_return_msg") ? result :
                    ApfConstant.getGoPageResult(result,
                            ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_INVALID.getCode()));
        }
        // Marking the configured main page with _apf_main_page=true lets the target protocol know
        // it is opening the app's main page.
        if(isMainPage(pageUri)) {
            Map<String, String> params = new HashMap<>();
            params.put("_apf_main_page","true");
            pageUri.setParam(params);
        }

        final String finalUrl = url;
        // When login is required the jump is wrapped in a command that ProtocolUtils.goLogin can
        // run after login; the command calls goPage with the original URL, so routing and
        // validation run again from scratch, and null is returned now.
        if (ProtocolUtils.needAuthCheck(pageUri)) {
            ApfCommand command = new ApfCommand() {
                @Override
                public Boolean execute() throws Exception {
                    goPage(context, finalUrl);
                    return true;
                }
            };
            ProtocolUtils.goLogin(localContext, command, false);
            return null;
        }
        // 父Activity中已包含该tab页面时直接切换
        if (context != null) {
            // If the caller is a child activity whose parent hosts tabs and already has this page
            // as a tab, the parent switches tab instead of starting a new page.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Activity parentActivity = activity.getParent();
                if (parentActivity != null) {
                    if (parentActivity instanceof IContainInterface) {
                        IContainInterface containInterface = (IContainInterface) parentActivity;
                        if (containInterface.hasTabPage(pageUri.getPageUrl())) {
                            containInterface.goTabPage(pageUri.getPageUrl());
                            return null;
                        }
                    }
                }
            }
        }
        // The tab-page form of the URI decides the protocol used for dispatch.
        PageUri finalUri = ProtocolUtils.getTabPageUri(pageUri);
        // ComponentManager has an overload taking the page context; every other protocol gets the
        // plain Context.
        if (AppFactory.instance().getProtocol(finalUri.getProtocol()) instanceof ComponentManager) {
            return ((ComponentManager) AppFactory.instance().getProtocol(finalUri.getProtocol())).goPageWithReturn(context, finalUri);
        }
        return AppFactory.instance().getProtocol(finalUri.getProtocol()).goPageWithReturn(context.getContext(), finalUri);
    }

    /**
     * Same pipeline as the page-context overload, except that the final dispatch hands the plain
     * Context to every protocol, ComponentManager included.
     */
    private Map<String, String> goPageNoCaseUi(final Context context, final String url) {
        if (!mEnabled) {
            Logger.w(TAG, "页面跳转功能已被设置为不可用");
            return null;
        }
        if (context == null) {
            Logger.d(TAG, "context is null");
            return null;
        }

        AppFactory.instance().checkConfiguration();
        if (ProtocolUtils.changeLogLevel(context, url)) {
            return null;
        }
        if (ProtocolUtils.openDevTool(context, url)) {
            return null;
        }
        if (ProtocolUtils.openWebDevTool(context, url)) {
            return null;
        }
        // 存在中断页面时先跳转到中断页
        SharedPreferences sp = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
        String interruptPageUrl = sp.getString(".KEY_INTERRUPT_PAGE_URL", null);
        if (!TextUtils.isEmpty(interruptPageUrl)) {
            Logger.i(TAG, "存在中断页面应跳转:" + interruptPageUrl);
            sp.edit().remove(".KEY_INTERRUPT_PAGE_URL").apply();
            mTmpSavedPage = url;
            String className = sp.getString(".KEY_INTERRUPT_CLASS_NAME", null);
            registerInterruptPageLifeCycle(className);
            return goPageNoCaseUi(context, interruptPageUrl);
        }
        Map<String, String> result = new HashMap<>();
        Map<String, RouteBean> routeMap = AppFactory.instance().getRouteMap();
        PageUri pageUri = new PageUri(url);
        pageUri = ProtocolUtils.goPageRoute(pageUri, routeMap, "go_page");
        pageUri = ProtocolUtils.addParamForWeb(pageUri, getParamsForDomain(pageUri));
        Logger.d(TAG, "添加Web聚合站页面参数的uri:" + (pageUri == null ? "" : pageUri.toString()));
        if (!isValidPageUrl(pageUri, false, result)) {
            reportException(1002);
            return result.containsKey("go_page_return_msg") ? result :
                    ApfConstant.getGoPageResult(result,
                            ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_INVALID.getCode()));
        }
        if(isMainPage(pageUri)) {
            Map<String, String> params = new HashMap<>();
            params.put("_apf_main_page","true");
            pageUri.setParam(params);
        }

        final String finalUrl = url;
        if (ProtocolUtils.needAuthCheck(pageUri)) {
            ApfCommand command = new ApfCommand() {
                @Override
                public Boolean execute() throws Exception {
                    goPage(context, finalUrl);
                    return true;
                }
            };
            ProtocolUtils.goLogin(context, command, false);
            return null;
        }
        // 父Activity中已包含该tab页面时直接切换
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Activity parentActivity = activity.getParent();
                if (parentActivity != null) {
                    if (parentActivity instanceof IContainInterface) {
                        IContainInterface containInterface = (IContainInterface) parentActivity;
                        if (containInterface.hasTabPage(pageUri.getPageUrl())) {
                            containInterface.goTabPage(pageUri.getPageUrl());
                            return null;
                        }
                    }
                }
            }
        }

        PageUri finalUri = ProtocolUtils.getTabPageUri(pageUri);
        // The protocol is looked up by name without a null check here; isValidPageUrl has already
        // required a protocol for the routed URI.
        return AppFactory.instance().getProtocol(finalUri.getProtocol()).goPageWithReturn(context, finalUri);
    }

    /**
     * 判断是否为主页面
     */
    private boolean isMainPage(PageUri pageUri) {
        // The main page URL comes from the main_page environment entry and is parsed afresh on
        // every call.
        String url = AppFactory.instance().getEnvironment("main_page");
        if (pageUri==null){
            return false;
        }
        PageUri pageUri_MainPage = new PageUri(url);
        // A match needs the same protocol, the same real component id and the same page name, so
        // query parameters are ignored; e.g. two URLs with the same protocol, plugin and page name
        // but different parameters still count as the main page.
        boolean isMatch = TextUtils.equals(pageUri_MainPage.getProtocol(), pageUri.getProtocol())
                && TextUtils.equals(ComponentEntry.getRealComponentId(pageUri_MainPage.getPlugin()),ComponentEntry.getRealComponentId(pageUri.getPlugin()))
                && TextUtils.equals(pageUri_MainPage.getPageName(),pageUri.getPageName());
        return isMatch;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri url) {
        if (!mEnabled) {
            Logger.w(TAG, "页面跳转功能已被设置为不可用");
            return null;
        }
        if (url == null) {
            Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
            return null;
        }
        AppFactory.instance().checkConfiguration();
        // The routed URI is validated with needRoute true, so it passes through the route map a
        // second time inside isValidPageUrl.
        PageUri pageUri = ProtocolUtils.goPageRoute(url, AppFactory.instance().getRouteMap(), "get_page");

        if (!isValidPageUrl(pageUri)) {
            reportException(1003);
            return null;
        }
        // Parameters of the caller's URI are copied onto the routed one, because routing may
        // produce a new PageUri without them.
        setParam(url, pageUri);
        return AppFactory.instance().getProtocol(pageUri.getProtocol()).getPage(context, pageUri);
    }

    @Override
    public Fragment getFragment(Context context, PageUri url) {
        if (!mEnabled) {
            Logger.w(TAG, "页面跳转功能已被设置为不可用");
            return null;
        }
        if (url == null) {
            Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
            return null;
        }
        AppFactory.instance().checkConfiguration();
        PageUri pageUri = ProtocolUtils.goPageRoute(url, AppFactory.instance().getRouteMap(), "get_fragment");

        if (!isValidPageUrl(pageUri)) {
            Map<String, Object> map = new HashMap<>();
            map.put("module", "appfactory");
            Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
            // Reports code 1003 like getPage, but through an inline copy of reportException's
            // upload.
            ExceptionUtils.uploadException("maincomponentgradle", 1003, new Exception(), ExcLevel.WARN, null, map);
            return null;
        }
        setParam(url, pageUri);

        IResourceProtocol protocol = AppFactory.instance().getProtocol(pageUri.getProtocol());
        if (protocol != null && protocol instanceof ExtendResourceProtocol) {
            return ((ExtendResourceProtocol) protocol).getFragment(context, pageUri);
        }

        return null;
    }

    /**
     * Shared worker for the for-result jumps; the callback is typed Object so one path serves both
     * ICallBackListener and IApfActivity and picks the protocol method by its runtime type.
     */
    private Map<String, String> goPageForResultObject(final PageUri pageUri, final Object callback) {
        if (!mEnabled) {
            Logger.w(TAG, "页面跳转功能已被设置为不可用");
            return null;
        }
        Map<String, String> result = new HashMap<>();
        // A missing callback is reported before a missing URI, so a call with both null gets the
        // parameter-invalid message.
        if (callback == null) {
            Logger.e(TAG, "goPageForResult 回调为空，请检查!");
            result = ApfConstant.getGoPageResult(result,
                    ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PARAM_INVALID.getCode()));
            return result;
        }

        if (pageUri == null) {
            Logger.e(TAG, "当前 pageUri 为空，请检查!");
            result = ApfConstant.getGoPageResult(result,
                    ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_EMPTY.getCode()));
            return result;
        }
        AppFactory.instance().checkConfiguration();
        PageUri uri = ProtocolUtils.goPageRoute(pageUri, AppFactory.instance().getRouteMap(), "go_page_for_result");
        uri = ProtocolUtils.addParamForWeb(uri, getParamsForDomain(uri));
        Logger.d(TAG, "添加Web聚合站页面参数的uri:" + (uri == null ? "" : uri.toString()));
        // Code 1004 marks a failed for-result jump; the reason precedence is the same as in
        // goPageNoCaseUi.
        if (!isValidPageUrl(uri, false, result)) {
            reportException(1004);
            return result.containsKey("go_page_return_msg") ? result :
                    ApfConstant.getGoPageResult(result,
                            ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_INVALID.getCode()));
        }
        // Carries over the parameters of the original URI, since the route map and addParamForWeb
        // may have produced a different PageUri.
        setParam(pageUri, uri);

        if (ProtocolUtils.needAuthCheck(uri)) {
            // After login the command replays the original, unrouted pageUri with the same
            // callback through the public entry points, which repeat routing, validation and the
            // thread hop.
            ApfCommand command = new ApfCommand() {
                @Override
                public Boolean execute() throws Exception {
                    if (callback instanceof ICallBackListener) {
                        goPageForResult(pageUri, (ICallBackListener) callback);
                    } else if (callback instanceof IApfActivity) {
                        goPageForResult(pageUri, (IApfActivity) callback);
                    }
                    return true;
                }
            };
            // There is no caller context on this path, so the application context starts the login
            // flow.
            ProtocolUtils.goLogin(AppFactory.instance().getIApfApplication().getApplicationContext(), command, false);
            return null;
        }
        if (callback instanceof ICallBackListener) {
            // Listener callbacks work with any IResourceProtocol; IApfActivity callbacks need an
            // ExtendResourceProtocol.
            return AppFactory.instance().getProtocol(uri.getProtocol()).goPageForResultWithReturn(uri, (ICallBackListener) callback);
        } else if (callback instanceof IApfActivity) {
            IResourceProtocol protocol = AppFactory.instance().getProtocol(uri.getProtocol());
            if (protocol != null && protocol instanceof ExtendResourceProtocol) {
                return ((ExtendResourceProtocol) protocol).goPageForResult(uri, (IApfActivity) callback);
            } else {
                Logger.w(TAG, "protocol 为null 或者未继承ExtendResourceProtocol");
                result = ApfConstant.getGoPageResult(result,
                        ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PROTOCOL_INVALID.getCode()));
                return result;
            }
        } else {
            Logger.w(TAG, "回调参数类型错误");
            result = ApfConstant.getGoPageResult(result,
                    ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PARAM_INVALID.getCode()));
            return result;
        }
    }

    @Override
    public void goPageForResult(final PageUri pageUri, final ICallBackListener callBackListener) {
        if (ApfUiThreadUtil.isOnUiThread()) {
            goPageForResultObject(pageUri, callBackListener);
        } else {
            ApfUiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goPageForResultObject(pageUri, callBackListener);
                }
            });
        }
    }

    @Override
    public void goPageForResult(final PageUri pageUri, final IApfActivity apfActivity) {
        if (ApfUiThreadUtil.isOnUiThread()) {
            goPageForResultObject(pageUri, apfActivity);
        } else {
            ApfUiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goPageForResultObject(pageUri, apfActivity);
                }
            });
        }
    }

    @Override
    public Map<String, String> goPageForResultWithReturn(PageUri uri, IApfActivity apfActivity) {
        return goPageForResultWithReturn(uri, apfActivity, true);
    }

    @Override
    public Map<String, String> goPageForResultWithReturn(PageUri uri, ICallBackListener listener) {
        return goPageForResultWithReturn(uri, listener, true);
    }

    /**
     * Mirrors goPageWithReturn: on the UI thread a failure is turned into an error-page jump using
     * the activity's context, while with checkUnithread false the raw result is returned.
     */
    @Override
    public Map<String, String> goPageForResultWithReturn(PageUri uri, IApfActivity apfActivity, boolean checkUnithread) {
        if (checkUnithread) {
            if (ApfUiThreadUtil.isOnUiThread()) {
                Map<String, String> result = goPageForResultObject(uri, apfActivity);
                return dealWithGoPageResult(apfActivity == null ? null : apfActivity.getContext(), result);
            } else {
                Logger.w(TAG, "不允许在非UI线程执行此操作");
                Map<String, String> result = new HashMap<>();
                result = ApfConstant.getGoPageResult(result, "This method should run in ui thread");
                return result;
            }
        } else {
            return goPageForResultObject(uri, apfActivity);
        }
    }

    @Override
    public Map<String, String> goPageForResultWithReturn(PageUri uri, ICallBackListener listener, boolean checkUnithread) {
        if (checkUnithread) {
            if (ApfUiThreadUtil.isOnUiThread()) {
                Map<String, String> result = goPageForResultObject(uri, listener);
                // The listener supplies the activity context used to open the error page; without
                // one the result is returned unchanged.
                return dealWithGoPageResult(listener == null ? null : listener.getActivityContext(), result);
            } else {
                Logger.w(TAG, "不允许在非UI线程执行此操作");
                Map<String, String> result = new HashMap<>();
                result = ApfConstant.getGoPageResult(result, "This method should run in ui thread");
                return result;
            }
        } else {
            return goPageForResultObject(uri, listener);
        }
    }

    /**
     * 注册监听中断页面生命周期的观察者
     *
     * @param activityName 中断页面名称
     * @return 是否注册成功
     */
    private boolean registerInterruptPageLifeCycle(final String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            Logger.w(TAG, "注册监听中断页面生命周期失败：参数不能为空");
            return false;
        }

        // One observer instance is reused while the class name stays the same. A different class
        // name replaces it with a new observer.
        if (mInteruptPageLifeCycle != null && !TextUtils.equals(mInteruptPageLifeCycle.getName(), activityName)) {
            AppFactory.instance().getIApfSysNativeComponent().unRegisterLifeCycleObserver(mInteruptPageLifeCycle);
            mInteruptPageLifeCycle = null;
        }
        if (mInteruptPageLifeCycle == null) {
            mInteruptPageLifeCycle = new IActivityLifeCycle() {
                @Override
                public void onStarted(Context context) {

                }

                @Override
                public void onResumed(Context context) {

                }

                @Override
                public void onPaused(Context context) {

                }

                @Override
                public void onCreated(Context context) {

                }

                @Override
                public void onDestroyed(Context context) {
                    // Destruction is matched by the context's runtime class name, so any instance
                    // of that activity class triggers the replay.
                    if (TextUtils.equals(context.getClass().getName(), activityName)) {
                        if (!TextUtils.isEmpty(mTmpSavedPage)) {
                            // The observer unregisters itself before jumping, and the saved URL is
                            // copied and cleared first, so a new interrupt met inside goPage can
                            // store its own pending URL without it being wiped afterwards.
                            AppFactory.instance().getIApfSysNativeComponent().unRegisterLifeCycleObserver(mInteruptPageLifeCycle);
                            Logger.d(TAG, "监听到中断页面销毁：" + activityName + "，应自动跳转到之前被中断的页面：" + mTmpSavedPage);
                            String savedPage = mTmpSavedPage;
                            mTmpSavedPage = null;
                            // The destroyed activity's context is used for the replayed jump,
                            // which goes through the full goPage pipeline again.
                            goPage(context, savedPage);
                        }
                    }
                }

                @Override
                public void onStopped(Context context) {

                }

                @Override
                public String getName() {
                    return activityName;
                }
            };
        }
        // Registration happens on every successful call, including when the existing observer is
        // reused for the same class name.
        AppFactory.instance().getIApfSysNativeComponent().registerLifeCycleObserver(mInteruptPageLifeCycle);
        Logger.i(TAG, "注册监听中断页面生命周期成功：" + activityName);
        return true;
    }

    /**
     * 进入中断页面
     *
     * @param context 上下文
     */
    @Override
    public void goInterruptPage(final Context context) {
        // Opens a pending interrupt page directly; unlike the navigation path it neither saves a
        // page to return to nor registers the destruction observer, and it does not switch to the
        // UI thread.
        if (!mEnabled) {
            Logger.w(TAG, "页面跳转功能已被设置为不可用");
            return;
        }

        SharedPreferences sp = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
        String interruptPageUrl = sp.getString(".KEY_INTERRUPT_PAGE_URL", null);
        if (!TextUtils.isEmpty(interruptPageUrl)) {
            Logger.i(TAG, "存在中断页面应跳转:" + interruptPageUrl);
            // The entry is removed before navigating, so it is consumed even if the jump then
            // fails.
            sp.edit().remove(".KEY_INTERRUPT_PAGE_URL").apply();
            goPageNoCaseUi(context, interruptPageUrl);
        }
    }

    @Override
    public void setEnabled(boolean enabled, String reason) {
        Logger.i(TAG, "setEnabled = " + enabled + ", message = " + reason);
        // Only the flag changes; work already queued on the UI thread checks it again when it
        // runs.
        mEnabled = enabled;
    }

    @Override
    public boolean isValidPageUrl(PageUri url) {
        return isValidPageUrl(url, true);
    }

    @Override
    public boolean isValidPageUrl(String url) {
        return isValidPageUrl(new PageUri(url), true);
    }

    public boolean isValidPageUrl(PageUri pageUri, boolean needRoute) {
        return isValidPageUrl(pageUri, needRoute, null);
    }

    /**
     * 判断当前Uri是否有效
     */
    private boolean isValidPageUrl(PageUri pageUri, boolean needRoute, Map<String, String> result) {
        if (pageUri == null) {
            Logger.e(TAG, "当前pageUri为空，请检查 ");
            ApfConstant.getGoPageResult(result,
                    ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_EMPTY.getCode()));
            return false;
        }
        AppFactory.instance().checkConfiguration();
        try {
            if (needRoute) {
                // Routing may map a valid-looking URI to null, which is then reported as an empty
                // URL.
                pageUri = ProtocolUtils.goPageRoute(pageUri, AppFactory.instance().getRouteMap(), "is_valid_page_url");
            }
            if (pageUri == null) {
                Logger.e(TAG, "url 为空，请检查 ");
                ApfConstant.getGoPageResult(result,
                        ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_EMPTY.getCode()));
                return false;
            }
            if (!pageUri.isValid()) {
                Logger.e(TAG, "当前url 协议无效，请检查 ");
                ApfConstant.getGoPageResult(result,
                        ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PROTOCOL_INVALID.getCode()));
                return false;
            }
            if (AppFactory.instance().getProtocolManager() == null) {
                Logger.e(TAG, "当前protocolManager获取失败 ");
                ApfConstant.getGoPageResult(result,
                        ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PROTOCOL_INVALID.getCode()));
                return false;
            }
            // A fresh ApfProtocolImp resolves the protocol name on each check; a null protocol
            // means no handler exists for it.
            ApfProtocolImp protocolImp = new ApfProtocolImp();
            IResourceProtocol protocol = protocolImp.getProtocol(pageUri.getProtocol());
            if (protocol == null) {
                Logger.e(TAG, "当前IResourceProtocol具体协议实例获取失败 ");
                ApfConstant.getGoPageResult(result,
                        ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PROTOCOL_INVALID.getCode()));
                return false;
            }
            boolean isAvailable = protocol.isUrlResolvable(pageUri);
            // Only ComponentManager gets a component-not-found reason; other unresolvable URLs
            // return false with no reason, so callers fall back to the generic invalid-URL
            // message.
            if (!isAvailable && (protocol instanceof ComponentManager)) {
                ApfConstant.getGoPageResult(result,
                        ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND.getCode()));
            }
            return isAvailable;
        } catch (Exception e) {
            // Any exception during routing or resolution counts as an invalid URL, and no reason
            // is recorded.
            LogHandler.w(TAG, "isValidPageUrl error " + e.getMessage());
        }
        return false;
    }

    /**
     * 设置参数
     *
     * @param originUri 跳转之前的pageUri
     * @param goUri     需要跳转的pageUri
     */
    private void setParam(PageUri originUri, PageUri goUri) {
        if (originUri == null || goUri == null) {
            return;
        }
        Map<String, String> params = originUri.getParam();
        goUri.setParam(params);
        Map<String, String> originParams = ProtocolUtils.parseParam(originUri.getPageUrl());
        goUri.setParam(originParams);
    }

    @Override
    public boolean urlAvailable(String url) {
        // Same as isValidPageUrl(String): the URL is parsed and then routed before the check.
        return isValidPageUrl(new PageUri(url));
    }

    private void reportException(int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("module", "appfactory");
        Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
        // A new Exception is created only to give the upload a stack trace captured at this point.
        Exception e = new Exception();
        ExceptionUtils.uploadException("maincomponentgradle", code, e, ExcLevel.WARN, null, map);
    }

    /**
     * 处理跳转返回的code，跳转到错误页面
     */
    private Map<String, String> dealWithGoPageResult(Context context, Map<String, String> result) {
        if (context == null || result == null) {
            return result;
        }
        try {
            String code = result.get("go_page_return_msg");
            // These two messages are not sent to the error page: one comes from the thread check
            // and the other is matched by its literal text.
            if (TextUtils.equals(code, "This method is not implemented") || TextUtils.equals(code, "This method should run in ui thread")) {
                return result;
            }
            String errorPage = AppFactory.instance().getApfExtendBusiness().getGoPageErrorUrl();
            String url = ProtocolUtils.addParams(errorPage, result, true);
            // If no error URL can be built, for example when the error page is not configured, the
            // jump is skipped silently.
            if (!TextUtils.isEmpty(url)) {
                goPage(context, url);
            }
        } catch (Exception e) {
            // A failure while building or opening the error page is only logged, and the original
            // result is still returned.
            Logger.e(TAG, e.getMessage());
        }

        return result;
    }

    /**
     * Builds the context parameters appended to web URLs: _ctx_appid and _ctx_orgid are always
     * set, empty if unknown, plus one _ctx_ entry per extra HTTP header of the business context
     * named by the URI's _maf_biz_context parameter.
     */
    private Map<String, String> getParamsForDomain(PageUri pageUri) {
        Map<String, String> params = new HashMap<>();
        try {
            String appId = AppFactory.instance().getEnvironment("appid", "");
            params.put("_ctx_appid", appId);
            //orgid
            String orgId = null;
            // Only the first provider matching the filter is read; with no provider, or no value
            // in it, the org id falls back to an empty string.
            List<IKvDataProvider> providerList = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter("com.maf.unify.filter");
            if (providerList != null && !providerList.isEmpty()) {
                IKvDataProvider provider = providerList.get(0);
                if (provider != null) {
                    orgId = provider.getString("_ctx_orgid");
                }
            }
            if (orgId == null) {
                Logger.w(TAG, "_ctx_orgid为空");
                orgId = "";
            }
            params.put("_ctx_orgid", orgId);
            if (pageUri == null) {
                Logger.d(TAG, "pageUri为空");
                return params;
            }
            Map<String, String> lastParams = pageUri.getParam();
            // Without a non-empty business context id, or when that id resolves to no context or
            // headers, only the app and org ids are returned.
            if (!lastParams.containsKey("_maf_biz_context")) {
                Logger.d(TAG, "_maf_biz_context没有设置");
                return params;
            }
            String id = lastParams.get("_maf_biz_context");
            if (TextUtils.isEmpty(id)) {
                Logger.w(TAG, "_maf_biz_context id 为空");
                return params;
            }
            IBizContext bizWContext = BizContextManager.getInstance().getBizContext(id);
            if (bizWContext == null) {
                Logger.w(TAG, id + "没有取到bizcontext的实例");
                return params;
            }

            // 获取http header请求
            Map headers = bizWContext.getValue(BizConstant.BizFlag.ADD_HTTP_HEADER);
            if (headers == null || headers.isEmpty()) {
                Logger.w(TAG, id + "没有取到ADD_HTTP_HEADER的key/value");
                return params;
            }

            // header请求参数全部添加到外链
            Set<String> set = new HashSet<>();
            // The raw header map is copied into a typed set before iterating; a non-String key or
            // value throws ClassCastException, which the catch below turns into a log line while
            // keeping the entries already added.
            set.addAll(headers.keySet());
            for (String key : set) {
                // Key and value are both Uri-encoded; e.g. a header my key with value a b becomes
                // _ctx_my%20key=a%20b.
                params.put("_ctx_" + Uri.encode(key), Uri.encode((String) headers.get(key)));
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return params;
    }
}
