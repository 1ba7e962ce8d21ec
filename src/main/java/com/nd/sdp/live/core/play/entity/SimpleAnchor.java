/*
 * Holds summary data about an anchor, decoded by Jackson from snake_case JSON keys with unknown
 * keys ignored. Unlike the replay entities, it relies on Java Serializable rather than Parcelable,
 * so it needs no hand-written field order. Fields are reached only through the constructors and
 * the plain getters and setters.
 */
package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleAnchor implements Serializable {

    /**
     * A long here, unlike the String user_id in ReplayMessageItems, so JSON with a non-numeric
     * value for this key will not map onto it.
     */
    @JsonProperty("user_id")
    private long user_id;

    @JsonProperty("anchor_num")
    private long anchor_num;

    @JsonProperty("follow_num")
    private long follow_num;

    @JsonProperty("follow_mutual")
    private boolean follow_mutual;

    @JsonProperty("bid")
    private String bid;

    @JsonProperty("name")
    private String name;

    /**
     * Jackson needs this no-argument constructor to create the object before filling fields from
     * the annotated properties.
     */
    public SimpleAnchor(){

    }

    /**
     * Sets every field at once for building an anchor without JSON. The parameters follow the same
     * order as the field declarations.
     */
    public SimpleAnchor(long user_id, long anchor_num, long follow_num, boolean follow_mutual, String bid, String name) {
        this.user_id = user_id;
        this.anchor_num = anchor_num;
        this.follow_num = follow_num;
        this.follow_mutual = follow_mutual;
        this.bid = bid;
        this.name = name;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getAnchor_num() {
        return anchor_num;
    }

    public void setAnchor_num(long anchor_num) {
        this.anchor_num = anchor_num;
    }

    public long getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(long follow_num) {
        this.follow_num = follow_num;
    }

    public boolean isFollow_mutual() {
        return follow_mutual;
    }

    public void setFollow_mutual(boolean follow_mutual) {
        this.follow_mutual = follow_mutual;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
