package com.nd.hy.android.lesson.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A sub question's scoring standard (its items are read by the exercise player, not here).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseStandardScoreInfo implements Serializable {
}
