package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;

/**
 * 类描述：RoomEntity对象
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoomEntity extends MarsNetEntity implements Serializable {


    /**
     * msg_content
     */
    @JsonProperty("msg_content")
    public LiveTopNewsList msg_content;

}
