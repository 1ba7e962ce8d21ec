/*
 * Fetches a page of material segments for one replay from the replay host. getListData stores the
 * replay id in a field before it issues the request, because getResourceUri reads that field to
 * build the path.
 */
package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.ReplaySegmentList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * Description:
 * 拼接url
 *
 */

public class ReplySegmentListDao extends RxDao<ReplaySegmentList> {

    // 请求最大条数
    public final static String GET_QUERY_LIMIT = "$limit";
    // 请求偏移量
    public final static String GET_QUERY_OFFSET = "$offset";

    @Override
    protected String getResourceUri() {
        // replay_id stays null until getListData sets it, so building the path before that call
        // puts null into the URL.
        return String.format(SmartLiveEnvironment.getReplayServerHost() + "/replays/%s/materials", replay_id);
    }

    /**
     * The field is public and mutable, and the next path built uses whichever value was set last.
     */
    public String replay_id;

    /**
     * 获取回看片段列表
     *
     * @param replay_id 回看 id
     * @param offset    请求偏移量
     */
    public Observable<ReplaySegmentList> getListData(String replay_id, long offset) {
        this.replay_id = replay_id;
        ArrayMap<String, String> params = new ArrayMap<>();

        params.put(GET_QUERY_OFFSET, String.valueOf(offset));
        // The page size is fixed at 10 and only the offset comes from the caller. For example,
        // getListData(id, 20) sends $offset=20 and $limit=10.
        params.put(GET_QUERY_LIMIT, String.valueOf(10));

        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {
            return getAppendOrgid(params);
        } else {
            return get(params);
        }
    }
}
