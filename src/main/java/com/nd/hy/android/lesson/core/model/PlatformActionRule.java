package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 课程访问规则 as the study platform reads it (mapped from the course data's CourseActionRule): result true lets the user into the course; otherwise the action says what to do
 * ("redirect" to params' link, or "prompt" its message).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlatformActionRule implements Serializable {

    @JsonProperty("result")
    private boolean result;

    @JsonProperty("action")
    private CourseAction action;

    public boolean isResult() {
        return result;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public CourseAction getAction() {
        return action;
    }

    public void setAction(CourseAction action) {
        this.action = action;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CourseAction implements Serializable {

        @JsonProperty("code")
        private String code;

        @JsonProperty("message")
        private String message;

        @JsonProperty("params")
        private Params params;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Params implements Serializable {

            @JsonProperty("cmp_link")
            private String cmpLink;

            @JsonProperty("web_link")
            private String webLink;

            public String getCmpLink() {
                return cmpLink;
            }

            public void setCmpLink(String cmpLink) {
                this.cmpLink = cmpLink;
            }

            public String getWebLink() {
                return webLink;
            }

            public void setWebLink(String webLink) {
                this.webLink = webLink;
            }
        }
    }
}
