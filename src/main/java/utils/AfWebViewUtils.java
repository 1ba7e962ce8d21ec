package utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.commonResource.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import utils.urlParam.UrlMacroparameterUtils;

public class AfWebViewUtils {

    public final static String SOCIAL_DEFAULT_REFRESH_MENU_ID = "SOCIAL_DEFAULT_REFRESH_MENU_ID";

    /**
     * 启动AfWebView
     *
     * @param context
     * @param url
     * @param webviewTitle 空字符串，不显示
     * @param menuIds      空列表，显示默认的，即刷新button
     * @param isUrlParams  true,加载替换url参数
     * @param jsonParams   url参数类
     */
    public static void startAfWebView(Context context, String url, String webviewTitle
            , String[] menuIds, boolean isUrlParams, UrlMacroparameterUtils.UrlParamValue jsonParams) {
        // Uses the full overload with the title bar shown, no action buttons and no left button
        // label.
        startAfWebView(context, url, webviewTitle, menuIds, false, null, null, isUrlParams, jsonParams);
    }

    /**
     * 启动AfWebView
     *
     * @param context
     * @param url
     * @param webviewTitle 空字符串，不显示
     * @param menuIds      空列表，显示默认的，即刷新button
     * @param hideTitleBar true,隐藏menu按钮
     * @param btnIds       空列表，不显示操作按钮, 操作按钮只有填写了左显示名称，才可以创建
     * @param leftButton   操作按钮的左显示名称
     * @param isUrlParams  true,加载替换url参数
     * @param jsonParams   url参数类
     */
    public static void startAfWebView(Context context, String url, String webviewTitle, String[] menuIds
            , boolean hideTitleBar, String[] btnIds, String leftButton, boolean isUrlParams, UrlMacroparameterUtils.UrlParamValue jsonParams) {
        // A null context or an empty url makes this do nothing, and no page is opened.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        AppFactory.instance().goPage(context, buildAfWebViewUrl(url, webviewTitle, menuIds, hideTitleBar, btnIds, leftButton, isUrlParams, jsonParams));
    }

    /**
     * 构建AfWebView的url
     *
     * @param url
     * @param webviewTitle 空字符串，不显示
     * @param menuIds      空列表，显示默认的，即刷新button
     * @param hideTitleBar true,隐藏menu按钮
     * @param btnIds       空列表，不显示操作按钮, 操作按钮只有填写了左显示名称，才可以创建
     * @param leftButton   操作按钮的左显示名称
     * @return
     */
    public static String buildAfWebViewUrl(String url, String webviewTitle, String[] menuIds, boolean hideTitleBar, String[] btnIds, String leftButton) {
        return buildAfWebViewUrl(url, webviewTitle, menuIds, hideTitleBar, btnIds, leftButton, false, null);
    }

    /**
     * 构建AfWebView的url
     *
     * @param url
     * @param webviewTitle 空字符串，不显示
     * @param menuIds      空列表，显示默认的，即刷新button
     * @param hideTitleBar true,隐藏menu按钮
     * @param btnIds       空列表，不显示操作按钮, 操作按钮只有填写了左显示名称，才可以创建
     * @param leftButton   操作按钮的左显示名称
     * @param isUrlParams  true,加载替换url参数
     * @param jsonParams   url参数类
     * @return
     */
    public static String buildAfWebViewUrl(String url, String webviewTitle, String[] menuIds, boolean hideTitleBar
            , String[] btnIds, String leftButton, boolean isUrlParams, UrlMacroparameterUtils.UrlParamValue jsonParams) {
        // Each value is appended exactly as given, with no encoding, so callers pass values that
        // are already fit for a query string.
        StringBuilder sb = new StringBuilder(url);
        // Any '?' in url counts as an existing query, so every parameter after it is joined with
        // '&'. For example, "page?a=1" with title "T" gives "page?a=1&_maf_webview_title=T".
        boolean hasUrlQuery = (url.indexOf("?") != -1);
        if (!TextUtils.isEmpty(webviewTitle)) {
            // The first parameter added opens with '?' and every later one uses '&'. hasUrlQuery
            // keeps track of which comes next.
            if (hasUrlQuery) {
                sb.append("&");
            } else {
                sb.append("?");
                hasUrlQuery = true;
            }
            sb.append("_maf_webview_title=");
            sb.append(webviewTitle);
        }

        //处理menu类型按钮
        if (hideTitleBar) {
            if (hasUrlQuery) {
                sb.append("&");
            } else {
                sb.append("?");
                hasUrlQuery = true;

            }
            sb.append("_maf_menu_ids=none");
        } else if (null != menuIds && menuIds.length > 0) {
            if (hasUrlQuery) {
                sb.append("&");
            } else {
                sb.append("?");
                hasUrlQuery = true;

            }
            // For example, {"a","b"} gives "_maf_menu_ids=a,b". A null or empty array adds nothing
            // and leaves the default menu.
            sb.append("_maf_menu_ids=");
            sb.append(menuIds[0]);
            for (int i = 1, size = menuIds.length; i < size; i++) {
                sb.append(",");
                sb.append(menuIds[i]);
            }
        }

        //处理操作类型的按钮
        if (null != btnIds && btnIds.length > 0) {
            if (hasUrlQuery) {
                sb.append("&");
            } else {
                sb.append("?");
                hasUrlQuery = true;
            }
            sb.append("_maf_btn_ids=");
            sb.append(btnIds[0]);
            for (int i = 1, size = btnIds.length; i < size; i++) {
                sb.append(",");
                sb.append(btnIds[i]);
            }
        }

        //设置左边按钮
        if (!TextUtils.isEmpty(leftButton)) {
            if (hasUrlQuery) {
                sb.append("&");
            } else {
                // This is the last parameter, so hasUrlQuery no longer needs updating.
                sb.append("?");
            }
            sb.append("_maf_left_button=");
            sb.append(leftButton);
        }

        // Macro replacement runs on the whole built URL, including the appended values, and only
        // when isUrlParams is true.
        return isUrlParams ? UrlMacroparameterUtils.replaceUrlParam(sb.toString(), jsonParams) : sb.toString();
    }

