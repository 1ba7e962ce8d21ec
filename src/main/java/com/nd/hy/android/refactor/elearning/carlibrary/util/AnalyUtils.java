/*
 * Runs small JavaScript snippets in Rhino against a data object serialized to JSON, then rewrites
 * marker functions in the text that comes back. getValue, getValueInteger and getLabel look up a
 * script by key in a map and pass it through getObjectValue to runScript. runScript calls the
 * script's GetValue function with the JSON, the app build time and the biz type. getLabel also
 * sends the text through getFunReplace, which expands markers such as FunToYMD{...} in a fixed
 * order, and colors it using scripts stored under sibling keys. doAnalysis takes a separate route
 * and walks a dot path over a Gson tree. runScript is synchronized, so evaluations from different
 * threads run one at a time.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.util;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.ClassShutter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class AnalyUtils {
    public static final String TAG = AnalyUtils.class.getName();

    /**
     * The lookbehind and lookahead capture only the text between "{[" and "]}", so "a{[x]}b"
     * yields "x". replaceEx rebuilds the full marker around a captured value.
     */
    public static final String PatternRegEx = "(?<=\\{\\[)(.+?)(?=\\]\\})";
    public static final String replaceEx = "{[%s]}";

    /**
     * The lookbehind needs "FunToYMD{" exactly, so "FunToYMDHM{...}" and "FunToYMDHMS{...}" never
     * match here: the character after FunToYMD is H, not "{".
     */
    public static final String PatternRegExFunToYMD = "(?<=FunToYMD\\{)(.+?)(?=\\})";
    public static final String replaceFunToYMDEx = "FunToYMD{%s}";
    public static final String FunToYMD = "FunToYMD";

    public static final String PatternRegExFunToYMDHM = "(?<=FunToYMDHM\\{)(.+?)(?=\\})";
    public static final String replaceFunToYMDHMEx = "FunToYMDHM{%s}";
    public static final String FunToYMDHM = "FunToYMDHM";

    /**
     * Likewise "FunToYMDHM{" in the YMDHM pattern cannot match "FunToYMDHMS{", so each time marker
     * is picked up by exactly one method.
     */
    public static final String PatternRegExFunToYMDHMS = "(?<=FunToYMDHMS\\{)(.+?)(?=\\})";
    public static final String replaceFunToYMDHMSEx = "FunToYMDHMS{%s}";
    public static final String FunToYMDHMS = "FunToYMDHMS";

    public static final String PatternRegExFunUrlEncode = "(?<=FunUrlEncode\\{)(.+?)(?=\\})";
    public static final String replaceFunUrlEncode = "FunUrlEncode{%s}";
    public static final String FunUrlEncode = "FunUrlEncode";

    /**
     * The extra "e" keeps this marker separate from FunUrlEncode, because "FunUrlEncode\{" fails
     * on "FunUrlEncodee{", where an "e" follows instead of "{".
     */
    public static final String PatternRegExFunUrlEncode2 = "(?<=FunUrlEncodee\\{)(.+?)(?=\\})";
    public static final String replaceFunUrlEncode2 = "FunUrlEncodee{%s}";
    public static final String FunUrlEncode2 = "FunUrlEncodee";

    public static final String PatternRegExFunKeepTwo = "(?<=FunKeepTwo\\{)(.+?)(?=\\})";
    public static final String replaceFunKeepTwo = "FunKeepTwo{%s}";
    public static final String FunKeepTwo = "FunKeepTwo";

    /**
     * Every script must define a global function with this name, and runScript looks it up in the
     * scope after evaluation.
     */
    public static final String JSFunName = "GetValue";
    /**
     * A path segment with this value tells doAnalysis that the previous field holds a JSON string,
     * which is parsed and then descended into.
     */
    public static final String STRING_TO_OBJECT = "String_To_Object";

    /**
     * 依次处理时间格式化、保留两位小数和URL编码函数
     */
    public static String getFunReplace(String value) {
        // The innermost call runs first: YMDHM, then YMD, YMDHMS, KeepTwo, UrlEncode and
        // UrlEncodee. A marker nested inside FunUrlEncode{...} has already been replaced by its
        // formatted text before encoding sees it.
        return  getUrlEncode2(getUrlEncode(getKeepTwo(getTimeYMDHMSReplace(getTimeYMDReplace(getTimeYMDHMReplace(value))))));
    }

    /**
     * to yyyy-MM-dd
     */
    public static String getTimeYMDReplace(String value) {
        if (StringUtil.isBlank(value)) {
            return value;
        }

        // This contains check is only a cheap filter. It also passes for FunToYMDHM or FunToYMDHMS
        // text, and then the regex finds nothing and the value comes back unchanged.
        if (!value.contains(FunToYMD)) { //不包含
            return value;
        }

        List<String> list = gexMactchers(value, PatternRegExFunToYMD);
        if(list != null && !list.isEmpty()){
            for (String item: list) {
                String text = TimeUtils.formatToYMD(item);
                // replace swaps every copy of the same "FunToYMD{arg}" marker at once, so a
                // repeated argument in the list finds nothing left to replace.
                value = value.replace(String.format(replaceFunToYMDEx,item),text);
            }
        }
        return value;
    }

    /**
     * to yyyy-MM-dd hh:mm
     */
    public static String getTimeYMDHMReplace(String value) {
        if (StringUtil.isBlank(value)) {
            return value;
        }

        if (!value.contains(FunToYMDHM)) { //不包含
            return value;
        }

        List<String> list = gexMactchers(value, PatternRegExFunToYMDHM);
        if(list != null && !list.isEmpty()){
            for (String item: list) {
                String text = TimeUtils.formatToYMDHM(item);
                value = value.replace(String.format(replaceFunToYMDHMEx,item),text);
            }
        }
        return value;
    }


    /**
     * 保留两位小数
     */
    public static String getKeepTwo(String value) {
        if (StringUtil.isBlank(value)) {
            return value;
        }

        if (!value.contains(FunKeepTwo)) { //不包含
            return value;
        }

        List<String> list = gexMactchers(value, PatternRegExFunKeepTwo);
        if(list != null && !list.isEmpty()){
            for (String item: list) {
                // Each captured argument goes through StringUtil.getFloatString2, and the whole
                // "FunKeepTwo{arg}" marker is replaced by its result.
                String text = StringUtil.getFloatString2(item);
                value = value.replace(String.format(replaceFunKeepTwo,item),text);
            }
        }
        return value;
    }
    /**
     * 对参数进行URL编码
     */
    public static String getUrlEncode(String value) {
        if (StringUtil.isBlank(value)) {
            return value;
        }

        if (!value.contains(FunUrlEncode)) { //不包含
            return value;
        }

        List<String> list = gexMactchers(value, PatternRegExFunUrlEncode);
        if(list != null && !list.isEmpty()){
            for (String item: list) {
                String text = UrlEncodeUtil.encode(item);
                value = value.replace(String.format(replaceFunUrlEncode,item),text);
            }
        }
        return value;
    }

    /**
     * Handles the "FunUrlEncodee{...}" marker with the same encoder as getUrlEncode. It runs last
     * in getFunReplace, after getUrlEncode, whose pattern leaves these markers alone.
     */
    public static String getUrlEncode2(String value) {
        if (StringUtil.isBlank(value)) {
            return value;
        }

        if (!value.contains(FunUrlEncode2)) { //不包含
            return value;
        }

        List<String> list = gexMactchers(value, PatternRegExFunUrlEncode2);
        if(list != null && !list.isEmpty()){
            for (String item: list) {
                String text = UrlEncodeUtil.encode(item);
                value = value.replace(String.format(replaceFunUrlEncode2,item),text);
            }
        }
        return value;
    }



    /**
     * to yyyy-MM-dd HH:mm:ss
     */
    public static String getTimeYMDHMSReplace(String value) {
        if (StringUtil.isBlank(value)) {
            return value;
        }

        if (!value.contains(FunToYMDHMS)) { //不包含
            return value;
        }

        List<String> list = gexMactchers(value, PatternRegExFunToYMDHMS);
        if(list != null && !list.isEmpty()){
            for (String item: list) {
                String text = TimeUtils.formatToYMDHMS(item);
                value = value.replace(String.format(replaceFunToYMDHMSEx,item),text);
            }
        }
        return value;
    }



    /**
     * 根据key
     */
    public static Integer getValueInteger(Object data, String key, Map<String, Object> containsInterfaceKey) {
        // Returns null when the key is absent or maps to something other than a String. Otherwise
        // that string is a script, and its text result is read as a number with null as the
        // fallback.
        Object value = containsInterfaceKey.get(key);
        if (value == null || !(value instanceof String)) {  //不包含
            return null;
        }

        final String script = (String) value;
        String objectValue = getObjectValue(data, script);
        return StringUtil.parseStringToIntegerByDouble(objectValue, null);

    }

    /**
     * 根据key
     */
    public static String getValue(Object data, String key, Map<String, Object> containsInterfaceKey) {
        Object value = containsInterfaceKey.get(key);
        if (value == null || !(value instanceof String)) {  //不包含
            return null;
        }

        final String script = (String) value;
        return getObjectValue(data, script);
    }

    /**
     * 根据key
     */
    public static CharSequence getLabel(Object data, String key, Map<String, Object> containsInterfaceKey) {
        Object value = containsInterfaceKey.get(key);
        if (value == null || !(value instanceof String)) {  //不包含
            return null;
        }
        final String script = (String) value;
        // The script result goes through marker expansion before any styling is applied.
        String text = getFunReplace(getObjectValue(data, script));
        CharSequence textResult = text;
        // Blank text is returned as is, with no color lookup.
        if (!StringUtil.isBlank(text)) {
            // Colors come from scripts stored under "<key>_bg_color" and "<key>_color", for
            // example "title_bg_color" for key "title". Each runs against the same data, and a
            // missing key leaves its color as "".
            Object resultObj = containsInterfaceKey.get(key + "_bg_color");
            String bgColor = "";
            if (resultObj != null && resultObj instanceof String) {
                bgColor = getObjectValue(data, (String) resultObj);
            }

            resultObj = containsInterfaceKey.get(key + "_color");
            String textColor = "";
            if (resultObj != null && resultObj instanceof String) {
                textColor = getObjectValue(data, (String) resultObj);
            }
           textResult = TextStyleUtils.getBackgroundColorAndColorfulText(text,bgColor,textColor);
        }

        return textResult;
    }


    /**
     * Serializes data to JSON and walks a dot path. Example: for "items.0.name", "items" is an
     * array, so getAsJsonObject throws. The next segment "0" is not the marker, so element 0 is
     * taken and "0" is skipped, and the last segment "name" must be a primitive. It returns null
     * for null data, a blank path, a last value that is not a primitive, a path that ends on a
     * consumed index, an index out of range, or any exception, which is logged.
     */
    public static String doAnalysis(Object data, String path) {
        if (data == null) {
            return null;
        }
        try {
            String json = JacksonUtil.obj2json(data);
            JsonParser parser = new JsonParser();
            JsonElement JsonElement = parser.parse(json);

            if (StringUtil.isNotBlank(path)) {
                // A root that is not a JSON object throws here and lands in the outer catch.
                JsonObject JsonObject = JsonElement.getAsJsonObject();
                String[] ss = path.split("\\.");
                List<String> itemList = null;

                if (ss != null && ss.length > 0) {
                    itemList = new ArrayList<>(ss.length);
                    Collections.addAll(itemList, ss);
                }
                JsonPrimitive jsonPrimitive = null;
                if (itemList != null) {
                    for (int i = 0; i < itemList.size(); i++) {
                        if (i == itemList.size() - 1) {
                            // Here the last segment is not a primitive, so the exception is
                            // swallowed and jsonPrimitive stays null.
                            try {
                                jsonPrimitive = JsonObject.getAsJsonPrimitive(itemList.get(i));
                            } catch (Exception e) {

                            }
                        } else {
                            try {
                                JsonObject = JsonObject.getAsJsonObject(itemList.get(i));
                            } catch (Exception e) {
                                // Example: "extra.String_To_Object.id" parses the string field
                                // "extra" as JSON, skips the marker segment, then reads "id".
                                if (itemList.get(i + 1).equals(STRING_TO_OBJECT)) {//json
                                    String obj = JsonObject.getAsJsonPrimitive(itemList.get(i)).getAsString();
                                    JsonElement jsonObject__ = parser.parse(obj);
                                    JsonObject = jsonObject__.getAsJsonObject();
                                    i += 1;
                                } else {  //array
                                    JsonArray JsonArray = JsonObject.getAsJsonArray(itemList.get(i));
                                    // A segment that is not numeric throws NumberFormatException,
                                    // which the outer catch turns into null.
                                    int index = Integer.parseInt(itemList.get(i + 1));
                                    if (JsonArray != null && JsonArray.size() > index) {
                                        JsonObject = JsonArray.get(index).getAsJsonObject();
                                        i += 1;
                                    } else {
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                }

                if (jsonPrimitive != null) {
                    return jsonPrimitive.getAsString();
                }

            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage() + "");
        }
        return null;
    }


    /**
     * Compiles the pattern on every call and collects group 1 of each non-overlapping match. The
     * result is empty, never null, when nothing matches. Because of the lazy group,
     * "FunKeepTwo{1.5}x}" captures "1.5", up to the first closing brace.
     */
    public static List<String> gexMactchers(String msg, String PatternRegEx) {

        List<String> instantMacroList = new ArrayList<>();
        Pattern pattern = Pattern.compile(PatternRegEx);
        Matcher matcher = pattern.matcher(msg);
        while (matcher.find()) {
            instantMacroList.add(matcher.group(1));
        }

        return instantMacroList;
    }

    /**
     * Runs each script in the map against obj, in descending key order, and keeps only non-blank
     * results. A null or empty map gives an empty list.
     */
    public static ArrayList<String> getObjectValueByList(Object obj, HashMap<String, String> containsInterfaceKey) {
        ArrayList<String> value = new ArrayList<>();
        if (containsInterfaceKey == null || containsInterfaceKey.size() == 0) {
            return value;
        }

        ArrayList<String> keyList = collectionsMapKey(containsInterfaceKey);

        for (String key : keyList) {
            String text = getObjectValue(obj, containsInterfaceKey.get(key));
            if (StringUtil.isNotBlank(text)) {
                value.add(text);
            }
        }

        return value;
    }


    private static ArrayList<String> collectionsMapKey(final HashMap<String, String> map) {
        // The order is lexicographic, not numeric: keys "k1", "k2", "k10" come out as "k2", "k10",
        // "k1".
        ArrayList<String> keyList = new ArrayList<String>(map.keySet());
        //按key降序排序
        Collections.sort(keyList, new Comparator<String>() {
            public int compare(String key1, String key2) {
                if (key2 != null) {
                    return key2.compareTo(key1);
                } else {
                    return 1;
                }
            }
        });

        return keyList;
    }

    /**
     * If serialization fails, json stays "" and the script still runs with that empty string.
     * GetValue receives the JSON, the build time and the biz type as its three positional
     * arguments.
     */
    public static String getObjectValue(Object obj, String scrpit) {
        String json = "";
        try {
            json = JacksonUtil.obj2json(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long appBuildTime = TimeUtils.getAppBuildTime();
        String bizType = ElearningConfigs.getBizType();
        return runScript(scrpit, JSFunName, new Object[]{json, appBuildTime, bizType});
    }

    /**
     * Returns "" for a blank script, a script that fails, a missing GetValue or an undefined or
     * null result.
     */
    public static synchronized String runScript(String script, String fun, Object[] value) {
        if (StringUtil.isBlank(script)) {
            return "";
        }
        try {
            Context cx = Context.enter();
            // Level -1 makes Rhino interpret scripts instead of compiling them to JVM bytecode,
            // which Android's runtime cannot load.
            cx.setOptimizationLevel(-1);
            Context.ClassShutterSetter classShutterSetter = cx.getClassShutterSetter();
            if (classShutterSetter != null) {
                // Refusing every class name hides all Java classes from scripts, so they can use
                // only standard JavaScript objects and the arguments passed in.
                classShutterSetter.setClassShutter(new ClassShutter() {
                    @Override
                    public boolean visibleToScripts(String fullClassName) {
                        return false;
                    }
                });
            }
            // A new scope is made on each call, so no globals carry over from one script to the
            // next.
            Scriptable scope = cx.initStandardObjects();
            cx.evaluateString(scope, script, null, 1, null);
            // If the script defines no GetValue, scope.get returns Rhino's NOT_FOUND marker, the
            // cast throws, and the catch turns that into "".
            Function function = (Function) scope.get(fun, scope);
            String result = "";
            Object resultObject;

            resultObject = function.call(cx, scope, scope, value);
            // Strings are returned directly and wrapped objects through their string default
            // value. Any other value, such as a number or boolean, goes through toString.
            if (resultObject instanceof String) {
                result = (String) resultObject;
            } else if (resultObject instanceof NativeJavaObject) {
                NativeJavaObject resultObjectArr = (NativeJavaObject) resultObject;
                result = (String) resultObjectArr.getDefaultValue(String.class);
            } else if (resultObject instanceof NativeObject) {
                NativeObject resultObjectArr = (NativeObject) resultObject;
                result = (String) resultObjectArr.getDefaultValue(String.class);
            } else if (resultObject instanceof Undefined) {
                result = "";
            } else if (resultObject == null) {
                result = "";
            } else {
                result = resultObject.toString();
            }

            return result;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + ":" + script);
        } finally {
            try {
                // The finally block pairs Context.exit with the earlier Context.enter on both the
                // success and the failure path, so the thread's context is always released.
                Context.exit();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage() + ":" + script);
            }
        }

        return "";
    }

    /**
     * Converts a Map into a Rhino NativeObject with read-only properties, recursing into nested
     * Maps. Other values, lists included, are stored as they are, and any input that is not a Map
     * yields null.
     */
    public static NativeObject zhunhua(Object data) {
        if (data instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) data;
            NativeObject nativeObject = new NativeObject();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (entry.getValue() instanceof Map) {
                    value = zhunhua(entry.getValue());
                }


                nativeObject.defineProperty(entry.getKey(), value, ScriptableObject.READONLY);
            }

            return nativeObject;

        }


        return null;
    }

}
