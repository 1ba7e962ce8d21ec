/*
 * Builds the JSON body for submitting an application: name, summary, owner and object ids, viewer
 * limit, scope, schedule, images and reminder settings. Callers fill it through setters, and two
 * fields are converted before sending. setImage() turns the ignored imageArray of ImageEntity
 * objects into the image list of dentry ids. setBeginCalendar() formats a Calendar into the ISO
 * 8601 begin_time string and keeps the Calendar in an ignored field. getObject_id() falls back to
 * OrgNetTransform.getObjectId() and stores the result.
 */
package com.nd.sdp.live.core.mapply.dao.req;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.util.ISO8601Utils;
import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.impl.base.uploadbar.ImageEntity;
import com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplySubmitRequest implements Serializable {
    @JsonProperty("name")
    private String name;
    @JsonProperty("summary")
    private String summary;

    @JsonProperty("object_id")
    private String object_id;
    @JsonProperty("owner_id")
    private String owner_id;

    @JsonProperty("watch_limit")
    private long watch_limit;
    @JsonProperty("scope_type")
    private long scope_type;
    @JsonProperty("node_id")
    private List<Long> node_id;

    @JsonProperty("begin_time")
    private String begin_time;

    @JsonProperty("duration")
    private long duration;
    @JsonProperty("slot_time")
    private long slot_time;
    @JsonProperty("anchor_type")
    private long anchor_type;

    @JsonProperty("image")
    private List<String> image;

    @JsonProperty("remind_type")
    private String remind_type;
    @JsonProperty("remind_time")
    private String remind_time;
    @JsonProperty("remind_users")
    private List<String> remind_users;

    /**
     * Kept only on the client; getAuditReson and getAuditReason both read this field, but only
     * getAuditReson turns null into an empty string.
     */
    @JsonIgnore
    private String auditReason;

    /**
     * Source for image: setImage() copies each entity's dentry id into image, in order.
     */
    @JsonIgnore
    private List<ImageEntity> imageArray;


    /**
     * Must be called after setImageArray with a non-null list, because the loop reads imageArray
     * directly. It replaces any earlier image list, and an empty array gives an empty list.
     */
    public void setImage() {
        image = new ArrayList<>();
        for (ImageEntity item : imageArray) {
            image.add(item.getDentryId());
        }
    }


    /**
     * Returns an empty string rather than null; getSummary, getAuditReson and getBegin_time follow
     * the same rule.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }


    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    /**
     * Stays null until setImage() or setImage(List) runs.
     */
    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setImageArray(List<ImageEntity> imageArray) {
        this.imageArray = imageArray;
    }

    public List<ImageEntity> getImageArray() {
        return imageArray;
    }

    public String getAuditReson() {
        return auditReason == null ? "" : auditReason;
    }

    public String getBegin_time() {
        return begin_time == null ? "" : begin_time;
    }

    /**
     * Holds the Calendar passed to setBeginCalendar; only begin_time, its string form, goes into
     * the JSON.
     */
    @JsonIgnore
    protected Calendar beginCalendar;

    public Calendar getBeginCalendar() {
        return beginCalendar;
    }

    // Drops the colon from the timezone offset, e.g. "+08:00" becomes "+0800"
    private String adjustISO8601(String serverIso8601) {
        // Expects at least three characters. A string whose third character from the end is not a
        // colon is returned unchanged.
        if (serverIso8601.charAt(serverIso8601.length() - 3) == ':') {
            return serverIso8601.substring(0, serverIso8601.length() - 3)
                    + serverIso8601.substring(serverIso8601.length() - 2, serverIso8601.length());
        } else {
            return serverIso8601;
        }
    }

    /**
     * Only fills begin_time while it is still empty, so a string set earlier wins, and a null
     * calendar leaves it untouched. The time is formatted with milliseconds in the device's
     * default time zone, and then the colon is removed from the offset.
     */
    public void setBegin_time(Calendar beginTime) {
        if (beginTime != null && TextUtils.isEmpty(begin_time)) {
            begin_time = ISO8601Utils.format(beginTime.getTime(), true, TimeZone.getDefault());
            begin_time = adjustISO8601(begin_time);
        }
    }

    /**
     * begin_time is derived before beginCalendar is stored. A non-null calendar replaces any
     * begin_time that was already set.
     */
    public void setBeginCalendar(Calendar calendar) {
        if (calendar != null) {
            // Clearing first is what lets the new calendar win, because setBegin_time(Calendar)
            // does nothing once begin_time has text.
            begin_time = null;
        }
        setBegin_time(calendar);
        beginCalendar = calendar;
    }

    public void setAuditReson(String auditReason) {
        this.auditReason = auditReason;
    }

    public void setAnchor_type(long anchor_type) {
        this.anchor_type = anchor_type;
    }

    public String getRemind_type() {
        return remind_type;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public List<String> getRemind_users() {
        return remind_users;
    }

    public void setRemind_type(String remind_type) {
        this.remind_type = remind_type;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    /**
     * With no reminder, sends the NONE type and a time of "0"; otherwise copies the reminder's
     * type and its numeric value as a string.
     */
    public void setRemindMsg(ApplyRemindTimeData mRemindTime) {
        if (mRemindTime == null) {
            remind_type = ApplyRemindTimeData.RemindTimeType.NONE.getValue();
            remind_time = String.valueOf(0);
        } else {
            remind_type = mRemindTime.getType();
            remind_time = String.valueOf(mRemindTime.getValue());
        }
    }

    public void setRemind_users(List<String> users) {
        remind_users = users;

    }

    /**
     * Sets the raw string without touching beginCalendar, so the two can disagree after this call.
     */
    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getOwner_id() {
        return owner_id;
    }

    /**
     * When object_id is null or empty, fetches one from OrgNetTransform and stores it, so a
     * non-empty result is reused by later calls.
     */
    public String getObject_id() {
        if (TextUtils.isEmpty(object_id)) {
            object_id = OrgNetTransform.getObjectId();
        }

        return object_id;
    }

    public void setObject_id(String objectId) {
        object_id = objectId;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public long getAnchor_type() {
        return anchor_type;
    }

    public long getWatch_limit() {
        return watch_limit;
    }

    public void setWatch_limit(long watch_limit) {
        this.watch_limit = watch_limit;
    }

    public long getSlot_time() {
        return slot_time;
    }

    public void setSlot_time(long slot_time) {
        this.slot_time = slot_time;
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
