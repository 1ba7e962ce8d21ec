/*
 * Holds the string keys that bind this settings component to the AppFactory event system: names of
 * events it registers or receives, the handler method names that EventManager.receiveEvent
 * switches on, and keys inside event payload maps. Most event names come paired with a method
 * name. registerEvent binds an event name to its method name, and handleOnGeneralEvent maps an
 * event name back to its method name before dispatch. Changing a value on one side breaks the
 * match with the code that uses the other string.
 */
package com.nd.setting.event;

/**
 * 事件常量
 */
public class EventConstant {
    /**
     * Payload key under which a refresh-status request carries the name of the status to refresh;
     * handleRefreshStatusEvent reads it.
     */
    public static final String KEY_STATUS_EVENT = "statusEvent";
    public static final String SWITCH_VALUE_CLOSE = "0";
    public static final String SWITCH_VALUE_OPEN = "1";
    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private EventConstant() {
    }

    public static final String COMPONENT_ID = "com.nd.social.appsetting";

    /**
     * 切换中英文事件
     */
    public static final String EVENT_APP_LANGUAGE_CHANGED = "event_app_language_changed";
    /**
     * Method name paired with EVENT_APP_LANGUAGE_CHANGED; both registerEvent and
     * handleOnGeneralEvent reach handleOnLanguageChangedEvent through this string.
     */
    public static final String EVENT_APP_LANGUAGE_CHANGED_METHOD = "appLanguageChanged";

    /**
     * 开始检查新版本事件
     */
    public static final String EVENT_BEGIN_CHECK_NEW_VERSION = "cmp://com.nd.smartcan.appfactory.demo.main_component/check_new_version";
    /**
     * handleOnGeneralEvent maps this event to EVENT_BEGIN_CHECK_NEW_VERSION_COMMON_METHOD, whose
     * handler checks the network and then triggers EVENT_BEGIN_CHECK_NEW_VERSION.
     */
    public static final String EVENT_BEGIN_CHECK_NEW_VERSION_COMMON = "handler_app_update_event";
    /**
     * Dispatches to handleOnCheckNewVersionEvent, which reads DATA_KEY_HAS_NEW_VERSION from the
     * payload and may set the new-version badge bit.
     */
    public static final String EVENT_BEGIN_CHECK_NEW_VERSION_METHOD = "checkNewVersion";
    public static final String EVENT_BEGIN_CHECK_NEW_VERSION_COMMON_METHOD = "onCheckUpdateVersion";


    /**
     * 接收新版本事件结果
     */
    public static final String EVENT_CHECK_NEW_VERSION_RESULT_METHOD = "onCheckNewVersionResult";
    /**
     * The payload of this result event must carry a Boolean under DATA_KEY_HAS_NEW_VERSION for
     * handleOnCheckNewVersionResultEvent.
     */
    public static final String EVENT_CHECK_NEW_VERSION_RESULT = "cmp://com.nd.smartcan.appfactory.demo.main_component/check_have_new_version";

    /**
     * 查询APP版本号事件
     */
    public static final String EVENT_FETCH_APP_VERSION_NAME_METHOD = "onFetchAppVersionName";

    /**
     * 查询APP版本号Badge事件
     */
    public static final String EVENT_APP_NEW_VERSION_BADGE = "com.nd.social.appsetting.EVENT_APP_NEW_VERSION_BADGE";
    /**
     * The handler for this method returns badge text only while BadgeManager reports a new
     * version.
     */
    public static final String EVENT_APP_NEW_VERSION_BADGE_METHOD = "onAppNewVersionBadge";

    /**
     * 清除缓存事件
     */
    public static final String EVENT_CLEAR_CACHE_METHOD = "onClearCache";

    /**
     * 清除缓存事件
     */
    public static final String EVENT_CLEAR_CACHE = "event_appsettting_get_cache_info";

    /**
     * 获取版本号
     */
    public static final String EVENT_FETCH_APP_VERSION_NAME = "com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME";

    /**
     * 获取CACHE数值
     */
    public static final String EVENT_GET_CACHE_SIZE_METHOD = "onGetCacheSize";

    /**
     * 获取CACHE数值
     */
    public static final String EVENT_GET_CACHE_SIZE = "com.nd.social.appsetting.EVENT_GET_CACHE_SIZE";

    /**
     * 更新缓存文本
     */
    public static final String EVENT_UPDATE_CACHE_TEXT = "setting_event_update_cache_size_describe";
    /**
     * 获取CACHE信息
     */
    public static final String EVENT_CACHE_INFO = "event_setting_cache_info";
    /**
     * Despite its prefix, this is the method name receiveEvent switches on; its handler returns
     * the cache size and path set.
     */
    public static final String EVENT_CACHE_INFO_METHOD = "handle_appsetting_get_cache_info";

