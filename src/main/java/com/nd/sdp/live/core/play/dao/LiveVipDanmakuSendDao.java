/*
 * Sends a VIP barrage message for a business id by posting its text and a type to the barrage
 * endpoint, wrapped in an Observable that is subscribed on an io thread.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.dao.request.LiveVipDanmakuSendRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveVipDanmakuSendResp;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * vip弹幕发消息
 */
public class LiveVipDanmakuSendDao extends BaseDao<LiveVipDanmakuSendResp> {
  private String TAG = "LiveVipDanmakuSendDao";
  String businessId;
  @Override
  protected String getResourceUri() {
    return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/barrage/%s", businessId);
  }

  /**
   * @param businessId 业务id
   */
  public Observable<LiveVipDanmakuSendResp> sendVipDanmakuObservalble(String businessId, final String content ,final long xLauncherMode) {

    // Stored for getResourceUri, which reads it when post runs inside the subscription.
    this.businessId = businessId;

    Observable<LiveVipDanmakuSendResp> observable = Observable.create(new Observable.OnSubscribe<LiveVipDanmakuSendResp>() {
      @Override
      public void call(Subscriber<? super LiveVipDanmakuSendResp> subscriber) {
        try {
          LiveVipDanmakuSendRequest vipDanmakuSendRequest = new LiveVipDanmakuSendRequest();
          // Mode 0 maps to type 1 and mode 1 maps to type 0. Any other mode leaves the type unset
          // on the request.
          if(xLauncherMode == 0){
            vipDanmakuSendRequest.setType(1L);
          }
          if(xLauncherMode == 1){
            vipDanmakuSendRequest.setType(0L);
          }
          vipDanmakuSendRequest.setMsg(content);

          LiveVipDanmakuSendResp liveVipDanmakuSendResp = post(vipDanmakuSendRequest);

          subscriber.onNext(liveVipDanmakuSendResp);
        } catch (DaoException e) {
          subscriber.onError(e);
        }

        subscriber.onCompleted();
      }
    });

    // There is no observeOn, so onNext, onError and onCompleted arrive on the io thread.
    return observable.subscribeOn(Schedulers.io());
  }

}
