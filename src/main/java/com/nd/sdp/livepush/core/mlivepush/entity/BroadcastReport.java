/*
 * Maps a finished-broadcast report with the id, owner, begin and end times, duration, audience
 * counters, share and comment counts and income. Every field has a getter and a setter, so code
 * can also fill or change a report after Jackson has built it.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

public class BroadcastReport extends MarsNetEntity {

    /**
     * The report's own id, separate from the broadcast id bid.
     */
    @JsonProperty("rid")
    private long rid;
    @JsonProperty("bid")
    private String bid;
    @JsonProperty("sid")
    private String sid;
    /**
     * A long here, while Broadcast maps object_id to a String.
     */
    @JsonProperty("object_id")
    private long object_id;
    @JsonProperty("live_model")
    private long live_model;
    @JsonProperty("owner_id")
    private String owner_id;
    @JsonProperty("owner_name")
    private String owner_name;
    /**
     * Both times are kept as the raw strings from the server and are not parsed here.
     */
    @JsonProperty("begin_time")
    private String begin_time;
    @JsonProperty("end_time")
    private String end_time;
    /**
     * Returned unscaled, unlike Broadcast.getDuration, which multiplies by 60.
     */
    @JsonProperty("duration_time")
    private long duration_time;
    /**
     * max_num and total_num are separate counters, each copied from its own JSON field.
     */
    @JsonProperty("max_num")
    private long max_num;
    @JsonProperty("total_num")
    private long total_num;
    @JsonProperty("add_watch")
    private long add_watch;
    @JsonProperty("share_num")
    private long share_num;
    @JsonProperty("comment_num")
    private long comment_num;
    /**
     * Held as a double, so fractional amounts are kept but are subject to floating-point rounding.
     */
    @JsonProperty("income")
    private double income;

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getObject_id() {
        return object_id;
    }

    public void setObject_id(long object_id) {
        this.object_id = object_id;
    }

    public long getLive_model() {
        return live_model;
    }

    public void setLive_model(long live_model) {
        this.live_model = live_model;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public long getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(long duration_time) {
        this.duration_time = duration_time;
    }

    public long getMax_num() {
        return max_num;
    }

    public void setMax_num(long max_num) {
        this.max_num = max_num;
    }

    public long getTotal_num() {
        return total_num;
    }

    public void setTotal_num(long total_num) {
        this.total_num = total_num;
    }

    public long getAdd_watch() {
        return add_watch;
    }

    public void setAdd_watch(long add_watch) {
        this.add_watch = add_watch;
    }

    public long getShare_num() {
        return share_num;
    }

    public void setShare_num(long share_num) {
        this.share_num = share_num;
    }

    public long getComment_num() {
        return comment_num;
    }

    public void setComment_num(long comment_num) {
        this.comment_num = comment_num;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }
}
