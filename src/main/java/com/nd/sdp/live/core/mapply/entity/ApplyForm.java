/*
 * Holds one application record read from JSON, with unknown keys ignored; ApplyListResp carries a
 * list of these. The numeric status is compared against the FormState constants by the is...State
 * checks, isAduited and isWattingState. isOutOfDateState, getLiveDuring and getLiveDuringMillis
 * parse begin_time with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSz, and only isOutOfDateState absorbs
 * a parse failure. isOutOfDateState also records the time it was given in serverTime.
 */
package com.nd.sdp.live.core.mapply.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyForm extends MarsNetEntity implements Serializable {

    @JsonProperty("aid")
    private long aid;
    @JsonProperty("bid")
    private String bid;
    @JsonProperty("name")
    private String name;
    @JsonProperty("summary")
    private String summary;
    @JsonProperty("image")
    private List<String> image;
    @JsonProperty("begin_time")
    private String begin_time;
    @JsonProperty("duration")
    private long duration;
    @JsonProperty("remind_type")
    private String remind_type;
    @JsonProperty("remind_time")
    private String remind_time;
    @JsonProperty("remind_users")
    private ArrayList<String> remind_users;
    @JsonProperty("status")
    private long status;
    @JsonProperty("owner_id")
    private String owner_id;
    @JsonProperty("proposer_id")
    private String proposer_id;
    @JsonProperty("object_id")
    private String object_id;
    @JsonProperty("create_time")
    private String create_time;
    @JsonProperty("review")
    private Review review;
    @JsonProperty("watch_limit")
    private long watch_limit;
    @JsonProperty("scope_type")
    private long scope_type;
    @JsonProperty("node_id")
    private List<Long> node_id;
    @JsonProperty("slot_time")
    private long slot_time;
    @JsonProperty("anchor_type")
    private long anchor_type;

    /**
     * Not read from JSON; only isOutOfDateState sets it, to the time passed in.
     */
    @JsonIgnore
    private long serverTime;

    /**
     * Nested review details; getSummary turns a null summary into an empty string, while
     * getAudit_id returns the raw value.
     */
    public class Review implements Serializable {
        private String summary;
        private String audit_id;

        public String getSummary() {
            return summary == null ? "" : summary;
        }

        public String getAudit_id() {
            return audit_id;
        }
    }

    public long getSlot_time() {
        return slot_time;
    }

    public void setSlot_time(long slot_time) {
        this.slot_time = slot_time;
    }

    public long getWatch_limit() {
        return watch_limit;
    }

    public void setWatch_limit(long watch_limit) {
        this.watch_limit = watch_limit;
    }

    /**
     * Status codes held in status; isWattingState, isPassState, isRefuseState, isAbandonState and
     * isOutOfDateState each compare against one of them.
     */
    public class FormState {
        /**
         * 提交
         */
        public static final long S_SUBMIT = 0;
        /**
         * 已审核通过
         */
        public static final long S_PASS = 1;
        /**
         * 已审核拒绝
         */
        public static final long S_REFUSE = 2;
        /**
         * 已废弃
         */
        public static final long S_ABANDONED = 3;

        /**
         * 已过期
         */
        public static final long S_OUT_OF_DATE = 4;
    }

    public long getAid() {
        return aid;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getOwner_id() {
        return owner_id;
    }


    public String getName() {
        return name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getSummary() {
        return summary;
    }

    // 获取发布人id
    public String getProposer_id() {
        return proposer_id;
    }

    public long getStatus() {
        return status;
    }

    public boolean isWattingState() {
        return status == FormState.S_SUBMIT;
    }

    /**
     * Stores nowTime in serverTime, then compares it with begin_time parsed to milliseconds. If
     * begin_time cannot be parsed, the device's current time is used as the start instead. Returns
     * true when nowTime is later than the start or when status is S_OUT_OF_DATE, so a record
     * marked out of date counts even before its start. For example, a nowTime one millisecond past
     * the start gives true, and a nowTime equal to it gives false unless status is 4.
     */
    public boolean isOutOfDateState(long nowTime) {
        serverTime = nowTime;
        long begin;
        try {
            begin = TimeUtils.getMillis(begin_time, "yyyy-MM-dd'T'HH:mm:ss.SSSz");
        } catch (ParseException e) {
            begin = System.currentTimeMillis();
            e.printStackTrace();
        }
        return serverTime > begin || status == FormState.S_OUT_OF_DATE;
    }

    /**
     * True for either review result, pass (1) or refuse (2); submitted, abandoned and out-of-date
     * records return false.
     */
    public boolean isAduited() {
        return status == FormState.S_PASS || status == FormState.S_REFUSE;
    }

    public boolean isPassState() {
        return status == FormState.S_PASS;
    }

    public boolean isRefuseState() {
        return status == FormState.S_REFUSE;
    }

    public boolean isAbandonState() {
        return status == FormState.S_ABANDONED;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Divides duration by 60 as a float, so 90 gives 1.5 and 45 gives 0.75.
     */
    public float getDuration4Hour() {
        return (float) duration / 60;
    }

    public String getBid() {
        return bid;
    }

    /**
     * Formats begin_time through TimeUtils.getFriendlyDate with the same pattern as
     * isOutOfDateState, but passes a ParseException on to the caller.
     */
    public String getLiveDuring() throws ParseException {
        return TimeUtils.getFriendlyDate(begin_time, "yyyy-MM-dd'T'HH:mm:ss.SSSz");
    }

    /**
     * Parses begin_time to milliseconds; unlike isOutOfDateState, it throws on a bad string
     * instead of falling back to the current time.
     */
    public long getLiveDuringMillis() throws ParseException {
        return TimeUtils.getMillis(begin_time, "yyyy-MM-dd'T'HH:mm:ss.SSSz");
    }


    public List<String> getImage() {
        return image;
    }

    public Review getReview() {
        return review;
    }

    public long getAnchor_type() {
        return anchor_type;
    }

    public String getRemind_type() {
        return remind_type;
    }


    /**
     * Parses the stored string as an int. Any failure, such as null, "abc" or a value beyond int
     * range, yields 0; for example, "30" returns 30.
     */
    public long getRemind_time() {
        long rst = 0;
        try {
            rst = Integer.parseInt(remind_time);
        } catch (Exception e) {
            rst = 0;
        }

        return rst;
    }

    public ArrayList<String> getRemind_users() {
        return remind_users;
    }

    public List<Long> getNode_id() {
        return node_id;
    }

    public void setNode_id(List<Long> node_id) {
        this.node_id = node_id;
    }

    public long getScope_type() {
        return scope_type;
    }

    public void setScope_type(long scope_type) {
        this.scope_type = scope_type;
    }
}
