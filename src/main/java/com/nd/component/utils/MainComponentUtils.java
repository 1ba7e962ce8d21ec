/*
 * Static helpers for the main component: they turn page configuration into page URI strings, keep
 * small values in shared preferences, check the app's signing key and trial period, and map config
 * strings to colors, soft-input modes, page ids and intent flags. getAllItemConfig drives the page
 * path: for each configured item it asks dealWithWebTab/getUrlFromWebTab for a rewritten web URL,
 * falls back to the raw "page" property, and then appends the item's params with parseMap2UriStr.
 * The only mutable state is the cold-start timestamp, which is set once and then only read. Most
 * helpers reach the shared AppFactory singleton for config, environment values, events and
 * components, so it must already be set up when they run.
 */
package com.nd.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.component.ICertificate;
import com.nd.component.MainComManager;
import com.nd.component.MainComponent;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.LogHandler;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 工具类
 */
public final class MainComponentUtils {

    private static final String TAG = "MainComponentUtils";

    /**
     * Preference key name exposed for callers; the helpers below never read it themselves.
     */
    public static final String KEY_OF_HAVE_INIT_PERMISSION = "have_init_permission";
    /**
     * Sentinel returned by getIntFromStorage both for bad arguments and for a missing key, so a
     * stored -1 cannot be told apart from absence.
     */
    public static final int NOT_EXISTS = -1;
    public static final String FINISH_ALL_ACTIVITY = "finish all activity";
    //记录APP冷启动时间
    private static long mAppStartTimeMills = 0;
    // 控制 配置viewpager中是tab栏的id信息
    private static final String TAB_CONFIG_BEAN_KEY = "tab";
    /**
     * Group name under which tab entries are listed in a page config; getTabTextByIndex reads the
     * "text" property of the entry at a given index in this group.
     */
    private static final String TAB_ITEM_KEY = "items";
    //配置viewpager栏中tab的文字
    private static final String TAB_TEXT_KEY = "text";

    /**
     * Private so the class is used only through its static methods.
     */
    private MainComponentUtils() {

    }

    /**
     * 获取应用的所有的页面资源信息
     * @return  每一行需要使用 \n 来换行
     */
    public static String getAllItemConfig(Context context, String pageId, String groupProName) {
        // A null context yields null, but a missing page config later yields an empty string, so
        // callers must handle both results.
        if (context == null) {
            return null;
        }
        //旧方式需要的pageId
        if (pageId == null || TextUtils.isEmpty(pageId.trim())) {
            LogHandler.w(TAG, "使用新的page方式生成Page pageId 是空 返回 null");
            return null;
        }
        //新page方式 生成Page所需的groupProName
        if (groupProName == null || TextUtils.isEmpty(groupProName.trim())) {
            LogHandler.w(TAG, "使用新的page方式生成Page groupProName 是空 返回 null");
            return null;
        }

        // Becomes true if any item's page looks like a web page; it is checked once after the
        // loop, so the init event fires at most once per call.
        boolean isWebView = false;
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean configBean = configManager.getPageConfigBean(pageId);
        StringBuilder configString = new StringBuilder();
        if (configBean != null) {
            // Each index in 0..size-1 becomes one output line of the form "page:<uri>\n", e.g. two
            // items give "page:a?k=v\npage:b\n".
            int size = configBean.getGroupItemCount(groupProName);

            for (int i = 0; i < size; ++i) {
                // 解析tab.json时有可能会在这里抛出异常，防止tab.json配置错误导致应用启动崩溃，加一层保护
                try {
                    //商店应用插件式的webview打开方式要单独处理
                    String page = dealWithWebTab(configBean, groupProName, i);
                    if (TextUtils.isEmpty(page)) {
                        page = configBean.getProperty(groupProName, i, "page");
                    }
                    //判断有没有包含webview形式的页面
                    if (!TextUtils.isEmpty(page)) {
                        // The prefix test is on the final page string, so a URL produced by
                        // dealWithWebTab that starts with "http" also counts.
                        if (page.startsWith("http") || page.startsWith("local") || page.startsWith("online")) {
                            isWebView = true;
                        }
                    }
                    Map<String, Object> paramMap = configBean.getPropertyMap(groupProName, i, "param");
                    String pageUri = parseMap2UriStr(paramMap, page);

                    configString.append("page:");
                    configString.append(pageUri);

                    configString.append("\n");
                } catch (Exception e) {
                    LogHandler.w(TAG, "解析问题出现错误  configId " + pageId + " groupProName=" + groupProName + " 第 "
                            + i + "个属性");
                }
            }
        } else {
            LogHandler.w(TAG, "没有找到当前页面数据，要查询的页面id是 " + pageId + " groupProName=" + groupProName);
        }
        Logger.i(TAG, configString.toString());
        // The event goes out only after the whole config string is built, and is skipped when no
        // item matched a web prefix.
        if (isWebView){

            //默认在生成config信息后,就触发初始化X5，方便其他业务逻辑的webview加载
            String eventName = "@http@event_init_x5";
            Logger.i("MainComponentUtils", "发送事件名为: " + eventName + "的事件, 用于apf接收然后启动x5的初始化" );
            AppFactory.instance().getIApfEvent().triggerEvent(context, eventName, null);
        }
        return configString.toString();
    }

