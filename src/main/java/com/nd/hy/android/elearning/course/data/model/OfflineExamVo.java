/*
 * Holds an offline exam result; the boxed Float and Boolean stay null when the JSON omits score or
 * passed.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 线下考试的成绩VO
 */
public class OfflineExamVo implements Serializable {

    @JsonProperty(value = "score")
    public Float score;

    @JsonProperty(value = "passed")
    public Boolean isPassed;

}
