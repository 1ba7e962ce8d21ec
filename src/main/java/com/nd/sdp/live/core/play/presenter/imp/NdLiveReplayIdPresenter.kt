/*
 * Replay presenter for a replay known by its ID. It reuses the parent's handling of start, stop
 * and completion, then sends a replay_start, replay_stop or replay_end play event that carries
 * both playUrl and replayId.
 */
package com.nd.sdp.live.core.play.presenter.imp

import android.content.Context

import com.nd.sdp.live.core.play.presenter.ISmartLiveReplayContract
import com.nd.sdp.live.core.util.NdLiveReplayEvent

/**
 *
 * Desc : 直播回看的Presenter，与playId对应
 */

internal class NdLiveReplayIdPresenter(val context: Context, playName: String, private val replayId: String, private val playUrl: String, callback: ISmartLiveReplayContract.View)
    : SmartLiveReplyPresenter(context, playName, replayId, callback) {
    override fun onLiveStartPlay(obj: Any?) {
        // The parent runs first, so the event is sent only after the view has been updated.
        super.onLiveStartPlay(obj)
        NdLiveReplayEvent.triggerPlayEvent(context, "replay_start", playUrl, replayId)
    }

    override fun onLiveStopPlay(obj: Any?) {
        super.onLiveStopPlay(obj)
        NdLiveReplayEvent.triggerPlayEvent(context, "replay_stop", playUrl, replayId)
    }

    override fun onLiveCompleted(obj: Any?) {
        super.onLiveCompleted(obj)
        NdLiveReplayEvent.triggerPlayEvent(context, "replay_end", playUrl, replayId)
    }

    /**
     * Left empty, so this presenter never fetches a caption.
     */
    override fun downLoadCaption() {

    }
}
