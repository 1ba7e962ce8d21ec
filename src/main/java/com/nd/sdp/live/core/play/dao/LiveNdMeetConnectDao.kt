/*
 * Wraps the POST that asks the live server to connect the broadcast given by bid to ndmeet, and
 * exposes the reply as an RxJava Observable built on BaseDao's post.
 */
package com.nd.sdp.live.core.play.dao

import com.nd.sdp.live.core.play.dao.request.LiveNdMeetConnectRequest
import com.nd.sdp.live.core.play.dao.resp.LiveNdMeetConnectResp
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment

import rx.Observable

/**
 *
 * Desc : 点击连麦按钮，连接到NDMT的Dao
 */

internal class LiveNdMeetConnectDao(private val bid: String) : BaseDao<LiveNdMeetConnectResp>() {

    override fun getResourceUri(): String {
        return "${SmartLiveEnvironment.getLiveServerHost()}/api/broadcasts/$bid/ndmeet/actions/connect"
    }

    fun applyConnectObservable(entity: LiveNdMeetConnectRequest): Observable<LiveNdMeetConnectResp> {
        // The request is not sent on creation; each subscription sends its own POST on the
        // subscribing thread.
        return Observable.create<LiveNdMeetConnectResp>({ subscriber ->
            try {
                subscriber.onNext(post(entity))
            } catch (e: Exception) {
                subscriber.onError(e)
            }
            subscriber.onCompleted()
        })
    }

}
