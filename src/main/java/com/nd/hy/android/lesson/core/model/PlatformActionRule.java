package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 课程访问规则 as the study platform reads it (mapped from the course data's CourseActionRule): result true lets the user into the course; otherwise the action says what to do
 * ("redirect" to params' link, or "prompt" its message). The course core's PlatformActionRule, with its CourseAction and Params.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlatformActionRule extends com.nd.hy.android.platform.course.core.model.PlatformActionRule {
}
