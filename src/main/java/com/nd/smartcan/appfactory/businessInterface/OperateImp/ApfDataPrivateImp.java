/*
 * Keeps two in-memory registries of ProviderInfo. One is keyed by provider name and holds a single
 * entry per name; the other is keyed by filter name and holds a list. Adds with an empty name or
 * null info are logged and ignored, and lookups with an empty name return null. Filter adds append
 * to the existing list, and addProviderByFilterList adds one provider under many filters.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.businessInterface.Operate.IApfDataPrivate;
import com.nd.smartcan.appfactory.component.ProviderInfo;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宿主内部数据相关操作
 */
public class ApfDataPrivateImp implements IApfDataPrivate {
    private static final String TAG =  ApfDataPrivateImp.class.getSimpleName();

    /**
     * One ProviderInfo per name. A later add under the same name replaces the earlier entry.
     */
    private Map<String, ProviderInfo> mProviderMap;
    /**
     * Maps each filter name to every provider added under it, in the order they were added.
     */
    private Map<String, List<ProviderInfo>> mProviderFilterMap;

    public ApfDataPrivateImp() {
        mProviderMap = new HashMap<String, ProviderInfo>();
        mProviderFilterMap = new HashMap<String, List<ProviderInfo>>();
    }

    @Override
    public ProviderInfo getProvider(String providerName) {
        if (TextUtils.isEmpty(providerName)) {
            Logger.w(TAG, "传入的providerName为空");
            return null;
        }

        // Returns null for a name that was never added.
        return mProviderMap.get(providerName);
    }

    @Override
    public void addProvider(String providerName, ProviderInfo providerInfo) {
        if (ProtocolUtils.isEmpty(providerName)
                || providerInfo == null) {
            Logger.w(TAG, "传入的providerName为空或者providerInfo为空");
            return;
        }
        mProviderMap.put(providerName, providerInfo);
    }

    @Override
    public List<ProviderInfo> getProviderByFilter(String providerFilterName) {
        if (TextUtils.isEmpty(providerFilterName)) {
            Logger.w(TAG, "传入的providerFilter为空");
            return null;
        }

        // Returns the stored list itself, so a caller that changes it also changes the registry.
        return mProviderFilterMap.get(providerFilterName);
    }

    @Override
    public void addProviderByFilter(String filterName, ProviderInfo providerInfo) {
        if (ProtocolUtils.isEmpty(filterName) || providerInfo == null) {
            Logger.w(TAG, "传入的filterName为空或者providerInfo为空");
            return;
        }

        // The stored list is reused, so the put below only changes the map for the first provider
        // of a filter.
        List<ProviderInfo> arrayList = getProviderByFilter(filterName);
        if (arrayList == null) {
            arrayList = new ArrayList<ProviderInfo>();
        }

        // There is no duplicate check. Adding the same info twice under one filter lists it twice.
        arrayList.add(providerInfo);
        mProviderFilterMap.put(filterName, arrayList);
    }

    @Override
    public void addProviderByFilterList(List<String> filterNameList,
                                        ProviderInfo providerInfo) {
        if (providerInfo == null) {
            Logger.w(TAG, "传入的providerInfo为空");
            return;
        }
        if (filterNameList == null || filterNameList.size() == 0) {
            Logger.w(TAG, "传入的filterList为空");
            return;
        }

        // Each name goes through addProviderByFilter. An empty name in the list is skipped on its
        // own, and the other names are still added.
        for (String filterName : filterNameList) {
            addProviderByFilter(filterName, providerInfo);
        }
    }
}
