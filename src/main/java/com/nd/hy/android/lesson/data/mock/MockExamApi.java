/*
 * Implements ExamApi for exam sessions with no data behind it: the two createUserExamSession
 * overloads, one taking an ExamPaperStrategy and one a raw Map, together with getUserExamSession
 * and getUserExamSessionList, all return null directly instead of an Observable. None of them
 * reads its arguments, and the class keeps nothing but the Context passed to BaseMockData.
 */
package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.ExamApi;
import com.nd.hy.android.lesson.data.model.ExamPaperStrategy;
import com.nd.hy.android.lesson.data.model.PagerContainer;
import com.nd.hy.android.lesson.data.model.UserExamSession;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.Query;

import rx.Observable;

public class MockExamApi extends BaseMockData implements ExamApi {

    public MockExamApi(Context mContext) {
        super(mContext);
    }

    @Override
    public Observable<UserExamSession> createUserExamSession(@Query("exam_id") String examId, @Body ExamPaperStrategy examPaperStrategy) {
        return null;
    }

    @Override
    public Observable<UserExamSession> createUserExamSession(@Query("exam_id") String examId, @Body Map examPaperStrategyMap) {
        return null;
    }

    @Override
    public Observable<UserExamSession> getUserExamSession(String sessionId, long timestamp) {
        return null;
    }

    @Override
    public Observable<PagerContainer<UserExamSession>> getUserExamSessionList(String examId, int limit, int offset, String key, String sort) {
        return null;
    }
}
