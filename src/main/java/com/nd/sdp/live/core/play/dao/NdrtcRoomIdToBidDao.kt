/*
 * Looks up the live broadcast that belongs to an ndrtc room ID through a GET on the live server;
 * the reply carries that broadcast's bid.
 */
package com.nd.sdp.live.core.play.dao

import com.nd.sdp.live.core.play.dao.resp.NdrtcRoomIdtoBidResp
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment

import rx.Observable

/**
 *
 * Desc : 通过ndrtc的roomID获取直播的bid
 */
internal class NdrtcRoomIdToBidDao(private val roomId: String): BaseDao<NdrtcRoomIdtoBidResp>() {

    override fun getResourceUri(): String {
        // The room ID goes straight into the path, which uses the apis prefix rather than api.
        return "${SmartLiveEnvironment.getLiveServerHost()}/apis/broadcasts/$roomId"
    }

    fun getLiveBidObservable(): Observable<NdrtcRoomIdtoBidResp>{
        return Observable.create<NdrtcRoomIdtoBidResp>{
            subscriber ->
            try{
                subscriber.onNext(get())
            }catch (ex: java.lang.Exception){
                subscriber.onError(ex)
            }
            subscriber.onCompleted()
        }
    }
}
