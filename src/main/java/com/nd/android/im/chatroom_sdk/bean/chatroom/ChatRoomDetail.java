/*
 * Jackson-bound room record from the server that getConcreteChatRoom turns into an
 * AnonymousChatRoom or a RealNameChatRoom. It copies its fields into the room and into a new
 * ChatRoomInfo. Unknown JSON fields are ignored, and equality uses only the gid.
 */
package com.nd.android.im.chatroom_sdk.bean.chatroom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomInfo;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomPolicy;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomStatus;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomDetail {
    /**
     * The server gid becomes the room id; core_gid below is a separate value, stored as the room's
     * gid.
     */
    @JsonProperty("gid")
    private String mId;
    @JsonProperty("name")
    private String mName;
    @JsonProperty(("type"))
    private int mType;
    @JsonProperty("num")
    private int mOnlineCount;
    @JsonProperty("object_id")
    private String mInsulateId;
    @JsonProperty("convid")
    private String mConversationId;
    @JsonProperty("policy")
    private int mPolicy;
    @JsonProperty("create_time")
    private String mCreateTime;
    @JsonProperty("status")
    private int mStatus;
    @JsonProperty("owner_id")
    private String mOwnerId;
    @JsonProperty("summary")
    private String mSummary;
    @JsonProperty("subject_id")
    private String mSubjectId;
    @JsonProperty("subject_name")
    private String mSubjectName;
    @JsonProperty("core_gid")
    private String mGid;

    /**
     * Equality and hash use only mId, so two records with the same gid match even if other fields
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ChatRoomDetail)) {
            return false;
        }

        ChatRoomDetail that = (ChatRoomDetail) o;

        return mId != null ? mId.equals(that.mId) : that.mId == null;
    }

    @Override
    public int hashCode() {
        return mId != null ? mId.hashCode() : 0;
    }

    /**
     * role is a code mapped by ChatRoomMemberRole.getRole, and owner may be null. The result is
     * null for an anonymous room without an owner.
     */
    public AbstractChatRoom getConcreteChatRoom(int role, ChatRoomUser owner) {
        AbstractChatRoom chatRoom;
        // Only a type that maps to ANONYMOUS gives an anonymous room; any other value, including
        // an unrecognised one, gives a real-name room.
        if (ChatRoomType.getType(mType) == ChatRoomType.ANONYMOUS) {
            chatRoom = new AnonymousChatRoom();
        } else {
            chatRoom = new RealNameChatRoom();
        }
        chatRoom.setRole(ChatRoomMemberRole.getRole(role));

        ChatRoomInfo roomInfo = new ChatRoomInfo();
        roomInfo.setName(mName);
        roomInfo.setPolicy(ChatRoomPolicy.getPolicy(mPolicy));
        roomInfo.setSubjectId(mSubjectId);
        // These fields are written by name through reflection, so the strings must match
        // ChatRoomInfo's field names.
        ReflectUtils.setValue(roomInfo, "mSubjectName", mSubjectName);
        roomInfo.setSummary(mSummary);
        ReflectUtils.setValue(roomInfo, "mType", mType);

        chatRoom.setRoomInfo(roomInfo);
        chatRoom.setConversationId(mConversationId);
        chatRoom.setCreateTime(mCreateTime);
        chatRoom.setRoomId(mId);
        chatRoom.setInsulateId(mInsulateId);
        chatRoom.setOnlineCount(mOnlineCount);
        // Owner id and room id are set before setOwner, which needs the room id for caching and
        // the owner id for the server lookup.
        chatRoom.setOwnerId(mOwnerId);
        // Anonymous rooms need the owner object, which gets mOwnerId as its anonymous id; with no
        // owner the method returns null instead of a room. Real-name rooms accept a null owner and
        // fall back to the lookup.
        if (mType == ChatRoomType.ANONYMOUS.getValue()) {
            if (owner != null) {
                owner.setAnonymousId(mOwnerId);
            } else {
                return null;
            }
        }
        chatRoom.setOwner(owner);
        chatRoom.setStatus(ChatRoomStatus.getStatus(mStatus));
        chatRoom.setSubjectName(mSubjectName);
        chatRoom.setGid(mGid);

        return chatRoom;
    }
}
