/*
 * Serves level info for a JSON array of user ids from a SharedPreferences cache. getString first
 * hands a batch query to BaseCmd.doHttpCommand, then reads the cache. Successful responses are
 * written to the cache one top-level key at a time, and notifyChange pushes the raw response for
 * the same key. The preference file name is shared by cacheData and loadDataFromCache, so both
 * must keep using the same name. Ids that have not been cached yet are simply missing from the
 * returned JSON.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.text.TextUtils;

import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *@desc 异步获取等级
 */
public class LevelInfoAsyncProvider extends SimpleKvDataProviderBase {

    private static final String TAG = "LevelInfoAsyncProvider";

    @Override
    public String getString(final String key) {
        try {
            // An empty key returns null and starts no request.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            // The cache is read right after the request is handed off, so this call returns
            // whatever was stored before any newer response arrives through the callback.
            doHttpRequest(key);
            return loadDataFromCache(key);

        } catch (Exception e) {
            Logger.e(TAG, "LevelInfoAsyncProvider getString failed:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    private void doHttpRequest(final String key) {
        BaseCmd.doHttpCommand(new BaseRequest<String>() {
            @Override
            public String execute() throws Exception {
                List<Object> list = (List) JsonUtils.json2list(key);// 是int类型
                List<MapScriptable> result = new ArrayList<>();
                for (Object object : list) {
                    String value = String.valueOf(object);
                    // Each element must print as a plain integer, otherwise Long.valueOf throws
                    // NumberFormatException. An id of 101 becomes {uid: 101, bizid: "101"}.
                    long uid = Long.valueOf(value);
                    MapScriptable map = new MapScriptable();
                    map.put("uid", uid);
                    map.put("bizid", value);
                    result.add(map);
                }
                Map<String, Object> params = new HashMap<>();
                // A level_type of 0 and the account list make up the POST body.
                params.put("level_type", 0);
                params.put("account", result);

                URLParam urlParam = URLParam.getGlobalParam();
                String url = "${_cultureUrl}/v0.1/levels/actions/batch_diff_query";
                String res = getDao().doPost(url, params, urlParam, String.class);
                // The response is cached before it is returned, so the cache is updated before
                // onSuccess calls notifyChange.
                cacheData(res);
                return res;
            }
        }, new StarCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                // Listeners receive the raw server response, not the per-id map that getString
                // builds.
                notifyChange(key, result);
            }

            // A failed request leaves the cache unchanged and sends no notification.
            @Override
            public void onFail(Exception e) {

            }
        });
    }

    private void cacheData(String response) throws JSONException {
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(AppFactory.instance().getIApfApplication().getApplicationContext(),
                "level_info_provider_cache_sp");
        // An empty response writes nothing. Otherwise each top-level field is stored under its own
        // key, so earlier entries for other ids are kept.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(response);
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = jsonObject.getString(key);
            preferencesUtil.applyPutString(key, value);
        }
    }

    private String loadDataFromCache(String key) throws IOException {
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(AppFactory.instance().getIApfApplication().getApplicationContext(),
                "level_info_provider_cache_sp");

        List<Object> list = (List) JsonUtils.json2list(key);// 是int类型
        Map<String, Map> map = new HashMap<>();

        // Ids are looked up as the strings they print to, which must match the top-level field
        // names cacheData stored.
        for (Object object : list) {
            String id = String.valueOf(object);
            String value = preferencesUtil.getString(id);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            // Each cached value is parsed back to a map. For key "[1,2]" with only id 1 cached,
            // the result is {"1":{...}}.
            Map levelMap = JsonUtils.json2map(value);
            if (levelMap != null) {
                map.put(id, levelMap);
            }
        }

        return JsonUtils.map2jsonStr(map);
    }


    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:level-async-provider";
    }

}
