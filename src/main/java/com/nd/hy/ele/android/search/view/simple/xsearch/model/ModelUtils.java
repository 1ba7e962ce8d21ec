/*
 * Builds the search tabs and result lists used by the search screens, and stores search history
 * through SpUtils. Tabs come from one of three sources: the search SDK queried per group
 * (getTabs), the online group API (getTabsOnline) or a local database (getTabsOffline). Each
 * source's records are turned into a SearchKeyInfo and a SearchTabBean whose page is a new
 * XSearchRevisionFragment. searchList runs an SDK list query, converts the items into
 * Resource4GlobalVo and can merge extra fields from a named data provider. SearchFacade is
 * initialised lazily with SearchExternalCapabilityInjection before any SDK call, and work placed
 * in Observable.create runs only when the result is subscribed.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.model;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.ele.android.search.db.XSearchDbUtils;
import com.nd.hy.ele.android.search.module.QueryExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.hy.ele.android.search.module.SearchKeyInfo;
import com.nd.hy.ele.android.search.module.SearchTabBean;
import com.nd.hy.ele.android.search.module.StaticSearchTab;
import com.nd.hy.ele.android.search.module.TabRequestData;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.util.SpUtils;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.view.simple.xsearch.XDataProviderManager;
import com.nd.hy.ele.android.search.view.simple.xsearch.XSearchRevisionFragment;
import com.nd.sdp.android.safetycompliance.sdk.search.IAppGlobalResourceTypeVo;
import com.nd.sdp.android.safetycompliance.sdk.search.IPagerResultResource4GlobalVo;
import com.nd.sdp.android.safetycompliance.sdk.search.IResource4GlobalVo;
import com.nd.sdp.android.safetycompliance.sdk.search.ISearchListRequest;
import com.nd.sdp.android.safetycompliance.sdk.search.ISearchTabRequest;
import com.nd.sdp.android.safetycompliance.sdk.search.SearchFacade;
import com.nd.sdp.android.safetycompliance.sdk.search.SearchModuleHelper;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.FuncN;

public class ModelUtils {

    /**
     * 静态搜索是否可用
     */
    private static volatile boolean sIsStaticSearchEnable = false;

    /**
     * 保存本地搜索历史
     *
     * @param localSearchHistory 本地搜索历史
     */
    public static void saveSearchHistory(List<String> localSearchHistory) {

        // Persists the list through SpUtils; getSearchHistory reads it back from the same store.
        SpUtils.putXSearchHistory(localSearchHistory);
    }

    public static List<String> getSearchHistory() {

        return SpUtils.getXSearchHistory();
    }

    /**
     * 搜索 Tab
     */
    public static Observable<List<SearchTabBean>> getTabs(final TabRequestData requestData) {

        // Mutates the caller's object, so a request passed through here afterwards carries a
        // non-null map, which getTabsOnline and getTabsOffline read without a null check.
        if (requestData.tabPropertyMap == null) {
            requestData.tabPropertyMap = new HashMap<>();
        }

        // The SDK is initialised before any Observable below is subscribed, so the deferred
        // searchTab calls find it ready.
        if (!SearchFacade.haveInit()) {
            SearchFacade.init(new SearchExternalCapabilityInjection());
        }

        Observable[] observables;

        // An empty map means one request covering every group; otherwise one request is made per
        // group code key, each with that group's search fields. For example, a map with keys
        // "course" and "exam" gives two Observables that are later zipped.
        if (requestData.tabPropertyMap.isEmpty()) {
            observables = new Observable[1];
            // The SDK call runs on subscription, not when getTabs is called, and its exceptions
            // reach the subscriber as onError.
            observables[0] = Observable.create(new Observable.OnSubscribe<List<IAppGlobalResourceTypeVo>>() {
                                                   @Override
                                                   public void call(Subscriber<? super List<IAppGlobalResourceTypeVo>> subscriber) {
                                                       try {
                                                           ISearchTabRequest searchTabRequest = SearchModuleHelper.createSearchTabRequest
                                                               (requestData.searchKeyword);

                                                           List<IAppGlobalResourceTypeVo> template = SearchFacade
                                                               .searchTab(AppContextUtils.getContext(),
                                                                   searchTabRequest);

                                                           // In this branch a null template is passed through
                                                           // unchanged; the zip function below skips null
                                                           // lists.
                                                           subscriber.onNext(template);
                                                           subscriber.onCompleted();
                                                       } catch (Throwable throwable) {
                                                           throwable.printStackTrace();
                                                           subscriber.onError(throwable);
                                                       }
                                                   }
                                               }
            );
        } else {
            observables = new Observable[requestData.tabPropertyMap.size()];
            int index = 0;
            // Each anonymous subscriber captures its own final partType, so every deferred request
            // queries its own group.
            for (final String partType : requestData.tabPropertyMap.keySet()) {
                observables[index] = Observable
                    .create(new Observable.OnSubscribe<List<IAppGlobalResourceTypeVo>>() {
                                @Override
                                public void call(Subscriber<? super List<IAppGlobalResourceTypeVo>> subscriber) {
                                    try {
                                        ISearchTabRequest searchTabRequest = SearchModuleHelper
                                            .createSearchTabRequest(requestData.searchKeyword);
                                        searchTabRequest.setGroupCodes(new String[]{partType});
                                        searchTabRequest.setSearchFields(requestData.tabPropertyMap.get(partType));
                                        List<IAppGlobalResourceTypeVo> template = SearchFacade
                                            .searchTab(AppContextUtils.getContext(),
                                                searchTabRequest);

                                        // A null SDK result becomes an empty list, which adds no
                                        // tabs.
                                        if (template == null) {
                                            template = new ArrayList<>();
                                        }

                                        subscriber.onNext(template);
                                        subscriber.onCompleted();
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                        subscriber.onError(throwable);
                                    }
                                }
                            }
                    );
                index++;
            }
        }

        // zip waits for every request to emit once, so an error in any single group fails the
        // whole tab list. Tabs follow the order of the Observable array, which is the map's key
        // iteration order.
        return Observable.zip(observables, new FuncN<List<SearchTabBean>>() {

            @Override
            public List<SearchTabBean> call(Object... args) {

                List<SearchTabBean> searchTabBeanList = new ArrayList<>();
                for (Object o : args) {
                    List<IAppGlobalResourceTypeVo> template = (List<IAppGlobalResourceTypeVo>) o;

                    if (template != null && !template.isEmpty()) {

                        for (IAppGlobalResourceTypeVo resourceTypeVo : template) {
                            // Groups with a count of zero or less produce no tab.
                            if (resourceTypeVo.getCount() <= 0) {
                                continue;
                            }

                            SearchKeyInfo searchKeyInfo = new SearchKeyInfo();
                            searchKeyInfo.setGroupCode(resourceTypeVo.getGroupCode());
                            searchKeyInfo.setSearchKey(requestData.searchKeyword);
                            // This path marks the key as a static search, as getTabsOffline does;
                            // getTabsOnline sets it to false.
                            searchKeyInfo.setStaticSearch(true);
                            // The group title serves as both value and title, and the tab name is
                            // read back from it.
                            searchKeyInfo.setValue(resourceTypeVo.getTitle());
                            searchKeyInfo.setTitle(resourceTypeVo.getTitle());

                            SearchTabBean bean = new SearchTabBean();
                            bean.tabName = searchKeyInfo.getTitle();
                            // Every tab gets its own fragment instance built from its key info and
                            // the request's right-area provider name and click event.
                            bean.page = XSearchRevisionFragment.newInstance(searchKeyInfo, requestData
                                    .rightAreaDataProviderName,
                                requestData.rightAreaClickEvent);
                            bean.count = resourceTypeVo.getCount();

                            searchTabBeanList.add(bean);
                        }
                    }
                }

                return searchTabBeanList;
            }
        });
    }

    /**
     * 在线请求 Tab 数据
     */
    public static Observable<List<SearchTabBean>> getTabsOnline(final TabRequestData requestData) {

        // The query carries only the keyword and a fixed app type of "system_android" in its
        // extra.
        Resource4GlobalGroupQueryVo resource4GlobalGroupQueryVo = new Resource4GlobalGroupQueryVo(requestData
            .searchKeyword);
        QueryExtra queryExtra = new QueryExtra();
        queryExtra.setAppType("system_android");
        resource4GlobalGroupQueryVo.setQueryExtra(queryExtra);

        // The request and the mapping below run when the returned Observable is subscribed;
        // request errors reach the subscriber unchanged.
        return EleSearchServiceManager
            .getClientApi()
            .getSearchGroup(resource4GlobalGroupQueryVo)
            .map(new Func1<List<Resource4GlobalGroupVo>, List<SearchTabBean>>() {
                @Override
                public List<SearchTabBean> call(List<Resource4GlobalGroupVo> resource4GlobalGroupVos) {

                    List<SearchTabBean> tabBeanList = new ArrayList<>();
                    for (Resource4GlobalGroupVo resource4GlobalGroupVo : resource4GlobalGroupVos) {
                        // The group name is used as the group code, both for the map filter and
                        // for the key info.
                        String groupCode = resource4GlobalGroupVo.getGroupName();

                        // An empty property map keeps every returned group; otherwise only groups
                        // named among the map's keys become tabs.
                        if (requestData.tabPropertyMap.isEmpty() || requestData.tabPropertyMap.keySet()
                            .contains(groupCode)) {

                            SearchKeyInfo keyInfo = new SearchKeyInfo();
                            keyInfo.setGroupCode(groupCode);
                            keyInfo.setSearchKey(requestData.searchKeyword);
                            keyInfo.setStaticSearch(false);
                            keyInfo.setValue(resource4GlobalGroupVo.getText());
                            keyInfo.setTitle(resource4GlobalGroupVo.getText());
                            keyInfo.setResource4GlobalGroupVo(resource4GlobalGroupVo);
                            // For groups absent from the map, as when the map is empty, get
                            // returns null, so the key info gets null search fields.
                            keyInfo.setSearchFields(requestData.tabPropertyMap.get(groupCode));

                            SearchTabBean tabBean = new SearchTabBean();
                            tabBean.tabName = keyInfo.getTitle();
                            tabBean.page = XSearchRevisionFragment.newInstance(keyInfo,
                                requestData.rightAreaDataProviderName, requestData.rightAreaClickEvent);
                            // A null resource count becomes 0. Unlike getTabs, zero-count groups
                            // still produce a tab here.
                            tabBean.count = resource4GlobalGroupVo.getResourceCount() != null ?
                                resource4GlobalGroupVo.getResourceCount() : 0;

                            tabBeanList.add(tabBean);
                        }
                    }

                    return tabBeanList;
                }
            });
    }

    /**
     * 获取静态搜索 Tab
     */
    public static Observable<List<SearchTabBean>> getTabsOffline(final TabRequestData requestData) {

        // The enable flag is read when getTabsOffline is called, not when the result is
        // subscribed. The chain then checks the database, pulls and saves data if the check fails,
        // and turns the outcome into either the flag or an error. It then queries the tabs and
        // converts them.
        return Observable
            .just(sIsStaticSearchEnable)
            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean enable) {

                    // Once an earlier call has succeeded, the database check is skipped.
                    if (enable) {
                        return Observable.just(true);
                    }

                    return XSearchDbUtils
                        .instance()
                        .checkDbEnable();
                }
            }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean aBoolean) {

                    // Remote data is pulled and saved only when the database check reports false.
                    if (aBoolean) {
                        return Observable.just(true);
                    }

                    return XSearchDbUtils
                        .instance()
                        .pullAndSaveSearchData();
                }
            })
            .map(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean success) {

                    // A false result throws, which ends the chain with onError; the flag stays
                    // false, so the next call checks and pulls again.
                    if (success) {
                        sIsStaticSearchEnable = true;
                    } else {
                        throw new RuntimeException("database init failure");
                    }

                    return true;
                }
            })
            .flatMap(new Func1<Boolean, Observable<List<StaticSearchTab>>>() {
                @Override
                public Observable<List<StaticSearchTab>> call(Boolean init) {
                    // The keyword and the whole property map go to the database search, which
                    // returns the raw tab rows.
                    return XSearchDbUtils
                        .instance()
                        .searchTab(requestData.searchKeyword, requestData.tabPropertyMap);
                }
            })
            .map(new Func1<List<StaticSearchTab>, List<SearchTabBean>>() {
                @Override
                public List<SearchTabBean> call(List<StaticSearchTab> staticSearchTabList) {

                    List<SearchTabBean> searchTabBeanList = new ArrayList<>();

                    for (int i = 0; i < staticSearchTabList.size(); i++) {
                        StaticSearchTab item = staticSearchTabList.get(i);
                        final String groupCode = item.getGroupCode();

                        // Rows with a blank group title or a blank group code are skipped, so they
                        // never produce an empty tab.
                        if (StringUtil.isBlank(item.getGroupTypeTitle()) || StringUtil.isBlank(groupCode)) {
                            continue;
                        }

                        SearchKeyInfo keyInfo = new SearchKeyInfo();
                        keyInfo.setGroupCode(groupCode);
                        keyInfo.setSearchKey(requestData.searchKeyword);
                        keyInfo.setStaticSearch(true);
                        keyInfo.setValue(item.getGroupTypeTitle());
                        keyInfo.setTitle(item.getGroupTypeTitle());
                        keyInfo.setGroupCode(item.getGroupCode());
                        // Groups missing from the property map get null search fields.
                        keyInfo.setSearchFields(requestData.tabPropertyMap.get(groupCode));

                        SearchTabBean tabBean = new SearchTabBean();
                        tabBean.tabName = keyInfo.getTitle();
                        tabBean.page = XSearchRevisionFragment.newInstance(keyInfo,
                            requestData.rightAreaDataProviderName, requestData.rightAreaClickEvent);
                        // The row count is taken as is; zero-count rows are not filtered out here,
                        // unlike in getTabs.
                        tabBean.count = item.getCount();

                        searchTabBeanList.add(tabBean);
                    }

                    return searchTabBeanList;
                }
            });
    }

    /**
     * 搜索列表请求
     */
    public static Observable<List<Object>> searchList(final Context context, final ISearchListRequest request,
                                                      final String rightAreaDataProviderName) {

        // The same lazy initialisation as in getTabs, needed before the deferred searchList call
        // below.
        if (!SearchFacade.haveInit()) {
            SearchFacade.init(new SearchExternalCapabilityInjection());
        }

        // The SDK call runs on subscription, and any exception it throws reaches the subscriber as
        // onError.
        return Observable
            .create(new Observable.OnSubscribe<IPagerResultResource4GlobalVo>() {
                @Override
                public void call(Subscriber<? super IPagerResultResource4GlobalVo> subscriber) {
                    try {
                        IPagerResultResource4GlobalVo pagerResultResource4GlobalVo = SearchFacade.searchList(context,
                            request);

                        subscriber.onNext(pagerResultResource4GlobalVo);
                        subscriber.onCompleted();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        subscriber.onError(throwable);
                    }
                }
            })
            .map(new Func1<IPagerResultResource4GlobalVo, List<Object>>() {
                @Override
                public List<Object> call(IPagerResultResource4GlobalVo pagerResultResource4GlobalVo) {

                    List<Resource4GlobalVo> resource4GlobalVos = new ArrayList<>();
                    // A null result, or null or empty items, skips conversion and the provider
                    // merge, so an empty list is returned.
                    if (pagerResultResource4GlobalVo != null && pagerResultResource4GlobalVo.getItems() != null &&
                        !pagerResultResource4GlobalVo.getItems().isEmpty()) {

                        // Each SDK item is copied into a new Resource4GlobalVo with its own
                        // Resource4GlobalExtra.
                        for (IResource4GlobalVo iResource4GlobalVo : pagerResultResource4GlobalVo.getItems()) {
                            Resource4GlobalVo resource4GlobalVo = new Resource4GlobalVo();
                            resource4GlobalVo.setUnitId(iResource4GlobalVo.getUnitId());
                            resource4GlobalVo.setResourceType(iResource4GlobalVo.getResourceType());
                            resource4GlobalVo.setTitle(iResource4GlobalVo.getTitle());
                            resource4GlobalVo.setCoverUrl(iResource4GlobalVo.getCoverUrl());
                            resource4GlobalVo.setDescription(iResource4GlobalVo.getDescription());
                            resource4GlobalVo.setUserCount(iResource4GlobalVo.getUserCount());

                            Resource4GlobalExtra extra = new Resource4GlobalExtra();

                            // When the SDK extra map exists, missing period, remark or unit_count
                            // values become empty strings through objToString; when it is null,
                            // the new extra keeps its defaults.
                            if (iResource4GlobalVo.getExtra() != null) {
                                extra.setPeriod(objToString(iResource4GlobalVo.getExtra().get("period")));
                                extra.setRemark(objToString(iResource4GlobalVo.getExtra().get("remark")));
                                extra.setUnitCount(objToString(iResource4GlobalVo.getExtra().get("unit_count")));
                            }
                            resource4GlobalVo.setExtra(extra);
                            resource4GlobalVo.setMobileUrl(iResource4GlobalVo.getMobileUrl());

                            // The remark is split on "##", and at most three pieces containing
                            // "<mark>" are kept. When a fourth marked piece turns up, "..." is
                            // appended to the third and the scan stops. For pieces p0 to p4 where
                            // only p1 is unmarked, the labels become p0, p2 and p3 followed by
                            // "...".
                            if (!TextUtil.isEmpty(resource4GlobalVo.getExtra().getRemark())) {
                                String[] array = resource4GlobalVo.getExtra().getRemark().split("##");
                                List<String> resLabels = new ArrayList<>();
                                if (array != null && array.length > 0) {
                                    for (int i = 0; i < array.length; i++) {
                                        if (array[i].indexOf("<mark>") >= 0) {
                                            if (resLabels.size() < 3) {
                                                resLabels.add(array[i]);
                                            } else if (resLabels.size() == 3) {
                                                String last = resLabels.get(2);
                                                last += "...";
                                                resLabels.set(2, last);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Labels are set only when the remark is non-empty, so items
                                // without a remark keep whatever the value object holds by
                                // default.
                                resource4GlobalVo.setCardResLabels(resLabels);
                            }
                            resource4GlobalVos.add(resource4GlobalVo);
                        }

                        // Only when a provider name is given, the items are sent to it as a JSON
                        // array of objects with "id" and "type", and the returned data is merged
                        // back into the same objects.
                        if (!TextUtils.isEmpty(rightAreaDataProviderName)) {
                            try {
                                JSONArray jArray = new JSONArray();
                                for (Resource4GlobalVo item : resource4GlobalVos) {
                                    JSONObject jObj = new JSONObject();
                                    jObj.put("id", item.getUnitId());
                                    String type = item.getUnitType();
                                    // The type sent is the resource type when it is non-empty, and
                                    // the unit type otherwise.
                                    if (!TextUtils.isEmpty(item.getResourceType())) {
                                        type = item.getResourceType();
                                    }
                                    jObj.put("type", type);
                                    jArray.put(jObj);
                                }

                                // The provider is called only when at least one item was
                                // serialised.
                                if (jArray.length() > 0) {
                                    java.util.Map<String, java.util.Map<String, String>> data = XDataProviderManager.search(rightAreaDataProviderName, jArray
                                        .toString());

                                    XDataProviderManager.mergeData(data, resource4GlobalVos);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // The items are copied into a new List<Object> to match the declared element
                    // type.
                    return new ArrayList<>(resource4GlobalVos);
                }
            });
    }

    /**
     * Turns an extra-map value into text: null becomes an empty string, and anything else goes
     * through String.valueOf.
     */
    private static String objToString(Object obj) {
        if (obj == null) {
            return "";
        }

        return String.valueOf(obj);
    }
}
