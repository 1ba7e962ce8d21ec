/*
 * Holds the key used to identify a group member nickname change.
 */
package com.nd.sdp.im.group.member

object GroupMemberConst {

    /**
     * 修改群成员名称
     */
    const val MODIFY_MEMBER_NAME = "MODIFY_MEMBER_NICKNAME"
}
