/*
 * Supplies a group member's display name from their nickname inside the given group; both ids go
 * to the SDK helper, whose observable also follows nickname updates, and the third argument is
 * passed as null.
 */
package com.nd.module_im.group.helper.rules;

import com.nd.android.im.extend.interfaces.IGetGroupUserName;

import nd.sdp.android.im.sdk.group.member.GroupMemberNickHelper;

import rx.Observable;

public class GroupNickNameGetter implements IGetGroupUserName {

    @Override
    public Observable<CharSequence> get(String gid, String uid) {
        return GroupMemberNickHelper.getGroupMemberNameObsWithUpdateListener(gid, uid, null);
    }

    @Override
    public DisplayRule getDisplayRule() {
        return DisplayRule.GROUP_NICK_NAME;
    }
}
