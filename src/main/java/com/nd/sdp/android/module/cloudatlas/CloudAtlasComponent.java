/*
 * Connects the app-factory component framework to the CloudAtlas analytics SDK, with every SDK
 * call going through mICloudAtlasBridge. onInit copies host overrides from the service config into
 * the SDK's static Constant fields, registers a lifecycle observer and then initialises the SDK
 * once. afterInit subscribes named framework events, which the framework dispatches by method name
 * to dealWithDataAnalyticsEvent, registerHandler and onAgree. dealWithDataAnalyticsEvent reads
 * operate_name and operate_param from the event map and routes them to page, event, debug,
 * duration-tracking or register handling. Login, logout and analytics events each call
 * initIfNeeded first, so whichever arrives first still finds the SDK initialised.
 */
package com.nd.sdp.android.module.cloudatlas;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.cloudatlas.CloudAtlasErrorCallback;
import com.nd.cloudatlas.CloudAtlasImpl;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.Constant;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.IDataAnalysisComponentHandler;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class CloudAtlasComponent extends ComponentBase {

    private static final String TAG = "CloudAtlasComponent";
    /**
     * Set after initIfNeeded has called init on the bridge; because that method is synchronized,
     * concurrent entry points initialise at most once.
     */
    private boolean hasInit = false;

    /**
     * afterInit registers both event names to the same method, dealWithDataAnalyticsEvent, so
     * either name reaches the same routing.
     */
    protected static final String DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";
    protected static final String DATA_ANALYTICS_EVENT_CLOUDATLAS = "appfactory_data_analytics_event_cloudatlas";
    /**
     * Key in the event map whose value names the operation; the value is matched
     * case-insensitively, so "OnEvent" and "onevent" both select the event path.
     */
    protected static final String OPERATE_NAME = "operate_name";
    private static final String OPERATE_PARAM = "operate_param";

    /**
     * Operation names compared with equalsIgnoreCase in dealWithPage, dealWithEvent and
     * dealWithDataAnalyticsEvent.
     */
    private static final String ON_EVENT = "onevent";
    private static final String ON_EVENT_VALUE = "oneventvalue";
    private static final String OPEN_ACTIVITY = "openactivitydurationtrack";
    private static final String ON_PAGE_START = "onpagestart";
    private static final String ON_PAGE_END = "onpageend";
    protected static final String ON_ACTIVITY_RESUME = "onactivityresume";
    protected static final String ON_ACTIVITY_PAUSE = "onactivitypause";
    /**
     * For oneventvalue, OPERATE_PARAM_MAP must hold a Map of event attributes, and
     * OPERATE_PARAM_VALUE may hold an Integer count.
     */
    private static final String OPERATE_PARAM_MAP = "operate_param_map";
    private static final String OPERATE_PARAM_VALUE = "operate_param_value";

    private static final String SET_DEBUG_ENABLED = "setDebugEnabled";

    /**
     * Component config properties read in initIfNeeded; the defaults are 100 events per bulk and
     * 120 seconds between flushes.
     */
    private static final String PROPERTY_FLUSH_BULK_SIZE = "flush_bulk_size";
    private static final String PROPERTY_FLUSH_INTERVAL = "flush_interval";

    /**
     * Canonical class name of the activity whose resume and pause the observer does not forward.
     */
    private static final String MAIN_CONTAINER = "com.nd.component.MainContainerActivity";

    /**
     * Defaults to the facade that calls the SDK statically. A replacement set through
     * setICloudAtlasBridge must be in place before initIfNeeded runs, or init and the error
     * callback go to the old bridge.
     */
    private ICloudAtlasBridge mICloudAtlasBridge = new CloudAtlasFacade();
    private boolean filterLifeCycleEvent = false;

    private static final String ON_RESUME = "onresume";
    private static final String ON_PAUSE = "onpause";

    protected void setICloudAtlasBridge(ICloudAtlasBridge mICloudAtlasBridge) {
        this.mICloudAtlasBridge = mICloudAtlasBridge;
    }

    /**
     * Handed to the SDK in initIfNeeded; it only logs the SDK's internal error text, prefixed with
     * CloudAtlasSdkError.
     */
    private CloudAtlasErrorCallback cloudAtlasErrorCallback = new CloudAtlasErrorCallback() {
        @Override
        public void reportInnerError(String errorString) {
            Logger.e(TAG, CLOUDATLAS_SDK_ERROR + ":" + errorString);
        }
    };

    /**
     * The login event must carry the user id as a Long under this key.
     */
    private static final String KEY_UID = "uid";
    private static final String OPERATE_PARAM_MAP_VALUE = "operate_param_map_value";
    private static final String SUB_EVENT_ID = "subEventId";
    private static final String CLOUDATLAS_SDK_ERROR = "CloudAtlasSdkError";
    private static final String APPFACTORY_DATA_ANALYTICS_REGISTER_HANDLER =
            "appfactory_data_analytics_register_handler";
    private static final String HANDLER = "handler";
    private static final String METHOD_DATA_ANALYTICS = "dealWithDataAnalyticsEvent";
    private static final String METHOD_APPFACTORY_DATA_ANALYTICS_REGISTER_HANDLER = "registerHandler";
    /**
     * Operation that only marks the next sign-in as a registration; see onRegister in the facade.
     */
    private static final String EVENT_ANALYZE_UC_REGISTER_SUCCESS = "uc_register_success";


    /**
     * Forwards only resume and pause, and only for Activity contexts, to the bridge; the other
     * callbacks do nothing.
     */
    private IActivityLifeCycle observer = new IActivityLifeCycle() {
        @Override
        public void onCreated(Context context) {

        }

        @Override
        public void onResumed(Context context) {
            if (null != context && context instanceof Activity) {
                // The comparison uses the exact canonical class name, so only that class is
                // skipped and its subclasses are still reported.
                if (MAIN_CONTAINER.equals(context.getClass().getCanonicalName())) {
                    return;
                }

                Logger.d(TAG, "onResume from AppFactory LifeCycle");
                mICloudAtlasBridge.onResume((Activity) context);
            }
        }

        @Override
        public void onPaused(Context context) {
            if (null != context && context instanceof Activity) {
                if (MAIN_CONTAINER.equals(context.getClass().getCanonicalName())) {
                    return;
                }

                Logger.d(TAG, "onPause from AppFactory LifeCycle");
                mICloudAtlasBridge.onPause((Activity) context);
            }
        }

        @Override
        public void onStarted(Context context) {

        }

        @Override
        public void onStopped(Context context) {

        }

        @Override
        public void onDestroyed(Context context) {

        }

        @Override
        public String getName() {
            return TAG;
        }
    };

    /**
     * switchEnv runs first so the Constant hosts are already set when initIfNeeded initialises the
     * SDK; the observer is registered before init, so a resume arriving in between reaches the
     * bridge before init.
     */
    @Override
    public void onInit() {
        switchEnv();
        Logger.i(TAG, "init cloud ActivityLifecycleCallback.");
        AppFactory.instance().registerLifeCycleObserver(observer);
        initIfNeeded();
    }

    private synchronized void initIfNeeded() {

        if (!hasInit) {
            mICloudAtlasBridge.setErrorCallback(cloudAtlasErrorCallback);
            // 初始化agent
            Logger.i(TAG, "CloudAtlas get APP_ID from config.json");
            // The framework's appid becomes the SDK app key with "_android" appended, so "abc"
            // becomes "abc_android"; an empty or whitespace-only appid is passed to init as null.
            String appKey = AppFactory.instance().getEnvironment("appid", "");
            Logger.i(TAG, "CloudAtlas APP_ID:" + appKey);
            if (null != appKey && appKey.trim().length() > 0) {
                appKey = appKey + "_android";
            } else {
                appKey = null;
            }
            int bulkSize = getComponentConfigBean().getPropertyInt(PROPERTY_FLUSH_BULK_SIZE, 100);
            // The interval is configured in seconds and passed in milliseconds: the default 120
            // becomes 120000.
            int flush = getComponentConfigBean().getPropertyInt(PROPERTY_FLUSH_INTERVAL, 120) * 1000;
            // SDK logging starts off; a later setDebugEnabled operation can turn it on.
            mICloudAtlasBridge.setLogEnabled(false);
            // The final false is the isReportUncaughtExceptions argument of the bridge's init.
            mICloudAtlasBridge.init(getContext(), appKey, bulkSize, flush, false);
            hasInit = true;
        }
    }

    /**
     * Each of the five service properties overrides its static Constant field only when it is
     * non-empty; otherwise the field keeps its existing value.
     */
    private void switchEnv() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (null != configManager) {
            IConfigBean serviceBean = configManager.getServiceBean("com.nd.sdp.component" +
                    ".cloudatlas.cloud-atlas-component-bussiness");
            String host = serviceBean.getProperty("cloud_atlas_host", null);
            if (!TextUtils.isEmpty(host)) {
                Constant.HOST = host;
                Logger.i(TAG, "CloudAtlas HOST from servicebean:" + Constant.HOST);
            }

            String configHost = serviceBean.getProperty("cloud_atlas_config_host", null);
            if (!TextUtils.isEmpty(configHost)) {
                Constant.CONFIG_HOST = configHost;
                Logger.i(TAG, "CloudAtlas Config HOST from servicebean:" + Constant.CONFIG_HOST);
            }

            String vHost = serviceBean.getProperty("cloud_atlas_v_track_host", null);
            if (!TextUtils.isEmpty(vHost)) {
                Constant.sVTrackHost = vHost;
                Logger.i(TAG, "CloudAtlas VTrack HOST from servicebean:" + Constant.sVTrackHost);
            }

            String csHost = serviceBean.getProperty("cloud_atlas_cs_host", null);
            if (!TextUtils.isEmpty(csHost)) {
                Constant.sCsHost = csHost;
                Logger.i(TAG, "CloudAtlas Cs HOST from servicebean:" + Constant.sCsHost);
            }

            String uploadService = serviceBean.getProperty("cloud_atlas_upload_service_name", null);
            if (!TextUtils.isEmpty(uploadService)) {
                Constant.sUploadServiceName = uploadService;
                Logger.i(TAG, "CloudAtlas Upload Service Name from servicebean:" + Constant.sUploadServiceName);
            }


        }

        // The effective values are logged whether or not anything was overridden, including when
        // there is no config manager.
        Logger.i(TAG, "CloudAtlas HOST:" + Constant.HOST);
        Logger.i(TAG, "CloudAtlas Config HOST:" + Constant.CONFIG_HOST);
        Logger.i(TAG, "CloudAtlas VTrack HOST:" + Constant.sVTrackHost);
        Logger.i(TAG, "CloudAtlas Cs HOST:" + Constant.sCsHost);
        Logger.i(TAG, "CloudAtlas Upload Service Name:" + Constant.sUploadServiceName);

    }

    /**
     * Binds framework event names to method names that the framework invokes reflectively on this
     * component, so renaming dealWithDataAnalyticsEvent or registerHandler breaks the binding.
     */
    @Override
    public void afterInit() {
        AppFactory.instance().registerEvent(getContext(), DATA_ANALYTICS_EVENT, getId(), "dealWithDataAnalyticsEvent",
                false);
        AppFactory.instance().registerEvent(getContext(), DATA_ANALYTICS_EVENT_CLOUDATLAS, getId(),
                "dealWithDataAnalyticsEvent", false);
        AppFactory.instance().registerEvent(getContext(), APPFACTORY_DATA_ANALYTICS_REGISTER_HANDLER, getId(),
                METHOD_APPFACTORY_DATA_ANALYTICS_REGISTER_HANDLER, false);

        // The user-agreement event goes through the framework's event interface to onAgree.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC", getId(),
                "onAgree", false);
    }

    /**
     * 同意协议
     */
    public MapScriptable onAgree(Context context, MapScriptable mapScriptable) {
        // Once the user agrees, device info is initialised in the SDK; the method returns null
        // because the event needs no reply.
        LogProxy.i("The user has agreed to the user agreement！");
        CloudAtlasImpl.initDeviceInfoByAgreed(context);
        return null;
    }


    /**
     * The component has no pages: goPage only logs, and getPage logs and returns null.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        Logger.i(TAG, "CloudAtlasComponent goPage，pageName=" + pageUri.getPageName() +
                ",pageUrl=" + pageUri.getPageUrl());
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        Logger.i(TAG, "CloudAtlasComponent getPage，pageName=" + pageUri.getPageName() +
                ",pageUrl=" + pageUri.getPageUrl());
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void loginEvent(MapScriptable params) {
        super.loginEvent(params);
        // The uid value is cast to Long, so another type under "uid" throws ClassCastException; a
        // missing uid is only logged. For example, 42L is reported as "42".
        Long uid = (Long) params.get(KEY_UID);
        if (null != uid) {
            String uIdStr = uid.toString();
            // Init runs before sign-in, so a login that arrives before onInit is still reported.
            initIfNeeded();
            mICloudAtlasBridge.onProfileSignIn(uIdStr);
        } else {
            Logger.e(TAG, "用户id为空");
        }
    }

    @Override
    public void logOutEvent(MapScriptable params) {
        super.logOutEvent(params);
        // Init runs before sign-off for the same reason as in loginEvent.
        initIfNeeded();
        mICloudAtlasBridge.onProfileSignOff();
    }

    /**
     * Returns true when operateName is a page operation, even if its parameter is rejected, so the
     * caller stops routing; it returns false to let the next handler try.
     */
    private boolean dealWithPage(Context context,
                                 MapScriptable inputParams,
                                 String operateName,
                                 Object operateParam) {


        if (operateName.equalsIgnoreCase(ON_PAGE_START)) {
            // The page name must be a String; anything else is logged and the operation is still
            // consumed.
            if ((null == operateParam) || (!(operateParam instanceof String))) {
                Logger.e(TAG, "operate_param error");
                return true;
            }
            //XXX 暂时支持字符串
            String pageName = (String) operateParam;
            Logger.d(TAG, "onPageStart:" + pageName);
            mICloudAtlasBridge.onPageStart(pageName);
            return true;
        } else if (operateName.equalsIgnoreCase(ON_PAGE_END)) {
            if ((null == operateParam) || (!(operateParam instanceof String))) {
                Logger.e(TAG, "operate_param error");
                return true;
            }
            String pageName = (String) operateParam;
            Logger.d(TAG, "onPageEnd:" + pageName);
            mICloudAtlasBridge.onPageEnd(pageName);
            return true;
        }
        return false;
    }

    /**
     * Same contract as dealWithPage: true means the operation was an event operation, whether
     * reported or rejected.
     */
    private boolean dealWithEvent(Context context, MapScriptable inputParams,
                                  String operateName, Object operateParam) {
        if (operateName.equalsIgnoreCase(ON_EVENT)) {
            if ((null == operateParam) || (!(operateParam instanceof String))) {
                Logger.e(TAG, "operate_param error");
                return true;
            }
            String eventId = (String) operateParam;
            Logger.d(TAG, "onEvent:" + eventId);
            // With operate_param "click" and operate_param_map_value "btn1", this reports
            // onEvent("click", {subEventId: "btn1"}); if that value is missing, empty or not a
            // String, it reports onEvent("click").
            Object paramsValueObj = inputParams.get(OPERATE_PARAM_MAP_VALUE);
            if (paramsValueObj != null && paramsValueObj instanceof String) {
                String value = (String) paramsValueObj;
                if (!TextUtils.isEmpty(value)) {
                    Map<String, String> mMap = new HashMap<String, String>();
                    mMap.put(SUB_EVENT_ID, value);
                    mICloudAtlasBridge.onEvent(eventId, mMap);
                    return true;
                }
            }
            mICloudAtlasBridge.onEvent(eventId);
            return true;
        } else if (operateName.equalsIgnoreCase(ON_EVENT_VALUE)) {
            if (null == operateParam || !(operateParam instanceof String)) {
                Logger.e(TAG, "operate_param error");
                return true;
            }
            String eventId = (String) operateParam;
            Logger.d(TAG, "onEvent:" + eventId);
            // Events named exactly CloudAtlasSdkError, with case-sensitive matching, are dropped
            // without reporting.
            if (eventId.equals(CLOUDATLAS_SDK_ERROR)) {
                Logger.d(TAG, " filt event :" + eventId);
                return true;
            }

            Object mapObj = inputParams.get(OPERATE_PARAM_MAP);
            if (null == mapObj || !(mapObj instanceof java.util.Map)) {
                Logger.e(TAG, "operate_param_map error");
                return true;
            }
            // A registered handler may replace the attribute map, and its return value is what
            // gets reported.
            if (null != mDataAnalysisComponentHandler) {
                mapObj = mDataAnalysisComponentHandler.beforeEvent(operateName, mapObj);
            }

            Object countObj = inputParams.get(OPERATE_PARAM_VALUE);
            // The count is used only when it is an Integer; any other type, such as a Long, falls
            // back to the overload without a count.
            if (null != countObj && countObj instanceof Integer) {
                mICloudAtlasBridge.onEvent(eventId, (java.util.Map) mapObj, ((Integer) countObj).intValue());
            } else {
                mICloudAtlasBridge.onEvent(eventId, (java.util.Map) mapObj);
            }
            return true;
        }
        return false;
    }

    /**
     * Always returns null. Init runs before the argument checks, so even a rejected call
     * initialises the SDK.
     */
    public MapScriptable dealWithDataAnalyticsEvent(Context context, MapScriptable inputParams) {
        initIfNeeded();
        if (null == context
                || null == inputParams) {
            Logger.e(TAG, "参数不能为空");
            return null;
        }

        String operateName = "";
        if (inputParams.containsKey(OPERATE_NAME)) {
            // The operation name is cast to String; a missing or empty name stops processing.
            operateName = (String) inputParams.get(OPERATE_NAME);
        }

        if (TextUtils.isEmpty(operateName)) {
            Logger.e(TAG, "operate_name 不能为空");
            return null;
        }

        // Routing order: page operations, then event operations, then the Boolean settings, then
        // the registration mark; the first two return as soon as they claim the name.
        Object operateParam = null;
        if (inputParams.containsKey(OPERATE_PARAM)) {
            operateParam = inputParams.get(OPERATE_PARAM);
        }

        //基本数据类型处理开始

        if (dealWithPage(context, inputParams, operateName, operateParam)) {
            return null;
        }
        if (dealWithEvent(context, inputParams, operateName, operateParam)) {
            return null;
        }
        // setDebugEnabled and openactivitydurationtrack need a Boolean parameter; anything else is
        // logged and ignored.
        if (operateName.equalsIgnoreCase(SET_DEBUG_ENABLED)) {
            if (null == operateParam || !(operateParam instanceof Boolean)) {
                Logger.e(TAG, "operate_param error");
                return null;
            }
            Boolean value = (Boolean) operateParam;
            Logger.d(TAG, "setDebugEnabled:" + value);
            mICloudAtlasBridge.setLogEnabled(value);
        } else if (operateName.equalsIgnoreCase(OPEN_ACTIVITY)) {
            if (null == operateParam || !(operateParam instanceof Boolean)) {
                Logger.e(TAG, "operate_param error");
                return null;
            }
            Boolean value = (Boolean) operateParam;
            Logger.d(TAG, "openActivityDurationTrack:" + value);
            mICloudAtlasBridge.openActivityDurationTrack(value);
        }

        //基本数据类型处理结束
        if (operateName.equalsIgnoreCase(EVENT_ANALYZE_UC_REGISTER_SUCCESS)) {
            // Only sets a flag in the bridge, which the next onProfileSignIn consumes.
            mICloudAtlasBridge.onRegister();
        }


        return null;
    }

    /**
     * Optional hook, set or cleared by registerHandler, that is consulted only on the oneventvalue
     * path.
     */
    private IDataAnalysisComponentHandler mDataAnalysisComponentHandler;

    /**
     * A null handler clears the current one. An object that does not implement the interface is
     * only logged, and the previous handler stays registered.
     */
    public MapScriptable registerHandler(Context context, MapScriptable inputParams) {
        if (null == context || null == inputParams) {
            Logger.e(TAG, "参数不能为空");
            return null;
        }

        Object handler = inputParams.get(HANDLER);
        if (handler == null) {
            mDataAnalysisComponentHandler = null;
            Logger.w(TAG, "注册的数据分析Handler为空");
        } else if (handler instanceof IDataAnalysisComponentHandler) {

            mDataAnalysisComponentHandler = (IDataAnalysisComponentHandler) handler;
            Logger.w(TAG, "注册的数据分析Handler:" + mDataAnalysisComponentHandler.getClass().getName());
        } else {
            Logger.w(TAG, "要注册的数据分析Handler没有实现IDataAnalysisComponentHandler，注册失败");
        }
        return null;
    }

    /**
     * 异步初始化
     */
    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();

        // Publishes CloudAtlasJsInterface to JavaScript under the name sdp.cloudatlas by
        // triggering the framework's jsbridge registration event with the application context.
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("key_js_object", new CloudAtlasJsInterface());
        mapScriptable.put("key_js_name", "sdp.cloudatlas");

        AppFactory.instance().triggerEvent(AppFactory.instance().getApplicationContext(),
                "event_register_appfactory_jsbridge", mapScriptable);
    }
}
