/*
 * Builds and opens in-app web page addresses, and registers the web view's extra menu items with
 * the AppFactory framework. init needs a Context so that registMenu can resolve the localized menu
 * names and fire one registration event per menu. The menu form of openUrl first makes sure the
 * address has a scheme. combineParams then appends the caller's data, the chosen menu ids and the
 * download event name as query parameters, and AppFactory opens the page. The plain form of
 * openUrl skips both steps and hands the address and data to CommonUtils.
 */
package com.nd.module_im.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * WebView 协议管理类
 */
public class WebViewManager {
    /** url 参数名 */
    public static final String KEY_URL = "url";

    /** 标题参数名 */
    public static final String KEY_TITLE = "title";

    /** 描述参数名 */
    public static final String KEY_DESCRIPTION = "description";

    /** 图片参数名 */
    public static final String KEY_IMAGE = "image";

    /** 菜单 RELOAD id*/
    public static final String MENU_ID_RELOAD = "chat_web_view_menu_reload";

    /** 菜单 分享 id*/
    public static final String MENU_ID_SHARE = "chat_web_view_menu_share";

    /** 菜单 复制 id*/
    public static final String MENU_ID_COPY = "chat_web_view_menu_copy";

    /** 菜单 打开浏览器 id*/
    public static final String MENU_ID_OPEN_WITH = "chat_web_view_menu_open_with";

    /** 菜单参数名 */
    public static final String PARAM_MENU_IDS = "_maf_menu_ids";

    /** 事件名称 分享 */
    public static final String EVENT_NAME_SHARE = "IM_WEB_VIEW_MENU_EVENT_NAME_SHARE";

    /** 事件名称 复制 */
    public static final String EVENT_NAME_COPY = "IM_WEB_VIEW_MENU_EVENT_NAME_COPY";

    /** 事件名称 打开浏览器 */
    public static final String EVENT_NAME_OPEN_WITH = "IM_WEB_VIEW_MENU_EVENT_NAME_OPEN_WITH";

    /** 自定义参数 当前显示url */
    public static final String KEY_CURRENT_URL = "key_current_url";

    /** 自定义参数 当前显示标题 */
    public static final String KEY_CURRENT_TITLE = "key_current_title";

    public static final String KEY_IMG_URL = "key_image_url";

    /**
     * 前缀 http://
     */
    public static final String PREFIX_HTTP = "http://";

    /**
     * 前缀 https://
     */
    public static final String PREFIX_HTTPS = "https://";

    /** 拼接参数时使用的占位地址，拼接后替换为真实地址 */
    static String MOCK_URL_0 = "https://stupidmockurl.com";
    static String MOCK_URL_1 = "https://stupidmockurl.com?argx=argx";

    /**
     * Sent with every combined url under the _maf_down_start_event_name key.
     */
    public static final String IM_WEB_URL_DOWNLOAD_EVENT_NAME = "im_web_url_download_event_name";

    public static void init(Context context){
        registMenu(context);
    }

    /**
     * 打开地址 - 不带菜单
     * @param context 上下文
     * @param url URL
     * @param data 自定义参数
     */
    public static void openUrl(Context context, String url, Map<String, String> data){
        if(context == null || TextUtils.isEmpty(url)){
            return;
        }

        // Passes the url and data on unchanged, with no scheme prefix and no menu or download
        // parameters.
        CommonUtils.handleUrlEventAndCMP(context, url, data);
    }

    /**
     * 打开地址 - 带菜单
     * @param context 上下文
     * @param url URL
     * @param data 自定义参数
     * @param menuIds 菜单参数
     */
    public static void openUrl(Context context, String url, Map<String, String> data, String... menuIds){
        if(context == null || TextUtils.isEmpty(url)){
            return;
        }

        if (!url.startsWith(PREFIX_HTTP) && !url.startsWith(PREFIX_HTTPS)){
            url = PREFIX_HTTP + url;
        }

        AppFactory.instance().goPage(context, combineParams(url, data, menuIds));
    }

