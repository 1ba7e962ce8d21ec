/*
 * Fills text templates from a data object. getObjectValue replaces each {[path]} placeholder with
 * the value found at that dotted path in the object's JSON form. getFunReplace then rewrites
 * function markers such as FunToYMD{...}, FunKeepTwo{...} and FunUrlEncode{...} with a formatted
 * or encoded form of their content. getValue, getValueInteger and getLabel look up a template by
 * key in a config map and resolve it against the object. getLabel also applies the markers to the
 * resolved text and styles it with colours from sibling keys. Placeholder matching and path lookup
 * go through AnalyUtils.gexMactchers and AnalyUtils.doAnalysis.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.util;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnalyUtils_old {
    public static final String TAG = AnalyUtils.class.getName();


    /**
     * Lookbehind and lookahead are zero-width, so group 1 is only the text between "{[" and "]}".
     * The lazy quantifier stops at the first "]}", so "{[a]} and {[b]}" yields "a" and "b" rather
     * than one long match.
     */
    public static final String PatternRegEx = "(?<=\\{\\[)(.+?)(?=\\]\\})";
    public static final String replaceEx = "{[%s]}";

    public static final String FunToYMD = "FunToYMD";
    /**
     * Each marker pattern needs "{" right after the name, so this one does not match inside
     * "FunToYMDHM{...}" or "FunToYMDHMS{...}". Content runs to the first "}" and needs at least
     * one character, so "FunToYMD{}" is left as is.
     */
    public static final String PatternRegExFunToYMD = "(?<=FunToYMD\\{)(.+?)(?=\\})";
    public static final String replaceFunToYMDEx = "FunToYMD{%s}";

    public static final String FunToYMDHM = "FunToYMDHM";
    public static final String PatternRegExFunToYMDHM = "(?<=FunToYMDHM\\{)(.+?)(?=\\})";
    public static final String replaceFunToYMDHMEx = "FunToYMDHM{%s}";

    public static final String FunToYMDHMS = "FunToYMDHMS";
    public static final String PatternRegExFunToYMDHMS = "(?<=FunToYMDHMS\\{)(.+?)(?=\\})";
    public static final String replaceFunToYMDHMSEx = "FunToYMDHMS{%s}";

    public static final String FunUrlEncode = "FunUrlEncode";
    public static final String PatternRegExFunUrlEncode = "(?<=FunUrlEncode\\{)(.+?)(?=\\})";
    public static final String replaceFunUrlEncode = "FunUrlEncode{%s}";

    public static final String FunUrlEncode2 = "FunUrlEncodee";
    public static final String PatternRegExFunUrlEncode2 = "(?<=FunUrlEncodee\\{)(.+?)(?=\\})";
    public static final String replaceFunUrlEncode2 = "FunUrlEncodee{%s}";

    public static final String FunKeepTwo = "FunKeepTwo";
    public static final String PatternRegExFunFunKeepTwo = "(?<=FunKeepTwo\\{)(.+?)(?=\\})";
    public static final String replaceFunKeepTwo = "FunKeepTwo{%s}";


    /**
     * Markers are rewritten one kind at a time, and each pass works on the previous pass's output.
     * A string with no markers comes back unchanged.
     */
    public static String getFunReplace(String input) {
        input = getTimeYMDHMReplace(input);
        input = getTimeYMDReplace(input);
        input = getTimeYMDHMSReplace(input);
        input = getKeepTwo(input); //保留两位小数
        input = getUrlEncode(input);
        input = getUrlEncode2(input);
        return input;
    }

    /**
     * 直接过处理一次
     *
     * @param input
     * @return
     */
    public static String getTimeYMDReplace(String input) {

        if (StringUtil.isBlank(input)) {
            return input;
        }

        // The contains test is only a quick filter, because "FunToYMD" also occurs inside the
        // longer date markers. The regex decides what is replaced: "FunToYMDHM{x}" passes this
        // test but yields no match here.
        if (!input.contains(FunToYMD)) {
            return input;
        }

        //直接处理一次，后面如果有字段id和这个一样可能会处理错误，正常是不会的
        List<String> machList = AnalyUtils.gexMactchers(input, PatternRegExFunToYMD);
        if (machList == null || machList.isEmpty()) {
            return input;
        }

        String timeStr;
        // String.replace swaps every occurrence of the rebuilt marker, braces included. A repeated
        // marker is therefore handled on its first match, and later duplicates in the list find
        // nothing left to replace.
        for (String mac : machList) {
            timeStr = TimeUtils.formatToYMD(mac);
            String replaceStr = String.format(replaceFunToYMDEx, mac);
            input = input.replace(replaceStr, timeStr);
        }

        return input;
    }

    /**
     * 直接过处理一次
     *
     * @param input
     * @return
     */
    public static String getTimeYMDHMReplace(String input) {

        if (StringUtil.isBlank(input)) {
            return input;
        }

        // Strings holding "FunToYMDHMS{...}" also pass this test. The pattern's "{" after
        // "FunToYMDHM" leaves them for getTimeYMDHMSReplace.
        if (!input.contains(FunToYMDHM)) {
            return input;
        }

        List<String> machList = AnalyUtils.gexMactchers(input, PatternRegExFunToYMDHM);
        if (machList == null || machList.isEmpty()) {
            return input;
        }

        String timeStr;
        for (String mac : machList) {
            timeStr = TimeUtils.formatToYMDHM(mac);
            String replaceStr = String.format(replaceFunToYMDHMEx, mac);
            input = input.replace(replaceStr, timeStr);
        }

        return input;
    }

    /**
     * 直接过处理一次
     *
     * @param input
     * @return
     */
    public static String getTimeYMDHMSReplace(String input) {

        if (StringUtil.isBlank(input)) {
            return input;
        }

        if (!input.contains(FunToYMDHMS)) {
            return input;
        }

        List<String> machList = AnalyUtils.gexMactchers(input, PatternRegExFunToYMDHMS);
        if (machList == null || machList.isEmpty()) {
            return input;
        }

        String timeStr;
        for (String mac : machList) {
            timeStr = TimeUtils.formatToYMDHMS(mac);
            String replaceStr = String.format(replaceFunToYMDHMSEx, mac);
            input = input.replace(replaceStr, timeStr);
        }

        return input;
    }

    /**
     * 直接过处理一次
     *
     * @param input
     * @return
     */
    public static String getUrlEncode(String input) {
        if (StringUtil.isBlank(input)) {
            return input;
        }

        // Input containing "FunUrlEncodee" also passes this test. The pattern needs "{" right
        // after "FunUrlEncode", so only getUrlEncode2 rewrites the double-e marker.
        if (!input.contains(FunUrlEncode)) {
            return input;
        }

        List<String> machList = AnalyUtils.gexMactchers(input, PatternRegExFunUrlEncode);
        if (machList == null || machList.isEmpty()) {
            return input;
        }

        String timeStr;
        for (String mac : machList) {
            timeStr = UrlEncodeUtil.encode(mac);
            String replaceStr = String.format(replaceFunUrlEncode, mac);
            input = input.replace(replaceStr, timeStr);
        }

        return input;
    }

    /**
     * 直接过处理一次 可以重写替换成getUrlEncode
     *
     * @param input
     * @return
     */
    public static String getUrlEncode2(String input) {
        if (StringUtil.isBlank(input)) {
            return input;
        }

        if (!input.contains(FunUrlEncode2)) {
            return input;
        }

        List<String> machList = AnalyUtils.gexMactchers(input, PatternRegExFunUrlEncode2);
        if (machList == null || machList.isEmpty()) {
            return input;
        }

        String timeStr;
        for (String mac : machList) {
            timeStr = UrlEncodeUtil.encode(mac);
            String replaceStr = String.format(replaceFunUrlEncode2, mac);
            input = input.replace(replaceStr, timeStr);

        }

        return input;
    }

    /**
     * 保留两位小数
     *
     * @param input
     * @return
     */
    public static String getKeepTwo(String input) {
        if (StringUtil.isBlank(input)) {
            return input;
        }

        if (!input.contains(FunKeepTwo)) {
            return input;
        }

        List<String> machList = AnalyUtils.gexMactchers(input, PatternRegExFunFunKeepTwo);
        if (machList == null || machList.isEmpty()) {
            return input;
        }

        String timeStr;
        for (String mac : machList) {
            // Each captured number is formatted by StringUtil.getFloatString2, and the whole
            // "FunKeepTwo{...}" marker is replaced by the result.
            timeStr = StringUtil.getFloatString2(mac);
            String replaceStr = String.format(replaceFunKeepTwo, mac);
            input = input.replace(replaceStr, timeStr);
        }

        return input;
    }


    /**
     * 获取Integer数据
     *
     * @param key
     * @param changColorsTr
     * @return
     */
    public static Integer getValueInteger(Object t, String key, Map<String, Object> changColorsTr) {
        // The key must map to a String template; a missing key or a non-String value yields null,
        // and the map itself must not be null. The resolved text is parsed with null as the
        // fallback.
        if (changColorsTr.get(key) != null && changColorsTr.get(key) instanceof String) {
            String tValue = getObjectValue(t, (String)changColorsTr.get(key));
            return StringUtil.parseStringToIntegerByDouble(tValue, null);
        }
        return null;
    }

    /**
     * 获取String数据
     *
     * @param key
     * @param changColorsTr
     * @return
     */
    public static String getValue(Object t, String key, Map<String, Object> changColorsTr) {
        // Same rule as getValueInteger: only a String template under the key is resolved, anything
        // else gives null.
        if (changColorsTr.get(key) != null && changColorsTr.get(key) instanceof String) {
            return getObjectValue(t, (String)changColorsTr.get(key));
        }

        return null;
    }

    /**
     * Returns null when the key has no String template. Text that is blank after markers are
     * applied is returned without styling; otherwise the text goes to TextStyleUtils with the
     * resolved colours.
     */
    public static CharSequence getLabel(Object t, String key, Map<String, Object> stringStringMap) {
        if (stringStringMap.get(key) != null && stringStringMap.get(key) instanceof String) {
            String tValue = getObjectValue(t, (String)stringStringMap.get(key));
            String funReplace = getFunReplace(tValue);
            CharSequence tvLabel = funReplace;
            if (!StringUtil.isBlank(tvLabel)) {
                String bgColor = "";
                // For key "title", the colour templates are read from "title_bg_color" and
                // "title_color" and resolved against the same object. A missing colour key leaves
                // that colour as "".
                String bgColorKey = key + "_bg_color";
                if (stringStringMap.get(bgColorKey) != null && stringStringMap.get(bgColorKey) instanceof String) {
                    bgColor = getObjectValue(t, (String)stringStringMap.get(bgColorKey));
                }
                String textColor = "";
                String textColorKey = key + "_color";
                if (stringStringMap.get(textColorKey) != null && stringStringMap.get(textColorKey) instanceof String) {
                    textColor = getObjectValue(t, (String)stringStringMap.get(textColorKey));
                }

                tvLabel = TextStyleUtils.getBackgroundColorAndColorfulText(funReplace, bgColor, textColor);
            }
            return tvLabel;
        }
        return null;
    }

    /**
     * A blank template, or one without placeholders, is returned unchanged. Example: "Hi
     * {[user.name]}" with user.name "Ann" becomes "Hi Ann".
     */
    public static String getObjectValue(Object data, String tValue) {
        if (StringUtil.isBlank(tValue)) {
            return tValue;
        }

        List<String> machList = AnalyUtils.gexMactchers(tValue, PatternRegEx);
        if (machList != null && !machList.isEmpty()) {
            Map<String, Object> tmpMap = new HashMap<>();
            for (String mac : machList) {
                String value = AnalyUtils.doAnalysis(data, mac);
                String tmpMac = mac;
                // Dots in a path become underscores in the value map key, e.g. {[user.name]}
                // is keyed as user_name. The placeholder itself is replaced by its value.
                if (mac.contains(".")) {
                    tmpMac = mac.replace(".", "_");
                }
                // A path that resolves to null is replaced by "", and every occurrence of the same
                // placeholder is replaced at once.
                tValue = tValue.replace(String.format(replaceEx, mac), value == null ? "" : value);
                tmpMap.put(tmpMac, value);
            }

        } else {
            return tValue;
        }
        return tValue;
    }

    public static final String STRING_TO_OBJECT = "String_To_Object";

    /**
     * Serializes data with JacksonUtil.obj2json, parses it with Gson and walks the dotted path
     * from the root object, returning the final primitive as a string. It returns null for null
     * data, a blank path, a non-object root, a missing or non-primitive end value, or any
     * exception, which is logged.
     */
    public static String doAnalysis(Object data, String path) {
        if (data == null) {
            return null;
        }

        try {
            String jsonData = JacksonUtil.obj2json(data);
            JsonParser jp = new JsonParser();
            JsonElement root = jp.parse(jsonData);
            if (StringUtil.isNotBlank(path)) {
                JsonObject currentData = root.getAsJsonObject();
                JsonPrimitive primitive = null;
                // "\\" + "." builds the regex \., so the path splits on literal dots:
                // "order.items.0.name" becomes [order, items, 0, name].
                String[] sArray = path.split("\\" + ".");
                List<String> matList = null;
                if (sArray != null && sArray.length > 0) {
                    matList = new ArrayList<String>(sArray.length);
                    Collections.addAll(matList, sArray);
                }

                if (matList != null) {
                    for (int i = 0; i < matList.size(); i++) {
                        // The last segment must name a primitive. An object, an array or an absent
                        // member leaves primitive null, so the method returns null.
                        if (i == matList.size() - 1) {
                            //获取最后一个
                            try {
                                primitive = currentData.getAsJsonPrimitive(matList.get(i));
                            } catch (Exception e) {
                                //如果失败则说明没有找到
                                primitive = null;
                            }
                        } else {
                            // A middle segment is first tried as a nested object. If that throws,
                            // for example because the member is an array or a string, the catch
                            // tries the two other forms, each of which consumes the following
                            // segment.
                            try {
                                JsonObject jsonObject = currentData.getAsJsonObject(matList.get(i));
                                currentData = jsonObject;
                            } catch (Exception e) {
                                //异常则在当前的下一层再找一下是不是字符串
                                if (matList.get(i + 1).equals(STRING_TO_OBJECT)) {
                                    JsonPrimitive jsonPrimitive = currentData.getAsJsonPrimitive(matList.get(i));
                                    JsonObject jsonObject = jp.parse(jsonPrimitive.getAsString()).getAsJsonObject();
                                    currentData = jsonObject;
                                    i = i + 1;
                                    continue;
                                }

                                // Otherwise the member is read as an array and the next segment as
                                // its index, so "items.1.name" reads element 1 of items. An index
                                // past the end returns null; a non-numeric index or a non-object
                                // element throws into the outer catch.
                                JsonArray jsonArray = currentData.getAsJsonArray(matList.get(i));
                                int index = Integer.parseInt(matList.get(i + 1));
                                if (jsonArray != null && jsonArray.size() > index) {
                                    JsonObject currentObject = jsonArray.get(index).getAsJsonObject();
                                    currentData = currentObject;
                                    i = i + 1;
                                } else {
                                    return null;
                                }
                            }
                        }
                    }
                }

                if (primitive != null) {
                    return primitive.getAsString();
                }
            }
        } catch (Exception e) {
            // Appending "" turns a null exception message into the text "null" for the log call.
            Log.d(TAG, e.getMessage() + "");
        }

        return null;
    }

    /**
     * 返回所有匹配到的第一个分组字符串
     *
     * @param soap
     * @param rgex
     * @return 正则得到的字符串list
     */
    public static List<String> gexMactchers(String soap, String rgex) {
        // Returns an empty list, never null, when nothing matches; soap must not be null. The
        // pattern is compiled anew on each call.
        List<String> machList = new ArrayList<>();
        Pattern pattern = Pattern.compile(rgex);// 匹配的模式
        Matcher m = pattern.matcher(soap);
        while (m.find()) {
            // Group 1 is used, so the pattern given must define at least one capture group.
            String mac = m.group(1);
            machList.add(mac);
        }

        return machList;
    }


}
