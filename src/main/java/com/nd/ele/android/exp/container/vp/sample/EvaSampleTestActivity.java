/*
 * Sample screen with five buttons. Four of them create a new user exam session for a given mode on
 * the io scheduler and, back on the ui scheduler, open the evaluation page for that session
 * through a component URI. The fifth opens the analysis page for the session created last.
 * mSessionId is the state shared between the creation callback and gotoAnalyse, and every creation
 * subscription is collected so onStop can cancel it.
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

public class EvaSampleTestActivity extends ContainerBaseCompatActivity {
    private static final String TAG = "EvaSampleTestFragment";

    private static final String EXAM_ID = "8721855d-4b75-494a-817a-1fa11a399eeb"; //考试的id
    private static final String PAPER_ID = "e1b90229-1ce0-4c77-aa3c-8e2833a1dd61"; //试卷的id
    private static final String MEMORY_EXAM_ID = "9a8f7f17-a40f-4700-a11b-f960e245866e"; //考试的id
    private static final String MEMORY_PAPER_ID = "1f2cb756-53d5-4f32-84f2-33478e441bc5"; //试卷的id

    /**
     * These mode values are sent as the type query parameter, e.g. MODEL_QUICK becomes type=2.
     */
    private static final int MODEL_MEMORY = 0; //记忆模式
    private static final int MODEL_SERIES = 1; //小系列模式
    private static final int MODEL_QUICK = 2;  //极速测评
    private static final int MODEL_EXAM = 3;  //考试模式

    private CompositeSubscription mSubscriptions;

    private BaseSchedulerProvider mSchedulerProvider = SchedulerProvider.getInstance();
    /**
     * Null until a session has been created in this activity; String.format writes a null argument
     * as the text "null", so analysing before any creation puts session_id=null in the URI.
     */
    private String mSessionId;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ctn_eva_fragment_sample_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Created before the listeners are set so that any click can add its subscription.
        mSubscriptions = new CompositeSubscription();


        findView(R.id.btn_memory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSession(MODEL_MEMORY);
            }
        });

        findView(R.id.btn_series).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSession(MODEL_SERIES);
            }
        });

        findView(R.id.btn_quick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSession(MODEL_QUICK);
            }
        });


        findView(R.id.btn_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSession(MODEL_EXAM);
            }
        });

        findView(R.id.btn_analyse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAnalyse();
            }
        });

    }

    private void createSession(final int model) {

        // Memory mode uses its own exam id; the series, quick and exam modes share EXAM_ID.
        String examId = model == MODEL_MEMORY ? MEMORY_EXAM_ID : EXAM_ID;

        ExamPaperStrategy examPaperStrategy = new ExamPaperStrategy(1, null);
        // The request runs on the io scheduler, and the result is delivered on the ui scheduler so
        // that showMessage and page navigation run on the main thread.
        Subscription subscription = getDataLayer().getExamService().createUserExamSession(examId,examPaperStrategy)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {

                        // A null session only shows a message; no page is opened and mSessionId
                        // keeps its earlier value.
                        if (userExamSession == null){
                            showMessage("userExamSession is null");
                            return;
                        }

                        // Kept so the analyse button can reuse the most recent session.
                        mSessionId = userExamSession.getUserExamSessionId();
                        // Positional placeholders fill the URI, e.g. MODEL_SERIES with session S
                        // gives evaluation?session_id=S&type=1&delay_time=2000.
                        ExpGoPageHelper.goPage(EvaSampleTestActivity.this, String.format("cmp://com.nd.sdp.component.elearning-exam-player/" +
                                        "evaluation?session_id=%1$s&type=%2$s&delay_time=%3$s",
                                mSessionId,String.valueOf(model),"2000"));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed creation leaves mSessionId unchanged and shows the exception
                        // message.
                        throwable.printStackTrace();
                        showMessage(throwable.getMessage());
                    }
                });
        // Added so onStop can cancel a creation still in flight; its callbacks then never run.
        mSubscriptions.add(subscription);
    }

    private void gotoAnalyse(){
        ExpGoPageHelper.goPage(EvaSampleTestActivity.this, String.format("cmp://com.nd.sdp.component.elearning-exam-player/" +
                        "evaluation_analyse?session_id=%1$s",
                mSessionId));
    }


    @Override
    public void onStop() {
        super.onStop();
        // clear keeps the composite usable, so clicks made after returning to this screen can
        // still add subscriptions.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
