package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户的组织扩展信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UcOrgExInfo {

    @JsonProperty("org_name")
    private String orgName;

    @JsonProperty("node_name")
    private String nodeName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
