/*
 * Retrofit 1 declaration of the marking endpoints, each returning an RxJava Observable. The calls
 * read one question's mark by session and question, read a mock-exam question mark by paper answer
 * and question answer ids, and search marks page by page. They also fetch paper marks for several
 * sessions in one POST and import question marks under a paper mark id with a validation string.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;

import rx.Observable;

public interface MarkApi {
    String URL_USER_QUESTION_MARKS = "/v1/user_question_marks";
    String URL_USER_QUESTION_MARKS_SEARCH = "/v2/user_question_marks/search";

    String LIMIT = "$limit";
    String OFFSET = "$offset";
    String FILTER = "$filter";
    String RESULT = "$result";
    String SESSION_ID = "session_id";
    String QUESTION_ID = "question_id";
    /**
     * Sent as a primitive long, so the parameter is present on every getUserQuestionMark request.
     */
    String USER_LATEST_ANSWER_TIME = "user_latest_answer_time";
    String URL_USER_QUESTION_MARKS_FOR_MOCK = "/v2/user_question_marks/for_mock";

    //获取多个考试的改卷详情
    String URL_USER_PAPER_MARKS = "/v1/user_paper_marks/sessions/batch";

    /**
     * The version segment is written "v2.0" here, unlike the "v1" and "v2" prefixes of the other
     * paths.
     */
    String URL_USER_QUESTION_MARKS_IMPORT = "/v2.0/user_question_marks/actions/import";

    /**
     * All three identifiers go in the query string, and none is a path segment.
     */
    @GET(URL_USER_QUESTION_MARKS)
    Observable<UserQuestionMark> getUserQuestionMark(@Query(SESSION_ID) String sessionId,
                                                         @Query(QUESTION_ID) String questionId,
                                                         @Query(USER_LATEST_ANSWER_TIME) long userLatestAnswerTime);


    /**
     * 获取试题批改结果
     *
     * @param userPaperAnswerId 试卷作答 ID
     * @param userQuestionAnswerId  试题作答ID
     * @return 某试题的批改详情
     */
    @GET(URL_USER_QUESTION_MARKS_FOR_MOCK)
    Observable<UserQuestionMark> getUserQuestionMarkForMock(@Query("user_paper_answer_id") String userPaperAnswerId,
                                                         @Query("user_question_answer_id") String userQuestionAnswerId);

    /**
     * 获取试题批改详情
     */
    @GET(URL_USER_QUESTION_MARKS_SEARCH)
    Observable<PagerContainer<UserQuestionMark>> getUserQuestionMarkSearch(@Query(FILTER) String $filter,
            @Query(OFFSET) int $offset,
            @Query(LIMIT) int $limit,
            @Query(RESULT) String result);

    /**
     * 获取多个考试的改卷详情
     */
    @POST(URL_USER_PAPER_MARKS)
    Observable<List<UserPaperMark>> getUserPaperMarks(@Body List<String> sessionIds);

    /**
     * 导入批改
     */
    @PUT(URL_USER_QUESTION_MARKS_IMPORT)
    Observable<List<UserQuestionMark>> putUserQuestionMarkImport(@Query("user_paper_mark_id") String userPaperMarkId,
                                                                @Query("validation") String validation,
                                                                @Body List<UserQuestionMark> questionMarks);
}
