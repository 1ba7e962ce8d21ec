/*
 * Lists the six friend request states by their integer codes, 1 to 6. getRequestStatus compares
 * each code with the nullable argument, so null or an unknown code such as 0 or 7 returns null.
 */
package com.nd.im.friend.sdk.friend.model

/**
 * 好友请求状态
 *
 *
 * 1.我已接受，等待对方确认（accept）
 * * 2.请求者看到，对方已接受待我确认（accepted）
 * * 3.我添加，等待对方确认（add）
 * * 4.请求者看到，对方待我确认（added）
 * * 5.拒绝（refused）
 * * 6.超时过期（expired）
 *
 */
enum class RequestStatus(val value: Int) {

    /**
     * 我已接受，等待对方确认
     */
    ACCEPT(1),

    /**
     * 对方已接受，待我确认
     */
    ACCEPTED(2),

    /**
     * 我添加，等待对方确认
     */
    ADD(3),

    /**
     * 对方待我确认
     */
    ADDED(4),

    /**
     * 拒绝
     */
    REFUSED(5),

    /**
     * 超时过期
     */
    EXPIRED(6);

    companion object {
        fun getRequestStatus(value: Int?): RequestStatus? {
            for (status in values()) {
                val val2 = status.value
                if (val2 == value) {
                    return status
                }
            }
            return null
        }
    }
}
