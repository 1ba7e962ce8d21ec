package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 类描述：商品详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product implements Serializable {


    /**
     * update_time
     */
    @JsonProperty("update_time")
    public String update_time;

    /**
     * pid
     */
    @JsonProperty("pid")
    public long pid;

    /**
     * width
     */
    @JsonProperty("width")
    public long width;

    /**
     * price
     */
    @JsonProperty("price")
    public float price;

    /**
     * type
     */
    @JsonProperty("type")
    public long type;

    /**
     * name
     */
    @JsonProperty("name")
    public String name;

    /**
     * status
     */
    @JsonProperty("status")
    public long status;

    /**
     * desc
     */
    @JsonProperty("desc")
    public String desc;
    /**
     * height
     */
    @JsonProperty("height")
    public long height;

}
