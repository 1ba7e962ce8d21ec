/*
 * Collects string and int keys, fixed URIs and small enums as compile-time constants; the class
 * holds no state and cannot be instantiated. Several URI constants are built from the same pieces:
 * a scheme key, "://", a component id and a page path. Nested holder classes group keys for the
 * DAO, plugin, RN and external-website areas. Because they are referenced by qualified name, equal
 * field names such as KEY_DATA in DAO and RN do not clash. Different constants often share one
 * string value, so a map keyed by these strings cannot tell them apart.
 */
package com.nd.smartcan.appfactory.keying;

/**
 * 统一协议类
 */

public final class ProtocolConstant {
    /**
     * The private constructor and the final class keep this a pure holder, and constants are
     * reached statically, e.g. ProtocolConstant.KEY_ENV.
     */
    private ProtocolConstant() {

    }

    /**
     * These deprecated numeric environment codes are not contiguous (1, 2, 5 to 10 and 16, with no
     * 3 or 4). They do not match the ENV_TYPE ordinals: INT_FORMAL is 8, while ENV_TYPE.FORMAL has
     * ordinal 4.
     */
    @Deprecated
    public static final int INT_DEV = 1;
    @Deprecated
    public static final int INT_TEST = 2;
    @Deprecated
    public static final int INT_FORMAL = 8;
    @Deprecated
    public static final int INT_FORMAL_B = 9;
    @Deprecated
    public static final int INT_INTEGRATION = 7;
    @Deprecated
    public static final int INT_PRESSUER_TEST = 6;
    @Deprecated
    public static final int INT_PRE_FORMAL = 5;
    @Deprecated
    public static final int INT_AWS = 10;
    @Deprecated
    public static final int INT_PARTY_HOME = 16;
    /**
     * TYPE_FOR_UC_1 and TYPE_FOR_UC_0 sit next to KEY_TYPE_FOR_UC ("type"). TYPE_FOR_UC_1 shares
     * the value 1 with the deprecated INT_DEV, so an int alone does not show which set it came
     * from.
     */
    public static final int TYPE_FOR_UC_1 = 1;
    public static final int TYPE_FOR_UC_0 = 0;
    public static final String EXIST = "exist";
    /** UI性能监控开关 */
    public static final String PERFORM_MONITOR_TRACK_IS_OPEN = "performMonitorTrackIsOpen";
    /** 是否开启lazy组件跟踪。 */
    public static final String Lazy_Component_Track_Is_Open = "lazyComponentTrackIsOpen";
    /**
     * The UI-monitor keys and UI_MONITOR_PREFERENCE_NAME are case-sensitive strings in camel case
     * (e.g. timeThreshold), unlike the snake-case keys elsewhere in this class. Any literal typed
     * by hand must match them exactly.
     */
    public static final String UI_MONITOR_OPEN_ONSTARTUP = "openMonitorOnStartup";
    public static final String UI_MONITOR_TIME_COST_THRESHOLD = "timeThreshold";
    public static final String UI_MONITOR_IS_SEND_TOSELF = "isSendToSelf";
    public static final String UI_MONITOR_IS_UPLOAD_TOSERVER = "isUploadToServer";
    public static final String KEY_ENV = "env";
    public static final String TAB_PAGE_TYPE_KEY = "page_type_key";
    /**
     * TAB_PAGE_TYPE_ACTIVITY and TAB_PAGE_TYPE_FRAGMENT are the two values defined here next to
     * TAB_PAGE_TYPE_KEY.
     */
    public static final String TAB_PAGE_TYPE_ACTIVITY = "activity";
    public static final String TAB_PAGE_TYPE_FRAGMENT = "fragment";
    public static final String KEY_ONLINE = "online";
    public static final String KEY_IS_NETWORK_CONNECTIVITY = "key_is_network_connection";
    public static final String ALLOW_GUEST = "_allow_guest";
    public static final String UI_MONITOR_PREFERENCE_NAME = "logUIMonitor_config";
    public static final String DEFAULT_PROPERTY_VALUE = "";
    public static final String MESSAGE = "message";
    public static final String RETURNMESSAGE = "returnMessage";
    public static final String VALUE = "value";
    public static final String KEY = "key";
    public static final String DEFAULTVALUE = "defaultValue";
    public static final String COMPONENT = "component";
    public static final String DATA = "data";
    public static final String KEY_PAGE_ID = "pageid";
    public static final String EVENT_SEND_OPEN_CONTAIN_ACTIVITY = "event_send_open_tab_activity";
    public static final String EVENT_OPEN_DEVTOOL = "event_open_devtool";
    public static final String EVENT_OPEN_WEB_DEVTOOL = "event_open_web_devtool";
    public static final String KEY_UC_UID = "uid";
    public static final String EVENT_ASYNC_WAIT_DONE = "__wait_done";
    public static final String ID_APP_FACTORY_SYSTEM_EVENT_COM = "KEY_APP_FACTORY_SystemEventCom_ID";
    public static final String RESULT = "result";
    /**
     * SUCCESS_MAG holds null rather than a string, so compare against it with a null check or
     * Objects.equals. Calling SUCCESS_MAG.equals(...) throws NullPointerException.
     */
    public static final String SUCCESS_MAG = null;
    /**
     * HTTP_SCHEME has the same value, "http", as KEY_HTML_PAGE_MANAGER further down. "https" is
     * kept separately in KEY_HTTPS_PRO, so a check against either http constant alone does not
     * accept https.
     */
    public static final String HTTP_SCHEME = "http";
    public static final String KEY_TYPE_FOR_UC = "type";
    public static final String EVENT_EXIT_APPLICATION = "event_exit_application";
    public static final String Prefs_Apf_Dev = "ApfDev";
    /**
     * DEFAULT_MAIN_PAGE_HOST is CMP_URL_PREFIX followed by MAIN_COMID and "/main", written out as
     * one literal.
     */
    public static final String DEFAULT_MAIN_PAGE_HOST = "cmp://com.nd.smartcan.appfactory.main_component/main";
    public static final String KEY_COMMAND = "key_command";
    public static final String TRIGGER_EVENT_WHEN_INIT = "trigger_event_when_init";
    public static final String PKG_ID = "pkgid";
    public static final String APP_ID = "appid";
    /**
     * DEFAULT_MAIN_PAGE_QUERY spells KEY_PAGE_ID + "=" + DEFAULT_MAIN_PAGE_ID, i.e. "pageid" + "="
     * + "tab". Editing either of those two constants leaves this literal unchanged, so all three
     * must be changed together.
     */
    public static final String DEFAULT_MAIN_PAGE_QUERY = "pageid=tab";
    public static final String DEFAULT_MAIN_PAGE_ID = "tab";
    public static final String SYNC_EVENT_WHEN_INIT = "sync_event_when_init";
    /**
     * These four manager keys are the values wrapped by TYPE_PROTOCOL. CMP_URL_PREFIX is
     * KEY_COMPONENT_MANAGER plus URL_DIAGONALS, i.e. "cmp" + "://".
     */
    public static final String KEY_COMPONENT_MANAGER = "cmp";
    public static final String KEY_PLUGIN_MANAGER = "plugin";
    public static final String KEY_REACT_NATIVE_MANAGER = "react";
    public static final String CMP_URL_PREFIX = "cmp://";
    public static final String KEY_LOCAL_HTML_PAGE_MANAGER = "local";
    /**
     * Every OPEN_STRICTMODE_* key starts with OPEN_STRICTMODE and an underscore, so a startsWith
     * test on that prefix matches the whole group. The suffixes mix lower and camel case (network,
     * UnbufferedIo), so exact lookups are case-sensitive.
     */
    public static final String OPEN_STRICTMODE = "open_strictmode";
    public static final String OPEN_STRICTMODE_PENALTY_DROPBOX = "open_strictmode_penaltyDropBox";
    public static final String OPEN_STRICTMODE_PENALTY_DIALOG = "open_strictmode_penaltyDialog";
    public static final String OPEN_STRICTMODE_PENALTY_FLASH_SCREEN = "open_strictmode_penaltyFlashScreen";
    public static final String OPEN_STRICTMODE_NETWORK = "open_strictmode_network";
    public static final String OPEN_STRICTMODE_UNBUFFERED_IO = "open_strictmode_UnbufferedIo";
    public static final String OPEN_STRICTMODE_UNTAGGED_SOCKETS = "open_strictmode_UntaggedSockets";
    public static final String OPEN_STRICTMODE_CUSTOM_SLOW_CALLS = "open_strictmode_CustomSlowCalls";
    public static final String OPEN_STRICTMODE_DISK_READ = "open_strictmode_disk_read";
    public static final String OPEN_STRICTMODE_DISK_WRITE = "open_strictmode_disk_write";
    public static final String OPEN_STRICTMODE_NON_SDK_DETECT = "open_strictmode_non_sdk_detect";
    public static final String OPEN_STRICTMODE_CLEARTEXT_NETWORK = "open_strictmode_CleartextNetwork";
    public static final String OPEN_STRICTMODE_FILE_URI_EXPOSURE = "open_strictmode_FileUriExposure";
    public static final String OPEN_STRICTMODE_ACTIVITY_LEAKS = "open_strictmode_ActivityLeaks";
    public static final String OPEN_STRICTMODE_CONTENT_URI_WITHOUT_PERMISSION = "open_strictmode_ContentUriWithoutPermission";
    public static final String OPEN_STRICTMODE_LEAKED_CLOSABLE_OBJECTS = "open_strictmode_LeakedClosableObjects";
    public static final String OPEN_STRICTMODE_LEAKED_REGISTRATION_OBJECTS = "open_strictmode_LeakedRegistrationObjects";
    public static final String OPEN_STRICTMODE_LEAKED_SQLLITE_OBJECTS = "open_strictmode_LeakedSqlLiteObjects";
    public static final String OPEN_STRICTMODE_RESOURCE_MISMATCHES = "open_strictmode_ResourceMismatches";
    public static final String APF_MAIN_PAGE = "_apf_main_page";
    /**
     * The braces are part of the string value itself.
     */
    public static final String STATE_APF_IS_LOGIN_CALLED = "{apf_is_login_called}";
    public static final String SYSTEM_REASON = "reason";
    public static final String SYSTEM_HOME_KEY = "homekey";
    public static final String SYSTEM_LOCK_APPS = "lock";
    public static final String SYSTEM_RECENT_APPS = "recentapps";
    public static final String MAIN_PAGE = "main_page";
    public static final String SUB_APP = "sub_app";
    /* 登录/退出事件 */
    public static final String KEY_ADAPTER_LONIN_EVENT = "KEY_ADAPTER_LONIN_EVENT";
    public static final String KEY_ADAPTER_LONIN_OUT_EVENT = "KEY_ADAPTER_LONIN_OUT_EVENT";

