package com.nd.smartcan.frame.util;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础库的全局开关(如 enable_dns_converter)，来自 assets 下的 json 对象，键为开关名
 */
public final class GlobalOptions {
    private static final String TAG = "GlobalOptions";
    private static final String CONFIG_ASSET = "global_options.json";

    private static final Map<String, String> sOptions = new ConcurrentHashMap<>();

    private GlobalOptions() {
    }

    /**
     * 加载全局开关，没有配置文件时不加载
     */
    public static void loadGlobalConfig() {
        Context context = AppContextUtils.getContext();
        if (context == null) {
            Logger.w(TAG, "AppContextUtils 还没有初始化，不能加载全局开关");
            return;
        }
        String json;
        try {
            json = readAsset(context, CONFIG_ASSET);
        } catch (IOException e) {
            Logger.i(TAG, "没有全局开关配置 " + CONFIG_ASSET);
            return;
        }
        try {
            JSONObject config = new JSONObject(json);
            Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = config.optString(key, null);
                if (value != null) {
                    sOptions.put(key, value);
                }
            }
        } catch (JSONException e) {
            Logger.w(TAG, "全局开关配置格式错误 " + e.getMessage());
        }
    }

    /**
     * @return 开关的值，没有配置时为 null
     */
    public static String getConfig(String key) {
        return key == null ? null : sOptions.get(key);
    }

    private static String readAsset(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
