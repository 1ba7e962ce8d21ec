/*
 * Jackson-mapped playback options, each field bound by @JsonProperty to the camelCase key of the
 * same name; only title also has a getter and setter, the rest are read directly.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PlayExpandParams implements Serializable {

    /**
     * projectId : 9a4c1886-0a10-475a-8b66-a989b977d9fd
     * experience : 0
     * businessId : 
     * experienceTime : 100
     * reportMode : 1
     * reportInterval : 60
     * drawable : true
     */

    @JsonProperty("projectId")
    public String projectId;
    @JsonProperty("experience")
    public int experience;
    @JsonProperty("businessId")
    public String businessId;
    @JsonProperty("experienceTime")
    public int experienceTime;
    @JsonProperty("reportMode")
    public int reportMode;
    @JsonProperty("reportInterval")
    public int reportInterval;
    @JsonProperty("drawable")
    public boolean drawable;
    /**
     * formatCode and title are absent from the sample above; when the JSON omits a key, Jackson
     * leaves the field at its Java default, null here.
     */
    @JsonProperty("formatCode")
    public String formatCode;
    @JsonProperty("title")
    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
