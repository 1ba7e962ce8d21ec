/*
 * Answer-submission state machine that holds one AnswerState and forwards timerSubmit, exitSubmit
 * and resultSubmit to it, so the current state decides whether a request is sent or answered with
 * null. Callers move it between states with startSubmit, finishSubmit and forbidSubmit, and it
 * starts in the enabled state. A listener set with setSubmitListener fires once, on the next
 * finishSubmit, and is then dropped. isSubmitting treats a submitting state older than 60 seconds
 * as stale and resets it.
 */
package com.nd.ele.android.exp.core.data.state.answer.controller;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.state.answer.AnswerState;
import com.nd.ele.android.exp.core.data.state.answer.EnableAnswerState;
import com.nd.ele.android.exp.core.data.state.answer.ForbidAnswerState;
import com.nd.ele.android.exp.core.data.state.answer.SubmittingAnswerState;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import rx.Observable;

/**
 * AnswerController 答案提交状态机
 */
public class AnswerController implements SubmitController {

    private static final String TAG = "AnswerController";

    private AnswerState mAnswerState = new EnableAnswerState();
    private SubmitListener mSubmitListener;
    /**
     * Wall-clock time of the last startSubmit in milliseconds; it is zero until the first
     * submission.
     */
    private long mStartSubmitTime;

    @Override
    public void startSubmit() {
        mStartSubmitTime = System.currentTimeMillis();
        setAnswerState(new SubmittingAnswerState());
    }

    @Override
    public void finishSubmit() {
        setAnswerState(new EnableAnswerState());
        if (mSubmitListener != null) {
            mSubmitListener.onFinish();
            // Cleared after one call, so each listener is told about a single finished submission.
            mSubmitListener = null;
        }
    }

    @Override
    public void forbidSubmit() {
        setAnswerState(new ForbidAnswerState());
    }

    private void setAnswerState(AnswerState state) {
        // A null state is ignored, and the previous one is kept.
        if (state == null) {
            return;
        }
        ExpLog.d(TAG, "state = " + state.getClass().getSimpleName());
        mAnswerState = state;
    }

    public Observable<List<UserAnswerInfo>> timerSubmit(ProblemContext context, ExpCoreConfig coreConfig, List<UserAnswerBody> body) {
        return mAnswerState.timerSubmit(context, coreConfig, body);
    }

    public Observable<List<UserAnswerInfo>> exitSubmit(ProblemContext context, ExpCoreConfig coreConfig, List<UserAnswerBody> body) {
        return mAnswerState.exitSubmit(context, coreConfig, body);
    }

    public Observable<List<UserAnswerInfo>> resultSubmit(ProblemContext context, ExpCoreConfig coreConfig) {
        return mAnswerState.resultSubmit(context, coreConfig);
    }

    public void setSubmitListener(SubmitListener submitListener) {
        mSubmitListener = submitListener;
    }

    /**
     * Reports whether a submission is still running, capped at one minute: for a state entered 75
     * seconds ago, 75 >= 60, so finishSubmit runs, which also fires any pending listener, and
     * false is returned.
     */
    public boolean isSubmitting() {
        boolean isSubmittingState = mAnswerState != null && mAnswerState instanceof SubmittingAnswerState;
        long distanceLastSubmitTime = 0;
        if (mStartSubmitTime > 0) {
            distanceLastSubmitTime = (System.currentTimeMillis() - mStartSubmitTime) / 1000;
        }
        ExpLog.d(TAG, "isSubmitting = " + isSubmittingState + "; " + "distanceLastSubmitTime = " + distanceLastSubmitTime);
        if (isSubmittingState) {
            if (distanceLastSubmitTime < 60) {              //上次提交距离现在还不足1分钟, 那么仍认定为正在提交中
                return true;
            } else {                                        //已经1分钟了还是isSubmitting状态, 更新为Enable状态
                finishSubmit();
            }
        }
        return false;
    }

    public interface SubmitListener {
        void onFinish();
    }
}
