/*
 * Holds the string keys, event names, action strings, component URIs and a few integer sentinels
 * used by the main container and its related screens. For example,
 * MaintenanceAdvanceNoticeActivity uses KEY_MAIN_COMPONENT to look up the main component from
 * AppFactory. Every member is a static final compile-time constant, so its value is copied into
 * each class that reads it, and those classes must be recompiled when a value changes. Some values
 * are built by concatenation from CMP_MAIN or KEY_MAIN_COMPONENT. Several differently named
 * constants share one value, so data written under one name is read back under the others.
 */
package com.nd.component;

/**
 * MainContainerActivity类所使用的常量
 *
 */
public final class MainContainerConstant {

    /**
     * The constructor is private, so the class cannot be instantiated from outside and serves only
     * as a holder of constants.
     */
    private MainContainerConstant() {
    }

    // MainContainer激活的Tab存储在此Fragment的tag中
    public final static String MAIN_FRAGMENT = "main_fragment";

    /**
     * Shares the value "url" with URL and TAB_PROVIDER_KEY_URL, so a bundle or map keyed by any
     * one of them is also found through the other two. Changing one of these values does not
     * change the others.
     */
    public static final String KEY_PAGE_URL = "url";
    /**
     * Has the same value "pageid" as TAB_PROVIDER_KEY_PAGEID.
     */
    public static final String KEY_PAGE_ID = "pageid";

    public static final String KEY_MAINCOMPONENT_ID = "key_maincomponent_id";
    /**
     * MaintenanceAdvanceNoticeActivity passes this id to AppFactory to fetch the main component,
     * both when it registers its finish handler and when it unregisters it. The value contains a
     * "demo" segment that PAGE_MAIN_COMPONENT does not have, so the two strings are not
     * interchangeable.
     */
    public static final String KEY_MAIN_COMPONENT = "com.nd.smartcan.appfactory.demo.main_component";
    public static final String CMP_MAIN = "cmp://com.nd.smartcan.appfactory.demo.main_component/";
    public static final String PAGE_MAIN_COMPONENT = "com.nd.smartcan.appfactory.main_component";
    /**
     * Has the same value "main" as MAIN, and it forms the last segment of URI_MAIN.
     */
    public static final String PAGE_NAME = "main";
    public static final String URL = "url";
    public static final String URI_MAIN = "cmp://" + KEY_MAIN_COMPONENT + "/" + PAGE_NAME;
    public static final String URI_DM = "download";
    public static final String SHOW_DIALOG_NEXT_TIME = "show_dialog_next_time";
    // 通知结束MainContainerActivity的action
    public static final String ACTION_FINISH_MAINCONTAINERACTIVITY = "com.nd.smartcan.appfactory.intent.action.FINISH_MAINCONTAINERACTIVITY";

    //用于退出应用的action
    public static final String ACTION_EXIT_APPLICATION = "com.nd.smartcan.appfactory.intent.action.ACTION_EXIT_APPLICATION";

    // 发送新Tab数量的事件
    public static final String EVENT_SEND_NEW_TAB_COUNT = "event_send_new_tab_count";

    // 发送drag tab数量的事件
    public static final String EVENT_SEND_DRAG_TAB_COUNT = "event_send_drag_tab_count";

    /**
     * This is the key for the tab bar layout setting. The three TABBAR_LAYOUT_TYPE_* constants
     * below hold the values "pad", "phone" and "auto".
     */
    public static final String TABBAR_LAYOUT_TYPE = "tabbar_layout_type";
    public static final String TABBAR_LAYOUT_TYPE_PAD = "pad";
    public static final String TABBAR_LAYOUT_TYPE_PHONE = "phone";
    public static final String TABBAR_LAYOUT_TYPE_AUTO = "auto";

    public static final String SUPPORT_CDN = "support_cdn";

    public static final String H5_UPDATE_MINUTE = "h5_update_minute";
    public static final String KEY_CONFIG_PAGE = "page";
    public static final String KEY_CONFIG_PAGE_ID = "page_id";
    public static final String KEY_CONFIG_PAGE_SIZE = "page_size";
    public static final String KEY_CONFIG_PARAM = "param";
    public static final String KEY_CONFIG_TEMPLATE = "template";

    /**
     * Despite its name, the value is "hidden", the same as KEY_HIDDEN and TAB_PROVIDER_KEY_HIDDEN.
     * The config entry therefore names the hidden state, not the visible one.
     */
    public static final String KEY_CONFIG_VISIBLE_TAB = "hidden";
    public static final String KEY_CONFIG__STICK = "_stick";
    public static final String KEY_CONFIG_NOT_SWITCH_TAB = "_not_switch_tab";

