/*
 * Base DAO for the appraisal caches, built on CacheDao. At construction it points the cache API at
 * a shared database and namespace. When the subclass supplies name parameters, it sets the API
 * name to the MD5 of those parameters joined by commas, so each argument combination gets its own
 * cache entry. Every list and get call resets the default data layer, binds and applies the query
 * arguments, and sets options carrying a biz-type header before retrieval. List and detail defines
 * share one expiry from CacheDaoConfig, and helper methods turn argument maps into name entries
 * and query fragments.
 */
package com.nd.sdp.android.appraise.cachedao.abs;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.DetailDataLayer;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 轻量级抽象类，所有新评价CacheDao可基于此
 * <p>
 *     1.当前主要实现Api下逻辑，如动态注入参数，注入header
 * </p>
 * <p>
 *     2.默认过期时间，默认缓存db
 * </p>
 *
 * @param <T>
 */
public abstract class EleAppraisalAbsCacheDao<T>
        extends CacheDao<T> {
    //默认DB 名称
    private static final String ELE_APPRAISAL_CACHE_DAO_DB_NAME = "eleAppraisalCacheDao";
    //LOG TAG
    private static final String LOG_TAG = "新评价CacheDao";
    //是否强制走网络标记
    protected boolean isForceNetWork = false;
    /**
     * Read once per instance, when field initializers run right after the superclass constructor;
     * an empty value means no biz-type header is sent.
     */
    private String mBizType = ElearningConfigs.getBizType();

    /**
     * 构造方法，传入构建API 名称的参数集合，本地缓存默认true
     * @param constructParamsMap CacheDao 构造方法内使用的参数集合
     *
     */
    public EleAppraisalAbsCacheDao(Map<String, Object> constructParamsMap) {
        this(true, constructParamsMap);
    }

    /**
     * 构造方法，传入构建API 名称的参数集合，本地缓存开关
     * @param isUseCache 是否使用缓存DB
     * @param constructParamsMap CacheDao 构造方法内使用的参数集合
     *
     */
    public EleAppraisalAbsCacheDao(boolean isUseCache, Map<String, Object> constructParamsMap) {
        super();
        if (isUseCache) {
            // With caching off, or when the base supplies no Api, the API keeps its default name,
            // namespace and database.
            if (getApi() != null) {
                Api api = getApi();
                if (api.extendInfo == null) {
                    api.extendInfo = new HashMap<String, Object>();
                }
                //注入dbName
                api.extendInfo.put("dbName", ELE_APPRAISAL_CACHE_DAO_DB_NAME);
                //注入ApiNs
                api.ns = getInjectApiNs();
                //完善ApiName
                String apiNameParam = getInjectApiName(getInjectApiNameParams(constructParamsMap));
                // With no name parameters (the default hook returns null) the existing API name is
                // kept; otherwise it becomes the MD5 of the joined list, e.g. of
                // "get_tab_config,biz_id:7".
                if (!TextUtils.isEmpty(apiNameParam)) {
                    api.name = MD5.getMD5(apiNameParam);
                }
                setApi(api);
            }
        }
    }

    /**
     * 注入ApiName参数
     *
     * @return
     */
    protected List<String> getInjectApiNameParams(Map<String, Object> constructParamsMap) {
        // Default hook: null leaves the API name unchanged; subclasses override it to scope the
        // cache to their arguments.
        return null;
    }

    /**
     * 设置注入ApiName 参数
     *
     * @param apiNameParams ApiName
     * @return
     */
    protected String getInjectApiName(List<String> apiNameParams) {
        // Joins entries with commas and no trailing separator, so ["a","b:c"] gives "a,b:c"; a
        // null or empty list gives null.
        if (apiNameParams != null && !apiNameParams.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            Iterator<String> iterator = apiNameParams.iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next());
                if (iterator.hasNext()) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 获取注入ApiNs参数
     *
     * @return
     */
    protected String getInjectApiNs() {
        return "eleAppraisePro";
    }

    /**
     * 设置是否强制走网络标记
     *
     * @param forceNetWork
     */
    public void setForceNetWork(boolean forceNetWork) {
        this.isForceNetWork = forceNetWork;
    }

    @Override
    protected DataSourceDefine newListDefine() {
        DataSourceDefine datasource = super.newListDefine();
        // Both define factories apply the same configured expiry, so list and detail caches expire
        // alike.
        datasource.setExpire(getDefaultExpire());
        return datasource;
    }

    @Override
    protected DataSourceDefine newDetailDefine() {
        DataSourceDefine datasource = super.newDetailDefine();
        datasource.setExpire(getDefaultExpire());
        return datasource;
    }

    /**
     * Returns a fixed scene name; subclasses use it as the first API name entry, and because it is
     * read during base construction it should not depend on instance fields.
     */
    protected abstract String getCacheDaoSceneName();

    /**
     * 获取默认过期时间
     *
     * @return CacheDao默认过期时间
     */
    public int getDefaultExpire() {
        return CacheDaoConfig.INSTANCE().getCacheDaoExpires();
    }

    @Override
    public List<T> list(Map<String, Object> queryArgs, boolean isForce) throws DaoException {
        ListDataLayer<T> ldl = getDefaultListDataLayer();
        // Reset, bind, apply this call's arguments, then set header options; the retrieval at the
        // end uses all of them, and the other three list and get methods repeat this order.
        ldl.reset();
        this.bindParam(ldl.getDataLayer());
        ldl.applyParam(queryArgs);
        //注入Header信息
        injectDataLayerHeader(ldl);
        // Synchronous variant: returns the data, and a DaoException from the layer propagates to
        // the caller.
        return ldl.retrieveData(isForce);
    }

    @Override
    public T get(Map<String, Object> queryArgs, boolean isForce) throws DaoException {
        DetailDataLayer<T> dtdl = getDefaultDetailDataLayer();
        dtdl.reset();
        this.bindParam(dtdl.getDataLayer());
        dtdl.applyParam(queryArgs);
        //注入Header信息
        injectDataLayerHeader(dtdl);
        return dtdl.get(isForce);
    }

    @Override
    public void get(IDataRetrieveListener listener, Map<String, Object> queryArgs, boolean isForce) {
        DetailDataLayer<T> dtdl = getDefaultDetailDataLayer();
        dtdl.reset();
        this.bindParam(dtdl.getDataLayer());
        dtdl.applyParam(queryArgs);
        //注入Header信息
        injectDataLayerHeader(dtdl);
        // Asynchronous variant: results reach the listener instead of being returned, and isForce
        // is passed straight through.
        dtdl.retrieveDataAsync(listener, isForce);
    }

    @Override
    public void list(IListDataRetrieveListener<T> listener, Map<String, Object> queryArgs, boolean isForce) {
        ListDataLayer<T> ldl = getDefaultListDataLayer();
        ldl.reset();
        this.bindParam(ldl.getDataLayer());
        ldl.applyParam(queryArgs);
        //注入Header信息
        injectDataLayerHeader(ldl);
        ldl.retrieveDataAsync(listener, isForce);
    }

    /**
     * 在DataLayer中注入Header 参数
     *
     * @param dtdl DetailDataLayer引用
     */
    private void injectDataLayerHeader(DetailDataLayer dtdl) {
        Map<String, Object> options = createDataLayerOptions();
        // When options cannot be built, setOptions is skipped and the layer keeps whatever options
        // it had.
        if (dtdl != null && options != null) {
            dtdl.setOptions(options);
        }
    }

    /**
     * 在DataLayer中注入Header 参数
     *
     * @param ldl ListDataLayer引用
     */
    private void injectDataLayerHeader(ListDataLayer ldl) {
        Map<String, Object> options = createDataLayerOptions();
        if (ldl != null && options != null) {
            ldl.setOptions(options);
        }
    }

    /**
     * 构建Options
     *
     * @return 注入头部
     */
    private Map<String, Object> createDataLayerOptions() {
        // Produces a map with a single _maf_header entry holding a JSON object. The object gets
        // sdp-biz-type only when the biz type is non-empty, so it may be empty. Any exception
        // while building yields null.
        try {
            //注入SDP-Biz-Type
            JSONObject header = new JSONObject();
            Log.i(LOG_TAG, "头部注入：sdp-biz-type-->" + mBizType);
            if (!TextUtils.isEmpty(mBizType)) {
                header.put("sdp-biz-type", mBizType);
            }
            Map<String, Object> heads = new HashMap<>();
            heads.put("_maf_header", header);
            return heads;
        } catch (Exception e) {

        }
        return null;
    }

    protected List<String> getArgumentList(Map<String, Object> queryArgs) {
        // Collects "key:value" strings for non-empty keys whose values are Strings, skipping nulls
        // and other types. For example, {biz_code: "x", type: 3} gives ["biz_code:x"]. A null or
        // empty map gives null, and a map with no String values gives an empty list.
        if (queryArgs != null && !queryArgs.isEmpty()) {
            List<String> argumentList = new ArrayList<>();
            Set<String> keySet = queryArgs.keySet();
            for (String key : keySet) {
                if (!TextUtils.isEmpty(key) && queryArgs.containsKey(key)) {
                    Object object = queryArgs.get(key);
                    if (object != null && object instanceof String) {
                        argumentList.add(key + ":" + object);
                    }
                }
            }
            return argumentList;
        }
        return null;
    }

    protected String assembleParam(boolean hasQuestion, String key, String value) {
        // Builds a query fragment: "?" when hasQuestion is set, otherwise "&", then key=value,
        // e.g. (true, "kind", "3") gives "?kind=3"; an empty or null value gives null.
        if (!TextUtils.isEmpty(value)) {
            String result = hasQuestion ? "?" : "&";
            result += key;
            result += "=";
            result += value;
            return result;
        }
        return null;
    }

    protected String assembleParam(String key, String value) {
        // Shortcut for a parameter that is not first: ("object_id", "o1") gives "&object_id=o1".
        return assembleParam(false, key, value);
    }

    /**
     * 清除缓存入口
     */
    public abstract void clearCache();
}
