/*
 * Pairs a numeric sid with a name value; name is a long, not text.
 */
package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 类描述：回看列表时间段的bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SlotTimeBean implements Serializable {


    /**
     * sid
     */
    @JsonProperty("sid")
    public long sid;
	
	/**
     * name
     */
    @JsonProperty("name")
    public long name;


    /**
     * The only constructor takes both values, so each instance starts with sid and name set.
     */
    public SlotTimeBean(long sid, long name) {
        this.sid = sid;
        this.name = name;
    }
}
