package com.nd.ele.android.exp.core.data.state.answer;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import rx.Observable;

/**
 * AnswerState
 * 答案提交状态：可提交、提交中、禁止提交；AnswerController 按当前状态转发提交请求
 */
public interface AnswerState {

    /**
     * 定时提交
     */
    Observable<List<UserAnswerInfo>> timerSubmit(ProblemContext context, ExpCoreConfig coreConfig, List<UserAnswerBody> body);

    /**
     * 退出时提交
     */
    Observable<List<UserAnswerInfo>> exitSubmit(ProblemContext context, ExpCoreConfig coreConfig, List<UserAnswerBody> body);

    /**
     * 交卷前提交
     */
    Observable<List<UserAnswerInfo>> resultSubmit(ProblemContext context, ExpCoreConfig coreConfig);
}
