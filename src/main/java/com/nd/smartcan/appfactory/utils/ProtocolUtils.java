package com.nd.smartcan.appfactory.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.R;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.businessInterface.IGetAsertsStrategy;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IDynamicRoutePage;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.webkit.utils.UrlUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.commons.util.Protocol.CommonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.ErrorHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.datalayer.tools.MemberWrapper;
import com.nd.smartcan.frame.log.ConfigureLog4J;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * protocol 处理类
 */
public final class ProtocolUtils {

    private static final String TAG = "ProtocolUtils";

    /**
     * Markers checked with String.contains by openDevTool: a URL matches when it includes either
     * the full form or the short form anywhere in its text.
     */
    public static final String DEV_TOOL = "https://appfactory.dev.com";
    public static final String SHORT_DEV_TOOL = "apfdev";
    public static final String DEV_TOOL_HOST = "appfactory-dev";

    /**
     * Same contains-based matching, used by openWebDevTool to fire the web dev-tool event instead.
     */
    public static final String WEB_DEV_TOOL = "https://appfactory.web.dev.com";
    public static final String WEB_SHORT_DEV_TOOL = "apfwebdev";

    /**
     * Markers for changeLogLevel: LOG_ALL switches the root log level to ALL, and LOG_DEFAULT
     * switches it back to INFO.
     */
    public static final String LOG_ALL = "https://appfactory.dev.all";
    public static final String LOG_DEFAULT= "https://appfactory.dev.default";


    /**
     * R id 资源map
     */
    private static Map<String, Integer> idMap = new HashMap<String, Integer>();

    //  禁止外部实例化
    private ProtocolUtils() {

    }

    /**
     * 获取url 中的协议
     *
     * @param strUrl url 的值
     * @return url 中的协议
     */
    public static String parseProtocol(String strUrl) {
        String protocol = null;
        if (!TextUtils.isEmpty(strUrl) && strUrl.contains(":")) {
            int end = strUrl.indexOf(":");
            if (end < 0) {
                return protocol;
            }
            protocol = strUrl.substring(0, end).trim().toLowerCase();
        }

        return protocol;
    }

    /**
     * 获取url 中的插件
     *
     * @param pageUrl url 的值
     * @return url中的插件id
     */
    public static String parsePlugin(String pageUrl) {

        // Null or empty input gives null, and so does anything starting with http (which also
        // covers https), so web addresses never yield a plugin.
        if (TextUtils.isEmpty(pageUrl)) {
            return null;
        }

        if (pageUrl.trim().startsWith("http") || pageUrl.trim().startsWith("https")) {
            return null;
        }
        //  删除参数
        pageUrl = deleteParamData(pageUrl);

        int start = pageUrl.indexOf("//");

        if (start < 0) {
            return null;
        }
        start = start + 2;
        //  刚才使用indexOf("//");截取了一部分字符串
        String pluginInfo = pageUrl.substring(start, pageUrl.length());
        //  根据“/”符号判断下那部分是插件标识
        if (pluginInfo != null) {
            int end = pluginInfo.indexOf("/");
            if (end < 0) {
                return pluginInfo;
            } else {
                return pluginInfo.substring(0, end);
            }
        } else {
            return null;
        }
    }

    /**
     * 获取url 中的页面名称
     *
     * @param pageUrl url 的值
     * @return url 中的页面名称
     */
    public static String parsePageName(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return null;
        }
        if (pageUrl.trim().startsWith("http") || pageUrl.trim().startsWith("https")) {
            return null;
        }
        if(pageUrl.startsWith("local://")) {
            return UrlUtils.getUrlPath(pageUrl);
        }
        //  删除参数
        pageUrl = deleteParamData(pageUrl);
        //  先去掉path 部分
        String urlWithoutFragment = deleteFragment(pageUrl);
        pageUrl = urlWithoutFragment != null ? urlWithoutFragment : pageUrl.substring(0, pageUrl.indexOf("#"));

        //  1.判断协议
        int start = pageUrl.indexOf("//");

        // Without "//" there is no authority to skip, so there is no page name.
        if (start < 0) {
            return null;
        }
        start = start + 2;
        //  刚才使用indexOf("//");截取了一部分字符串
        String strLeft = pageUrl.substring(start, pageUrl.length());
        //  根据“/”符号判断下那部分是模板id

        if (strLeft == null || strLeft.length() <= 0) {
            return null; // 返回链接地址
        }
        //  2.判断第一段
        start = strLeft.indexOf("/");
        // A '/' at index 0, or no '/' at all, means there is no plugin segment followed by a page
        // segment, so the result is null. Otherwise the plugin and its slash are skipped.
        if (start > 0) {
            start = start + 1;
            strLeft = strLeft.substring(start, strLeft.length());
        } else {
            return null;
        }

