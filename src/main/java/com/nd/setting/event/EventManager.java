/*
 * Routes AppFactory events for the settings component to handler methods and returns their result
 * maps. receiveEvent switches on the handler-method name. For the general handler name it instead
 * reads the event name from SmcContext, maps it to a method name and calls receiveEvent again.
 * Handlers read and change BadgeManager's shared badge state, query cache, version, language,
 * user-config and auto-play data, and post StatusRefreshEvent or LanguageChangeEvent on the
 * default EventBus. registerEvent binds a set of event names to method names under a caller-given
 * handler name.
 */
package com.nd.setting.event;

import setting.lib.internal.module.autoplay.config.AppConfigDefaults;
import setting.lib.internal.module.language.status.LanguageStatusManager;
import setting.lib.internal.module.userconfig.UserConfigManager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.setting.event.entity.LanguageChangeEvent;
import com.nd.setting.guide.ComponentConfig;
import com.nd.setting.guide.ComponentPageFactory;
import com.nd.setting.guide.SettingComponent;
import com.nd.setting.module.cache.CacheCleaner;
import com.nd.setting.module.cache.CacheManager2;
import com.nd.setting.module.log.model.UploadLogService;
import com.nd.setting.module.setting.event.EventHelper;
import com.nd.setting.module.setting.event.entity.StatusRefreshEvent;
import com.nd.setting.utils.ActivityUtils2;
import com.nd.setting.utils.PreferenceHelper;
import com.nd.setting.utils.ToastHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.elnerel.nd.social.settingui.R;

import de.greenrobot.event.EventBus;

/**
 * 事件管理器。
 * <ol>
 * <li>注册事件</li>
 * <li>接收事件</li>
 * </ol>
 */
public enum EventManager {

    /**
     * The single enum constant makes this a process-wide singleton; it holds no per-instance
     * state.
     */
    INSTANCE;

    private static final String TAG = EventManager.class.getName();

    /**
     * 处理自动播放设置事件
     *
     * @param context 上下文
     * @param data    传入的参数
     * @return 处理后的返回参数
     */
    private MapScriptable<String, Object> handleAutoPlayConfigStatusEvent(Context context, MapScriptable<String, Object> data) {
        // Returns null when there is no payload, because the status is written into the caller's
        // own map.
        if (data == null) {
            return null;
        }
        // The preference key ends with the current user id, so each user keeps a separate setting;
        // AppConfigDefaults supplies the value when none is stored.
        int value = PreferenceHelper.getInt(context, "sp_key_auto_play_config" + AppFactory.instance().getUid(), AppConfigDefaults.getDefaultAutoPlayConfig());
        String tipString;
        // 1：流量或WIFI，3：关闭，其余：仅WIFI
        switch (value) {
            case 1:
                tipString = context.getResources().getString(R.string.setting_title_autoplay_type_flow_or_wifi);
                break;
            case 3:
                tipString = context.getResources().getString(R.string.setting_title_autoplay_type_close);
                break;
            default:
                tipString = context.getResources().getString(R.string.setting_title_autoplay_type_wifi);
                break;
        }
        // The same map comes back with the localized mode text added under the status key; for
        // example, a stored 3 yields the "close" string.
        data.put(EventConstant.DATA_KEY_STATUS, tipString);
        return data;
    }

    /**
     * 处理获取tab总数的事件
     *
     * @param context       上下文
     * @param eventData     传入参数
     * @return 处理后的传出参数
     */
    private MapScriptable<String, Object> handleGetNewTabCountEvent(Context context, MapScriptable<String, Object> eventData) {
        if (eventData == null) {
            return null;
        }
        try {
            // Unboxing cast: a missing or non-Integer value throws, and the catch below leaves
            // badge state unchanged.
            int newTabNum = (Integer) eventData.get("new_tab_num");
            BadgeManager.setNewTabNum(newTabNum);

            // The new-tab bit is set only when the count is positive and tab configuration is
            // shown; otherwise it is cleared. Example: a count of 2 with tabs shown sets 0x02,
            // while a count of 0 clears it and hides the badge if the version bit is also clear.
            if ((BadgeManager.getNewTabNum() > 0) && (ComponentConfig.INSTANCE.isShowTabConfig())) {
                BadgeManager.setTabNewTabFlag(context);
            } else {
                BadgeManager.clearTabFlag(context, BadgeManager.UPDATE_FLAG_NEWTAB);
            }
        } catch (Exception e) {

        }
        // Always returns null; the visible effect is the badge event BadgeManager sends.
        return null;
    }

