/*
 * Sends a gift during a live broadcast. A GiftSendRequest is built from the first SKU and its
 * first price, POSTed to "/api/gift/{bid}/{receiver_id}" on the live server on the io scheduler,
 * and the response is emitted. The goods must have at least one SKU with at least one price, or
 * building the request throws.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.dao.request.GiftSendRequest;
import com.nd.sdp.live.core.play.dao.request.GiftSendRequestExtInfo;
import com.nd.sdp.live.core.play.dao.resp.GiftSendResp;
import com.nd.sdp.live.core.play.entity.GoodsInfoItems;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GiftSendLiveDao extends BaseDao<GiftSendResp> {
    private String TAG = GiftSendLiveDao.class.getSimpleName();
    /**
     * bid and receiver_id are set by sendGiftObservalble and read by getResourceUri when post runs
     * on subscription.
     */
    String bid;
    long receiver_id;

    @Override
    protected String getResourceUri() {
        String url = String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/gift/%s/%s", bid, receiver_id);
        return url;
    }

    public Observable<GiftSendResp> sendGiftObservalble(final String bid,long receiver_id,final GoodsInfoItems goodsInfoItems,final int num) {
        this.bid = bid;
        this.receiver_id = receiver_id;
        return Observable.create(new Observable.OnSubscribe<GiftSendResp>() {
            @Override
            public void call(Subscriber<? super GiftSendResp> subscriber) {
                try {
                    GiftSendRequest rr = new GiftSendRequest();
                    rr.setDouble_hit(0);
                    // The item id joins the goods id and the sku id with an underscore; for
                    // example, 12 and 34 give "12_34".
                    rr.setItem_id(goodsInfoItems.getSku().get(0).getPrice().get(0).getGoods_id()
                            +"_"+goodsInfoItems.getSku().get(0).getPrice().get(0).getSku_id());
                    rr.setQuantity(num);
                    GiftSendRequestExtInfo mGiftSendRequestExtInfo = new GiftSendRequestExtInfo();
                    // Prices are cast to int, so any fractional part is dropped. The worth amount
                    // reuses the new price.
                    mGiftSendRequestExtInfo.setPrice((int) goodsInfoItems.getSku().get(0).getPrice().get(0).getNew_price());
                    mGiftSendRequestExtInfo.setVip_price((int) goodsInfoItems.getSku().get(0).getPrice().get(0).getVip_price());
                    mGiftSendRequestExtInfo.setWorth_amount((int) goodsInfoItems.getSku().get(0).getPrice().get(0).getNew_price());
                    mGiftSendRequestExtInfo.setSignature(goodsInfoItems.getSku().get(0).getSign());
                    rr.setExt_info(mGiftSendRequestExtInfo);
                    // post adds the token and business-type headers; a DaoException from it
                    // reaches the subscriber as onError.
                    GiftSendResp mGiftSendResp = post(rr);
                    subscriber.onNext(mGiftSendResp);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io());

    }



}
