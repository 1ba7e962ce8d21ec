package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserExamSession;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 考试服务 API (endpoint ExpDataConfig.getExamUrl())
 */
public interface ExamApi {

    /**
     * 按条件查询用户考试会话
     */
    @GET("/v1/user_exam_sessions/search")
    Observable<PagerContainer<UserExamSession>> getUserExamSessionList(@Query("$filter") String filter,
                                                                       @Query("$offset") int offset,
                                                                       @Query("$limit") int limit,
                                                                       @Query("$order") String order,
                                                                       @Query("$result") String result);

    /**
     * 用户考试会话
     */
    @GET("/v1/user_exam_sessions/{user_exam_session_id}")
    Observable<UserExamSession> getUserExamSession(@Path("user_exam_session_id") String userExamSessionId,
                                                   @Query("view_mode") long viewMode);

    /**
     * 按组卷策略新建一次考试
     */
    @POST("/v1/exams/{exam_id}/user_exam_sessions")
    Observable<UserExamSession> createUserExamSession(@Path("exam_id") String examId, @Body ExamPaperStrategy body);

    /**
     * 新建一次考试
     */
    @POST("/v1/exams/{exam_id}/user_exam_sessions")
    Observable<UserExamSession> createUserExamSession(@Path("exam_id") String examId, @Body Map<String, Object> body);
}
