package com.nd.hy.android.lesson.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A file the user attached to an answer (kept with the answer, not read here).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUserAnswerAttachment implements Serializable {
}
