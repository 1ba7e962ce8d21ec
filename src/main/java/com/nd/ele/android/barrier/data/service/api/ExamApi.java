package com.nd.ele.android.barrier.data.service.api;

import com.nd.ele.android.barrier.data.model.UserExamSession;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

/**
 * Exam api (endpoint from BarrierDataConfig.getExamApiUrl()).
 */
public interface ExamApi {

    /**
     * 新建一次考试
     */
    @POST("/v1/exams/{exam_id}/user_exam_sessions")
    Observable<UserExamSession> createUserExamSession(@Path("exam_id") String examId, @Body Map<String, String> data);
}
