/*
 * Loads a page of goods for the gift list with a GET against the shop host. The URL combines the
 * category id GetOrgConfigDao.OrgConfig.STAR_GOODS_CATEGORYID with the offset and limit that
 * getObservalble stores. The request runs in an Observable on the io scheduler.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.play.entity.GoodsInfoEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 礼物列表获取
 */
public class LiveGiftGetDao extends BaseDao<GoodsInfoEntity> {
	private String TAG = "LiveGiftGetDao";
	int offset, limit;
	@Override
	protected String getResourceUri() {
		// e.g. offset 0 and limit 20 give
		// ...?shop_id=4&$offset=0&$limit=20&$count=true&$orderby=hot asc, with the space in "hot
		// asc" inserted as written. The category id is read when the URL is built, so its current
		// value applies.
		return String.format(SmartLiveEnvironment.getLiveShopServerHost() + "/goods/android/%s?shop_id=4&$offset=%s&$limit=%s&$count=true&$orderby=hot asc",
						GetOrgConfigDao.OrgConfig.STAR_GOODS_CATEGORYID, offset, limit);
	}
	
	/**
	 * Offset and limit must be stored before subscription, because getResourceUri reads them only
	 * when get runs.
	 */
	public Observable<GoodsInfoEntity> getObservalble(int offset, int limit){
		this.offset = offset;
		this.limit = limit;
		return Observable.create(new Observable.OnSubscribe<GoodsInfoEntity>(){

			@Override
			public void call(Subscriber<? super GoodsInfoEntity> subscriber) {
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
