/*
 * Forwards the wrong-question book gateway calls of DataLayer.WqGatewayService to the inherited
 * getWqGatewayApi(). Four of them first resolve the user id: course chapters, material chapters,
 * wrong-question stats and knowledge. When the caller passes null or an empty string, these use
 * the id from UcManagerUtil.getUserId() instead. The remaining methods forward their arguments
 * unchanged, and those taking a long user id get no such default.
 */
package com.nd.ele.android.exp.data.service.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.data.model.Result;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.wq.Chapter;
import com.nd.ele.android.exp.data.model.wq.Knowledge;
import com.nd.ele.android.exp.data.model.wq.PagerResultWrongQuestion;
import com.nd.ele.android.exp.data.model.wq.QuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.QuestionTags;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForSimilarParam;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForWrongRedoParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatQueryParam;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionContent;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import java.util.List;

import rx.Observable;

/**
 * 错题本网关管理类
 */
public class WqGatewayManager extends BaseManager implements DataLayer.WqGatewayService {
    @Override
    public Observable<Chapter> getCourseChapters(String courseId, String materialId, String userId) {
       // TextUtils.isEmpty is true for both null and "", so either one falls back to the id from
       // UcManagerUtil. For example, "" becomes that id, while "1001" is sent as "1001".
       final String uid = TextUtils.isEmpty(userId) ? UcManagerUtil.getUserId() : userId;
        return getWqGatewayApi().getCourseChapters(courseId, materialId, uid);
    }

    @Override
    public Observable<Chapter> getMaterialChapters(String materialId, String childCourseId, String userId) {
        // Uses the same fallback as course chapters. A user id made only of spaces is not empty,
        // so it is sent as is.
        final String uid = TextUtils.isEmpty(userId) ? UcManagerUtil.getUserId() : userId;
        return getWqGatewayApi().getMaterialChapters(materialId, childCourseId, uid);
    }

    @Override
    public Observable<PagerResultWrongQuestion> getWrongQuestions(QuestionQueryParam param) {
        return getWqGatewayApi().getWrongQuestions(param);
    }

    @Override
    public Observable<QuestionTags> getWrongQuestionsStat(String courseId, String userId, String[] tags) {
        // The tags array is forwarded unchanged, null included; only the user id gets the default.
        final String uid = TextUtils.isEmpty(userId) ? UcManagerUtil.getUserId() : userId;
        return getWqGatewayApi().getWrongQuestionsStat(courseId, uid, tags);
    }

    @Override
    public Observable<UserExamSession> getWronRedoExamSession(UserExamSessionForWrongRedoParam param) {
        // The redo parameter object is forwarded whole to the API method of the same name.
        return getWqGatewayApi().getWronRedoExamSession(param);
    }

    @Override
    public Observable<UserExamSession> getSimilarExamSession(UserExamSessionForSimilarParam param) {
        return getWqGatewayApi().getSimilarExamSession(param);
    }

    @Override
    public Observable<WrongQuestionContent> getWrongQuestionContent(String wrongQuestionId, String answerRevealModel) {
        return getWqGatewayApi().getWrongQuestionContent(wrongQuestionId, answerRevealModel);
    }

    @Override
    public Observable<Knowledge> getKnowledge(String courseId, String childMaterialId, String userId) {
        // This is the fourth use of the user id fallback, applied before the course and child
        // material ids are sent.
        final String uid = TextUtils.isEmpty(userId) ? UcManagerUtil.getUserId() : userId;
        return getWqGatewayApi().getKnowledge(courseId, childMaterialId, uid);
    }

    @Override
    public Observable<List<WrongQuestionInfo>> getWrongQuestionInfo(long userId, List<String> sessionIds) {
        // userId is a primitive long here, so there is no empty case and no fallback; the session
        // id list goes through as given.
        return getWqGatewayApi().getWrongQuestionInfo(userId, sessionIds);
    }

    @Override
    public Observable<Result> getUserAnswerResult(String queNumber, long userId) {
        // queNumber and the long userId both pass through, and no default user applies.
        return getWqGatewayApi().getUserAnswerResult(queNumber, userId);
    }

    /**
     * Unlike getWrongQuestionsStat above, this call takes all its filters in one parameter object,
     * so no user id fallback happens here.
     */
    @Override
    public Observable<QuestionTags> getUserQuestionsStat(UserQuestionStatQueryParam param) {
        return getWqGatewayApi().getUserQuestionsStat(param);
    }

    @Override
    public Observable<PagerResultWrongQuestion> getUserQuestions(UserQuestionQueryParam param) {
        return getWqGatewayApi().getUserQuestions(param);
    }
}
