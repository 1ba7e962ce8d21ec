/*
 * A singleton facade over AppFactory for page navigation and event triggering. Every goPage path
 * first lets checkToGoPage open http URLs directly. Otherwise it asks AppFactory whether the page
 * URI is valid, navigating if so and showing a toast if not. goPageWithContext and
 * goPageWithSdpContext append a bizType or bizContextId query parameter derived from
 * ElearningConfigs before delegating to goPage. The trigger methods fire an event only when a
 * component matching a regex exists, and checkAccess treats a missing access component or a failed
 * check as access granted.
 */
package com.nd.hy.android.frame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.edu.router.sdk.utils.RouterCmpUtil;
import com.nd.hy.android.configs.TenantManage;
import com.nd.hy.android.configs.data.model.TenantInfo;
import com.nd.hy.android.frame.data.model.CmpConstant;
import com.nd.hy.android.frame.utils.EleToastUtil;
import com.nd.sdp.android.accesscfg.AccessController;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

public final class EleAppFactory {
    private static final String TAG = "EleAppFactory";

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static EleAppFactory INSTANCE;
    //多租户的bizContextId
    private Map<String, String> bizIdMap = new HashMap<>();

    private EleAppFactory() {

    }

    /**
     * The outer check avoids locking once the instance exists. The inner check, under the class
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static EleAppFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (EleAppFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EleAppFactory();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 默认提示信息的跳转页面
     *
     * @param context
     * @param pageUri
     */
    public void goPage(Context context, String pageUri) {
        Logger.i(TAG, "url: " + pageUri);
        // http and https URIs are opened here and skip both the validity check and the toast
        // below.
        if (checkToGoPage(context, pageUri)) {
            return;
        }
        //判断如果uri合法, 才进行跳转
        PageUri pageUri1 = new PageUri(pageUri);
        pageUri1.getPlugin();
        // An invalid URI does not navigate and instead shows the default text from resources.
        if (isPageValid(pageUri1)) {
            //处理成功
            AppFactory.instance().getIApfPage().goPage(context, pageUri);
        } else {
            //这种处理方式有一定风险, 可能出现, 返回true, 页面未处理情况, 这个要看本地错误log的日志输出
            EleToastUtil.showToast(context, context.getString(R.string.ele_frame_default_toast));
        }
    }

    /**
     * 带提示信息的跳转页面
     *
     * @param context
     * @param pageUri
     * @param toastMsg
     */
    public void goPage(Context context, String pageUri, String toastMsg) {
        Logger.i(TAG, "url: " + pageUri);
        if (checkToGoPage(context, pageUri)) {
            return;
        }

        //判断如果uri合法, 才进行跳转
        PageUri pageUri1 = new PageUri(pageUri);
        pageUri1.getPlugin();
        // Same flow as the two-argument overload, except that the caller's toastMsg is shown for
        // an invalid URI.
        if (isPageValid(pageUri1)) {
            //处理成功
            AppFactory.instance().getIApfPage().goPage(context, pageUri);
        } else {
            //这种处理方式有一定风险, 可能出现, 返回true, 页面未处理情况
            EleToastUtil.showToast(context, toastMsg);
        }

    }

    /**
     * 无提示信息的跳转页面
     *
     * @param context
     * @param pageUri
     * @param callBack
     */
    public void goPage(Context context, String pageUri, EleAppFacCallBack callBack) {
        // An http URI is opened here and never reaches the overload below. For any other URI the
        // same check runs again inside that overload and returns false again.
        if (checkToGoPage(context, pageUri)) {
            return;
        }
        // A null toastMsg is replaced with the default resource text inside the four-argument
        // overload, because the callback here is non-null.
        goPage(context, pageUri, null, callBack);
    }

    /**
     * 带提示信息的跳转页面
     *
     * @param context
     * @param pageUri
     * @param toastMsg
     * @param callBack
     */

