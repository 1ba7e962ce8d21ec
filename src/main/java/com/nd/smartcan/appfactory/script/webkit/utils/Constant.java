/*
 * Holds string constants for the web container: component IDs and the names of properties read
 * from a component's configuration. WebViewActivityUtils looks up the component named by
 * KEY_MAIN_COMPONENT and reads KEY_USE_FRAGMENT_WEBVIEW and KEY_IS_MULTI_WEB_INSTANCE from it as
 * boolean properties that default to false.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

/**
 * 常量
 *
 */
public final class Constant {

	public static final String LIGHT_COMPONENT_ID = "com.nd.smartcan.appfactory.maincomponent.ext-lightapp-hotupdate";//混合应用主件中ComponentID

    public static final String KEY_MAIN_COMPONENT = "com.nd.smartcan.appfactory.demo.main_component";//主件ID
    public static final String KEY_USE_FRAGMENT_WEBVIEW = "is_use_fragment_webview";//是否启用webview多实例功能
    public static final String KEY_IS_MULTI_WEB_INSTANCE = "is_multi_web_instance";//是否启用多WebView同栈多实例功能，通过栈清理策略(FLAG_ACTIVITY_CLEAR_TOP)实现


    public static final String KEY_WEBVIEW_FLOAT_NUM = "float_max_num";//多web同时播放的最大数量
    public static final String KEY_ALLOW_MULTI_WEB = "allow_multi_web";//是否多web同时播放

    /**
     * DOWNLOAD_MANAGER and FIND_IN_PAGE use the same 'maf.' prefix as the menu IDs defined in
     * WebViewConst.
     */
    public static final String DOWNLOAD_MANAGER = "maf.DownloadManager";
    public static final String FIND_IN_PAGE = "maf.FindInPage";


    public static final String  KEY_IS_ADD_FLOAT_MENU = "is_add_float_menu"; //是否使用更多菜单中的小窗口功能

    //浮动组件ID
    public static final String KEY_FLOAT_COMPONENT = "com.nd.sdp.component.floating-window";

    public static final String KEY_IS_USE_POPUP_WEB_MENU_STYLE = "is_use_popup_web_menu_style"; // 两个版本更多菜单的样式选择：悬浮按钮或菜单选项列表

    public static final String KEY_IS_GLOBAL_WEBVIEW_USE_X5 = "is_global_webview_use_x5";    //是否全局强制使用X5内核。
}
