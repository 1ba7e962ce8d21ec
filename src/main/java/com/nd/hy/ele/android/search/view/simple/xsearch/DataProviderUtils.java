/*
 * Builds extra search result tabs from a JSON list of data-provider entries. convertCustomTabs
 * parses the JSON into provider name/key pairs. getCustomTabs wraps one lookup per pair in an
 * Observable and zips the results into one list, kept in config order. getCustomTab does each
 * lookup through the app's key-value data center. A tab is kept only if its provider returned a
 * title, a Fragment page and a positive count; a failed lookup yields an unfilled bean that the
 * filter drops.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.hy.ele.android.search.module.SearchTabBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.FuncN;

public class DataProviderUtils {
    /**
     * 日志TAG
     */
    private static final String TAG = "DataProviderUtils";

    /**
     * 获取并转换自定义的Tabs
     *
     * @param searchKeyword 搜索词
     * @param searchStyle 搜索来源
     * @param customTabsJson 自定义Tabs的json串
     * @return Observable<List < SearchTabBean>>
     */
    public static Observable<List<SearchTabBean>> getCustomTabs(final String searchKeyword, final String searchStyle,
            String customTabsJson) {
        // A null result (empty JSON) and an empty list (JSON that failed before any entry parsed)
        // both end in the empty-list branch below.
        List<Map<String, String>> customTabs = convertCustomTabs(customTabsJson);
        // 无自定义的Tabs
        if (customTabs == null || customTabs.isEmpty()) {
            return Observable.just(new ArrayList<SearchTabBean>());
        }

        // A raw array is used because zip takes an Observable array. Each element emits exactly
        // one bean, so the zip emits one list. No scheduler is set, so the lookups run on whatever
        // thread subscribes.
        Observable[] observables = new Observable[customTabs.size()];
        for (int i = 0; i < customTabs.size(); i++) {
            Map<String, String> customTab = customTabs.get(i);
            observables[i] = Observable.just(customTab).map(new Func1<Map<String, String>, SearchTabBean>() {
                @Override
                public SearchTabBean call(Map<String, String> customTab) {
                    String providerName = customTab.get("provider_name");
                    String providerKey = customTab.get("provider_key");
                    return getCustomTab(searchKeyword, searchStyle, providerName, providerKey);
                }
            });
        }
        return Observable.zip(observables, new FuncN<List<SearchTabBean>>() {
            @Override
            public List<SearchTabBean> call(Object... args) {
                if (args == null || args.length == 0) {
                    return new ArrayList<>();
                }
                List<SearchTabBean> tabs = new ArrayList<>();
                for (int i = 0; i < args.length; i++) {
                    SearchTabBean searchTab = (SearchTabBean) args[i];
                    // Drops beans from failed lookups, since getCustomTab leaves fields unset when
                    // the code isn't "success" or an exception occurs. For example, a provider
                    // answering with count 0 is hidden even if it gave a title and page.
                    if (!TextUtils.isEmpty(searchTab.tabName) && searchTab.page != null && searchTab.count > 0) {
                        tabs.add(searchTab);
                    }
                }
                return tabs;
            }
        });
    }

    /**
     * 获取自定义的Tab
     *
     * @param searchKeyword 搜索词
     * @param searchStyle 搜索来源
     * @param providerName 数据提供组件名
     * @param providerKey 数据提供组件搜索方法的key
     * @return SearchTabBean
     */
    private static SearchTabBean getCustomTab(String searchKeyword, String searchStyle, String providerName,
            String providerKey) {
        // Returned even on failure, so the zip in getCustomTabs gets one value per entry.
        SearchTabBean searchTab = new SearchTabBean();
        try {
            Map<String, String> condition = new HashMap<>();
            condition.put("search_keyword", searchKeyword);
            condition.put("search_style", searchStyle);
            // A null provider or null result throws inside the try and is caught, giving an
            // unfilled bean.
            KvDataProviderBase kvDataProvider =
                    (KvDataProviderBase) AppFactory.instance().getIApfData().getDataCenter().getKvProvider(providerName);
            @SuppressWarnings("unchecked")
            Map<String, Object> result = (Map<String, Object>) kvDataProvider.getObject(providerKey, condition);
            String code = (String) result.get("code");
            if (TextUtils.equals(code, "success")) {
                searchTab.tabName = (String) result.get("title");
                searchTab.page = (Fragment) result.get("result_value");
                // Unboxing a null count throws here after title and page are already set; the
                // partly filled bean is left to the filter in getCustomTabs.
                searchTab.count = (Integer) result.get("count");
            } else {
                LogHandler.w(TAG, "getCustomTab, code=" + code + ",msg=" + result.get("msg"));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "getPassTabs error, " + e);
        }

        return searchTab;
    }

    /**
     * 转换配置文件中配置的自定义Tabs
     *
     * @param customTabJson json格式的自定义Tab
     * @return List<Map<String, String>>
     */
    public static List<Map<String, String>> convertCustomTabs(String customTabJson) {
        // Null, not an empty list, signals that nothing is configured.
        if (TextUtils.isEmpty(customTabJson)) {
            return null;
        }

        List<Map<String, String>> list = new ArrayList<>();
        try {
            // Expects an array of objects: [{"provider_name":"p","provider_key":"k"}] gives one
            // map with those two entries. getString throws on a missing key, and getJSONObject
            // throws on a non-object element; either ends the loop and keeps only the entries
            // parsed before it.
            JSONArray jsonArray = new JSONArray(customTabJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map<String, String> item = new HashMap<>();
                item.put("provider_name", jsonObject.getString("provider_name"));
                item.put("provider_key", jsonObject.getString("provider_key"));
                list.add(item);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "convertCustomTabs error, " + e);
        }
        return list;
    }
}
