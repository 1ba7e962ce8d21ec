/*
 * Fetches level info for a JSON array of user ids with one blocking batch POST. The raw server
 * response is returned, and nothing is cached. An empty key or any failure, including an id that
 * is not an integer, is logged and yields null.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.text.TextUtils;

import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 获取等级
 */
public class LevelInfoProvider extends SimpleKvDataProviderBase {

    private static final String TAG = "LevelInfoProvider";

    @Override
    public String getString(String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            return loadData(key);

        } catch (IOException e) {
            Logger.e(TAG, "LevelInfoProvider getString failed:" + e);
        } catch (Exception e) {
            Logger.e(TAG, "LevelInfoProvider getString failed:" + e);
        }
        return null;
    }

    private String loadData(final String key) throws Exception {

        BaseRequest<String> cmd = new BaseRequest<String>() {
            @Override
            public String execute() throws Exception {
                // The key must be a JSON array whose elements print as plain integers, such as
                // [101, 202].
                List<Object> list = (List) JsonUtils.json2list(key);// 是int类型

                List<MapScriptable> result = new ArrayList<>();
                for (Object object : list) {
                    String value = String.valueOf(object);
                    // Long.valueOf throws on an element like "abc", and getString logs it and
                    // returns null.
                    long uid = Long.valueOf(value);
                    MapScriptable map = new MapScriptable();
                    map.put("uid", uid);
                    map.put("bizid", value);
                    result.add(map);
                }
                Map<String, Object> params = new HashMap<>();
                // Each account entry carries both a numeric uid and the same id as a string bizid,
                // for example {uid: 101, bizid: "101"}.
                params.put("level_type", 0);
                params.put("account", result);

                URLParam urlParam = URLParam.getGlobalParam();
                String url = "${_cultureUrl}/v0.1/levels/actions/batch_diff_query";
                return getDao().doPost(url, params, urlParam, String.class);
            }
        };

        // The request runs on the caller's thread, and its exceptions reach getString's catch
        // blocks.
        return cmd.execute();
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:level-provider";
    }

}
