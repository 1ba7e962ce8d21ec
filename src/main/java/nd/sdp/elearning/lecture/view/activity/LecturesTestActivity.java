package nd.sdp.elearning.lecture.view.activity;

import android.widget.FrameLayout;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.util.LecturesInterface;
import nd.sdp.elearning.lecture.util.ScreenUtil;
import nd.sdp.elearning.lecture.pad.view.customview.PadLecturersView;
import nd.sdp.elearning.lecture.view.customview.LecturersView;

/**
 * 讲师列表视图的测试页：按intent中的课程id展示课程讲师
 */
public class LecturesTestActivity extends LectureBaseActivity {

    public static final String INTENT_COURSE_ID = "courseId";

    private FrameLayout mFlytContainer;
    private String mCourseId;

    @Override
    protected int setViewResId() {
        return R.layout.lecture_activity_lectures_test;
    }

    @Override
    protected void initIntent() {
        mCourseId = getIntent().getStringExtra(INTENT_COURSE_ID);
    }

    @Override
    protected void initView() {
        mFlytContainer = (FrameLayout) findViewById(R.id.flyt_container);
    }

    @Override
    protected void initData() {
        LecturesInterface lecturesView;
        if (ScreenUtil.isPad(this)) {
            lecturesView = new PadLecturersView(this);
        } else {
            lecturesView = new LecturersView(this);
        }
        mFlytContainer.addView((android.view.View) lecturesView);
        lecturesView.setCourseIdAndCount(mCourseId, 3, null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String getStatisticPageId() {
        return null;
    }
}
