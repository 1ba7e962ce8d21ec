/*
 * Test entry screen with six buttons: two open other sample activities directly, and four each
 * request a new user exam session for a fixed exam and paper, then open an answer page chosen by
 * that button's mode constant. The mode is captured in createSession's final parameter and carried
 * through the asynchronous callback to toAnswerCmp. toAnswerCmp builds a cmp link containing the
 * returned session id and passes it to ExpGoPageHelper.goPage. Each request subscription is held
 * in a CompositeSubscription that onStop clears.
 */
package com.nd.ele.android.exp.container.vp.sample;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.ele.android.exp.container.R;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseCompatActivity;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 标准题型测试入口
 *
 */
public class StandardContainerTestActivity extends ContainerBaseCompatActivity {

    private static final String TAG = "StandardSampleTestActivity";

    private static final String EXAM_ID = "7069a738-2569-468a-b2f5-bdb8bc55df95";
    private static final String PAPER_ID = "e1b90229-1ce0-4c77-aa3c-8e2833a1dd61";

    /**
     * Local mode codes 0 to 3 are chosen by the four session buttons and switched on in
     * toAnswerCmp; they are used only inside this activity and are not the model values sent in
     * the series links.
     */
    private static final int COMPLIANCE_MODEL_QUICK_EXAM = 0;
    private static final int COMPLIANCE_MODEL_SEQUENCE_EXERCISE = 1;
    private static final int COMPLIANCE_MODEL_SERIES_STANDARD = 2;
    private static final int COMPLIANCE_MODEL_SERIES_BRUSH = 3;


    /**
     * Created in afterCreate, so it is null until then; onStop checks for that before clearing it.
     */
    private CompositeSubscription mSubscriptions;
    private BaseSchedulerProvider mSchedulerProvider;

    /**
     * The scheduler provider is taken at construction so createSession can run the request on io()
     * and deliver results on ui().
     */
    public StandardContainerTestActivity() {
        mSchedulerProvider = SchedulerProvider.getInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ctn_fragment_standard_container_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mSubscriptions = new CompositeSubscription();

        findView(R.id.btn_exercise_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StandardContainerTestActivity.this, ExCourseSampleTestActivity.class);
                startActivity(intent);
            }
        });

        findView(R.id.btn_evaluation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StandardContainerTestActivity.this, EvaSampleTestActivity.class);
                startActivity(intent);
            }
        });


        // Each of the four session buttons passes its own mode, while the two buttons above open
        // sample activities and need no session.
        findView(R.id.btn_standard_response).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSession(COMPLIANCE_MODEL_QUICK_EXAM);
            }
        });

        findView(R.id.btn_standard_brush).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSession(COMPLIANCE_MODEL_SEQUENCE_EXERCISE);
            }
        });

        findView(R.id.btn_compliance_series_standard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSession(COMPLIANCE_MODEL_SERIES_STANDARD);
            }
        });

        findView(R.id.btn_compliance_series_brush).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSession(COMPLIANCE_MODEL_SERIES_BRUSH);
            }
        });

    }

    /**
     * Requests a session for EXAM_ID with a strategy built from PAPER_ID; on success toAnswerCmp
     * runs with the same model, so the brush button's 1 ends in
     * toComplianceSequenceExerciseAnswer.
     */
    private void createSession(final int model) {
        ExamPaperStrategy strategy = new ExamPaperStrategy(0, PAPER_ID);
        // The request runs on the io scheduler and both callbacks on the ui scheduler, so
        // showMessage and the page jump run there.
        Subscription subscription = getDataLayer().getExamService()
                .createUserExamSession(EXAM_ID, strategy)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession session) {
                        // A null session shows a message and opens no page.
                        if (session == null) {
                            showMessage("userExamSession is null");
                            return;
                        }
                        String sessionId = session.getUserExamSessionId();
                        toAnswerCmp(model, sessionId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is printed and its message shown; nothing is retried and no
                        // page opens.
                        throwable.printStackTrace();
                        showMessage(throwable.getMessage());
                    }
                });
        // Kept so that onStop can unsubscribe a request still in flight, in which case neither
        // callback runs.
        mSubscriptions.add(subscription);
    }

    private void toAnswerCmp(int model, String sessionId) {
        // Any model other than the four constants falls to default and does nothing.
        switch (model) {
            case COMPLIANCE_MODEL_QUICK_EXAM:
                toComplianceQuickExamAnswer(sessionId);
                break;
            case COMPLIANCE_MODEL_SEQUENCE_EXERCISE:
                toComplianceSequenceExerciseAnswer(sessionId);
                break;
            case COMPLIANCE_MODEL_SERIES_STANDARD:
                toComplianceSeriesStandardAnswer(sessionId);
                break;
            case COMPLIANCE_MODEL_SERIES_BRUSH:
                toComplianceSeriesBrushAnswer(sessionId);
                break;
            default:
                break;
        }
    }

    private void toComplianceQuickExamAnswer(String sessionId) {
        // The answer link carries the session id, and a result page link with the same id is
        // passed through ProtocolUtils.UriEncode and appended as the result_cmp value.
        String cmpLink = "cmp://com.nd.sdp.component.elearning-exam-player/compliance_quick_exam_answer?session_id=" + sessionId
                         + "&result_cmp="
                         + ProtocolUtils.UriEncode("cmp://com.nd.sdp.component.elearning-compliance/compliance_quick_exam_result?session_id=" + sessionId);
        ExpGoPageHelper.goPage(this, cmpLink);
    }

    private void toComplianceSequenceExerciseAnswer(String sessionId){
        String cmpLink = "cmp://com.nd.sdp.component.elearning-exam-player/compliance_sequence_exercise_answer?session_id=" + sessionId
                         + "&result_cmp="
                         + ProtocolUtils.UriEncode("cmp://com.nd.sdp.component.elearning-compliance/compliance_sequence_exercise_result?session_id=" + sessionId);
        ExpGoPageHelper.goPage(this, cmpLink);
    }

    private void toComplianceSeriesStandardAnswer(String sessionId){
        // Standard and brush series open the same answer page and differ only in the model query
        // value, 0 here and 1 in the brush variant, not the activity's own constants 2 and 3.
        String cmpLink = "cmp://com.nd.sdp.component.elearning-exam-player/compliance_series_answer?session_id=" + sessionId + "&model=" + 0;
        ExpGoPageHelper.goPage(this, cmpLink);
    }

    private void toComplianceSeriesBrushAnswer(String sessionId){
        String cmpLink = "cmp://com.nd.sdp.component.elearning-exam-player/compliance_series_answer?session_id=" + sessionId + "&model=" + 1;
        ExpGoPageHelper.goPage(this, cmpLink);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mSubscriptions != null) {
            // clear unsubscribes everything added so far but leaves the composite usable, so the
            // buttons still work after the activity comes back to the foreground.
            mSubscriptions.clear();
        }
    }
}
