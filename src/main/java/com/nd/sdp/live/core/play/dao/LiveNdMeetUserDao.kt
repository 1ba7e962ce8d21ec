/*
 * Fetches one ndmeet user's information by uid with BaseDao's get, and wraps the call in an
 * Observable.
 */
package com.nd.sdp.live.core.play.dao

import com.nd.sdp.live.core.play.dao.resp.LiveNdMeetUserResp
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment

import rx.Observable

/**
 *
 * Desc : 连麦后获取用户信息
 */

internal class LiveNdMeetUserDao(private val uid: String) : BaseDao<LiveNdMeetUserResp>() {

    override fun getResourceUri(): String {
        return "${SmartLiveEnvironment.getLiveServerHost()}/api/meetuser/$uid"
    }

    fun getUserInfo(): Observable<LiveNdMeetUserResp> {
        // The GET runs on the subscribing thread, once per subscription, and any exception it
        // throws is passed to onError.
        return Observable.create<LiveNdMeetUserResp>({ subscriber ->
            try {
                subscriber.onNext(get())
            } catch (e: Exception) {
                subscriber.onError(e)
            }
            subscriber.onCompleted()
        })
    }

}
