package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 录播关注列表 dao
 */
public class GetFollowsListDao extends RxDao<VideoBroadcastList> {

    /* --------------------------------------------------------
     * GET 请求参数, sort 字段取值
     * Constants for query String, the sort represent field of the direction.
     * ---------------------------------------------------------
     */
    public static final String SORT_DESC = "desc";       // 创建时间降序
    public static final String SORT_STAR = "star";       // 上升星星查询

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
     * This uses the same host lookup as the other list DAOs. Only the path differs.
     */
    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/follows";
    }


    /**
     * Fetches one page of followed recorded broadcasts. It always sends sort=desc and
     * if_count=true. Pages step by pagesize: with pagesize 15, page 3 starts at offset 30.
     */
    public Observable<VideoBroadcastList> get(long offset, long pagesize) {
        AppDebugUtils.logd(getClass().getSimpleName(), "offset=" + offset + ",pagesize=" + pagesize);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(GET_QUERY_OFFSET, String.valueOf(offset));
        params.put(GET_QUERY_LIMIT, String.valueOf(pagesize));
        params.put(GET_QUERY_SORT, SORT_DESC);
        params.put(GET_QUERY_IF_COUNT, "true");
        // The parameters are built the same way in both branches. The flag only picks
        // getAppendOrgid over get.
        if(SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
            return getAppendOrgid(params);
        }
        return get(params);
    }

}
