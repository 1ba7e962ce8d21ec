package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;

/**
 * 类描述：聊天室对象
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomEntity extends MarsNetEntity implements Serializable {


    /**
     * room
     */
    @JsonProperty("room")
    public RoomEntity room;

}
