/*
 * Wraps the "room" object of a JSON reply in a public RoomEntity field with no accessors; unknown
 * fields are skipped.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomEntity extends MarsNetEntity implements Serializable {

    @JsonProperty("room")
    public RoomEntity room;

}
