package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 类描述：关注过多少主播
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowsNum implements Serializable {


    /**
     * num
     */
    @JsonProperty("num")
    public long num;

}
