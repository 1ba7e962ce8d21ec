/*
 * Hosts the exam plugin for a course: afterCreate reads the course info from the arguments, and
 * each time the fragment is ready to resume, GetFragmentUtil builds the exam fragment for the exam
 * URL and it is placed in the container.
 */
package com.nd.sdp.android.coursev5.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.getplugin.GetFragmentUtil;
import com.nd.sdp.android.coursev5.sdk.base.BaseFragment;
import com.nd.sdp.android.coursev5.sdk.util.CourseUrlUtil;

/**
 *	考试
 */
public class CourseExamFragment extends BaseFragment {
    private BizCourseInfo mCourseInfo;

    public static CourseExamFragment newInstance(BizCourseInfo course) {
        CourseExamFragment fragment = new CourseExamFragment();
        Bundle args = new Bundle();
        args.putSerializable("COURSE_INFO", course);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_fragment_course_exam;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        if(getArguments()==null){
            return;
        }
        mCourseInfo = (BizCourseInfo) getArguments().getSerializable("COURSE_INFO");
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Runs on every ready resume, so the plugin fragment is built and swapped in again each
        // time, not only once.
        initView();
    }

    private void initView() {
        //考试插件
        Fragment fragment = GetFragmentUtil.get(getContext(), CourseUrlUtil.getExamUrl(), mCourseInfo);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fr_container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
