/*
 * Key-value data provider registered with the app data center under PROVIDER_NAME and used as a
 * message hub between the test fragments. getObject handles two kinds of keys. Event keys, built
 * from a fragment key plus the _adsorb, _refresh or _refresh_callback suffix, become observer
 * notifications and return null. Bare fragment keys return a result map holding a new fragment.
 * upDate(key, value) forwards straight to notifyChange, while the map update does nothing and the
 * typed getters return null.
 */
package com.nd.hy.ele.channel.view.test;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestDataProvider extends KvDataProviderBase {
    
    public static final String PROVIDER_NAME = "com.nd.sdp.component.ele-channel.test.DataProvider";

    /**
     * Single instance; addToDataProvider creates and registers it only on the first call.
     */
    private static TestDataProvider sTestDataProvider;
    
    public static void addToDataProvider() {
        if (sTestDataProvider == null) {
            sTestDataProvider = new TestDataProvider();
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(sTestDataProvider);
        }
    }
    
    private static final String TAG = "TestDataProvider";
    /**
     * Two pairs of fragment keys; the variants ending in 2 differ only in the type passed to
     * newInstance.
     */
    public static final String KEY_STICKY_FRAGMENT = "getStickyFragment";
    public static final String KEY_CONTENT_FRAGMENT = "getContentFragment";
    public static final String KEY_STICKY_FRAGMENT2 = "getStickyFragment2";
    public static final String KEY_CONTENT_FRAGMENT2 = "getContentFragment2";
    /**
     * Result codes stored under KEY_CODE in the map that getObject returns.
     */
    public static final String CODE_SUCCESS = "success";
    public static final String CODE_ERR = "err";
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_RESULT_VALUE = "result_value";
    /**
     * Suffixes appended to a fragment key to form event keys, so getContentFragment plus _refresh
     * gives getContentFragment_refresh, which TestContentFragment observes.
     */
    public static final String EXT_STICKY = "_adsorb";
    public static final String VALUE_ADSORB = "adsorb";
    public static final String VALUE_NOT_ADSORB = "not_adsorb";
    public static final String EXT_REFRESH = "_refresh";
    public static final String EXT_REFRESH_CALLBACK = "_refresh_callback";
    public static final String VALUE_REFRESH = "channel_refresh";
    
    @Override
    public void upDate(final String key, final String value) {
        // Delivers the value to observers registered for this key.
        notifyChange(key, value);
    }
    
    @Override
    public void upDate(final Map<String, String> map) {
        
    }
    
    /**
     * Typed reads are not supported and return null.
     */
    @Override
    public String getString(final String key) {
        return null;
    }
    
    @Override
    public Integer getInt(final String key) throws NumberFormatException {
        return null;
    }
    
    @Override
    public Float getFloat(final String key) throws NumberFormatException {
        return null;
    }
    
    @Override
    public Long getLong(final String key) throws NumberFormatException {
        return null;
    }
    
    @Override
    public List<String> getProviderFilter() {
        List<String> providerFilters = new ArrayList<>();
        providerFilters.add(PROVIDER_NAME);
        return providerFilters;
    }
    
    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }
    
    @Override
    public Object getObject(final String key, final Object o) {
        LogHandler.w(TAG, "getObject, key=" + key + ",value=" + o);

        // Adsorb and refresh event keys notify with an empty value and ignore o; callback keys
        // forward o, which must be a String or the cast throws ClassCastException.
        if (TextUtils.equals(key, KEY_STICKY_FRAGMENT + EXT_STICKY)) {
            upDate(KEY_STICKY_FRAGMENT + EXT_STICKY, "");
            return null;
        } else if (TextUtils.equals(key, KEY_CONTENT_FRAGMENT + EXT_STICKY)) {
            upDate(KEY_CONTENT_FRAGMENT + EXT_STICKY, "");
            return null;
        } else if (TextUtils.equals(key, KEY_STICKY_FRAGMENT + EXT_REFRESH)) {
            upDate(KEY_STICKY_FRAGMENT + EXT_REFRESH, "");
            return null;
        } else if (TextUtils.equals(key, KEY_CONTENT_FRAGMENT + EXT_REFRESH)) {
            upDate(KEY_CONTENT_FRAGMENT + EXT_REFRESH, "");
            return null;
        } else if (TextUtils.equals(key, KEY_STICKY_FRAGMENT + EXT_REFRESH_CALLBACK)) {
            upDate(KEY_STICKY_FRAGMENT + EXT_REFRESH_CALLBACK, (String) o);
            return null;
        } else if (TextUtils.equals(key, KEY_CONTENT_FRAGMENT + EXT_REFRESH_CALLBACK)) {
            upDate(KEY_CONTENT_FRAGMENT + EXT_REFRESH_CALLBACK, (String) o);
            return null;
        } else if (TextUtils.equals(key, KEY_STICKY_FRAGMENT2 + EXT_STICKY)) {
            upDate(KEY_STICKY_FRAGMENT2 + EXT_STICKY, "");
            return null;
        } else if (TextUtils.equals(key, KEY_CONTENT_FRAGMENT2 + EXT_STICKY)) {
            upDate(KEY_CONTENT_FRAGMENT2 + EXT_STICKY, "");
            return null;
        } else if (TextUtils.equals(key, KEY_STICKY_FRAGMENT2 + EXT_REFRESH)) {
            upDate(KEY_STICKY_FRAGMENT2 + EXT_REFRESH, "");
            return null;
        } else if (TextUtils.equals(key, KEY_CONTENT_FRAGMENT2 + EXT_REFRESH)) {
            upDate(KEY_CONTENT_FRAGMENT2 + EXT_REFRESH, "");
            return null;
        } else if (TextUtils.equals(key, KEY_STICKY_FRAGMENT2 + EXT_REFRESH_CALLBACK)) {
            upDate(KEY_STICKY_FRAGMENT2 + EXT_REFRESH_CALLBACK, (String) o);
            return null;
        } else if (TextUtils.equals(key, KEY_CONTENT_FRAGMENT2 + EXT_REFRESH_CALLBACK)) {
            upDate(KEY_CONTENT_FRAGMENT2 + EXT_REFRESH_CALLBACK, (String) o);
            return null;
        }

        // Not an event key, so the key is treated as a fragment request and answered with a map.
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.equals(key, KEY_CONTENT_FRAGMENT)) {
            map.put(KEY_CODE, CODE_SUCCESS);
            // Every request builds a new fragment; getContentFragment yields code success and a
            // TestContentFragment of type 0, while getContentFragment2 yields one of type 1.
            map.put(KEY_RESULT_VALUE, TestContentFragment.newInstance(0));
        } else if (TextUtils.equals(key, KEY_STICKY_FRAGMENT)) {
            map.put(KEY_CODE, CODE_SUCCESS);
            map.put(KEY_RESULT_VALUE, TestStickyFragment.newInstance(0));
        } else if (TextUtils.equals(key, KEY_CONTENT_FRAGMENT2)) {
            map.put(KEY_CODE, CODE_SUCCESS);
            map.put(KEY_RESULT_VALUE, TestContentFragment.newInstance(1));
        } else if (TextUtils.equals(key, KEY_STICKY_FRAGMENT2)) {
            map.put(KEY_CODE, CODE_SUCCESS);
            map.put(KEY_RESULT_VALUE, TestStickyFragment.newInstance(1));
        } else {
            // Unknown keys get code err and a message rather than null.
            map.put(KEY_CODE, CODE_ERR);
            map.put(KEY_MSG, "key不支持");
        }

        // The map comes back typed as Object, so callers must cast it before reading KEY_CODE or
        // KEY_RESULT_VALUE.
        return map;
    }
}
