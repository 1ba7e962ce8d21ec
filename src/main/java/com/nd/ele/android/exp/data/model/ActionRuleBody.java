package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 使能操作项请求：action 为操作类型（如 pk_access），id 为对象 id
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionRuleBody implements Serializable {

    @JsonProperty("action")
    private String action;

    @JsonProperty("id")
    private String id;

    public ActionRuleBody() {
    }

    public ActionRuleBody(String action, String id) {
        this.action = action;
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
