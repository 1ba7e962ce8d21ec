/*
 * Wraps the exam API for listing, reading and creating a user's exam sessions, adding only fixed
 * request values and local logging. Both creation overloads log through ExpLog under TAG and then
 * call the same API method, one with the caller's strategy and one with an empty map.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.HashMap;

import rx.Observable;

public class ExamManager extends BaseManager implements DataLayer.ExamService {

    public static final String TAG = "ExamManager";

    @Override
    public Observable<PagerContainer<UserExamSession>> getUserExamSessionList(String examId, int pageIndex, int pageSize, String orderBy) {
        // The fifth argument is always the literal "pager", so callers choose only the exam, page,
        // size and ordering.
        return getExamApi().getUserExamSessionList(examId, pageIndex, pageSize, orderBy, "pager");
    }

    @Override
    public Observable<UserExamSession> getUserExamSession(String examSessionId, long includeResult) {
        return getExamApi().getUserExamSession(examSessionId, includeResult);
    }

    @Override
    public Observable<UserExamSession> createUserExamSession(String examId, ExamPaperStrategy examPaperStrategy) {
        // Calling toString here means a null strategy throws NullPointerException before any
        // request is made. Callers without a strategy should use the single-argument overload.
        ExpLog.iLocal(TAG,"action=createSession; examPaperStrategy="+examPaperStrategy.toString());
        return getExamApi().createUserExamSession(examId, examPaperStrategy);
    }

    @Override
    public Observable<UserExamSession> createUserExamSession(final String examId) {
        ExpLog.iLocal(TAG,"action=createSession; examPaperStrategy=null");
        // An empty HashMap is passed in place of a strategy, rather than null.
        return getExamApi().createUserExamSession(examId, new HashMap<>());
    }
}
