package com.nd.smartcan.frame.dao.CacheDefine;

import android.os.Handler;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.cache.CacheProxyDb;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 详情数据层：按绑定的参数请求接口，结果按请求标识缓存在 cp_detail_cache，
 * 缓存未过期且不强制刷新时直接用缓存
 */
public class DetailDataLayer<T> extends CacheDataLayer<T> {

    public DetailDataLayer(Api api, DataSourceDefine define, Class<T> entityClass) {
        super(api, define, entityClass);
    }

    /**
     * 同步获取
     *
     * @param forceRefresh 是否不用缓存，直接请求网络
     */
    public T get(boolean forceRefresh) throws DaoException {
        Map<String, Object> params = new HashMap<>(mParams);
        String request = requestId(params);
        CacheProxyDb db = CacheProxyDb.instance();
        if (!forceRefresh && !db.detailRequestExpired(request, mApi)) {
            String cached = db.detailCacheForRequest(request, mApi);
            if (cached != null) {
                return parse(cached);
            }
        }
        String json = request(params, mOptions);
        save(request, json);
        return parse(json);
    }

    /**
     * 异步获取：有缓存时先回调缓存(未过期时就此结束)，再请求网络并回调，最后回调 done
     *
     * @param forceRefresh 是否不用缓存，直接请求网络
     */
    public void retrieveDataAsync(final IDataRetrieveListener<T> listener, final boolean forceRefresh) {
        final Map<String, Object> params = new HashMap<>(mParams);
        final Map<String, Object> options = new HashMap<>(mOptions);
        execute(new Runnable() {
            @Override
            public void run() {
                Handler handler = listener.getCallBackLooperHandler();
                try {
                    retrieve(listener, handler, params, options, forceRefresh);
                } catch (final Exception e) {
                    callback(handler, new Runnable() {
                        @Override
                        public void run() {
                            listener.onException(e);
                        }
                    });
                }
                callback(handler, new Runnable() {
                    @Override
                    public void run() {
                        listener.done();
                    }
                });
            }
        });
    }

    private void retrieve(final IDataRetrieveListener<T> listener, Handler handler, Map<String, Object> params,
                          Map<String, Object> options, boolean forceRefresh) throws DaoException {
        String request = requestId(params);
        CacheProxyDb db = CacheProxyDb.instance();
        if (!forceRefresh) {
            String cached = db.detailCacheForRequest(request, mApi);
            if (cached != null) {
                final boolean isFinish = !db.detailRequestExpired(request, mApi);
                final T data = parse(cached);
                callback(handler, new Runnable() {
                    @Override
                    public void run() {
                        listener.onCacheDataRetrieve(data, isFinish);
                    }
                });
                if (isFinish) {
                    return;
                }
            }
        }
        String json = request(params, options);
        save(request, json);
        final T data = parse(json);
        callback(handler, new Runnable() {
            @Override
            public void run() {
                listener.onServerDataRetrieve(data);
            }
        });
    }

    private void save(String request, String json) {
        String key = null;
        String keyField = mDefine.getKeyField();
        if (!TextUtils.isEmpty(keyField)) {
            Map<String, Object> map = new Json2Std(json).getResultMap();
            Object value = map == null ? null : map.get(keyField);
            key = value == null ? null : value.toString();
        }
        CacheProxyDb.instance().saveDetailCache(mApi, request, key, json, mDefine.getExpire());
    }

    private T parse(String json) throws DaoException {
        if (mEntityClass == null || String.class.equals(mEntityClass)) {
            return (T) json;
        }
        try {
            return Json2Std.getObectMapper().readValue(json, mEntityClass);
        } catch (Exception e) {
            throw new DaoException(0, e.getMessage());
        }
    }
}
