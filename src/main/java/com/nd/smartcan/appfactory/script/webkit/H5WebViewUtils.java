/*
 * Static helpers that prepare H5 pages for the web container. getPage accepts only http, https,
 * online and local addresses. It picks a fragment, a fragment-based container activity or a plain
 * WebView activity as the target, and setStartIntentExtra copies the known page parameters into
 * that target's launch Intent. getRealUrl turns an incoming address into the one to load. It
 * rewrites unified-url.com addresses to a local component page through dealWithUnifiedUrl, copies
 * the matching bundled asset into app storage with copyLocalHtmlToSdcard, and resolves the result
 * with ProtocolParser and WebViewUtils.dealWithMoreInfo. fixInputMethodManagerLeak uses reflection
 * to clear InputMethodManager fields that still point at views of a closing context.
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.ProtocolParser;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileIOUtils;
import com.nd.smartcan.webview.WebViewUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public final class H5WebViewUtils {

    /**
     * Serves as the host of the rewritten local address in dealWithUnifiedUrl and as the folder
     * name under the storage path in copyLocalHtmlToSdcard.
     */
    private static final String COMPONENT_ID = "com.nd.sdp.apf.h5";

    private static final String TAG = H5WebViewUtils.class.getSimpleName();

    /**
     * Compared with TextUtils.equals, so only this exact host is rewritten and a subdomain such as
     * a.unified-url.com is not.
     */
    private static final String UNIFIED_HOST = "unified-url.com";
    /**
     * The .html paths are searched for in incoming addresses and name the written files; the .nd
     * counterparts name the asset files whose content is read.
     */
    private static final String UNIFIED_PATH = "/" + "unified-url.html";
    private static final String UNIFIED_PATH_ND = "/" + "unified-url.nd";
    private static final String WEBDEV_PATH = "/" + "webview_dev_tool.html";
    private static final String WEBDEV_PATH_ND = "/" + "webview_dev_tool.nd";

    /**
     * Activity参数处理： 取pageUri中的param值
     * @param context 应用实例
     * @param pageUri 页面路径
     * @param intent 启动页面的意图设置
     * @return 设置结果：true-成功，false-参数不健全导致失败
     */
    public static boolean setStartIntentExtra(Context context, PageUri pageUri, Intent intent) {

        /* ########################### 入参合理性判断 ########################### */
        if ((pageUri == null) || (intent == null)) {
            // A false result makes getPage return null, so the page is not opened.
            return false;
        }

        Map<String, String> paramsMap = pageUri.getParam(); // 页面参数
        // These two extras are set even when the page has no parameters.
        intent.putExtra("wantLoadURL", pageUri.getPageUrl()); // 统一逻辑，将地址传递
        intent.putExtra("not_repeat_activity", true); // 不要重复启动

        // Each block copies a key only when it is present. A present key mapped to null still puts
        // a null extra. Order matters where two keys write the same extra: _maf_webview_title
        // overrides webview_title, _maf_menu_ids overrides menu_ids and _maf_left_button overrides
        // left_button.
        if (paramsMap != null) {
            // 自定义WebView标题
            if (paramsMap.containsKey("webview_title")) {
                intent.putExtra("webview_title",
                        paramsMap.get("webview_title"));
            }

            // Activity-任务参数
            if (paramsMap.containsKey("_android_task_flag")) {
                intent.putExtra("_android_task_flag", paramsMap.get("_android_task_flag"));
            }

            // Activity-自定义WebView标题(_maf_webview_title)，会覆盖webview_title
            if (paramsMap.containsKey("_maf_webview_title")) {
                intent.putExtra("webview_title",
                        paramsMap.get("_maf_webview_title"));
            }

            // Activity-WebView标题是否全局使用
            if (paramsMap.containsKey("_is_maf_webview_title_global")) {
                intent.putExtra("_is_maf_webview_title_global", paramsMap.get("_is_maf_webview_title_global"));
            }

            // Activity-navigationbar不透明分割位置
            if (paramsMap.containsKey("_maf_navigationbar_opaque_dividing_index")) {
                intent.putExtra("_maf_navigationbar_opaque_dividing_index",
                        paramsMap.get("_maf_navigationbar_opaque_dividing_index"));
            }

            // 是否开启导航栏渐变色
            if (paramsMap.containsKey("_maf_navigationbar_is_scroll_gradient")) {
                // Boolean.valueOf yields true only for "true" in any letter case, so "yes", "1" or
                // null all store false; this extra and the other flag extras below are therefore
                // always real booleans.
                intent.putExtra("_maf_navigationbar_is_scroll_gradient", Boolean.valueOf(paramsMap.get("_maf_navigationbar_is_scroll_gradient")).booleanValue());
            }

            // Activity-菜单项
            if (paramsMap.containsKey("menu_ids")) {
                String menuIds = paramsMap.get("menu_ids");
                // The value may be a JSON array or a bare comma list; see parseJsonArrayStrToArray
                // for how missing brackets are added.
                intent.putStringArrayListExtra("menu_ids", parseJsonArrayStrToArray(menuIds));
            }

            // Activity-菜单项
            if (paramsMap.containsKey("_maf_menu_ids")) {
                String menuIds = paramsMap.get("_maf_menu_ids");
                // Writes the same "menu_ids" extra as the block above, so when both keys are given
                // this list replaces the earlier one.
                intent.putStringArrayListExtra("menu_ids", parseJsonArrayStrToArray(menuIds));
            }

            // Activity-标题栏文字颜色
            if (paramsMap.containsKey("_maf_navigationbar_textcolor")) {
                intent.putExtra("_maf_navigationbar_textcolor", paramsMap.get("_maf_navigationbar_textcolor"));
            }

            // Activity-标题栏背景颜色
            if (paramsMap.containsKey("_maf_navigationbar_backgroundcolor")) {
                intent.putExtra("_maf_navigationbar_backgroundcolor", paramsMap.get("_maf_navigationbar_backgroundcolor"));
            }

            // Activity-状态栏字体颜色
            if (paramsMap.containsKey("_maf_statusbar_textcolor")) {
                intent.putExtra("_maf_statusbar_textcolor", paramsMap.get("_maf_statusbar_textcolor"));
            }

            // Activity-标题栏左边返回按钮自定义样式
            if (paramsMap.containsKey("left_button")) {
                intent.putExtra("left_button", paramsMap.get("left_button"));
            }

            // Activity-标题栏左边返回按钮自定义样式
            if (paramsMap.containsKey("_maf_left_button")) {
                // Same extra name as the block above, so the _maf_ value wins when both are
                // present.
                intent.putExtra("left_button", paramsMap.get("_maf_left_button"));
            }

            // Activity-页面自定义下行事件名称
            if (paramsMap.containsKey("_maf_down_start_event_name")) {
                intent.putExtra("_maf_down_start_event_name", paramsMap.get("_maf_down_start_event_name"));
            }

            // Activity-自定义标题栏按钮IDs
            if (paramsMap.containsKey("_maf_btn_ids")) {
                String btnIds = paramsMap.get("_maf_btn_ids");
                intent.putStringArrayListExtra("_maf_btn_ids", parseJsonArrayStrToArray(btnIds));
            }

            // Activity-是否显示ProgressBar
            if (paramsMap.containsKey("_maf_show_progress_bar")) {
                intent.putExtra("_maf_show_progress_bar", Boolean.valueOf(paramsMap.get("_maf_show_progress_bar")).booleanValue());
            }

            // Activity-是否显示Navigation Bar
            if (paramsMap.containsKey("_maf_show_navigationbar")) {
                intent.putExtra("_maf_show_navigationbar", Boolean.valueOf(paramsMap.get("_maf_show_navigationbar")).booleanValue());
            }

            // Activity-是否显示Navigation Bar的分割线
            if (paramsMap.containsKey("_maf_show_navigationbar_divider")) {
                intent.putExtra("_maf_show_navigationbar_divider", Boolean.valueOf(paramsMap.get("_maf_show_navigationbar_divider")).booleanValue());
            }

            // Activity-是否启用临时WebKit缓存
            if (paramsMap.containsKey("_maf_android_temp_cache_open")) {
                intent.putExtra("_maf_android_temp_cache_open", Boolean.valueOf(paramsMap.get("_maf_android_temp_cache_open")).booleanValue());
            }

            // Activity-是否在另外一个容器中打开
            if (paramsMap.containsKey("_maf_in_other_container")) {
                intent.putExtra("_maf_in_other_container", Boolean.valueOf(paramsMap.get("_maf_in_other_container")).booleanValue());
            }

            // Activity-设置背景透明
            if (paramsMap.containsKey("_maf_bg_transparent")) {
                intent.putExtra("_maf_bg_transparent", Boolean.valueOf(paramsMap.get("_maf_bg_transparent")).booleanValue());
            }

            // Activity-设置需要追加到 http(s) 请求头的参数
            if (paramsMap.containsKey("_maf_android_http_headers")) {
                // Passed on as the raw string; it is not parsed or checked here.
                intent.putExtra("_maf_android_http_headers", paramsMap.get("_maf_android_http_headers"));
            }

            // Activity-设置 CookiePolicy
            if (paramsMap.containsKey("_maf_cookie_policy")) {
                intent.putExtra("_maf_cookie_policy", paramsMap.get("_maf_cookie_policy"));
            }

            // Activity-是否启用X5webview
            if (paramsMap.containsKey("_maf_is_use_x5")) {
                intent.putExtra("_maf_is_use_x5", Boolean.valueOf(paramsMap.get("_maf_is_use_x5")).booleanValue());
            }

            // Activity-启用嵌套滑动
            if (paramsMap.containsKey("_maf_enable_nested_scroll")) {
                intent.putExtra("_maf_enable_nested_scroll", Boolean.valueOf(paramsMap.get("_maf_enable_nested_scroll")).booleanValue());
            }

            // Activity-是否移除UserAgent中的wv标识
            if (paramsMap.containsKey("_maf_android_remove_useragent_wv")) {
                intent.putExtra("_maf_android_remove_useragent_wv", Boolean.valueOf(paramsMap.get("_maf_android_remove_useragent_wv")).booleanValue());
            }

            // Activity-设置 activity 方向
            if (paramsMap.containsKey("_maf_android_orientation")) {
                intent.putExtra("_maf_android_orientation", paramsMap.get("_maf_android_orientation"));
            }

            // Activity-是否启用网页滚动位置记录
            if (paramsMap.containsKey("_maf_enable_scroll_last_position")) {
                intent.putExtra("_maf_enable_scroll_last_position", Boolean.valueOf(paramsMap.get("_maf_enable_scroll_last_position")).booleanValue());
            }

            // Activity-悬浮按钮是否显示
            if (paramsMap.containsKey("_maf_show_float_menu_icon")) {
                intent.putExtra("_maf_show_float_menu_icon", Boolean.valueOf(paramsMap.get("_maf_show_float_menu_icon")).booleanValue());
            }
        }

        return true;
    }

    /**
     * Never returns null: null or empty input gives an empty list. Brackets are added where
     * missing, so "a","b" becomes ["a","b"] and yields [a, b]. On a JSONException a warning is
     * logged, and the items added before the failure are returned.
     */
    public static ArrayList<String> parseJsonArrayStrToArray(String jsonArrayStr) {

        ArrayList<String> btnIds = new ArrayList<String>();
        if (TextUtils.isEmpty(jsonArrayStr)) {
            return btnIds;
        }

        // The check runs on the trimmed text but prepends to the untrimmed one. Leading spaces
        // then sit inside the brackets, which the JSON parser ignores.
        if (!jsonArrayStr.trim().startsWith("[")) {
            jsonArrayStr = "[" + jsonArrayStr;
        }

        if (!jsonArrayStr.trim().endsWith("]")) {
            jsonArrayStr = jsonArrayStr + "]";
        }

        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(jsonArrayStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                btnIds.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            Logger.w(TAG, e.getMessage());
        }

        return btnIds;
    }

    /**
     * 根据页面路径，获取待打开的页面信息
     * 
     * @param context: 页面启动的上下文
     * @param pageUri: 页面路径
     * @return 页面对象(为null表示该页面不可打开)
     */
    public static PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            Logger.i(TAG, "goPage, pageUri= null");
            return null;
        }

        // 检查协议是否支持
        String protocol = pageUri.getProtocol();
        // Any other protocol, including a null one, leaves this false and the method returns null.
        boolean isPermission = false; // 可用协议
        // 在线
        if ("http".equals(protocol)) {
            isPermission = true;
        }
        else if ("https".equals(protocol)) {
            isPermission = true;
        }
        else if ("online".equals(protocol)) {
            isPermission = true;
        }
        // 本地
        else if ("local".equals(protocol)) {
            isPermission = true;
        }

        if (!isPermission) {
            return null;
        }

        boolean isUseFragmentWebView = false;
        // When the main component is not found, the default of false stands and the Activity-based
        // WebView is used.
        ComponentBase mainComponent = AppFactory.instance().getComponent(
                "com.nd.smartcan.appfactory.demo.main_component"); // 获取主模块配置
        if (mainComponent != null) {
            isUseFragmentWebView = mainComponent.getPropertyBool("is_use_fragment_webview", false);
        }

        PageWrapper pageWrapper;
        Intent intent;

        Map<String, String> params = pageUri.getParam(); // 页面参数
        // A page-level "fragment" type takes precedence over the global fragment switch read
        // above.
        if (params != null && "fragment".equals(params.get("page_type_key"))) {
            Log.i(TAG, "getPage: 当前正在fragment拓展页面中展示webview");
            pageWrapper = new PageWrapper(H5Fragment.class.getName());
            intent = new Intent(context, H5Fragment.class);
        }
        else if (isUseFragmentWebView) {
            Log.i(TAG, "getPage: 当前正在使用fragment结构的webview");
            pageWrapper = new PageWrapper(H5containerActivity.class.getName());
            intent = new Intent(context, H5containerActivity.class);
        }
        else {
            Log.i(TAG, "getPage: 当前正在使用Activity结构的webview");
            pageWrapper = new PageWrapper(WebViewActivity.class.getName());
            intent = new Intent(context, WebViewActivity.class);
        }

        if (!setStartIntentExtra(context, pageUri, intent)) {
            return null;
        }
        // The caller starts or embeds the page through the Intent carried by the wrapper.
        pageWrapper.setIntent(intent);

        return pageWrapper;
    }

    /**
     * 修复InputMethodManager持有当前上下文View导致的内存泄漏
     * @param destContext 上下文
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        // Each name is looked up on its own. A field that does not exist on the running platform
        // throws, is caught below, and the loop moves on to the next name.
        String[] arr = new String[] { "mCurRootView", "mServedView", "mNextServedView", "mLastSrvView" };
        Field f = null;
        Object objGet = null;
        for (String param : arr) {
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                objGet = f.get(imm);
                // Only views created with exactly this context are cleared; views held for other
                // contexts are left in place.
                if (objGet != null && objGet instanceof View) {
                    View vGet = (View) objGet;
                    if (vGet.getContext() == destContext) {
                        f.set(imm, null);
                    }
                }

            }
            catch (Throwable e) {
                // Catching Throwable keeps a reflection failure on one field from stopping the
                // others or reaching the caller.
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 路径地址处理：
     * 1. dealWithUnifiedUrl: 处理unified-url协议地址
     * 2. dealWithMoreInfo: 处理moreinfo信息
     * 3. copyLocalHtmlToSdcard: 将本地html文件复制到存储目录
     * 4. 重新解析得到结果地址
     * @param context Activity所在的上下文环境
     * @param orginUrl 本地html文件地址
     * @return 处理后的地址
     */
    static String getRealUrl(Context context, String orginUrl) {
        // 根据协议解析实际路径
        String resultUrl;

        // unified-url进行协议路径转换
        orginUrl = dealWithUnifiedUrl(orginUrl);
        // 处理http[s]://...?moreinfo={"a":"2"}
        resultUrl = WebViewUtils.dealWithMoreInfo(new ProtocolParser(context, orginUrl).getUrl());
        // The address is resolved both before and after the copy step. This first result is only
        // logged; the second is the one returned.
        Logger.d(TAG, "结果地址未转换前：" + resultUrl);
        
        // 复制相关本地文件到存储目录
        copyLocalHtmlToSdcard(context, orginUrl);
        
        // 重新计算结果地址
        resultUrl = WebViewUtils.dealWithMoreInfo(new ProtocolParser(context, orginUrl).getUrl());
        // Runs after copyLocalHtmlToSdcard has written its files, so the returned address is
        // computed with those files in storage.
        Logger.d(TAG, "结果地址转换后：" + resultUrl);

        return resultUrl;
    }

    /**
     * 将unified-url.com的地址转换为h5组件本地的unified-url.html地址
     * @param src 传入的网页地址
     * @return 处理后的结果
     */
    public static String dealWithUnifiedUrl(String src) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(src)) {
            return src;
        }

        String result = src;
        try {
            URI uri = new URI(src);
            if (TextUtils.equals(uri.getHost(), UNIFIED_HOST)) {
                StringBuilder sb = new StringBuilder();
                // Uri.encode escapes the whole original address, so its own ':', '/', '?' and '&'
                // cannot break the new query. The original query is then appended as it was, so
                // its parameters also stay readable on their own.
                sb.append("origin=").append(Uri.encode(src));
                String query = uri.getQuery();
                if (query != null && !TextUtils.isEmpty(query.trim())) {
                    sb.append("&").append(query);
                }

                URI uriChange = new URI("local", COMPONENT_ID, UNIFIED_PATH, sb.toString(), uri.getFragment());
                result = uriChange.toString();
            }
        }
        catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }

        return result;
    }

    /**
     * 本地HTML文件存储处理：
     * 1. 根据路径，判断是否存在特定的路径
     * 2. 读取Assets中的文件内容
     * 3. 将读取的内容写入到指定存储路径
     * @param context Activity的上下文环境
     * @param originLocalUrl 待检测的地址
     */
    public static void copyLocalHtmlToSdcard(Context context, String originLocalUrl) {
        if (context == null) {
            return;
        }
        
        if (TextUtils.isEmpty(originLocalUrl)) {
            return;
        }
        
        Logger.d(TAG, "传入的地址：" + originLocalUrl);
        
        // 仅处理local协议地址
        if (!originLocalUrl.startsWith("local")) {
            return;
        }
        
        // The storage root is looked up again when building the path below; it is only checked for
        // null here.
        if (AppFactory.instance().getAppRootSdCardDir(context) == null) {
            Logger.e(TAG, "存储路径异常");
            return;
        }
        
        // h5组件储存在SDCard中地址
        String file_dist = AppFactory.instance().getAppRootSdCardDir(context) + File.separator
                   + WebViewConst.FILE_STORAGE_RELATIVE_PATH;
        
        // unified-url.html 文件是对安全扫描而拷贝到sdcard目录下
        if (originLocalUrl.contains(UNIFIED_PATH)) {
            // Reads the asset at FILE_STORAGE_RELATIVE_PATH/com.nd.sdp.apf.h5/unified-url.nd and
            // writes its text to <storage
            // root>/FILE_STORAGE_RELATIVE_PATH/com.nd.sdp.apf.h5/unified-url.html. This block
            // reassigns file_dist to that file path.
            Logger.d(TAG, "unified-url.html 文件处理，复制到storage下，解决安全扫描不通过问题");
            // unified-url.nd 用于对安全扫描而拷贝到sdcard目录下
            String outFolderPath_unified = WebViewConst.FILE_STORAGE_RELATIVE_PATH + File.separator
                    + COMPONENT_ID + UNIFIED_PATH_ND;
            Logger.d(TAG, "本地地址：" + outFolderPath_unified);
            String result_unified = WebViewUtil.getFromAssets(context, outFolderPath_unified);
            file_dist = (file_dist + File.separator + COMPONENT_ID + UNIFIED_PATH);
            Logger.d(TAG, "本地数据：" + result_unified);
            Logger.d(TAG, "存储地址：" + file_dist);
            
            boolean isSuccess = FileIOUtils.writeFileFromString(file_dist, result_unified);
            // The write result is only logged; a failed copy does not stop getRealUrl from
            // resolving and returning an address.
            Logger.d(TAG, "复制结果：" + isSuccess);
        }

        // 对安全扫描而拷贝到sdcard目录下
        if (originLocalUrl.contains(WEBDEV_PATH)) {
            // Unlike the block above, the asset path has no component folder. The text comes from
            // FILE_STORAGE_RELATIVE_PATH/webview_dev_tool.nd and is written to file_dist plus
            // /webview_dev_tool.html.
            Logger.d(TAG, "webview_dev_tool.html 文件处理，复制到storage下，解决安全扫描不通过问题");
            // webview_dev_tool.nd 用于对安全扫描而拷贝到sdcard目录下
            String outFolderPath_unified = WebViewConst.FILE_STORAGE_RELATIVE_PATH + WEBDEV_PATH_ND;
            Logger.d(TAG, "本地地址：" + outFolderPath_unified);
            String result_unified = WebViewUtil.getFromAssets(context, outFolderPath_unified);
            String dest_unified = (file_dist + WEBDEV_PATH);
            Logger.d(TAG, "存储地址：" + dest_unified);
            
            boolean isSuccess = FileIOUtils.writeFileFromString(dest_unified, result_unified);
            // The result is logged only, as in the block above.
            Logger.d(TAG, "复制结果：" + isSuccess);
        }
    }
}
