/*
 * Groups string keys and values used by the web container: intent extra names, page parameters
 * with the '_maf_' prefix, menu and event IDs, the keys describing a menu item, and a few runtime
 * switches. WebViewActivityUtils reads ACTIVITY_TASK_FLAG from the launching intent. Most entries
 * are compile-time constants, which Java inlines into the classes that use them, so changing a
 * value means rebuilding those classes. The three kernel booleans are plain mutable statics
 * instead.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import java.io.File;

/**
 * WebViewActivity相关的一些常量
 */

public final class WebViewConst {
    /**
     * Private constructor: the class holds only static members and is never instantiated.
     */
    private WebViewConst(){

    }

    /**
     * Extra read by WebViewActivityUtils.getFlagByParam. Its value is either a decimal int or flag
     * names joined by '|', such as 'FLAG_ACTIVITY_CLEAR_TOP|FLAG_ACTIVITY_SINGLE_TOP'.
     */
    public static final String ACTIVITY_TASK_FLAG = "_android_task_flag";

    public static final String REQUEST_CODE = "requestCode";
    public static final String RESULT_CODE = "resultCode";
    public static final String WANT_LOAD_URL = "wantLoadURL";//原始的url地址


    public static final String MENU_MORE = "_maf_menu";
    public static final String MENU_ID_SYSTEM_SHARE = "maf.more";
    public static final String MENU_ALL = "all";
    public static final String CONTAINER_TYPE = "type";
    public static final String CONTAINER_H5 = "h5";
    public static final String CONTAINER_REACT = "react";
    public static final String GRADIENT_DIVIDING_INDEX = "_maf_navigationbar_opaque_dividing_index";
    public static final String MAF_ANDROID_ORIENTATION = "_maf_android_orientation";
    public static final String MAF_NAVIGATIONBAR_BACKGROUNDCOLOR = "_maf_navigationbar_backgroundcolor";
    public static final String MAF_NAVIGATIONBAR_TEXTCOLOR = "_maf_navigationbar_textcolor";
    public static final String MAF_STATUSBAR_TEXTCOLOR = "_maf_statusbar_textcolor";
    public static final String MAF_SHOW_NAVIGATIONBAR_DIVIDER = "_maf_show_navigationbar_divider";
    public static final String MAF_SHOW_NAVIGATIONBAR = "_maf_show_navigationbar";
    public static final String IS_MAF_WEBVIEW_TITLE_GLOBAL = "_is_maf_webview_title_global";
    public static final String WEBVIEW_TITLE = "webview_title";
    public static final String DATA_PATH = "data_path";//原始的path.
    public static final String COMPONENT_ID = "component_id";
    public static final String IS_SCROLL_GRADIENT = "_maf_navigationbar_is_scroll_gradient";//是否滚动渐变



    public static final String COOKIE_POLICY = "_maf_cookie_policy";//cookie策略
    /**
     * COOKIE_POLICY_ALL and COOKIE_POLICY_NEVER are the two values defined here for the
     * COOKIE_POLICY parameter.
     */
    public static final String COOKIE_POLICY_ALL = "all";
    public static final String COOKIE_POLICY_NEVER= "never";
    public static final String ENABLE_NESTED_SCROLL = "_maf_enable_nested_scroll";//是否启动嵌套滑动
    public static final String MAF_BG_TRANSPARENT= "_maf_bg_transparent";//背景是否透明


    /**
     * The key_down_start_* names hold the fields of a download start: URL, user agent, content
     * disposition, MIME type and content length.
     */
    public static final String key_down_start_url = "key_down_start_url";
    public static final String key_down_start_user_agent = "key_down_start_user_agent";
    public static final String key_down_start_content_disposition = "key_down_start_content_disposition";
    public static final String key_down_start_mimetype = "key_down_start_mimetype";
    public static final String key_down_start_content_length = "key_down_start_content_length";
    public static final String maf_down_start_event_name = "_maf_down_start_event_name";
    public static final String REMOVE_USERANGENT_WV = "_maf_android_remove_useragent_wv";
    public static final String ENABLE_SCROLL_LAST_POSITION = "_maf_enable_scroll_last_position";

