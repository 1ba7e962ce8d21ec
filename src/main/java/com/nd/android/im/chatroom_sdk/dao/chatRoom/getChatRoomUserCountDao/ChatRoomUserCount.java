/*
 * Jackson-mapped reply that holds a room's member count from the num field.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomUserCountDao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomUserCount {
    /**
     * Defaults to zero when num is absent.
     */
    @JsonProperty("num")
    private int mNum;

    public int getNum() {
        return mNum;
    }
}
