/*
 * Wraps the msg_content JSON object, whose "items" hold LiveTopNews entries, in a public field.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RoomEntity extends MarsNetEntity implements Serializable {
    @JsonProperty("msg_content")
    public LiveTopNewsList msg_content;
}
