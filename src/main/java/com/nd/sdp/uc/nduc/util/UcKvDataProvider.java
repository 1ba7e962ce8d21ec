/*
 * A key-value provider named com.nd.sdp.uc, under filter com.nd.sdp.uc.user, that answers only
 * string lookups. getString splits the key into data name, uid and force flag with parasKey, loads
 * the user through UCManager and returns either the nick name or the node_name from the org info.
 * Update methods do nothing, and the numeric getters return null.
 */
package com.nd.sdp.uc.nduc.util;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.dataProvider.DataProviderUtils;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UcKvDataProvider extends KvDataProviderBase {

    private ArrayList<String> mFilterList = null;

    private static final String TAG = UcKvDataProvider.class.getSimpleName();
    private static final String KEY_UID = "uid";
    private static final String KEY_FORCE = "force";
    private static final String KEY_DATA_NICKNAME = "nick_name";
    private static final String KEY_DATA_NODENAME = "node_name";
    private static final String KEY_DATANAME = "data_name";

    public UcKvDataProvider() {
        mFilterList = new ArrayList<String>();
        mFilterList.add("com.nd.sdp.uc.user");
    }

    @Override
    public List<String> getProviderFilter() {
        // Returns a clone, so callers cannot change the provider's own filter list.
        return mFilterList != null ? (ArrayList<String>) mFilterList.clone() : null;
    }

    @Override
    public String getString(String key) {
        DataProviderUtils.checkIsNotMianLoop();

        Map<String, String> paras = parasKey(key);

        // Keys without a nick_name or node_name prefix give an empty map here and return null.
        if (paras == null || paras.isEmpty()) {
            return null;
        }

        if (paras.get(KEY_DATANAME) == null) {
            return null;
        }

        String result = null;
        // force defaults to "false". Boolean.valueOf reads anything other than a case-insensitive
        // "true" as false.
        String strForceTag = paras.get(KEY_FORCE) == null ? Boolean.FALSE.toString() : paras.get(KEY_FORCE);
        try {
            // A non-numeric uid throws NumberFormatException, which the catch below turns into a
            // null result.
            User user = UCManager.getInstance().getUserById(Long.parseLong(paras.get(KEY_UID)), null, Boolean.valueOf(strForceTag));
            if (user != null) {
                // The data name must match exactly. For example, "nick_namex-5" passes the prefix
                // test but matches neither branch, so the result is null.
                if (paras.get(KEY_DATANAME).equals(KEY_DATA_NICKNAME)) {
                    result = user.getNickName();
                } else if (paras.get(KEY_DATANAME).equals(KEY_DATA_NODENAME)) {
                    // Missing org info or a missing node_name throws NullPointerException, which
                    // is caught, and null is returned.
                    result = user.getOrgExInfo().get("node_name").toString();
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, " getString() is error ,return result empty " + e.getMessage());

        }
        return result;
    }

    /**
     * 参数格式 {data_name}-{uid}-{force}，以"-"分隔
     */
    private Map<String, String> parasKey(String key) {
        // Example: "nick_name-12345" gives {data_name=nick_name, uid=12345}, and
        // "node_name-12345-true" also sets force=true. Parts after the third are ignored.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Map<String, String> paramsMap = new HashMap<String, String>();

        if (key.startsWith(KEY_DATA_NICKNAME) || key.startsWith(KEY_DATA_NODENAME)) {

            String paramsKeys[] = key.split("-");
            if (paramsKeys.length == 2) {

                paramsMap.put(KEY_DATANAME, paramsKeys[0]);
                paramsMap.put(KEY_UID, paramsKeys[1]);
            }

            if (paramsKeys.length >= 3) {
                paramsMap.put(KEY_DATANAME, paramsKeys[0]);
                paramsMap.put(KEY_UID, paramsKeys[1]);
                paramsMap.put(KEY_FORCE, paramsKeys[2]);
            }

            // A key with no dash, such as "nick_name", gives fewer than two parts, so null is
            // returned.
            if (paramsKeys.length < 2) {
                return null;
            }

            return paramsMap;
        }

        // Keys with any other prefix get an empty map, which getString treats as no answer.
        return paramsMap;
    }

    @Override
    public String getProviderName() {
        return "com.nd.sdp.uc";
    }

    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public void upDate(Map<String, String> keyValue) {

    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }
}
