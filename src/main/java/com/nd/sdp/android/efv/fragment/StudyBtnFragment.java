/*
 * A start or continue study button driven by the course info held in CourseDataUtil. afterCreate
 * finds the views, attaches the click listener and then reads the course info. Without course info
 * the button is hidden; with it the button is shown, labelled by the user's progress and bound to
 * the course's set instance id. A click opens the continue-study page for that id through
 * AppFactory's page navigation.
 */
package com.nd.sdp.android.efv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.base.BaseFragment;
import com.nd.sdp.android.efv.model.BizCourseInfo;
import com.nd.sdp.android.efv.utils.CourseDataUtil;
import com.nd.sdp.android.efv.utils.CourseUrlUtil;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * @desc : 开始/继续学习按钮
 */

public class StudyBtnFragment extends BaseFragment{

    /**
     * Stays null until initView finds course info, so clicks before that, or when there is no
     * info, do nothing.
     */
    private String instanceId;
    private RelativeLayout mRlMain;
    private TextView mTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.efv_fragment_study_btn;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findViews();
        setListener();
        initView();
    }

    private void findViews() {
        mRlMain = (RelativeLayout) findViewCall(R.id.rl_main_course_continue);
        mTvContent = (TextView) findViewCall(R.id.tv_content);
    }

    private void setListener() {
        mRlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                study();
            }
        });

    }

    private void study() {
        if (instanceId == null) {
            return;
        }

        AppFactory.instance().getIApfPage().goPage(getContext(), CourseUrlUtil.getContinueStudyUrl(instanceId));
    }

    private void initView() {
        BizCourseInfo bizCourseInfo = CourseDataUtil.INSTANCE.getCourseInfo();

        if (bizCourseInfo == null) {
            hideMain();
            return;
        }

        showMain();

        instanceId = bizCourseInfo.courseDetail.setInstanceId;
        // Progress above zero means study has begun, so the label reads continue; a missing
        // progress record or 0% shows start.
        if (bizCourseInfo.userProgress != null && bizCourseInfo.userProgress.percent > 0) {
            mTvContent.setText(R.string.efv_continue_study);
        } else {
            mTvContent.setText(R.string.efv_start_study);
        }
    }

    private void hideMain() {
        if (mRlMain != null) {
            mRlMain.setVisibility(View.GONE);
        }
    }

    private void showMain() {
        if (mRlMain != null) {
            mRlMain.setVisibility(View.VISIBLE);
        }
    }
}
