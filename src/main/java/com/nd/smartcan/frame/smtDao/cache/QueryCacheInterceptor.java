/*
 * Chooses between cached data and the network for a query. When the request does not demand the
 * network, intercept first asks getCacheData(request, null) for a cached response. It returns that
 * cached response when the device is offline or the entry has not expired; otherwise it processes
 * the chain. getCacheData returns any non-null response untouched, so network results pass
 * straight through. With null it builds a response from BusinessCache in list or detail mode, or
 * returns null when no entry exists.
 */
package com.nd.smartcan.frame.smtDao.cache;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryCacheInterceptor implements IDaoInterceptor {
    @Override
    public DaoResponse intercept(IDaoChain iDaoChain) throws ResourceException {
        DaoRequest request = iDaoChain.request();
        //判断request是否要从网络取数据
        if (!request.network()) {
            //首先判断本地缓存数据
            DaoResponse cachedData = getCacheData(request, null);
            if (cachedData != null) {
                if (SdkEnvironment.isNetworkAvailable()) {
                    if (!cachedData.isCacheExpire()) {
                        //request 不存在网络请求，且数据没有过期，直接返回缓存中的数据
                        return cachedData;
                    } else {
                        //request 不存在网络请求，且数据处于过期，则再去网络取数据
                        DaoResponse netData = iDaoChain.process(request);
                        // getCacheData returns netData unchanged here; it does not reread the
                        // cache.
                        return getCacheData(request, netData);
                    }
                }
                else{
                    return cachedData;
                }

            }
            else {
                //request 不存在网络请求，没有缓存数据的，则再去网络取数据
                DaoResponse response = iDaoChain.process(request);
                return getCacheData(request, response);
            }
        }
        else{
            //需要从网络获取数据
            DaoResponse response = iDaoChain.process(request);
            return getCacheData(request, response);
        }
    }

    /**
     * @param request  请求request
     * @param response 网络请求获得的结果
     * @return 返回请求的最终结果
     */
    private DaoResponse getCacheData(DaoRequest request, DaoResponse response) {

        // Only a null response triggers a cache read; any network response skips to the final
        // return.
        if (response == null) {
            String tableName = DaoUtils.getTableName(request.ns(), request.name(), request.languageSensitive());
            Context context = request.context();
            String dbName=request.extendInfo().get(CacheConstants.SELF_DB_NAME);
            BusinessCache cache = new BusinessCache(context,dbName);
            String uniqueKey = request.extendInfo().get(CacheConstants.UNIQUE_KEY);
            String memberId = request.extendInfo().get(CacheConstants.MEMBER_ID);
            String cacheMode = request.cacheMode();
            //取list数据
            if (TextUtils.equals(cacheMode, CacheConstants.LIST_MODE)) {
                String lastSeq = CacheDbUtils.getLastSeq(request);
                int page = StringUtils.parseStringToInt(request.extendInfo().get(CacheConstants.kInfoFieldPage), 0);
                int pageSize = StringUtils.parseStringToInt(request.extendInfo().get(CacheConstants.kInfoFieldPageSize), CacheConstants.DEFAULT_PAGE_SIZE);
                // The existence check, the data read, the global read and the expiry check all use
                // the same key tuple; pageSize affects only how many rows are fetched.
                if (cache.existListRequest(uniqueKey, lastSeq, page, memberId, request.name(), request.ns())) {
                    List<Map<String, Object>> cacheListData = cache.getCacheListResult(tableName, uniqueKey, lastSeq, page, memberId, pageSize, request.name(), request.ns());
                    Map<String, Object> cacheGlobal = cache.getCacheGlobal(uniqueKey, lastSeq, page, memberId, request.name(), request.ns());
                    // Carried as isCacheExpire so intercept can decide whether to refetch.
                    boolean cacheExpire = cache.listRequestExpired(uniqueKey, lastSeq, page, memberId, request.name(), request.ns());
                    return new DaoResponse.Builder()
                            .cacheGlobalData(cacheGlobal)
                            .cacheListData(cacheListData)
                            .isCacheExpire(cacheExpire)
                            .build();
                }
            } else if (TextUtils.equals(cacheMode, CacheConstants.DETAIL_MODE)) {
                if (cache.existDetailRequest(uniqueKey, request.ns(), request.name(), memberId)) {
                    // Detail results are wrapped in a one-element list; if the entry exists but
                    // its data is null, an empty list is still returned as a cache hit.
                    List<Map<String, Object>> cacheListData = new ArrayList<>();
                    Map<String,Object> cacheData = cache.getCacheDetailResult(uniqueKey, request.ns(), request.name(), CacheConstants.DEFAULT_KEY, memberId);
                    if (cacheData != null) {
                        cacheListData.add(cacheData);
                    }
                    boolean detailRequestExpired = cache.detailRequestExpired(uniqueKey, request.ns(), request.name(), CacheConstants.DEFAULT_KEY, memberId);
                    return   new DaoResponse.Builder()
                            .cacheListData(cacheListData)
                            .isCacheExpire(detailRequestExpired)
                            .build();
                }
            }
        }

        // Null here means no cached entry was found (or the mode matched neither branch).
        return response;
    }
}
