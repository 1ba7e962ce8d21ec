package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 线下场次配置: the sign-in configuration of an offline room.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoomConfig implements Serializable {

    @JsonProperty("room_sign_config_id")
    private String roomSignConfigId;

    public String getRoomSignConfigId() {
        return roomSignConfigId;
    }

    public void setRoomSignConfigId(String roomSignConfigId) {
        this.roomSignConfigId = roomSignConfigId;
    }
}