    public static String parseMap2UriStr(Map<String, Object> paramMap, String page){
        // With no params, or an empty page, the page string comes back unchanged, which can be
        // null.
        if (paramMap == null || paramMap.isEmpty()) {
            return page;
        }
        if (TextUtils.isEmpty(page)) {
            return page;
        }
        StringBuilder sb = new StringBuilder();
        // Picks the joiner from whether the page already has a query: "a" with {k:"v"} gives
        // "a?k=v", and "a?x=1" gives "a?x=1&k=v".
        if (!page.contains("?")){
            sb.append("?");
        }else {
            sb.append("&");
        }
        Set<String> set = paramMap.keySet();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = paramMap.get(key);
            // Only String values are appended; numbers, maps and nulls are skipped. If none
            // qualify, a page with a '?' comes back unchanged, while one without gets a bare '?'
            // added.
            if (null != value && (value instanceof String)) {
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }
        }
        // Removes the trailing '&' left by the last appended pair.
        int length = sb.lastIndexOf("&");
        if (-1 != length) {
            sb.deleteCharAt(length);
        }
        return page+sb.toString();
    }

    /**
     * 将需要存储的字符串，存储到存储空间（同步）
     *
     * @param value      需要保存的value
     * @param strInnerId pageUri中替换putUrlTag的串（在指定的inner_id下不会被清除）
     */
        public static boolean wirteStringToStorage(Context context, String value, String strInnerId) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(strInnerId)) {
            return false;
        }
        // The key is stored trimmed, so " id " and "id" refer to the same entry; a key that is
        // blank after trimming is rejected.
        strInnerId = strInnerId.trim();
        if (TextUtils.isEmpty(strInnerId)) {
            return false;
        }
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context.getApplicationContext());
        // Synchronous write; the boolean is whatever SharedPreferencesUtil reports for the commit.
        return sharedPreferencesUtil.putString(strInnerId, value);
    }

    /**
     * 将需要存储的字符串，存储到存储空间（异步）
     * @param value     需要保存的value
     * @param strInnerId  pageUri中替换putUrlTag的串（在指定的inner_id下不会被清除）
     */
    public static void applyWriteStringToStorage(Context context, String value, String strInnerId) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(strInnerId)) {
            return;
        }
        strInnerId = strInnerId.trim();
        if (TextUtils.isEmpty(strInnerId)) {
            return ;
        }
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context.getApplicationContext());
        // Same key rules as wirteStringToStorage, but the write is queued and gives no result, so
        // a following read may run before it is done.
        sharedPreferencesUtil.applyPutString(strInnerId, value);
    }

    public static String getStringFromStorage(Context context, String strInnerId){
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(strInnerId)) {
            return null;
        }

        strInnerId = strInnerId.trim();
        if (TextUtils.isEmpty(strInnerId)) {
            return null;
        }
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context.getApplicationContext());
        // Returns null both for bad arguments and for a key with no stored value.
        return sharedPreferencesUtil.getString(strInnerId, null);
    }

    public static boolean writeIntToStorage(Context context, String strInnerId, int value) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(strInnerId)){
            return false;
        }
        strInnerId = strInnerId.trim();
        if (TextUtils.isEmpty(strInnerId)) {
            return false;
        }
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context.getApplicationContext());
        return sharedPreferencesUtil.putInt(strInnerId, value);
    }


    public static boolean writeBooleanToStorage(Context context, String strInnerId, boolean value) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(strInnerId)){
            return false;
        }
        strInnerId = strInnerId.trim();
        if (TextUtils.isEmpty(strInnerId)) {
            return false;
        }
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context.getApplicationContext());
        return sharedPreferencesUtil.putBoolean(strInnerId, value);
    }

    public static boolean getBooleanFromStorage(Context context, String strInnerId) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(strInnerId)){
            return false;
        }
        strInnerId = strInnerId.trim();
        if (TextUtils.isEmpty(strInnerId)) {
            return false;
        }
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context.getApplicationContext());
        // False doubles as the answer for bad arguments, so a missing key and a stored false look
        // the same.
        return sharedPreferencesUtil.getBoolean(strInnerId);
    }

    public static int getIntFromStorage(Context context, String strInnerId) {
        if (context == null) {
            return NOT_EXISTS;
        }
        if (TextUtils.isEmpty(strInnerId)){
            return NOT_EXISTS;
        }
        strInnerId = strInnerId.trim();
        if (TextUtils.isEmpty(strInnerId)) {
            return NOT_EXISTS;
        }
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context.getApplicationContext());
        // -1 is used as the default, matching the early returns above.
        return sharedPreferencesUtil.getInt(strInnerId, NOT_EXISTS);
    }

    /**
     * 解析配置文件中的参数
     */
    public static Map<String, String> parseParam(JSONObject dataobject, String property) {
        // Null input gives null, while a missing or non-object property gives an empty map, so
        // callers see two different empty results.
        if (dataobject == null || TextUtils.isEmpty(property)) {
            return null;
        }
        Map<String, String> paramMap = new HashMap<String, String>();
        try {
            JSONObject jobj = dataobject.optJSONObject(property);
            if (jobj != null) {
                Iterator<String> iter = jobj.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    // optString turns non-string values into their text form, so a number 3 is
                    // stored as "3".
                    String value = jobj.optString(key);
                    paramMap.put(key, value);
                }
            }
        } catch (Exception ex) {
            Logger.w("MainComponentUtils", "解析tab.json中的参数错误" + ex.getMessage());
        }
        return paramMap;
    }

    /**
     *
     * @param RGBAcolor  读取的原始颜色值(带透明度)
     * @return 颜色值
     */
    public static int getColorFromHex(String RGBAcolor) throws Exception{
        // The input is RRGGBB or RRGGBBAA with alpha last and no '#': "FF000080" gives red 255,
        // green 0, blue 0 and alpha 128, passed to Color.argb(128, 255, 0, 0).
        LogHandler.i(TAG, "读取RGBA颜色值 " + RGBAcolor);
        // The first three channels are parsed before the length check, so inputs shorter than six
        // chars fail here with an index error and non-hex digits fail with NumberFormatException.
        int red = Integer.valueOf(RGBAcolor.substring(0, 2), 16);
        int green = Integer.valueOf(RGBAcolor.substring(2, 4), 16);
        int blue = Integer.valueOf(RGBAcolor.substring(4, 6), 16);
        int color;
        //判断是否带有透明度
        if (RGBAcolor.length() == 6) {
            color = Color.rgb(red, green, blue);
        }else if (RGBAcolor.length() == 8) {
            int alpha = Integer.valueOf(RGBAcolor.substring(6, 8), 16);
            color = Color.argb(alpha, red, green, blue);
        } else {
            LogHandler.e(TAG, "颜色值 " + RGBAcolor + " 输入格式有误");
            throw new Exception("颜色值 " + RGBAcolor + " 输入格式有误");
        }
        return color;
    }

    /**
     * 验证apk是否未被篡改
     * @return  true 未被篡改
     */
    public static boolean isAPKNotBeChange(Context context) {
        long beginTimeMills = System.currentTimeMillis();
        boolean isIntegrity = false;
        // Only the first signing certificate is read; a null result leaves the check at false.
        X509Certificate localCert = getSingInfo(context);
        ICertificate iCertificateHandler = MainComManager.instance().getICertificate();
        if (localCert != null) {
            PublicKey pk1 = localCert.getPublicKey();
            // Only RSA keys can pass, since the check compares RSA moduli.
            if (pk1 != null && pk1 instanceof RSAPublicKey) {
                RSAPublicKey publicKey = ((RSAPublicKey) pk1);
                try {
                    // The expected key comes as a hex string from the registered ICertificate; a
                    // parse error or a missing handler is caught below and counts as a failed
                    // check.
                    BigInteger bigInteger = new BigInteger(iCertificateHandler.getPublicKey(), 16);
                    // Integrity holds only when the modulus equals the configured value exactly.
                    if (bigInteger.compareTo(publicKey.getModulus()) == 0) {
                        isIntegrity = true;
                    }
                } catch (Exception ex) {
                    Logger.e(TAG, "key格式不正确：" + ex.getMessage());
                }
            }
        }
        //校验真假功能函数耗时
        long now = System.currentTimeMillis();
        long appIntebrityCheckTime = now - beginTimeMills;
        // Elapsed time is reported on every path, whatever the outcome.
        DataCollection.stopMethodTracing(context, "appFactoryPerformance", "app_life_timeend_check_store", String.valueOf(appIntebrityCheckTime));

        return isIntegrity;
    }

    /**
     * 获取自身的签名信息
     */
    public static X509Certificate getSingInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // GET_SIGNATURES fills PackageInfo.signatures with the app's signing certificates.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length < 1) {
                return null;
            }
            int index = 0;
            // The raw signature bytes are an encoded X.509 certificate, so they go straight to the
            // certificate factory.
            return parseSignature(signatures[index].toByteArray());
        } catch (Exception ex) {
            LogHandler.e("", "获取失败" + ex.getMessage());
        }
        return null;
    }

    /**
     * Decodes one DER or PEM X.509 certificate from bytes, giving null when the factory rejects
     * them.
     */
    public static X509Certificate parseSignature(byte[] signature) {

        X509Certificate x509 = null;
        try {
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(signature));
            x509 = cert;
        } catch (CertificateException e) {
            LogHandler.e("", "获取失败ct" + e.getMessage());
        }

        return x509;
    }


    /**
     * APP应用factory相关的信息数据统计事件
     */
    public static void sentDataAnalyticsEvent(Context context, String operateName, Object operateParam) {
        // Any failure while building or sending the event is logged and swallowed, so callers
        // never see it.
        try {
            MapScriptable<String, Object> tracking = new MapScriptable<>();
            tracking.put("operate_name", operateName);
            tracking.put("operate_param", operateParam);
            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", tracking);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 设置冷启动开始时间戳(只有第一次使用，保证时间不被刷新)
     */
    public static void setBeginTimeMills(long beginTimeMills) {
        // Zero means not set yet, so only the first non-zero value sticks; passing 0 leaves the
        // field open for a later call.
        if (mAppStartTimeMills == 0) {
            mAppStartTimeMills = beginTimeMills;
        }
    }

    /**
     * 获取 冷启动开始时间戳
     * @return 冷启动开始时间戳
     */
    public static long getBeginTimeMills() {
        return mAppStartTimeMills;
    }


    /**
     * 超过试用期
     */
    public static boolean isBeyondTrialPeriod(Context context, String configKey, String trialPeriodKey){
        // The environment value is the trial length in days; with no value configured, the trial
        // never ends.
        String config = AppFactory.instance().getEnvironment(configKey);
        if (TextUtils.isEmpty(config)) {
            return false;
        }

        final SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context.getApplicationContext());
        // The first call only records the start time and reports the trial as still running.
        if (!sharedPreferencesUtil.contains(trialPeriodKey)) {
            sharedPreferencesUtil.putLong(trialPeriodKey, System.currentTimeMillis());
            return false;
        }

        long beginTime = sharedPreferencesUtil.getLong(trialPeriodKey, 0);
        // A zero or negative stored start is treated as broken and replaced with now.
        if (beginTime <= 0) {
            sharedPreferencesUtil.putLong(trialPeriodKey, System.currentTimeMillis());
            return false;
        }
        int days = 0;
        try {
            // A value that is not an int leaves days at 0, which turns the check off below.
            days = Integer.valueOf(config);
        } catch (NumberFormatException e) {
            Logger.w(TAG, "读取并转化config.json中trial_period字段错误，它不是个int类型，正确格式是int" + e.getMessage());
        }
        if (days <= 0) {
            return false;
        }
        // Elapsed milliseconds are compared with days × 86,400,000; for 7 days that is 604,800,000
        // ms, so the result turns true just after a week.
        if ((System.currentTimeMillis() - beginTime) > (days * 24 * 60 * 60 * 1000L)) {
            return true;
        }else {
            return false;
        }

    }

    public static void showMessage(final Context context, final int resInt, final int showTime) {

        // The no-arg Handler binds to the calling thread's Looper, so this must be called on a
        // thread that has one, normally the main thread; the toast then shows on that thread's
        // next loop turn.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(context, context.getString(resInt), showTime);
                toast.show();
            }
        });
    }


    /**
     * 根据传入的页面id，验证其是否合法，如果bool值为false返回页面列表中的首个值，如果为空返回默认值tab
     */
    public static String getOptimizePageId(String pageId) {

        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            // The candidate ids are the page ids the config manager lists for the main component
            // under "main".
            List<String> tabPageIdList = configManager.getPageIds("com.nd.smartcan.appfactory.main_component", "main");
            return getOptimizePageId(pageId, tabPageIdList);
        } else {
            return TAB_CONFIG_BEAN_KEY;
        }
    }

    /**
     * 根据传入的页面id，验证其是否合法，如果bool值为false返回页面列表中的首个值，如果为空返回默认值tab
     * pageList 可以是tab.json/home.json中的pageIds
     */
    public static String getOptimizePageId(String pageId, List<String> pageList) {
        // With no candidates, the given id is kept as is, and only an empty one is replaced by
        // "tab".
        if (pageList == null || pageList.size() == 0) {
            Logger.w(TAG, "getOptimizePageId 符合条件的页面id是空，只有使用原来传入的值，如果是空就使用默认值"+TAB_CONFIG_BEAN_KEY + ",传入的值是 " + pageId);
            if (TextUtils.isEmpty(pageId)) {
                pageId =  TAB_CONFIG_BEAN_KEY;
            }
            return pageId;
        }

        if (!TextUtils.isEmpty(pageId)) {
            // A given id that is in the list wins; otherwise the first non-empty list entry is
            // used, and "tab" remains if every entry is empty.
            if (pageList.contains(pageId)) {
                Logger.w(TAG, "getOptimizePageId 传入的pageId " + "是存在 值是 " + pageId);
                return pageId;
            }
        }
        String optimizePageId = TAB_CONFIG_BEAN_KEY;
        for (String localPageId : pageList) {
            if (!TextUtils.isEmpty(localPageId)) {
                optimizePageId = localPageId;
                break;
            }
        }
        Logger.w(TAG, "getOptimizePageId 没有找到对应值，默认使用符合条件的页面id " + optimizePageId);
        return optimizePageId;
    }

    /**
     * 获取window软键盘模式，用若多个请用"|"符号隔开，也可直接填数字，详见WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
     */
    public static int getWindowSoftInputMode(String mode) {
        if (mode == null || mode.trim().equals("")) {
            Logger.i(TAG, "XML中没有配置windowSoftInputMode，或者该属性为空");
            return -1;
        }
        // Each token between '|' is mapped on its own and the results are ORed:
        // "stateHidden|adjustResize" gives 2 | 16 = 18.
        String[] modes = mode.split("\\|");
        int[] modeIntArr = new int[modes.length];
        int modeInt = 0;
        for (int i = 0; i < modes.length; i++) {
            switch (modes[i].trim()) {
                // The numbers match the WindowManager.LayoutParams SOFT_INPUT_* constants: state
                // values 0 to 5 sit in the low bits, and adjust values 16, 32 and 48 sit in bits 4
                // and 5.
                case "stateUnspecified":
                    modeIntArr[i] = 0;
                    break;
                case "stateUnchanged":
                    modeIntArr[i] = 1;
                    break;
                case "stateHidden":
                    modeIntArr[i] = 2;
                    break;
                case "stateAlwaysHidden":
                    modeIntArr[i] = 3;
                    break;
                case "stateVisible":
                    modeIntArr[i] = 4;
                    break;
                case "stateAlwaysVisible":
                    modeIntArr[i] = 5;
                    break;
                case "adjustUnspecified":
                    modeIntArr[i] = 0;
                    break;
                case "adjustResize":
                    modeIntArr[i] = 16;
                    break;
                case "adjustPan":
                    modeIntArr[i] = 32;
                    break;
                case "adjustNothing":
                    modeIntArr[i] = 48;
                    break;
                // Unknown tokens map to 0, which leaves the OR result unchanged rather than
                // raising an error.
                default:
                    modeIntArr[i] = 0;
                    break;
            }
        }
        for (int score : modeIntArr) {
            modeInt = modeInt | score;
        }
        return modeInt;
    }
    /**
     * 解析 "page":"about:local?pageid=...&url=..." 格式的页面，返回其中的url；不是这种格式时返回 null
     */
    public static String dealWithWebTab(IConfigBean configBean, String menuKey, int i) {

        // Reads the raw "page" property of the item at index i in the group menuKey and hands it
        // to getUrlFromWebTab.
        String page = configBean.getProperty(menuKey,i, "page");
        return getUrlFromWebTab(page);
    }

    /**
     * 解析 "page":"about:local?pageid=...&url=..." 格式的页面
     * @return  该格式页面对应的url，否则为 null
     */
    public static String  getUrlFromWebTab(String oldPage) {
        String page = null;
        if (!TextUtils.isEmpty(oldPage)){
            PageUri pageUri = new PageUri(oldPage);
            Map<String, String> paramMap = pageUri.getParam();
            if (paramMap != null) {
                String pageId = paramMap.get("pageid");
                // Only a "pageid" query value that names a known page config turns the page into a
                // web URL; in every other case null is returned.
                if (isContainPage(pageId)){
                    //多tab菜单解析url 配置从 page中获取. 因为流程 不走 protocol 解析, 最后调用的应该是  protocol 内的 ProtocolUtils.getUrlFromNDPage(localPage, false);
                    IConfigBean configBean1 =   AppFactory.instance().getConfigManager().getPageConfigBean(pageId);

                    // The URL in the page string wins, and the referenced page config's "url"
                    // property is only the fallback; the same rule applies to the two _maf_
                    // options below.
                    String pageUrl = ProtocolUtils.UriDecode(paramMap.get("url"));
                    if(TextUtils.isEmpty(pageUrl)){
                        pageUrl = configBean1.getProperty("url", "");
                    }
                    String showProgressBar = ProtocolUtils.UriDecode( paramMap.get("_maf_show_progress_bar"));
                    if(TextUtils.isEmpty(showProgressBar)){
                        showProgressBar = configBean1.getProperty("_maf_show_progress_bar", null);
                    }
                    String downStartEventName = ProtocolUtils.UriDecode( paramMap.get("_maf_down_start_event_name"));
                    if(TextUtils.isEmpty(downStartEventName)){
                        downStartEventName = configBean1.getProperty("_maf_down_start_event_name", null);
                    }

                    // Collects extra query pairs: the two _maf_ options first, then pass-through
                    // params.
                    StringBuilder localUrl = new StringBuilder("");
                    if (!TextUtils.isEmpty(showProgressBar)) {
                        localUrl.append("_maf_show_progress_bar");
                        localUrl.append("=");
                        localUrl.append(showProgressBar);
                        localUrl.append("&");
                    }
                    if (!TextUtils.isEmpty(downStartEventName)) {
                        localUrl.append("_maf_down_start_event_name");
                        localUrl.append("=");
                        localUrl.append(downStartEventName);
                        localUrl.append("&");
                    }
                    for (Map.Entry<String, String> param : paramMap.entrySet()) {
                        // A param is passed through only if its key starts with "_android" and the
                        // key text does not already appear anywhere in pageUrl.
                        if (pageUrl != null && !pageUrl.contains(param.getKey())) {
                            if (param.getKey().startsWith("_android")){
                                localUrl.append(param.getKey());
                                localUrl.append("=");
                                localUrl.append(param.getValue());
                                localUrl.append("&");
                            }
                        }
                    }
                    if (localUrl.length() > 0) {
                        // Removes the trailing '&' from the last appended pair.
                        int index = localUrl.lastIndexOf("&");
                        if (-1 != index) {
                            localUrl.deleteCharAt(index);
                        }
                        // The joiner depends on pageUrl: '&' when it has one of these _maf_
                        // markers or a '?', otherwise '?'. For example "index.html" with a
                        // progress-bar value of "true" becomes
                        // "index.html?_maf_show_progress_bar=true".
                        if (pageUrl.contains("_maf_menu_ids")
                                || pageUrl.contains("_maf_btn_ids") || pageUrl.contains("_maf_webview_title")
                                || pageUrl.contains("_maf_left_button")) {
                            localUrl.insert(0, "&");
                        } else {
                            if (pageUrl.contains("?")) {
                                localUrl.insert(0, "&");
                            } else {
                                localUrl.insert(0, "?");
                            }

                        }
                        pageUrl+=localUrl.toString();
                    }
                    // pageUrl is returned even without extra params, and then it can be an empty
                    // string.
                    page = pageUrl;
                }
            }
        }
        return page;
    }

    /**
     * Linear search over every configured page id; TextUtils.equals makes a null pageId match only
     * a null entry.
     */
    private static boolean isContainPage(String pageId) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        List<String> ids = configManager.getAllPageIds();
        for (String id : ids) {
            if (TextUtils.equals(pageId, id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 兼容apf bug 新添加的 方法。从字符串中  可以 获取到pagetag 和 params
     */
    public static String resetUrlParam(PageUri utils) {
        //兼容为空的情况
        if (utils == null) {
            return null;
        }
        // The base URL and the params come from the same PageUri; the base is parsed again below
        // to see whether it already has a query of its own.
        String pageUrl = utils.getPageUrl();
        Map<String, String> params = utils.getParam();
        //兼容无参数的情况，参数为null 或者参数
        if (params == null || params.size() == 0) {
            // With no params there is nothing to merge, so the base URL is returned as is.
            return utils.getPageUrl();
        }
        StringBuilder builder = new StringBuilder(pageUrl);
        //url中是否有参数
        Map<String, String> pageParams = new PageUri(builder.toString().trim()).getParam();
        Set<String> pageKeys = params.keySet();
        //url中参数为null或者长度为0,返回加上page_tag的url
        if (pageParams == null || pageParams.size() == 0) {
            // The base URL has no query, so all params are added after a '?' and the trailing '&'
            // is removed, giving "a?x=1&y=2".
            if (pageKeys != null) {
                builder.append("?");
                for (String key : pageKeys) {
                    builder.append(key + "=" + params.get(key)+"&");
                }
                if (builder.toString().endsWith("&")) {
                    builder.deleteCharAt(builder.length() - 1);
                }
            }
            return builder.toString().trim();
        }
        //url中有参数，需要拼合url中是否已经有
        Set<String> keys = pageParams.keySet();
        //key为空
        if (pageKeys == null) {
            return builder.toString();
        } else {
            // The base URL already has a query: only keys it lacks are added with '&', so "a?x=1"
            // with {x:2, y:3} becomes "a?x=1&y=3", and an existing value is never overwritten.
            for (String key : pageKeys) {
                //在已经存在的的key 中
                if (!keys.contains(key)) {
                    builder.append("&");
                    builder.append(key + "=" + params.get(key));
                } else {
                    Logger.i(TAG, "key " + key + "已经存在url中，将不会被参数的值所替换");
                }
            }
        }

        return builder.toString().trim();
    }

    /**
     * 获取允许游客模式访问的的tab index(即不需要授权的tab), 找不到返回-1
     * @param currentPosition 当前的tab索引
     * @param itemList tab信息列表
     * @return 允许游客访问的tab索引
     */
    public static  int getAllowGuestTabIndex(int currentPosition, List<ITabInfo> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return currentPosition;
        }
        int len = itemList.size();
        // An out-of-range index is reset to the first tab before the check.
        if (currentPosition >= len) {
            currentPosition = 0;
        }
        // If the current tab needs auth, the first other tab that does not need it is returned;
        // for tabs [auth, auth, open] and current 0 the result is 2.
        if (ProtocolUtils.needAuthCheck(itemList.get(currentPosition).getPageUri())) {
            for (int i = 0; i < len; i++) {
                if (i != currentPosition && !ProtocolUtils.needAuthCheck(itemList.get(i).getPageUri())) {
                    return i;
                }
            }
            /**
             * 游客模式下，不能让系统默认到第一个tab, 因为第一个tab也可能需要授权
             */
            currentPosition = -1;
        }
        // An index that was reset to 0 here and needs no auth comes back as 0, not as the original
        // value.
        return currentPosition;
    }

    /**
     * 获取intent对应的flags
     *
     * @param context            上下文对象
     * @param pageUri            PageUri对象
     * @param isResetTopActivity 是否按需使用重启方式的flags，用在启动跳转页面时
     */
    public static int addIntentFlags(Context context, PageUri pageUri, boolean isResetTopActivity) {
        // Invalid input falls back to the default flags; a null context or pageUri is passed on to
        // FlagsStrategy as is.
        if (context == null || pageUri == null || !pageUri.isValid()) {
            return FlagsStrategy.getDefaultFlags(context, pageUri);
        }
        Map<String, String> pageParams = pageUri.getParam();
        // An explicit "intentFlags" param takes priority over the restart logic.
        if (pageParams != null && pageParams.containsKey("intentFlags")) {
            return FlagsStrategy.getCustomFlags(context, pageUri);
        }
        // The restart flags apply only when the caller allows a reset and either the page asks for
        // "restart=true" or the context is not an Activity.
        boolean isRestart = isResetTopActivity
                && ((pageUri.getParam() != null && Boolean.parseBoolean(pageUri.getParam().get("restart")))
                || !(context instanceof Activity));
        if (isRestart) {
            return FlagsStrategy.getResartFlags(context, pageUri);
        } else {
            return FlagsStrategy.getDefaultFlags(context, pageUri);
        }
    }

    /**
     * 当前应用是否release
     */
    public static boolean isRelease(Context context) {
        // A build counts as release when FLAG_DEBUGGABLE is clear in the manifest flags.
        return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0);
    }


    /**
     * 根据页面id，获取tab对应下标的文字
     * @param itemIndex 索引下标
     * @param pageId 当前pageId
     */
    public static String getTabTextByIndex(int itemIndex, String pageId) {
        if (pageId == null) {
            Logger.w(TAG, "getTabText:获取tab栏文字信息当前pageId 为空");
            return null;
        }
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            Logger.w(TAG, "getTabText:获取tab栏文字信息 getConfigManager 为空");
            return null;
        }
        IConfigBean configBean = configManager.getPageConfigBean(pageId);
        if (configBean == null) {
            Logger.w(TAG, "getTabText:获取tab栏文字信息 getPageConfigBean 为空");
            return null;
        }
        // tab.json中text元素
        String text = configBean.getProperty(MainComponentUtils.TAB_ITEM_KEY, itemIndex, MainComponentUtils.TAB_TEXT_KEY);

        if (text == null) {
            Logger.w(TAG, "getTabText:获取tab栏文字信息 getProperty 为空");
        }
        return text;

    }

    /**
     * 注册activity，用户logout登出时结束
     */
    public static void registerFinishActivityWhenLogout(Activity activity) {
        // The helper does nothing when the component is absent or is not a MainComponent, so
        // registration silently fails in that case.
        ComponentBase component = AppFactory.instance().getComponent("com.nd.smartcan.appfactory.demo.main_component");
        if (component != null && component instanceof MainComponent) {
            ((MainComponent) component).registerFinishActivityWhenLogout(activity);
        }
    }
    /**
     * 反注册activity，配合{@link #registerFinishActivityWhenLogout(Activity)} 使用
     */
    public static void unregisterFinishActivityWhenLogout(Activity activity) {
        // Looks up the same component id as registration, so both calls reach the same component
        // instance.
        ComponentBase component = AppFactory.instance().getComponent("com.nd.smartcan.appfactory.demo.main_component");
        if (component != null && component instanceof MainComponent) {
            ((MainComponent) component).unregisterFinishActivityWhenLogout(activity);
        }
    }


    /**
     * 判断当前应用是否在pad上
     */
    public static boolean isPad(Context context) {
        // Large and xlarge screen-size buckets count as a pad; normal and small do not.
        boolean isPad = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isPad;
    }

    /**
     * 是否支持cdn服务器，即是否启动cdn服务,若没有读到，默认不支持
     */
    public static boolean isSupportCdn() {
        String config =  AppFactory.instance().getEnvironment("support_cdn");
        // Boolean.parseBoolean is true only for "true" in any letter case; a missing value gives
        // false.
        return Boolean.parseBoolean(config);
    }

    /**
     * 是否注册过crash，已废弃，始终返回 false
     */
    @Deprecated
    public static boolean isCrashReportRegiester() {
        // Constant false regardless of any state.
        return false;
    }


}
