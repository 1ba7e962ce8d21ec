package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 课程VR资源: the VR package's id, title, source file name and download urls (the lesson data's CourseVR).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseVR extends com.nd.hy.android.lesson.data.model.CourseVR {
}
