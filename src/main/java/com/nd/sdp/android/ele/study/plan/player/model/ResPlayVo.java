/*
 * Serializable resource play item mapped from JSON. It holds the resource and play ids, a type, a
 * name, a context id, a duration, a description and a feedback flag, plus a SessionVo attached
 * through its setter. Every accessor just reads or writes a field, except isNeedFeedBack.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

//            "context_id": "123",
//            "description": "我是一个资源",
//            "duration": 12,
//            "name": "视频资源",
//            "type": 1,
//            "feedback": 1

public class ResPlayVo implements Serializable {

    @JsonProperty("res_id")
    private String resId;

    @JsonProperty("resplay_id")
    private String resplayId;

    @JsonProperty("type")
    private int type;

    @JsonProperty("name")
    private String resName;

    @JsonProperty("context_id")
    private String contextId;

    /**
     * long duration; the sample in the comment above gives 12.
     */
    @JsonProperty("duration")
    private long duration;


    @JsonProperty("description")
    private String description;


    /**
     * Kept as a raw int. isNeedFeedBack is true only for exactly 1, so 0, 2 or a missing key all
     * give false.
     */
    @JsonProperty("feedback")
    private int feedBack;

    /**
     * Has no annotation, so Jackson falls back on the bean name sessionVo taken from its getter
     * and setter.
     */
    private SessionVo sessionVo;

    public int getType() {
        return type;
    }

    public String getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getContextId() {
        return contextId;
    }

    public SessionVo getSessionVo() {
        return sessionVo;
    }

    public void setSessionVo(SessionVo sessionVo) {
        this.sessionVo = sessionVo;
    }

    public long getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public boolean isNeedFeedBack() {
        return feedBack==1;
    }


    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedBack(int feedBack) {
        this.feedBack = feedBack;
    }

    public String getResplayId() {
        return resplayId;
    }

    public void setResplayId(String resplayId) {
        this.resplayId = resplayId;
    }
}
