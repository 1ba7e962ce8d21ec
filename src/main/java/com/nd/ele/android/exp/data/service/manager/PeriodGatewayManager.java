/*
 * Exposes the periodic exam gateway calls to the data layer by forwarding each
 * DataLayer.PeriodGatewayService method to the API object returned by the inherited
 * getPeriodGatewayApi(). No method checks, transforms, caches or defaults its arguments. Each
 * method returns the callee's Observable directly, so threading, subscription and error delivery
 * are decided by that API and by whoever subscribes. The class keeps no state of its own.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ResultExamUserExamSession;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Observable;

/**
 * 间隔阶梯考试网关操作
 */
public class PeriodGatewayManager extends BaseManager implements DataLayer.PeriodGatewayService {

    @Override
    public Observable<ActionRules> actionRules(String exerciseId, String actionType) {
        return getPeriodGatewayApi().actionRules(exerciseId, actionType);
    }

    @Override
    public Observable<PeriodicExamDetail> getPeriodicExamDetail(String periodicId) {
        return getPeriodGatewayApi().getPeriodicExamDetail(periodicId);
    }

    @Override
    public Observable<ContinuePrepare> getContinuePrepare(String periodicId) {
        return getPeriodGatewayApi().getContinuePrepare(periodicId);
    }

    @Override
    public Observable<Prepare> getPrepare(String periodicId) {
        return getPeriodGatewayApi().getPrepare(periodicId);
    }

    /**
     * periodicLevel is a boxed Long, so a null level is handed to the API unchanged rather than
     * failing here on unboxing.
     */
    @Override
    public Observable<PeriodicResultAndExam> getResultAndExam(String periodicId, Long periodicLevel) {
        return getPeriodGatewayApi().getResultAndExam(periodicId, periodicLevel);
    }

    /**
     * aboutType is a plain int forwarded without any range check, so the API alone decides which
     * values it accepts.
     */
    @Override
    public Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(String periodicId, Long periodicLevel, int aboutType) {
        return getPeriodGatewayApi().getResultAndQuestionMark(periodicId, periodicLevel, aboutType);
    }

    /**
     * layer and mark go through as given. The result wraps sessions in a PagerContainer, although
     * this method takes no page or size argument.
     */
    @Override
    public Observable<PagerContainer<UserExamSession>> getPeriodicExamSessionList(String userId, int layer, int mark) {
        return getPeriodGatewayApi().getPeriodicExamSessionList(userId, layer, mark);
    }

    @Override
    public Observable<UserExamSessionAnswerKey> getUserExamSessionAnswerKeys(String userExamSessionId) {
        return getPeriodGatewayApi().getUserExamSessionAnswerKeys(userExamSessionId);
    }

    /**
     * The interface name and the API name differ here: getUserExamSessionAnswerKeyItems delegates
     * to getUserQuestionAnswerKeys, passing the session id and the stem id list in that order. It
     * returns per-question items, not the session-level object of getUserExamSessionAnswerKeys
     * above.
     */
    @Override
    public Observable<List<UserQuestionAnswerKeyItem>> getUserExamSessionAnswerKeyItems(String sessionId, List<String> stemIds) {
        return getPeriodGatewayApi().getUserQuestionAnswerKeys(sessionId, stemIds);
    }

    /**
     * All six arguments keep their positions. If either side is reordered, islatest, totalState
     * and the three post paging values must stay aligned with the API signature.
     */
    @Override
    public Observable<PagerContainer<ResultExamUserExamSession>> getPeriodicExamUserSessionList(String periodicExamId, boolean islatest, int totalState, int postPage, int postPageSize, int postOrderType) {
        return getPeriodGatewayApi().getPeriodicExamUserSessionList(periodicExamId, islatest, totalState, postPage, postPageSize, postOrderType);
    }

    /**
     * This is the single-session counterpart of the list call above. It takes the same totalState
     * and postOrderType but no paging values.
     */
    @Override
    public Observable<ResultExamUserExamSession> getPeriodicExamUserSession(String periodicExamId, int totalState, int postOrderType) {
        return getPeriodGatewayApi().getPeriodicExamUserSession(periodicExamId, totalState, postOrderType);
    }
}
