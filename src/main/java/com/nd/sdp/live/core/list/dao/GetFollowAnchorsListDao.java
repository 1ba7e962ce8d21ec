package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.FollowAnchorsList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 主播列表 dao
 */
public class GetFollowAnchorsListDao extends RxDao<FollowAnchorsList> {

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
     * The host is read from SmartLiveEnvironment each time the URI is built, so requests go to
     * whatever server it reports at that moment.
     */
    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/anchors";
    }

    /**
     * Fetches one page of followed anchors and always asks for the total count. offset counts
     * items, not pages: with pagesize 10, offset 20 sends $offset=20 and $limit=10, which is the
     * third page. No sort parameter is sent here.
     */
    public Observable<FollowAnchorsList> get(long offset, long pagesize) {
        AppDebugUtils.logd(getClass().getSimpleName(), "offset=" + offset + ",pagesize=" + pagesize);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(GET_QUERY_OFFSET, String.valueOf(offset));
        params.put(GET_QUERY_LIMIT, String.valueOf(pagesize));
        params.put(GET_QUERY_IF_COUNT, "true");

        // The parameters are the same either way. The quarantine flag only decides whether
        // getAppendOrgid or the plain get is used.
        if(SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
            return getAppendOrgid(params);
        }
        return get(params);
    }
}