    public void goPage(Context context, String pageUri, String toastMsg, EleAppFacCallBack callBack) {
        Log.e("goPage", pageUri);
        if (checkToGoPage(context, pageUri)) {
            return;
        }
        // On this path the default text is not substituted, so a null or empty toastMsg is passed
        // to the toast unchanged.
        if (callBack == null) {
            //没有附加条件处理方法
            goPage(context, pageUri, toastMsg);
            return;
        }

        if (TextUtils.isEmpty(toastMsg)) {
            toastMsg = context.getString(R.string.ele_frame_default_toast); //使用默认提示信息
        }
        //根据Uri判断是否存在page 页面
        PageUri pageUri1 = new PageUri(pageUri);
        pageUri1.getPlugin();
        // The single validity result feeds both callback decisions. afterComponentChecked is
        // always invoked first, and the toast shows only if it returns true and the page is
        // invalid. shouldAutoGoPage is also always invoked, and navigation happens only if it
        // returns true and the page is valid. For example, an invalid page with both callbacks
        // returning true gives a toast and no navigation.
        boolean isValid = isPageValid(pageUri1);

        // 先进行回调再跳转
        if (callBack.afterComponentChecked(isValid) && !isValid) {
            EleToastUtil.showToast(context, toastMsg);
        }

        //是否需要跳转页面
        if (callBack.shouldAutoGoPage() && isValid) {
            //跳转页面
            AppFactory.instance().getIApfPage().goPage(context, pageUri);
        }


    }

    /**
     * 在现有URL基础上附加OrgId
     *
     * @param rootUrl 基础URL
     * @param orgId   orgId
     * @return 根据sdp规范拼接好的URL
     */
    public String getTenantUrlWithOrgId(String rootUrl, String orgId) {

        // A null or empty rootUrl is returned unchanged, without any parameters.
        if (TextUtils.isEmpty(rootUrl)) {
            return rootUrl;
        }

        // The separator is "&" if rootUrl already contains "?" anywhere, else "?". All three keys
        // are always appended, with an empty value when the org id, biz type or appid is missing.
        // For example, "a/b?x=1" with orgId "42" becomes "a/b?x=1&" + CMP_SDP_ORG_ID + "=42&" +
        // CMP_SDP_BIZ_TYPE + "=...&" + CMP_SDP_APP_ID + "=...".
        StringBuffer sTempUrl = new StringBuffer(rootUrl);

        //判断 url 中是否携带参数
        sTempUrl.append((rootUrl.indexOf("?") >= 0) ? "&" : "?");

        //签入组织id
        sTempUrl.append(CmpConstant.CMP_SDP_ORG_ID).append("=").append(TextUtils.isEmpty(orgId) ? "" : orgId);

        //bizType 参数
        sTempUrl.append("&").append(CmpConstant.CMP_SDP_BIZ_TYPE).append("=")
                .append(TextUtils.isEmpty(ElearningConfigs.getBizType()) ? "" : ElearningConfigs.getBizType());

        //appId 参数
        sTempUrl.append("&").append(CmpConstant.CMP_SDP_APP_ID).append("=");
        // The appid comes from the AppFactory environment, with "" as the fallback.
        String appId = AppFactory.instance().getEnvironment("appid", "");
        sTempUrl.append(TextUtils.isEmpty(appId) ? "" : appId);

        return sTempUrl.toString();
    }


    /**
     * 使用上下文的BizType
     *
     * @param context
     * @param pageUri
     */
    public void goPageWithContext(Context context, String pageUri) {
        // Each shorter overload passes null for the missing toastMsg and callback, so with no
        // callback the flow ends in the three-argument goPage.
        goPageWithContext(context, pageUri, null, null);

    }

    /**
     * 使用上下文的BizType
     *
     * @param context
     * @param pageUri
     */
    public void goPageWithContext(Context context, String pageUri, String toastMsg) {
        goPageWithContext(context, pageUri, toastMsg, null);

    }

    /**
     * 使用上下文的BizType
     *
     * @param context
     * @param pageUri
     */
    public void goPageWithContext(Context context, String pageUri, EleAppFacCallBack callBack) {
        goPageWithContext(context, pageUri, null, callBack);

    }