    public static final String EVENT_SYSTEM_HOME = "event_system_home_on_click";
    /**
     * MAIN_COMID and REAL_MAIN_COMID differ only by the ".demo" segment. DEFAULT_MAIN_PAGE_HOST
     * uses the former, while URI_MAIN, BEGIN_CHECK_UPDATE, MAIN_VIRTUAL_URI and URI_NEW_UPDATE use
     * the latter.
     */
    public static final String MAIN_COMID = "com.nd.smartcan.appfactory.main_component";
    public static final String ID_IM_COM = "com.nd.social.im";
    public static final String APP_FACTORY = "app_factory";
    public static final String TRACE_TAG = "appfactoryDao";
    public static final String TRACE_TAG_PER = "appFactoryPerformance";
    /**
     * TRACE_TAG_EVENT_NAME has the same "eventName" value as RN.EVENT_NAME.
     */
    public static final String TRACE_TAG_EVENT_NAME = "eventName";
    public static final String TRACE_TAG_START_APP = "startApp";
    public static final String TRACE_TAG_ON_INITIAL = "onInit";
    public static final String TRACE_TAG_AFTER_INITIAL = "afterInit";
    public static final String TRACE_TAG_TRIGGER_EVENT_SYNC = "triggerEventSync";
    public static final String TRACE_TAG_START_TAB_VIEW = "startTabView";
    public static final String TRACE_TAG_LOGIN_IN = "loginInEvent";
    public static final String TRACE_TAG_LOGOUT = "logOutEvent";
    public static final String TRACE_TAG_ID = "id";
    public static final String TRACE_TAG_ISSTART = "isStart";
    /**
     * DOT and IDENTIFIER are single-character separators, and PRE_PER ends in two IDENTIFIER
     * characters, "@@".
     */
    public static final String DOT = ".";
    public static final String IDENTIFIER = "@";
    public static final String PRE_PER = "appfactory_per@@";
    public static final String ORDER_BY = "__order_by";
    public static final String PUBLIC = "public";
    public static final String BUNDLE = "bundle";
    public static final String IS_OPEN_BUNDLE = "is_open_bundle";
    public static final String KEY_HTML_PAGE_MANAGER = "http";
    public static final String KEY_HTTPS_PRO = "https";
    public static final String KEY_GUEST_LOGIN_FORCE = "guest_login_force";
    public static final String IS_GUEST = "isGuest";
    public static final String URL_DIAGONALS = "://";
    public static final String REPORT_EX_NAME = "report_exception_name";
    public static final String REPORT_EX_PARAM_KEY = "report_exception_param_key";
    public static final String TRACE_TAG_EXTENDINFO = "extendInfo";
    public static final String TRACE_TAG_EEND_TIME = "timeMillis";
    /**
     * APP_LIFE is a prefix of every APP_LIFE_* value below, e.g. APP_LIFE_END_MAF is
     * "app_life_time" + "end_maf", so startsWith(APP_LIFE) selects all of them. Some values
     * continue after the prefix with an underscore and some do not, so match the full constant,
     * not a hand-built name.
     */
    public static final String APP_LIFE = "app_life_time";
    public static final String APP_LIFE_END_APPFACTORY = "app_life_timeend_appfactory";
    public static final String APP_LIFE_END_BUSINESS_COM_ALL_LONGIN_EVENT = "app_life_timeend_business_com_all_login";
    public static final String APP_LIFE_END_BUSINESS_COM_AFTER_INI = "app_life_timeend_business_com_after_init";
    public static final String APP_LIFE_BUSINESS_CALL_JUST_ONE = "app_life_timebusiness_all_just_one";
    public static final String APP_LIFE_END_CHECK_STORE = "app_life_timeend_check_store";
    public static final String APP_LIFE_END_MAF = "app_life_timeend_maf";
    public static final String APP_LIFE_MAIN_CONTAINER_ACTIVITY = "app_life_time_main_container_activity";
    public static final String APP_LIFE_END_CREATE_FIRST_TAB = "app_life_timeend_create_first_tab";
    public static final String APP_LIFE_SPLASH_END = "app_life_timesplash_end_gopage_next";
    public static final String APP_LIFE_END_PROVIDER = "app_life_timeend_provider";
    public static final String APP_LIFE_SKIN_LOADER = "app_life_timeskin_loader";
    public static final String APP_LIFE_SKIN_LOADER_WAIT = "app_life_time_skin_loader_wait";
    public static final String APP_LIFE_END_ONCREATE = "app_life_timeend_oncreate";
    public static final String APP_LIFE_END_BUSINESS_COM_ON_INI = "app_life_timeend_business_com_on_init";
    public static final String APP_LIFE_END_ATTACHBASECONTEXT = "app_life_timeend_attachBaseContext";
    public static final String APP_LIFE_MAIN_BEGIN = "app_life_timegopage_main_begin";
    public static final String APP_LIFE_UC_BEGIN = "app_life_timegopage_uc_begin";
    public static final String APP_LIFE_UC_END = "app_life_timegopage_uc_end";
    public static final String APP_LIFE_DISTRIBUTE_EVENT = "app_life_time_distribute_event";
    public static final String EVENT_INIT_X5 = "event_init_x5";

