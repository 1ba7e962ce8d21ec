/*
 * Shows a course's users through a base list fragment, supplying CourseUserListIntermediary as the
 * row binder. The static instance method puts the course id under COURSE_ID in a Bundle and
 * returns a CourseUserFragment carrying it.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.course.intermediary.CourseUserListIntermediary;

import java.util.List;

public class NewCourseUserFragment extends BaseListFragment {
    private static final String COURSE_ID = "course_id";
    @Restore(NewCourseUserFragment.COURSE_ID)
    private String mCourseId;

    /**
     * 传入参数
     */
    public static CourseUserFragment instance(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString(NewCourseUserFragment.COURSE_ID, courseId);
        CourseUserFragment fragment = new CourseUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary getIntermediary() {
        return new CourseUserListIntermediary(getActivity());
    }

    @Override
    protected void addVmList(List vmList) {

    }

    @Override
    protected void setVmList(List vmList) {

    }

    @Override
    protected void queryData() {

    }

    @Override
    protected void requestData(int pageNum) {

    }
}