    public static final String EVENT_SYSTEM_SHARE = "event_system_share";
    //定义commandCenter检测数据间隔
    public static final String UPDATA_GAP_MINUTE = "updataGapMinute";
    public static final String EVENT_APP_UPDATE_BG_ACTIVITY_READY = "event_app_update_bg_activity_ready";

    /**
     *─────────────────────────────────────────────────────────────
     * 消息传递
     * 1、消息后面的getData()返回的是一个对象，此对象内容见各个消息说明
     *─────────────────────────────────────────────────────────────
     */

    //显示/隐藏TabBarItem badget消息（（开启Activity等），对应事件ID：
     public static final String HANDLER_BADGET_CHANGE_EVENT = "handler_badget_change_event";
    /**
     *  显示/隐藏TabBarItem badget消息（（开启Activity等）:
     * <p>
     * badget:true/false ,true为需要显示badget标记，false为 不显示badget标记
     * tabbarPageName：需要改变的TabBardItem 名称
     * pageUri：需要改变的TabBardItem 指向
     */
    public static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM = "key_handler_badget_change_event_param";
    /**
     * This key and the one below it sit next to KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM and carry
     * the page name and the page URI that the badge message refers to.
     */
    public static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGE_NAME = "key_handler_badget_change_event_param_page_name";
    public static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGEURI = "key_handler_badget_change_event_param_pageUri";

    //设置/ 切换Tabbar
     public static final String HANDLER_TABBAR_SELECT_EVENT = "handler_tabbar_select_event";

    //动态显示tab
    public static final String EVENT_DYNAMIC_TAB_EVENT = "handler_dynamic_tab_event";

    /**
     * Unlike the other action strings in this class, this value has no package-style prefix, so it
     * must be matched exactly as "reset.tag.when.change".
     */
    public static final String ACTION_RESET_TAGS_WHEN_CHANGE = "reset.tag.when.change";
    public static final String TAGS_IS_MODIFIED = CMP_MAIN + "tags_is_modified";
    public static final String KEY_IS_SHOW_TAB = "is_show_tab";
    //  tab图标隐藏时存储的localKey
    public static final String ACTION_ICON_IS_SHOW = "action_icon_is_show";
    public static final String KEY_ID_ICON_IS_SHOW = "key_id_icon_is_show";
    public static final String KEY_TYPE_ICON_IS_SHOW = "key_type_icon_is_show";
    public static final String KEY_VALUE_ICON_IS_SHOW = "key_value_icon_is_show";
    public static final String UID = "uid";
    //切换默认tab的key
    public static final String KEY_DEFAULT_TAB_INDEX = "default_tab_index";
    //更新弹窗弹窗时间间隔
    public static final String KEY_DONT_REMIND_UPDATE_INTERVAL = "dont_remind_update_interval";
    //下次更新的时间
    public static final String KEY_NEXT_UPDATE_TIMEMILLIS = "next_update_timeMillis";
    public static final String KEY_CONFIG_TEXT = "text";
    public static final String KEY_CONFIG_IMAGE = "image";
    public static final String KEY_CONFIG_IMAGE_SELECTED = "image_selected";
    public static final String KEY_CONFIG_PROPERTIES = "properties";
    public static final String KEY_CONFIG_ITEMS = "items";
    public static final String KEY_TAB_BG_COLOR = "tabbar_background_color";
    public static final String KEY_TAB_BG_IMAGE = "tabbar_background_image_android";
    public static final String KEY_TAB_TEXT_NORMAL_COLOR = "tabbar_item_text_color";
    public static final String KEY_TAB_TEXT_PRESS_COLOR = "tabbar_item_selected_text_color";

