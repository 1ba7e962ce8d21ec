/*
 * Holds one friend request as mapped to and from JSON, with Java names differing from the wire
 * keys: tag_id is friendGroupId, message is note, status is state.
 */
package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 好友请求的信息(包括发送和接受请求的消息体均为此实体)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendRequest {

    /**
     * No setter exists, so id is only filled from JSON; the four-argument constructor leaves it 0.
     */
    @JsonProperty(value = "id")
    private int id;

    @JsonProperty(value = "uri")
    private String uri;

    @JsonProperty(value = "tag_id")
    private long friendGroupId;

    @JsonProperty(value = "message")
    private String note;

    /**
     * Kept as the raw int from JSON; getState converts it on each call.
     */
    @JsonProperty(value = "status")
    private int state;

    /**
     * No-argument constructor used when JSON is deserialized.
     */
    public FriendRequest() {
    }

    public FriendRequest(String uri, long friendGroupId, String note, int state) {
        this.uri = uri;
        this.friendGroupId = friendGroupId;
        this.note = note;
        this.state = state;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setFriendGroupId(long friendGroupId) {
        this.friendGroupId = friendGroupId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUri() {
        return uri;
    }

    public long getFriendGroupId() {
        return friendGroupId;
    }

    public String getNote() {
        return note;
    }

    public RequestStatus getState() {
        // Delegates the int-to-RequestStatus mapping to RequestStatus, so this getter's type
        // differs from the setter's int.
        return RequestStatus.Companion.getRequestStatus(state);
    }

    public int getId() {
        return id;
    }
}
