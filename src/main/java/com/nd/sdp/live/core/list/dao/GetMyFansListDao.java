package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.FollowAnchorsList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 主播粉丝列表 dao
 */
public class GetMyFansListDao extends RxDao<FollowAnchorsList> {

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
     * Fans are read from /api/followers and parsed into the same FollowAnchorsList type as the
     * followed-anchors list.
     */
    @Override
    protected String getResourceUri() {
        return  SmartLiveEnvironment.getLiveServerHost() + "/api/followers";
    }

    /**
     * Fetches one page of the caller's followers, with the total count. Like the followed-anchors
     * request, it sends no sort, so the server decides the order. For example, offset 0 and
     * pagesize 20 send $offset=0 and $limit=20.
     */
    public Observable<FollowAnchorsList> get(long offset, long pagesize) {
        AppDebugUtils.logd(getClass().getSimpleName(), "offset=" + offset + ",pagesize=" + pagesize);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(GET_QUERY_OFFSET, String.valueOf(offset));
        params.put(GET_QUERY_LIMIT, String.valueOf(pagesize));
        params.put(GET_QUERY_IF_COUNT, "true");

        // The flag only selects getAppendOrgid over get. The parameters are the same.
        if(SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
            return getAppendOrgid(params);
        }
        return get(params);
    }
}
