/*
 * Jackson-mapped reply that carries a room id read from the gid field.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.deleteDao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON fields are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteChatRoomInfoResult {
    /**
     * Stays an empty string when gid is absent.
     */
    @JsonProperty("gid")
    private String mRoomId = "";

    public String getRoomId() {
        return mRoomId;
    }
}
