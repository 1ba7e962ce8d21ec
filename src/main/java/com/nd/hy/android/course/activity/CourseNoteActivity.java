/*
 * Hosts the note fragment, built from the intent's course id and serialized note, and asks the
 * fragment to check for note changes when back is pressed.
 */
package com.nd.hy.android.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.hy.android.course.fragment.CourseNoteFragment;
import com.nd.hy.android.elearning.course.data.model.CourseNote;

/**
 * <功能描述>笔记相关页面
 */
public class CourseNoteActivity extends BaseCourseSingleFragmentActivity<CourseNoteFragment> {

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected CourseNoteFragment onCreateFragment() {

        //获取Intent带过来的值
        Intent data = getIntent();
        // If either extra is absent, getStringExtra or getSerializableExtra returns null and that
        // null goes to newInstance.
        String courseId = data.getStringExtra("course_id");
        CourseNote courseNote = (CourseNote) data.getSerializableExtra("course_note");
        return CourseNoteFragment.newInstance(courseId, courseNote);

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The fragment is asked only for the back key and only once it exists; this method returns
        // false for every key and never calls super.
        if (mFragment != null && keyCode == KeyEvent.KEYCODE_BACK) {
            mFragment.checkNoteChage();
        }
        return false;
    }
}
