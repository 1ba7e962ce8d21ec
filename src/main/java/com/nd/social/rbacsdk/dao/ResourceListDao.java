/*
 * Fetches the user's resource list for a node and biz type through the cache framework and keeps
 * the last non-empty result in the "RBAC_SP" preferences. A successful non-empty fetch stores the
 * list's version and the list itself. An empty fetch falls back to the stored list. A DAO built
 * with version 0 takes the stored version, which is then placed in the request URL.
 */
package com.nd.social.rbacsdk.dao;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.social.rbacsdk.RBACConfigManager;
import com.nd.social.rbacsdk.bean.ResourceInfo;
import com.nd.social.rbacsdk.bean.ResourceList;
import com.nd.social.rbacsdk.bean.ResourceListItem;
import com.nd.social.rbacsdk.common.RequireUrl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ResourceListDao extends CacheDao<ResourceList> {

    /**
     * Preferences file shared by the stored version and by every cached list.
     */
    private static final String SP_NAME = "RBAC_SP";
    /**
     * Embedded in the request URL as the version query value when the detail definition is built.
     */
    private long mVersion;

    private static final String SP_KEY_VERSION = "version";

    private static final String TAG = "ResourceListDao";

    /**
     * 0 means "use the saved version", which is itself 0 when nothing has been saved yet.
     */
    public ResourceListDao(long version) {
        if (version == 0) {
            //从sp中读取版本号
            version = readVersionFromSp();
        }
        mVersion = version;
    }

    /**
     * 保存版本号到sp
     *
     * @param version
     */
    public static void saveVersion(long version) {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(AppContextUtils.getContext(), SP_NAME);
        sp.applyPutLong(SP_KEY_VERSION, version);
    }

    public static void saveResourceList(long appId, String bizType, ResourceList resourceList) {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(AppContextUtils.getContext(), SP_NAME);
        try {
            String json = JsonUtils.obj2json(resourceList);
            // The key is the app id followed by the biz type, e.g. 12 and "im" give "12im". If
            // serialization throws, nothing is written.
            sp.applyPutString(appId + bizType, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ResourceList readResourceListFromSp(long appId, String bizType) {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(AppContextUtils.getContext(), SP_NAME);
        String json = sp.getString(appId + bizType);
        // Returns null when no entry exists or parsing fails.
        if (!TextUtils.isEmpty(json)) {
            try {
                return JsonUtils.json2pojo(json, ResourceList.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private long readVersionFromSp() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(AppContextUtils.getContext(), SP_NAME);
        return sp.getLong(SP_KEY_VERSION, 0);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.RESOURCES_URL;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Example: mVersion 7 gives
        // "…resources/my/app?sdp-node-id=${sdp-node-id}&sdp-biz-type=${sdp-biz-type}&version=7".
        // The expiry is 10 days, 864000 seconds.
        return super.getDefaultDetailDefine().withApi(getResourceUri() + "/my/app?sdp-node-id=${sdp-node-id}&sdp-biz-type=${sdp-biz-type}&version=" + mVersion)
                .withExpire(3600 * 24 * 10);
    }

    /**
     * 获取鉴权列表
     */
    public ResourceList getResourceList(long appId, String bizType, boolean forceUpdate) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> header = new HashMap<>();
        // Non-positive app ids and empty biz types send no corresponding header.
        if (appId > 0) {
            header.put("sdp-node-id", appId);
        }
        if (!TextUtils.isEmpty(bizType)) {
            header.put("sdp-biz-type", bizType);
        }

        String env = RBACConfigManager.INSTANCE.getEnvFlag();
        if (!TextUtils.isEmpty(env)){
            header.put("env", env);
        }

        if (!header.isEmpty()){
            try {
                // If the conversion to a JSON object throws, only a warning is logged and the
                // request goes out without "_maf_header".
                params.put("_maf_header", JsonUtils.map2jsonObj(header));
            } catch (JSONException e) {
                Logger.w(TAG, e.getMessage());
            }
        }

        // The same header map is also passed as the first argument of get, together with the
        // forceUpdate flag.
        ResourceList resourceList = get(header, forceUpdate, params);
        // An empty result is replaced by the stored list for the same appId and bizType. If
        // nothing is stored, the empty result is returned as is.
        if (CollectionUtils.isEmpty(resourceList.getItems())) {
            //缓存读取
            ResourceList resourceListFromSp = readResourceListFromSp(appId, bizType);
            if (resourceListFromSp != null) {
                resourceList = resourceListFromSp;
            }
        } else {
            // Only non-empty results are stored, so a later empty response cannot overwrite the
            // cached list or version.
            saveVersion(resourceList.getVersion());
            saveResourceList(appId, bizType, resourceList);
        }

        //打印日志
        try {
            // Logging is wrapped so that a failure while listing or serializing items does not
            // fail the call.
            for (ResourceListItem item : resourceList.getItems()) {
                Log.d(TAG, "ResourceListItem：");
                Log.d(TAG, "ResourceInfo size = " + item.getResourceInfoList().size());
                for (ResourceInfo info : item.getResourceInfoList()) {
                    Log.d(TAG, JsonUtils.obj2json(info));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(TAG, "数据解析失败");
        }
        return resourceList;
    }

}
