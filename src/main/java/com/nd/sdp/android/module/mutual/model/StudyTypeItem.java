/*
 * Describes one study-type entry bound from JSON and splits its type string into a channel and
 * channel parameters. setType derives channel and channelParams each time a non-empty type is set,
 * so those two stay consistent with type only when it is changed through that setter.
 */
package com.nd.sdp.android.module.mutual.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class StudyTypeItem implements Serializable {

    private static final String EMPTY_STRING = "";

    public static final String TYPE_RECOMMEND = "recommend";
    public static final String TYPE_RECOMMEND2 = "recommend2";
    public static final String TYPE_SPECIALTY = "specialty";
    public static final String TYPE_PUBLIC_COURSE = "other";
    public static final String TYPE_PUBLIC_CLASS_2 = "publicclass2";
    public static final String TYPE_CLOUD_COURSE = "cloudcourse";
    public static final String TYPE_JOB = "job";
    public static final String TYPE_EASSESSMENT = "measurement";
    public static final String TYPE_TRAIN = "train";
    public static final String TYPE_TRAIN2 = "train2";

    @JsonProperty("alias")
    private String alias;
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("show_type")
    private int showType;
    /**
     * These three have no JSON annotation; channel and channelParams are filled only by setType,
     * and userId only by its setter.
     */
    private String channel;
    private String channelParams;
    private String userId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getChannelParams() {
        return channelParams;
    }

    public void setType(String type) {
        this.type = type;
        // For example, "recommend$abc" gives channel "recommend" and channelParams "abc", and
        // "job" gives channelParams "". A null or empty type leaves the previous channel values in
        // place.
        if (!TextUtils.isEmpty(type)) {
            String[] params = getChannelParamsFromType(type);
            channel = params[0];
            channelParams = params.length > 1 ? params[1] : EMPTY_STRING;
        }
    }

    private String[] getChannelParamsFromType(String param) {
        // The dollar sign is escaped because split takes a regular expression, where an unescaped
        // $ means end of input. Segments after the second are ignored by setType.
        return param.split("\\$");
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAlias() {
        // Never returns null, so callers can compare or display the alias without a null check.
        return alias == null ? EMPTY_STRING : alias;
    }

    public String getChannel() {
        return channel;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
