/*
 * Wraps the policy string serialized as value. getRequestPolicyType turns it back into
 * RequestPolicyType and is left out of JSON by @JsonIgnore, while setRequestPolicyType stores the
 * enum's string.
 */
package com.nd.im.friend.sdk.friend.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 请求策略
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RequestPolicy {

    /**
     * 加好友策略(AUTO_ACCEPT,ALL_VALIDATE)
     */
    @JsonProperty("value")
    private var mValue: String? = null

    @JsonIgnore
    fun getRequestPolicyType(): RequestPolicyType? {
        return RequestPolicyType.getRequestPolicy(mValue)
    }

    fun setRequestPolicyType(policy: RequestPolicyType) {
        mValue = policy.value
    }
}