    public static final String LOCAL_CONFIG = "local_config";
    /**
     * The log level names are upper case. String.equals is case-sensitive, so "debug" matches
     * LOG_DEBUG only through equalsIgnoreCase.
     */
    public static final String LOG_ALL = "ALL";
    public static final String LOG_TRACE = "TRACE";
    public static final String LOG_DEBUG = "DEBUG";
    public static final String LOG_INFO = "INFO";
    public static final String LOG_WARN = "WARN";
    public static final String LOG_ERROR = "ERROR";
    public static final String LOG_FATAL = "FATAL";
    public static final String LOG_OFF = "OFF";
    public static final String REAL_MAIN_COMID = "com.nd.smartcan.appfactory.demo.main_component";
    public static final String KEY_EVENT_REGISTER_ASYNC = "1";
    public static final String KEY_EVENT_REGISTER_SYNC = "1";
    /**
     * SDP_APP_ID and SDP_PKG_ID are hyphenated ("sdp-app-id"), distinct from the plain APP_ID
     * "appid" and PKG_ID "pkgid" keys, so they cannot stand in for each other.
     */
    public static final String SDP_APP_ID = "sdp-app-id";
    public static final String SDP_PKG_ID = "sdp-pkg-id";
    /**
     * SCOPE_KEY is followed by three distinct scope values; an equality check against them selects
     * at most one.
     */
    public static final String SCOPE_KEY = "scope";
    public static final String SCOPE_VALUE_APP = "app";
    public static final String SCOPE_VALUE_COMPONENT_FUNCTION = "component_function";
    public static final String SCOPE_VALUE_COMPONENT_INTEGRATION = "component_integration";
    /**
     * URI_MAIN is CMP_URL_PREFIX + REAL_MAIN_COMID + "/main". BEGIN_CHECK_UPDATE, MAIN_VIRTUAL_URI
     * and URI_NEW_UPDATE share that component host and differ only in the page path.
     */
    public static final String URI_MAIN = "cmp://com.nd.smartcan.appfactory.demo.main_component/main";
    public static final String BEGIN_CHECK_UPDATE = "cmp://com.nd.smartcan.appfactory.demo.main_component/check_new_version";
    public static final String REQUEST_LOGIN_EVENT_NAME = "uc_start_page_login";
    public static final String H5_COMPONENT_ID = "com.nd.apf.h5.widget";
    /**
     * MAIN_VIRTUAL_URI ends with "/" + MAIN_VIRTUAL_PAGE_NAME, written literally, so the two must
     * be changed together.
     */
    public static final String MAIN_VIRTUAL_URI = "cmp://com.nd.smartcan.appfactory.demo.main_component/main_virtual";
    public static final String MAIN_VIRTUAL_PAGE_NAME = "main_virtual";
    public static final String URI_NEW_UPDATE = "cmp://com.nd.smartcan.appfactory.demo.main_component/newupdate";

