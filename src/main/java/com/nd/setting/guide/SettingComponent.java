/*
 * Wires the settings component into the app framework. onInit records the instance that instance()
 * returns. afterInit registers search providers, event subscribers and page configuration, derives
 * the upload URL and cache-cleaning values, then starts a periodic cache-clean task and a
 * screen-off receiver that cleans cache when needed. Those values sit in static fields, so the
 * static getters report whatever the last afterInit set. Login and logout are rebroadcast on
 * EventBus, page requests go to ComponentPageFactory, badge queries go to BadgeManager, and
 * onDestroy undoes the registrations and stops the task.
 */
package com.nd.setting.guide;

import setting.search.kv.provider.SettingExtraKvDataProvider;
import setting.search.kv.provider.SettingKvDataProvider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.contentService.ContentService;
import com.nd.setting.event.BadgeManager;
import com.nd.setting.event.EventManager;
import com.nd.setting.event.entity.LanguageChangeEvent;
import com.nd.setting.event.entity.LoginEvent;
import com.nd.setting.event.entity.LogoutEvent;
import com.nd.setting.module.cache.CacheCleaner;
import com.nd.setting.module.setting.event.EventHelper;
import com.nd.setting.module.setting.helper.SettingPageHelper;
import com.nd.setting.utils.PreferenceHelper;
import com.nd.setting.utils.ToastHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import de.greenrobot.event.EventBus;

/**
 * 设置组件
 */
public class SettingComponent extends ComponentBase implements IBadget {

    private static final String TAG = "SettingComponent";

    /**
     * Stays empty until afterInit fills it, and also when the service config has no
     * maflogcollection_url property.
     */
    private static String BASE_UPLOADING_URL = "";

    /**
     * Read from smartCleanCacheTriggerValue (default 5) and passed unchanged to
     * CacheCleaner.clearCacheIfNeeded on each screen-off broadcast.
     */
    private static long mMaxClearCacheTriggerValue;
    /**
     * Held in hours, from smartCleanCacheTimeInterval (default 6); afterInit replaces a zero or
     * negative value with 6.
     */
    private static long mClearCacheTimeInterval;

    /**
     * Created in afterInit before registration and set back to null by unregisterScreenListener.
     */
    private ScreenBroadcastReceiver mScreenReceiver;
    /**
     * Set in onInit, so instance() returns null until the framework has called it.
     */
    private static SettingComponent sInstance;

    public static String getBaseUploadingUrl() {
        return BASE_UPLOADING_URL;
    }

    /**
     * Converts hours to milliseconds in long arithmetic: the default 6 hours gives 6 * 3,600,000 =
     * 21,600,000 ms.
     */
    public static long getClearCacheTimeInterval() {
        return mClearCacheTimeInterval * 60 * 60 * 1000;
    }

    /**
     * 获取配置信息
     * @param businessId
     */
    public static IConfigBean getConfigBeanById(String businessId) {
        // Returns null for a null or empty id and when the framework has no config manager.
        if(TextUtils.isEmpty(businessId)) return null;

        IConfigManager manager = AppFactory.instance().getConfigManager();
        if(manager != null) {
            return manager.getComponentConfigBean(businessId);
        }
        return null;
    }

    /**
     * Reads the property from the service bean looked up by this component's id, not from the
     * component bean; an empty key, a missing manager or a missing bean each yield an empty
     * string, which afterInit treats as no upload URL.
     */
    private String getServerUrl(String key) {
        if(TextUtils.isEmpty(key)) return "";
        IConfigManager manager = AppFactory.instance().getConfigManager();
        if(manager != null) {
            IConfigBean componentBean = manager.getServiceBean(getId());
            if(null != componentBean) {
                return componentBean.getProperty(key, "");
            }
        }
        return "";
    }


    public static long getmMaxClearCacheTriggerValue() {
        return mMaxClearCacheTriggerValue;
    }

    private void initProvider() {
        AppFactory.instance().getDataCenter().addKvDataProvider(new SettingKvDataProvider());
        AppFactory.instance().getDataCenter().addKvDataProvider(new SettingExtraKvDataProvider());
    }

    public static SettingComponent instance() {
        return sInstance;
    }

