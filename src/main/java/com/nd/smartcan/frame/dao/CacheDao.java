/*
 * Adds cache-backed list and detail retrieval on top of RestDao. It uses ListDataLayer and
 * DetailDataLayer instances that are created lazily from DataSourceDefine values built from getApi
 * and getResourceUri. Each retrieval lets the subclass bind through bindParam, applies the
 * caller's params, then merges options in rising precedence: trace map, stored list or detail
 * options, per-call options. It then starts a synchronous or asynchronous fetch. Other methods
 * read the local cache directly through CacheProxyDb and CacheProxyResult and turn rows or JSON
 * into T. When T is String, they return JSON text instead of a POJO. Subclasses customise
 * behaviour through bindParam, getEncrypt and getSelfDbInfo.
 */
package com.nd.smartcan.frame.dao;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.cache.CacheProxyDb;
import com.nd.smartcan.datalayer.cache.CacheProxyResult;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.datalayer.network.HttpWrapper;
import com.nd.smartcan.datalayer.tools.PojoConverter;
import com.nd.smartcan.frame.dao.CacheDefine.DetailDataLayer;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CacheDao<T> extends RestDao<T> {
    /**
     * Compared with the entity class name to detect that T is String.
     */
    private static final String STRING_TYPE = "java.lang.String";
    /**
     * Created on first use and reused afterwards, so later changes to the define do not reach an
     * existing layer.
     */
    protected DetailDataLayer<T> mDefaultDetailDataLayer;
    protected ListDataLayer<T> mDefaultListDataLayer;
    private static final String TAG = "CacheDao";

    public CacheDao() {
    }

    public CacheDao(String resourceUri) {
        super(resourceUri);
    }

    protected DataSourceDefine getDefaultListDefine() {
        return newListDefine();
    }

    protected DataSourceDefine getDefaultDetailDefine() {
        return newDetailDefine();
    }

    protected DataSourceDefine newListDefine() {
        // The encryption list is attached only when getEncrypt returns a non-empty list. The
        // default returns null, so no encryption is set.
        DataSourceDefine define = new DataSourceDefine().withApiId(getApi()).withMode("list").withApi(getResourceUri());
        return getEncrypt() != null && !getEncrypt().isEmpty() ? define.withEncrypt(this.getEncrypt()) : define;
    }

    /**
     * Built once by getTraceMap and reused for every later call.
     */
    private Map<String, Object> mTraceMap;

    /**
     * Appends the object id to the resource URI, e.g. "/users" with objId "42" gives "/users/42".
     * An empty id leaves the URI unchanged. The mode is "list" here too, and no encryption is
     * attached.
     */
    protected DataSourceDefine newDetailDefine() {
        String uri = getResourceUri();
        if (!TextUtils.isEmpty(getObjId())) {
            uri = uri + "/" + getObjId();
        } else {
            Logger.w(TAG, "newDetailDefine getObjId 为空，不需要拼接");
        }

        return new DataSourceDefine().withApiId(this.getApi()).withMode("list").withApi(uri);
    }

    protected ListDataLayer<T> getDefaultListDataLayer() {
        // Uses whatever getDefaultListDefine returns at the moment of first creation.
        if (this.mDefaultListDataLayer == null) {
            this.mDefaultListDataLayer = newListDataLayer(this.getDefaultListDefine());
        }
        return mDefaultListDataLayer;
    }

    protected ListDataLayer<T> newListDataLayer(DataSourceDefine define) {
        return new ListDataLayer<>
                (define.getApiId(), define, this.getEntityClass());
    }

    protected DetailDataLayer<T> getDefaultDetailDataLayer() {
        if (this.mDefaultDetailDataLayer == null) {
            this.mDefaultDetailDataLayer = newDetailDataLayer(this.getDefaultDetailDefine());
        }
        return mDefaultDetailDataLayer;
    }

    protected DetailDataLayer<T> newDetailDataLayer(DataSourceDefine define) {
        return new DetailDataLayer<>(define.getApiId(), define, this.getEntityClass());
    }

    /**
     * Order: reset the layer, let the subclass bind through bindParam, apply the caller's params,
     * set the merged options, then start the async fetch that reports to the listener.
     */
    protected void list(ListDataLayer<T> layer, IListDataRetrieveListener<T> listener, Map<String, Object> params, boolean forceRefresh, Map<String, Object> options) {
        layer.reset();
        this.bindParam(layer.getDataLayer());
        layer.applyParam(params);
        // Later putAll calls overwrite earlier ones. A key given both in the stored list options
        // and in the per-call options takes the per-call value.
        Map<String, Object> opt = new HashMap<>();
        opt.putAll(getTraceMap());
        // Null or empty stored options are skipped.
        if (!(mListOptions == null || mListOptions.isEmpty())) {
            opt.putAll(mListOptions);
        }
        if(!(options==null||options.isEmpty())){
            opt.putAll(options);
        }
        layer.setOptions(opt);
        layer.retrieveDataAsync(listener, forceRefresh);
    }

    protected void list(ListDataLayer<T> layer, IListDataRetrieveListener<T> listener, Map<String, Object> params, boolean forceRefresh) {
        this.list(layer, listener, params, forceRefresh, null);
    }

    public void list(IListDataRetrieveListener<T> listener, Map<String, Object> params, boolean forceRefresh) {
        this.list(listener, params, forceRefresh, null);
    }

    public void list(IListDataRetrieveListener<T> listener, Map<String, Object> params, boolean forceRefresh, Map<String, Object> options) {
        this.list(getDefaultListDataLayer(), listener, params, forceRefresh, options);
    }

    /**
     * Synchronous twin of the async list above, with the same order of steps. It returns the
     * layer's result and propagates DaoException.
     */
    protected List<T> list(ListDataLayer<T> layer, Map<String, Object> params, boolean forceRefresh, Map<String, Object> options) throws DaoException {
        layer.reset();
        this.bindParam(layer.getDataLayer());
        layer.applyParam(params);
        Map<String, Object> opt = new HashMap<>();
        opt.putAll(getTraceMap());
        if (!(mListOptions == null || mListOptions.isEmpty())) {
            opt.putAll(mListOptions);
        }
        if(!(options==null||options.isEmpty())){
            opt.putAll(options);
        }
        layer.setOptions(opt);
        return layer.retrieveData(forceRefresh);
    }

    protected List<T> list(ListDataLayer<T> layer, Map<String, Object> params, boolean forceRefresh) throws DaoException {
        return this.list(layer, params, forceRefresh, null);
    }

    public List<T> list(Map<String, Object> params, boolean forceRefresh) throws DaoException {
        return this.list(params, forceRefresh,null);
    }
    public List<T> list(Map<String, Object> params, boolean forceRefresh,Map<String, Object> options) throws DaoException {
        return this.list(getDefaultListDataLayer(), params, forceRefresh,options);
    }

    public void nextPage(IListDataRetrieveListener<T> listener) {
        nextPage(listener, null);
    }

    public void nextPage(IListDataRetrieveListener<T> listener, Map<String, Object> options) {
        nextPage(getDefaultListDataLayer(), listener, options);
    }

    protected void nextPage(ListDataLayer<T> layer, IListDataRetrieveListener<T> listener) {
        nextPage(layer, listener, null);
    }

    /**
     * Does not reset or rebind params, so paging continues with the params of the last list call
     * on the same layer. Only the options are merged again.
     */
    protected void nextPage(ListDataLayer<T> layer, IListDataRetrieveListener<T> listener, Map<String, Object> options) {
        Map<String, Object> opt = new HashMap<>();
        opt.putAll(getTraceMap());
        if (!(mListOptions == null || mListOptions.isEmpty())) {
            opt.putAll(mListOptions);
        }
        if(!(options==null||options.isEmpty())){
            opt.putAll(options);
        }
        layer.setOptions(opt);
        layer.nextPageAsync(listener);
    }

    /**
     * Reads the page size from the layer's define; the default layer is created if needed.
     */
    protected int getListPageSize(ListDataLayer<T> layer) {
        return layer.getDataSourceDefine().getPagesize();
    }

    protected int getListPageSize() {
        return getListPageSize(getDefaultListDataLayer());
    }


    /**
     * Queries the list cache with a where clause and paging. Each row is converted to T: as JSON
     * text when T is String, otherwise through PojoConverter. A row whose JSON conversion fails is
     * added as null, so the result keeps one entry per row.
     */
    public List<T> searhListCache(String where, int page, int pageSize) {

        CacheProxyResult result = CacheProxyResult.listResultWithCondition(where, getApi(), true, page, pageSize, null);
        Class<T> entityClass = getEntityClass();

        ArrayList<T> entitys = new ArrayList<>();
        while (result.next()) {
            Map<String, Object> map = result.resultDictionary();
            // A null entity class falls through to map2pojo with null.
            if (entityClass != null && entityClass.getName().equals(STRING_TYPE)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = JsonUtils.map2jsonObj(map);
                } catch (JSONException e) {
                    Logger.w(TAG, "searhListCache" + e.getMessage());
                }
                // The unchecked cast holds only because T is String in this branch.
                entitys.add(jsonObject == null ? null : (T) jsonObject.toString());
            } else
                entitys.add(PojoConverter.<T>map2pojo(map, entityClass));

        }
        return entitys;
    }

    /**
     * 通过where过滤条件，查询单个字段(字段可以是count(*)这类函数)，返回String类型
     *
     * @param select
     * @param where
     * @return
     */
    public String searchListField(String select, String where) {
        // Returns the raw string result; the caller parses it.
        return CacheProxyDb.instance().listResultFieldWithCondition(select, where, getApi(), true);
    }

    /**
     * 通过where过滤条件，查询符合条件的缓存数量
     *
     * @param where
     * @return
     */
    public int searchCountForListCache(String where) {
        String count = CacheProxyDb.instance().listResultFieldWithCondition("count(*)", where, getApi(), true);
        // An empty or null result gives 0; "17" gives 17. A non-integer string makes parseInt
        // throw NumberFormatException.
        return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
    }


    public void clearListCache() {
        // Removes all cached list rows for this api.
        CacheProxyDb.instance().deleteListCache(getApi());

    }

    public void clearDetailCache() {
        CacheProxyDb.instance().deleteDetailCache(getApi());
    }

    public T getDetailCache(String objId) {
        // Returns null when no JSON is cached for the id or it cannot be converted.
        return this.getT(CacheProxyDb.instance().detailCache(objId, getApi()));


    }


    /**
     * 通过id list批量获取本地缓存的json数据
     *
     * @param objIds
     * @return
     */
    public List<T> getDetailCacheList(List<String> objIds) {
        // One entry per returned JSON string, in the same order; entries that getT cannot convert
        // become null.
        List<String> detailCacheList = CacheProxyDb.instance().detailCacheList(getApi(), objIds);
        List<T> data = new ArrayList<>();
        for (String json : detailCacheList) {
            data.add(this.getT(json));
        }

        return data;
    }

    /**
     * 通过RestDao中传入的参数获取本地的缓存
     * @param params 参数
     * @return 缓存转换后的实体
     */
    public T getDetailCache(Map<String, Object> params) {
       return getT(getDetailCacheData(params));
    }

    /**
     * 通过RestDao中传入的参数获取本地的json缓存
     * @param params 参数
     * @return 缓存的json
     */
    public String getDetailCacheData(Map<String, Object> params){
        String uniqueIdentifier = getDetailUniqueIdentifier(params);
        return CacheProxyDb.instance().detailCacheForRequest(uniqueIdentifier, getApi());
    }

    /**
     * When the api is language-sensitive, an AcceptLang header is included, so the cache key
     * differs per language. The params are bound into a ClientResource for the detail API URI, and
     * HttpWrapper derives the identifier from the bound map.
     */
    private String getDetailUniqueIdentifier(Map<String, Object> params) {
        Map<String, String> headers = null;
        if (getApi().languageSensitive) {//如果是接口处对语言敏感，缓存需要特殊处理(那么缓存里面的ids参数就需要加上语言信息)
            headers = new HashMap<>();
            headers.put("AcceptLang", ClientResourceUtils.getAppMafAcceptLanguage());
        }
        // Calls getDefaultDetailDefine afresh rather than using the cached layer, so the objId at
        // this moment is part of the URI.
        ClientResource resource = new ClientResource(getDefaultDetailDefine().getApi());
        resource.bindArgument(params);
        HttpWrapper httpWrapper = new HttpWrapper(resource.getURIBindMap());
        return httpWrapper.uniqueIdentifier(null, headers);
    }
    /**
     * Empty input gives null. The JSON is read as a Map, and each top-level value that is a Map or
     * List is passed to MapHelper before conversion to the entity class; top-level scalars are
     * left as read. Any parse or conversion failure is logged, with the raw JSON at debug level,
     * and yields null.
     */
    public T getT(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                ObjectMapper objectMapper = Json2Std.getObectMapper();
                Map<String, Object> map = objectMapper.readValue(json, Map.class);//有可能是list或者Map，统一使用Map
                if (map != null && !map.isEmpty()) {//Long转为String
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        Object value = map.get(key);
                        if (value instanceof Map) {
                            MapHelper.mapValueLongToString((Map<String, Object>) value);
                        } else if (value instanceof List) {
                            MapHelper.listMapValueLongToString((List<Map<String, Object>>) value);
                        }
                    }
                }
                return objectMapper.convertValue(map, getEntityClass());
            } catch (Exception e) {
                Logger.w(TAG, "getCache:" + e.getMessage());
                Logger.d(TAG, "exception data:" + json);
            }
        }
        return null;
    }
    /**
     * Uses the default detail layer without forcing a refresh.
     */
    @Override
    public T get(Map<String, Object> options) throws DaoException {
        return get(getDefaultDetailDataLayer(), options);
    }

    protected T get(DetailDataLayer<T> dataLayer, Map<String, Object> options) throws DaoException {
        return get(dataLayer, options, false);
    }

    public T get(Map<String, Object> options, boolean forceRefresh) throws DaoException {
        return get(getDefaultDetailDataLayer(), options, forceRefresh);
    }
    public T get(DetailDataLayer<T> dataLayer, Map<String, Object> options, boolean forceRefresh) throws DaoException {
       return get(dataLayer,options,forceRefresh,null);
    }
    public T get(Map<String, Object> options, boolean forceRefresh,Map<String, Object> retrieveOption) throws DaoException {
        return get(getDefaultDetailDataLayer(), options, forceRefresh,retrieveOption);
    }


    /**
     * Same option merge as list, with mDetailOptions in the middle. Unlike list, the detail layer
     * is not reset before binding. Returns the layer's result synchronously.
     */
    protected T get(DetailDataLayer<T> dataLayer, Map<String, Object> options, boolean forceRefresh,Map<String, Object> retrieveOption) throws DaoException {
        this.bindParam(dataLayer.getDataLayer());
        dataLayer.applyParam(options);
        Map<String, Object> finalOpt = new HashMap<>();
        finalOpt.putAll(getTraceMap());
        if (!(mDetailOptions == null || mDetailOptions.isEmpty())) {
            finalOpt.putAll(mDetailOptions);
        }
        if(!(retrieveOption==null||retrieveOption.isEmpty())){
            finalOpt.putAll(retrieveOption);
        }
        dataLayer.setOptions(finalOpt);
        return dataLayer.get(forceRefresh);
    }

    /**
     * Reads the list-cache row for the current objId and converts it the same way searhListCache
     * does.
     */
    public T getFromListCache() {
        Class<T> entityClass = getEntityClass();
        String objId = getObjId();
        Api api = getApi();
        CacheProxyResult cacheProxyResult = CacheProxyResult.listRow(objId, api,null);
        Map<String, Object> map = cacheProxyResult.resultDictionary();

        if (entityClass != null && entityClass.getName().equals(STRING_TYPE)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = JsonUtils.map2jsonObj(map);
            } catch (JSONException e) {
                Logger.w(TAG, "getFromListCache" + e.getMessage());
            }
            return jsonObject == null ? null : (T) jsonObject.toString();
        }
        return PojoConverter.<T>map2pojo(map, entityClass);

    }

    public void get(IDataRetrieveListener listener, Map<String, Object> options, boolean forceRefresh) {
        this.get(listener, options, forceRefresh,null);
    }
    public void get(IDataRetrieveListener listener, Map<String, Object> options, boolean forceRefresh,Map<String, Object> retrieveOption) {
        this.get(getDefaultDetailDataLayer(), listener, options, forceRefresh,retrieveOption);
    }

    protected void get(DetailDataLayer<T> dataLayer, IDataRetrieveListener listener, Map<String, Object> options, boolean forceRefresh) {
        this.get(dataLayer, listener, options, forceRefresh,null);
    }

    /**
     * Async twin of the synchronous detail get, with the same merge order; the result is delivered
     * to the listener.
     */
    protected void get(DetailDataLayer<T> dataLayer, IDataRetrieveListener listener, Map<String, Object> options, boolean forceRefresh,Map<String, Object> retrieveOption) {
        this.bindParam(dataLayer.getDataLayer());
        dataLayer.applyParam(options);
        Map<String, Object> finalOpt = new HashMap<>();
        finalOpt.putAll(getTraceMap());
        if (!(mDetailOptions == null || mDetailOptions.isEmpty())) {
            finalOpt.putAll(this.mDetailOptions);
        }
        if(!(retrieveOption==null||retrieveOption.isEmpty())){
            finalOpt.putAll(retrieveOption);
        }
        dataLayer.setOptions(finalOpt);
        dataLayer.retrieveDataAsync(listener, forceRefresh);
    }

    public String getCacheTableName() {
        return CacheProxyDb.instance().tableNameForApi(getApi());
    }

    /**
     * 设置内部的Option参数，最终会被传递过去
     *
     * @param options
     */
    @Deprecated
    public void setListOptions(ListDataLayer<T> dataLayer, Map<String, Object> options) {
        // The layer argument is ignored. The stored options apply to every list call that goes
        // through this DAO, on any layer.
        mListOptions = options;

    }

    /**
     * 设置内部的Option参数，最终会被传递过去
     *
     * @param options
     */
    @Deprecated
    public void setDetailOptions(DetailDataLayer<T> dataLayer, Map<String, Object> options) {
        // The layer argument is ignored. The stored options apply to every detail call, on any
        // layer.
        mDetailOptions = options;

    }

    /**
     * 设置内部的Option参数，最终会被传递过去
     *
     * @param options
     */
    @Deprecated
    public void setListOptions(Map<String, Object> options) {
        setListOptions(null, options);

    }

    /**
     * 设置内部的Option参数，最终会被传递过去
     *
     * @param options
     */
    @Deprecated
    public void setDetailOptions(Map<String, Object> options) {
        setDetailOptions(null, options);

    }

    /**
     * Stored list and detail options, merged between the trace map and the per-call options.
     */
    private Map<String, Object> mListOptions;
    private Map<String, Object> mDetailOptions;

    /**
     * Built once with three Pinpoint keys. The map is assigned before the puts, so the method
     * never returns null. If a put throws, the partial map is logged and kept, because it is not
     * rebuilt later.
     */
    private Map<String, Object> getTraceMap() {
        try {
            if (mTraceMap == null) {
                mTraceMap = new HashMap<>();
                mTraceMap.put("Pinpoint-TraceID", getTraceId());
                mTraceMap.put("Pinpoint-SpanID", getSpanId());
                mTraceMap.put("Pinpoint-ProxyApp", ClientResourceUtils.getPinpoint_ProxyApp(ClientResource.getAppName()));
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
        return mTraceMap;
    }

    /**
     * When the subclass gives db info with non-empty module and db names, returns dbName as
     * module_db, e.g. "im" and "chat" give "im_chat". Otherwise it falls back to the parent's
     * value.
     */
    @Override
    Map<String, Object> getApiExtendInfo() {
        if (getSelfDbInfo() != null) {
            final String moduleName = getSelfDbInfo().getModuleName();
            final String dbName = getSelfDbInfo().getDbName();
            if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(dbName)) {
                Map<String, Object> extendInfo = new HashMap<>();
                extendInfo.put("dbName", moduleName + "_" + dbName);
                return extendInfo;
            }
        }
        return super.getApiExtendInfo();
    }

    /**
     * Hook for subclasses. It runs on the inner data layer before the caller's params are applied
     * and does nothing by default.
     */
    protected void bindParam(IDataLayer dataLayer) {

    }

    /**
     * Default null means list defines carry no encryption.
     */
    public List<String> getEncrypt() {
        return null;
    }

    /**
     * Default null makes getApiExtendInfo fall back to the parent's value.
     */
    protected IDbInfo getSelfDbInfo() {
        return null;
    }


}
