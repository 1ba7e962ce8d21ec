package com.nd.hy.android.frame.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One key/value entry of the recommend service, in the frame package's model (copied from the configs model by ElearningConfigs).
 */
public class KVInfoVo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("group_key")
    private String groupKey;

    @JsonProperty("key")
    private String key;

    @JsonProperty("value")
    private String value;

    @JsonProperty("remark")
    private String remark;

    @JsonProperty("isolation_strategy")
    private String isolationStrategy;

    @JsonProperty("isolation_param")
    private String isolationParam;

    @JsonProperty("update_time")
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsolationStrategy() {
        return isolationStrategy;
    }

    public void setIsolationStrategy(String isolationStrategy) {
        this.isolationStrategy = isolationStrategy;
    }

    public String getIsolationParam() {
        return isolationParam;
    }

    public void setIsolationParam(String isolationParam) {
        this.isolationParam = isolationParam;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
