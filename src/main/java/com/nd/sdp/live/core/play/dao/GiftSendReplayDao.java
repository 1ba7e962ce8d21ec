/*
 * Sends a gift while a replay is being watched. The request body is built the same way as for a
 * live broadcast, but it is POSTed to "/api/gift/{replayId}" on the replay server. The request
 * runs on the io scheduler and the response is emitted.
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

public class GiftSendReplayDao extends BaseDao<GiftSendResp> {
    private String TAG = GiftSendLiveDao.class.getSimpleName();
    /**
     * replayId is set by sendGiftObservalble and read by getResourceUri when post runs on
     * subscription.
     */
    String replayId;

    @Override
    protected String getResourceUri() {
        String url = String.format(SmartLiveEnvironment.getReplayServerHost() + "/api/gift/%s", replayId);
        return url;
    }

    public Observable<GiftSendResp> sendGiftObservalble(final String replayId,final GoodsInfoItems goodsInfoItems,final int num) {
        this.replayId = replayId;
        return Observable.create(new Observable.OnSubscribe<GiftSendResp>() {
            @Override
            public void call(Subscriber<? super GiftSendResp> subscriber) {
                try {
                    GiftSendRequest rr = new GiftSendRequest();
                    rr.setDouble_hit(0);
                    // Only the first SKU and its first price are used; the item id has the form
                    // "goodsId_skuId".
                    rr.setItem_id(goodsInfoItems.getSku().get(0).getPrice().get(0).getGoods_id()
                            +"_"+goodsInfoItems.getSku().get(0).getPrice().get(0).getSku_id());
                    rr.setQuantity(num);
                    GiftSendRequestExtInfo mGiftSendRequestExtInfo = new GiftSendRequestExtInfo();
                    // Casting to int truncates any fractional price. The worth amount is taken
                    // from the new price.
                    mGiftSendRequestExtInfo.setPrice((int) goodsInfoItems.getSku().get(0).getPrice().get(0).getNew_price());
                    mGiftSendRequestExtInfo.setVip_price((int) goodsInfoItems.getSku().get(0).getPrice().get(0).getVip_price());
                    mGiftSendRequestExtInfo.setWorth_amount((int) goodsInfoItems.getSku().get(0).getPrice().get(0).getNew_price());
                    mGiftSendRequestExtInfo.setSignature(goodsInfoItems.getSku().get(0).getSign());
                    rr.setExt_info(mGiftSendRequestExtInfo);
                    // The response is emitted once. A DaoException from post, including one
                    // wrapping a failed HTTP call, goes to onError.
                    GiftSendResp mUpvoteReplayResp = post(rr);
                    subscriber.onNext(mUpvoteReplayResp);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io());
    }

}
