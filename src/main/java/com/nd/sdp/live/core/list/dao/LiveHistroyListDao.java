package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 直播历史列表dao
 */
public class LiveHistroyListDao extends RxDao<VideoBroadcastList> {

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
	public static final String GET_QUERY_TYPE = "type"; // 种类


	@Override
	protected String getResourceUri() {
		return SmartLiveEnvironment.getLiveServerHost() + "/api/watch/history";
	}

	/**
	 * Fetches one page of watch history, always with type=0 and the total count. The clear-all
	 * request uses type=0 in its URI too, so if either changes, the two address different types.
	 */
	public Observable<VideoBroadcastList> get(long offset, long pagesize) {

		ArrayMap<String, String> params = new ArrayMap<>();
		params.put(GET_QUERY_OFFSET, String.valueOf(offset));
		params.put(GET_QUERY_LIMIT, String.valueOf(pagesize));
		params.put(GET_QUERY_IF_COUNT, "true");
		params.put(GET_QUERY_TYPE, String.valueOf(0));
		// The flag picks only the call. The parameters are the same.
		if(SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
			return getAppendOrgid(params);
		}
		return get(params);
	}

}
