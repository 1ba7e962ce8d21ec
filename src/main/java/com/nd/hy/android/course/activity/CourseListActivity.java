package com.nd.hy.android.course.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseListFragment;

/**
 * Hosts CourseListFragment with no arguments; afterCreate adds nothing.
 */
public class CourseListActivity extends BaseCourseSingleFragmentActivity<CourseListFragment> {

    @Override
    protected CourseListFragment onCreateFragment() {
        return new CourseListFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
