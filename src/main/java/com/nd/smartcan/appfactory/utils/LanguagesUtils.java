/*
 * Extracts language settings from a JSON configuration. getConfigJson reads and parses a named
 * file through JsonFileUtils, and the resulting JSONObject is the input for the three getters,
 * which return the language names, the default language and the language groups. Failures are
 * logged or printed and show up as a null result, or as whatever was collected before the error.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguagesUtils {
    private static final String TAG = "LanguagesUtils";
    //获取语言列表
    public static List<String> getLanguageList(JSONObject mJSONObject){
        List<String> result = new ArrayList <String>();
        // A null input returns null, while a JSONException inside the try returns the list built
        // so far instead.
        if(mJSONObject == null){
            Logger.w(TAG,"parse config.jsone 转化jsonObject失败");
            return null;
        }
        try {
            JSONArray languageList = (JSONArray) mJSONObject.get("language_list");
            if(languageList == null){
                Logger.w(TAG,"当前json对象不存在language_list字段");
                return null;
            }
            for(int i = 0 ; i < languageList.length() ; ++ i){
                // Each array element must be an object with a string "name", and only that field
                // is kept.
                result.add(languageList.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException this holds the names read before it; an entry without "name" at
        // index 2, for example, leaves just the first two names.
        return result;
    }

    //获取默认语言
    public static String getLanguageDefault(JSONObject mJSONObject){
        String result = null;
        try {
            // Requires a non-null mJSONObject; a missing language_default object or default key
            // throws JSONException, so the method returns null.
            JSONObject  mLanguageDefault = mJSONObject.getJSONObject("language_default");
            if(mLanguageDefault == null){
                Logger.w(TAG,"当前json对象不存在language_default字段");
                return null;
            }
            result = mLanguageDefault.getString("default");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    //获取语言分组
    public static List<List<String>> getLanguageGroup(JSONObject mJSONObject){
        List<List<String>> result = new ArrayList<List<String>>();
        try {
            JSONArray LanguageGroup = (JSONArray) mJSONObject.get("language_group");
            if(LanguageGroup == null){
                Logger.w(TAG,"当前json对象不存在language_group字段");
                return null;
            }
            List<String> list = null;
            JSONArray aLIst = null;
            for(int i = 0 ; i < LanguageGroup.length() ; ++ i){
                list = new ArrayList <String>();
                // Each group is itself a JSON array of strings, so [["zh","en"],["ja"]] yields two
                // lists, holding two names and one name.
                aLIst = (JSONArray) LanguageGroup.get(i);
                for(int j = 0 ; j < aLIst.length() ; ++ j){
                    list.add(aLIst.getString(j));
                }
                result.add(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取配置的json对象
    public static JSONObject getConfigJson(Context context,String configFileName){
        JSONObject mJSONObject = null;
        if(context == null || configFileName == null || configFileName.trim().length() == 0){
            Logger.w(TAG,"parse config.json 发现参数是空");
            return null;
        }

        String json = JsonFileUtils.getJosnFromFile(context,configFileName);
        // Blank file content is treated the same as missing content and gives null.
        if(json == null || json.trim().length() == 0){
            Logger.w(TAG,"parse config.jsone 解析 "+ configFileName +" 文件发现内容是空");
            return null;
        }

        try {
            // A parse failure leaves mJSONObject null, so callers see the same null as for missing
            // input.
            mJSONObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJSONObject;
    }


}
