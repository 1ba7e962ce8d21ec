/*
 * Fetches the user's gift profit summary for the CHANNEL_EMONEY currency with a GET on the
 * gift-profit host. The call is wrapped in an Observable that runs on the io scheduler. The URL
 * takes no arguments, so the instance holds no per-request state.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 礼物收入详情
 */
public class LiveGiftProfitDao extends BaseDao<LiveConsumeOrProfitEntity> {
	private String TAG = "LiveGiftConsumeDao";
	@Override
	protected String getResourceUri() {
		// The currency literal is formatted into the path: host + /api/userprofit/CHANNEL_EMONEY.
		return String.format(SmartLiveEnvironment.getLiveGiftProfitServerHost() + "/api/userprofit/%s", "CHANNEL_EMONEY");
	}
	
	/**
	 * Each subscription sends a fresh GET; a DaoException goes to onError, and no other exception
	 * is caught.
	 */
	public Observable<LiveConsumeOrProfitEntity> getObservalble(){
		return Observable.create(new Observable.OnSubscribe<LiveConsumeOrProfitEntity>(){

			@Override
			public void call(Subscriber<? super LiveConsumeOrProfitEntity> subscriber) {
				try {
					subscriber.onNext(get());
					subscriber.onCompleted();
				} catch (DaoException e) {
					subscriber.onError(e);
				}
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io());
	}

}