    public static final String EVENT_REGISTER_APPFACTORY_MENU = "event_register_appfactory_menu";
    public static final String EVENT_REGISTER_APPFACTORY_JSBRIDGE = "event_register_appfactory_jsbridge";



    //以下为内核补丁常量
    public static boolean isTestUseX5 = true; //测试
    /**
     * This flag, isUseX5 below and isTestUseX5 above are not final. They are writable state shared
     * across the whole process and are not inlined like the constants around them.
     */
    public static boolean isTestX5Core = false; //测试
    public static boolean isUseX5 = true; //正常
    public static final String IS_USE_X5 = "_maf_is_use_x5";
    public static final String GEOTRUST_CERTIFICATE = "GeoTrust";
    public static final String SYMANTEC_CERTIFICATE = "Symantec";
    public static final String THAWTE_CERTIFICATE = "Thawte";
    public static final String[] X5_INIT_PREVENT_LIST = {"MIX 2", "MI 5" , "R9s"};
    /**
     * Version numbers are kept as strings such as '53' and '54', not as ints.
     */
    public static final String CHROMIUM_VERSION_53 = "53";
    public static final String CHROMIUM_VERSION_54 = "54";

    public static final String KEY_NOT_REPEAT_ACTIVITY = "not_repeat_activity";
    public static final String KEY_CURRENT_TITAL = "key_current_title";
    public static final String KEY_CURRENT_FAVICON = "key_current_favicon";
    public static final String KEY_EXTEND_URL = "key_current_url";


    /**
     * The keys from here through KEY_MENU_ICON_RES_NAME name the fields of a single menu item
     * entry.
     */
    public static final String KEY_MENU_ID = "key_menu_id";//菜单唯一ID标识
    public static final String KEY_MENU_ICON = "key_menu_icon";//菜单图标,这里可以地址，也可以为图片的base64字符串(不含图片头)
    public static final String KEY_MENU_NAME = "key_menu_name";//菜单名称
    public static final String KEY_MENU_NAME_ID = "key_menu_name_id";//菜单名称国际化id
    public static final String KEY_ONCLICK_EVENT_NAME = "key_menu_click_event_name";//菜单点击事件，使用appfactory内置事件
    public static final String KEY_MENU_CATEGORY= "key_menu_category";//菜单分类,执行分享动作还是自定义就动作(目前有：分享-share,操作-action) 参见MenuCategory的定义
    public static final String KEY_MENU_TYPE= "key_menu_parameter_type"; //菜单的sdp协议化模式，目前有两种：截取模块简单模式(basic);全协议模式(full)参见MenuType的定义
    public static final String KEY_CALLBACK_EVENT_NAME = "key_menu_activity_callback_event_name";//执行菜单分享后的回调方法
    public static final String KEY_EXTEND_MSG = "key_menu_extend_message";//扩展属性，传入的时候，可以是对象（会将所有JSONObject的属性，传入到菜单点击具体的方法中），可以字符串
    public static final String KEY_MENU_ICON_RES_NAME = "key_menu_icon_res_name";



    //定义所有已知的菜单id
    public static final String MENU_IDS = "menu_ids";
    /**
     * Menu IDs share the 'maf.' prefix. Each has an event ID below with the same suffix after
     * 'event_': MENU_REFRESH 'maf.refresh' pairs with EVENT_MENU_REFRESH 'event_refresh'.
     */
    public static final String MENU_REFRESH = "maf.refresh";
    public static final String MENU_COPY = "maf.copyUrl";
    public static final String MENU_SCREEN_SHOT = "maf.screen";
    public static final String MENU_FLOAT_MANAGER = "maf.float";
    public static final String MENU_SET_FONT = "maf.setFont";
    public static final String MENU_OPEN_WITH_BROWSER = "maf.openWithBrowser";

