/*
 * Loads one broadcast, live or replay, as a VideoLiveBroadcast observable by putting the id into
 * the broadcasts path; the params map stays empty.
 */
package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 获取直播、录播回放
 */

public class GetVideoLiveBroadcastDao extends RxDao<VideoLiveBroadcast> {

    private String bid;//直播id 或者录播id

	public GetVideoLiveBroadcastDao(String bid){
		this.bid = bid;
	}

	@Override
	protected String getResourceUri() {
		return String.format( SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s", bid);
	}

	public Observable<VideoLiveBroadcast> get()
	{
		ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();

		// With org quarantine on, the empty map goes through the base class's getAppendOrgid
		// rather than plain get.
		if(SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
			return super.getAppendOrgid(arrayMap);
		}
		return super.get(arrayMap);
	}
}
