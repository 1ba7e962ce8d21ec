/*
 * Fetches the gift count of one broadcast with a GET on the live server, in an Observable that
 * runs on the io scheduler. getObservalble stores bid and sid before subscribing, and
 * getResourceUri formats only bid into the URL.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.entity.LiveGiftCountEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 直播的打赏数量
 */
public class LiveGiftCountDao extends BaseDao<LiveGiftCountEntity> {
	private String TAG = "LiveGiftGetDao";
	String sid, bid;
	@Override
	protected String getResourceUri() {
		// e.g. bid "b1" gives host + /api/gift/count/b1.
		return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/gift/count/%s", bid);
	}
	
	/**
	 * Each call overwrites the fields, so one instance serves one broadcast at a time.
	 */
	public Observable<LiveGiftCountEntity> getObservalble(final String bid, final String sid){
		this.bid = bid;
		this.sid = sid;
		return Observable.create(new Observable.OnSubscribe<LiveGiftCountEntity>(){

			@Override
			public void call(Subscriber<? super LiveGiftCountEntity> subscriber) {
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
