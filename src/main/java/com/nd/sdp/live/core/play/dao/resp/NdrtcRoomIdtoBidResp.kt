/*
 * Jackson-mapped reply to the room-ID lookup that keeps only bid; unknown JSON fields are skipped,
 * and a missing bid stays null.
 */
package com.nd.sdp.live.core.play.dao.resp

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity

/**
 *
 * Desc : 用ndrtc的roomID反查bid
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NdrtcRoomIdtoBidResp: MarsNetEntity() {

    @JsonProperty("bid")
    var bid: String? = null

}
