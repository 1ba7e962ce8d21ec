/*
 * Request body that carries the read revision, serialized as read_rev; the only constructor
 * requires that value, so there is no no-argument constructor.
 */
package com.nd.im.friend.sdk.friend.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 设置读取版本号
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ReadRev {

    /**
     *
     * @param read_rev 注意，读取到的最后一条请求的rev
     */
    constructor(read_rev: Int) {
        this.readRev = read_rev
    }

    @JsonProperty("read_rev")
    var readRev: Int = 0
}