    /**
     * 使用上下文的BizType
     *
     * @param context
     * @param pageUri
     */
    public void goPageWithContext(Context context, String pageUri, String toastMsg, EleAppFacCallBack callBack) {
        String newUri = pageUri;
        if (!TextUtils.isEmpty(pageUri) && !TextUtils.isEmpty(ElearningConfigs.getBizType())) {
            newUri = new StringBuffer()
                    .append(pageUri)
                    .append((pageUri.indexOf("?") >= 0) ? "&" : "?")
                    .append(CmpConstant.CMP_BIZ_TYPE).append("=").append(ElearningConfigs.getBizType()).toString();
        }
        goPage(context, newUri, toastMsg, callBack);
    }

    /**
     * 带SDP上下文的跳转方式，页面中可以直接使用 <code>SDP.postMsg</code>方法自动添加header信息
     * 先获取sdp上下文，然后把上下文id加入到UrL中进行跳转
     *
     * @param context
     * @param pageUri
     */
    public void goPageWithSdpContext(Context context, String pageUri) {
        // With no biz type configured, this falls back to plain goPage with the URI untouched.
        String bizType = ElearningConfigs.getBizType();
        if (TextUtils.isEmpty(bizType)) {
            //这种情况走正常流程跳转页面
            goPage(context, pageUri);
        } else {
            //这种情况判断是否已经存在
            IBizContext bizContext = getBizContext(bizType);
            //把biz_type信息存入, 作为http header使用
            boolean result = bizContext.putValue("sdp-biz-type", ElearningConfigs.getBizType(),
                    BizConstant.BizFlag.ADD_HTTP_HEADER);
            // Navigation happens only if the header value was stored. The URI then gains
            // "bizContextId=<id>" after "?" or "&". If storing fails, a save-error toast is shown
            // and nothing opens.
            if (result) {
                //页面中需要添加参数bizContextId=ID
                goPage(context, new StringBuilder().
                        append(pageUri)
                        .append((pageUri.indexOf("?") >= 0) ? "&" : "?")
                        .append("bizContextId").append("=").append(bizContext.getId()).toString());

            } else {
                //存入失败
                EleToastUtil.showToast(context, context.getString(R.string.ele_frame_biz_type_save_error));
            }

        }

    }


    /**
     * Keeps one SDP context per biz type. The first call for a biz type creates a context and
     * records its id in bizIdMap. Later calls fetch that same context again by id, so repeated
     * navigations share its header values.
     */
    private IBizContext getBizContext(String bizType) {
        IBizContext bizContext;
        if (bizIdMap.containsKey(bizType)) {
            bizContext = BizContextManager.getInstance().getBizContext(bizIdMap.get(bizType));
        } else {
            bizContext = BizContextManager.getInstance().createBizContext();
            bizIdMap.put(bizType, bizContext.getId());
        }
        return bizContext;

    }

    /**
     * 根据不同的URI以及之前维护的逻辑跳转页面
     *
     * @param context 上下文
     * @param pageUri 页面或URL的pageUri
     */
    private boolean checkToGoPage(Context context, String pageUri) {
        //http链接手动进行跳转
        if (pageUri != null && (pageUri.startsWith("http") || pageUri.startsWith("https"))) {
            // Any URI beginning with "http", which also covers "https", is navigated without a
            // validity check. The true result makes every caller return at once, and a null URI
            // returns false.
            AppFactory.instance().getIApfPage().goPage(context, pageUri);
            return true;
        }

        return false;
    }

    /**
     * 返回结果界面跳转，默认界面没有组件对应产生的提示语句
     *
     * @param context
     * @param pageUrl
     * @param callBackListener
     */
    public void goPageForResult(Context context, String pageUrl, ICallBackListener callBackListener) {
        // Defaults to showing tips, but with a null message.
        goPageForResult(context, pageUrl, true, null, callBackListener);
    }


