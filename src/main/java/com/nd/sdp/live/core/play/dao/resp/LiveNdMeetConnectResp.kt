/*
 * Jackson-mapped reply to a connect request; only bid is read, and any other JSON field is
 * ignored.
 */
package com.nd.sdp.live.core.play.dao.resp

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity

/**
 *
 * Desc : 请求连麦返回数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
internal class LiveNdMeetConnectResp : MarsNetEntity() {

    @JsonProperty("bid")
    var bid: String? = null

}