        // The page name ends at the next '/', where the sequence would start. With no further
        // slash, the whole remainder is the name.
        if (strLeft.contains("/")) {
            int end = strLeft.indexOf("/");
            return strLeft.substring(0, end);
        } else {
            return strLeft;
        }
    }

    /**
     * 获取url 中的模板序号
     *
     * @param strUrl url 的值
     * @return url 中的模板序号
     */
    public static String parsePageSeq(String strUrl) {
        if (TextUtils.isEmpty(strUrl)) {
            return null;
        }
        if (strUrl.trim().startsWith("http") || strUrl.trim().startsWith("https")) {
            return null;
        }
        //  1.先去掉参数
        strUrl = deleteParamData(strUrl);
        //  2.判断协议
        //	cmp://com.nd.android.circle/main
        String[] paramsList = strUrl.split("//");

        if (paramsList == null || paramsList.length <= 1 || paramsList[1] == null) {
            // 返回链接地址
            return null;
        }

        //com.nd.android.circle/main
        String[] moduleList = paramsList[1].split("/");

        if (moduleList == null || moduleList.length <= 2 || moduleList[2] == null) {
            // 返回链接地址
            return null;
        }

        return moduleList[2];
    }

    /**
     * 删除 url 中参数的信息
     *
     * @param url
     * @return
     */
    public static String deleteParamData(String url) {
        //  删除?开始到最后的字符串
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            // Cuts at the first '?', so everything after it is dropped, including a later '#'. A
            // string without '?' comes back unchanged, and null stays null.
            url = url.substring(0, url.indexOf("?"));
        }
        return url;
    }

    /**
     * 获取url 中参数的信息
     *
     * @param strUrl
     * @return
     */
    public static Map<String, String> parseParam(String strUrl) {
        // Empty input, or a URL without '?', returns null rather than an empty map, so callers
        // must read null as "no parameters".
        Map<String, String> map = null;
        if (TextUtils.isEmpty(strUrl) || !strUrl.contains("?")) {
            return map;
        }


        try {
            URI uri = null;
            try {
                // java.net.URI is tried first. A syntax error, for example an unescaped space, is
                // only logged and leaves uri null, so the manual fallback below runs.
                uri = new URI(strUrl);
            } catch (URISyntaxException e) {
                Logger.w(TAG, "parseParam error : " + e.getMessage());
            }
            String strParam = null;
            if (uri != null) {
                // getRawQuery keeps percent escapes, so values come back still encoded: name=a%20b
                // yields a%20b. When '#' comes before '?', URI treats the tail as a fragment and
                // the query is empty.
                strParam = uri.getRawQuery();
            }

            //  无法按URI解析时，调整#和?的位置后再取参数
            if(TextUtils.isEmpty(strParam)) {
                strUrl = formatRouteUrl(strUrl);
                String[] split = strUrl.split("[?]");
                strParam = null;
                if(split != null && split.length > 1) {
                    strParam = split[1];
                }
            }

            // getParams returns null when there is no well-formed pair, and that null becomes the
            // result.
            return getParams(strParam);
        } catch (Exception e) {
            Logger.w(TAG, "parseParam error : " + e.getMessage());
            map = null;
        }

        return map;
    }

    /**
     * 读取URL 后面的参数信息
     *
     * @param strParam 参数数据的字符串 比如 key1=value1&key2=value2&key3=value3
     * @return
     */
    private static Map<String, String> getParams(String strParam) {

        // Splits on '&' and then on '='. Only pieces with exactly two parts are kept:
        // a=1&b&c=2=3&d= yields only a=1, because b has no '=', c has two, and d= loses its empty
        // tail in split. A repeated key keeps its last value, and nothing is decoded.
        if (strParam == null) {
            return null;
        }

        String[] strKeyValue = strParam.split("&");
        if (strKeyValue == null || strKeyValue.length < 1) {
            return null;
        }

        HashMap<String, String> hashHead = new HashMap<String, String>();

        for (int i = 0; i < strKeyValue.length; i++) {
            String[] strData = strKeyValue[i].split("=");
            if (strData != null && strData.length == 2) {
                hashHead.put(strData[0], strData[1]);
            }
        }

        // An empty result is turned into null, matching the null contract of parseParam.
        if (hashHead.size() > 0) {
            return hashHead;
        } else {
            return null;
        }
    }

    /**
     * 删除url中的协议头，比如 cmp://
     *
     * @param url
     * @return
     */
    public static String parseUrlWithoutProtocal(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String[] strings = url.split("//");

        if (strings != null && strings.length > 1) {
            return strings[1];
        } else {
            return null;
        }

    }

    /**
     * 获取模板唯一id
     *
     * @param pluginId
     * @param pageName
     * @return
     */
    public static String getComId(String pluginId, String pageName) {
        // Both arguments must be non-null because trim is called on them. Plugin com.nd.im and
        // page chatdetail give com.nd.im.chatdetail.
        return pluginId.trim() + "." + pageName.trim();
    }

    /**
     * 通过key 获取 环境枚举
     *
     * @param env 环境值 DEV、TEST、PRE_FORMAL、FORMAL、FORMAL_B
     * @return
     */
    @Deprecated
    public static ProtocolConstant.ENV_TYPE getEnvByKey(int env) {
        // Maps the numeric code to an enum constant. Codes 1, 2, 5, 6, 7, 16, 8, 9 and 10 each
        // have a case; any other code, such as 0, 3 or 4, falls through to UNKNOWN.
        ProtocolConstant.ENV_TYPE envType;
        switch (env) {
            case 1:
                envType = ProtocolConstant.ENV_TYPE.DEV;
                break;

            case 2:
                envType = ProtocolConstant.ENV_TYPE.TEST;
                break;

            case 5:
                envType = ProtocolConstant.ENV_TYPE.PRE_FORMAL;
                break;

            case 6:
                envType = ProtocolConstant.ENV_TYPE.PRESSUER_TEST;
                break;

            case 7:
                envType = ProtocolConstant.ENV_TYPE.INTEGRATION;
                break;

            case 16:
                envType = ProtocolConstant.ENV_TYPE.PARTY_HOME;
                break;

            case 8:
                envType = ProtocolConstant.ENV_TYPE.FORMAL;
                break;

            case 9:
                envType = ProtocolConstant.ENV_TYPE.FORMAL_B;
                break;

            case 10:
                envType = ProtocolConstant.ENV_TYPE.AWS;
                break;

            default:
                envType = ProtocolConstant.ENV_TYPE.UNKNOWN;
                break;
        }
        return envType;
    }


    /**
     * 获得AppFactory的本地配置前缀
     *@return
     */
    public static String getLocalConfig() {

        // A strategy injected into AppFactory takes priority. Without one, the accept-language
        // value from ClientResourceUtils is used as the asset folder prefix.
        IGetAsertsStrategy iGetAsertsStrategy = AppFactory.instance().getIGetAsertsStrategy();
        if (iGetAsertsStrategy != null) {
            Logger.w(TAG, "使用其它方注入的策略，读取aserts 前缀文件夹名称-----------");
            return iGetAsertsStrategy.getLocalConfig();
        } else {
            return ClientResourceUtils.getAppMafAcceptLanguage();
        }
    }


    /**
     * 获取aserts 下配置文件前缀
     *
     * @param context
     * @param localConfig
     * @return
     */
    public static String getConfigPrePath(Context context, String localConfig) {

        // zh-CN is returned without reading the assets. Any other value must exist as a folder
        // directly under app_factory in the assets: en, with app_factory/en present, gives
        // app_factory/en.
        if ("zh-CN".equals(localConfig)) {
            return "app_factory" + File.separator + "zh-CN";
        }

        if (!TextUtils.isEmpty(localConfig)) {
            //  先验证下路径是否正确
            try {
                if (context != null) {
                    // AssetManager.list can throw IOException. That exception, and any other, is
                    // logged and the method falls through to the zh-CN default, as it does for a
                    // null context or an unknown name.
                    String[] list = context.getAssets().list("app_factory");

                    if (list != null && list.length > 0) {
                        for (String s : list) {
                            if (s != null && s.equals(localConfig)) {
                                return "app_factory" + File.separator + localConfig;
                            }
                        }
                    }
                } else {
                    LogHandler.w(TAG, "getConfigPrePath find context is null ");
                }

            } catch (Exception e) {
                LogHandler.e(TAG, e.getMessage());
            }
        }

        //  当找不到路径的时候 默认返回 中文的配置信息
        return "app_factory" + File.separator + "zh-CN";
    }

    /**
     * 获取aserts 下配置文件的根路径
     *
     * @return
     */
    public static String getAssertAppFactoryRoot() {
        // The result ends with the separator, so callers can append a file name directly.
        return "app_factory" + File.separator;
    }

    /**
     * 本地多语言配置文件是否存在
     *
     * @param strLanguage 多语言标识
     * @return
     */
    public static boolean isConfigValid(Context context, String strLanguage) {
        // Same asset folder lookup as getConfigPrePath, but returns a yes/no answer. Here zh-CN
        // gets no shortcut and must really exist under app_factory.
        if (context == null || TextUtils.isEmpty(strLanguage)) {
            return false;
        }

        try {
            String[] strings = context.getAssets().list("app_factory");
            if (strings != null && strings.length > 0) {
                for (String str : strings) {
                    if (str != null && str.equals(strLanguage)) {
                        return true;
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            LogHandler.e(TAG, "list assets app_factory 出错" + e.getMessage());
        }

        return false;
    }

    /**
     * Returns true only when the URL contains one of the two log markers, after switching the root
     * level and showing a toast. LOG_ALL is tested first, so a URL containing both markers selects
     * ALL. A null context, an empty URL or no marker gives false.
     */
    public static boolean changeLogLevel(Context context,String strURL){
        if (context == null) {
            Logger.e(TAG, "context is null ");
            return false;
        }

        if(TextUtils.isEmpty(strURL)){
            Logger.e(TAG, "strURL is null ");
            return false;
        }

        if (strURL.contains(LOG_ALL)) {//改为ALL
            setLogConfig(false);
            Toast.makeText(context, R.string.appfactory_log_level_all, Toast.LENGTH_LONG).show();
            return true;

        } else if (strURL.contains(LOG_DEFAULT)) {//改为INFO
            setLogConfig(true);
            Toast.makeText(context, R.string.appfactory_log_level_info, Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * When either dev-tool marker appears anywhere in the URL, fires event_open_devtool through
     * AppFactory and returns true. A null context, an empty URL or no match returns false without
     * firing.
     */
    public static boolean openDevTool(Context context,String strURL){
        if (context == null) {
            Logger.e(TAG, "context is null ");
            return false;
        }

        if(TextUtils.isEmpty(strURL)){
            Logger.e(TAG, "strURL is null ");
            return false;
        }

        if (strURL.contains(DEV_TOOL) || strURL.contains(SHORT_DEV_TOOL)) {
            AppFactory.instance().triggerEvent(context,"event_open_devtool",null);
            return true;
        }
        return false;
    }

    /**
     * Same shape as openDevTool, but with the web markers and the event_open_web_devtool event.
     */
    public static boolean openWebDevTool(Context context,String strURL){
        if (context == null) {
            Logger.e(TAG, "context is null ");
            return false;
        }

        if(TextUtils.isEmpty(strURL)){
            Logger.e(TAG, "strURL is null ");
            return false;
        }

        if (strURL.contains(WEB_DEV_TOOL) || strURL.contains(WEB_SHORT_DEV_TOOL)) {
            AppFactory.instance().triggerEvent(context,"event_open_web_devtool",null);
            return true;
        }

        return false;
    }

    /**
     * 设置日志调试模式
     *@param isInfo
     */
    public static void setLogConfig(boolean isInfo){
        // isInfo true sets the root level to INFO and false sets it to ALL. Both the file appender
        // and the logcat appender are switched on either way, and configure() runs last so the
        // level and appender settings are applied together.
        if (isInfo) {
            ConfigureLog4J.getInstance().setRootLevel("INFO");
        }else{
            ConfigureLog4J.getInstance().setRootLevel("ALL");
        }
        //  设置是否写入到内存卡
        ConfigureLog4J.getInstance().setUseFileAppender(true);
        //  设置是否写入到系统的日志输出logcat 中
        ConfigureLog4J.getInstance().setUseLogCatAppender(true);
        //  重新开始配置
        ConfigureLog4J.getInstance().configure();
    }

    /**
     * AppFactory.onDestroy runs before the process is killed, so components are torn down first.
     * killProcess on the app's own pid ends the process, and System.exit follows it. If onDestroy
     * throws, the exception is only logged and the process keeps running.
     */
    public static void doExitApplication() {

        try {
            LogHandler.i(TAG, "开始，执行退出语句--------------------------------");
            //  重要的一步，是销毁所有的服务，里边的组件也同时被销毁
            AppFactory.instance().onDestroy();
            LogHandler.i(TAG, "所有组件销毁结束，执行退出语句--------------------------------");
            //  销毁当前APK 的进程
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            LogHandler.e(TAG, "当前退出出现异常，不影响使用" + e.getMessage());
        }
    }

    /**
     * 监听语言的切换，比如英语修改为简体中文
     *
     * @param newConfig
     */
    public static void configurationLocalChange(Configuration newConfig) {
        // Restarts the app only when the new locale differs from the stored one. A different
        // language is saved with setLang and triggers doExitApplication. The same language with a
        // different country does the same through setCountry, but only if a country was stored.
        // Stored zh/CN with new zh/TW exits; stored zh with no country and new zh/TW does nothing.
        LogHandler.w(TAG, "configurationLocalChange-------------begin---------------------");
        if (newConfig == null) {
            return;
        }

        //  调用此方法可能还没有初始化
        if (!AppFactory.instance().isInited()) {
            LogHandler.w(TAG, "还没有初始化完成就不相应语言切换功能，有些手机一开机也会调用----------------------------------");
            return;
        }

        String strLanguage = AppFactory.instance().getLang();
        String strCountry = AppFactory.instance().getCountry();
        //  在语言初始化没有完成的时候好像就可以调用此方法
        if (strLanguage == null) {
            return;
        }
        //  如果当前语言和以前的不相同
        if (!strLanguage.equals(newConfig.locale.getLanguage())) {
            //  保存当前语言
            AppFactory.instance().setLang(newConfig.locale.getLanguage());
            LogHandler.w(TAG, "切换语言需要关闭程序，并重新初始化----------------------------------");
            doExitApplication();
        } else {
            //  如果语言相同，但是国家不相同
            if ((strCountry != null) && !strCountry.equals(newConfig.locale.getCountry())) {
                AppFactory.instance().setCountry(newConfig.locale.getCountry());
                LogHandler.w(TAG, "切换语言需要关闭程序，并重新初始化----------------------------------");
                doExitApplication();
            }
        }

    }

    /**
     * 编码
     */
    public static String URLEncoder(String str) {
        // Form-style UTF-8 encoding: spaces become '+' and reserved characters are
        // percent-escaped, so "a b&c" gives "a+b%26c". Null and empty strings pass through
        // unchanged. On an encoding exception, the input is returned as it was.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            str = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.w(TAG, "编码出现异常 " + e.getMessage());
        }
        return str;
    }

    /**
     * 解码
     */
    public static String URLDecoder(String str) {
        // Inverse of URLEncoder: '+' becomes a space and %XX sequences are decoded as UTF-8. An
        // invalid escape such as %G1 raises IllegalArgumentException, which is not caught here and
        // reaches the caller.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            str = URLDecoder.decode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.w(TAG, "解码出现异常 " + e.getMessage());
        }
        return str;
    }

    /**
     * 获取性能相关的调试信息
     *
     * @param eventName 事件名称
     * @param id        主动获取id
     * @param start     是否是开始，true 代表开始，false 代表结束
     * @return
     */
    public static String getPerInfo(String eventName, String id, boolean start) {

        // Delegates with an empty extendInfo.
        return getPerInfo(eventName, id, start, "");
    }

    /**
     * 获取性能相关的调试信息
     *
     * @param eventName   事件名称
     * @param id          主动获取id
     * @param start       是否是开始，true 代表开始，false 代表结束
     * @param extendParam 扩展参数
     * @return
     */
    public static String getPerInfo(String eventName, String id, boolean start, String extendParam) {
        // Builds JSON text by concatenation, inserting each value verbatim between quotes. isStart
        // and timeMillis therefore come out as JSON strings, for example "isStart":"true". The
        // timestamp is taken at call time.
        String strTemp = "{\n" +
                "\"eventName\":\"" + eventName + "\",\n" +
                "\"id\":\"" + id + "\",\n" +
                "\"isStart\":\"" + start + "\",\n" +
                "\"timeMillis\":\"" + System.currentTimeMillis() + "\",\n" +
                "\"extendInfo\":\"" + extendParam + "\"\n}";
        return strTemp;
    }

    /**
     * 获取成功消息
     *
     * @param bSuccess
     * @return
     */
    public static String getSuccessMessage(boolean bSuccess) {
        // The boolean is written unquoted, for example {"result":true}.
        return "{\"result\":" + bSuccess + "}";
    }


    /**
     * 返回指定的json 数据
     *
     * @param strName  json 前缀
     * @param jsonData json 数据
     * @return
     */
    public static String getSuccessMessage(String strName, JSONArray jsonData) {
        // strName is inserted verbatim as the key, and jsonData must be non-null. The key items
        // with the array [1,2] gives {"items":[1,2]}.
        return "{\"" + strName + "\":" + jsonData.toString() + "}";
    }

    /**
     * 获取失败消息
     *
     * @param bSuccess
     * @param strErrorInfo 错误信息
     * @return
     */
    public static String getErrorMessage(boolean bSuccess, String strErrorInfo) {
        // The result flag comes from the caller and strErrorInfo is inserted verbatim between
        // quotes: false with timeout gives {"result":false,"message":"timeout"}.
        return "{\"result\":" + bSuccess + ",\"message\":\"" + strErrorInfo + "\"}";
    }

    /**
     * 获取成功消息
     *
     * @param bSuccess
     * @param strKey
     * @param strData
     * @return
     */
    public static String getSuccessMessage(boolean bSuccess, String strKey, String strData) {
        // Unlike the string-built variants, JSONObject quotes and escapes strData on output. A
        // JSONException is only printed, and the object keeps whatever was added before it.
        JSONObject jsonResult = new JSONObject();

        try {
            jsonResult.put("result", bSuccess);
            jsonResult.put(strKey, strData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonResult.toString();
    }

    /**
     * 获取成功消息
     *
     * @param bSuccess
     * @param strKey
     * @param bData
     * @return
     */
    public static String getSuccessMessage(boolean bSuccess, String strKey, boolean bData) {
        // Same as the String overload, but stores the value as a JSON boolean.
        JSONObject jsonResult = new JSONObject();

        try {
            jsonResult.put("result", bSuccess);
            jsonResult.put(strKey, bData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonResult.toString();
    }


    /**
     * getDataDir
     *
     * @param context
     * @param strDataName 包含了路径
     * @return
     */
    public static String getDataDir(Context context, String strDataName) {

        //  APP的根目录
        String strAppFactory_dir = AppFactory.instance().getAppRootSdCardDir(context);

        // Without an SD-card root from AppFactory there is no data directory, so the result is
        // null.
        if (strAppFactory_dir == null) {
            return null;
        }

        // The path is <root>/app_factory/data/ plus an optional strDataName subfolder; a blank
        // strDataName leaves just the data folder. Root /sdcard/x with name img gives
        // /sdcard/x/app_factory/data/img/.
        String strSDcard = strAppFactory_dir + File.separator + "app_factory" + File.separator + "data" + File.separator;

        if (strDataName != null && strDataName.trim().length() != 0) {
            strSDcard = strSDcard + strDataName + File.separator;
        }

        File localFile = new File(strSDcard);

        boolean dirs = true;

        if (!localFile.exists()) {
            dirs = localFile.mkdirs();
        }
        // mkdirs creates any missing parents; if it fails, null is returned. File.getPath drops
        // the trailing separator, so the example above comes back as
        // /sdcard/x/app_factory/data/img.
        if (dirs) {
            return localFile.getPath().toString();
        } else {
            return null;
        }
    }


    /**
     * getDrawableId
     *
     * @param context
     * @param strName drawable 文件名称
     * @return
     */
    public static int getDrawableId(Context context, String strName) {
        // Returns 0 when nothing is found, the same value Resources.getIdentifier gives for a
        // missing name. The name is trimmed, a leading images/ prefix is removed, and
        // deleteFileType cuts the extension, so images/icon_home.png becomes icon_home.
        int resultID = 0;
        if (strName != null) {
            strName = strName.trim();
        }
        if (TextUtils.isEmpty(strName)) {
            return resultID;
        }

        //  去掉开头的 images 文件夹
        strName = strName.replaceFirst("images/", "");

        // 删除文件后缀名
        strName = deleteFileType(strName);


        if (context == null || TextUtils.isEmpty(strName)) {
            return resultID;
        }

        // 实现端会反复调用此方法,添加缓存
        Integer intTemp = idMap.get(strName);
        // Only positive ids are served from the static cache. A stored 0 for a missing name is
        // looked up again on every call.
        if ((intTemp != null) && (intTemp.intValue() > 0)) {
            resultID = intTemp.intValue();
            return resultID;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return resultID;
        }

        // 参数：文件名称、文件夹名称、包名
        resultID = resources.getIdentifier(strName, "drawable", context.getPackageName());
        // The cache key is the normalized name, so images/a.png and a.jpg share one entry under a.
        idMap.put(strName, resultID);

        return resultID;
    }

    /**
     * deleteFileType
     *
     * @param strName
     * @return
     */
    public static String deleteFileType(String strName) {

        //  如果本身就是空的
        if (strName == null || strName.trim().length() == 0) {
            // Keeps only the text before the first '.', so a.b.png gives a. A name starting with
            // '.', such as .png, has an empty first part and returns null, as does blank input.
            return null;
        }

        String[] strTemp = strName.split("\\.");
        if (strTemp != null && strTemp.length != 0) {
            if (strTemp[0].trim().length() == 0) {
                return null;
            }

            strName = strTemp[0];
        }
        return strName;
    }

    /**
     * 是否在等待下载完成
     *
     * @return 是 return true
     */
    public static boolean isWaitDown(MapScriptable mapScriptable) {
        // True only when the map holds a Boolean true under __wait_done. A missing key, a value of
        // another type such as the string true, or a null map all give false.
        boolean bresult = false;

        if (mapScriptable == null) {
            return bresult;
        }

        Object value = mapScriptable.get("__wait_done");
        if (value != null && (value instanceof Boolean)) {
            bresult = ((Boolean) value).booleanValue();
        }

        return bresult;
    }


    /**
     * parseJson
     *
     * @param context
     * @param strFileName
     * @return
     */
    public static Map<String, String> parseRoutes(Context context, String strFileName) {
        // Reads the file text through JsonFileUtils and passes it to the comma-splitting parser.
        // Keys come back exactly as written in the file, without the normalization done by
        // parseRouteToRouteBean.
        if (context == null || strFileName == null || strFileName.trim().length() < 0) {
            return null;
        }

        String strJsonString = JsonFileUtils.getJosnFromFile(context, strFileName);

        return parseJsonToMapByRegular(strJsonString);
    }

    /**
     * 正则解析
     *
     * @param strJson
     * @return
     */
    public static Map<String, String> parseJsonToMapByRegular(String strJson) {
        if (strJson == null || strJson.trim().length() < 0) {
            return null;
        }

        // This is not a JSON parser. It removes every brace and every CRLF pair and then splits on
        // commas, so a flat object like {"a" : "b", "c":"d"} gives a=b and c=d. Any comma or brace
        // inside a value is also cut or removed.
        strJson = strJson.replace("{", "").replace("}", "").replace("\r\n", "").trim();

        // 也不能完全解决问题 例如 "\"maf://ui/login\" :  \"cmp://com.nd.android.main/login?key=value\"}",
        String[] strings = strJson.split(",");
        Map<String, String> mapTemp = new HashMap<String, String>();

        if (strings != null && strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                //  "BaseInfo:2\" : \"BaseInfo:2\"
                String[] strleft = strings[i].split("\"\\s*:\\s*\"");
                if (strleft != null && strleft.length == 2) {
                    if (strleft[0] != null && strleft[1] != null) {
                        mapTemp.put(strleft[0].replace("\"", "").trim(), strleft[1].replace("\"", "").trim());
                    } else {
                        Logger.d("parseJsonToMapByRegular", "解析路由发现 key或者value为空");
                    }
                } else {
                    Logger.d("parseJsonToMapByRegular", "解析路由发现格式非法");
                }
            }
        }
        // Non-null input always yields a map, possibly empty. Malformed entries are only logged at
        // debug level.
        return mapTemp;

    }


    /**
     * 删除url 中的模板序号或者参数
     */
    public static String parseUrlWithoutSeqParam(String strUrl) {

        if (isEmpty(strUrl)) {
            return null;
        }

        strUrl = deleteParamData(strUrl);

        if (isEmpty(strUrl)) {
            return null;
        }

        // http and https URLs keep their full path; only the query is removed.
        if (strUrl.trim().startsWith("http")) {
            return strUrl;
        }
        //cmp://com.nd.im/chatdetail/604159
        String[] strLeft = strUrl.split("//");
        String strResult = null;
        if (strLeft != null && strLeft.length > 1) {
            String strTemp = strLeft[1];
            if (strTemp != null) {
                String[] strRight = strTemp.split("/");

                if (strRight != null) {
                    if (strRight.length > 1) {

                        strTemp = strRight[0] + "/" + strRight[1];

                        strResult = strLeft[0] + "//" + strTemp;
                    } else {
                        strResult = strUrl;
                    }
                }
            }
        }
        return strResult;
    }

    /**
     * 去除url后缀,如?,#
     *
     * @param strUrl
     * @return 去除后缀的url
     */
    public static String parseUrlWithoutSuffix(String strUrl) {

        if (isEmpty(strUrl)) {
            return null;
        }

        strUrl = deleteParamData(strUrl);

        if (isEmpty(strUrl)) {
            return null;
        }

        if (strUrl.contains("#")) {
            strUrl = strUrl.substring(0, strUrl.lastIndexOf("#"));
        }

        if (isEmpty(strUrl)) {
            return null;
        }

        return strUrl;
    }

    /**
     * 在url后面拼接key value 键值对信息
     *
     * @param strUrl
     * @param params
     * @param isOverride true 如果参数存在，覆盖原来的值
     * @return
     */
    public static String addParams(String strUrl, Map<String, String> params, boolean isOverride) {
        // With nothing to add, the input is returned unchanged. params is cast to HashMap for
        // cloning, so another Map type throws ClassCastException.
        if (TextUtils.isEmpty(strUrl) || params == null || params.isEmpty()) {
            return strUrl;
        }
        String strResult = strUrl;
        Map<String, String> temp = (Map<String, String>) ((HashMap<String, String>) params).clone();
        if (temp == null) {
            return strResult;
        }
        //  cmp://com.nd.android.circle/owp_page?key=value&key2=value2&key3=value3?key4=value4 这种地址怎么处理
        //  获取参数对比下 是否为空？
        Map<String, String> paramsUrl = parseParam(strUrl);
        // Existing query pairs come from parseParam, so they keep their encoding and follow its
        // exactly-one-'=' rule. With no query, a fresh map is used.
        if (paramsUrl == null) {
            paramsUrl = new HashMap<String, String>();
        }
        //  参数都存在
        if (isOverride) {
            paramsUrl.putAll(temp);
        } else {
            //  循环新增传入的参数
            for (String key : temp.keySet()) {
                //  如果原地址没有，走新地址，反之走原地址参数
                if (!paramsUrl.containsKey(key)) {
                    paramsUrl.put(key, temp.get(key));
                }
            }
        }
        // The base is cut at the first '?' and every pair is appended in HashMap iteration order,
        // so the original parameter order is not kept and values are not re-encoded.
        String url = deleteParamData(strUrl);
        StringBuilder sb = new StringBuilder(url);
        sb.append("?");
        for (String key : paramsUrl.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(paramsUrl.get(key));
            sb.append("&");
        }

        // Removes the trailing '&'. The map holds at least the added keys at this point, so the
        // builder always ends with one.
        sb.deleteCharAt(sb.length() - 1);

        strResult = sb.toString();
        return strResult;
    }

    /**
     * web 聚合页面 参数处理
     */
    public static PageUri addParamForWeb(PageUri pageUri, Map<String, String> params) {
        // Only PageUri values whose protocol is online are changed. Anything else, or a null or
        // empty params map, is returned as passed.
        if (pageUri == null || params == null || params.isEmpty()) {
            return pageUri;
        }
        String protocol = pageUri.getProtocol();
        if (!TextUtils.equals("online", protocol)) {
            return pageUri;
        }
        try {
            URI url = pageUri.getURI();
            // getQuery returns the decoded query, so the merged pairs are decoded text. The
            // five-argument URI constructor below quotes characters that are illegal in each
            // component when it rebuilds the string.
            String strParam = url.getQuery();
            Map<String, String> paramsMap = getParams(strParam);
            if (paramsMap != null) {
                // Incoming params overwrite existing keys in the map freshly built by getParams.
                paramsMap.putAll(params);
            } else {
                // With no usable existing query, the caller's map is used directly and is only
                // read.
                paramsMap = params;
            }
            StringBuilder stringBuilder = new StringBuilder();

            for (String key : paramsMap.keySet()) {
                stringBuilder.append(key);
                stringBuilder.append("=");
                stringBuilder.append(paramsMap.get(key));
                stringBuilder.append("&");
            }

            if (stringBuilder.length() > 1 && stringBuilder.toString().endsWith("&")) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

            //  用合并后的query部分重新构造URI
            URI newUri = new URI(url.getScheme(), url.getAuthority(), url.getPath(), stringBuilder.toString(), url.getFragment());
            Logger.d(TAG, "Web聚合站页面uri:" + newUri.toString());
            pageUri = new PageUri(newUri.toString());
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
        return pageUri;
    }

    /**
     * 将配置文件中的路由表 转换成 路由
     *
     * @param context
     * @param strFileName
     * @return
     */
    public static Map<String, RouteBean> parseRouteToRouteBean(Context context, String strFileName) {

        // Reads the route file, parses it with parseJsonToMapByRegular, and re-keys each entry by
        // parseUrlWithoutSeqParam of its source. The trimmed source and destination are stored in
        // a RouteBean. Returns null when the file yields no entries.
        if (context == null || strFileName == null || strFileName.trim().length() < 0) {
            return null;
        }

        long lBeginTime = System.currentTimeMillis();

        String strjson = JsonFileUtils.getJosnFromFile(context, strFileName);

        Map<String, String> mapRoute = parseJsonToMapByRegular(strjson);

        Map<String, RouteBean> mapResultRoute = null;
        if (mapRoute != null && mapRoute.size() > 0) {

            Set<String> set = mapRoute.keySet();

            mapResultRoute = new HashMap<String, RouteBean>();

            for (String strKey : set) {
                String strKeyTemp = parseUrlWithoutSeqParam(strKey);
                if (strKeyTemp != null) {

                    if (mapResultRoute.containsKey(strKeyTemp)) {
                        Logger.w(TAG, "当前key 已经有路由信息，这边重复 ");
                    }

                    if (strKey != null && mapRoute.get(strKey) != null) {
                        mapResultRoute.put(strKeyTemp, new RouteBean(strKey.trim(), mapRoute.get(strKey).trim()));
                    } else {
                        Logger.w(TAG, "key 或者对应的值是 null");
                    }

                } else {
                    Logger.d(TAG, "parseRouteToRouteBean parseUrlWithoutSeqParam find key is null");
                }
            }
        }

        long lEndTime = System.currentTimeMillis();
        Logger.d(TAG, "parseRouteToRouteBean 耗时 " + (lEndTime - lBeginTime) + "ms");
        return mapResultRoute;
    }


    /**
     * 将配置文件中的路由表 转换成 路由
     *
     * @param iJsonFactory
     * @return
     */
    public static Map<String, RouteBean> parseRouteToRouteBean(IJsonFactory iJsonFactory) {

        // Same re-keying and collision handling as the file-based overload, with the raw
        // source-to-destination map supplied by Json2JavaUtil from the IJsonFactory.
        long lBeginTime = System.currentTimeMillis();
        Map<String, String> mapRoute = Json2JavaUtil.presetRouteToRouteBean(iJsonFactory);

        Map<String, RouteBean> mapResultRoute = null;
        if (mapRoute != null && mapRoute.size() > 0) {

            Set<String> set = mapRoute.keySet();

            mapResultRoute = new HashMap<String, RouteBean>();

            for (String strKey : set) {
                String strKeyTemp = parseUrlWithoutSeqParam(strKey);
                if (strKeyTemp != null) {
                    if (mapResultRoute.containsKey(strKeyTemp)) {
                        Logger.w(TAG, "当前key 已经有路由信息");
                    }

                    if (strKey != null && mapRoute.get(strKey) != null) {
                        mapResultRoute.put(strKeyTemp, new RouteBean(strKey.trim(), mapRoute.get(strKey).trim()));
                    } else {
                        Logger.w(TAG, "key 或者对应的值是 null");
                    }

                } else {
                    Logger.d(TAG, "parseRouteToRouteBean parseUrlWithoutSeqParam find key is null");
                }
            }
        }
        long lEndTime = System.currentTimeMillis();
        Logger.d(TAG, "[parseRouteToRouteBean] through IJsonFactory costs" + (lEndTime - lBeginTime) + "ms");

        return mapResultRoute;
    }


    /**
     * 获取页面路由
     */
    public static String getPageRoute(String pageUrl, Map<String, RouteBean> mapRoute) {

        if (pageUrl == null || pageUrl.trim().length() == 0) {
            return null;
        }

        pageUrl = pageUrl.trim();

        if (mapRoute == null || mapRoute.size() == 0) {
            return null;
        }

        String strKey = parseUrlWithoutSeqParam(pageUrl);
        RouteBean routeBean = mapRoute.get(strKey);

        if (routeBean == null) {
            return null;
        }

        String strResult = routeBean.getDestinationUrl();

        if (strResult == null || strResult.trim().length() == 0) {
            Logger.d(TAG, "goPageRoute 目标路由是空");
        } else {
            strResult = getRoutePropertyPage(strResult);
            if (strResult == null || strResult.trim().length() == 0) {
                Logger.d(TAG, "goPageRoute 目标路由是空");
            } else {
                return strResult;
            }
        }
        return null;
    }

    /**
     * GO 页面路由
     *
     * @return 路由后的url
     */
    public static PageUri goPageRoute(PageUri pageUrl, Map<String, RouteBean> mapRoute, String urlPath) {
        // The do/while(false) acts as a breakable block. Static routing through the String
        // overload runs first and carries over the command. Then, if the config manager supplies
        // the page_routing_agent_provider_a_class agent, the result is offered to
        // dynamicRoutePage.
        if (pageUrl == null) {
            return pageUrl;
        }
        do {
            try {
                // The String overload returns null for an empty page URL; setCommand then throws,
                // the catch breaks out, and the input PageUri is returned.
                PageUri pageUri = goPageRoute(pageUrl.getPageUrl(), mapRoute);
                pageUri.setCommand(pageUrl.getCommand());

                IDynamicRoutePage iDynamicRoutePage = (IDynamicRoutePage) AppFactory.instance().getConfigManager().getAgentClass("page_routing_agent_provider_a_class");
                if (iDynamicRoutePage == null) {
                    //  如果没有实现接就不处理
                    pageUrl = pageUri;
                    break;
                }

                PageUri dynamicUri = dynamicRoutePage(AppFactory.instance().getIApfApplication().getApplicationContext(), pageUri, iDynamicRoutePage, urlPath);

                // A null from the agent falls back to the static routing result, so the route is
                // not lost.
                if (dynamicUri == null) {
                    Logger.w(TAG, "动态路由为空，返回原路由!");
                    dynamicUri = pageUri;
                }

                pageUrl = dynamicUri;
            } catch (Exception e) {
                // On any exception, such as a missing config manager, pageUrl has not yet been
                // reassigned, so the input PageUri is returned unchanged.
                break;
            }
        } while (false);

        return pageUrl;
    }

    /**
     * 匹配MAP失败时的动态路由
     *
     * @param iDynamicRoutePage 是否实现了此类
     * @param pageUrl
     * @return
     */
    public static PageUri dynamicRoutePage(Context context, PageUri pageUrl, IDynamicRoutePage iDynamicRoutePage, String urlPath) {

        // The agent receives the Application, taken either from the context itself or from its
        // application context. A missing context or agent, or any exception from the cast or the
        // agent, returns pageUrl unchanged. A null returned by the agent is passed on as is.
        if (context == null || iDynamicRoutePage == null) {
            return pageUrl;
        }

        try {

            Application application;

            if (context instanceof Application) {
                application = (Application) context;
            } else {
                application = (Application) context.getApplicationContext();
            }

            //  在此处调用动态路由规则
            return iDynamicRoutePage.getPageRoute(application, pageUrl, urlPath);

        } catch (Exception e) {
            Logger.e(TAG, "代理路由失败:" + e.getMessage());
        }

        //  如果中间任何异常就返回当前
        return pageUrl;
    }

    /**
     * GO 页面路由
     *
     * @return 路由后的url
     */
    public static PageUri goPageRoute(String pageUrl, Map<String, RouteBean> mapRoute) {

        // When no route or no destination exists, returns a PageUri of the trimmed input, so
        // non-blank input always yields a PageUri. Otherwise the destination prefix, a sequence
        // and merged parameters are assembled into a new URL.
        if (pageUrl == null || pageUrl.trim().length() == 0) {
            return null;
        }

        pageUrl = pageUrl.trim();

        long lBeginTime = System.currentTimeMillis();

        String strResult = getPageRoute(pageUrl, mapRoute);

        //  如果没有目标路由就需要使用原有的url
        if (strResult == null || strResult.trim().length() == 0) {
            Logger.d(TAG, "goPageRoute 目标路由是空");
            return new PageUri(pageUrl);
        }

        strResult = strResult.trim();

        String strKey = parseUrlWithoutSeqParam(pageUrl); // 获取当前url Key 不带参数

        // Not null here, because getPageRoute already found an entry under this same key.
        RouteBean routeBean = mapRoute.get(strKey);

        //key 没有参数的地址，value 目标带参数的地址，pageUrl 传入的带参数的地址;

        //key: cmp://com.nd.fp/account  value:cmp://com.nd.next.account/account?id=905078179

        //  目标路由的前缀
        String strResultTemp = parseUrlWithoutSeqParam(strResult);

        //  传入参数的序号
        String strURLSeq = parsePageSeq(pageUrl);

        //  目标路由中的序号
        String strResultSeq = parsePageSeq(strResult);
        //  原始路由中的序号
        String strOriginalSeq = parsePageSeq(routeBean.getSourceUrl());

        //  原始传入的参数
        Map<String, String> mapURLParam = parseParam(pageUrl);
        //  目标路由的参数
        Map<String, String> mapResultParam = parseParam(strResult);
        //  原始路由的参数
        Map<String, String> mapRouteParam = parseParam(routeBean.getSourceUrl());

        // 组装前缀
        StringBuilder sbTemp = new StringBuilder();

        // bAddSeq records whether the destination prefix already ends with '/', so the sequence
        // can be appended without doubling the slash.
        boolean bAddSeq = false;

        if (strResultTemp != null) {
            sbTemp.append(strResultTemp);
            bAddSeq = strResultTemp.endsWith("/");
        }

        //  组装序号，先拼前缀
        String strSeqName = "";

        // Sequence precedence: the incoming URL's sequence first, then the destination's, then the
        // one in the route's source URL.
        if (strURLSeq == null || strURLSeq.trim().length() == 0) {
            strSeqName = strResultSeq;
        } else {
            strSeqName = strURLSeq;
        }

        if (strSeqName == null || strSeqName.trim().length() == 0) {
            strSeqName = strOriginalSeq;
        }

        //  需要增加 序号
        if (strSeqName != null && strSeqName.trim().length() > 0) {
            if (bAddSeq) {
                sbTemp.append(strSeqName);
            } else {
                sbTemp.append("/" + strSeqName);
            }
            // 没有序号时删除末尾的/
        } else if (bAddSeq) {
            // A trailing '/' with no sequence to fill it is removed.
            sbTemp.deleteCharAt(sbTemp.length() - 1);
        }

        // Parameters are layered so that later maps override earlier ones: route source params,
        // then destination params, then the incoming URL's params. Reordering these loops changes
        // which value wins for a shared key.
        Map<String, String> mapTemp = new HashMap<String, String>();
        //顺序不能调换

        // 最后进行拼接
        if (mapRouteParam != null && mapRouteParam.size() > 0) {
            Set<String> setKey = mapRouteParam.keySet();
            for (String strKeyTP : setKey) {
                mapTemp.put(strKeyTP, mapRouteParam.get(strKeyTP));
            }
        }

        if (mapResultParam != null && mapResultParam.size() > 0) {
            Set<String> setKey = mapResultParam.keySet();
            for (String strKeyTP : setKey) {
                mapTemp.put(strKeyTP, mapResultParam.get(strKeyTP));
            }
        }

        if (mapURLParam != null && mapURLParam.size() > 0) {
            Set<String> setKey = mapURLParam.keySet();
            for (String strKeyTP : setKey) {
                mapTemp.put(strKeyTP, mapURLParam.get(strKeyTP));
            }
        }

        if (mapTemp.size() > 0) {
            Set<String> setKey = mapTemp.keySet();

            sbTemp.append("?");

            for (String strKeyTP : setKey) {
                strKeyTP = strKeyTP + "=" + mapTemp.get(strKeyTP) + "&";
                sbTemp.append(strKeyTP);
            }

            if (sbTemp.toString().endsWith("&")) {
                sbTemp.deleteCharAt(sbTemp.length() - 1);
            }
        }

        strResult = sbTemp.toString().trim();
        long lEndTime = System.currentTimeMillis();

        Logger.d(TAG, "goPageRoute 耗时 " + (lEndTime - lBeginTime) + "ms ");

        // The routed PageUri keeps a link to the original URL. If PageUri judges the routed
        // address invalid, a plain PageUri of the input is returned, without that link.
        PageUri routeUri = new PageUri(strResult);
        routeUri.setOriginalUrl(pageUrl);

        if (routeUri.isValid()) {
            return routeUri;
        } else {
            Logger.d(TAG, "goPageRoute 路由以后的地址非法 使用原始的地址");
            return new PageUri(pageUrl);
        }
    }

    /**
     * 获取route  属性
     *
     * @param route
     * @return
     */
    public static String getRoutePropertyPage(String route) {


        //  如果当前为空
        if (TextUtils.isEmpty(route)) {
            Logger.w(TAG, "route的值为空");
            return null;
        }
        String strTrim = route.trim();
        //  如果当前不是以property 开头就直接返回
        if (!route.startsWith("property:")) {
            return route;
        } else {
            //  验证下格式是否正确
            if (!route.startsWith("property://")) {
                Logger.w(TAG, "route的property必须以property://打头");
                return null;
            }
        }
        String strLeft = strTrim.substring(strTrim.indexOf("property://") + 11);
        if (TextUtils.isEmpty(strLeft)) {
            Logger.w(TAG, "route的property值为空");
            return null;
        }
        //  获取 匹配上的最后一个/符号的标准
        int length = strLeft.lastIndexOf("/");
        if (length > 0) {
            strTrim = strLeft.substring(0, length); //  component/component/component

        } else {
            Logger.w(TAG, "route的property值不符合规范");
            return null;
        }
        // The component must be known to the config manager; otherwise the route resolves to null.
        IConfigBean configBeanImpl = AppFactory.instance().getConfigManager().getComponentConfigBean(strTrim);
        if (configBeanImpl == null) {
            Logger.w(TAG, "route的property找不到对应组件");
            return null;
        }

        // strLeft now starts with the slash, for example /${login_page}.
        strLeft = strLeft.substring(length, strLeft.length());
        //  这个地方是截取最后一个/ 及后边的内容

        if (TextUtils.isEmpty(strLeft)) {
            Logger.w(TAG, "route的property的属性名为空");
            return null;
        }

        // A '$' is required after the last slash, so /login_page without one is rejected.
        length = strLeft.indexOf("$");

        if (length < 0 || length > strLeft.length() - 1) {
            Logger.w(TAG, "route的property的属性不符合规范");
            return null;
        }
        // The lookbehind/lookahead pattern captures the shortest text between ${ and }, so
        // /${login_page} yields login_page.
        Pattern pattern = Pattern.compile("(?<=\\$\\{)(.+?)(?=\\})"); //捕获 ${ 与 } 包裹的字符串并且把捕获的字符串放到组里
        Matcher matcher = pattern.matcher(strLeft); //开始匹配
        String strName;
        if (matcher.find()) {
            //  获取匹配上的配对组
            strName = matcher.group();
        } else {
            strName = "";
        }

        if (strName.isEmpty()) {
            // In the bare form, /$login_page takes everything after the first '$', which also
            // gives login_page.
            strName = strLeft.substring(length + 1); //  没有 ${} 包裹时取 $ 后边的内容
        }


        // The attribute value is read from the component config with null as the default, so an
        // undefined attribute also yields null.
        if (TextUtils.isEmpty(strName)) {
            Logger.w(TAG, "route的property的属性不符合规范");
            return null;
        }
        //  根据传递给过来的 属性寻址
        return configBeanImpl.getProperty(strName, null);
    }

    /**
     * 判断字符串是否为null或全为空格
     *
     * @param s 待校验字符串
     * @return true 空字符串 <br/>
     * false 非空字符串
     */
    public static boolean isEmpty(CharSequence s) {

        // Unlike TextUtils.isEmpty, whitespace-only text counts as empty here.
        if (s == null || s.toString().trim().length() == 0) {

            return true;
        }

        return false;
    }

    // Uri 编码
    public static String UriEncode(String str) {
        // Uri.encode escapes a space as %20 rather than '+', unlike URLEncoder above. Null and
        // empty strings pass through unchanged.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return Uri.encode(str);
    }

    public static String UriDecode(String str) {
        // Reverses Uri.encode. Unlike URLDecoder, a '+' stays a '+'.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return Uri.decode(str);
    }

    /**
     * 开启严格模式</br>
     * 
     * @param context
     */
    public static void startStrictMode(Context context) {

        // StrictMode is switched on only when three conditions hold together: the build option
        // open_strictmode is a Boolean true, the app is built debuggable, and the API level is at
        // least GINGERBREAD. context must be non-null because its ApplicationInfo is read first.
        boolean strictModeState = false;
        // 判断是否是调试模式
        boolean isDebuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        HashMap<String, Object> buildOption = AppFactory.instance().getBuildOption();
        boolean isOpenStrictMode = getStrictModeOptionValue(buildOption, "open_strictmode");
        if (isOpenStrictMode && isDebuggable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            strictModeState = true;

            // The thread policy is set before the VM policy. Each helper applies its policy only
            // if at least one of its detections is switched on.
            setThreadPolicy(buildOption);
            // 自定义虚拟机策略
            setVmPolicy(buildOption);
        }
        Logger.d(TAG, "------------------是否启用严格模式------------StrictMode-------------" + strictModeState);
    }

    /**
     * 自定义线程策略
     *
     * @param parameters
     */
    public static void setThreadPolicy(HashMap<String, Object> parameters) {
        // penaltyLog is always added, so any enabled detection is at least logged. Each detection
        // is switched on by its own Boolean option, and resource mismatch detection also needs API
        // 23.
        if (parameters == null || parameters.isEmpty()) {
            return;
        }
        StrictMode.ThreadPolicy.Builder threadPolicyBuilder = new StrictMode.ThreadPolicy.Builder();
        threadPolicyBuilder.penaltyLog();

        boolean isTurnOn = false;
        boolean isOpen = getStrictModeOptionValue(parameters, "open_strictmode_CustomSlowCalls");
        if (isOpen) {
            Logger.d(TAG, "------------------启用严格模式------------检测应用中执行缓慢的代码或潜在缓慢的代码-------------");
            threadPolicyBuilder.detectCustomSlowCalls();
            isTurnOn = true;
        }

        isOpen = getStrictModeOptionValue(parameters, "open_strictmode_disk_read");
        if (isOpen) {
            Logger.d(TAG, "------------------启用严格模式------------磁盘读-------------");
            threadPolicyBuilder.detectDiskReads();
            isTurnOn = true;
        }

        isOpen = getStrictModeOptionValue(parameters, "open_strictmode_disk_write");
        if (isOpen) {
            Logger.d(TAG, "------------------启用严格模式------------磁盘写-------------");
            threadPolicyBuilder.detectDiskWrites();
            isTurnOn = true;
        }

        isOpen = getStrictModeOptionValue(parameters, "open_strictmode_network");
        if (isOpen) {
            Logger.d(TAG, "------------------启用严格模式------------检查网络请求-------------");
            threadPolicyBuilder.detectNetwork();
            isTurnOn = true;
        }

        isOpen = getStrictModeOptionValue(parameters, "open_strictmode_ResourceMismatches");
        if (isOpen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.d(TAG, "------------------启用严格模式------------检查资源是否匹配-------------");
            threadPolicyBuilder.detectResourceMismatches();
            isTurnOn = true;
        }

        // Extra penalties are considered only when some detection is on. With none,
        // StrictMode.setThreadPolicy is never called and the current policy stays as it was.
        if (isTurnOn) {

            isOpen = getStrictModeOptionValue(parameters, "open_strictmode_penaltyFlashScreen");
            if (isOpen) {
                Logger.d(TAG, "------------------启用严格模式------------检查到问题时，闪屏提示(VmPolicy 无效)-------------");
                threadPolicyBuilder.penaltyFlashScreen();
            }

            isOpen = getStrictModeOptionValue(parameters, "open_strictmode_penaltyDialog");
            if (isOpen) {
                Logger.d(TAG, "------------------启用严格模式------------检查到问题时，对话框提示(VmPolicy 无效)-------------");
                threadPolicyBuilder.penaltyDialog();
            }

            isOpen = getStrictModeOptionValue(parameters, "open_strictmode_penaltyDropBox");
            if (isOpen) {
                Logger.d(TAG, "------------------启用严格模式------------检查到问题时,将违规信息记录到 dropbox 系统日志目录中（/data/system/dropbox），你可以通过如下命令进行查看：adb shell dumpsys dropbox dataappstrictmode-------------");
                threadPolicyBuilder.penaltyDropBox();
            }

            // 应用自定义线程策略
            StrictMode.setThreadPolicy(threadPolicyBuilder.build());
        }
    }

    /**
     * 自定义虚拟机策略
     *
     * @param parameters
     */
    public static void setVmPolicy(HashMap<String, Object> parameters) {
        // Same option-driven pattern as setThreadPolicy, for VM-wide checks, with per-detection
        // API gates: cleartext network needs API 23, file URI exposure 18, leaked registrations
        // 16, and non-SDK API use 28.
        if (parameters == null || parameters.isEmpty()) {
            return;
        }
        // VmPolicy 不能提示也不能对话框
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        vmPolicyBuilder.penaltyLog();
        boolean isTurnOn = false;
        boolean isOpen = getStrictModeOptionValue(parameters, "open_strictmode_ActivityLeaks");
        if (isOpen) {
            Logger.d(TAG, "------------------启用严格模式------------检查Activity泄露-------------");
            vmPolicyBuilder.detectActivityLeaks();
            isTurnOn = true;
        }

        isOpen = getStrictModeOptionValue(parameters, "open_strictmode_CleartextNetwork");
        if (isOpen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.d(TAG, "------------------启用严格模式------------检测明文的网络-------------");
            vmPolicyBuilder.detectCleartextNetwork();
            isTurnOn = true;
        }

        isOpen = getStrictModeOptionValue(parameters, "open_strictmode_FileUriExposure");
        if (isOpen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Logger.d(TAG, "------------------启用严格模式------------检查文件uri暴露-------------");
            vmPolicyBuilder.detectFileUriExposure();
            isTurnOn = true;
        }

        isOpen = getStrictModeOptionValue(parameters, "open_strictmode_LeakedClosableObjects");
        if (isOpen) {
            Logger.d(TAG, "------------------启用严格模式------------检查未关闭的Closable对象泄露-------------");
            vmPolicyBuilder.detectLeakedClosableObjects();
            isTurnOn = true;
        }

        isOpen = getStrictModeOptionValue(parameters, "open_strictmode_LeakedRegistrationObjects");
        if (isOpen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Logger.d(TAG, "------------------启用严格模式------------检查广播或者服务等未注销导致泄漏 -------------");
            vmPolicyBuilder.detectLeakedRegistrationObjects();
            isTurnOn = true;
        }

        isOpen = getStrictModeOptionValue(parameters, "open_strictmode_LeakedSqlLiteObjects");
        if (isOpen) {
            Logger.d(TAG, "------------------启用严格模式------------检查泄露的Sqlite对象 -------------");
            vmPolicyBuilder.detectLeakedSqlLiteObjects();
            isTurnOn = true;
        }

        isOpen = getStrictModeOptionValue(parameters, "open_strictmode_non_sdk_detect");
        if (isOpen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Logger.d(TAG, "------------------启用严格模式------------检查使用non-sdk api-------------");
            vmPolicyBuilder.detectNonSdkApiUsage();
            isTurnOn = true;
        }

        // Besides the always-on log, only penaltyDropBox is offered here; the flash-screen and
        // dialog options exist only in the thread policy.
        if (isTurnOn) {
            // 检测到问题时，执行操作
            isOpen = getStrictModeOptionValue(parameters, "open_strictmode_penaltyDropBox");
            if (isOpen) {
                Logger.d(TAG, "------------------启用严格模式------------检查到问题时,将违规信息记录到 dropbox 系统日志目录中（/data/system/dropbox），你可以通过如下命令进行查看：adb shell dumpsys dropbox dataappstrictmode -------------");
                vmPolicyBuilder.penaltyDropBox();
            }

            // 应用自定义虚拟机策略
            StrictMode.setVmPolicy(vmPolicyBuilder.build());
        }
    }


    /**
     * 获取配置文件里面的严格模式选项值
     *
     * @param parameters 配置文件map
     * @param key        要查找的option
     * @return 该option是否打开
     */
    private static boolean getStrictModeOptionValue(HashMap<String, Object> parameters, String key) {
        // Only a real Boolean counts. A value stored as the string true, a number, a missing key
        // or a blank key all read as false.
        boolean optionValue = false;
        if (parameters == null || parameters.isEmpty()) {
            return optionValue;
        }

        if (TextUtils.isEmpty(key)) {
            return optionValue;
        }

        Object object = parameters.get(key);
        if (object != null && (object instanceof Boolean)) {
            optionValue = Boolean.valueOf(object.toString());
        }

        return optionValue;
    }

    // 应用更新
    public static void addClientErrorHandler() {
        // Registration is on by default. Only an allow_check_update environment value that parses
        // to false skips it, and any text other than true (case-insensitive) parses to false.
        boolean isCheckUpdate = true;
        String property = AppFactory.instance().getEnvironment("allow_check_update");
        if(property!=null){
            isCheckUpdate = Boolean.parseBoolean(property);
            Logger.i(TAG, "addClientErrorHandler 客户端兼容性处理 ：产品配置是否使用拼装门户提供的应用更新能力：" +
                    isCheckUpdate);
        }
        if (!isCheckUpdate) {
            return;
        }
        SecurityDelegate.getInstance().addErrorHandler(new ErrorHandler() {
            @Override
            public int handle(IRequestDelegate iRequestDelegate, ResourceException throwable) {
                if (throwable == null) {
                    return 0;
                }

                // Acts only on HTTP 409 responses whose extra error code is MAF/CLIENT_NOT_MATCH.
                // Every other error falls through, and every path through the handler returns 0.
                Status status = throwable.getStatus();
                if (status == null || !(409 == status.getCode())) {
                    return 0;
                }

                Logger.w(TAG, "发现不兼容的服务端接口, code = 409");
                ExtraErrorInfo extraErrorInfo = throwable.getExtraErrorInfo();
                if (extraErrorInfo == null) {
                    Log.w(TAG, "ExtraErrorInfo is null");
                    return 0;
                }

                if (!"MAF/CLIENT_NOT_MATCH".equals(extraErrorInfo.getCode())) {
                    return 0;
                }

                final String message = extraErrorInfo.getMessage();

                int forceUpdate = 0;
                // force_update is read as an Integer. A value of another type throws on the cast,
                // is printed, and leaves forceUpdate at 0, which gives the non-forced prompt.
                if(extraErrorInfo.getExInfo("force_update") != null) {
                    try {
                        forceUpdate = (Integer) extraErrorInfo.getExInfo("force_update");
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                final Context context = AppFactory.instance().getCurrentActivityContext();
                // The dialog needs the current context to be an Activity and is posted to the UI
                // handler, so it is built on that handler's thread. Without an Activity, only a
                // warning is logged.
                if (context != null && context instanceof Activity) {
                    final boolean isForceUpdate = forceUpdate == 1;
                    AppFactory.instance().getIApfApplication().getUiHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // cancelable(false) stops the dialog from being dismissed by back or
                            // an outside touch. The positive button fires the check-new-version
                            // event.
                            MaterialDialog.Builder builder1 = new MaterialDialog.Builder(context)
                                    .title(R.string.appfactory_409_title)
                                    .content(message)
                                    .cancelable(false)

                                    .positiveText(R.string.appfactory_409_ok)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            dialog.dismiss();
                                            //升级
                                            Log.i(TAG, "点击升级， 发一个检查更新事件");
                                            AppFactory.instance().getIApfEvent().triggerEvent(context, "cmp://com.nd.smartcan.appfactory.demo.main_component/check_new_version", null);
                                        }
                                    });
                            // For a forced update, the negative button fires
                            // event_exit_application. Otherwise the system cancel label only
                            // dismisses the dialog.
                            if (isForceUpdate) {
                                builder1.negativeText(R.string.appfactory_409_cancel)
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                dialog.dismiss();
                                                //退出应用
                                                Log.i(TAG, "强制升级， 用户点击取消，退出应用");
                                                AppFactory.instance().getIApfEvent().triggerEvent(context, "event_exit_application", null);
                                            }
                                        });
                            } else {
                                builder1.negativeText(android.R.string.cancel)
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                dialog.dismiss();
                                                Log.i(TAG, "非强制升级， 用户点击取消");
                                            }
                                        });
                            }
                            builder1.show();
                        }
                    });
                } else {
                    Log.w(TAG, "cannot show dialog when client not match, current context may be null or not instance of Activity");
                }
                return 0;
            }
        });
    }

    /**
     * 页面是否需要鉴权检测
     * @param pageUrl 页面地址
     * @return
     */
    public static boolean needAuthCheck(String pageUrl) {
        PageUri pageUri = new PageUri(pageUrl);
        return needAuthCheck(pageUri);
    }

    /**
     * 页面是否需要鉴权检测：
     * 需要鉴权：
     * 1.用户未登录 &&
     * 2.cmp协议 &&
     * 3.不是插件切换页面 && 不是启动页面 &&
     * 4.页面不允许访客访问
     * @param pageUri
     * @return
     */
    public static boolean needAuthCheck(PageUri pageUri) {
        // A logged-in user short-circuits first, so even a null PageUri returns false in that
        // case. Only cmp pages are checked, and the main and newupdate pages of the main component
        // are always exempt.
        if (MemberWrapper.instance().isLogin()) {
            Logger.i(TAG, "needAuthCheck:user has login!");
            return false;
        }

        if (pageUri == null) {
            Logger.w(TAG, "needAuthCheck:pageUri is null!");
            return false;
        }

        if (!TextUtils.equals("cmp", pageUri.getProtocol())) {
            Logger.w(TAG, "needAuthCheck:only support cmp!");
            return false;
        }

        String pageUrl = pageUri.getPageUrl();
        if (TextUtils.isEmpty(pageUrl)) {
            Logger.w(TAG, "needAuthCheck:url is empty!");
            return false;
        }

        if(pageUrl.startsWith("cmp://com.nd.smartcan.appfactory.demo.main_component/main")) {//插件切换页面，不检测
            return false;
        }

        if(pageUrl.startsWith("cmp://com.nd.smartcan.appfactory.demo.main_component/newupdate")) {//启动页面，不检测
            return false;
        }

        ConfigManager configManagerImp = AppFactory.instance().getConfigManagerImp();
        if (configManagerImp == null) {
            Logger.w(TAG, "needAuthCheck:configManager is null!");
            return false;
        }

        // A page with no attribute config needs a check. With config, the page is exempt only when
        // _allow_guest is true.
        IConfigBean iConfigBean = configManagerImp.getPageAttributesBean(pageUri.getPlugin(), pageUri.getPageName());
        if (iConfigBean == null) {//页面无属性配置 或 子组件属性配置
            return true;
        }

        return !iConfigBean.getPropertyBool("_allow_guest", false);
    }

    public static void goLogin(Context context, ApfCommand command, boolean guestLoginForce) {
        if(context == null) {
            Logger.w(TAG, "goLogin() param context is null");
            return;
        }
        // Packs the pending command, type 1 and the guest_login_force flag into a MapScriptable
        // and fires uc_start_page_login. A null context returns without firing.
        MapScriptable parameters = new MapScriptable();
        parameters.put("key_command", command);
        parameters.put("type", 1);//PAGE_ATTR_ALLOW_GUEST属性登录
        /*
        * 访客登录：强制
            false-弹窗选择登录类型，true-直接访客登录，无提示框
         * */
        parameters.put("guest_login_force", guestLoginForce);
        AppFactory.instance().triggerEvent(context, "uc_start_page_login", parameters);
    }


    public static boolean isShouldEventSend(String eventName, String destine) {
        return CommonUtils.isEventSend(CommonUtils.getEventProtocol(eventName), destine);

    }

    public static String deleteEventNamePre(String eventName) {
        return CommonUtils.getEventName(eventName);
    }

    /**
     * @param derivedClass 子组件类名
     * @param methodName 方法名
     * @param parameterTypes 方法类型值
     * @return 子类是否已经覆写了ComponentBase中的方法， true:覆写过， false:未覆写
     */
    public static boolean isOverrideComponentBase(Class<?> derivedClass, String methodName, Class<?>... parameterTypes) {
        // Uses ComponentBase as the stopping class for the walk in isOverride.
        return isOverride(derivedClass, ComponentBase.class, methodName, parameterTypes);
    }

    /**
     * @param derivedClass 子组件类名
     * @param methodName 方法名
     * @param parameterTypes 方法类型值
     * @return 子类是否已经覆写了LazyComponentBase中的方法， true:覆写过， false:未覆写
     */
    public static boolean isOverrideLazyComponentBase(Class<?> derivedClass, String methodName, Class<?>... parameterTypes) {
        return isOverride(derivedClass, LazyComponentBase.class, methodName, parameterTypes);
    }

    public static boolean isOverride(Class<?> derivedClass, Class<?> openClass, String methodName, Class<?>... parameterTypes) {
        boolean onCreate = false;
        // Returns true when some class from derivedClass up to, but not including, openClass
        // declares the public method itself. Classes that are not assignable to openClass, and
        // null or empty arguments, give false.
        if (derivedClass != null && openClass != null && methodName != null && methodName.length() > 0) {
            if (openClass.isAssignableFrom(derivedClass)) {
                try {

                    String baseClassName = null;
                    do {

                        String derivedClassName = derivedClass.getName();

                        if (derivedClassName.equals(openClass.getName())) {

                            break;
                        }

                        // getMethod finds public methods only, inherited ones included, and
                        // reports the most derived declaration. A method that does not exist
                        // throws NoSuchMethodException, which is logged and leaves the result
                        // false.
                        Method onCreateMethod = derivedClass.getMethod(methodName, parameterTypes);

                        if (onCreateMethod == null) {
                            derivedClass = derivedClass.getSuperclass();
                            continue;
                        }

                        baseClassName = onCreateMethod.getDeclaringClass().getName();

                        // Suppose Sub extends Mid extends ComponentBase, and Mid overrides
                        // onCreate. On Sub, getMethod reports Mid, so the walk moves up; on Mid it
                        // reports Mid itself, and the result is true. With no override anywhere,
                        // the walk reaches ComponentBase and stops with false.
                        if (derivedClassName.equals(baseClassName)) {

                            onCreate = true;

                            break;

                        }

                        derivedClass = derivedClass.getSuperclass();

                    } while (true);

                } catch (NoSuchMethodException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }

        return onCreate;
    }


    public static void main(String[] args) {
        // Standalone check that deleteParamData strips the query; it prints true for the sample
        // URL.
        System.out.println("abc-------");


        String url = "cmp://com.nd.im/chatdetail/604197?param1=value1&param2=value2";

        String result = ProtocolUtils.deleteParamData(url);

        System.out.println(result.equals("cmp://com.nd.im/chatdetail/604197"));
    }


    /**
     * 获取url 中的hash部分
     */
    public static String parseFragment(String url) {
        // Returns only the piece between the first and second '#': a#b#c gives b, and a# gives
        // null because split drops the empty tail.
        String ret = null;
        if (!TextUtils.isEmpty(url) && url.contains("#")) {
            String[] temp = url.split("#");
            if (temp != null && temp.length > 1) {
                ret = temp[1];
            }
        }

        return ret;
    }


    /**
     * 去除url后缀,如#
     *
     * @param url
     * @return 去除后缀的url
     */
    public static String deleteFragment(String url) {

        // Returns the text before the first '#', so a#b gives a. a# returns null for the same
        // split reason. Input without '#' comes back unchanged, and null stays null.
        if (!TextUtils.isEmpty(url) && url.contains("#")) {
            String[] temp = url.split("#");

            if (temp != null && temp.length > 1) {
                return temp[0];
            } else {
                return null;
            }

        }

        return url;
    }

    /**
     * 对url格式化 , local://appfactory/index.html#/index_page?test=test_value
     * Url Path 和 Query 反了，导致后边解析出现问题，这边把#后边的url和?后边的参数调整下位置
     * 变成   local://appfactory/index.html?test=test_value#/index_page
     *
     * @param routeUrl
     * @return
     */
    public static String formatRouteUrl(String routeUrl) {
        // Only local or online URLs that hold both '#' and '?' are touched, and only when the '?'
        // comes first. When '#' already precedes '?', the URL is returned as is.
        if(routeUrl == null) return null;
        if ((routeUrl.startsWith("local") || routeUrl.startsWith("online")) && routeUrl.contains("#") && routeUrl.contains("?")) {
            String mUrl = routeUrl;
            int firstIndex = mUrl.indexOf("#");
            int queryIndex = mUrl.indexOf("?");
            if (firstIndex < queryIndex) {
                return mUrl;
            }

            String urlNoParam = parseUrlWithoutSeqParam(mUrl);
            String paramWithnoPath = parseFragment(mUrl);
            mUrl = mUrl.substring(queryIndex, firstIndex);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(urlNoParam);
            if(!TextUtils.isEmpty(paramWithnoPath)) {
                stringBuilder.append("#");
                stringBuilder.append(paramWithnoPath);
            }

            if(!TextUtils.isEmpty(mUrl)) {
                stringBuilder.append(mUrl);
            }

            routeUrl = stringBuilder.toString();
        }

        return routeUrl;
    }

    /**
     * 判断pageuri是否为Tab页并返回Tab页的uri
     * @param pageUri
     * @return
     */
    public static PageUri getTabPageUri(PageUri pageUri) {
        // getProtocol must return non-null, because equals is called on it. The tab config comes
        // from the page config named tab when there is no main_page environment value. When
        // main_page is the main component's main page, it comes from main_page's pageid parameter
        // instead. Any other main_page leaves no config, and the input is returned.
        if (pageUri != null && pageUri.getProtocol().equals("cmp")) {
            String mainPage = AppFactory.instance().getEnvironment("main_page");//获取首页
            IConfigBean iConfigBean = null;
            if (TextUtils.isEmpty(mainPage)) {
                iConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean("tab");
            } else {
                if (mainPage.contains("cmp://com.nd.smartcan.appfactory.main_component/main")) {
                    PageUri temp =new PageUri(mainPage);
                    Map<String, String> param = temp.getParam();
                    if (param != null) {
                        String pageid = param.get("pageid");
                        iConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean
                                (pageid);
                    }
                }
            }

            if (iConfigBean != null) {
                //遍历tab配置解析url
                String url = pageUri.getPageUrl();
                // The fragment is set aside so the comparison below uses the URL without it; it is
                // re-appended to the result.
                String param = parseFragment(url);
                if (!TextUtils.isEmpty(param)) {
                    url = url.substring(0,url.indexOf("#"));
                }

                // Each tab item's page plus its param map is rebuilt as a URL and compared with
                // PageUri.isSameTo. The first matching index wins.
                for (int i = 0; i < iConfigBean.getGroupItemCount("items"); i++) {
                    StringBuilder tabUrl = new StringBuilder(iConfigBean.getProperty("items", i,
                            "page"));
                    Map<String, Object> tabparam = iConfigBean.getPropertyMap("items", i, "param");
                    if (tabparam != null && !tabparam.isEmpty()) {
                        tabUrl.append("?");
                        for (Map.Entry<String, Object> stringObjectEntry : tabparam.entrySet()) {
                            tabUrl.append(stringObjectEntry.getKey()).append("=").append
                                    (stringObjectEntry.getValue()).append("&");
                        }
                        if (tabUrl.toString().endsWith("&")) {
                            tabUrl = tabUrl.deleteCharAt(tabUrl.length() - 1);
                        }
                    }
                    PageUri tab = new PageUri(tabUrl.toString());
                    if (tab.isSameTo(new PageUri(url))) {
                        String s = mainPage;
                        if(TextUtils.isEmpty(s)) {
                            s = "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab";
                        }
                        // Both paths that reach here carry a query (the default pageid=tab, or
                        // main_page with its pageid), so the tab index is joined with '&'. A match
                        // at index 2 with incoming x=1 gives ...main?pageid=tab&tab=2. addParams
                        // then adds x=1 without overriding pageid or tab, and a fragment #f goes
                        // last.
                        String tabUri = s + "&tab=" + i;
                        if (pageUri.getParam() != null) {
                            tabUri = addParams(tabUri,pageUri.getParam(),false);
                        }
                        if (!TextUtils.isEmpty(param)) {
                            tabUri = tabUri + "#" + param;
                        }
                        Logger.d(TAG, "检测到 " +pageUri.getPageUrl() +" 配置在Tab主页中，实际分发给应用框架的地址：" + tabUri);
                        PageUri ret = new PageUri(tabUri);
                        // The incoming PageUri's command is carried over to the tab URI.
                        ret.setCommand(pageUri.getCommand());
                        return ret;
                    }
                }
            }
        }

        return pageUri;
    }

}
