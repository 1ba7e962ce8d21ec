/*
 * Answer state set by AnswerController.forbidSubmit, in which every submission call returns null
 * instead of an observable, so nothing reaches the submit manager. Callers of the controller's
 * submit methods must check for null before subscribing.
 */
package com.nd.ele.android.exp.core.data.state.answer;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import rx.Observable;

/**
 * ForbidAnswerState
 * 禁止提交答案状态
 */
public class ForbidAnswerState implements AnswerState{
    @Override
    public Observable<List<UserAnswerInfo>> timerSubmit(ProblemContext context, ExpCoreConfig coreConfig, List<UserAnswerBody> body) {
        // Null here means the request was refused, not that it failed.
        return null;
    }

    @Override
    public Observable<List<UserAnswerInfo>> exitSubmit(ProblemContext context, ExpCoreConfig coreConfig, List<UserAnswerBody> body) {
        return null;
    }

    @Override
    public Observable<List<UserAnswerInfo>> resultSubmit(ProblemContext context, ExpCoreConfig coreConfig) {
        return null;
    }
}
