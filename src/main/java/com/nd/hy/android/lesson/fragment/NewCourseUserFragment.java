/*
 * Provides a list-screen fragment whose rows use a CourseUserListIntermediary. The query, paging
 * and list-update hooks from BaseListFragment are all left empty, so nothing is loaded or shown by
 * this class itself.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.lesson.intermediary.CourseUserListIntermediary;

import java.util.List;

/**
 * 人员名单-Fragment
 */

public class NewCourseUserFragment extends BaseListFragment {

    private static final String COURSE_ID = "course_id";

    public static CourseUserFragment instance(String courseId) {
        Bundle args = new Bundle();
        args.putString(COURSE_ID, courseId);
        CourseUserFragment fragment = new CourseUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Restore(COURSE_ID)
    private String mCourseId;

    @Override
    protected RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary getIntermediary() {
        return new CourseUserListIntermediary(getActivity());
    }

    @Override
    protected void queryData() {

    }

    @Override
    protected void requestData(int page) {

    }

    @Override
    protected void setVmList(List vmList) {

    }

    @Override
    protected void addVmList(List vmList) {

    }
}
