/*
 * Empty class with no members or behaviour.
 */
package com.nd.hy.android.lesson.core.views.content;

public class TestCourseChapterFragment {
}
