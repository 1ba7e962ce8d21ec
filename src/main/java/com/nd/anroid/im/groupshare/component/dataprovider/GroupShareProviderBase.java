/*
 * Base for this component's KV data providers. It names a provider after its class unless a
 * subclass overrides, ignores updates, and answers every numeric read with null. Subclasses supply
 * getString and their filters.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import android.util.Log;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.Map;

/**
 * 群相关的数据提供者基类
 */
public abstract class GroupShareProviderBase extends KvDataProviderBase {

    private static final String TAG = "TestSettingProviderBase";

    @Override
    public String getProviderName() {
        // The default is the fully qualified class name; providers with a fixed public name
        // override this.
        return this.getClass().getName();
    }

    @Override
    public void upDate(String s, String s1) {
        Log.d(TAG, "upDate: ");
    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        // Typed reads always return null and never parse the key, so callers must use getString.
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
