/*
 * Builds the paged query for the replay watch history list and fetches it as an Observable from
 * the replay host's history path. get fills four query parameters, then the org-quarantine switch
 * chooses between the inherited getAppendOrgid and plain get, so callers receive the same
 * ReplayHistroyList type either way.
 */
package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.ReplayHistroyList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * Description:
 * 回看历史列表 Dao, 拼接url
 *
 */

public class ReplayHistroyListDao extends RxDao<ReplayHistroyList> {
    // 请求最大条数
    public final static String GET_QUERY_LIMIT = "$limit";
    // 请求偏移量
    public final static String GET_QUERY_OFFSET = "$offset";
    // 是否需要返回总数
    public final static String GET_QUERY_IF_COUNT = "if_count";
    // 历史类型，1 为回看
    public final static String GET_QUERY_TYPE = "type";

    /**
     * 获取回看历史列表
     *
     * @param offset 请求偏移量
     * @param limit  最大条数
     */
    public Observable<ReplayHistroyList> get(long offset, long limit) {

        ArrayMap<String, String> params = new ArrayMap<>();

        params.put(GET_QUERY_OFFSET, String.valueOf(offset));
        params.put(GET_QUERY_LIMIT, String.valueOf(limit));
        params.put(GET_QUERY_IF_COUNT, "true");
        // The history type is always sent as 1 and if_count as "true". For example, get(20, 10)
        // sends $offset=20, $limit=10, if_count=true and type=1.
        params.put(GET_QUERY_TYPE, String.valueOf(1));
        // 通过漫游隔离的开关来控制是否追加域内参数
        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {
            return getAppendOrgid(params);
        } else {
            return super.get(params);
        }
    }

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getReplayServerHost()+"/api/watch/history";
    }

}
