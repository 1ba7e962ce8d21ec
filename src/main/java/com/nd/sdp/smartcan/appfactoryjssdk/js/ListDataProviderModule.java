/*
 * Exposes one list data provider from the app's data center to JavaScript: setConstructParam binds
 * the provider by name, and every other call works on that binding. query turns the caller's
 * where/page/size into a provider query, streams the rows back as a JSON array through notify,
 * then signals success; queryCore records that request in queryParam with the page already
 * advanced, so nextPage can replay it for the following page. addObserver and removeObserver
 * register change listeners with the provider, keyed by a random UUID held in mObserverMap under a
 * lock. setConstructParam must succeed before any other call, and a query must return rows before
 * nextPage has anything to replay.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataObserver;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListDataProvider的JSSDK
 */
public class ListDataProviderModule implements IJsInstance {
    /**
     * Module name stamped into every standard error message built by getJsSdkErrorMsg.
     */
    public static final String MODULE_NAME = "sdp.listDataProvider";
    private static final String TAG = ListDataProviderModule.class.getSimpleName();
    /**
     * Empty string returned by the synchronous methods when they have no answer.
     */
    private static final String DEFAULT_RETURN = "";
    private static final String PROVIDERNAME = "providerName";

    private static final String SIGN_AND = "&";
    private static final String SIGN_EQUAL = "=";

    private static final String JSON_WHERE = "where";
    private static final String JSON_PAGE = "page";
    private static final String JSON_SIZE = "size";
    /**
     * Sentinel meaning page or size was not supplied; it goes to the provider unchanged and is
     * stored unchanged in queryParam, so nextPage never increments it.
     */
    private static final int NULL_VALUE = -2;

    /**
     * Holds the where map, next page and size of the last query that returned rows; it stays empty
     * until then, and nextPage relies on that. Values are Objects: a Map<String,String> under
     * "where" and Integers under "page" and "size".
     */
    private Map<String, Object> queryParam = new HashMap<>();
    /**
     * 防止Register和UnRegister同步进行
     */
    private final Object lock = new Object();
    /**
     * Maps each UUID handed to JS to the exact observer instance registered with the provider, so
     * removeObserver can unregister that same instance.
     */
    private Map<String, IListDataObserver> mObserverMap = new HashMap<>();

    /**
     * Set only by setConstructParam; it stays null when the name is missing or the lookup fails,
     * and each JS entry point checks it before use.
     */
    private ListDataProviderBase listDataProvider = null;

    @Override
    public void setConstructParam(JSONObject obj) {
        // A null or nameless construct param leaves the provider unset without reporting to JS;
        // the later calls then fail on the null check instead.
        if (obj == null) {
            return;
        }
        String providerName = obj.optString(PROVIDERNAME);
        if (TextUtils.isEmpty(providerName)) {
            Logger.e(TAG, "providerName is null， getKvDataProvider fail");
            return;
        }
        listDataProvider = getListDataProvider(providerName);
    }

    /**
     * Looks the provider up by name in the AppFactory data center and casts it to
     * ListDataProviderBase; an empty name or an unknown provider yields null.
     */
    public ListDataProviderBase getListDataProvider(String providerName) {
        if (TextUtils.isEmpty(providerName)) {
            Logger.e(TAG, "providerName is null， get ListDataProvider fail");
            return null;
        }
        ListDataProviderBase listDataProvider = (ListDataProviderBase) AppFactory.instance()
                .getDataCenter().getListProvider(providerName);
        if (listDataProvider == null) {
            Logger.e(TAG, "given providerName is " + providerName + ", and obtained ListDataProvider is null");
            return null;
        }
        return listDataProvider;
    }

    /**
     * 获得过滤条件
     *
     * @return JSonArray类型
     */
    @JsMethod(sync = true)
    public String getFilters(INativeContext iNativeContext, JSONObject param) {
        // "[]" is returned on every failure path, so JS always receives a parseable array.
        String errorMsg = new JSONArray().toString();
        if (listDataProvider == null) {
            Logger.e(TAG, "listDataProvider is null， get filters fail");
            return errorMsg;
        }
        List<String> list = listDataProvider.getProviderFilter();
        if (list == null || list.isEmpty()) {
            Logger.e(TAG, "get filters is empty");
            return errorMsg;
        }

        try {
            // Serialises the filter strings as a JSON array, e.g. ["a","b"].
            return JsonUtils.list2jsonStr(list);
        } catch (IOException e) {
            Logger.e(TAG, "list cast jsonstr fail" + e.getMessage());
            return errorMsg;
        }
    }

