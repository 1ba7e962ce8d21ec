/*
 * Keeps a synchronized in-memory cache of configuration values keyed by strings that start with
 * "com.nd.configuration.", and refreshes each key from the config center on every read. getString
 * returns whatever is cached right now and schedules getConfig on the app executor. getConfig
 * parses the key into a target, business type, org id and flags, then asks the shared
 * ConfigCentralDelegate for merged configs. When the listener succeeds, upDate stores the result
 * as a JSON string and notifies observers, so a caller normally gets null on the first read and
 * the fetched value on later reads or through change notifications.
 */
package com.nd.sdp.android.centralsdk;

import android.text.TextUtils;

import com.nd.sdp.android.centralsdk.dao.IConfigMergeResultListener;
import com.nd.sdp.android.centralsdk.imps.ConfigCentralDelegate;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigCenterKvDataProvider extends KvDataProviderBase {

    private static final String PROVIDER_NAME = "com.nd.configuration.provider";  ;
    private static final String PROVIDER_FILTER_NAME = "com.nd.configuration.provider.filter";  ;
    /**
     * Keys not starting with this prefix are rejected by getString; after splitting on ".", the
     * prefix fills segments 0 to 2.
     */
    private static final String PROVIDER_PREFIX = "com.nd.configuration.";

    /**
     * Segment 3 equal to "app" selects product config; segment 5 equal to "private" sets
     * isPrivate; an optional segment 6 equal to "yes" sets isFilter.
     */
    private static final String PARAM_PRODUCT = "app";
    private static final String PARAM_PRIVATE = "private";
    private static final String PARAM_NEED_FILTER = "yes";

    /**
     * Holds the last value fetched per key. All access is under this object's monitor, including
     * the synchronized upDate methods and the block in getString.
     */
    private HashMap<String, String> mData = new HashMap<>();
    private ConfigCentralDelegate mConfigCentralDelegate;


    public ConfigCenterKvDataProvider(ConfigCentralDelegate delegate) {
        this.mConfigCentralDelegate = delegate;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    /**
     * Copies only entries whose value differs from the cached one, where a null differs from a
     * non-null, and sends a single notifyChange with just those entries; a null or empty map does
     * nothing.
     */
    @Override
    public synchronized void upDate(Map<String, String> data) {
        if (data != null && !data.isEmpty()) {
            HashMap<String, String> changed = new HashMap<>();
            Set<String> keys = data.keySet();
            for (String key : keys) {
                String value = data.get(key);
                String oldValue = mData.get(key);
                if ((value == null) && (oldValue != null)) {
                    changed.put(key, value);
                    mData.put(key, value);
                }
                if ((value != null) && (oldValue == null)) {
                    changed.put(key, value);
                    mData.put(key, value);
                }
                // Also matches when oldValue is null, because equals(null) is false, so a new key
                // is written again with the same value without harm.
                if ((value != null) && (!value.equals(oldValue))) {
                    changed.put(key, value);
                    mData.put(key, value);
                }
            }
            if (!changed.isEmpty()) {
                notifyChange(changed);
            }
        }
    }

    /**
     * Single-key form of the same rule. It stores the value and notifies only when it differs from
     * the cached one, and ignores a null key.
     */
    @Override
    public synchronized void upDate(String key, String value) {
        if (key != null) {
            boolean notify = false;
            String oldValue = mData.get(key);
            if ((value == null) && (oldValue != null)) {
                mData.put(key, value);
                notify = true;
            }
            if ((value != null) && (oldValue == null)) {
                mData.put(key, value);
                notify = true;
            }
            if ((value != null) && (!value.equals(oldValue))) {
                mData.put(key, value);
                notify = true;
            }
            if (notify) {
                notifyChange(key, value);
            }
        }
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> filter = new ArrayList<>();
        filter.add(PROVIDER_FILTER_NAME);
        return filter;
    }


    /**
     * Non-blocking read. It returns the cached value, or null if the key has never been fetched,
     * and always queues a background refresh for a valid key, so every call triggers one request.
     */
    @Override
    public String getString(final String key) {
        if (TextUtils.isEmpty(key) || !key.startsWith(PROVIDER_PREFIX)) {
            Logger.w(PROVIDER_NAME,  "参数不能为空且以 " + PROVIDER_PREFIX + " 开头！");
            return null;
        }

        String data = null;
        synchronized (this) {
            if (mData.containsKey(key)) {
                Logger.d(PROVIDER_NAME, "有值，可以先直接返回数据");
                data = mData.get(key);
            }
        }


        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    getConfig(key);

                } catch (Exception e) {
                    Logger.w(PROVIDER_NAME, e.getMessage());
                }
            }
        });
        return data;
    }

    /**
     * Example: "com.nd.configuration.app.biz$a||org1.private.yes" splits into [com, nd,
     * configuration, app, biz$a||org1, private, yes], giving product config with bizType "biz.a",
     * orgId "org1", isPrivate true and isFilter true.
     */
    private void getConfig(final String key) {
        String[] list = key.split("\\.");
        if (list == null) {
            Logger.w(PROVIDER_NAME, "参数不符合格式！");
            return;
        }
        final IConfigMergeResultListener mListener =  new IConfigMergeResultListener() {
            @Override
            public void onSuccess(ConfigMergeResponse configMergeResponse) {
                try {
                    // The merged properties map is stored as JSON text under the original key,
                    // which fires the change notification for observers of that key.
                    upDate(key, JsonUtils.map2jsonStr(configMergeResponse.getProperties()));
                } catch (Exception e) {
                    Logger.e(PROVIDER_NAME, key + ",失败:" + e.getMessage());
                }
            }

            @Override
            public void onError(String s) {
                Logger.e(PROVIDER_NAME, key + ",失败:" + s);
            }
        };
        // At least six segments are needed because list[5] is read unconditionally; shorter keys
        // are only logged.
        if (list.length > 5) {
            Logger.d(PROVIDER_NAME, "openWay：" + list[4]);
            String bizType = getBizType(list[4]);
            String orgId = getOrgId(list[4]);
            boolean isPrivate = isPrivate(list[5]);
            boolean isFilter = false;
            // The filter segment is optional, so five-flag keys default to isFilter false.
            if (list.length > 6)   {
               isFilter = isFilter(list[6]);
                Logger.d(PROVIDER_NAME, "配置参数：isFilter=" + isFilter);
            }
            Logger.d(PROVIDER_NAME, "配置参数：bizType=" + bizType + ",orgId=" + orgId + ",isPrivate=" + isPrivate);
            if (TextUtils.equals(list[3], PARAM_PRODUCT)) {  //产品
                Logger.i(PROVIDER_NAME, "异步查询产品配置");
                getProductConfig(bizType, orgId, isPrivate, isFilter, mListener);

            } else {  //组件

                // A component id such as "pub$p$op" becomes "pub.p.op". The "$" is used because
                // dots already separate the key's segments.
                String componentId = list[3].replace("$", ".");
                Logger.d(PROVIDER_NAME, "组件id：" + list[3] + "，转换为：" + componentId);
                Logger.i(PROVIDER_NAME, "异步查询组件配置");
                getComponentConfig(componentId, bizType, orgId, isPrivate, isFilter, mListener);

            }
        } else {
            Logger.w(PROVIDER_NAME, "参数不符合格式！");
        }

    }

    /**
     * Product lookups use the fixed ids "app_default" and "app_component"; the last argument
     * passed to getConfigs is false for both product and component queries.
     */
    private void getProductConfig(String bizType, String orgId, boolean isPrivate, boolean isFilter, IConfigMergeResultListener listener) {

        mConfigCentralDelegate.getConfigs(listener, "app_default", bizType, orgId, "app_component", isPrivate, isFilter, false);


    }

    /**
     * Component lookups pass the parsed component id with the "service_component" type.
     */
    private void getComponentConfig(String componentId, String bizType, String orgId, boolean isPrivate, boolean isFilter, IConfigMergeResultListener listener) {

        mConfigCentralDelegate.getConfigs(listener, componentId, bizType, orgId, "service_component", isPrivate, isFilter, false);

    }

    private boolean isPrivate(String privateStr) {
        if (TextUtils.equals(privateStr, PARAM_PRIVATE)) {
            return true;
        }
        return false;
    }

    private boolean isFilter(String filterStr) {
        if (TextUtils.equals(filterStr, PARAM_NEED_FILTER)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the text before "||" with "$" turned into ".". It needs startIndex > 0, so "||org1"
     * or a string without "||" yields "".
     */
    private String getBizType(String openWay) {
        if (TextUtils.isEmpty(openWay)) {
            return "";
        }
        String result = "";
        try {
            int startIndex = openWay.indexOf("||");
            if (startIndex > 0) {
                result = openWay.substring(0, startIndex);
                result = result.replace("$", ".");
            }
        } catch (Exception e) {
            Logger.e(PROVIDER_NAME, e.getMessage());

        }
        return result;
    }

    /**
     * Returns the text after "||", so "biz||" yields "" and "biz$a||org$1" yields "org.1"; without
     * "||" the result is "".
     */
    private String getOrgId(String openWay) {
        if (TextUtils.isEmpty(openWay)) {
            return "";
        }
        String result = "";
        try {
            int startIndex = openWay.indexOf("||");
            if (startIndex >= 0) {
                result = openWay.substring(startIndex + 2);
                result = result.replace("$", ".");
            }
        } catch (Exception e) {
            Logger.e(PROVIDER_NAME, e.getMessage());

        }
        return result;
    }
}
