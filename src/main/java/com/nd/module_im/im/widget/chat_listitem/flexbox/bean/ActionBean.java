/*
 * Holds an action decoded from JSON with Jackson: a link, a cmp string and a payload carrying url,
 * method and a data object, with unknown keys ignored. parse and toJson convert between JSON text
 * and this bean through JackJsonParser.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox.bean;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.torsavio.smartbaseutils.utils.JackJsonParser;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionBean {
    @JsonProperty("payload")
    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    @JsonProperty("link")
    private String link;

    public String getLink() {
        return link;
    }

    @JsonProperty("cmp")
    private String cmp;

    public String getCmp() {
        return cmp;
    }

    /**
     * Returns null instead of throwing when JackJsonParser raises IOException, so callers must
     * check for null; the stack trace is only printed.
     */
    public static ActionBean parse(String json) {
        JackJsonParser jackJsonParser = new JackJsonParser();
        try {
            return jackJsonParser.parseObject(json, ActionBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike parse, a serialization failure reaches the caller as JsonProcessingException.
     */
    public String toJson() throws JsonProcessingException {
        JackJsonParser jackJsonParser = new JackJsonParser();
        return jackJsonParser.parseJson(this);
    }


    /**
     * data is a fastjson JSONObject, which implements Map, so Jackson fills it with whatever keys
     * the data object holds.
     */
    public static class PayloadBean {
        @JsonProperty("url")
        private String url;
        @JsonProperty("method")
        private String method;
        @JsonProperty("data")
        private JSONObject data;


        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public JSONObject getData() {
            return data;
        }

        public void setData(JSONObject data) {
            this.data = data;
        }
    }
}
