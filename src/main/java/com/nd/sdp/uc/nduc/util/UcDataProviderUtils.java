/*
 * Builds DefaultKvDataProviderBase instances and registers them with the AppFactory data center.
 * The four-argument overload wraps a single filter and a single key/value pair into a list and a
 * map, then delegates to the list form.
 */
package com.nd.sdp.uc.nduc.util;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.DefaultKvDataProviderBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据提供者工具类
 *
 */
public final class UcDataProviderUtils {

    private UcDataProviderUtils() {
    }

    /**
     * 添加Kv数据提供者
     */
    public static void addKvDataProvider(String providerName, List<String> filterList, HashMap<String, String> itemDatas) {
        DefaultKvDataProviderBase uc = new DefaultKvDataProviderBase(providerName, filterList, itemDatas);
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(uc);
    }

    /**
     * 添加Kv数据提供者，支持单一键值对
     */
    public static void addKvDataProvider(String providerName, String filter, String key, String value) {
        List<String> filterList = new ArrayList<String>();
        // A null or empty filter yields an empty filter list, not a list holding an empty string.
        if(!TextUtils.isEmpty(filter)) {
            filterList.add(filter);
        }
        HashMap<String, String> itemDatas = new HashMap<String, String>();
        itemDatas.put(key, value);
        addKvDataProvider(providerName, filterList, itemDatas);
    }

}
