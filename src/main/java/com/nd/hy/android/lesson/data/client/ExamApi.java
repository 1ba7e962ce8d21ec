package com.nd.hy.android.lesson.data.client;

import com.nd.hy.android.lesson.data.model.ExamPaperStrategy;
import com.nd.hy.android.lesson.data.model.PagerContainer;
import com.nd.hy.android.lesson.data.model.UserExamSession;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.EncodedQuery;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * <p>
 *   考试接口 (base url: CoursePlatform.getExameUrl())
 * </p>
 */
public interface ExamApi {

    @POST("/v1/user_exam_sessions")
    Observable<UserExamSession> createUserExamSession(@Query("exam_id") String examId, @Body ExamPaperStrategy examPaperStrategy);

    @POST("/v1/user_exam_sessions")
    Observable<UserExamSession> createUserExamSession(@Query("exam_id") String examId, @Body Map examPaperStrategyMap);

    @GET("/v1/user_exam_sessions/{session_id}")
    Observable<UserExamSession> getUserExamSession(@Path("session_id") String sessionId, @Query("timestamp") long timestamp);

    /** filter and order come URL-encoded from the caller. */
    @GET("/v1/user_exam_sessions")
    Observable<PagerContainer<UserExamSession>> getUserExamSessionList(@EncodedQuery("$filter") String examId,
                                                                      @Query("$offset") int limit,
                                                                      @Query("$limit") int offset,
                                                                      @EncodedQuery("$orderby") String key,
                                                                      @Query("$result") String sort);
}
