package com.nd.pbl.pblcomponent.command;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Deprecated
public class URLEventParam {
    public static final String EVENT_DAILY_COMPLETION = "addDailyCompletion";
    public static final String EVENT_SIGN = "doSign";
    public static final String EVENT_RESIGN = "doSignFill";

    @JsonProperty("event_source")
    private String event_source;
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("unique_no")
    private String unique_no;
    @JsonProperty("params")
    private Map<String, Object> params;

    public URLEventParam(String event_name) {
        setEvent_source(URLParam.getOrgName());
        setUid(String.valueOf(URLParam.getUserId()));
        // Reads the uid field, so setUid above must run first. Yields "<yyyy-MM-dd
        // HH:mm:ss.SSS>-doSign-<uid>". Uniqueness depends on the millisecond.
        setUnique_no(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date()) + "-" + event_name + "-" + uid);
        // Starts with an empty map so addParam works. After setParams(null), addParam throws.
        setParams(new HashMap<String, Object>());
    }

    public String getEvent_source() {
        return event_source;
    }

    public void setEvent_source(String event_source) {
        this.event_source = event_source;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnique_no() {
        return unique_no;
    }

    public void setUnique_no(String unique_no) {
        this.unique_no = unique_no;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void addParam(String name, Object value) {
        // A repeated name replaces the earlier value.
        params.put(name, value);
    }
}
