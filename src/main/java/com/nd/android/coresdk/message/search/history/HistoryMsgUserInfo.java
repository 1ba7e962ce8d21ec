package com.nd.android.coresdk.message.search.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The sender of a message found by a server history search, as the service describes it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryMsgUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("uid")
    private String mUid;

    @JsonProperty("name")
    private String mName;

    public String getUid() {
        return mUid;
    }

    public String getName() {
        return mName;
    }
}
