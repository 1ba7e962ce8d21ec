/*
 * Hosts the note list fragment for the course id taken from the intent's "course_id" extra; if
 * that extra is absent, null is passed on.
 */
package com.nd.hy.android.course.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseNoteListFragment;

/**
 * <功能描述>笔记相关页面
 */
public class CourseNoteListActivity extends BaseCourseSingleFragmentActivity<CourseNoteListFragment> {

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected CourseNoteListFragment onCreateFragment() {
        String courseId = getIntent().getStringExtra("course_id");
        return CourseNoteListFragment.newInstance(courseId);
    }


}