    public static final String MAIN = "main";
    public static final String CONFIG_STAGE = "stage";
    public static final String IS_ACTIVITY_START_FROM_HISTORY = "is_activity_start_from_history";
    public static final String CONFIG_ENV_CLIENT = "env_client";
    public static final String KEY_APK_RESIGN_CHECK = "apk_resign_check";
    public static final String KEY_HANDLER_SUSPEND_VIEW_CHANGE_VIEW_PARAM = "key_handler_suspend_view_change_view_param";
    public static final String KEY_HANDLER_SUSPEND_VIEW_CHANGE_STATUS_PARAM = "key_handler_suspend_view_change_status_param";
    public static final String KEY_HANDLER_SUSPEND_VIEW_WINDOW_MANAGER_PARAM = "key_handler_suspend_view_window_manager_param";
    /**
     * Resolves to CMP_MAIN plus "check_have_new_version". The result key on the next line is a
     * plain key with no URI prefix.
     */
    public static final String CHECK_UPDATE_VERSION = CMP_MAIN + "check_have_new_version";
    public static final String CHECK_UPDATE_VERSION_BOOL_RESULT = "have_new_version";
    // 版本自检主动触发更新
    public static final String BEGIN_CHECK_UPDATE = CMP_MAIN + "check_new_version";
    /**
     * This key and the one below it are plain keys used alongside BEGIN_CHECK_UPDATE. Unlike that
     * constant, they are not prefixed with CMP_MAIN.
     */
    public static final String BEGIN_CHECK_UPDATE_KEY_SHOW_MESSAGE = "key_check_new_version_show_message";
    public static final String BEGIN_CHECK_UPDATE_METHOD = "key_check_new_version_method";
    public static final String IS_USE_DATA_ANALYTICS = "is_use_data_analytics";
    public static final String UPDATE_HOST = "update_host";
    public static final String UPDATE_INTERRUPT_PAGE = "newupdate";
    // 动态Tab录入插件功能，COM插件源
    public static final String TAB_PROVIDER_FILTER = "com.apf.main.tab.item.filter";
    /**
     * The TAB_PROVIDER_* names are built on the shared "com.apf.main.tab.item." stem. Several of
     * the key values that follow repeat values found elsewhere in this class, such as "pageid",
     * "url" and "hidden".
     */
    public static final String TAB_PROVIDER_NAME = "com.apf.main.tab.item.dynamic";
    public static final String TAB_PROVIDER_UPDATE_NAME = "com.apf.main.tab.item.update";
    public static final String TAB_PROVIDER_KEY_PAGEID = "pageid";
    public static final String TAB_PROVIDER_KEY_TAB_DATA = "app_tab_data";
    public static final String TAB_PROVIDER_KEY_URL = "url";
    public static final String TAB_PROVIDER_KEY_HIDDEN = "hidden";
    public static final String TAB_PROVIDER_KEY_PRIORITY = "priority";
    public static final String TAB_PROVIDER_KEY_FLAG = "flag";
    public static final String TAB_PROVIDER_KEY_PACKAGE = "app_package";
    /**
     * Lookups match the exact string "paramters", not the constant's name, so both writers and
     * readers need this same value.
     */
    public static final String TAB_PROVIDER_KEY_PARAMS = "paramters";
    public static final String TAB_PROVIDER_KEY_VERSION_CODE = "app_version_code";
    public static final String TAB_PROVIDER_KEY_VERSION_NAME = "app_version_name";
    public static final String TAB_PROVIDER_KEY_MAIN_URL = "main_tab_url";
    /**
     * Differs from TAB_PROVIDER_FILTER only by its "dynamic_tab" segment. The two filters are
     * therefore distinct strings.
     */
    public static final String TAB_PROVIDER_DYNAMIC_FILTER = "com.apf.main.dynamic_tab.item.filter";
    public static final String EVENT_SEND_OPEN_TAB_ACTIVITY = "event_send_open_tab_activity";
    public static final String EVENT_SEND_CLOSE_TAB_ACTIVITY = "event_send_close_tab_activity";
    public static final String KEY_EVENT_SEND_OPEN_TAB_ACTIVITY_PARAM_PAGEURI = "key_event_send_open_tab_activity_param_pageuri";
	
    public static final String KEY_IS_USE_POPUP_WEB_MENU_STYLE = "is_use_popup_web_menu_style";
    //关闭开发工具
    public static final String EVENT_CLOSE_DEV_TOOLS = "event_close_devtool";
    // MvpAppFragment参数配置
    public static final String MVP_KEY_LIGHT_APP_UPDATE_TIME_INTERVAL = "mvpLightAppUpdateTimeInterval";
    public static final String MVP_KEY_SHOW_FOOT_BAR = "mvpShowFootBar";
    public static final String MVP_KEY_SOFT_INPUT_MODE = "mvpSoftInputMode";
    /**
     * Unlike the first three MVP keys, this value and the three after it carry no "mvp" prefix and
     * start with an upper-case letter.
     */
    public static final String MVP_KEY_FOOT_BAR_TEXT_COLOR = "FootBarTextColor";
    public static final String MVP_KEY_FOOT_BAR_BACKGROUND_RESID = "FootBarBackgroundResId";
    public static final String MVP_KEY_FOOT_BAR_BACKGROUND_DRAWABLE = "FootBarBackgroundDrawable";
    public static final String MVP_KEY_FOOT_BAR_BACKGROUND_COLOR = "FootBarBackgroundColor";
    //tab隐藏与显示
    public static final String KEY_HIDDEN = "hidden";
    public static final String EVENT_HIDDEN_TAB = "event_hidden_tab";
    // invalid的检出id
    public static final int TAB_ALLOW_GUEST_NO_FOUND = -1;
    public static final String DEFAULT_TAB_PAGE_ID = "tab";

