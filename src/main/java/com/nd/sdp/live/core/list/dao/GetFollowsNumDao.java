/*
 * Fetches one anchor's follower count as a FollowsNum observable, with the anchor id in the URL
 * path and no query parameters of its own.
 */
package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.FollowsNum;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * 主播关注人数
 */
public class GetFollowsNumDao extends RxDao<FollowsNum> {

	public long anchor_id;

	public GetFollowsNumDao(long anchor_id){
		this.anchor_id = anchor_id;
	}

	@Override
	protected String getResourceUri() {
		// anchor_id is read on each call, so changing the public field after construction changes
		// the path of the next request.
		return  SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/" + anchor_id + "/followers/nums";
	}

	public Observable<FollowsNum> get() {
		ArrayMap<String, String> params = new ArrayMap<>();

		if(SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()){
			return getAppendOrgid(params);
		}
		return get(params);
	}
}
