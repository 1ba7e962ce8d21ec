/*
 * JSON shape of a subject-list reply: a count and an items array read as ChatRoomSubject objects,
 * with unknown keys ignored.
 */
package com.nd.android.im.chatroom_sdk.dao.info.getSubjectList;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题列表
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubjectResult {
    @JsonProperty("count")
    private int count;

    /**
     * contentAs makes Jackson build each element as ChatRoomSubject.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ChatRoomSubject.class)
    private List<ChatRoomSubject> mSubjectList;

    public List<ChatRoomSubject> getSubjectList() {
        // A reply without items leaves this null; the getter then swaps in an empty list and keeps
        // it, so later calls return that same mutable list.
        if (mSubjectList == null) {
            mSubjectList = new ArrayList<ChatRoomSubject>();
        }
        return mSubjectList;
    }


}
