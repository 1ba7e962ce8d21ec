package com.nd.hy.android.course.model;

/**
 * 笔记的业务数据: the biz_data of a note (Gson text) telling where it was taken: course, chapter path, resource
 * and the link/position to jump back to. Any field is null when its key is missing (the lesson data's BizData).
 */
public class BizData extends com.nd.hy.android.lesson.data.model.BizData {
}
