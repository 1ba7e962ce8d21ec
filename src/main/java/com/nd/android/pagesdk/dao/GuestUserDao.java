/*
 * Looks up guest users' display names by posting their ids to the page service's user query
 * endpoint for the realm given at construction. getUsersName turns the id list into a JSON array,
 * posts it, and parses the reply's "items" array into an id-to-name map. getUserName sends a
 * single id along the same path.
 */
package com.nd.android.pagesdk.dao;

import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面公共服务查询游客用户信息的实现
 */

public class GuestUserDao extends RestDao<String> {
    private static final String TAG = "GuestUserDao";

    private final String mRealm;

    public GuestUserDao(String realm) {
        this.mRealm = realm;
    }

    @Override
    protected String getResourceUri() {
        // Each instance targets one realm, fixed at construction.
        return PageManager.getInstance().getBaseUrl() + "pages/users/actions/query?realm=" + mRealm;
    }

    @Override
    protected boolean isLanguageSensitive() {
        return true;
    }

    public Map<Long, String> getUsersName(List<Long> uids) throws DaoException {
        String json = parseJson(uids);
        String result = post(getResourceUri(), json, null, String.class);
        return dealGuestUserResult(result);
    }

    public String getUserName(long uid) throws DaoException {
        List<Long> list = new ArrayList<Long>(1);
        list.add(Long.valueOf(uid));

        Map<Long, String> map = getUsersName(list);
        // A null or empty map gives "". A non-empty map that lacks this id gives null, because
        // map.get finds no entry.
        if (map != null && map.size() > 0) {
            return map.get(uid);
        }
        return "";
    }

    /**
     * 将用户id转换为json格式，以便请求公共信息的游客用户接口
     *
     * @param uids 用户ID
     * @return json格式文本
     */
    private String parseJson(List<Long> uids) {
        String result = "";
        try {
            JSONArray jsonArray = new JSONArray();
            // For ids 5 and 9 the body becomes [{"user_id":5},{"user_id":9}].
            for (Long uid : uids) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", uid);
                jsonArray.put(jsonObject);
            }
            result = jsonArray.toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * 处理json结果，返回用户ID和用户名的映射
     *
     * @param result 接口返回的json文本
     * @return 用户ID到用户名的映射，无数据或解析失败时为null
     */
    private Map<Long, String> dealGuestUserResult(String result) {
        Map<Long, String> retMap = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.optJSONArray("items");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // The map is created only when "items" has entries, so a blank reply or a
                    // missing or empty array returns null rather than an empty map.
                    retMap = new ConcurrentHashMap<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        if (item != null) {
                            // Missing fields fall back to optLong's 0 and optString's empty
                            // string. A repeated user_id keeps the last name read.
                            retMap.put(item.optLong("user_id"), item.optString("name"));
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is logged and reported as null, the same as having no data.
                Logger.e(TAG, e.getMessage());
                return null;
            }
        }
        return retMap;
    }
}
