/*
 * Decides from a bundled blacklist whether the WebView cache should be turned on for the running
 * device. init records that it ran and stores the answer in the public static flags. The lookup
 * opens the asset cacheBlackList.json, reads it into one string and parses it as a JSON array of
 * brand entries. It answers false when the brand is wholly excluded, the model is listed, or
 * anything is missing or malformed. Any other device gets true.
 */
package com.nd.smartcan.webview.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView 初始化的辅助类
 */
public class WebViewWrapperInitUtils {

    /**
     * 标志位：当前逻辑是否被执行
     */
    public static boolean isInit = false;

    /**
     * 标志位：当前运行的手机缓存的开关
     */
    public static boolean isCacheShouldOpen = false;

    private static String TAG = WebViewWrapperInitUtils.class.getName();

    private static String BRAND = "brand";
    private static String MODEL = "model";
    private static String VALUE = "value";
    private static String IS_ALL_EXCLUDED = "isAllExcluded";

    /**
     * 初始化并判断缓存开关
     *
     * @param context context
     * @return 是否要开启缓存
     */
    public static synchronized boolean init(Context context) {

        // synchronized keeps concurrent callers from interleaving the two flag writes; isInit is
        // set even when the lookup returns false.
        isInit = true;
        isCacheShouldOpen = isCacheShouldOpen(context);

        return isCacheShouldOpen;
    }

    /**
     * 判断是否需要开启缓存
     */
    public static boolean isCacheShouldOpen(Context context) {

        Logger.d(TAG, "当前品牌是：" + Build.BRAND + " 当前型号是： " + Build.MODEL);

        InputStream inputStream = getCacheBlackList(context);
        if (isCacheShouldOpen(inputStream, Build.BRAND, Build.MODEL)) {
            return true;
        }

        return false;
    }

    /**
     * 判断手机缓存开关
     *
     * @param inputStream cacheBlackList输入流!
     * @param brand       品牌
     * @param model       型号
     * @return 是否要开启缓存
     */
    public static boolean isCacheShouldOpen(InputStream inputStream, String brand, String model) {

        // Any missing input counts as blocked, so a missing asset turns the cache off rather than
        // on.
        if (inputStream == null || brand == null || model == null) {
            Logger.w(TAG, "inputStream or brand or model is null!");
            return false;
        }

        String jsonString = convertStreamToString(inputStream);
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();

            Logger.w(TAG, "cacheBlackList 不为json文件，转换失败！");
            return false;
        }


        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                // Brand and model are compared with equals, so case and spacing must match the
                // Build values exactly.
                if (obj.getString(BRAND).equals(brand)) {

                    // 如果是全部存在黑名单中，那么直接关闭缓存
                    boolean isAllExcluded = obj.getBoolean(IS_ALL_EXCLUDED);
                    if (isAllExcluded) {
                        Logger.w(TAG, "该品牌 " + brand + "的手机，全部被禁止开启WebView缓存！");
                        return false;
                    }

                    // Each entry needs brand, isAllExcluded and a model array of objects with
                    // value. For {brand:X, isAllExcluded:false, model:[{value:M1}]}, model M1
                    // returns false, while M2 moves on and, with no other hit, ends in true.
                    JSONArray model_array = obj.getJSONArray(MODEL);
                    int modelSize = model_array.length();
                    for (int j = 0; j < modelSize; j++) {
                        JSONObject model_obj = model_array.getJSONObject(j);
                        if (model_obj.getString(VALUE).equals(model)) {
                            Logger.w(TAG, "该品牌 " + brand + "的" + model + "手机，被禁止开启WebView缓存！");
                            return false;
                        }
                    }
                }
            } catch (JSONException e) {
                // One malformed entry, including a matching brand that lacks isAllExcluded, makes
                // the whole check return false.
                Logger.w(TAG, "json 转换失败！");
                return false;
            }
        }

        Logger.w(TAG, "该品牌 " + brand + "的" + model + "手机，允许开启WebView缓存！");
        return true;
    }

    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // Lines are appended without separators, which is harmless for JSON but joins text
            // across line breaks.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes the caller's stream in every case, so the stream from getCacheBlackList
                // cannot be reused afterwards.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 获取cacheBlackList对象
     */
    public static InputStream getCacheBlackList(Context context) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;

        try {
            inputStream = assetManager.open("cacheBlackList.json");
        } catch (IOException e) {
            Logger.e(TAG, "get CacheBlackList.json fail: " + e.getMessage());
            return null;
        }

        // The wrapped asset stream is closed by convertStreamToString once it has been read.
        return new BufferedInputStream(inputStream);
    }
}
