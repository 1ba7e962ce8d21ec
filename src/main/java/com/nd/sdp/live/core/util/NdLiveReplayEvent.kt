/*
 * Broadcasts replay playback changes through the app factory event bus. triggerPlayEvent packs the
 * operation, the URL and an optional id into a map tagged with type nd_replay, then fires it under
 * one fixed event name.
 */
package com.nd.sdp.live.core.util

import android.content.Context
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable

object NdLiveReplayEvent {

    private const val PLAY_EVENT = "ele_app_live_return_event"
    const val PLAY_START = "replay_start"
    const val PLAY_STOP = "replay_stop"
    const val PLAY_END = "replay_end"

    fun triggerPlayEvent(context: Context, operate: String, url: String, id: String = "") {
        val mapData = MapScriptable<String, Any>()
        mapData["type"] = "nd_replay"
        mapData["operate"] = operate
        mapData["url"] = url
        mapData["id"] = id
        AppFactory.instance().iApfEvent.triggerEvent(context, PLAY_EVENT, mapData)
    }
}
