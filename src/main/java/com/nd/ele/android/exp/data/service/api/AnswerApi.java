/*
 * Retrofit 1 declaration of the paper-answer endpoints: reading a session's paper answer, starting
 * and submitting it, searching and saving per-question answers, importing answers, requesting a
 * token, reading attachment deadlines and reporting upload progress. Every call except
 * getServerTime returns an RxJava Observable that runs the request when subscribed. getServerTime
 * returns ServerTime directly, so it runs synchronously on the calling thread. startPaper,
 * submitPaper, submitAnswers, submitAnswersImport and reportUploadProgress all address the paper
 * answer by user_paper_answer_id, either as a path segment or as a query parameter.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.AttachmentUploadDeadlineVo;
import com.nd.ele.android.exp.data.model.AttachmentUploadProgressBody;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ServerTime;
import com.nd.ele.android.exp.data.model.TokenEntity;
import com.nd.ele.android.exp.data.model.TokenParam;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface AnswerApi {

    String URL_SESSIONS = "/v1/user_paper_answers/sessions/{session_id}";
    /**
     * Serves both as the {user_paper_answer_id} path name in URL_START and URL_SUBMIT and as a
     * plain query key in submitAnswers, submitAnswersImport and reportUploadProgress.
     */
    String USER_PAPER_ANSWER_ID = "user_paper_answer_id";
    String URL_START = "/v1/user_paper_answers/{user_paper_answer_id}/actions/start";
    String URL_SUBMIT = "/v1/user_paper_answers/{user_paper_answer_id}/actions/submit";
    String URL_SERVER_TIME = "/v1/server_time";
    String SESSION_ID = "session_id";
    String IS_NEED_MARK = "is_need_mark";
    String MAC_BODY = "mac_body";
    /**
     * The paging query keys keep their leading dollar sign, and getUserAnswerInfoList uses all
     * five. For example, offset 20 with limit 10 asks for the third page of ten.
     */
    String FILTER = "$filter";
    String OFFSET = "$offset";
    String LIMIT = "$limit";
    String ORDER = "$order";
    String RESULT = "$result";
    /**
     * Key for the validation string that submitAnswers and submitAnswersImport send alongside the
     * answer list body.
     */
    String VALIDATION = "validation";

    /**
     * 获取当前登录用户的试卷作答信息
     *
     * @param sessionId 会话 ID
     * @return 会话对应的试卷作答信息
     */
    @GET(URL_SESSIONS)
    Observable<UserPaperAnswer> getUserPaperAnswer(@Path(SESSION_ID) String sessionId);

    /**
     * 开始考试（改变考试会话考试状态）
     *
     * @param userPaperAnswerId 试卷作答 ID
     * @return 试卷作答信息
     */
    @POST(URL_START)
    Observable<UserPaperAnswer> startPaper(@Path(USER_PAPER_ANSWER_ID) String userPaperAnswerId);

    /**
     * 交卷（改变考试会话考试状态）
     *
     * @param userPaperAnswerId 试卷作答 ID
     * @param isNeedMark        是否需要改卷
     * @return 试卷作答信息
     */
    @POST(URL_SUBMIT)
    Observable<UserPaperAnswer> submitPaper(@Path(USER_PAPER_ANSWER_ID) String userPaperAnswerId, @Query(IS_NEED_MARK) boolean isNeedMark);

    /**
     * 查询试题的作答信息
     *
     * @param $filter 组合筛选条件
     * @param $offset 查询返回结果的起始索引
     * @param $limit  查询返回结果的数量
     * @param $order  返回结果的排序方式
     * @param $result 返回结果的字段列表
     * @return 查询到的试题作答结果
     */
    @GET("/v2/user_question_answers/search")
    Observable<PagerContainer<UserAnswerInfo>> getUserAnswerInfoList(@Query(FILTER) String $filter,
            @Query(OFFSET) int $offset,
            @Query(LIMIT) int $limit,
            @Query(ORDER) String $order,
            @Query(RESULT) String $result);


    /**
     * 提交用户作答
     *
     * @param userPaperAnswerId 试卷作答 ID
     * @param validation        与最新考试轮次的作答与批改生成验证内容
     * @param answerInfos       试题作答结果及相关内容
     * @return 更新本试卷及各试题的作答
     */
    @PUT("/v2/user_question_answers")
    Observable<List<UserAnswerInfo>> submitAnswers(@Query(USER_PAPER_ANSWER_ID) String userPaperAnswerId,
                                                   @Query(VALIDATION) String validation,
                                                   @Body List<UserAnswerBody> answerInfos);

    /**
     * 导入答题
     */
    @PUT("/v3/user_question_answers/actions/import")
    Observable<List<UserAnswerInfo>> submitAnswersImport(@Query(USER_PAPER_ANSWER_ID) String userPaperAnswerId,
                                                   @Query(VALIDATION) String validation,
                                                   @Body List<UserAnswerBody> answerInfos);
    /**
     * 获取服务器时间
     */
    @GET(URL_SERVER_TIME)
    ServerTime getServerTime();

    /**
     * 申请获取Token
     *
     * @return Token
     */
    @POST("/v1/cs_common/tokens")
    Observable<TokenParam> getToken(@Body TokenEntity tokenEntity);

    /**
     * Sends the attachment ids as a JSON array body and receives one deadline object for the whole
     * batch.
     */
    @POST("/v1/user_paper_answers/attachment/actions/get_deadline")
    Observable<AttachmentUploadDeadlineVo> getDeadline(@Body List<String> attachmentIds);

    /**
     * The paper answer goes in the query string and the per-attachment progress goes in the body.
     * The call returns the question answers the server sends back.
     */
    @POST("/v1/user_question_answer/attachment/actions/report_upload_progress")
    Observable<List<UserAnswerInfo>> reportUploadProgress(@Query(USER_PAPER_ANSWER_ID) String userPaperAnswerId,
                                                                          @Body List<AttachmentUploadProgressBody> progressList);
}
