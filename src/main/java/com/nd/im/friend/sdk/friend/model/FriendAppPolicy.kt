/*
 * Holds the chat and request settings of the app policy as raw integers bound to chat_config and
 * request_config, with getters that convert them to FriendChatPolicy and RequestConfigType. The
 * defaults are 1 and 0, and isExpire is a separate flag set through setIsExpire.
 */
package com.nd.im.friend.sdk.friend.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * App 设置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class FriendAppPolicy {

    /**
     * 聊天配置
     */
    @JsonProperty("chat_config")
    private var mChatConfig = 1
    /**
     * 请求配置
     */
    @JsonProperty("request_config")
    private var mRequestConfig = 0

    fun setChatConfig(chatConfig: Int) {
        mChatConfig = chatConfig
    }

    fun setRequestConfig(requestConfig: Int) {
        mRequestConfig = requestConfig
    }

    /**
     * Yields null when the stored value matches no FriendChatPolicy, for example 5.
     */
    fun getChatConfig(): FriendChatPolicy?{
        return FriendChatPolicy.getFriendChatPolicy(mChatConfig)
    }

    fun getReqeuestConfig(): RequestConfigType?{
        return RequestConfigType.getRequestConfigType(mRequestConfig)
    }

    private var isExpire = false

    fun setIsExpire(isExpire: Boolean) {
        this.isExpire = isExpire
    }

    fun isExpire(): Boolean? {
        return isExpire
    }
}
