/*
 * Looks up JavaScript snippets to inject into a page by matching its URL against site keys in the
 * JSON array from JsCodeUpdateManager. Element 0 of that array maps each site key to the code for
 * type 1, and element 1 maps keys to the code for type 2. getWebList reads the key set from
 * element 0 only. getJsCode returns null when the data or URL is missing, when no key occurs in
 * the URL, or when the type is neither 1 nor 2.
 */
package com.nd.smartcan.webview.webinterface;

import android.os.Build;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.utils.JsCodeUpdateManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: WebviewJsInject
 * @Package com.nd.smartcan.webview.webinterface
 */
public class WebviewJsInject {
    public static final int ENTER_FULLSCREEN = 1;
    public static final int EXIT_FULLSCREEN = 2;

    private static final String TAG = "WebviewJsInject";
    private final static String TUDOU_SIMPLE_URL = "tudou.com";

    public static String getJsCode(String url,int JScodeType) {
        String jscode = null;
        JSONArray jsonArray = JsCodeUpdateManager.getInstance().getJsCodeData();
        if (jsonArray==null){
            Logger.w(TAG, "getJsCode:jsCodeData is null");
            return null;
        }
        if (url==null){
            Logger.w(TAG, "getJsCode:url is null");
            return null;
        }
        List<String> weblist = getWebList(jsonArray);
        // Every key is tested without stopping, so when the URL contains several keys the last
        // match in key order wins; with keys a.com and b.com and a URL containing both, the result
        // is the code for whichever key was iterated second.
        for (String str:weblist) {
            if (url.contains(str)){
                if (JScodeType==1){
                    try {
                        jscode = (String) jsonArray.getJSONObject(0).get(str);
                    } catch (JSONException e) {
                        Logger.i(TAG, e.getMessage());
                    }
                }
                if (JScodeType==2){
                    // Keys come from element 0, so a key absent from element 1 throws
                    // JSONException; the exception is logged and jscode keeps any value from an
                    // earlier match.
                    try {
                        jscode =(String) jsonArray.getJSONObject(1).get(str);
                    } catch (JSONException e) {
                        Logger.i(TAG, e.getMessage());
                    }
                }
            }
        }
        Log.i(TAG, " jscode =="+jscode);
        return jscode;
    }

    public static List<String> getWebList(JSONArray json) {
        if (json==null){
            return null;
        }
        List<String> webList = new ArrayList<String>();
        JSONObject map = null;
        // A JSONException, for example from an empty array, is logged, and the method returns the
        // keys gathered so far, possibly none.
        try {
            Log.i(TAG, "getWebList===: "+json.toString());
            map = json.getJSONObject(0);
            Iterator<String> iterator = map.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                webList.add(key);
            }
        } catch (JSONException e) {
            Logger.i(TAG, e.getMessage());
        }
        return webList;
    }


    /**
     * 对有特殊性的site进行单独对待
     *
     * @param url
     * @return
     */
    private static boolean shouldInjectJsCode(String url) {
        // Uses exact equality with the bare host string, not the substring test that getJsCode
        // uses; returns true only for that value on API levels below 19 (KITKAT).
        if (url.equals(TUDOU_SIMPLE_URL)) {
            //android 4.4及以上版本不注入
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                return false;
            }
            return true;
        }
        return false;
    }
}