    /**
     * 返回结果界面跳转. 需要传递context
     *
     * @param context
     * @param pageUrl
     * @param showTips
     * @param toastMsg
     * @param callBackListener
     */
    public void goPageForResult(Context context, String pageUrl, boolean showTips, String toastMsg, ICallBackListener callBackListener) {
        // For an empty URL and for an invalid page, the callback listener is never passed on or
        // invoked; only the optional toast shows.
        if (TextUtils.isEmpty(pageUrl)) {
            //空URL地址
            if (showTips) {
                EleToastUtil.showToast(context, toastMsg);
            }
            return;
        }
        if (checkToGoPage(context, pageUrl)) {
            return;
        }

        // Unlike goPage, the parsed PageUri itself is passed to the framework's goPageForResult,
        // and the context is used only for toasts.
        PageUri pageUri = new PageUri(pageUrl);
        boolean isValid = isPageValid(pageUri);
        if (isValid) {
            //存在
            AppFactory.instance().getIApfPage().goPageForResult(pageUri, callBackListener);
        } else {
            //组件不存在
            if (showTips) {
                EleToastUtil.showToast(context, toastMsg);
            }
        }


    }

    /**
     * 根据Uri中regex检测是否存在组件数据
     *
     * @param regex Uri中需要检测的组件内容
     * @return true：存在；false：不存在
     */
    private boolean isComponentExist(String regex) {
        // Delegates to the framework's componentExist with the caller's regex. The trigger methods
        // use this as their precondition.
        return AppFactory.instance().getIApfComponent().componentExist(regex);
    }

    /**
     * 根据regex格式生成的Uri判断是否存在
     *
     * @param pageUri 页面uri
     * @return
     */
    private boolean isPageValid(PageUri pageUri) {
        // Delegates to the framework's isValidPageUrl. Every goPage and goPageForResult variant
        // uses this to choose between navigating and showing a toast.
        return AppFactory.instance().getIApfPage().isValidPageUrl(pageUri);
    }

