package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.list.bean.LiveSearchList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 直播搜索 dao
 */
public class LiveSearchListDao extends RxDao<LiveSearchList> {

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
    public static final String GET_QUERY_STATUS = "status";
    public static final String GET_QUERY_FOLLOW_STATUS = "follow_status";
    public static final String GET_QUERY_APPOINT_STATUS = "appoint_status";
    public static final String GET_QUERY_ORG = "org";
    public static final String GET_QUERY_CATALOG_ID = "catalog_id";
	public static final String GET_QUERY_KEY = "key";


    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/common_querys";
    }

    /**
     * 查询直播列表
     * @param key    关键字查询
     * @param offset 偏移量
     * @param pagesize 每页显示数量
     * @param category_id 分类id, 大于0时才作为查询条件
     */
    public Observable<LiveSearchList> get(String key, long offset, long pagesize, long category_id) {
        // For example, key "math", offset 0, pagesize 10 and category_id 0 send $offset=0 and
        // $limit=10 with no catalog_id.
        ArrayMap<String, String> params = new ArrayMap<>();
	    // The key is put even when it is null or empty. ArrayMap accepts null values, and how they
	    // are sent is left to the request layer.
	    params.put(GET_QUERY_KEY, key);
        params.put(GET_QUERY_OFFSET, String.valueOf(offset));
        params.put(GET_QUERY_LIMIT, String.valueOf(pagesize));
        params.put(GET_QUERY_IF_COUNT, "true");
        params.put(GET_QUERY_STATUS, "100,110,120,200,300,1000");//查询发布成功状态的话题
        params.put(GET_QUERY_FOLLOW_STATUS, "2");//查询所有关注状态的话题
        params.put(GET_QUERY_APPOINT_STATUS, "2");//是否预约成功状态的话题, 2表示查询所有
        // sort is sent here as "0", not as the desc or star values the other lists use.
        params.put(GET_QUERY_SORT, String.valueOf(0));
        // Concatenating with "" turns the org id into text, whatever type getOrgID returns.
        params.put(GET_QUERY_ORG, "" + SmartLiveSDPManager.instance.getOrgID());//获取租户id
	    if(category_id > 0) {
		    params.put(GET_QUERY_CATALOG_ID, String.valueOf(category_id));
	    }

        // The org parameter is set in both branches. The flag only selects getAppendOrgid over
        // get.
        if(SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
            return getAppendOrgid(params);
        }
        return get(params);
    }
}
