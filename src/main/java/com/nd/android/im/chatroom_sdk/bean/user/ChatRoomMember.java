/*
 * Wraps a ChatRoomUser together with a role so that a user can be held as a room member and stored
 * in a key-based cache. Every identity, key and profile getter reads through to the wrapped user,
 * and only the role can change after construction.
 */
package com.nd.android.im.chatroom_sdk.bean.user;

import com.nd.android.im.chatroom_sdk.interfaces.ICacheData;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomUserGender;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;

public class ChatRoomMember implements IChatRoomMember, ICacheData<String> {

    public ChatRoomMember(ChatRoomUser user, ChatRoomMemberRole role) {
        mUser = user;
        mRole = role;
    }

    private final ChatRoomUser mUser;
    private ChatRoomMemberRole mRole;

    public ChatRoomUser getUser() {
        return mUser;
    }

    @Override
    public ChatRoomMemberRole getRole() {
        // A null role, whether given to the constructor or to setRole, reads as MEMBER.
        return mRole == null ? ChatRoomMemberRole.MEMBER : mRole;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ChatRoomMember)) return false;

        ChatRoomMember member = (ChatRoomMember)object;
        // Role is left out of equality, matching hashCode, which uses only the user's hash, so a
        // member keeps its cache slot when its role changes.
        return  mUser != null ? mUser.equals(member.mUser) : member.mUser == null;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        if(mUser != null) {
            hash = mUser.hashCode();
        }

        return hash;
    }

    @Override
    public String getKey() {
        // The key is the user's effective id, so an anonymous member is keyed by its anonymous id;
        // with no user the key is null and AbstractCache.addCache skips the member.
        return mUser == null ? null : mUser.getId();
    }

    @Override
    public String getName() {
        return mUser == null ? null : mUser.getName();
    }

    @Override
    public ChatRoomUserGender getGender() {
        return mUser == null ? null : mUser.getGender();
    }

    @Override
    public String getId() {
        return mUser == null ? null : mUser.getId();
    }

    public void setRole(ChatRoomMemberRole role) {
        mRole = role;
    }

    @Override
    public String getAvatar() {
        return mUser == null ? null : mUser.getAvatar();
    }
}
