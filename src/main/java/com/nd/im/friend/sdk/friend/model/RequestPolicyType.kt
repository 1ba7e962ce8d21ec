/*
 * Names the two friend request policies by matching strings. getRequestPolicy returns null for
 * null or empty input and for any string that is not an exact, case-sensitive match, such as
 * "auto_accept".
 */
package com.nd.im.friend.sdk.friend.model

import android.text.TextUtils

/**
 * 加好友策略枚举类
 */
enum class RequestPolicyType(val value: String) {

    /**
     * 自动通过
     */
    AUTO_ACCEPT("AUTO_ACCEPT"),

    /**
     * 需要验证
     */
    ALL_VALIDATE("ALL_VALIDATE");

    companion object {
        fun getRequestPolicy(value: String?): RequestPolicyType? {
            if (TextUtils.isEmpty(value)) {
                return null
            }
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