    /**
     * 获得providerName
     */
    @JsMethod(sync = true)
    public String getName(INativeContext iNativeContext, JSONObject param) {
        if (listDataProvider == null) {
            Logger.e(TAG, "listDataProvider is null, get providerName fail");
            return DEFAULT_RETURN;
        }
        // Any exception from the provider is turned into the empty default rather than propagated
        // to the bridge.
        try {
            String providerName = listDataProvider.getProviderName();
            if (TextUtils.isEmpty(providerName)) {
                Logger.e(TAG, "providerName is null");
                return DEFAULT_RETURN;
            }
            return providerName;
        } catch (Exception e) {
            Logger.e(TAG, " get providerName fail");
            return DEFAULT_RETURN;
        }
    }

    /**
     * Asynchronous: matching rows arrive via notify, followed by success; every problem is
     * reported through fail.
     */
    @JsMethod(sync = false)
    public void query(INativeContext iNativeContext, JSONObject param) {
        if (iNativeContext == null) {
            Logger.e(TAG, "INativeContext is null，  query fail");
            return;
        }
        // checkParam returns null when both the provider and param are present.
        String isFail = checkParam(param);
        if (isFail != null) {
            iNativeContext.fail(isFail);
            return;
        }
        final String INFOmSG = "where parse fail";
        String jsWhere = param.optString(JSON_WHERE);
        Map<String, String> where = null;
        // A missing or unparseable where clause becomes an empty map, so the query runs unfiltered
        // instead of failing.
        if (TextUtils.isEmpty(jsWhere)) {
            Logger.i(TAG, "where is null");
            where = new HashMap<String, String>();
        } else if ((where = getWhere(jsWhere)) == null || where.isEmpty()) {
            Logger.i(TAG, INFOmSG);
            where = new HashMap<String, String>();
        }

        int page;
        // optString renders a JSON number as text, so both 2 and "2" give page 2; "abc" or "1.5"
        // fails Integer.valueOf and falls back to NULL_VALUE.
        String jsPage = param.optString(JSON_PAGE);
        if (TextUtils.isEmpty(jsPage)) {
            Logger.i(TAG, "page is null, don't pass the param---page");
            page = NULL_VALUE;
        } else {
            try {
                page = Integer.valueOf(jsPage);
            } catch (NumberFormatException e) {
                Logger.w(TAG, "param----page " + jsPage + "is unformat, set the default vaule");
                page = NULL_VALUE;
            }
        }

        int size;
        // Parsed exactly like page: absent or non-integer text gives NULL_VALUE.
        String jsSize = param.optString(JSON_SIZE);
        if (TextUtils.isEmpty(jsSize)) {
            Logger.i(TAG, "size is null, set default value, don't pass the param---size");
            size = NULL_VALUE;
        } else {
            try {
                size = Integer.valueOf(jsSize);
            } catch (NumberFormatException e) {
                Logger.w(TAG, "Param---page " + jsSize + " is unformat, set the default vaule");
                size = NULL_VALUE;
            }
        }
        queryCore(iNativeContext, where, page, size);
    }