    /**
     * 处理修改用户配置事件
     *
     * @param context       上下文
     * @param eventData     传入参数
     * @return 处理后的传出参数
     */
    private MapScriptable<String, Object> handleOnChangeUserConfigEvent(Context context, MapScriptable<String, Object> eventData) {
        return UserConfigManager.getInstance().changeUserConfig();
    }

    /**
     * Reached for the common update-check event; it returns null at once, before the check starts.
     */
    private MapScriptable<String, Object> handleOnCheckNewVersionCommonEvent(final Context context, MapScriptable<String, Object> eventData) {
        // The work is posted to the application's UI handler because a Toast must be shown from a
        // thread with a Looper.
        AppFactory.instance().getIApfApplication().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                // The check-version event is triggered only when a network is available; otherwise
                // a long toast reports that the network is unavailable.
                if (ActivityUtils2.isNetworkAvailable(context)) {
                    AppFactory.instance().triggerEvent(context, EventConstant.EVENT_BEGIN_CHECK_NEW_VERSION, null);
                } else {
                    Toast.makeText(context, context.getString(R.string.setting_network_unavailable), Toast.LENGTH_LONG).show();
                }

            }
        });
        return null;
    }

    /**
     * 当接收检查版本结果事件时。
     *
     * @param context       上下文
     * @param eventData     传入参数
     * @return 处理后的传出参数
     */
    private MapScriptable<String, Object> handleOnCheckNewVersionResultEvent(Context context, MapScriptable<String, Object> eventData) {
        if (eventData == null) {
            return null;
        }
        // The payload must hold a Boolean under DATA_KEY_HAS_NEW_VERSION.
        boolean haveNewVersion = (Boolean) eventData.get(EventConstant.DATA_KEY_HAS_NEW_VERSION);
        Logger.i("checkNewVersiontime", DateUtil.getTime());
        // A positive result sets the version badge bit and hasNewVersion. A negative one only
        // resets hasNewVersion and leaves the bit as it is.
        if (haveNewVersion) {
            BadgeManager.setTabNewVersionFlag(context);
            BadgeManager.setHasNewVersion(true);

        }else{
            BadgeManager.setHasNewVersion(false);
        }
        // Posted in both cases so the version row fetches its name and badge text again.
        EventBus.getDefault().post(new StatusRefreshEvent(EventConstant.EVENT_FETCH_APP_VERSION_NAME));
        return null;
    }

    /**
     * 当接收清除缓存事件时。
     *
     * @param context       上下文
     * @param eventData     传入参数
     * @return 处理后的传出参数
     */
    private MapScriptable<String, Object> handleOnClearCacheEvent(Context context, MapScriptable<String, Object> eventData) {
        Log.d(TAG, EventConstant.EVENT_CLEAR_CACHE_METHOD);
        try {
            // Clearing runs on the caller's thread; an exception skips the success toast, but the
            // size refresh below is still posted.
            com.nd.setting.module.cache.CacheManager2.getInstance().clearCache(context);
            ToastHelper.showToast(R.string.setting_clear_cache_success);
        } catch (Exception e) {
        }
        EventBus.getDefault().post(new StatusRefreshEvent(EventConstant.EVENT_GET_CACHE_SIZE));
        return null;
    }

    /**
     * 通用事件处理方法，按事件名转发给对应的处理方法
     *
     * @param smcContext 上下文
     * @param eventData  传入参数
     * @return 处理后的传出参数
     */
    private MapScriptable<String, Object> handleOnGeneralEvent(SmcContext smcContext,MapScriptable<String, Object> eventData) {
        // The actual event name travels in the SmcContext; the method name used to reach this
        // handler is SETTING_GENERAL_HANDLER.
        String eventName = smcContext.getEventName();
        if (TextUtils.isEmpty(eventName)) {
            return null;
        }
        String eventHandlerName;
        // Only these ten event names are translated to a method name; any other name returns null
        // without dispatch.
        switch (eventName) {
            case EventConstant.EVENT_APP_LANGUAGE_CHANGED:
                eventHandlerName = EventConstant.EVENT_APP_LANGUAGE_CHANGED_METHOD;
                break;
            case EventConstant.EVENT_BEGIN_CHECK_NEW_VERSION:
                eventHandlerName = EventConstant.EVENT_BEGIN_CHECK_NEW_VERSION_METHOD;
                break;
            case EventConstant.EVENT_BEGIN_CHECK_NEW_VERSION_COMMON:
                eventHandlerName = EventConstant.EVENT_BEGIN_CHECK_NEW_VERSION_COMMON_METHOD;
                break;
            case EventConstant.EVENT_CHECK_NEW_VERSION_RESULT:
                eventHandlerName = EventConstant.EVENT_CHECK_NEW_VERSION_RESULT_METHOD;
                break;
            case EventConstant.EVENT_FETCH_APP_VERSION_NAME:
                eventHandlerName = EventConstant.EVENT_FETCH_APP_VERSION_NAME_METHOD;
                break;
            case EventConstant.EVENT_APP_NEW_VERSION_BADGE:
                eventHandlerName = EventConstant.EVENT_APP_NEW_VERSION_BADGE_METHOD;
                break;
            case EventConstant.EVENT_CLEAR_CACHE:
                eventHandlerName = EventConstant.EVENT_CLEAR_CACHE_METHOD;
                break;
            case EventConstant.EVENT_GET_CACHE_SIZE:
                eventHandlerName = EventConstant.EVENT_GET_CACHE_SIZE_METHOD;
                break;
            case EventConstant.EVENT_CACHE_INFO:
                eventHandlerName = EventConstant.EVENT_CACHE_INFO_METHOD;
                break;
            case EventConstant.EVENT_SEND_NEW_TAB_COUNT:
                eventHandlerName = EventConstant.EVENT_SEND_NEW_TAB_COUNT_METHOD;
                break;
            default:
                return null ;

        }
        // Calls receiveEvent again with the translated method name, which selects the concrete
        // handler; eventData is passed through.
        return receiveEvent(smcContext, eventHandlerName, eventData);

    }

    /**
     * 获取缓存事件
     *
     * @param context   上下文
     * @param eventData 传入参数
     * @return 生成的新的cache信息数据
     */
    private MapScriptable<String, Object> handleOnGetCacheInfoEvent(Context context, MapScriptable<String, Object> eventData) {
        if (eventData == null) {
            return null;
        }
        CacheManager2 manager = com.nd.setting.module.cache.CacheManager2.getInstance();
        // Recalculates first, so the size and path getters below are read after a fresh
        // calculation.
        manager.calculateCacheSize(context);
        MapScriptable<String, Object> resultData = new MapScriptable<>();
        resultData.put("settingCacheSize", manager.getCacheSize());
        resultData.put("pathsSet", manager.getPathsSet());
        // Also posts a refresh of the cache-size row, so its text follows the same calculation as
        // the returned data.
        EventBus.getDefault().post(new StatusRefreshEvent(EventConstant.EVENT_GET_CACHE_SIZE));
        return resultData;
    }

    /**
     * Returns the formatted cache size and starts an automatic clear when the size exceeds the
     * configured trigger value.
     */
    private MapScriptable<String, Object> handleOnGetCacheSizeEvent(Context context, MapScriptable<String, Object> eventData) {

        Log.d(TAG, EventConstant.EVENT_GET_CACHE_SIZE_METHOD);
        CacheManager2 manager = CacheManager2.getInstance();
        String cacheResult = null;
        if (manager != null) {
            manager.calculateCacheSize(context);
            // A size of 0 or less leaves cacheResult null, which becomes an empty status string
            // below.
            if (manager.getCacheSize() > 0) {
                cacheResult = CacheCleaner.formatSize(manager.getCacheSize());
            }

            // 缓存超过触发值时自动清理
            if (CacheCleaner.exceedsLimit(manager.getCacheSize(), SettingComponent.getmMaxClearCacheTriggerValue())) {

                // Clearing is asynchronous, so the status returned now still shows the size before
                // clearing; the completion callback posts a size refresh to update the row
                // afterwards.
                manager.clearCacheAsync(context, new CacheManager2.OnClearCompletedListener() {
                    @Override
                    public void onClearCompleted() {
                        Log.d(TAG, EventConstant.EVENT_GET_CACHE_SIZE_METHOD + "->onClearCompleted");
                        EventBus.getDefault().post(new StatusRefreshEvent(EventConstant.EVENT_GET_CACHE_SIZE));
                    }
                });
            }
        }

        String result = TextUtils.isEmpty(cacheResult) ? "" : cacheResult;

        // Always returns a map, with an empty status when nothing was formatted.
        MapScriptable<String, Object> resultData = new MapScriptable<String, Object>();
        resultData.put(EventConstant.DATA_KEY_STATUS, result);
        return resultData;
    }

    /**
     * Returns the "new" badge text only while BadgeManager's new-version flag is true; otherwise
     * it returns null.
     */
    private MapScriptable<String, Object> handleOnGetVersionBadgeEvent(Context context, MapScriptable<String, Object> eventData) {
        Log.d(TAG, EventConstant.EVENT_APP_NEW_VERSION_BADGE_METHOD);
        if (BadgeManager.isHasNewVersion()) {
            MapScriptable<String, Object> data = new MapScriptable<>();
            data.put(EventConstant.DATA_KEY_BADGE, context.getString(R.string.setting_version_badge_new));
            return data;
        }
        return null;
    }

    /**
     * 获取版本名称数据。
     *
     * @param context   上下文
     * @param eventData 传入参数
     * @return 含版本名称的数据
     */
    private MapScriptable<String, Object> handleOnGetVersionNameEvent(Context context, MapScriptable<String, Object> eventData) {
        Log.d(TAG, EventConstant.EVENT_FETCH_APP_VERSION_NAME_METHOD);
        String versionName = null;
        try {
            String packageName = context.getPackageName();
            // Looks up this app's own package; versionName is filled whatever the requested flag.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("handleOnGetVersionNameEvent", e.getMessage());
        }

        // When the lookup failed, versionName is still null and the method returns null.
        if (versionName != null) {
            MapScriptable<String, Object> data = new MapScriptable<>();
            // 有版本名称。
            data.put(EventConstant.DATA_KEY_STATUS, String.format(context.getString(R.string.setting_version_name_format_in_root_page), versionName));
            // Badge text is added only when BadgeManager reports a new version, so one response
            // can carry both status and badge.
            if (BadgeManager.isHasNewVersion()) {
                data.put(EventConstant.DATA_KEY_BADGE, context.getString(R.string.setting_version_badge_new));
            }
            return data;
        }
        return null;
    }

    /**
     * 处理语言切换事件。
     *
     * @param eventData 传入参数
     */
    private MapScriptable<String, Object>handleOnLanguageChangedEvent(Context context,MapScriptable<String,Object> eventData) {
        // Only broadcasts a LanguageChangeEvent on the default EventBus and returns null.
        EventBus.getDefault().post(new LanguageChangeEvent());
        return null;
    }


    /**
     * 获取语言状态。
     *
     * @param eventData 传入参数
     */
    private MapScriptable<String, Object>handleOnLanguageFetchEvent(Context context,MapScriptable<String,Object> eventData) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        try {
            // Converts the app's current language type to a status through LanguageStatusManager;
            // any exception gives null instead of a map.
            data.put(EventConstant.DATA_KEY_STATUS, LanguageStatusManager.getInstance().getLanguageStatus(AppFactory.instance().getAppLanguageType()));
            return data;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * 查询可接受的配置
     *
     * @param context   上下文
     * @param eventData 传入参数
     */
    private MapScriptable<String, Object> handleOnQueryUserConfigEvent(Context context, MapScriptable<String, Object> eventData) {
        return UserConfigManager.getInstance().queryUserConfig();
    }

    private MapScriptable<String,Object>  handleOnUploadLogBackgroundEvent(Context context,MapScriptable<String,Object> eventData) {

        // String.valueOf turns a missing content value into the text "null" rather than throwing.
        String content = String.valueOf(eventData.get("content"));
        UploadLogService.getInstance().upLoadingFileFromPush(null, content);
        return null;
    }

    /**
     * 日志上传事件监听
     */
    private MapScriptable<String, Object> handleOnUploadLogEvent(Context context, MapScriptable<String, Object> eventData) {

        // Opens this component's upload-log page; nothing is uploaded here.
        ComponentPageFactory.INSTANCE.goPage(context, "cmp://com.nd.social.appsetting/upload_log");

        return null;
    }

    /**
     * 接收刷新事件事件
     */
    private MapScriptable<String, Object> handleRefreshStatusEvent(Context context, MapScriptable<String, Object> data) {
        if (data == null) {
            return null;
        }
        // The status to refresh is named under KEY_STATUS_EVENT; a missing value produces an event
        // with a null name.
        String eventName = (String) data.get(EventConstant.KEY_STATUS_EVENT);
        final StatusRefreshEvent event = new StatusRefreshEvent(eventName);
        // Unlike the other handlers, this one calls EventHelper directly instead of posting to
        // EventBus. The call runs at once on the UI thread, or is posted there from any other
        // thread.
        if (ApfUiThreadUtil.isOnUiThread()) {
            EventHelper.INSTANCE.onEventMainThread(event);
        } else {
            ApfUiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventHelper.INSTANCE.onEventMainThread(event);
                }
            });
        }
        return null;
    }

    
    
    /**
     * Reached for the checkNewVersion method name. When the payload's flag is true, it sets the
     * version badge bit and posts a version-name refresh. Unlike
     * handleOnCheckNewVersionResultEvent, it does not update hasNewVersion. A missing or wrongly
     * typed value is caught, and the method returns null.
     */
    public MapScriptable<String, Object> handleOnCheckNewVersionEvent(Context context, MapScriptable<String, Object> eventData) {
        if(eventData == null){
            return null;
        }
        try {
            boolean haveNewVersion = (Boolean) eventData.get(EventConstant.DATA_KEY_HAS_NEW_VERSION);
            Logger.i("checkNewVersiontime", DateUtil.getTime());
            if (haveNewVersion) {
                BadgeManager.setTabNewVersionFlag(context);

                EventBus.getDefault().post(new StatusRefreshEvent(EventConstant.EVENT_FETCH_APP_VERSION_NAME));
            }
        } catch (Exception e) {

        }

        return null;
    }
    /**
     * 接收事件
     *
     * @param smcContext 上下文
     * @param eventName  事件名称
     * @param eventData  传入参数
     * @return 传出参数
     */
    public MapScriptable<String, Object> receiveEvent(SmcContext smcContext, String eventName, MapScriptable<String, Object> eventData) {
        // A null context or empty method name returns null before any handler runs.
        if (smcContext == null || TextUtils.isEmpty(eventName)) {
            return null;
        }
        // Most handlers receive only the plain Android Context; the general handler gets the full
        // SmcContext because it needs the event name.
        Context context = smcContext.getContext();
        // Cases compare the handler-method name, not the event name; an unknown name returns null.
        switch (eventName) {
            case EventConstant.EVENT_APP_LANGUAGE_CHANGED_METHOD:
               return handleOnLanguageChangedEvent(context,eventData);
            case EventConstant.EVENT_LANGUAGE_FETCH_METHOD:
                //获取语言状态。
            return handleOnLanguageFetchEvent(context,eventData);
            case EventConstant.SETTING_GENERAL_HANDLER:
                // 汇总处理的通用事件
                return handleOnGeneralEvent(smcContext, eventData);
            case EventConstant.EVENT_BEGIN_CHECK_NEW_VERSION_METHOD:
                return handleOnCheckNewVersionEvent(context, eventData);
            case EventConstant.EVENT_BEGIN_CHECK_NEW_VERSION_COMMON_METHOD:
                return handleOnCheckNewVersionCommonEvent(context, eventData);
            case EventConstant.EVENT_CHECK_NEW_VERSION_RESULT_METHOD:
                return handleOnCheckNewVersionResultEvent(context, eventData);
            case EventConstant.EVENT_FETCH_APP_VERSION_NAME_METHOD:
                return handleOnGetVersionNameEvent(context, eventData);
            case EventConstant.EVENT_APP_NEW_VERSION_BADGE_METHOD:
                return handleOnGetVersionBadgeEvent(context, eventData);
            case EventConstant.EVENT_CLEAR_CACHE_METHOD:
                return handleOnClearCacheEvent(context, eventData);
            case EventConstant.EVENT_GET_CACHE_SIZE_METHOD:

                return handleOnGetCacheSizeEvent(context, eventData);
            case EventConstant.EVENT_CACHE_INFO_METHOD:
                return handleOnGetCacheInfoEvent(context, eventData);
            case EventConstant.EVENT_UPLOAD_LOG_METHOD:
                return handleOnUploadLogEvent(context, eventData);
            case EventConstant.EVENT_SEND_NEW_TAB_COUNT_METHOD:
                return handleGetNewTabCountEvent(context, eventData);
            case EventConstant.EVENT_LOG_COLLECT_METHOD:
                return handleOnUploadLogBackgroundEvent(context,eventData);
            case EventConstant.EVENT_CHANGE_USER_CONFIG_METHOD:
                return handleOnChangeUserConfigEvent(context, eventData);
            case EventConstant.EVENT_QUERY_USER_CONFIG_METHOD:
                return handleOnQueryUserConfigEvent(context, eventData);
            case EventConstant.EVENT_REFRESH_STATUS_METHOD:
                // 发出刷新状态事件
                return handleRefreshStatusEvent(context, eventData);
            case EventConstant.EVENT_AUTO_PLAY_CONFIG_STATUS_METHOD:
                return handleAutoPlayConfigStatusEvent(context, eventData);
        
            default:
                return null;
        }

    }

    /**
     * 注册事件。
     *
     * @param context       上下文
     * @param eventHandler  处理器
     */
    public void registerEvent(Context context, String eventHandler) {
        // Each call binds an event name to the given handler name and to the method name that
        // receiveEvent later switches on.
        AppFactory.instance().registerEvent(context, EventConstant.EVENT_APP_LANGUAGE_CHANGED, eventHandler,EventConstant.EVENT_APP_LANGUAGE_CHANGED_METHOD,true);

        AppFactory.instance().registerEvent(context, EventConstant.EVENT_LANGUAGE_FETCH,eventHandler,EventConstant.EVENT_LANGUAGE_FETCH_METHOD,true);

        AppFactory.instance().registerEvent(context, EventConstant.EVENT_UPLOAD_LOG, eventHandler, EventConstant.EVENT_UPLOAD_LOG_METHOD, true);

        AppFactory.instance().registerEvent(context, EventConstant.EVENT_LOG_COLLECT, eventHandler, EventConstant.EVENT_LOG_COLLECT_METHOD, true);

        // The switch-status event is registered through the getIApfEvent interface instead of
        // through AppFactory directly.
        AppFactory.instance().getIApfEvent().registerEvent(context, EventConstant.EVENT_SWITCH_STATUS_CHANGE, eventHandler, EventConstant.EVENT_METHOD_SWITCH_STATUS, true);

        // User-config query, user-config change and refresh-status pass false as the last
        // argument, while the other registrations pass true.
        AppFactory.instance().registerEvent(context, EventConstant.EVENT_QUERY_USER_CONFIG, eventHandler, EventConstant.EVENT_QUERY_USER_CONFIG_METHOD, false);

        AppFactory.instance().registerEvent(context, EventConstant.EVENT_CHANGE_USER_CONFIG, eventHandler, EventConstant.EVENT_CHANGE_USER_CONFIG_METHOD, false);

        AppFactory.instance().registerEvent(context, EventConstant.EVENT_REFRESH_STATUS, eventHandler, EventConstant.EVENT_REFRESH_STATUS_METHOD, false);

        AppFactory.instance().registerEvent(context, EventConstant.EVENT_AUTO_PLAY_CONFIG_STATUS, eventHandler, EventConstant.EVENT_AUTO_PLAY_CONFIG_STATUS_METHOD, true);


    }

}