    /**
     * 同步同时在组件不存在使用时需要提示
     *
     * @param context          上下文
     * @param eventName        事件名称
     * @param paramData        参数
     * @param showComponentTip 组件不存在提示语句
     */
    @Deprecated
    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable paramData, boolean
            showComponentTip) {
        // This older variant skips the component check. It toasts the default text when the event
        // returns null and showComponentTip is set, and returns that null anyway.
        MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(context, eventName, paramData);

        //执行失败可能是组件不存在或者事件未注册
        if (null == mapScriptables && showComponentTip) {
            EleToastUtil.showToast(context, context.getString(R.string.ele_frame_default_toast));
        }

        return mapScriptables;
    }

    /**
     * 同步触发某个事件, 组件不存在时进行提示
     *
     * @param context   上下文
     * @param regex     正则表达式
     * @param eventName 事件名称
     * @param paramData 事件的参数信息
     */
    public MapScriptable[] triggerEventSync(Context context, String regex, String eventName, MapScriptable paramData) {
        // Defaults to showing tips, but with a null message.
        return triggerEventSync(context, regex, eventName, paramData, true, null);
    }

    /**
     * 同步触发某个事件,可能是某个组件的事件,也可能是一个默认没有组件的触发
     *
     * @param context      上下文
     * @param regex        正则表达式
     * @param eventName    事件名称
     * @param paramData    事件的参数信息
     * @param componentTip 组件不存在的提示信息
     * @return MapScriptable[] 返回结果为Jsobject的一个列表数据, 如果获取到一个,则是对应json对象, 如果获取多个, 则为Json对象的数组.
     */
    public MapScriptable[] triggerEventSync(Context context, String regex, String eventName, MapScriptable
            paramData, boolean showTips, String componentTip) {
        // Returns null both when no component matches the regex and when the event call itself
        // returns null, so callers cannot tell the two cases apart.
        MapScriptable[] mapScriptables;
        //判断如果的正则表达式是否存在, 才进行的事件的触发, 否则不进行相应的操作.
        if (!isComponentExist(regex)) {
            if (showTips) {
                EleToastUtil.showToast(context, componentTip);
            }
            return null;
        }

        mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(context, eventName, paramData);


        return mapScriptables;
    }

    /**
     * 触发某个事件, 组件不存在时进行提示
     *
     * @param context   上下文
     * @param regex     正则表达
     * @param eventName 事件名称
     * @param paramData 参数
     */
    public void triggerEvent(Context context, String regex, String eventName, MapScriptable paramData) {
        // Defaults to showing tips, but with a null message.
        triggerEvent(context, regex, eventName, paramData, true, null);
    }

    /**
     * 同步同时在组件不存在使用时需要提示
     *
     * @param context          上下文
     * @param regex            正则表达
     * @param eventName        事件名称
     * @param paramData        参数
     * @param showComponentTip 弹出提示
     * @param componentTip     提示语
     */
    public void triggerEvent(Context context, String regex, String eventName,
                             MapScriptable paramData, boolean showComponentTip, String componentTip) {

        // Fire-and-forget counterpart of triggerEventSync: the same regex precondition, but the
        // event result is not returned.
        if (!isComponentExist(regex)) {
            if (showComponentTip) {
                EleToastUtil.showToast(context, componentTip);
            }
            return;
        }

        //如果正则表达式配置, 才进行相应事件的触发
        AppFactory.instance().getIApfEvent().triggerEvent(context, eventName, paramData);

    }

    //触发异步事件
    public void triggerEventAsync(Context context, String regex, String eventName, MapScriptable paramData) {
        // Defaults to showing tips, but with a null message.
        triggerEventAsync(context, regex, eventName, paramData, true, null);
    }

    /**
     * 异步同时在组件不存在使用时需要提示
     *
     * @param context          上下文
     * @param regex            正则表达
     * @param eventName        事件名称
     * @param paramData        参数
     * @param showComponentTip 弹出提示
     * @param componentTip     提示语
     */
    public void triggerEventAsync(Context context, String regex, String eventName,
                                  MapScriptable paramData, boolean showComponentTip, String componentTip) {

        // Returns as soon as the event is handed to the framework's async trigger. A missing
        // component stops it before any trigger.
        if (!isComponentExist(regex)) {
            if (showComponentTip) {
                EleToastUtil.showToast(context, componentTip);
            }
            return;
        }

        //如果正则表达式配置, 才进行相应事件的触发
        AppFactory.instance().getIApfEvent().triggerEventAsync(context, eventName, paramData);

    }

    /**
     * 权限检测回调接口
     */
    public interface EleAppAccessCallBack {
        /**
         * 权限检测回调, 在这里统一进行处理
         *
         * @param isChecked
         */
        void onCheckedAccess(boolean isChecked);

        /**
         * 让调取方决定是否需要进行toast,
         * 该接口在暂时不维护, 使用方法不统一
         *
         * @see #onCheckedAccess(boolean)
         */
        @Deprecated
        void onCheckError(Throwable e);

        /**
         * 是否分发事件
         *
         * @return true, ：分发事件
         * false:不分发事件
         */
        boolean isDispatchEvent();

    }

    /**
     * 检测是否开启权限检测, 并做后续处理, 主要是鉴权信息的检测
     *
     * @param callBack
     */
    public void checkAccess(final EleAppAccessCallBack callBack) {
        // If the accesscfg component is not installed, access is reported as granted synchronously
        // and the check is never made.
        if (AppFactory.instance().getComponent("com.nd.sdp.component.e101-accesscfg") == null) {
            //判断如果没有依赖该组件,则直接返回true.可以进行后续流程
            if (callBack != null) {
                callBack.onCheckedAccess(true);
            }
            return;
        }

        try {
            // onCheckedAccess always receives the result first. The no-access toast follows only
            // when access is denied and the callback's isDispatchEvent returns false. With a null
            // callback the result is dropped and no toast appears.
            AccessController.identfyPermission(new AccessController.ICanAccessCallback() {
                @Override
                public void onSuccess(boolean isCanAccess) {
                    if (callBack != null) {
                        //权限检测完成回调
                        callBack.onCheckedAccess(isCanAccess);

                        if (!callBack.isDispatchEvent()) {
                            if (!isCanAccess) {
                                //用户没有权限, 不端发事件
                                showNoAccessToast();
                            }
                        }

                    }

                }

                @Override
                public void onFailed(Throwable throwable) {
                    // A failed check is reported as access granted, and onCheckError is never
                    // called from here.
                    if (callBack != null) {
                        //当检测出现错误的时候, 默认认为用户有权限, 直接返回true 进行后续处理
                        callBack.onCheckedAccess(true);
                    }

                }
            });

        } catch (Exception e) {
            // An exception thrown while starting the check is also treated as access granted,
            // after which the stack trace is printed.
            if (callBack != null) {
                //当检测出现错误的时候, 默认认为用户有权限, 直接返回true 进行后续处理
                callBack.onCheckedAccess(true);

            }
            e.printStackTrace();
        }

    }

    /**
     * 切换到UI线程执行
     */
    private void showNoAccessToast() {
        // The toast is posted to the main looper and uses the application context, so it shows on
        // the UI thread whichever thread the access result arrived on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                EleToastUtil.showToast(AppContextUtils.getContext(), AppContextUtils.getContext().getString(R.string.ele_frame_user_no_access));
            }
        });
    }

    /**
     * 根据指定的租户信息跳转路由页面
     *
     * @param cmp
     */
    public void goRoutePage(String cmp, TenantInfo info) {
        // Navigates with the application context, so the http check and the invalid-page toast
        // both use it.
        String route = getRouteCmp(cmp, info);
        goPage(AppContextUtils.getContext(), route);
    }


    /**
     * 使用当前的租户信息生产路由地址
     *
     * @param cmp
     */
    public void goRoutePage(String cmp) {
        // Uses the tenant currently held by TenantManage rather than one supplied by the caller.
        String route = getRouteCmp(cmp, TenantManage.instance().getTenant());
        goPage(AppContextUtils.getContext(), route);
    }


    /**
     * 通过路由其地址也可以一级组件名称获取其cmp地址
     *
     * @param cmp        路由地址
     * @param tenantInfo 租户信息
     * @return
     */
    private static String getRouteCmp(String cmp, TenantInfo tenantInfo) {
        // The route from RouterCmpUtil, the tenant's project id and the URI-encoded app key fill
        // the CMP_ROUTE format. A non-empty tenant biz type is then added after "&", so biz type
        // "b" appends "&bizType=b"; an empty one adds nothing.
        String route = RouterCmpUtil.getRouteCmp(cmp);
        StringBuffer dest = new StringBuffer(String.format(CmpConstant.CMP_ROUTE, route, tenantInfo.getProjectId(), ProtocolUtils.UriEncode(tenantInfo.getAppkey())));
        if (!TextUtils.isEmpty(tenantInfo.getBizType())) {
            dest.append("&").append("bizType").append("=").append(tenantInfo.getBizType());
        }
        return dest.toString();
    }

    /**
     * 使用当前租户信息生成的路由地址.
     *
     * @param cmp
     * @return
     */
    public static String getRouteCmp(String cmp) {
        // Same as the private overload, using the current tenant from TenantManage.
        return getRouteCmp(cmp, TenantManage.instance().getTenant());
    }


    /**
     * 用户响应界面跳转成功后的回调处理, 目前只判断是否可以跳转到对应的页面
     */
    public interface EleAppFacCallBack {
        /**
         * 在对应的组件检测完成后的回调方法.
         *
         * @param isValid
         * @return true:页面无效时进行提示;false:不提示
         */
        boolean afterComponentChecked(boolean isValid);

        /**
         * 是否需要再次跳转到对应的页面
         *
         * @return true:跳转页面;false:不跳转页面;
         */
        boolean shouldAutoGoPage();
    }

}
