package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 学习上报会话: the authorization the progress service gives a study session; later reports of the session carry it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StudyReportSession implements Serializable {

    @JsonProperty("authorization")
    private String authorization;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
