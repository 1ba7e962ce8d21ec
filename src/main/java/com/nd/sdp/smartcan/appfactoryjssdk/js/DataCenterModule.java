/*
 * Exposes data-center lookups to JavaScript under the module name sdp.dataCenter. Both JS methods
 * take a filterName from the JSON parameter, ask the data center for key-value or list providers
 * that match it, and return the providers' names as a JSON array string. They run synchronously
 * and never throw to the caller: a missing data center, missing parameter, blank filter, query
 * exception or a result with no usable names all yield the empty array string "[]".
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据中心jsmodule
 */

public class DataCenterModule implements IJsModule {
    /**
     * 模块名
     */
    public static final String MODULE_NAME = "sdp.dataCenter";
    /**
     * 过滤字段
     */
    private static final String JSON_FILTERNAME = "filterName";
    /**
     * log tag
     */
    private final static String TAG = DataCenterModule.class.getSimpleName();

    /**
     * Looked up once in the constructor and never refreshed, so if AppFactory has no data center
     * at that time, every call on this instance returns "[]".
     */
    private IDataCenter dataCenter;

    public DataCenterModule() {
        dataCenter = AppFactory.instance().getDataCenter();
    }

    /**
     * 根据过滤字段获取满足条件的IKvDataProvider集合
     * @param nativeContext
     * @param param  {'filterName':'xxx'}
     * @return
     */
    @JsMethod(sync = true)
    public String getKVProviderNames(INativeContext nativeContext, JSONObject param) {
        // This empty array is never filled; its string form "[]" is what each failure path
        // returns, so JS always gets a parseable array.
        JSONArray jsonArray = new JSONArray();
        String strJsonArray;
        if (dataCenter == null || param == null) {
            strJsonArray = jsonArray.toString();
            return strJsonArray;
        }
        // optString returns "" for an absent key, so a parameter without filterName is caught by
        // the emptiness check below rather than passing null on.
        String filterName = param.optString(JSON_FILTERNAME);
        if (TextUtils.isEmpty(filterName)) {
            Logger.e(TAG, "filterName is null ， getKVProviderNames fail");
            strJsonArray = jsonArray.toString();
            return strJsonArray;
        }
        try {
            // Any exception from the query or from reading provider names lands in the catch below
            // and becomes "[]" instead of reaching the JS bridge.
            List<IKvDataProvider> providers = dataCenter.queryKvProviderByFilter(filterName);
            if (null != providers && !providers.isEmpty()) {
                List<String> res = new ArrayList<>();
                for (IKvDataProvider provider : providers) {
                    String tempString = provider.getProviderName();
                    // Providers with a null or empty name are skipped one by one, so a single bad
                    // provider does not drop the others.
                    if (TextUtils.isEmpty(tempString)) {
                        Logger.e(TAG, "providerName is null");
                        continue;
                    }
                    res.add(tempString);
                }
                // Reached when providers were found but every one had a blank name; this is
                // treated the same as finding none.
                if (res.isEmpty()) {
                    Logger.e(TAG, "the providerName list has get is empty ,getKVProviderNames fail");
                    strJsonArray = jsonArray.toString();
                    return strJsonArray;
                }
                // Example: providers named "a", "" and "b" produce the list [a, b], which
                // JsonUtils.list2jsonStr serializes for the JS side.
                return JsonUtils.list2jsonStr(res);
            }
        } catch (Exception e) {
            Logger.e(TAG, " getKVProviderNames fail " + e.getMessage());
            strJsonArray = jsonArray.toString();
            return strJsonArray;
        }
        // Reached when the query returned null or an empty list.
        Logger.e(TAG, "the list has get is empty  ， getKVProviderNames fail");
        strJsonArray = jsonArray.toString();
        return strJsonArray;
    }

    /**
     * 根据过滤字段获取满足条件的IListDataProvider的集合
     * @param nativeContext
     * @param param  {'filterName':'xxx'}
     * @return
     */
    @JsMethod(sync = true)
    public String getListProviderNames(INativeContext nativeContext, JSONObject param) {
        // Same steps and failure rules as getKVProviderNames, but it queries list providers
        // through queryListProviderByFilter.
        JSONArray jsonArray = new JSONArray();
        String strJsonArray;
        if (dataCenter == null || param == null) {
            strJsonArray = jsonArray.toString();
            return strJsonArray;
        }
        String filterName = param.optString(JSON_FILTERNAME);

        if (TextUtils.isEmpty(filterName)) {
            Logger.e(TAG, "filterName is null ， getListProviderNames fail");
            strJsonArray = jsonArray.toString();
            return strJsonArray;
        }

        try {
            List<IListDataProvider> listProviderList = dataCenter.queryListProviderByFilter(filterName);
            if (null != listProviderList && !listProviderList.isEmpty()) {
                List<String> res = new ArrayList<>();
                for (IListDataProvider listDataProvider : listProviderList) {
                    String tempString = listDataProvider.getProviderName();
                    if (TextUtils.isEmpty(tempString)) {
                        Logger.e(TAG, "providerName is empty");
                        continue;
                    }
                    res.add(tempString);
                }
                if (res.isEmpty()) {
                    Logger.e(TAG, "the list has get is empty  ， getListProviderNames fail");
                    strJsonArray = jsonArray.toString();
                    return strJsonArray;
                }
                return JsonUtils.list2jsonStr(res);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getListProviderNames fail " + e.getMessage());
            strJsonArray = jsonArray.toString();
            return strJsonArray;
        }
        Logger.e(TAG, "the list has get is empty， getListProviderNames fail");
        strJsonArray = jsonArray.toString();
        return strJsonArray;
    }


    @Override
    public String getEntryName() {
        // JS code reaches both methods through this name.
        return MODULE_NAME;
    }
}