    /**
     * Ordinals follow declaration order, from DEV at 0 to PARTY_HOME at 9, with UNKNOWN at 6 in
     * the middle. Inserting or reordering constants changes ordinal() and any stored ordinal. No
     * mapping to the INT_ codes is defined here.
     */
    public enum ENV_TYPE {
        DEV,
        TEST,
        PRESSUER_TEST,
        INTEGRATION,
        FORMAL,
        FORMAL_B,
        UNKNOWN,
        PRE_FORMAL,
        AWS,
        PARTY_HOME,
    }

    /**
     * toString returns the wrapped key instead of the constant name: HTML.toString() is "http",
     * while HTML.name() stays "HTML".
     */
    public enum TYPE_PROTOCOL {
        COMPONENT(KEY_COMPONENT_MANAGER),
        HTML(KEY_HTML_PAGE_MANAGER),
        PLUGIN(KEY_PLUGIN_MANAGER),
        REACT(KEY_REACT_NATIVE_MANAGER);

        /**
         * The "" initializer is always overwritten by the constructor, so mType holds the passed
         * key for every constant.
         */
        private String mType = "";

        TYPE_PROTOCOL(String type) {
            this.mType = type;
        }

        public String toString() {
            return mType;
        }

        /**
         * The comparison is exact and case-sensitive: HTML.isEqual("http") is true, while
         * isEqual("HTTP") and isEqual("https") are false. A null argument yields false, because
         * String.equals(null) returns false.
         */
        public boolean isEqual(String uri) {
            boolean isEqual = mType.equals(uri);
            if (isEqual) {
                return true;
            } else {
                return false;
            }
        }
    }

