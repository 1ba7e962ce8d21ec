/*
 * Reads JSON configuration into nested maps and lists, reads values out of them, turns maps back
 * into JSON text, and picks the language the app should use. Configuration text comes from an
 * asset or from HTTP/local storage and is parsed into a Map by Json2Std. The group, count and
 * single-property helpers then query that Map, treating a List value as a group and any other
 * value as a single property. The language helpers read the environment objects language_list,
 * language_enable, language_group and language_default from AppFactory, and getEnableLanguageName
 * chains them into a fallback sequence. updateResConfig maps an app language name to an Android
 * locale through language_list and applies it to the application resources; no state is kept
 * between calls.
 */
package com.nd.smartcan.appfactory.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.ComponentEntryMgr;
import com.nd.smartcan.appfactory.businessInterface.IGetAsertsStrategy;
import com.nd.smartcan.appfactory.businessInterface.ISkinOp;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ConfigUtils {

    private ConfigUtils() {
    }

    private static final String TAG = "ConfigUtils";

    /**
     * Prefix that marks a handler URL as meant for iOS; isSupportAndroidHandlerEvent rejects any
     * URL whose trimmed text starts with it.
     */
    public static final String IOS_PRE = "ios://";

    /**
     * 解析json配置文件
     * 
     * @param context 上下文
     * @param fileName 要解析的文件的名称
     * @param bIsAsset true 从本地文件读取，false 从http或本地读取
     * @return 返回解析后的数据
     */

    public static Map<String, Object> parseAllConfig(Context context, String fileName, boolean bIsAsset) {
        String json = "";
        // A null context or an empty file name returns null before any read is tried, so callers
        // must handle null rather than an empty map.
        if ((null == context) || TextUtils.isEmpty(fileName)) {
            Logger.e(TAG, "请检查上下文句柄是否为空，或者文件名称是否为空");
            return null;
        } else if (bIsAsset) {// 从本地读取文件
            json = JsonFileUtils.getJosnFromFile(context, fileName);
        } else {// http读取
            json = JsonFileUtils.getJsonStringFromHttpOrLocal(fileName);
        }
        // A null or an empty string from either reader gives null here, so a missing file and an
        // empty file end the same way.
        if (TextUtils.isEmpty(json)) {
            Logger.e(TAG, "文件中内容是否为空-----");
            return null;
        }
        // Json2Std turns the text into a Map; the group helpers below expect groups as List values
        // holding Map items.
        return new Json2Std(json).getResultMap();
    }

    /**
     * 从配置中获取一个组的属性配置，groupName为空则返回null
     * 
     * @param root
     * @param groupName 组名称
     * @param index 到达组下面列表条目的index
     * @return
     */
    public static Object getPropertyObject(Map<String, Object> root, String groupName, int index, String key,
            String fileName) {

        // isProEmpty checks only key and root; fileName is passed along but never inspected.
        if (isProEmpty(root, key, fileName)) {
            return null;
        }

        if (TextUtils.isEmpty(groupName)) {
            return null;
        }

        // Worked example: root {"tabs":[{"title":"A"},{"title":"B"}]} with groupName "tabs", index
        // 1 and key "title" returns "B"; index 2, or a non-List value under "tabs", returns null.
        Object rets = root.get(groupName);
        if (rets == null) {
            return null;
        }
        if (!(rets instanceof List<?>)) {
            return null;
        }
        List<?> groups = (List<?>) rets;

        if (groups == null) {
            return null;
        }
        Object retObject = null;
        int size = groups.size();

        // The bounds check turns an out-of-range index into null instead of an
        // IndexOutOfBoundsException.
        if (index < 0 || index >= size) {
            return null;
        }

        Object oGroup = groups.get(index);
        if (oGroup == null) {
            return null;
        }
        // An item that is not a Map leaves retObject null, so a group made of plain strings yields
        // null for every key.
        if (oGroup instanceof Map<?, ?>) {
            Map<String, Object> group = (Map<String, Object>) oGroup;
            if (group == null) {
                return null;
            }
            if (group.get(key) == null) {
                return null;
            }

            retObject = group.get(key);
        }

        return retObject;
    }

    /**
     * 
     * @param root 解析之后的map
     * @param key 要读取的key
     * @param fileName 文件名称
     * @return true表示传进来的参数为空，false表示传进来的参数不为空
     */
    public static boolean isProEmpty(Map<String, Object> root, String key, String fileName) {
        // Only key and root are checked; fileName is accepted but ignored, so callers may pass any
        // value for it.
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        if (root == null) {
            return true;
        }
        return false;
    }

    /**
     * 取某个组下的条目数量
     * 
     * @param root
     * @param groupName 组名称
     * @return 此组中的条目数量
     */
    public static int getGroupItemCount(Map<String, Object> root, String groupName, String key) {
        // groupName fills the key slot of isProEmpty, so a null root or an empty groupName gives
        // 0; the key argument lands in the ignored fileName slot.
        if (isProEmpty(root, groupName, key)) {
            return 0;
        }

        Object rets = root.get(groupName);
        if (rets == null) {
            return 0;
        }
        // Only a List counts as a group: {"tabs":[a,b,c]} gives 3, while a map or scalar under the
        // name counts as 0.
        if (rets instanceof List<?>) {
            List<?> groups = (List<?>) rets;
            return groups.size();
        }
        return 0;
    }

    /**
     * 读取单个的属性中根属性
     * 
     * @param root
     * @return 非列表的根属性（值转为字符串），没有时返回null
     */
    public static HashMap<String, String> getAllSinglePro(Map<String, Object> root) {
        if (root == null) {
            return null;
        }

        Set<String> keySet = root.keySet();
        // Created lazily, so a root with no single properties returns null rather than an empty
        // map.
        HashMap<String, String> singles = null;
        if (keySet != null && keySet.size() > 0) {
            for (String key : keySet) {
                Object value = root.get(key);
                if (value != null) {
                    // List values are groups and are skipped, as are null values; every other
                    // value, nested maps included, is stored through toString().
                    if (!(value instanceof List)) {
                        if (null == singles) {
                            singles = new HashMap<String, String>();
                        }
                        singles.put(key, value.toString());
                    }
                }
            }
        }
        return singles;

    }

    /**
     * Json格式Map转为String 此方法只能传入符合Json格式的Map，否则会转换错误
     * 
     * @param src {@link Map} json格式的Map
     * @return {@link String} Map转化成的String
     */
    public static String toJsonString(Map<String, Object> src, String emptyJson) {
        // emptyJson is returned unchanged for a null or empty map and also when JsonUtils throws
        // IOException, so the caller chooses the fallback text, for example "{}".
        String jsonString = emptyJson;
        try {
            if (src != null && src.size() != 0) {
                jsonString = JsonUtils.map2jsonStr(src);
            }
        } catch (IOException e) {
            Logger.w(TAG, "toJsonString()方法转换异常");
        }
        return jsonString;
    }

    /**
     * Json格式Map转为String 此方法可以转各种格式的Map为字符串,例如：AB 格式 { "key1":"value1", "key2":{ "key3":"value3",
     * "key4":4, "key5":true } }
     * 
     * @param builder {@link StringBuilder} 结果追加到此对象中，递归时共用
     * @param src {@link Map} json格式的Map
     */
    @Deprecated
    public static void toJsonString(StringBuilder builder, Map<String, Object> src, String emptyJson,
            String keyNullJson) {
        String jsonString = emptyJson;
        // builder is the output shared across the recursion; each call appends one JSON value,
        // either emptyJson or an object in braces.
        if (builder == null) {
            return;
        }
        // A null or empty map, nested or not, is written as emptyJson, so {"a":{}} with emptyJson
        // "{}" comes out as {"a":{}}.
        if (src == null || src.size() == 0) {
            builder.append(jsonString);
            return;
        }
        Set<String> keys = src.keySet();
        if (keys != null && keys.size() > 0) {
            builder.append("{");
            for (String key : keys) {
                Object value = src.get(key);
                if (value == null) {
                    // A null value is written as the caller's keyNullJson text, for example null.
                    builder.append("\"" + key + "\":" + keyNullJson);
                } else if (value instanceof String) {
                    builder.append("\"" + key + "\":" + "\"" + value.toString() + "\"");
                } else if (value instanceof Boolean) {
                    builder.append("\"" + key + "\":" + value);
                } else if (value instanceof Integer) {
                    builder.append("\"" + key + "\":" + value);
                } else if (value instanceof Long) {
                    builder.append("\"" + key + "\":" + value);
                } else if (value instanceof Double) {
                    builder.append("\"" + key + "\":" + value);
                } else if (value instanceof Float){
                    builder.append("\"" + key + "\":" + value);
                } else if (value instanceof Map) {
                    Map<String, Object> item = (Map<String, Object>) value;
                    builder.append("\"" + key + "\":");
                    // The nested map recurses into the same builder after its key and colon have
                    // been written.
                    toJsonString(builder, item, emptyJson, keyNullJson);
                } else if (value instanceof List) {
                    builder.append("\"" + key + "\":");
                    // A map element is written as a nested object; other elements are written as
                    // values.
                    List<?> items = (List<?>) value;
                    // needAppend records whether any element was written, so the trailing comma is
                    // removed only for a non-empty list and [] stays intact.
                    boolean needAppend = false;
                    builder.append("[");
                    for (Object item : items) {
                        // A null element also goes to the recursive call, which writes emptyJson
                        // for it.
                        if (item == null || item instanceof Map) {
                            toJsonString(builder, (Map<String, Object>) item, emptyJson, keyNullJson);
                        } else if (item instanceof String) {
                            builder.append("\"" + item + "\"");
                        } else {
                            // Other elements, such as numbers or booleans, are appended through
                            // their toString().
                            builder.append(item);
                        }
                        builder.append(",");
                        needAppend = true;
                    }
                    if (needAppend) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    builder.append("]");
                }
                builder.append(",");
            }
            // Drops the comma after the last entry before closing the object: {"a":1,"b":"x"}
            // first builds {"a":1,"b":"x",} and then ends as {"a":1,"b":"x"}.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("}");
        }
    }

    /**
     * 判断设置的Strategy是否需要重新设置
     * 
     * @param org 已经设置的Strategy对象
     * @param dest 新设置的Strategy对象
     * @return true 说明需要重新设置
     */
    public static boolean checkIGetAsertsStrategy(IGetAsertsStrategy org, IGetAsertsStrategy dest) {
        // A null dest, or one with an empty local config path, is never applied, so false keeps
        // the current strategy; otherwise true means there was no strategy before or its path
        // differs.
        if (dest == null) {
            Logger.w(TAG, "设置的读取策略为空!!!");
            return false;
        }
        String destLocalConfig = dest.getLocalConfig();
        // 路径为空无意义
        if (TextUtils.isEmpty(destLocalConfig)) {
            Logger.w(TAG, "设置的读取策略为空!!!");
            return false;
        }
        // 之前没设置，或者路径设置不同的
        return org == null || !TextUtils.equals(org.getLocalConfig(), destLocalConfig);
    }

    /**
     * 根据参数设置资源配置
     * 
     * @param context 上下文
     * @param lang 语言名称，为空则不处理；找不到对应的安卓语言时使用系统默认设置
     */
    @SuppressLint("NewApi")
    public static void updateResConfig(final Context context, String lang) {
        if (context == null) {
            Logger.w(TAG, "updateResConfig : context is null");
            return;
        }
        if (TextUtils.isEmpty(lang)) {
            Logger.w(TAG, "updateResConfig : env is null");
            return;
        }

        // Reads the Resources of the application context, so those resources, not the passed
        // context's own, receive the new locale.
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        // 设置为跟应用语言一致
        Locale currentLocale = null;
        // The app language name is mapped to an Android tag through language_list; no match or a
        // blank tag falls back to the current default Locale, which is then re-applied.
        String androidLanguage = getAndroidLanguageFromLanguageList(lang);
        if ((androidLanguage == null) || TextUtils.isEmpty(androidLanguage.trim())) {
            currentLocale = Locale.getDefault();
        } else {
            androidLanguage = androidLanguage.trim();
            // A tag with a dash is split into language and country, so "zh-CN" becomes new
            // Locale("zh", "CN"); a tag without a dash, such as "en", becomes a language-only
            // locale.
            if (androidLanguage.contains("-")) {
                String[] languageCode = androidLanguage.split("-");
                if (languageCode.length > 0) {
                    String language = languageCode[0];
                    String country = languageCode[1];
                    if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
                        currentLocale = new Locale(language, country);
                    }
                }
            } else {
                currentLocale = new Locale(androidLanguage);
            }
        }
        // skinHandler comes from the AppFactory config and is used by setLocale only on API 24 and
        // above.
        setLocale(configuration, currentLocale, resources, dm, AppFactory.instance().getApfConfig().skinHandler);
    }

    /**
     * Applies the locale by platform version: on API 24 and above the skin handler, if present, is
     * told first and Configuration.setLocale is used, while below that the public locale field is
     * set. From API 17 the layout direction follows the locale and Locale.setDefault replaces the
     * JVM default, so later Locale.getDefault() calls see it. updateConfiguration comes last, once
     * the Configuration holds every change.
     */
    private static void setLocale(Configuration configuration, Locale currentLocale, Resources resources, DisplayMetrics dm, ISkinOp skinHandler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (null != skinHandler) {
                skinHandler.setAppLocale(currentLocale);
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            configuration.locale = currentLocale;
        } else {
            configuration.setLocale(currentLocale);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(currentLocale);
            Locale.setDefault(currentLocale);
        }
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * 获取应用可接受的语言变量
     *
     * @param languageName
     * @return
     */
    public static String getEnableLanguageName(String languageName) {

        String enableLanguageName = null;

        // Only the literal "default" starts resolution; any other name, null included, is returned
        // as given.
        if (TextUtils.equals(languageName, "default")) {
            // 当前环境为default，则处理下，
            // step1, 系统当前语言与language_list中字段 android 进行匹配，拿到其对应的name，应用支持则返回
            // step2, 从language_group中取出同组的值，应用支持则返回
            // step3, 用该name（去掉国家部分）从language_default取出相应的值
            // step4, 从language_default取出default对应的值，应用支持则返回
            // step5, 从 language_enable取出第一个

            // step1
            Object languageListObj = AppFactory.instance().getEnvironmentObject("language_list");
            // language_list is read as a List of maps, each with a "name" and an "alias" map whose
            // "android" entry is compared with the system language; any cast or null error ends
            // the scan and is only logged.
            if (languageListObj != null && languageListObj instanceof ArrayList) {
                try {
                    ArrayList<HashMap<String, Object>> languageListTemp = (ArrayList<HashMap<String, Object>>) languageListObj;
                    for (int i = 0; i < languageListTemp.size(); i++) {
                        Object itemObj = languageListTemp.get(i);
                        if (itemObj != null && itemObj instanceof HashMap) {
                            HashMap<String, Object> itemMap = (HashMap<String, Object>) itemObj;
                            Object aliasObj = itemMap.get("alias");
                            if (aliasObj != null && aliasObj instanceof HashMap) {
                                Object androidObj = ((HashMap<String, Object>) aliasObj).get("android");
                                if (androidObj != null && androidObj instanceof String) {
                                    String androidName = androidObj.toString();
                                    if (isEqualSystemDefaultLanguage(androidName)) {
                                        Object nameObj = itemMap.get("name");
                                        // Keeps the most recently matched name even when it is not
                                        // supported, so steps 2 and 3 can work from it.
                                        enableLanguageName = nameObj.toString();

                                        boolean bSupport = isLanguageSupported(enableLanguageName);
                                        if (bSupport) {
                                            return enableLanguageName;
                                        }

                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    Logger.w(TAG, "exception : " + e.getMessage());
                }
            }

            // Steps 2 and 3 run only if step 1 matched some entry of language_list.
            if (!TextUtils.isEmpty(enableLanguageName)) {
                // step2
                List<String> languageGroup = getLanguageGroup(enableLanguageName);
                if (languageGroup != null && languageGroup.size() > 0) {
                    for (int index = 0; index < languageGroup.size(); index++) {
                        String groupLanguage = languageGroup.get(index);
                        boolean isGroupItemSupport = isLanguageSupported(groupLanguage);
                        if (isGroupItemSupport) {
                            return groupLanguage;
                        }
                    }
                }

                // Removes the country part, so "zh-HK" is looked up in language_default as "zh".
                if (enableLanguageName.contains("-")) {
                    String[] split = enableLanguageName.split("-");
                    enableLanguageName = split[0];
                }

                // step3
                String defaultLanguage = getLanguageFromDefaultList(enableLanguageName);
                // The step 3 value is returned without a language_enable check, unlike the values
                // from steps 1, 2 and 4.
                if (!TextUtils.isEmpty(defaultLanguage)) {
                    return defaultLanguage;
                }
            }

            // step4
            enableLanguageName = getLanguageFromDefaultList("default");
            boolean isDefaultLanguageSupport = isLanguageSupported(enableLanguageName);
            if (isDefaultLanguageSupport) {
                return enableLanguageName;
            }

            // step5
            Object languageEnableObj = AppFactory.instance().getEnvironmentObject("language_enable");
            if (languageEnableObj != null && languageEnableObj instanceof ArrayList) {
                try {
                    ArrayList<String> languageEnables = (ArrayList<String>) languageEnableObj;
                    // Step 5 takes the first entry of language_enable; an empty list throws, and
                    // the exception is caught and only logged.
                    Object languageObj = languageEnables.get(0);
                    if (languageObj != null && languageObj instanceof String) {
                        return languageObj.toString();
                    }
                } catch (Exception e) {
                    Logger.w(TAG, "Exception : " + e.getMessage());
                }

            }
        }

        // Reached only when nothing earlier returned; the "default" branch leaves the step 4 value
        // here, so a non-null but unsupported default replaces the input, and a null one leaves
        // "default".
        if (enableLanguageName != null) {
            languageName = enableLanguageName;
        }

        Logger.i(TAG, "获取应用可接受的语言环境 返回 = " + languageName);
        return languageName;

    }

    public static boolean isEqualSystemDefaultLanguage(String androidName) {
        if (TextUtils.isEmpty(androidName)) {
            return false;
        }
        // The form compared follows the alias: "zh-CN" is compared with language-country, "en"
        // with the language alone.
        boolean needCountry = androidName.contains("-");
        String systemDefaultLanguage = getCurrentSystemLanguage(needCountry);
        return TextUtils.equals(androidName, systemDefaultLanguage);
    }

    /**
     * Returns alias.android of the first language_list entry whose name equals languageName, or
     * null when none matches, the data has another shape, or the lookup throws.
     */
    public static String getAndroidLanguageFromLanguageList(String languageName) {
        Object languageListObj = AppFactory.instance().getEnvironmentObject("language_list");
        if (languageListObj != null && languageListObj instanceof ArrayList) {
            try {
                ArrayList<HashMap<String, Object>> languageListTemp = (ArrayList<HashMap<String, Object>>) languageListObj;
                for (int i = 0; i < languageListTemp.size(); i++) {
                    Object itemObj = languageListTemp.get(i);
                    if (itemObj != null && itemObj instanceof HashMap) {
                        HashMap<String, Object> itemMap = (HashMap<String, Object>) itemObj;
                        Object aliasObj = itemMap.get("alias");
                        if (aliasObj != null && aliasObj instanceof HashMap) {
                            HashMap<String, Object> aliasObjHashMap = (HashMap<String, Object>) aliasObj;

                            Object nameObj = itemMap.get("name");
                            if (nameObj != null && nameObj instanceof String) {
                                String nameStr = nameObj.toString();
                                boolean bEqual = TextUtils.equals(nameStr, languageName);

                                if (bEqual) {
                                    Object androidName = aliasObjHashMap.get("android");
                                    if (androidName != null && androidName instanceof String) {
                                        return androidName.toString();
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.w(TAG, "Exception : " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Builds a name-to-display map for the language_list entries whose name is in names; entries
     * whose name or display is not a string are skipped, and the result is an empty map, never
     * null.
     */
    public static Map<String, Object> getDisplays(ArrayList<String> names) {
        Object languageListObj = AppFactory.instance().getEnvironmentObject("language_list");

        Map<String, Object> displays = new HashMap<>();
        if (languageListObj != null && languageListObj instanceof ArrayList) {
            try {
                ArrayList<HashMap<String, Object>> languageListTemp = (ArrayList<HashMap<String, Object>>) languageListObj;
                for (int i = 0; i < languageListTemp.size(); i++) {
                    Object itemObj = languageListTemp.get(i);
                    if (itemObj != null && itemObj instanceof HashMap) {
                        HashMap<String, Object> itemMap = (HashMap<String, Object>) itemObj;
                        Object nameObj = itemMap.get("name");
                        Object displayObj = itemMap.get("display");
                        if (nameObj != null && nameObj instanceof String && displayObj != null && displayObj instanceof String) {
                            if (names.contains(nameObj)) {
                                displays.put(nameObj.toString(), displayObj.toString());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.w(TAG, "Exception : " + e.getMessage());
            }
        }
        return displays;
    }

    /**
     * True only for a non-empty name that exactly equals a string entry of language_enable; case
     * and region must match, so "zh" does not match "zh-CN".
     */
    public static boolean isLanguageSupported(String languageName) {
        Logger.i(TAG, "判断应用是否支持该语言 languageName = " + languageName);
        if (!TextUtils.isEmpty(languageName)) {
            Object groupObj = AppFactory.instance().getEnvironmentObject("language_enable");
            if (groupObj != null && groupObj instanceof ArrayList) {
                try {
                    ArrayList<String> languageEnable = (ArrayList<String>) groupObj;
                    for (int i = 0; i < languageEnable.size(); i++) {
                        Object itemObj = languageEnable.get(i);
                        if (itemObj != null && itemObj instanceof String) {
                            if (TextUtils.equals(languageName, itemObj.toString())) {
                                Logger.i(TAG, "应用支持该语言");
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.w(TAG, "Exception : " + e.getMessage());
                }
            }
        }
        Logger.i(TAG, "应用不支持该语言");
        return false;
    }

    /**
     * Returns the string stored under the name in the language_default map, or null when the map,
     * the key or a string value is absent.
     */
    public static String getLanguageFromDefaultList(String languageName) {
        Object defaultObj = AppFactory.instance().getEnvironmentObject("language_default");
        if (defaultObj != null && defaultObj instanceof HashMap) {
            HashMap<String, Object> languageListTemp = (HashMap<String, Object>) defaultObj;
            Object itemObj = languageListTemp.get(languageName);
            if (itemObj != null && itemObj instanceof String) {
                return itemObj.toString();
            }
        }
        return null;
    }

    /**
     * Returns the first inner list of language_group that contains the name, as the list itself
     * rather than a copy; data of another shape is caught and gives null.
     */
    public static List<String> getLanguageGroup(String languageName) {
        Object groupObj = AppFactory.instance().getEnvironmentObject("language_group");
        if (groupObj != null && groupObj instanceof ArrayList) {
            try {
                ArrayList<ArrayList<String>> languageListGroup = (ArrayList<ArrayList<String>>) groupObj;
                for (int i = 0; i < languageListGroup.size(); i++) {
                    ArrayList<String> innerList = languageListGroup.get(i);
                    if (innerList.contains(languageName)) {
                        return innerList;
                    }
                }
            } catch (Exception e) {
                Logger.w(TAG, "Exception : " + e.getMessage());
            }
        }
        return null;
    }

    public static List<ComponentEntry> getComponentEntries(String languageName) {
        if (TextUtils.isEmpty(languageName)) {
            return null;
        }
        List<ComponentEntry> componentEntries = ComponentEntryMgr.instance().getComponentEntryList(languageName);

        Log.i(TAG, "componentEntries is null : " + (componentEntries == null));
        // 没有的情况下，依次用简体中文、英文或任意已有的配置项来凑合一下
        if (componentEntries == null || componentEntries.isEmpty()) {
            Log.w(TAG, "找不到应用当前语言环境的各组件配置项，尝试寻找简体中文配置项");
            componentEntries = ComponentEntryMgr.instance().getComponentEntryList("zh-CN");
            if (componentEntries == null || componentEntries.isEmpty()) {
                Log.w(TAG, "找不到应用当前语言环境的各组件配置项，尝试寻找英文配置项");
                componentEntries = ComponentEntryMgr.instance().getComponentEntryList("en");
                if (componentEntries == null || componentEntries.isEmpty()) {
                    Log.w(TAG, "中英文均找不到，则从已有配置项里随便找一个");
                    componentEntries = ComponentEntryMgr.instance().getAnyFirstComponentEntryList();
                }
            }
        }
        return componentEntries;
    }

    public static String getCurrentSystemLanguage(boolean needCountry) {
        // On API 24 and above the parts come from AppFactory rather than Locale.getDefault(),
        // which setLocale overwrites on those versions; needCountry true gives a form such as
        // "en-US", false gives "en".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String lang = AppFactory.instance().getLang();
            String country = AppFactory.instance().getCountry();
            if (needCountry) {
                return lang + "-" + country;
            } else {
                return lang;
            }
        } else {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            if (needCountry) {
                return language + "-" + country;
            } else {
                return language;
            }
        }
    }

    /**
     * @return true表示是正式环境 false表示非正式环境
     */
    public static boolean isRelease(Context context) {
        // Counts as release when the debuggable flag is absent from the application info; context
        // must not be null.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * 获取通过平台获取的属性
     *
     * @param root 解析之后的map
     * @return root为null直接返回null，否则返回单条自定义属性集合（key,value）,没有单条属性时返回null
     */
    public static Map<String, Object> getAllSingleProWithObject(Map<String, Object> root) {
        if (root == null) {
            return null;
        }
        Set<String> keySet = root.keySet();
        // Same filtering as getAllSinglePro, but values keep their own type, so nested maps stay
        // maps; created lazily, and null when nothing qualifies.
        HashMap<String, Object> singles = null;
        if (keySet != null && keySet.size() > 0) {
            for (String key : keySet) {
                Object value = root.get(key);
                if (value != null) {
                    if (!(value instanceof List)) {
                        if (null == singles) {
                            singles = new HashMap<String, Object>();
                        }
                        singles.put(key, value);
                    }
                }
            }
        }
        return singles;
    }

    /**
     * 判断安卓是否支持对应处理器
     *
     * @param url
     * @return
     */
    public static boolean isSupportAndroidHandlerEvent(String url) {
        if (TextUtils.isEmpty(url) || url.trim().startsWith(IOS_PRE) ) {
            // 针对 ios 填入的，安卓不处理
            Logger.i(TAG,url + " 是 ios 的，android不处理!");
            return false;
        }

        return true;
    }

}
