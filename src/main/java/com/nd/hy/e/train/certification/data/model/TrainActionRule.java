package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.e.train.certification.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 培训访问规则: result true lets the user into the train; otherwise the action says what to do ("redirect" to
 * params' link, or "prompt" its message).
 */
public class TrainActionRule extends BaseModel {
    @JsonProperty("id")
    private String id;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("result")
    private boolean result;
    @JsonProperty("course_action")
    private TrainAction action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public TrainAction getAction() {
        return action;
    }

    public void setAction(TrainAction action) {
        this.action = action;
    }

    /**
     * What to do when the rule refuses: code "redirect" opens params' link, "prompt" shows the message.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TrainAction implements Serializable {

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

        public static class TrainActionConverter extends TypeConverter<String, TrainAction> {

            @Override
            public String getDBValue(TrainAction model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public TrainAction getModelValue(String data) {
                return ConvertUtils.getModelValue(data, TrainAction.class);
            }
        }
    }
}
