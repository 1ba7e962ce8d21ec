/*
 * Shows a course exercise result page. Its static start method packs the session, time,
 * question-and-answer settings and course id into extras. Restore fields read them back by the
 * same keys, and onCreateFragment passes them to the result fragment.
 */
package com.nd.hy.android.lesson.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.fragment.CourseExerciseResultFragment;

/**
 * 课程练习结果页
 */
public class CourseExerciseResultActivity extends BaseCourseSingleFragmentActivity<CourseExerciseResultFragment> {

    /**
     * The NEW_TASK flag lets callers start the page from a context that is not an activity.
     */
    public static void start(Context context,
                             String sessionId,
                             long latestTime,
                             String isShowQa,
                             String qaParam,
                             String courseId) {
        Intent intent = new Intent(context, CourseExerciseResultActivity.class);
        //设置新的task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        bundle.putLong("latest_time", latestTime);
        bundle.putString("is_show_qa", isShowQa);
        bundle.putString("qa_param", qaParam);
        bundle.putString("course_id", courseId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Each Restore key must match the extra key written in start; a mismatch leaves the field
     * null, or 0 for latest_time.
     */
    @Restore("session_id")
    private String sessionId;
    @Restore("latest_time")
    private long latesetTime;
    @Restore("is_show_qa")
    private String isShowQa;
    @Restore("qa_param")
    private String qaParam;
    @Restore("course_id")
    private String courseId;

    @Override
    protected CourseExerciseResultFragment onCreateFragment() {
        // The fragment is built from the restored field values, so it receives what start placed
        // in the extras.
        return CourseExerciseResultFragment.newInstance(sessionId,
                latesetTime,
                isShowQa,
                qaParam,
                courseId);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