    public enum TYPE_BADGET {
        HAVE_MSG,
        NOT_MSG,
    }

    /** 表达式关键字 */
    public static class EXTERNAL_WEBSITE {
        /**
         * NOT_EXISTS, BLACK_LIST and NORMAL are distinct values, so an equality check selects
         * exactly one. RESULT_TYPE has the same value, "result", as the outer RESULT.
         */
        public static final String NOT_EXISTS = "not_exists";
        public static final String BLACK_LIST = "blacklist";
        public static final String NORMAL = "normal";
        public static final String RESULT_TYPE = "result";

    }


    /** API协议 */
    public static class DAO {
        /**
         * KEY_DATA here equals both the outer DATA and RN.KEY_DATA ("data"). KEY_ID likewise
         * shares "id" with the outer TRACE_TAG_ID.
         */
        public static final String KEY_URI = "uri";
        public static final String KEY_PARAM = "param";
        public static final String KEY_GET = "get";
        public static final String KEY_POST = "post";
        public static final String KEY_HEADERS = "headers";
        public static final String KEY_DATA = "data";
        public static final String KEY_OPTIONS = "options";
        public static final String KEY_ID = "id";
        public static final String KEY_METHOD = "method";

    }

    /** 组件API */
    public static class PLUGIN {
        /**
         * These are lowercase verb strings alongside DAO's KEY_GET and KEY_POST; GET and POST are
         * defined only in DAO, not repeated here.
         */
        public static final String KEY_MATCH = "match";
        public static final String KEY_DELETE = "delete";
        public static final String KEY_PUT = "put";
        public static final String KEY_PATCH = "patch";
        public static final String KEY_PAGE = "page";
    }

