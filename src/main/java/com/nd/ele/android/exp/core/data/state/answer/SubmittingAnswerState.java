/*
 * Answer state active while a submission is running: a repeated timed submission is dropped by
 * returning null, while exit and result submissions still go to ExpAnswerSubmitManager. This lets
 * leaving the exam or finishing it send answers even though an earlier submission has not yet
 * finished.
 */
package com.nd.ele.android.exp.core.data.state.answer;

import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import rx.Observable;

/**
 * SubmittingAnswerState
 * 答案提交中状态
 */
public class SubmittingAnswerState implements AnswerState {

    @Override
    public Observable<List<UserAnswerInfo>> timerSubmit(ProblemContext context, ExpCoreConfig coreConfig, List<UserAnswerBody> body) {
        // Null tells the caller that the timed save was skipped.
        return null;
    }

    @Override
    public Observable<List<UserAnswerInfo>> exitSubmit(ProblemContext context, ExpCoreConfig coreConfig, List<UserAnswerBody> body) {
        return ExpAnswerSubmitManager.submitAnswer(context, coreConfig, body);
    }

    @Override
    public Observable<List<UserAnswerInfo>> resultSubmit(ProblemContext context, ExpCoreConfig coreConfig) {
        return ExpAnswerSubmitManager.submitAnswerInAll(context, coreConfig);
    }
}
