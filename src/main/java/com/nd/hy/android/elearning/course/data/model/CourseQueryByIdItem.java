package com.nd.hy.android.elearning.course.data.model;

/**
 * 课程详情 (the lesson data's CourseQueryByIdItem)
 */
public class CourseQueryByIdItem extends com.nd.hy.android.lesson.data.model.CourseQueryByIdItem {
}
