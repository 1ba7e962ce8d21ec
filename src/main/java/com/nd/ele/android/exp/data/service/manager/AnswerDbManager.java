/*
 * Keeps the current user's draft answers and question marks for an answer session in the local
 * database. Each operation is deferred until subscription and reads the user id from UcManagerUtil
 * at that moment. Rows are scoped by that user id and the session id, and single records also by
 * the question id. A save deletes the row with the same keys before inserting, so each user,
 * session and question has one stored answer and one mark. Reads return a whole session's rows;
 * deletes remove either chosen questions' answers or all of a session's marks.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo_Table;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerBody_Table;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.SqlUtil;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class AnswerDbManager implements DataLayer.AnswerDbService {

    @Override
    public Observable<Boolean> saveUserAnswerBody(final UserAnswerBody userAnswerBody) {

        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (userAnswerBody == null) {
                    return Observable.just(true);
                }
                // The user id is overwritten with the current user before the delete and the save,
                // so the row is filed under whoever is logged in, whatever the caller set.
                userAnswerBody.setUserId(UcManagerUtil.getUserId());
                try {
                    SqlUtil.delete(UserAnswerBody.class).where(UserAnswerBody_Table.user_id.is(userAnswerBody.getUserId()))
                            .and(UserAnswerBody_Table.session_id.is(userAnswerBody.getSessionId()))
                            .and(UserAnswerBody_Table.question_id.is(userAnswerBody.getQuestionId())).query();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                userAnswerBody.save();
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<List<UserAnswerBody>> getUserAnswerBodyList(final String sessionId) {
        return Observable.defer(new Func0<Observable<List<UserAnswerBody>>>() {
            @Override
            public Observable<List<UserAnswerBody>> call() {
                // Both filters use the live current user id, so answers saved under another login
                // are not returned.
                return Observable.just(SqlUtil.select(UserAnswerBody.class)
                        .where(UserAnswerBody_Table.user_id.is(UcManagerUtil.getUserId())).and(UserAnswerBody_Table.session_id.is(sessionId))
                        .queryList());
            }
        });
    }

    @Override
    public Observable<Boolean> deleteUserAnswerBody(final String sessionId, final List<String> answerQuestIdList) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                try {
                    // Only answers whose question id appears in answerQuestIdList are removed; a
                    // failure is printed and the method still reports true.
                    SqlUtil.delete(UserAnswerBody.class).where(UserAnswerBody_Table.user_id.is(UcManagerUtil.getUserId()))
                            .and(UserAnswerBody_Table.session_id.is(sessionId))
                            .and(UserAnswerBody_Table.question_id.in(answerQuestIdList)).query();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Observable.just(true);
            }
        });
    }


    @Override
    public Observable<Boolean> saveUserMark(final AnswerMarkInfo markInfo) {

        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (markInfo == null) {
                    return Observable.just(true);
                }
                try {
                    // Here the mark's own user id is not replaced: the delete matches on the
                    // current user, while the saved row keeps whatever user id markInfo already
                    // holds.
                    SqlUtil.delete(AnswerMarkInfo.class).where(AnswerMarkInfo_Table.user_id.is(UcManagerUtil.getUserId()))
                            .and(AnswerMarkInfo_Table.session_id.is(markInfo.getSessionId()))
                            .and(AnswerMarkInfo_Table.question_id.is(markInfo.getQuestionId())).query();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                markInfo.save();
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<Boolean> deleteUserMark(final String sessionId) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // No try block surrounds this delete, so a database exception here reaches the
                // subscriber through onError instead of being printed.
                SqlUtil.delete(AnswerMarkInfo.class).where(AnswerMarkInfo_Table.user_id.is(UcManagerUtil.getUserId()))
                        .and(AnswerMarkInfo_Table.session_id.is(sessionId)).query();
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<List<AnswerMarkInfo>> getUserMarkList(final String sessionId) {
        return Observable.defer(new Func0<Observable<List<AnswerMarkInfo>>>() {
            @Override
            public Observable<List<AnswerMarkInfo>> call() {
                // Returns all of the current user's marks in the session, one per question given
                // the replace-on-save rule above.
                return Observable.just(SqlUtil.select(AnswerMarkInfo.class)
                        .where(AnswerMarkInfo_Table.user_id.is(UcManagerUtil.getUserId()))
                        .and(AnswerMarkInfo_Table.session_id.is(sessionId)).queryList());
            }
        });
    }
}
