package com.nd.hy.android.course.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseUserFragment;

public class CourseUserActivity extends BaseCourseSingleFragmentActivity<CourseUserFragment> {

    @Override
    protected CourseUserFragment onCreateFragment() {
        // The course id comes from the course_id extra and is null when the intent lacks it.
        return CourseUserFragment.newInstance(getIntent().getStringExtra("course_id"));
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
