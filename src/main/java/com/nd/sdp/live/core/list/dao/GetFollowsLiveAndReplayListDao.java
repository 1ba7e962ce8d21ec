package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.LiveSearchList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 关注的直播、录播列表
 */
public class GetFollowsLiveAndReplayListDao extends RxDao<LiveSearchList> {

    /* --------------------------------------------------------
     * GET 请求参数, sort 字段取值
     * Constants for query String, the sort represent field of the direction.
     * ---------------------------------------------------------
     */
    public static final String SORT_STAR = "star";       // 上升星星查询
    public static final String SORT_DESC = "desc";       // 下降时间时间查询

    /* ---------------------------------------------------------------------------------------
     * 通用 GET 请求参数
     * Common query String for GET request.
     * ---------------------------------------------------------------------------------------
     */

    // Query parameter, limit, namely the page size of list.
    public static final String GET_QUERY_LIMIT = "$limit"; // 每页展现数据
    // Query parameter, offset, the content's relatively start point.
    public static final String GET_QUERY_OFFSET = "$offset";  // 偏移量
    // Query parameter, whether the count of total number should be returned.
    public static final String GET_QUERY_IF_COUNT = "if_count"; // 是否返回数量
    public static final String GET_QUERY_SORT = "sort";


    /**
     * This endpoint is under common_querys, unlike the anchor and recorded lists, which are under
     * broadcasts.
     */
    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/common_querys/follows";
    }

    /**
     * Fetches followed live and replay items as one list, one page per call. sort=desc and
     * if_count=true are always sent. With pagesize 20, pages start at offsets 0, 20 and 40.
     */
    public Observable<LiveSearchList> get(long offset, long pagesize) {
        AppDebugUtils.logd(getClass().getSimpleName(), "offset=" + offset + ",pagesize=" + pagesize);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(GET_QUERY_OFFSET, String.valueOf(offset));
        params.put(GET_QUERY_LIMIT, String.valueOf(pagesize));
        params.put(GET_QUERY_SORT, SORT_DESC);
        params.put(GET_QUERY_IF_COUNT, "true");

        // The quarantine flag changes only which call is made. The parameters stay the same.
        if(SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
            return getAppendOrgid(params);
        }
        return get(params);

    }

}
