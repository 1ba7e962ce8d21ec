package com.nd.smartcan.frame.dao.CacheDefine;

import android.os.Handler;

import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.cache.CacheProxyDb;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表数据层：按页请求接口，每页的记录缓存在接口的列表缓存表中。
 * 接口地址模板中的 ${__start}、${__count}、${__page} 由分页填充：
 * 第 page 页(从 0 开始)的 __start 为 page * 每页条数。每页条数取参数 __count，没有时取定义的 pagesize。
 * 返回内容是数组，或带 "items" 数组的对象(其余字段作为 headers 回调)
 */
public class ListDataLayer<T> extends CacheDataLayer<T> {
    static final String PARAM_START = "__start";
    static final String PARAM_COUNT = "__count";
    static final String PARAM_PAGE = "__page";
    private static final String KEY_ITEMS = "items";
    /**
     * 下一页时是否回调之前各页加上本页的全部数据
     */
    static final String OPTION_MERGE_PREVIOUS_DATA = "_maf_merge_previous_data";

    /**
     * 最近一次获取的页号
     */
    private int mPage;

    public ListDataLayer(Api api, DataSourceDefine define, Class<T> entityClass) {
        super(api, define, entityClass);
    }

    /**
     * 清除绑定的参数，回到第一页
     */
    @Override
    public void reset() {
        super.reset();
        mPage = 0;
    }

    /**
     * 同步获取第一页
     *
     * @param forceRefresh 是否不用缓存，直接请求网络
     */
    public List<T> retrieveData(boolean forceRefresh) throws DaoException {
        mPage = 0;
        Map<String, Object> params = new HashMap<>(mParams);
        int pageSize = pageSize(params);
        String request = requestId(pageParams(params, 0, pageSize));
        CacheProxyDb db = CacheProxyDb.instance();
        if (!forceRefresh && !db.listRequestExpired(mApi, request, 0)) {
            List<Map<String, Object>> cached = db.listPage(mApi, request, 0);
            if (cached != null) {
                return toEntities(cached);
            }
        }
        return toEntities(load(params, request, 0, pageSize, mOptions, new HashMap<String, Object>()));
    }

    /**
     * 异步获取第一页
     *
     * @param forceRefresh 是否不用缓存，直接请求网络
     */
    public void retrieveDataAsync(IListDataRetrieveListener<T> listener, boolean forceRefresh) {
        mPage = 0;
        retrieveAsync(listener, 0, forceRefresh, false);
    }

    /**
     * 异步获取下一页，沿用最近一次绑定的参数
     */
    public void nextPageAsync(IListDataRetrieveListener<T> listener) {
        mPage++;
        Object merge = mOptions.get(OPTION_MERGE_PREVIOUS_DATA);
        retrieveAsync(listener, mPage, false, merge != null && Boolean.parseBoolean(merge.toString()));
    }

    private void retrieveAsync(final IListDataRetrieveListener<T> listener, final int page, final boolean forceRefresh,
                               final boolean merge) {
        final Map<String, Object> params = new HashMap<>(mParams);
        final Map<String, Object> options = new HashMap<>(mOptions);
        execute(new Runnable() {
            @Override
            public void run() {
                Handler handler = listener.getCallBackLooperHandler();
                try {
                    retrieve(listener, handler, params, options, page, forceRefresh, merge);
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

    /**
     * 有缓存时先回调缓存(未过期时就此结束)，再请求网络、存缓存并回调
     */
    private void retrieve(final IListDataRetrieveListener<T> listener, Handler handler, Map<String, Object> params,
                          Map<String, Object> options, int page, boolean forceRefresh, boolean merge) throws DaoException {
        int pageSize = pageSize(params);
        String request = requestId(pageParams(params, 0, pageSize));
        CacheProxyDb db = CacheProxyDb.instance();
        if (!forceRefresh) {
            List<Map<String, Object>> cached = db.listPage(mApi, request, page);
            if (cached != null) {
                final boolean isFinish = !db.listRequestExpired(mApi, request, page);
                final List<T> data = toEntities(merge ? mergedPages(request, page) : cached);
                Map<String, Object> global = db.listGlobal(mApi, request, page);
                final Map<String, Object> headers = global == null ? new HashMap<String, Object>() : global;
                callback(handler, new Runnable() {
                    @Override
                    public void run() {
                        listener.onCacheDataRetrieve(data, headers, isFinish);
                    }
                });
                if (isFinish) {
                    return;
                }
            }
        }
        final Map<String, Object> headers = new HashMap<>();
        List<Map<String, Object>> items = load(params, request, page, pageSize, options, headers);
        final List<T> data = toEntities(merge ? mergedPages(request, page) : items);
        callback(handler, new Runnable() {
            @Override
            public void run() {
                listener.onServerDataRetrieve(data, headers);
            }
        });
    }

    /**
     * 请求一页并存入缓存
     *
     * @param global 填入返回中除记录外的字段
     * @return 该页的记录
     */
    private List<Map<String, Object>> load(Map<String, Object> params, String request, int page, int pageSize,
                                           Map<String, Object> options, Map<String, Object> global) throws DaoException {
        String body = request(pageParams(params, page, pageSize), options);
        List<Map<String, Object>> items = new ArrayList<>();
        Json2Std json = new Json2Std(body);
        List<Object> array = json.getResultArray();
        if (json.isMap()) {
            global.putAll(json.getResultMap());
            Object value = global.remove(KEY_ITEMS);
            array = value instanceof List ? (List<Object>) value : null;
        }
        if (array != null) {
            for (Object item : array) {
                if (item instanceof Map) {
                    items.add((Map<String, Object>) item);
                }
            }
        }
        CacheProxyDb.instance().saveListPage(mApi, request, page, pageSize, items, global, mDefine.getKeyField(),
                mDefine.getExpire(), mDefine.getEncrypt());
        return items;
    }

    /**
     * @return 缓存中第 0 页到第 page 页的记录
     */
    private List<Map<String, Object>> mergedPages(String request, int page) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = 0; i <= page; i++) {
            List<Map<String, Object>> rows = CacheProxyDb.instance().listPage(mApi, request, i);
            if (rows != null) {
                all.addAll(rows);
            }
        }
        return all;
    }

    private int pageSize(Map<String, Object> params) {
        Object count = params.get(PARAM_COUNT);
        if (count != null) {
            try {
                return Integer.parseInt(count.toString());
            } catch (NumberFormatException e) {
                // 不是数字时用定义的每页条数
            }
        }
        return mDefine.getPagesize();
    }

    private static Map<String, Object> pageParams(Map<String, Object> params, int page, int pageSize) {
        Map<String, Object> pageParams = new HashMap<>(params);
        pageParams.put(PARAM_START, page * pageSize);
        pageParams.put(PARAM_COUNT, pageSize);
        pageParams.put(PARAM_PAGE, page);
        return pageParams;
    }

    private List<T> toEntities(List<Map<String, Object>> rows) {
        List<T> entities = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            entities.add(toEntity(row));
        }
        return entities;
    }
}