    //定义所有已知的事件ID, appfactory所有的内置事件都以"event_"为前缀
    public static final String EVENT_MENU_REFRESH = "event_refresh";
    public static final String EVENT_MENU_COPY = "event_copyUrl";
    public static final String EVENT_MENU_SCREEN_SHOT = "event_screen";
    public static final String EVENT_MENU_FLOAT_MANAGER = "event_float";
    public static final String EVENT_MENU_SET_FONT = "event_setFont";
    public static final String EVENT_MENU_OPEN_WITH_BROWSER = "event_openWithBrowser";
    public static final String KEY_RELOAD_EVENT_NAME = "appfactory_webcom_reload_event_name";


    //定义标记appfactory内置菜单的标记方法名
    public enum MenuCategory {
        /**
         * Each constant carries a lowercase string from getValue; SHARE gives 'share' while name()
         * gives 'SHARE'. The lowercase form is the one described for KEY_MENU_CATEGORY.
         */
        SHARE("share"),ACTION("action");

        private String value;

        MenuCategory(String str){
            this.value = str;
        }

        public String getValue() {
            return this.value;
        }
    }

    //定义标记appfactory内置菜单的参数模式
    public enum MenuType{
        /**
         * Follows the same pattern as MenuCategory: BASIC gives 'basic' and FULL gives 'full', the
         * values described for KEY_MENU_TYPE.
         */
        BASIC("basic"),FULL("full");

        private String value;

        MenuType(String str){
            this.value = str;
        }

        public String getValue() {
            return this.value;
        }
    }


    public static final String MAF_SHOW_PROGRESS_BAR = "_maf_show_progress_bar";//是否显示webview进度条
    public static final String MAF_IN_OTHER_CONTAINER = "_maf_in_other_container";//是否在其他容器中打开
    public static final String KEY_JS_OBJECT = "key_js_object";
    public static final String KEY_JS_NAME = "key_js_name";

    /**
     * JavaScript text of four Bridge.require calls, one per line. They load the webcontainer and
     * sys modules and their 'sdp.' variants.
     */
    public static final String INJECT_BRIDGE = "Bridge.require('webcontainer');\n" +
            "Bridge.require('sdp.webcontainer');\n" +
            "Bridge.require('sys');\n" +
            "Bridge.require('sdp.sys');";
    public static final String HTTP = "http";
    /**
     * Unlike HTTP, this value includes the colon. A prefix test against HTTP alone would also
     * accept 'https'.
     */
    public static final String FILE = "file:";
    public static final String IS_SHOW_FLOAT_MENU_ICON = "_maf_show_float_menu_icon";
    public static final String PUBLIC = "public";

    public static final String APP_FACTORY = "app_factory";
    /**
     * H5_APP ends with '/', while FILE_STORAGE_RELATIVE_PATH is 'app_factory' plus File.separator
     * plus 'h5_app' with no trailing separator. On Android that gives 'app_factory/h5_app', the
     * segment LIGHT_PATH_TIMESTAMP_REGEX looks for.
     */
    public static final String H5_APP = "h5_app/";
    public static final String FILE_STORAGE_RELATIVE_PATH = APP_FACTORY + File.separator + "h5_app";
    public static final String LEFT_BUTTON = "left_button";
    /**
     * Values for the LEFT_BUTTON setting: 'close', 'back' or 'none'.
     */
    public static final String LEFT_BUTTON_CLOSE = "close";
    public static final String LEFT_BUTTON_BACK = "back";
    public static final String LEFT_BUTTON_NONE = "none";
    public static final String maf_left_button = "_maf_left_button";
    public static final String maf_btn_ids = "_maf_btn_ids";
    public static final String maf_menu_ids = "_maf_menu_ids";
    public static final String maf_webview_title= "_maf_webview_title";

    // http header 数据, json格式
    public static final String KEY_ADDITIONAL_HTTP_HEADERS = "_maf_android_http_headers";
    public static final String CACHE_OPEN = "_maf_android_temp_cache_open";
    public static final String LOCAL_DYNAMIC_FOLDER = "dynamic-style";
    /**
     * Built with File.separator, which gives 'style/nd-dynamic' on Android.
     */
    public static final String INTERCEPT_KEY_DYNAMIC = "style" + File.separator + "nd-dynamic";
    public static final String DATA = "data";

    public static final String KEY_IS_OPEN_WEBVIEW_FLOAT = "is_open_float";

}
