/*
 * Response entity whose "resources" JSON array Jackson binds into resourceList.
 */
package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportChargeResources extends MarsNetEntity {


    /**
     * Left null if the key is absent, since no default list is assigned.
     */
    @JsonProperty("resources")
    public List<AudienceReportChargeResource> resourceList;


}
