package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 考试准入规则: the required and optional study hours a user must finish before the exam (0: none)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamAccessRule implements Serializable {

    @JsonProperty("require_hour")
    private float requireHour;

    @JsonProperty("option_hour")
    private float optionHour;

    public float getRequireHour() {
        return requireHour;
    }

    public void setRequireHour(float requireHour) {
        this.requireHour = requireHour;
    }

    public float getOptionHour() {
        return optionHour;
    }

    public void setOptionHour(float optionHour) {
        this.optionHour = optionHour;
    }
}