    /**
     * Returns "" for an empty url. A non-null data map from the caller is changed in place: the
     * menu id list and the download event name are written into it, replacing any values already
     * under those keys. Parameters follow the map's iteration order.
     */
    public static String combineParams(String url, Map<String, String> data, String... menuIds){
        if(TextUtils.isEmpty(url)){
            return "";
        }

        if (data == null){
            data = new HashMap<>();
        }

        data.put(PARAM_MENU_IDS, generateMenuParams(menuIds));
        data.put("_maf_down_start_event_name", IM_WEB_URL_DOWNLOAD_EVENT_NAME);
        String mockurl = url.contains("?") ? MOCK_URL_1 : MOCK_URL_0;
        Uri.Builder builder = Uri.parse(mockurl).buildUpon();
        Iterator<Map.Entry<String, String>> it = data.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // Only the placeholder prefix is swapped for the real url; the encoded parameters after it
        // are kept.
        String murl = builder.toString().replace(mockurl, url);
        try {
            // Decodes the whole result, so values return to plain text; for example, "%2C" between
            // menu ids becomes ",". If decoding throws, the still-encoded url is returned.
            murl = URLDecoder.decode(murl, "UTF-8");
        } catch (Throwable ex){
        }
        return murl;
    }

    /**
     * 生成菜单参数-[参数1,参数2,...]
     */
    private static String generateMenuParams(String... menuIds){
        // Joins the ids with commas and drops the trailing one. For example, (share, copy) gives
        // "chat_web_view_menu_share,chat_web_view_menu_copy", no ids give "", and a null id adds
        // the text "null".
        StringBuilder builder = new StringBuilder();

        for (String menuId : menuIds){
            builder.insert(builder.length(), menuId+",");
        }

        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }

        return builder.toString();
    }

    /**
     * 注册菜单
     */
    private static void registMenu(Context context){
        //重新加载
        MapScriptable menu0 = new MapScriptable();
        // Each menu carries its id, its resolved name and resource id, and the event fired on
        // click. Reload uses a framework event name rather than one defined here.
        menu0.put("key_menu_id", MENU_ID_RELOAD);
        menu0.put("key_menu_name", context.getString(R.string.im_chat_webview_activity_menu_reload));
        menu0.put("key_menu_name_id", R.string.im_chat_webview_activity_menu_reload);
        menu0.put("key_menu_click_event_name", "appfactory_webcom_reload_event_name");

        //分享
        MapScriptable menu1 = new MapScriptable();
        menu1.put("key_menu_id", MENU_ID_SHARE);
        menu1.put("key_menu_name", context.getString(R.string.im_chat_webvie_activity_menu_share));
        menu1.put("key_menu_name_id", R.string.im_chat_webvie_activity_menu_share);
        menu1.put("key_menu_click_event_name", EVENT_NAME_SHARE);
        menu1.put("key_menu_activity_callback_event_name",
                "webShareCallBackEvent");
        // Only the share menu also names a callback event and asks for FULL parameters.
        menu1.put("key_menu_parameter_type", WebViewConst.MenuType.FULL);

        //复制
        MapScriptable menu2 = new MapScriptable();
        menu2.put("key_menu_id", MENU_ID_COPY);
        menu2.put("key_menu_name", context.getString(R.string.im_chat_webvie_activity_menu_copy_url));
        menu2.put("key_menu_name_id", R.string.im_chat_webvie_activity_menu_copy_url);
        menu2.put("key_menu_click_event_name", EVENT_NAME_COPY);

        //第三方打开
        MapScriptable menu3 = new MapScriptable();
        menu3.put("key_menu_id", MENU_ID_OPEN_WITH);
        menu3.put("key_menu_name", context.getString(R.string.im_chat_webvie_activity_menu_open_with_browser));
        menu3.put("key_menu_name_id", R.string.im_chat_webvie_activity_menu_open_with_browser);
        menu3.put("key_menu_click_event_name", EVENT_NAME_OPEN_WITH);

        // One registration event is fired per menu, in the order reload, share, copy, open-with.
        AppFactory.instance().triggerEvent(context, "event_register_appfactory_menu", menu0);
        AppFactory.instance().triggerEvent(context, "event_register_appfactory_menu", menu1);
        AppFactory.instance().triggerEvent(context, "event_register_appfactory_menu", menu2);
        AppFactory.instance().triggerEvent(context, "event_register_appfactory_menu", menu3);
    }
}
