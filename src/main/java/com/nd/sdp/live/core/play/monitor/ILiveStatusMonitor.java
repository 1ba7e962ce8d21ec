package com.nd.sdp.live.core.play.monitor;

import com.nd.sdp.live.core.play.entity.PlayParams;

import rx.Observable;

/**
 * 定时监控器的创建、销毁接口定义
 */
public interface ILiveStatusMonitor {

    /**
     * 计费-轮询开始
     */
    Observable<PlayParams> startChargeTimer(String userId, String source, long apiUri,int liveStatusRequestInterval);

    /**
     * 计费-轮询结束
     */
    void stopChargeTimer(String userId, String source, long apiUri);

    /**
     * 座位下线
     */
    void liveSeatOut(String userId, String source);

    /**
     * 销毁订阅
     */
    void destroyChargingSubscription();
}
