package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 视频双屏文档: the document shown beside a video, its files and the video times at which its pages turn
 * (the lesson data's CourseDocTwoScreen, with its FilesEntity and RelationsEntity).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseDocTwoScreen extends com.nd.hy.android.lesson.data.model.CourseDocTwoScreen {
}
