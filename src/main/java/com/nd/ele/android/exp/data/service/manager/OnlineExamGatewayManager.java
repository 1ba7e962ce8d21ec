/*
 * Forwards online and periodic exam requests to the inherited online exam gateway API. These cover
 * action rules, exam detail, prepare and continue-prepare data, results with question marks,
 * analysis strategy, session lists and reminder subscriptions. Most methods pass their arguments
 * through unchanged, and a few fix extra API arguments that the caller cannot set. getPrepare here
 * asks the server, while OnlineExamDbManager.getPrepare reads the locally saved copy for the same
 * periodic session id.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.OnlineExamUserSubscribeVo;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionWithUserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineAnalysisStrategy;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.OnlineResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionInfo;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Observable;

public class OnlineExamGatewayManager extends BaseManager implements DataLayer.OnlineExamGatewayService {

    @Override
    public Observable<ActionRules> actionRules(String examId, String examSessionId) {
        return getOnlineExamGatewayApi().actionRules(examId,examSessionId);
    }

    @Override
    public Observable<OnlineExamDetail> getOnlineExamDetail(String examId) {
        // The second API argument is always true, so callers cannot request the detail with it set
        // to false.
        return getOnlineExamGatewayApi().getOnlineExamDetail(examId,true);
    }

    @Override
    public Observable<ContinuePrepare> getContinuePrepare(String examId, String examSessionId) {
        return getOnlineExamGatewayApi().getContinuePrepare(examId,examSessionId);
    }

    @Override
    public Observable<Prepare> getPrepare(String periodicExamSessionId) {
        return getOnlineExamGatewayApi().getPrepare(periodicExamSessionId);
    }

    @Override
    public Observable<PeriodicResultAndExam> getResultAndExam(String periodicExamSessionId, Long userId) {
        return getOnlineExamGatewayApi().getResultAndExam(periodicExamSessionId, userId);
    }

    @Override
    public Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(String periodicExamSessionId, Long userId, int pageIndex) {
        // This takes the same parameters as getOnlineResultAndQuestionMark below but calls a
        // different API method. pageIndex passes through unchecked.
        return getOnlineExamGatewayApi().getResultAndQuestionMark(periodicExamSessionId,userId,pageIndex);
    }

    @Override
    public Observable<PeriodicResultAndQuestionMark> getOnlineResultAndQuestionMark(String periodicExamSessionId, Long userId, int pageIndex) {
        return getOnlineExamGatewayApi().getOnlineResultAndQuestionMark(periodicExamSessionId,userId,pageIndex);
    }

    @Override
    public Observable<PeriodicResultAndQuestionMark> getOnlineResult(String periodicExamSessionId, Long userId, String sort) {
        // The public name differs from the API method it calls: getOnlineResult calls the
        // gateway's getResult and passes the sort string through as given.
        return getOnlineExamGatewayApi().getResult(periodicExamSessionId, userId, sort);
    }

    @Override
    public Observable<OnlineResultAndQuestionMark> getQuestionMarkAndAnalysisStrategy(String periodicExamSessionId, int pageIndex) {
        // Only the session id and the page come from the caller. null and true are fixed for the
        // second and third API arguments.
        return getOnlineExamGatewayApi().getQuestionMarkAndAnalysisStrategy(periodicExamSessionId,null,true,pageIndex);
    }

    @Override
    public Observable<OnlineAnalysisStrategy> getAnalysisStrategy(String periodicExamSessionId) {
        // This uses the same fixed null and true as getQuestionMarkAndAnalysisStrategy. It pins
        // the last argument, the position that method fills with pageIndex, to 1.
        return getOnlineExamGatewayApi().getAnalysisStrategy(periodicExamSessionId,null,true,1);
    }

    @Override
    public Observable<List<PeriodicExamSessionInfo>> getPeriodicExamSessionInfos(String examId) {
        return getOnlineExamGatewayApi().getPeriodicExamSessionInfos(examId);
    }

    @Override
    public Observable<PagerContainer<ResultUserExamSession>> getPeriodicExamSessionList(String periodicExamId, int pageIndex, int pageSize) {
        return getOnlineExamGatewayApi().getPeriodicExamSessionList(periodicExamId,pageIndex,pageSize);
    }

    @Override
    public Observable<OnlineExamUserSubscribeVo> subscribeExamReminder(String examId, String examSessionId, boolean reminder) {
        // The reminder flag is forwarded unchanged, and this layer keeps no record of the
        // subscription state.
        return getOnlineExamGatewayApi().subscribeExamReminder(examId,examSessionId,reminder);
    }

    @Override
    public Observable<PagerContainer<OnlineExamSessionWithUserExamSession>> getOnlineExamUserSessionList(String examId, boolean sortAsc, int includeResult, int reminderStatus, int pageIndex, int pageSize) {
        // All six arguments go to the API in the same order. includeResult and reminderStatus are
        // plain ints with no limit placed on their values here.
        return getOnlineExamGatewayApi().getOnlineExamUserSessionList(examId,sortAsc,includeResult,reminderStatus,pageIndex,pageSize);
    }

    @Override
    public Observable<OnlineExamSessionWithUserExamSession> getOnlineExamUserSession(String examId, int includeResult, int needUserExamSession) {
        // includeResult and needUserExamSession are passed as ints with no mapping or checks.
        return getOnlineExamGatewayApi().getOnlineExamUserSession(examId,includeResult,needUserExamSession);
    }

}
