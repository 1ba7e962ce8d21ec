/*
 * Hosts a CourseTestFragment with no arguments, using the font, orientation and language setup
 * from its base class.
 */
package com.nd.hy.android.course.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseTestFragment;

public class CourseTestActivity extends BaseCourseSingleFragmentActivity<CourseTestFragment> {
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected CourseTestFragment onCreateFragment() {
        return new CourseTestFragment();
    }

}
