/*
 * Sample screen for the course practice flows. One button creates a session for a fixed exam and
 * paper and then opens the brush page; the others open the refer, response, analyse, exercise play
 * and breakpoint pages through component URIs built from mSessionId and the course constants.
 * mSessionId starts with a preset id and is replaced after each successful creation, so later
 * buttons use the newest session. Subscriptions are cleared in onStop.
 */
package com.nd.ele.android.exp.container.vp.sample;

import android.os.Bundle;
import android.view.View;

import com.nd.ele.android.exp.container.R;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseCompatActivity;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ExCourseSampleTestActivity extends ContainerBaseCompatActivity {
    private static final String TAG = "MainSampleTestFragment";


    private static final String EXAM_ID = "11391a75-29e7-4f22-99cf-2b119899918b"; //考试的id
    private static final String PAPER_ID = "abf2fa77-b908-4697-a462-c679cc3a34dc"; //试卷的id
    private static final String COURSE_ID = "1552cfc9-9205-4c0c-be98-5d204789d052"; // 课程的id
    private static final String TAG_TYPE = "course"; //标签名
    /**
     * The tag value is the course id itself, so analyse and brush URIs carry the same id twice.
     */
    private static final String TAG_VALUE = COURSE_ID;  //标签值

    private CompositeSubscription mSubscriptions;

    /**
     * Preset so that the URI buttons have a session id to send before any session is created here.
     */
    private String mSessionId = "25ec0e77-6c6b-4c9d-a0b4-8399e58a2de4";

    private BaseSchedulerProvider mSchedulerProvider = SchedulerProvider.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ctn_excos_fragment_sample_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mSubscriptions = new CompositeSubscription();

        findView(R.id.btn_brush_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating a session also opens the brush page once the id arrives, through
                // gotoBrush.
                createSession();
            }
        });

        findView(R.id.btn_brush_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues with whatever mSessionId currently holds, either the preset id or the
                // last created one.
                gotoBrush();
            }
        });

        findView(R.id.btn_refer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpGoPageHelper.goPage(ExCourseSampleTestActivity.this,
                        String.format("cmp://com.nd.sdp.component.elearning-exam-player/" +
                                "exercise_course_refer?session_id=%1$s", mSessionId));
            }
        });

        findView(R.id.btn_response).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the course id alongside the session id for the response page.
                ExpGoPageHelper.goPage(ExCourseSampleTestActivity.this,
                        String.format("cmp://com.nd.sdp.component.elearning-exam-player/" +
                                "exercise_course_response?session_id=%1$s&&course_id=%2$s", mSessionId, COURSE_ID));
            }
        });

        findView(R.id.btn_analyse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with session S the URI becomes
                // exercise_course_analyse?session_id=S&course_id=<COURSE_ID>&tag_type=course&tag_value=<COURSE_ID>.
                ExpGoPageHelper.goPage(ExCourseSampleTestActivity.this,
                        String.format("cmp://com.nd.sdp.component.elearning-exam-player/" +
                                        "exercise_course_analyse?session_id=%1$s&course_id=%2$s&tag_type=%3$s&tag_value=%4$s",
                                mSessionId, COURSE_ID, TAG_TYPE, TAG_VALUE));
            }
        });

        findView(R.id.btn_exercise_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpGoPageHelper.goPage(ExCourseSampleTestActivity.this,
                        String.format("cmp://com.nd.sdp.component.elearning-exam-player/" +
                                "exercise_play?session_id=%1$s", mSessionId));
            }
        });

        findView(R.id.btn_exercise_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpGoPageHelper.goPage(ExCourseSampleTestActivity.this,
                        String.format("cmp://com.nd.sdp.component.elearning-exam-player/exercise_play?session_id=%1$s",
                                mSessionId));
            }
        });

        findView(R.id.btn_break_point_exercise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed URI with passed=true and no session id, so it does not depend on
                // mSessionId.
                ExpGoPageHelper.goPage(ExCourseSampleTestActivity.this,
                        "cmp://com.nd.sdp.component.elearning-exam-player/businesscourse_breakpoint_answer?passed=true");
            }
        });

    }

    private void createSession() {

        // Unlike the evaluation sample, this strategy names a specific paper through PAPER_ID.
        ExamPaperStrategy examPaperStrategy = new ExamPaperStrategy(0, PAPER_ID);
        // Runs on the io scheduler and delivers on the ui scheduler, so the navigation in the
        // callback happens on the main thread.
        Subscription subscription = getDataLayer().getExamService().createUserExamSession(EXAM_ID, examPaperStrategy)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        // A null session shows a message and keeps the previous mSessionId, so
                        // nothing is opened.
                        if (userExamSession == null) {
                            showMessage("userExamSession is null");
                            return;
                        }

                        mSessionId = userExamSession.getUserExamSessionId();

                        // 错题酷刷模式
                        gotoBrush();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed creation leaves mSessionId unchanged and shows only the
                        // exception message.
                        throwable.printStackTrace();
                        showMessage(throwable.getMessage());
                    }
                });
        // Tracked so onStop can cancel a request still in flight before it navigates.
        mSubscriptions.add(subscription);
    }

    /**
     * Sends EXAM_ID along with the session id, so the brush page gets both values even when the
     * session came from the preset.
     */
    private void gotoBrush() {

        // Example:
        // exercise_course_brush?exam_id=<EXAM_ID>&session_id=<id>&course_id=<COURSE_ID>&tag_type=<TAG_TYPE>&tag_value=<TAG_VALUE>.
        // The last three values are the course constants COURSE_ID, TAG_TYPE and TAG_VALUE.
        ExpGoPageHelper.goPage(this, String.format("cmp://com.nd.sdp.component.elearning-exam-player/" +
                        "exercise_course_brush?exam_id=%1$s&session_id=%2$s&course_id=%3$s&tag_type" +
                        "=%4$s&tag_value=%5$s", EXAM_ID, mSessionId, COURSE_ID, TAG_TYPE,
                TAG_VALUE));
    }


    @Override
    public void onStop() {
        super.onStop();
        // clear, not unsubscribe, so the composite can still take new subscriptions after the
        // screen is shown again.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
