/*
 * Pages through the user's gift consumption records for CHANNEL_EMONEY by handing query parameters
 * to RxDao's get, which returns the Observable directly. The public key constants are shared with
 * LiveGiftProfitListDao, so both list queries use the same parameter names.
 */
package com.nd.sdp.live.core.play.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.play.entity.LiveConsumeListEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 礼物消费明细列表
 */
public class LiveGiftConsumeListDao extends RxDao<LiveConsumeListEntity> {
	private String TAG = "LiveGiftConsumeListDao";
	/**
	 * Query keys starting with $ are passed as is, the dollar sign included.
	 */
	public static final String GET_QUERY_OFFSET = "$offset";
	public static final String GET_QUERY_LIMIT = "$limit";
	public static final String GET_QUERY_CURRENCY = "currency";
	
	@Override
	protected String getResourceUri() {
		return SmartLiveEnvironment.getLiveGiftOrderServerHost() + "/api/userconsume/actions/search";
	}
	
	/**
	 * e.g. offset 20, limit 10 put $offset=20, $limit=10 and currency=CHANNEL_EMONEY in the map;
	 * RxDao turns the map into the request.
	 */
	public Observable<LiveConsumeListEntity> getObservalble(int offset, int limit){
		ArrayMap<String, String> params = new ArrayMap<String, String>();
		params.put(GET_QUERY_OFFSET, String.valueOf(offset));
		params.put(GET_QUERY_LIMIT, String.valueOf(limit));
		params.put(GET_QUERY_CURRENCY, "CHANNEL_EMONEY");
		return get(params);
	}
}
