/*
 * Resolves H5 page URIs into launchable pages or embeddable fragments and starts them, either
 * plainly or for a result. It also checks whether online, local and http URLs can be served.
 * Lookups go through H5WebViewUtils.getPage, and each lookup first warms up the X5 web core, which
 * is queried and started by reflection. The context from construction is kept for local-file
 * copying and http bundle checks. An H5EventCenterManager built with this object can request core
 * init on a worker thread. The launch methods return null on success and an ApfConstant error map
 * otherwise.
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.HttpBundleProtocol;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.LocalProtocol;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.OnLineProtocol;
import com.nd.smartcan.appfactory.script.webkit.utils.UrlUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewActivityUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.vm.ExtendResourceProtocol;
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

public final class H5ManagerImp extends ExtendResourceProtocol implements IWebViewCoreInitial {
    private final String TAG = H5ManagerImp.class.getSimpleName();
    /**
     * Construction-time context used by isUrlResolvable for copying local html and for http bundle
     * checks; it is stored as given, not converted to the application context.
     */
    private Context mContext;
    private H5EventCenterManager h5EventCenterManager = null;

    public H5ManagerImp(Context context) {
        this.mContext = context;
        h5EventCenterManager = new H5EventCenterManager(this);
    }

    /**
     * 获取目标uri执行的 fragment
     *
     * @param context 当前上下文
     * @param uri     目标uri
     * @return Fragment
     */
    @Override
    public Fragment getFragment(Context context, PageUri uri) {
        // A fresh Intent only carries the start extras for the uri; it is never launched here,
        // just handed to H5Fragment.newInstance.
        Intent intent = new Intent();
        WebViewUtils.setStartIntentExtra(context, uri, intent);
        return H5Fragment.newInstance(intent);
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
        // getPage repeats this call, so a lookup through this path checks the core state twice.
        initialWebViewCore(context, false);

        PageWrapper page = getPage(context, uri);
        if (page != null && context != null) {
            Intent intent = page.getIntent();
            // Unlike H5AppManager, the caller's context is kept as given, so an Activity launches
            // normally. Only a non-Activity context gets NEW_TASK plus the multi-instance
            // handling.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WebViewActivityUtils.dealWithMultiWebInstance( intent );
                Logger.i(TAG, "goPage context is not Activity");
            }
            // Extra launch flags derived from the intent's parameters; 0 means none and is
            // skipped.
            int type = WebViewActivityUtils.getFlagByParam(intent);
            if(type!= 0){
                intent.addFlags(type);
            }
            context.startActivity(intent);
            return null;
        }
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
        initialWebViewCore(context, false);

        // The lookup is delegated to H5WebViewUtils after the core has been warmed up.
        return H5WebViewUtils.getPage(context, uri);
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
        // Starts as param-invalid, so a null uri, a null listener or a missing Activity all return
        // it.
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
        try {
            // Protocols other than online, local and http are treated as resolvable. So are URLs
            // that fail URI parsing, because that exception is caught below and the method falls
            // through to true.
            if ("online".equals(uri.getProtocol())) {
                if (new OnLineProtocol(new URI(uri.getPageUrl())).getUri() == null) {
                    Logger.w(TAG, "isUrlResolvable: 当前online协议解析失败 " + uri.getPageUrl());
                    return false;
                }
            }
            else if("local".equals(uri.getProtocol())){
                // 将本地包html文件拷贝到sdcard路径
                H5WebViewUtils.copyLocalHtmlToSdcard(mContext, uri.getCurrentUrl());
                // The LocalProtocol is built before the html test but is only consulted for html
                // URLs. A local URL that isHtmlUrl rejects returns true without this check.
                LocalProtocol localProtocol = new LocalProtocol(AppFactory.instance().getIApfApplication().getApplicationContext(), new URI(uri.getPageUrl()));
                //只有html文件才会做资源包的包含性校验
                if(!UrlUtils.isHtmlUrl(uri.getPageUrl())){
                    Logger.i(TAG, "isUrlResolvable: 当前Url地址不是一个本地html文件，不做判断与拦截： " + uri.getPageUrl());
                    return true;
                }

                // A null parsed URI marks the local html page as unresolvable.
                if (localProtocol.getUri() == null) {
                    Logger.w(TAG, "isUrlResolvable: 当前local协议解析失败： " + uri.getPageUrl());
                    return false;
                }
            }
            else if("http".equals(uri.getProtocol())){
                // An http URL is resolvable only when HttpBundleProtocol, built with the stored
                // context, reports it available.
                if (!new HttpBundleProtocol(mContext, new URI(uri.getPageUrl())).isUrlAvailable()) {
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
    public void initialize(Map<String, Object> map) {
    }

    /**
     * 提前初始化X5内核，提升WebView页面打开速度
     * 如存在x5内核奔溃白名单里的机型就无法提前加载，走原有webkit方式；
     * @param runInThread 是否在子线程中执行
     */
    @Override
    public void initialWebViewCore(final Context context, boolean runInThread){
        if( context == null){
            return;
        }
        // The application context is captured as a final, so the worker Runnable holds it rather
        // than the caller's context, which may be an Activity.
        final Context appContext = context.getApplicationContext();
        // On a device model listed as crashing during X5 init, or when X5 cannot be used, the
        // global WebViewConst.isUseX5 flag is cleared so web views use the system webkit, and no
        // init happens.
        if(WebViewUtils.isCrushWhenInitX5(SystemInfoUtil.getModel()) || !WebViewUtils.canUseX5()){
            Log.i(TAG, "不能初始化X5， 设置x5不可用 ， webview使用系统webkit");
            WebViewConst.isUseX5 = false;
            return;
        }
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
                    initX5Environment(appContext);
                }
            });
        }else{
            initX5Environment(appContext);
        }

    }

    /**
     * Loads X5Utils through the application's class loader and calls initX5Core with the current
     * isUseX5 flag. Any reflection error is only logged, and the core stays uninitialised.
     */
    private void initX5Environment(final Context appContext){
        Log.i(TAG, "initX5Environment...start.");

        try {
            Class<?> aClass = appContext.getClassLoader().loadClass("com.nd.smartcan.webview.x5.X5Utils");
            Method initX5Core_method=aClass.getDeclaredMethod("initX5Core",Context.class,boolean.class);
            initX5Core_method.invoke(aClass,appContext.getApplicationContext(), WebViewConst.isUseX5);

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
