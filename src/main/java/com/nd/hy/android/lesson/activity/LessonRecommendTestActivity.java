/*
 * Test page that loads a React recommended-course fragment into the layout's container. It uses a
 * fixed course id set inside the page URI.
 */
package com.nd.hy.android.lesson.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.lesson.R;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;

/**
 * 推荐课程 测试
 */
public class LessonRecommendTestActivity extends BaseCourseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_activity_recommend_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Runs in afterCreate, after BaseCourseActivity has already set the layout, so the
        // container view exists.
        addRecommendFragment();
    }

    private void addRecommendFragment() {
        // The query string carries a fixed courseId, so the page always shows recommendations for
        // that one course.
        Fragment fragment =ReactContainerFragment.getReactFragment(getBaseContext(),"react://com.nd.sdp.component.e-recommend-course/recommend_course?courseId=fff4e34a-df20-4817-a57f-b5a202638efa");
        // When no fragment is returned, nothing is committed and the container stays empty.
        if (fragment != null) {
            FragmentManager manager = this.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Replace rather than add, so a fragment already in the container is swapped out, not
            // stacked.
            transaction.replace(R.id.fl_recommend_course,fragment);
            transaction.commit();
        }
    }


}
