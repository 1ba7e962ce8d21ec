/*
 * Fetches per-function JsBridge access rules from the portal app server, caches them in the
 * database and serves them back as JSON objects. updateAccessInfo makes a blocking OkHttp GET, so
 * it has to run off the main thread. On a successful response with an items array, it replaces the
 * table through JsBridgeFunctionAccessBeanOrmDao.updateDb. getAccessInfo reads that table and
 * turns each bean back into a JSONObject.
 */
package com.nd.smartcan.appfactory.script.webkit.security;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsBridge 方法级别的权限信息
 */
public final class JsBridgeFunctionAccessInfo {
    private static final String TAG = JsBridgeFunctionAccessInfo.class.getSimpleName();

    private static final String KEY_PORTAL_APP_SERVER_HOST = "portal_app_server_host";
    private static final String PORTAL_APP_SERVER_HOST_DEFAULT_VALUE = "https://portal-app-server.example";

    public static boolean updateAccessInfo() throws IOException, JSONException {
        IConfigBean serviceBean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.smartcan.appfactory.maincomponent.ext-lightapp-hotupdate");
        if (serviceBean == null) {
            Logger.w(TAG, "updateAccessInfo : serviceBean is null");
            return false;
        }
        // The host falls back to the default constant when the config lacks
        // portal_app_server_host; with app ID 42 the request goes to host/v1.0/jsfunctions/42.
        String host = serviceBean.getProperty(KEY_PORTAL_APP_SERVER_HOST, PORTAL_APP_SERVER_HOST_DEFAULT_VALUE);
        String appId = AppFactory.instance().getEnvironment("appid", "");
        if (TextUtils.isEmpty(appId)) {
            Logger.w(TAG, "updateAccessInfo : appId is null");
            return false;
        }
        String tempUrl = "/v1.0/jsfunctions/";
        String url = host + tempUrl + appId;
        Request request = new Request.Builder().url(url).get().build();
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        // A response outside the 2xx range closes the body and returns false, leaving the cached
        // rules as they were.
        if (!response.isSuccessful()) {
            response.close();
            return false;
        }
        String entity = response.body().string();//获取返回体
        if (TextUtils.isEmpty(entity)) {
            return false;
        }
        JSONObject jsonObject = new JSONObject(entity);
        // A missing items array returns false without touching the table, while an empty array
        // clears the table and returns true.
        JSONArray jsList = jsonObject.optJSONArray("items");
        if (jsList != null) {
            List<JsBridgeFunctionAccessBean> list = new ArrayList<>();
            for (int i = 0; i < jsList.length(); i++) {
                list.add(JsonUtils.json2pojo(jsList.optJSONObject(i).toString(), JsBridgeFunctionAccessBean.class));
            }
            JsBridgeFunctionAccessBeanOrmDao.updateDb(list);
            return true;
        }
        return false;
    }

    public static List<JSONObject> getAccessInfo() {
        List<JsBridgeFunctionAccessBean> list = JsBridgeFunctionAccessBeanOrmDao.getList();
        List<JSONObject> accessInfoList = new ArrayList<>();
        // A bean that fails to convert is printed and skipped, so the result can hold fewer
        // entries than the table.
        for (JsBridgeFunctionAccessBean bean : list) {
            try {
                accessInfoList.add(new JSONObject(JsonUtils.obj2json(bean)));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return accessInfoList;
    }
}
