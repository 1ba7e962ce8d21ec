package com.nd.smartcan.frame.dao;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局的请求参数(如各服务的基础地址 UCBaseUrl)：绑定后所有请求地址中的 ${key} 都由它填充
 */
public final class GlobalHttpConfig {
    private static final String TAG = "GlobalHttpConfig";
    /**
     * 基础库自带的全局参数配置(assets 下的 json 对象，键为参数名)，没有时不加载
     */
    private static final String CONFIG_ASSET = "global_http_config.json";

    private static final Map<String, String> sArguments = new ConcurrentHashMap<>();

    private GlobalHttpConfig() {
    }

    /**
     * 绑定一个全局参数，value 为 null 时等同于解绑
     */
    public static void bindArgument(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            sArguments.remove(key);
        } else {
            sArguments.put(key, value);
        }
        ClientResource.bindGlobalArgument(key, value);
    }

    public static void unBindArgument(String key) {
        bindArgument(key, null);
    }

    /**
     * @return 全局参数的值，没有绑定时为 null
     */
    public static String getArgument(String key) {
        return key == null ? null : sArguments.get(key);
    }

    /**
     * @return 已绑定的全局参数名
     */
    public static List<String> getKeys() {
        return new ArrayList<>(sArguments.keySet());
    }

    /**
     * 加载基础库自带的全局参数配置，已绑定的参数不被覆盖
     */
    public static void loadGlobalConfig() {
        Context context = AppContextUtils.getContext();
        if (context == null) {
            Logger.w(TAG, "AppContextUtils 还没有初始化，不能加载全局配置");
            return;
        }
        String json;
        try {
            json = readAsset(context, CONFIG_ASSET);
        } catch (IOException e) {
            Logger.i(TAG, "没有全局配置 " + CONFIG_ASSET);
            return;
        }
        try {
            JSONObject config = new JSONObject(json);
            Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!sArguments.containsKey(key)) {
                    bindArgument(key, config.optString(key, null));
                }
            }
        } catch (JSONException e) {
            Logger.w(TAG, "全局配置格式错误 " + e.getMessage());
        }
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
