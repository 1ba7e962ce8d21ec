/*
 * Pages through the user's gift profit records for CHANNEL_EMONEY by handing query parameters to
 * RxDao's get. The query keys come from LiveGiftConsumeListDao, so changing them there changes
 * this query too.
 */
package com.nd.sdp.live.core.play.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.play.entity.LiveProfitListEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 礼物收入明细列表
 */
public class LiveGiftProfitListDao extends RxDao<LiveProfitListEntity> {
	private String TAG = "LiveGiftProfitListDao";

	@Override
	protected String getResourceUri() {
		return SmartLiveEnvironment.getLiveGiftProfitServerHost() + "/api/userprofit/actions/search";
	}
	
	/**
	 * e.g. offset 0 and limit 15 send $offset=0, $limit=15 and currency=CHANNEL_EMONEY to the
	 * profit search resource.
	 */
	public Observable<LiveProfitListEntity> getObservalble(int offset, int limit){
		ArrayMap<String, String> params = new ArrayMap<String, String>();
		params.put(LiveGiftConsumeListDao.GET_QUERY_OFFSET, String.valueOf(offset));
		params.put(LiveGiftConsumeListDao.GET_QUERY_LIMIT, String.valueOf(limit));
		params.put(LiveGiftConsumeListDao.GET_QUERY_CURRENCY, "CHANNEL_EMONEY");
		return get(params);
	}
}