    public static class RN {
        /** key */
        public static final String KEY_HOST = "host";
        /** key */
        public static final String KEY_FIELD = "key_field";

        /**
         * The value begins with two underscores, like the outer ORDER_BY and
         * EVENT_ASYNC_WAIT_DONE.
         */
        public static final String KEY_PAGE_FILED_COUNT = "__count";
        /** 排序的key */
        public static final String SORT_FIELD = "sort_field";
        public static final String KEY_ACTION = "action";
        /** response */
        public static final String KEY_RESPONSE_FIELD = "response_field";
        /** api */
        public static final String KEY_API = "api";
        /** api id */
        public static final String KEY_API_ID = "apiId";
        /** alias */
        public static final String KEY_ALIAS = "alias";
        public static final String KEY_GLOBAL = "global";
        /** data */
        public static final String KEY_DATA = "data";
        public static final String KEY_MODE = "mode";
        /**
         * MODE_STATIC and MODE_API are the distinct ints 0 and 1 kept next to KEY_MODE. TYPE_JSON
         * and TYPE_API sit next to KEY_TYPE, and TYPE_API has the same value, "api", as KEY_API.
         */
        public static final int MODE_STATIC = 0;
        public static final int MODE_API = 1;
        /** handler */
        public static final String KEY_HANDLER = "handler";
        /** type key */
        public static final String KEY_TYPE = "type";
        public static final String TYPE_JSON = "json";
        public static final String TYPE_API = "api";

        /**
         * LANGUAGE_SENSITIVE and API_ID_LANGUAGE hold the same "languageSensitive" value.
         */
        public static final String LANGUAGE_SENSITIVE = "languageSensitive";
        public static final String VIEW_MODEL = "viewModel";
        public static final String WIDGET_ID = "widgetId";
        /** last page */
        public static final String LAST_PAGE = "isLastPage";
        public static final String TOTAL_SIZE = "total_size";
        public static final String EVENT_NAME = "eventName";
        public static final String GROUP_NAME = "groupName";
        public static final String INDEX = "index";
        public static final String EXPIRE = "expire";
        public static final String CACHE = "isCache";
        public static final String PAGE = "page";
        public static final String PAGE_SIZE = "pagesize";
        /**
         * DEFAULT_PAGE is 0 and DEFAULT_PAGE_SIZE is 50, kept next to the PAGE ("page") and
         * PAGE_SIZE ("pagesize") keys. The size key is one lowercase word with no separator.
         */
        public static final int DEFAULT_PAGE = 0;
        public static final int DEFAULT_PAGE_SIZE = 50;
        public static final String PROPERTY_NAME = "propertyName";
        public static final String BIND = "bind";
        public static final String OPTIONS = "options";
        public static final String API_ID_NS = "ns";
        public static final String API_ID_NAME = "name";
        public static final String API_ID_LANGUAGE = "languageSensitive";
        public static final String API_URI = "uri";
        /** 表示不需要认证 */
        public static final String NOT_AUTH = "_maf_no_authorization";
        /**
         * Both _maf_ keys share their leading "_maf_" with NOT_AUTH above.
         */
        public static final String _MAF_HEADER = "_maf_header";
        public static final String _MAF_MERGE_PREVIOUS_DATA = "_maf_merge_previous_data";
        /**
         * The default for the _MAF_MERGE_PREVIOUS_DATA key is false.
         */
        public static final boolean DEFAULT_MAF_MERGE_PREVIOUS_DATA = false;
        /** last page */
        public static final String LASTPAGE_CONDITION = "lastPageCondition";
        /**
         * The default for the LASTPAGE_CONDITION key is 1.
         */
        public static final int DEFAULT_LASTPAGE_CONDITION = 1;
        public static final String HTTP_METHOD = "http_method";
        /**
         * This is the standard charset name accepted by Charset.forName and
         * String.getBytes(String). StandardCharsets.UTF_8 gives the same charset without the
         * checked UnsupportedEncodingException.
         */
        public static final String UTF_8 = "UTF-8";

    }
}
