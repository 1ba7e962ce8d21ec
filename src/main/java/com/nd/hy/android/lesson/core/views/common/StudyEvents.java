package com.nd.hy.android.lesson.core.views.common;

/**
 * 课程专用事件资源 (the course core's events: the same names and values)
 */
public interface StudyEvents extends com.nd.hy.android.platform.course.core.views.common.StudyEvents {
}
