/*
 * Maps the integer chat setting to a chat policy; getFriendChatPolicy scans the constants in order
 * and returns null for any value other than 0, 1 or 2.
 */
package com.nd.im.friend.sdk.friend.model

/**
 * 联系人聊天设置
 */
enum class FriendChatPolicy(val value: Int) {

    /**
     * 任何人都可以互相聊天
     */
    ALL_CHAT(0),

    /**
     * 必须是好友才能聊天
     */
    FRIEND_CHAT(1),

    /**
     * 好友或在同一个组织内才能聊天
     */
    FRIEND_OR_IN_SAME_ORG_CHAT(2);

    companion object {
        fun getFriendChatPolicy(value: Int): FriendChatPolicy? {
            for (policy in values()) {
                if (policy.value == value) {
                    return policy
                }
            }
            return null
        }
    }
}
