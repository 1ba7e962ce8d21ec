/*
 * Jackson-mapped page of rooms read from the items array; the getter never returns null.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomListDao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.im.chatroom_sdk.bean.chatroom.ChatRoomItem;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomListResult {
    /**
     * contentAs binds each array element as a ChatRoomItem.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ChatRoomItem.class)
    private List<ChatRoomItem> mRoomDetails;

    public List<ChatRoomItem> getRoomDetails() {
        // A missing or null items field yields an empty list, which is created once and stored, so
        // later additions stay.
        if (mRoomDetails == null) {
            mRoomDetails = new ArrayList<ChatRoomItem>();
        }
        return mRoomDetails;
    }

}
