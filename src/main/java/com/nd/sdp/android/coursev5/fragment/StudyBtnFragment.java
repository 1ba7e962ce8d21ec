/*
 * Start or continue-study button for a course. It reads the course info from the arguments, shows
 * the button only when the course has an open catalog and a nonzero total period, and picks the
 * label from the user's progress. Tapping posts an event asking the catalog to start playing and
 * logs an analytics entry. updateView and setContinue let the host refresh the button later.
 */
package com.nd.sdp.android.coursev5.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.sdk.base.BaseFragment;
import com.nd.sdp.android.coursev5.utils.CourseAnalyticsUtil;

/**
 *	继续学习
 */
public class StudyBtnFragment extends BaseFragment {
    private BizCourseInfo mCourseInfo;
    private RelativeLayout mRlMain;
    private TextView mTvContent;

    public static StudyBtnFragment newInstance(BizCourseInfo course) {
        StudyBtnFragment fragment = new StudyBtnFragment();
        Bundle args = new Bundle();
        args.putSerializable("COURSE_INFO", course);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_fragment_study_btn;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views must be found before the listener and the initial state are applied, since both
        // use mRlMain and mTvContent.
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
                if (mCourseInfo != null) {
                    //继续学习
                    CourseAnalyticsUtil.courseDetailStartLearning(mCourseInfo.getCourseId());
                }
            }
        });
    }

    private void study() {
        //继续学习
        EventBus.postEvent("EVENT_COURSE_V5_CATALOG_START_PLAY");
    }

    private void initView() {
        Bundle arguments = getArguments();
        // Without arguments the button keeps its layout visibility and text.
        if(arguments ==null){
            return;
        }
        mCourseInfo = (BizCourseInfo) arguments.getSerializable("COURSE_INFO");

        updateView(mCourseInfo);
    }

    public void updateView(BizCourseInfo courseInfo) {
        if (courseInfo == null) {
            hideMain();
            return;
        }
        // Hidden when the catalog is closed or the total period is exactly 0.0; any other total
        // lets it show.
        if (!courseInfo.courseDetail.openCatalog || 0.0 == courseInfo.courseDetail.totalPeriod) {
            hideMain();
            return;
        }
        showMain();
        // With no progress record, or progress that has not started, the label reads start;
        // otherwise it reads continue.
        if (courseInfo.userProgress != null && !courseInfo.userProgress.isNotStart()) {
            mTvContent.setText(R.string.e_course_v5_continue_study);
        } else {
            mTvContent.setText(R.string.e_course_v5_start_study);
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

    /**
     * Changes a start label to continue and leaves any other label alone, comparing the current
     * text with the start string ignoring case; does nothing before the view exists.
     */
    public void setContinue() {
        if (mTvContent == null) return;
        String tip = mTvContent.getText().toString();
        if (getString(R.string.e_course_v5_start_study).equalsIgnoreCase(tip)) {
            mTvContent.setText(R.string.e_course_v5_continue_study);
        }
    }

}
