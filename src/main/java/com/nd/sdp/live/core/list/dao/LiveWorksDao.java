package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.LiveSearchList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 用户直播作品列表
 */
public class LiveWorksDao extends RxDao<LiveSearchList> {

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

	/**
	 * This id goes into the path. A null user id becomes the segment "null".
	 */
	private String user_id;

	public LiveWorksDao(String user_id){

		this.user_id = user_id;
	}


	@Override
	protected String getResourceUri() {
		return SmartLiveEnvironment.getLiveServerHost() + "/api/common_querys/"+user_id+"/list";
	}

	/**
	 * Fetches one page of the user's works, with the count. It sends no sort or status filter,
	 * unlike the general search on /api/common_querys. With pagesize 20, offset 40 covers items 41
	 * to 60.
	 */
	public Observable<LiveSearchList> get(long offset, long pagesize) {
		ArrayMap<String, String> params = new ArrayMap<>();
		params.put(GET_QUERY_OFFSET, String.valueOf(offset));
		params.put(GET_QUERY_LIMIT, String.valueOf(pagesize));
		params.put(GET_QUERY_IF_COUNT, "true");

		// The flag picks only the call. The parameters are unchanged.
		if(SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
			return getAppendOrgid(params);
		}
		return get(params);
	}
}