    public static final String TRIAL_PERIOD = "trial_period";

    /**
     * This value is -1, the same as TAB_ALLOW_GUEST_NO_FOUND and COUNT_INT_DEFAULT. A -1 read back
     * does not by itself show which of the three constants it came from.
     */
    public static final int VALUE_DEFAULT_INTENT_FLAGS = -1;
    public static final String KEY_INTENT_FLAGS = "intentFlags";
    public static final String KEY_IS_CHECK_ROOT = "is_check_root";
    public static final String KEY_IS_CHECK_EMULATOR = "is_check_emulator";
    /**
     * The constant's name and its value differ: the stored key is "KeyIsSubMainPage".
     */
    public static final String KEY_IS_LOW_LEVEL_CONTAINER = "KeyIsSubMainPage";
    public static final String WINDOW_SOFT_INPUT_MODE = "window_soft_input_mode";
    /**
     * 设置状态栏颜色
     */
    public static final String SET_STATUS_BAR_COLOR = "set_status_bar_color";
    public static final int INDEX_0 = 0;
    public static final int COUNT_INT_DEFAULT = -1;
    public static final String MAINCONTAINER_STARTTARGETACTIVITY = "MainContainer_startTargetActivity";
    public static final String EVENT_EXIT_APPLICATION = "event_exit_application";
    public static final String JSON_EXTENSION = ".json";
    public static final String LOTTIE_IMAGE_ASSETS_FOLDER = "app_factory/lottie";
    /**
     * This is an activity request code, so the code that handles the returned result has to
     * compare against this same constant to recognize it.
     */
    public static final int PERMISSION_SETTINGS_REQUEST_CODE = 2323;

    // app生命周期打点事件
    public static final String MAINCONTAINER_ONCREATE = "MainContainerActivity_onCreate";
    public static final String MAINCONTAINER_ONRESUME = "MainContainerActivity_onResume";
    /**
     * From here through DebugSetContentViewCost, every timing key starts with "app_life_time" and
     * has the measured point appended with no separator. The two MAINCONTAINER_ON* keys above do
     * not use that prefix.
     */
    public static final String MAINCONTAINER_SUPER_ONRESUME_COST = "app_life_timeMainContainer_super_onResume_cost";
    public static final String MAINCONTAINER_INIT_COMPONENT_COST = "app_life_timeMainContainer_init_component";
    // app启动时间打点
    public static final String APP_LIFE_BEFORE_INITCOMPONENT = "app_life_timebefore_initcomponent";
    public static final String APP_LIFE_START_INITCOMPONENT_VALUE = "app_life_timestart_initcomponent_value";
    public static final String APP_LIFE_END_INITCOMPONENT_VALUE = "app_life_timeend_initcomponent_value";
    public static final String APP_LIFE_ONCREATE_END = "app_life_timeonCreateEnd";
    public static final String APP_LIFE_END_TAB_ON_CREATE = "app_life_timetab_onCreate";
    public static final String APP_LIFE_END_TAB_ON_RESUME = "app_life_timetab_onResume";
    public static final String APP_LIFE_END_TAB_STARTACTIVITY = "app_life_timetab_startActivity";
    // app启动初始化tab打点
    public static final String DebugNewTabCountCost = "app_life_timeDebugNewTabCountCost";
    public static final String DebugInitTabCost = "app_life_timeDebugInitTabCost";
    public static final String DebugSetContentViewCost = "app_life_timeDebugSetContentViewCost";

    //tab动态加载打点内容
    public static final String MAINCONTAINER_TAB_STATUS = "status";
    public static final String MAINCONTAINER_TAB_PAGENAME = "pageName";
    public static final String APP_BUILD_TIME_KEY = "build_time";
    public static final String TRIAL_PERIOD_DATE = "trial_period_date";
}
