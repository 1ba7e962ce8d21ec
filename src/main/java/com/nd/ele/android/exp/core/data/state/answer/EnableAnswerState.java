/*
 * Answer state used when no submission is running: timed, exit and result submissions all go
 * straight to ExpAnswerSubmitManager, and its observable is returned. Timed and exit submissions
 * both pass the caller's answer bodies to submitAnswer, so the two behave the same in this state.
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
 * EnableAnswerState
 * 未提交答案状态
 */
public class EnableAnswerState implements AnswerState {

    @Override
    public Observable<List<UserAnswerInfo>> timerSubmit(ProblemContext context, ExpCoreConfig coreConfig, List<UserAnswerBody> body) {
        return ExpAnswerSubmitManager.submitAnswer(context, coreConfig, body);
    }

    @Override
    public Observable<List<UserAnswerInfo>> exitSubmit(ProblemContext context, ExpCoreConfig coreConfig, List<UserAnswerBody> body) {
        return ExpAnswerSubmitManager.submitAnswer(context, coreConfig, body);
    }

    /**
     * Unlike the other two calls, no body list is passed; only the context and config reach the
     * manager.
     */
    @Override
    public Observable<List<UserAnswerInfo>> resultSubmit(ProblemContext context, ExpCoreConfig coreConfig) {
        return ExpAnswerSubmitManager.submitAnswerInAll(context, coreConfig);
    }
}
