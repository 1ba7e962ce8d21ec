/*
 * Keeps a private copy of a string-to-string map and exposes it through typed getters. upDate
 * writes new values into that copy and passes only the keys whose value actually changed to
 * observers, through notifyChange in KvDataProviderBase. The constructor requires a non-empty map
 * and clones it, so later edits to the caller's map are not seen. The typed getters parse the
 * stored string again on each call.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认的键值对型数据提供者
 *
 */
public class DefaultKvDataProviderBase extends KvDataProviderBase {
    private HashMap<String, String> mData = null;
    private String mName = null;
    private ArrayList<String> mFilterList = null;

    public DefaultKvDataProviderBase(String name, List<String> providerFilterList, HashMap<String, String> data) {
        DataProviderUtils.checkParamValid(name, providerFilterList);
        if (data == null || data.isEmpty()) {
            throw new IllegalStateException("data 没有值");
        }

        mName = name;

        if (providerFilterList != null) {
            mFilterList = new ArrayList<>(providerFilterList);
        }

        // This is a shallow clone, so later puts on the caller's map do not reach mData.
        mData = (HashMap<String, String>) (data.clone());
    }

    @Override
    public void upDate(String key, String value) {
        if (key == null) {
            return;
        }

        // The three checks below mark a change when the value goes from non-null to null, from
        // null to non-null, or to a different string. Setting an equal value, or setting null for
        // an absent key, stores nothing and sends no notification.
        String oldValue = mData.get(key);
        boolean isNotify = false;
        if (value == null && oldValue != null) {
            mData.put(key, value);
            isNotify = true;
        }

        if (value != null && oldValue == null) {
            mData.put(key, value);
            isNotify = true;
        }

        if (value != null && !value.equals(oldValue)) {
            mData.put(key, value);
            isNotify = true;
        }

        if (isNotify) {
            this.notifyChange(key, value);
        }
    }

    @Override
    public void upDate(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        // Collects only the changed entries, so observers get a single notifyChange call carrying
        // just those keys. For example, with current data {a=1} and input {a=1, b=2}, only {b=2}
        // is sent.
        HashMap<String, String> changedData = new HashMap<>();

        for (String key : data.keySet()) {
            String value = data.get(key);
            String oldValue = mData.get(key);

            if (value == null && oldValue != null) {
                changedData.put(key, value);
                mData.put(key, value);
            }

            if (value != null && oldValue == null) {
                changedData.put(key, value);
                mData.put(key, value);
            }

            if (value != null && !value.equals(oldValue)) {
                changedData.put(key, value);
                mData.put(key, value);
            }
        }

        if (!changedData.isEmpty()) {
            this.notifyChange(changedData);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        if (mFilterList != null) {
            return (ArrayList<String>) mFilterList.clone();
        }

        return null;
    }

    @Override
    public String getProviderName() {
        return mName;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (mData != null) {
            // Float.valueOf throws NumberFormatException on non-numeric text and
            // NullPointerException when the key is absent, because mData.get then returns null.
            return Float.valueOf(mData.get(key));
        }

        return null;
    }

    @Override
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (mData != null) {
            return mData.get(key);
        }

        return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (mData != null) {
            // Integer.valueOf throws NumberFormatException both for text that is not an integer
            // and for an absent key, because a null string also fails parsing.
            return Integer.valueOf(mData.get(key));
        }

        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (mData != null) {
            // As with getInt, both non-numeric text and an absent key end in
            // NumberFormatException.
            return Long.valueOf(mData.get(key));
        }

        return null;
    }

    @Override
    public void onDestroy() {
        // Empties the stored values and filters before the base class drops all observers.
        if (mData != null) {
            mData.clear();
        }

        if (mFilterList != null) {
            mFilterList.clear();
        }

        super.onDestroy();
    }
}
