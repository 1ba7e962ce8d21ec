/*
 * Jackson-bound entry that pairs a room record with the user's role code and the room owner, which
 * match the inputs getConcreteChatRoom takes. Unknown fields are ignored, and the fields are
 * package-private.
 */
package com.nd.android.im.chatroom_sdk.bean.chatroom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomItem {

    @JsonProperty("user_role")
    int role;

    @JsonProperty("room")
    @JsonDeserialize(contentAs = ChatRoomDetail.class)
    ChatRoomDetail detail;

    @JsonProperty("owner")
    @JsonDeserialize(contentAs = ChatRoomUser.class)
    ChatRoomUser owner;

    public int getRole() {
        return role;
    }

    public ChatRoomDetail getDetail() {
        return detail;
    }

    public ChatRoomUser getOwner() {
        return owner;
    }
}
