package com.nd.smartcan.frame.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.db.DbManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.smtDao.DaoClient;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.cache.BusinessCache;
import com.nd.smartcan.frame.smtDao.cache.CacheConstants;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供 js 调用的带缓存的数据获取：结果为 JSON 文本，缓存按 guid 分表
 */
public class JSCacheDao {

    private static final String NS = "js_cache_dao";
    private static final String MEMBER_ID = "0";
    /** 缓存库名，与其他 SMTDao 的缓存分开 */
    private static final String DB_NAME = "js_cache";

    private final DaoClient mClient = new DaoClient.Builder().build();

    /**
     * 同步获取详情
     *
     * @param param url 中 ${key} 的替换值（JSON 对象）
     */
    public String get(String uri, String param, boolean isForce, String guid) throws DaoException {
        return detailData(execute(request(uri, param, null, isForce, guid, CacheConstants.DETAIL_MODE)));
    }

    public void get(String uri, IJSDataRetrieveListener listener, String param, boolean isForce, String guid) throws DaoException {
        async(request(uri, param, null, isForce, guid, CacheConstants.DETAIL_MODE), listener, false);
    }

    /**
     * 同步获取列表
     *
     * @param uriParam url 中 ${key} 的替换值（JSON 对象）
     * @param reqParam 列表信息（page、pageSize、keyField 等，JSON 对象）
     */
    public String list(String uri, String uriParam, String reqParam, boolean isForce, String guid) throws DaoException {
        return listData(execute(request(uri, uriParam, reqParam, isForce, guid, CacheConstants.LIST_MODE)));
    }

    public void list(String uri, IJSDataRetrieveListener listener, String uriParam, String reqParam, boolean isForce,
                     String guid) throws DaoException {
        async(request(uri, uriParam, reqParam, isForce, guid, CacheConstants.LIST_MODE), listener, true);
    }

    /**
     * 在 guid 的缓存表中按条件查询，每项为 JSON 文本
     */
    public List<String> searhListCache(String whereCondition, int page, int pageSize, String guid) {
        BusinessCache cache = new BusinessCache(AppContextUtils.getContext(), DB_NAME);
        List<Map<String, Object>> rows = cache.searchListCache(DaoUtils.getTableName(NS, guid, false), page, pageSize,
                whereCondition, false, MEMBER_ID);
        if (rows == null) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<String>();
        for (Map<String, Object> row : rows) {
            result.add(new JSONObject(row).toString());
        }
        return result;
    }

    /**
     * 清除列表缓存：清空缓存库中的所有表
     */
    public void clearListCache() {
        clearAll();
    }

    /**
     * 清除详情缓存：与列表缓存在同一个库中，一并清空
     */
    public void clearDetailCache() {
        clearAll();
    }

    /**
     * 释放资源。每次调用都新建请求，不持有需要释放的资源
     */
    public void recycle() {
    }

    private void clearAll() {
        SQLiteDatabase db = DbManager.instance().getDb(CacheConstants.NEW_BD_PRE + DB_NAME, null);
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' and name not like 'android_%' and name not like 'sqlite_%'", null);
        List<String> tables = new ArrayList<String>();
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String table : tables) {
            db.execSQL("delete from \"" + table.replace("\"", "\"\"") + "\"");
        }
    }

    private DaoRequest request(String uri, String param, String reqParam, boolean isForce, String guid,
                               String cacheMode) throws DaoException {
        DaoHeader.Builder extendInfo = toHeader(reqParam)
                .add(CacheConstants.MEMBER_ID, MEMBER_ID)
                .add(CacheConstants.SELF_DB_NAME, DB_NAME)
                .add(CacheConstants.UNIQUE_KEY, uri + "|" + param + "|" + reqParam);
        return new DaoRequest.Builder()
                .url(uri)
                .params(toHeader(param).build())
                .extendInfo(extendInfo.build())
                .ns(NS)
                .name(guid)
                .cacheMode(cacheMode)
                .expireSecond(24 * 60 * 60)
                .network(isForce)
                .context(AppContextUtils.getContext())
                .build();
    }

    private static DaoHeader.Builder toHeader(String json) throws DaoException {
        DaoHeader.Builder builder = new DaoHeader.Builder();
        if (TextUtils.isEmpty(json)) {
            return builder;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                builder.add(key, object.optString(key));
            }
        } catch (JSONException e) {
            throw new DaoException(0, "param is not a json object: " + json);
        }
        return builder;
    }

    private DaoResponse execute(DaoRequest request) throws DaoException {
        try {
            DaoResponse response = mClient.execute(request);
            if (response != null && response.getCacheListResult() == null && !response.isSuccess()) {
                throw new DaoException(response.code(), response.source());
            }
            return response;
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    private static String detailData(DaoResponse response) {
        if (response == null) {
            return null;
        }
        List<Map<String, Object>> cached = response.getCacheListResult();
        if (cached != null) {
            return cached.isEmpty() ? null : new JSONObject(cached.get(0)).toString();
        }
        return response.source();
    }

    private static String listData(DaoResponse response) {
        if (response == null) {
            return null;
        }
        List<Map<String, Object>> list = response.getCacheListResult();
        if (list == null) {
            list = response.getListResult();
        }
        return list == null ? new JSONArray().toString() : new JSONArray(list).toString();
    }

    private static String globalData(DaoResponse response) {
        Map<String, Object> global = response.getCacheListResult() != null ? response.getCacheGlobal() : response.getGlobal();
        return global == null ? new JSONObject().toString() : new JSONObject(global).toString();
    }

    private void async(final DaoRequest request, final IJSDataRetrieveListener listener, final boolean isList) {
        Handler handler = listener.getCallBackLooperHandler();
        final Handler callback = handler != null ? handler : new Handler(Looper.getMainLooper());
        mClient.getSelfExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean needNet = request.network();
                    if (!needNet) {
                        final DaoResponse cached = mClient.queryCache(request);
                        if (cached != null && cached.getCacheListResult() != null) {
                            final String data = isList ? listData(cached) : detailData(cached);
                            final String global = globalData(cached);
                            callback.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCacheDataRetrieve(data, global, cached.isCacheExpire());
                                }
                            });
                            needNet = cached.isCacheExpire();
                        } else {
                            needNet = true;
                        }
                    }
                    if (needNet) {
                        final DaoResponse response = execute(request.newBuilder().network(true).build());
                        final String data = isList ? listData(response) : detailData(response);
                        final String global = response == null ? null : globalData(response);
                        callback.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onServerDataRetrieve(data, global);
                            }
                        });
                    }
                } catch (final Exception e) {
                    callback.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onException(e);
                        }
                    });
                }
                callback.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.done();
                    }
                });
            }
        });
    }
}
