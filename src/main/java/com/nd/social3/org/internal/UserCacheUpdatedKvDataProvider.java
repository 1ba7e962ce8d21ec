/*
 * Publishes user-cache-updated notifications under PROVIDER_NAME through the KvDataProviderBase
 * change mechanism. upDate with a non-empty filter sends keyInfo twice, first under the fixed
 * "changed_user" key and then under the filter itself. The map form of upDate does nothing, and
 * every getter returns null.
 */
package com.nd.social3.org.internal;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserCacheUpdatedKvDataProvider extends KvDataProviderBase {
    private static final String TAG = UserCacheUpdatedKvDataProvider.class.getSimpleName();
    /**
     * Created empty in the constructor and returned by getProviderFilter; the shown code adds no
     * entries.
     */
    private ArrayList<String> mFilterList = null;

    static final String PROVIDER_NAME = "com.nd.sdp.uc.usercacheupdated";

    private static final String CHANGED_USER = "changed_user";

    /**
     * Get the provider name
     */
    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    public UserCacheUpdatedKvDataProvider() {
        mFilterList = new ArrayList<>();
    }

    @Override
    public void upDate(String filter, String keyInfo) {

        // A null or empty filter sends nothing at all, not even the changed_user notice.
        if (!TextUtils.isEmpty(filter)) {
            notifyChange(CHANGED_USER, keyInfo);
            notifyChange(filter, keyInfo);
        }
    }


    @Override
    public void upDate(Map<String, String> data) {
    }

    @Override
    public List<String> getProviderFilter() {
        return mFilterList;
    }

    @Override
    public String getString(String key) {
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

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }
}