    /**
     * 直接调用AfWebView进行网页访问
     *
     * @param context
     * @param url
     */
    public static void startAfWebView(Context context, String url) {
        // An empty title adds no title parameter, and isUrlParams false skips macro replacement.
        startAfWebView(context, url, "", null,false, null);
    }

    /**
     * 启动AfWebView
     *
     * @param context
     * @param url
     * @param webviewTitle 空字符串，不显示
     */
    public static void startAfWebView(Context context, String url, String webviewTitle) {
        startAfWebView(context, url, webviewTitle, null,false, null);
    }

    /**
     * 启动AfWebView
     *
     * @param context
     * @param url
     * @param menuIds 空列表，不显示按钮
     */
    public static void startAfWebView(Context context, String url, String[] menuIds) {
        // Empty title, so only the menu ids reach the URL.
        startAfWebView(context, url, "", menuIds);
    }

    /**
     * 启动AfWebView
     *
     * @param context
     * @param url
     * @param webviewTitle 空字符串，不显示
     * @param menuIds      空列表，不显示按钮
     */
    public static void startAfWebView(Context context, String url, String webviewTitle, String[] menuIds) {
        startAfWebView(context, url, webviewTitle, menuIds,false, null);
    }

    /**
     * 启动AfWebView
     *
     * @param context
     * @param url
     * @param webviewTitle 空字符串，不显示
     * @param menuIds      空列表，不显示按钮
     * @param btnIds       空列表，不显示操作按钮, 操作按钮只有填写了左显示名称，才可以创建
     */
    public static void startAfWebView(Context context, String url, String webviewTitle, String[] menuIds, String[] btnIds) {
        // The title bar is shown, no left button label is given and there is no macro replacement.
        startAfWebView(context, url, webviewTitle, menuIds,false, btnIds, null, false, null);
    }

    /**
     * 启动AfWebView
     *
     * @param context
     * @param url
     * @param webviewTitle  空字符串，不显示
     * @param isHideMenuBtn true,隐藏menu按钮,
     * @param btnIds        空列表，不显示操作按钮, 操作按钮只有填写了左显示名称，才可以创建
     * @param leftButton    操作按钮的左显示名称
     */
    public static void startAfWebView(Context context, String url, String webviewTitle, boolean isHideMenuBtn, String[] btnIds, String leftButton) {
        // menuIds is null, so only isHideMenuBtn decides the menu parameter.
        startAfWebView(context, url, webviewTitle, null, isHideMenuBtn, btnIds, leftButton, false, null);
    }

    /**
     * 注册刷新按钮
     * <p>
     * 实际点出来，触发的是“appfactory_webcom_reload_event_name”事件
     *
     * @param context
     */
    public static void registRefreshMenu(Context context) {
        if (context == null) {
            return;
        }

        MapScriptable mapScriptable = new MapScriptable();
        // The id is always SOCIAL_DEFAULT_REFRESH_MENU_ID, so ids passed to registCustomMenu have
        // to differ from it.
        mapScriptable.put("key_menu_id", SOCIAL_DEFAULT_REFRESH_MENU_ID);
        mapScriptable.put("key_menu_name", context.getString(R.string.common_refresh));
        mapScriptable.put("key_menu_click_event_name", "appfactory_webcom_reload_event_name");
        AppFactory.instance().triggerEvent(context, "event_register_appfactory_menu", mapScriptable);
    }


    /**
     * 自定义注册按钮，需要确保你的ID不与其他ID冲突
     * <p>
     * 实际点出来，触发的是menuClickEventName事件，请确保改为appfactory内有的事件名称，才能触发
     *
     * @param context
     * @param menuId             特有ID
     * @param menuName           名称
     * @param menuClickEventName 点击事件名称
     * @param resId              图标
     */
    public static void registCustomMenu(Context context, String menuId, String menuName, String menuClickEventName, int resId) {
        if (context == null) {
            return;
        }
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("key_menu_id", menuId);
        mapScriptable.put("key_menu_name", menuName);
        mapScriptable.put("key_menu_click_event_name", menuClickEventName);
        // getDrawable throws Resources.NotFoundException when resId does not exist.
        mapScriptable.put("key_menu_icon", context.getResources().getDrawable(resId));
        AppFactory.instance().triggerEvent(context, "event_register_appfactory_menu", mapScriptable);
    }

    public static void injectToJS(Context context, String jsName, Object clsObject) {
        // Passes clsObject to the web page's JS bridge under jsName through an AppFactory event.
        MapScriptable mapScriptable = new MapScriptable<>();
        mapScriptable.put("key_js_object", clsObject);
        mapScriptable.put("key_js_name", jsName);
        AppFactory.instance().triggerEvent(context, "event_register_appfactory_jsbridge", mapScriptable);
    }

}
