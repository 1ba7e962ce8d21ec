/*
 * Turns the map carried by an IM event into a Jackson-annotated object. parseFromEvent picks the
 * JSON text from the event map, deserializes it into this class, and stores the raw text in
 * jsonString. When the JSON holds a non-blank body string, it parses that string a second time
 * into the body map. The JsonIgnore fields are filled only by parseFromEvent or the setters, never
 * from the JSON itself.
 */
package com.nd.pbl.pblcomponent.base;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LifeImEventInfo implements Serializable {
    @JsonIgnore
    private String jsonString;

    @JsonProperty("task_msg")
    private String task_msg;

    @JsonProperty("event_type")
    private String event_type;

    @JsonProperty("event_addr")
    private String event_addr;

    @JsonProperty("display_type")
    private String display_type;

    /**
     * The body arrives as a JSON string under the key body rather than as a nested object;
     * parseFromEvent decodes it into the body map.
     */
    @JsonProperty("body")
    private String bodyString;

    @JsonIgnore
    private HashMap<String, Object> body;

    public static LifeImEventInfo parseFromEvent(Map event_info) {
        //解析Event传过来的数据
        //有些消息从EXTRA_IM_EVENT_INFO_IM字段，有些从EXTRA_IM_EVENT_INFO字段
        Object json = event_info.get(LifeConstant.EXTRA_IM_EVENT_INFO);
        // String.valueOf turns a missing entry into the four-letter text null, so that text and
        // blank strings both count as absent. For example, extras mapped to null falls back to
        // content, and if content is also absent the method returns null.
        String str_json = String.valueOf(json);
        if ("null".equals(str_json) || str_json.trim().isEmpty()) {
            json = event_info.get(LifeConstant.EXTRA_IM_EVENT_INFO_IM);
            str_json = String.valueOf(json);
        }
        if ("null".equals(str_json) || str_json.trim().isEmpty()){
            return null;
        }
        LifeImEventInfo object = null;
        // An IOException from either parse is printed and swallowed. If the first parse fails, the
        // method returns null. If only the body parse fails, the object is returned with
        // jsonString set and body null.
        try {
            object = JsonUtils.json2pojo(str_json, LifeImEventInfo.class);
            if (null == object) {
                return null;
            }
            object.setJsonString(str_json);
            // body stays null when the body string is null or only whitespace.
            if (null != object.getBodyString() && object.getBodyString().trim().length() > 0) {
                object.setBody(JsonUtils.json2pojo(object.getBodyString(), HashMap.class));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public HashMap<String, Object> getBody() {
        return body;
    }

    public void setBody(HashMap<String, Object> body) {
        this.body = body;
    }

    public String getTask_msg() {
        return task_msg;
    }

    public void setTask_msg(String task_msg) {
        this.task_msg = task_msg;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_addr() {
        return event_addr;
    }

    public void setEvent_addr(String event_addr) {
        this.event_addr = event_addr;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public String getBodyString() {
        return bodyString;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }
}
