/*
 * Serves a list of records fetched through a CacheDao from a fixed API URL, with a configurable
 * expiry. Each query blocks a worker thread on a latch for up to 10 seconds. It waits until one of
 * the listener's callbacks fires, then parses each returned JSON string into a map and wraps the
 * maps in a ListCursor. The latch and the raw list live in fields shared by the listener and
 * listAllData. listAllData locks the provider instance, so at most one query at a time uses them.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.os.Handler;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class DefaultCacheDaoListDataProvider extends ListDataProviderBase {

    private static final String TAG = "DefaultCacheDaoDataProviderBase";

    private ArrayList<String> mFilterList;
    private String mName;
    private String mUrl;
    /**
     * Default and floor: the constructor only raises it, so 300 stays 600 and 900 becomes 900.
     */
    private int mExpireTime = 600; //默认过期时间，也是最小值

    private CountDownLatch mBegin;
    private List<String> mList; //缓存原始数据
    private DefaultCacheDao mCacheDao;//cache dao

    /**
     * 构造函数
     *
     * @param name       name
     * @param filterList filterList
     * @param urlPath    url 路径
     * @param expireTime 过期时间
     */
    public DefaultCacheDaoListDataProvider(final String name, final List<String> filterList, final String urlPath, final int expireTime) {
        DataProviderUtils.checkParamValid(name, filterList);
        if (TextUtils.isEmpty(urlPath)) {
            // An empty URL throws, since every query needs it for the API definition.
            throw new IllegalStateException("url 为空");
        }
        this.mName = name;
        if (null != filterList) {
            // A copy is kept, so later changes to the caller's list have no effect.
            mFilterList = new ArrayList<String>(filterList);
        }

        this.mUrl = urlPath;
        if (expireTime > mExpireTime) {
            mExpireTime = expireTime;
        }

    }

    @Override
    public List<String> getProviderFilter() {
        if (null != mFilterList) {
            // A clone is returned so callers cannot change the stored filters.
            return (ArrayList<String>)mFilterList.clone();
        } else {
            return null;
        }
    }

    @Override
    public String getProviderName() {
        return this.mName;
    }

    /**
     * query 去dao中查询
     *
     * @return cursor，无数据时为 null
     */
    @Override
    public ICursor query() {
        // Blocks for up to 10 seconds, so the main thread is refused with
        // IllegalArgumentException.
        DataProviderUtils.checkIsNotMianLoop();//不能在 主线程中query
        mCacheDao = new DefaultCacheDao();
        DefaultListener listener = new DefaultListener();
        // No query parameters and forceAccess false; an empty or missing result is reported as
        // null, not as an empty cursor.
        List<HashMap<String, String>> dataList = mCacheDao.listAllData(listener, null, false);
        if (null == dataList || dataList.isEmpty()) {
            Logger.w(TAG, "query 返回数据为空");
            return null;
        } else {
            return new ListCursor(dataList);
        }
    }

    /**
     * query 查询
     *
     * @param whereArgs 参数值;
     * @param offset    offset
     * @param limit     limit
     * @return cursor，无数据时为 null
     */
    @Override
    public ICursor query(final Map<String, String> whereArgs, final int offset, final int limit) {
        DataProviderUtils.checkIsNotMianLoop();
        mCacheDao = new DefaultCacheDao();
        DefaultListener listener = new DefaultListener();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // whereArgs are copied first, so the "offset" and "limit" entries below overwrite keys of
        // the same name.
        if (null != whereArgs && !whereArgs.isEmpty()) {
            for (Map.Entry<String, String> entry : whereArgs.entrySet()) {
                paramsMap.put(entry.getKey(), entry.getValue());
            }
        }

        // Offset 0 is sent but limit 0 is not: offset=0, limit=0 adds only offset=0.
        if (offset >= 0) {
            paramsMap.put("offset", offset);
        }

        if (limit > 0) {
            paramsMap.put("limit", limit);
        }

        List<HashMap<String, String>> dataList = mCacheDao.listAllData(listener, paramsMap, false);
        if (null == dataList || dataList.isEmpty()) {
            Logger.w(TAG, "query 返回数据为空");
            return null;
        } else {
            return new ListCursor(dataList);
        }
    }

    @Override
    public void onDestroy() {
        // After this, getProviderFilter returns an empty list rather than null.
        if (null != mFilterList) {
            mFilterList.clear();
        }
        super.onDestroy();
    }

    /**
     * 请求监听器
     */
    class DefaultListener implements IListDataRetrieveListener<String> {

        @Override
        public void onCacheDataRetrieve(List<String> list, Map<String, Object> extraInfo1, boolean what) {
            Logger.i(TAG, "IListDataRetrieveListener : onCacheDataRetrieve");
            // Only cache data stored before the await ends becomes part of the current result.
            mList = list;
            mBegin.countDown();
        }

        @Override
        public void onServerDataRetrieve(List<String> list, Map<String, Object> extraInfo) {
            Logger.i(TAG, "IListDataRetrieveListener : onServerDataRetrieve");
            mList = list;
            // Unlike the cache callback, this also calls notifyChange, so observers hear of server
            // data even when it arrives after the waiting query has returned.
            notifyChange();
            mBegin.countDown();
        }

        @Override
        public void done() {
            Logger.i(TAG, "IListDataRetrieveListener : done");
            mBegin.countDown();
        }

        @Override
        public void onException(Exception ex) {
            Logger.w(TAG, "IListDataRetrieveListener : onException , " + ex.getMessage());
            ex.printStackTrace();
            mBegin.countDown();
        }

        @Override
        public Handler getCallBackLooperHandler() {
            return null;
        }
    }

    /**
     * cache dao
     */
    class DefaultCacheDao extends CacheDao<String> {

        @Override
        protected String getResourceUri() {
            return null;
        }

        @Override
        protected DataSourceDefine getDefaultListDefine() {
            // Points the default list definition at the provider's URL and expiry time.
            return super.getDefaultListDefine().withApi(mUrl).withExpire(mExpireTime);
        }

        /**
         * list 数据
         *
         * @param listener      listener
         * @param queryParamMap queryParamMap
         * @param forceAccess   forceAccess
         * @return list
         */
        public List<HashMap<String, String>> listAllData(IListDataRetrieveListener<String> listener, Map<String, Object> queryParamMap, boolean forceAccess) {
            // Locks the outer provider because mBegin and mList are single fields shared by all
            // queries.
            synchronized (DefaultCacheDaoListDataProvider.this) {
                try {
                    // A fresh latch and a cleared list ensure that only callbacks from this call
                    // can release it or fill the list.
                    mBegin = new CountDownLatch(1);
                    mList = null;
                    DefaultCacheDao.this.list(listener, queryParamMap, forceAccess);
                    // The timeout result is ignored: if no callback arrives within 10 seconds,
                    // mList is still null and the query returns null.
                    mBegin.await(10, TimeUnit.SECONDS);
                    List<HashMap<String, String>> result = null;
                    if (null != mList && !mList.isEmpty()) {
                        result = new ArrayList<HashMap<String, String>>();
                        int size = mList.size();
                        for (int i = 0; i < size; i++) {
                            // An empty string element yields a null map in the result, while one
                            // malformed element makes the whole call return null through the
                            // JSONException branch.
                            HashMap<String, String> map = DataProviderUtils.Json2Map(mList.get(i));
                            result.add(map);
                        }
                    }
                    return result;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.w(TAG, "catch InterruptedException : " + e.getMessage());
                    return null;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.w(TAG, "catch JSONException : " + e.getMessage());
                    return null;
                }
            }
        }
    }

}