    /**
     * 查询语言状态事件
     */
    public static final String EVENT_LANGUAGE_FETCH = "com.nd.social.appsetting.EVENT_STATUS_FETCH_LANGUAGE";
    /**
     * Method names for the fetch, upload, user-config, refresh and auto-play events are the event
     * name plus a ".Method" suffix, while the other pairs use short camel-case names.
     */
    public static final String EVENT_LANGUAGE_FETCH_METHOD = "com.nd.social.appsetting.EVENT_STATUS_FETCH_LANGUAGE.Method";

    /**
     * 发送新tab数量事件
     */
    public static final String EVENT_SEND_NEW_TAB_COUNT = "event_send_new_tab_count";
    /**
     * The handler for this method reads an Integer under "new_tab_num" from the payload.
     */
    public static final String EVENT_SEND_NEW_TAB_COUNT_METHOD = "getNewTabCount";

    /**
     * 日志上传
     */
    public static final String EVENT_LOG_COLLECT = "com.nd.log_collect";
    /**
     * The handler reads the payload's "content" value and passes it to UploadLogService directly.
     */
    public static final String EVENT_LOG_COLLECT_METHOD = "logCollect";

    /**
     * 日志上传界面
     */

    public static final String EVENT_UPLOAD_LOG = "com.nd.social.appsetting.EVENT_UPLOAD_LOG";
    /**
     * The handler opens the upload-log page rather than uploading anything itself.
     */
    public static final String EVENT_UPLOAD_LOG_METHOD = "com.nd.social.appsetting.EVENT_UPLOAD_LOG.Method";

    /**
     * 方法switchStatus
     */
    public static final String EVENT_METHOD_SWITCH_STATUS = "switchStatus";

    /**
     * 公共开关状态改变
     */
    public static final String EVENT_SWITCH_STATUS_CHANGE = "event_appsettting_common_switch_status_change";

    /**
     * 查询语用户配置状态事件
     */
    public static final String EVENT_QUERY_USER_CONFIG = "com.nd.social.appsetting.EVENT_QUERY_USER_CONFIG";
    /**
     * Query and change of user config are registered with false as the last argument, unlike most
     * other registrations in EventManager.
     */
    public static final String EVENT_QUERY_USER_CONFIG_METHOD = "com.nd.social.appsetting.EVENT_QUERY_USER_CONFIG.Method";
    /**
     * 改变语用户配置状态事件
     */
    public static final String EVENT_CHANGE_USER_CONFIG = "com.nd.social.appsetting.EVENT_CHANGE_STATUS";
    public static final String EVENT_CHANGE_USER_CONFIG_METHOD = "com.nd.social.appsetting.EVENT_CHANGE_STATUS.Method";

    /**
     * 刷新状态事件
     */
    public static final String EVENT_REFRESH_STATUS = "com.nd.social.appsetting.EVENT_REFRESH_STATUS";
    public static final String EVENT_REFRESH_STATUS_METHOD = "com.nd.social.appsetting.EVENT_REFRESH_STATUS.Method";

    /**
     * 数据刷新的消息体字段
     */
    public static final String DATA_KEY_BADGE = "badge";
    /**
     * Payload key for an entry's status text, such as the formatted version name, cache size or
     * auto-play mode.
     */
    public static final String DATA_KEY_STATUS = "status";
    /**
     * Read with an unboxing cast, so senders must put a Boolean under this key.
     */
    public static final String DATA_KEY_HAS_NEW_VERSION = "have_new_version";

    /**
     * 自动播放设置
     */
    public static final String EVENT_AUTO_PLAY_CONFIG_STATUS = "com.nd.social.appsetting.EVENT_AUTO_PLAY_CONFIG_STATUS";
    public static final String EVENT_AUTO_PLAY_CONFIG_STATUS_METHOD = "com.nd.social.appsetting.EVENT_AUTO_PLAY_CONFIG_STATUS.Method";
    public static final String EVENT_AUTO_PLAY_CONFIG_CHANGE = "event_appsettting_auto_play_config_change";

    public static final String KEY_AUTO_PLAY_CONFIG = "autoPlayConfig";

    /**
     * Handler name for general events; receiveEvent forwards it to handleOnGeneralEvent, which
     * reads the actual event name from the SmcContext.
     */
    public static final String SETTING_GENERAL_HANDLER = "socialSettingHandler";

}
