/*
 * Serves project and client identifiers to the app factory as a read-only key-value provider under
 * a fixed provider name and filter. Each getString call reads its value from NewElearningConfigs
 * at that moment. Writes are dropped and every numeric getter returns null, so getString is the
 * only getter that returns data.
 */
package com.nd.hy.android.configs.provider;

import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EleAppKeyProvider extends KvDataProviderBase {

    private static final String TAG = "EleAppKeyProvider";
    //UC 配置的 projectId，组织机构的projectId
    private static final String KEY_PROJECT_ID = "projectId";
    //UC 配置的 clientID，oauth 登录的 clientId
    private static final String KEY_CLIENT_ID = "appId";
    // GAEA ID
    private static final String KEY_APPKEY = "gaeaId";

    private static final String ELE_CONFIG_APPKEY_PROVIDER = "com.nd.e101.elearning-configs.ProjectInfoTaker";
    private static final String ELE_CONFIG_APPKEY_FILTER = "com.nd.ele.configs.appkey.filter";

    @Override
    public String getProviderName() {
        return ELE_CONFIG_APPKEY_PROVIDER;
    }

    @Override
    public List<String> getProviderFilter() {
        // A new single-element list is built on each call, so a caller can change it without
        // affecting later calls.
        List<String> filters = new ArrayList<>();
        filters.add(ELE_CONFIG_APPKEY_FILTER);
        return filters;
    }

    /**
     * Writes are dropped, so this provider never changes the values it reports.
     */
    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public void upDate(String s, String s1) {

    }

    @Override
    public String getString(String key) {
        Logger.i(TAG, "getString()...key=" + key);
        // Starts as the empty string, so gaeaId and any unknown key return "" rather than null.
        // The two known keys return whatever NewElearningConfigs gives on that call.
        String value = "";
        switch (key) {
            case KEY_PROJECT_ID:
                value = NewElearningConfigs.getProjectId();
                break;
            case KEY_CLIENT_ID:
                value = NewElearningConfigs.getClientId();
                break;
            case KEY_APPKEY:
                // GAEA ID 返回空字符串
                break;
            default:
                break;
        }
        return value;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }
}
