/*
 * A chat-room subject bound from JSON, with unknown properties ignored. It exposes its id and
 * name. Equality and hashing use only the subject id, so two subjects with the same id but
 * different names are equal.
 */
package com.nd.android.im.chatroom_sdk.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

//群聊天室专题信息
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomSubject {
    //专题ID
    @JsonProperty("subject_id")
    private String mId;
    //专题名称
    @JsonProperty("subject_name")
    private String mName;
    @JsonProperty("object_id")
    private String mInsulateId;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        // No separator follows "name". For example, id 7 with name Math prints as
        // "id:7,nameMath,insulate:" followed by the insulate id.
        return "id:"+mId+",name"+mName+",insulate:"+mInsulateId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatRoomSubject)) return false;

        ChatRoomSubject that = (ChatRoomSubject) o;

        return mId != null ? mId.equals(that.mId) : that.mId == null;

    }

    @Override
    public int hashCode() {
        return mId != null ? mId.hashCode() : 0;
    }
}
