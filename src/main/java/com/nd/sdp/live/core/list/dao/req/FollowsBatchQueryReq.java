package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量查询用户的关注信息。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowsBatchQueryReq implements Serializable {

    @JsonProperty("user_id")
    private ArrayList<Long> user_id;

    public FollowsBatchQueryReq() {
    }

    public ArrayList<Long> getUser_id() {
        return user_id;
    }

    public void setUser_id(ArrayList<Long> user_id) {
        this.user_id = user_id;
    }
}