    /**
     * 注册屏幕状态监听器
     */
    private void registerScreenListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // The third argument is a broadcast permission built from the package name, so Android
        // only delivers broadcasts whose sender holds it; mScreenReceiver must already exist,
        // which afterInit ensures by creating it first.
        getContext().registerReceiver(mScreenReceiver, filter, getContext().getPackageName() + ".com.nd.social.setting", null);//广播仅允许本App使用
    }

    private static synchronized void setBaseUploadingUrl(String url) {
        BASE_UPLOADING_URL = url;
    }

    private static void setClearCacheTimeInterval(int clearCacheTimeInterval) {
        SettingComponent.mClearCacheTimeInterval = clearCacheTimeInterval;
    }

    private static void setMaxClearCacheTriggerValue(int maxClearCacheTriggerValue) {
        SettingComponent.mMaxClearCacheTriggerValue = maxClearCacheTriggerValue;
    }

    /**
     * Expects the receiver registered by afterInit; the field is cleared afterwards so the
     * unregistered receiver is no longer referenced.
     */
    private void unregisterScreenListener() {
        getContext().unregisterReceiver(mScreenReceiver);
        mScreenReceiver = null;
    }

    @Override
    public void afterInit() {
        //初始化数据提供者，用于小搜索
        initProvider();
        ToastHelper.getInstance().init();
        EventHelper.INSTANCE.register();
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated afterInit from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before the page SDK setup below, which reads its server URL from
        // ComponentConfig.
        initPropertyConfig();

        setBaseUploadingUrl(getServerUrl("maflogcollection_url"));
        // Appends a slash only when the URL is non-empty and lacks one, so a value ending in /api
        // becomes /api/ while an unset URL stays empty.
        if(!TextUtils.isEmpty(BASE_UPLOADING_URL) && !BASE_UPLOADING_URL.endsWith("/")) {
            setBaseUploadingUrl(BASE_UPLOADING_URL + "/");
        }
        ContentService.instance.initDentry(AppFactory.instance().getUiHandler(),
                AppFactory.instance().getApplicationContext());
        PageManager.getInstance().initConfig(getContext(), ComponentConfig.INSTANCE.getPageSdkServerUrl(),
                AppFactory.instance().getConfigManager().getEnvironment());
        EventManager.INSTANCE.registerEvent(getContext(), getId());
        mScreenReceiver = new ScreenBroadcastReceiver();
        setMaxClearCacheTriggerValue(getComponentConfigBean().getPropertyInt("smartCleanCacheTriggerValue", 5));
        setClearCacheTimeInterval(getComponentConfigBean().getPropertyInt("smartCleanCacheTimeInterval", 6));

        // A non-positive interval would give the cleaning task a period of zero or less, so it
        // falls back to 6 hours.
        if (mClearCacheTimeInterval <= 0) {
            setClearCacheTimeInterval(6);
        }
        registerScreenListener();
        // Starts the periodic task with 0 as its second argument and the interval in milliseconds,
        // the same value getClearCacheTimeInterval returns.
        CacheCleaner.startClearCacheTask(AppFactory.instance().getApplicationContext(), 0, mClearCacheTimeInterval * 60 * 60 * 1000);

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return ComponentPageFactory.INSTANCE.getPage(context, pageUri);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        ComponentPageFactory.INSTANCE.goPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        //DO NOTHING
    }

    public void initPropertyConfig() {
        ComponentConfig.INSTANCE.init(getComponentConfigBean());
        SettingPageHelper.INSTANCE.init(ComponentConfig.INSTANCE);
    }

    @Override
    public void logOutEvent(MapScriptable clientInfo) {
        // The framework's own handling runs first, then EventBus subscribers receive a
        // LogoutEvent.
        super.logOutEvent(clientInfo);
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    public void loginEvent(MapScriptable clientInfo) {
        super.loginEvent(clientInfo);
        EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void onDestroy() {
        // Reverses afterInit in turn: toasts, EventBus and helper registrations, the screen
        // receiver, then the cache task.
        ToastHelper.getInstance().destroy();
        EventBus.getDefault().unregister(this);
        EventHelper.INSTANCE.unRegister();
        unregisterScreenListener();
        CacheCleaner.stopClearCacheTask(AppFactory.instance().getApplicationContext());
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread for each
     * LanguageChangeEvent; it re-reads the component config into ComponentConfig and
     * SettingPageHelper.
     */
    public void onEventMainThread(LanguageChangeEvent event) {
        initPropertyConfig();
    }

    @Override
    public void onInit() {
        sInstance = this;
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String eventName, MapScriptable eventData) {
        // For switchStatus the status is stored under the badge key joined with the current user
        // id, so each user keeps a separate value; every event, this one included, is then
        // forwarded to EventManager and its result returned.
        if ("switchStatus".equals(eventName)) {
            // Both values are cast to String, so a non-string entry in eventData throws
            // ClassCastException.
            String key = (String) eventData.get("badge");
            String status = (String) eventData.get("status");
            PreferenceHelper.saveString(getContext(), key + AppFactory.instance().getUid(), status);
        }
        return EventManager.INSTANCE.receiveEvent(smcContext, eventName, eventData);
    }


    @Override
    public void registerBadgetChange(String s, IBadgetChangeListener iBadgetChangeListener) {
    }

    /**
     * Get badget status from system.
     *
     * @param badgeId badge id
     * @return status of badget
     */
    @Override
    public BadgetStatus queryBadget(String badgeId) {
        return BadgeManager.queryBadget(badgeId);
    }

    @Override
    public void unRegisterBadgetChange(String s, IBadgetChangeListener iBadgetChangeListener) {
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action;

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.w(TAG, "receive screen off broadcast");
            action = intent.getAction();
            // Only screen-off triggers the conditional cache clean, using the threshold in the
            // outer class's static field at the time of the broadcast.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                CacheCleaner.clearCacheIfNeeded(context, mMaxClearCacheTriggerValue);
            }
        }
    }
}
