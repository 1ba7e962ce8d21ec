/*
 * Persists one interactive-mode record per user and online exam in the local database and reads it
 * back, with both operations deferred until subscription.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.AnswerInteractiveModeInfo;
import com.nd.ele.android.exp.data.model.AnswerInteractiveModeInfo_Table;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.SqlUtil;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import rx.Observable;
import rx.functions.Func0;

public class AnswerInteractiveModeInfoManager implements DataLayer.AnswerInteractiveModeInfoDbService {

    @Override
    public Observable<Boolean> saveAnswerInteractiveModeInfo(final AnswerInteractiveModeInfo answerInteractiveModeInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (answerInteractiveModeInfo == null) {
                    return Observable.just(true);
                }
                try {
                    // The old record is matched by the user id stored on the record and by the
                    // online exam id, not by session. Saving for a new session therefore replaces
                    // the earlier session's row, and a failed delete is only printed.
                    SqlUtil.delete(AnswerInteractiveModeInfo.class).where(AnswerInteractiveModeInfo_Table.user_id.is(answerInteractiveModeInfo.getUserId()))
                            .and(AnswerInteractiveModeInfo_Table.online_exam_id.is(answerInteractiveModeInfo.getOnlineExamId())).query();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                answerInteractiveModeInfo.save();
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<AnswerInteractiveModeInfo> getAnswerInteractiveModeInfo(final String onlineExamId, final String sessionId) {
        return Observable.defer(new Func0<Observable<AnswerInteractiveModeInfo>>() {
            @Override
            public Observable<AnswerInteractiveModeInfo> call() {
                // The lookup uses the current user from UcManagerUtil instead of a passed id, and
                // it also requires the session id to match. A stored row from another session
                // therefore does not match, and whatever querySingle returns for no match is
                // emitted as it is.
                return Observable.just(SqlUtil.select(AnswerInteractiveModeInfo.class)
                        .where(AnswerInteractiveModeInfo_Table.user_id.is(UcManagerUtil.getUserId()))
                        .and(AnswerInteractiveModeInfo_Table.online_exam_id.is(onlineExamId))
                        .and(AnswerInteractiveModeInfo_Table.session_id.is(sessionId))
                        .querySingle());
            }
        });
    }
}
