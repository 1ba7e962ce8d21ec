/*
 * Returns 41 system message classes through provide(), as Class objects and not instances.
 * Seventeen come from the friend SDK packages (concern, friend and friend group) and twenty-four
 * from the group SDK packages (level, info, member, role and verify). Nothing is created or run
 * here beyond referencing the classes, so each class literal needs its import and the class
 * present when compiling.
 */
package com.nd.sdp.android.proxylayer.msgProxy;

import com.nd.im.friend.sdk.concern.sysMsg.SMPAddFriendConcern;
import com.nd.im.friend.sdk.concern.sysMsg.SMPDeleteFriendConcern;
import com.nd.im.friend.sdk.friend.sysMsg.SMPBeFollowed;
import com.nd.im.friend.sdk.friend.sysMsg.SMPBeUnfollowed;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendAccepted;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendAdd;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendAdded;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendApprovalConversation;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendEdited;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRefused;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRemoved;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRequestDelete;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRequested;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendWithoutApproval;
import com.nd.im.friend.sdk.friendGroup.sysMsg.SMPFriendTagAdd;
import com.nd.im.friend.sdk.friendGroup.sysMsg.SMPFriendTagDelete;
import com.nd.im.friend.sdk.friendGroup.sysMsg.SMPFriendTagModify;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.group.level.sysMsg.SMPGroupLevelDegrade;
import nd.sdp.android.im.sdk.group.level.sysMsg.SMPGroupLevelUpgrade;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPGroupCreated;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPGroupIconChanged;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPGroupInfoChanged;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPNtfGroupDismissed;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberAdded;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberBatchChanged;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberChanged;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberDeleted;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberExit;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberKfAway;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberRefuse;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPNtfGroupMemberDeleted;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPNtfGroupSelfExit;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupMemberGradeChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupMemberRoleChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRoleChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRoleNameChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRolePermChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRoleReset;
import nd.sdp.android.im.sdk.group.sysMsg.verify.SMPNtfGroupRequest;
import nd.sdp.android.im.sdk.group.sysMsg.verify.SMPNtfGroupRequestAccepted;
import nd.sdp.android.im.sdk.group.sysMsg.verify.SMPNtfGroupRequestRefused;

/**
 * The Class Provider_ISysMsgProcessProxy.
 */
public final class Provider_ISysMsgProcessProxy implements IServiceProvider {
    /**
     * Each call builds a new list from the same fixed set of classes, so repeated calls return
     * lists that are equal but separate.
     */
    @Override
    public Collection<Class> provide() {
        // Entries are interleaved across friend and group classes rather than grouped by package,
        // and Arrays.asList keeps that exact order: a caller iterating the result sees
        // SMPGroupRoleReset first and SMPGroupRoleChanged last. Adding a class needs both an
        // import and a new line here starting with a comma, in the leading-comma style. A class
        // listed twice would be returned twice, since duplicates are not removed. The list is
        // fixed-size, so add or remove throws UnsupportedOperationException, though set on an
        // index works.
        return Arrays.asList(
                SMPGroupRoleReset.class
                ,SMPFriendTagModify.class
                ,SMPNtfGroupRequestAccepted.class
                ,SMPFriendAdd.class
                ,SMPGroupRoleNameChanged.class
                ,SMPNtfGroupDismissed.class
                ,SMPGroupMemberChanged.class
                ,SMPBeUnfollowed.class
                ,SMPNtfGroupRequest.class
                ,SMPGroupMemberDeleted.class
                ,SMPGroupMemberAdded.class
                ,SMPFriendRefused.class
                ,SMPAddFriendConcern.class
                ,SMPFriendEdited.class
                ,SMPBeFollowed.class
                ,SMPGroupCreated.class
                ,SMPGroupMemberGradeChanged.class
                ,SMPFriendTagDelete.class
                ,SMPGroupRolePermChanged.class
                ,SMPGroupMemberKfAway.class
                ,SMPFriendRequested.class
                ,SMPFriendAdded.class
                ,SMPFriendRemoved.class
                ,SMPGroupMemberBatchChanged.class
                ,SMPFriendRequestDelete.class
                ,SMPNtfGroupSelfExit.class
                ,SMPGroupIconChanged.class
                ,SMPNtfGroupMemberDeleted.class
                ,SMPGroupMemberExit.class
                ,SMPFriendAccepted.class
                ,SMPGroupMemberRoleChanged.class
                ,SMPGroupLevelUpgrade.class
                ,SMPFriendApprovalConversation.class
                ,SMPGroupMemberRefuse.class
                ,SMPGroupLevelDegrade.class
                ,SMPFriendWithoutApproval.class
                ,SMPGroupInfoChanged.class
                ,SMPDeleteFriendConcern.class
                ,SMPNtfGroupRequestRefused.class
                ,SMPFriendTagAdd.class
                ,SMPGroupRoleChanged.class
        );
    }
}
