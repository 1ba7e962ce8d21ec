/*
 * Maps the integer request setting to whether friend requests are accepted; getRequestConfigType
 * returns null for any value other than 0 or 1.
 */
package com.nd.im.friend.sdk.friend.model

/**
 * 好友请求策略
 */
enum class RequestConfigType(val value: Int) {

    /**
     * 不接受好友请求
     */
    CLOSE_FRIEND_REQUEST(0),

    /**
     * 接受好友请求
     */
    OPEN_FRIEND_REQUEST(1);

    companion object {
        fun getRequestConfigType(value: Int): RequestConfigType? {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
