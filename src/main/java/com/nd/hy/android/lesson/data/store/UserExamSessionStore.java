/*
 * Talks to the exam API for a user's exam records without any local caching. network() creates a
 * new exam session, choosing its request body by whether a paper id was given;
 * getUserExamSessionList fetches matching sessions for a user, and getUserExamSession fetches one
 * session for review. bind() and query() return null, so callers use these network methods
 * directly.
 */
package com.nd.hy.android.lesson.data.store;

import android.net.Uri;

import com.nd.hy.android.lesson.data.model.ExamPaperStrategy;
import com.nd.hy.android.lesson.data.model.PagerContainer;
import com.nd.hy.android.lesson.data.model.UserExamSession;

import java.util.HashMap;

import rx.Observable;

/**
 * @ClassName UserExamSessionStore
 * @Description 学生考试数据服务
 */

public class UserExamSessionStore extends BaseCourseStore <UserExamSession> {
    private String mExamId;
    private String mPaperId;

    private UserExamSessionStore(String examId, String paperId) {
        this.mExamId = examId;
        this.mPaperId = paperId;
    }

    public static UserExamSessionStore get(String examId, String paperId) {
        return new UserExamSessionStore(examId, paperId);
    }

    /**
     * Leaves the paper id null, so network() takes the branch that sends an empty map.
     */
    public static UserExamSessionStore get(String examId) {
        return new UserExamSessionStore(examId, null);
    }

    /**
     * Both ids stay null, so network() would send a null exam id; this form suits only methods
     * that do not read mExamId, such as getUserExamSession.
     */
    public static UserExamSessionStore get() {
        return new UserExamSessionStore(null, null);
    }

    @Override
    public Observable <UserExamSession> bind() {
        return null;
    }

    @Override
    public Observable <UserExamSession> query() {
        return null;
    }

    /**
     * 创建用户考试记录，指定试卷时按该试卷创建
     *
     * @return
     */
    @Override
    public Observable <UserExamSession> network() {
        // With a paper id, the body is an ExamPaperStrategy built from 0 and that id; without one,
        // an empty HashMap is sent as the body.
        if (mPaperId != null) {
            ExamPaperStrategy examPaperStrategy = new ExamPaperStrategy(0, mPaperId);

            return getExamApi().createUserExamSession(mExamId, examPaperStrategy);
        } else {
            return getExamApi().createUserExamSession(mExamId, new HashMap <String, String> ());
        }
    }

    /**
     * 获取成绩用，不做缓存
     *
     * @param userId
     * @return
     */
    public Observable <PagerContainer <UserExamSession>> getUserExamSessionList(String userId) {

        // The filter is built by string concatenation and then percent-encoded; for exam e1 and
        // user u1 it reads "exam_id eq e1 and user_id eq u1 and status in (1 ,2)" before
        // Uri.encode escapes its spaces and brackets.
        String ftl = Uri.encode("exam_id eq " + mExamId + " and user_id eq " + userId + " and status in (1 ,2)");
        String order = Uri.encode("submit_time desc");
        // The order string is encoded the same way; 0, 1 and "pager" are passed unchanged to the
        // API.
        return getExamApi().getUserExamSessionList(ftl, 0, 1, order, "pager");
    }

    /**
     * 获取回顾试卷用，不做缓存
     *
     * @param sessionId 用户考试记录ID
     * @param paperId   试卷ID
     * @return
     */
    public Observable <UserExamSession> getUserExamSession(String sessionId, long paperId) {
        // Uses only the arguments, not the store's fields, so any instance, including one from
        // get(), can call it.
        return getExamApi().getUserExamSession(sessionId, paperId);
    }

    @Override
    public void saveToDisk(UserExamSession vo) {

    }
}