    /**
     * Shared by query and nextPage; returns true only when at least one row came back and
     * queryParam was updated.
     */
    private boolean queryCore(INativeContext iNativeContext,
                              Map<String, String> where, int page, int size) {
        ICursor cursor = null;
        try {
            JSONArray jsonArray = new JSONArray();
            // Callers have already checked that listDataProvider is non-null: query through
            // checkParam, nextPage directly.
            cursor = listDataProvider.query(where, page, size);
            // A null or empty cursor falls through to fail and leaves queryParam untouched, so a
            // later nextPage repeats the last successful request's next page.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Map<String, String> m = cursor.toMap();
                    JSONObject jsonObject;
                    try {
                        // One row that fails conversion aborts the whole query: the rows already
                        // collected are dropped, fail is sent, and the finally block still closes
                        // the cursor.
                        jsonObject = JsonUtils.map2jsonObj(m);
                    } catch (Exception e) {
                        Logger.e(TAG, "map cast json fail" + e.getMessage());
                        iNativeContext.fail(getJsSdkErrorMsg(-1));
                        return false;

                    }
                    jsonArray.put(jsonObject);
                }
                // The data goes out through notify before success marks completion, so JS receives
                // both in that order.
                iNativeContext.notify(jsonArray.toString());
                iNativeContext.success(ProtocolUtils.getSuccessMessage(true));
                // Stores the same map instance that was queried, so nextPage reuses the same
                // filter.
                queryParam.put(JSON_WHERE, where);
                try {
                    // Advances the page for nextPage: a query for page 1 stores 2; the nextPage
                    // call that fetches 2 then stores 3. An unspecified page stays NULL_VALUE, so
                    // nextPage repeats an identical request.
                    if (page == NULL_VALUE) {
                        queryParam.put(JSON_PAGE, NULL_VALUE);
                    } else {
                        queryParam.put(JSON_PAGE, page + 1);
                    }
                } catch (NumberFormatException e) {
                    Logger.w(TAG, "Param---page   is unformat, set the default vaule " + e.getMessage());
                }
                if (size == NULL_VALUE) {
                    queryParam.put(JSON_SIZE, NULL_VALUE);
                } else {
                    queryParam.put(JSON_SIZE, size);
                }
                return true;
            }
            Logger.e(TAG, "the data of this query is empty. where " + where + " page " + page + " size " + size);
            iNativeContext.fail(getJsSdkErrorMsg(-1));
            return false;
        } catch (Exception e) {
            Logger.e(TAG, "query fail " + e.getMessage());
            iNativeContext.fail(getJsSdkErrorMsg(-1));
            return false;
        } finally {
            // Runs on every exit path, including the early returns inside the loop, so the cursor
            // is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Replays the stored filter and size with the stored page; each successful call moves the
     * stored page on by one.
     */
    @JsMethod(sync = false)
    public void nextPage(INativeContext iNativeContext, JSONObject param) {
        if (iNativeContext == null) {
            Logger.e(TAG, "INativeContext is null，  query fail");
            return;
        }
        if (listDataProvider == null) {
            Logger.e(TAG, "listDataProvider is null, query fail");
            iNativeContext.fail(getJsSdkErrorMsg(-1));
            return;
        }
        if (queryParam.isEmpty()) {
            Logger.e(TAG, "please query， then nextPage，  nextPage fail");
            iNativeContext.fail(getJsSdkErrorMsg(-1));
            return;
        }
        try {
            // Reads the last request back from queryParam; a missing page or size defaults to
            // NULL_VALUE.
            Map<String, String> where = MapHelper.cast(MapHelper.getMapByKey(queryParam, JSON_WHERE));
            int page = MapHelper.getIntValueByKey(queryParam, JSON_PAGE, NULL_VALUE);
            int size = MapHelper.getIntValueByKey(queryParam, JSON_SIZE, NULL_VALUE);
            queryCore(iNativeContext, where, page, size);
        } catch (Exception e) {
            Logger.e(TAG, "prepare data error" + e.getMessage());
            iNativeContext.fail(getJsSdkErrorMsg(-1));
        }
    }

    /**
     * Every call registers a new observer under a fresh key. The method never calls success, so JS
     * learns the key only from the {"observerKey": key} payload that onChange sends through
     * notify.
     */
    @JsMethod(sync = false)
    public void addObserver(final INativeContext iNativeContext, JSONObject param) {
        if (iNativeContext == null) {
            Logger.e(TAG, "INativeContext is null，  addObserver fail");
            return;
        }
        if (listDataProvider == null) {
            Logger.e(TAG, "listDataProvider is null， addObserver fail");
            iNativeContext.fail(getJsSdkErrorMsg(-1));
            return;
        }
        final String randomKey = UUID.randomUUID().toString();
        IListDataObserver iListDataObserver = new IListDataObserver() {

            @Override
            public void onChange(ListDataProviderBase base) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("observerKey", randomKey);
                } catch (JSONException e) {
                    Logger.e(TAG, "json put fail " + e.getMessage());
                    iNativeContext.fail(getJsSdkErrorMsg(-1));
                    return;
                }
                iNativeContext.notify(jsonObject);
            }
        };
        // The map entry is added only after both addObserver and notifyChange return without
        // throwing.
        try {
            listDataProvider.addObserver(iListDataObserver);
            //initial Data
            listDataProvider.notifyChange();
        } catch (Exception e) {
            Logger.e(TAG, "  addObserver fail " + e.getMessage());
            iNativeContext.fail(getJsSdkErrorMsg(-1));
            return;
        }
        // The lock keeps this insertion from interleaving with a removeObserver lookup or removal.
        synchronized (lock) {
            if (mObserverMap == null) {
                mObserverMap = new HashMap<>();
            }
            mObserverMap.put(randomKey, iListDataObserver);
        }
    }

    /**
     * Synchronous: returns a success message, a standard error JSON string, or "" when there is no
     * provider or no param.
     */
    @JsMethod(sync = true)
    public String removeObserver(INativeContext iNativeContext, JSONObject param) {
        if (listDataProvider == null || param == null) {
            return DEFAULT_RETURN;
        }
        final String KEY = "key";
        String observerKey = param.optString(KEY);
        if (TextUtils.isEmpty(observerKey)) {
            Logger.e(TAG, "key is null，  remove observer fial");
            return getJsSdkErrorStr(-3);
        }

        IListDataObserver iListDataObserver;
        // Only the map lookup is done under the lock; the provider call runs outside it.
        synchronized (lock) {
            if (mObserverMap == null || mObserverMap.isEmpty()) {
                Logger.e(TAG, "hasn't addObserver， please addObserve");
                return getJsSdkErrorStr(-1);
            }
            iListDataObserver = mObserverMap.get(observerKey);
        }
        if (iListDataObserver == null) {
            Logger.e(TAG, "observer which key matched  isn't exist");
            return getJsSdkErrorStr(-3);
        }
        try {
            listDataProvider.removeObserver(iListDataObserver);
        } catch (Exception e) {
            Logger.e(TAG, "  removeObserver fail " + e.getMessage());
            return getJsSdkErrorStr(-1);
        }
        // The key is dropped only after the provider removal succeeded, so a failed removal leaves
        // the key valid for a retry.
        synchronized (lock) {
            mObserverMap.remove(observerKey);
        }
        return ProtocolUtils.getSuccessMessage(true);

    }

    /**
     * @param where 类似于 where:"id&name=brivag"
     */
    private Map<String, String> getWhere(String where) {
        if (TextUtils.isEmpty(where)) {
            return null;
        }
        // Splits "k1=v1&k2=v2" into a map and skips segments without '='. For example,
        // "id&name=brivag" gives {name=brivag}, "a=b=c" keeps only a→b, and a repeated key keeps
        // its last value.
        Map<String, String> whereMap = new HashMap<String, String>();
        if (where.contains(SIGN_AND)) {
            String[] tmp = where.split(SIGN_AND);
            if (tmp != null && tmp.length != 0) {
                for (int i = 0; i < tmp.length; i++) {
                    String[] tmpWhere = tmp[i].split(SIGN_EQUAL);
                    if (tmpWhere.length > 1) {
                        whereMap.put(tmpWhere[0], tmpWhere[1]);
                    }
                }
            }
        } else if (where.contains(SIGN_EQUAL)) {
            // A single pair with no '&': "a=b" becomes {a=b}.
            String[] tmpWhere = where.split(SIGN_EQUAL);
            whereMap.put(tmpWhere[0], tmpWhere[1]);
        } else {
            // Text with neither '&' nor '=' yields null, which query treats as an unfiltered
            // request.
            return null;
        }
        return whereMap;
    }

    /**
     * Both checks always run, so when both the provider and param are missing, the later -3 error
     * replaces the -1 error.
     */
    private String checkParam(JSONObject param) {
        String msg = null;
        if (listDataProvider == null) {
            Logger.e(TAG, "listDataProvider is null，get fail");
            msg = getJsSdkErrorStr(-1);
        }
        if (param == null) {
            Logger.e(TAG, "param is null");
            msg = getJsSdkErrorStr(-3);
        }
        return msg;
    }

    /**
     * Builds the standard JS SDK error JSON for the given code, tagged with this module's name.
     */
    private JSONObject getJsSdkErrorMsg(int num) {
        return JsSdkError.getStdErrMsg(num, MODULE_NAME);
    }

    private String getJsSdkErrorStr(int num) {
        return getJsSdkErrorMsg(num).toString();
    }

}
