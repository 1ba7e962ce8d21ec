package com.nd.hy.android.lesson.data.model;

import java.io.Serializable;

/**
 * 课程笔记: a note taken on a resource at a position. The note plugin names its log entries after
 * it; the notes themselves live in the note component.
 */
public class CourseNote implements Serializable {
}
