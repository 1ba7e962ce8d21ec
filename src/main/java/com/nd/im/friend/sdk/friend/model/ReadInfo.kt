/*
 * Deserialization target for the unread count, which defaults to 0; unknown fields are ignored.
 */
package com.nd.im.friend.sdk.friend.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ReadInfo {
    @JsonProperty("unread")
    var unread: Int = 0
}
