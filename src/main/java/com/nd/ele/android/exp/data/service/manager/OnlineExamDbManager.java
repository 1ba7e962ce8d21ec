/*
 * Keeps the current user's prepare records in a local table through SqlUtil, keyed by the
 * UcManagerUtil user id together with the exam session id. Each method wraps its work in
 * Observable.defer, so the database is touched only on subscription, and every subscription
 * repeats the work. Unlike the other managers, it does not extend BaseManager and uses no remote
 * API.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.Prepare_Table;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.SqlUtil;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import rx.Observable;
import rx.functions.Func0;

public class OnlineExamDbManager implements DataLayer.OnlineExamDbService {


    @Override
    public Observable<Prepare> getPrepare(final String periodicExamSessionId) {
        return Observable.defer(new Func0<Observable<Prepare>>() {
            @Override
            public Observable<Prepare> call() {
                // querySingle gives null when no row matches, and Observable.just then emits that
                // null. Callers must treat a null Prepare as "no saved record".
                Prepare prepare = SqlUtil.select(Prepare.class)
                        .where(Prepare_Table.user_id.is(UcManagerUtil.getUserId()))
                        .and(Prepare_Table.exam_session_id.is(periodicExamSessionId))
                        .querySingle();
                return Observable.just(prepare);
            }
        });
    }

    @Override
    public Observable<Boolean> savePrepare(final Prepare prepare) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // A null prepare counts as nothing to save: the method reports true without
                // touching the table.
                if (prepare == null) {
                    return Observable.just(true);
                }

                // The user id and update time are overwritten here, so the stored row belongs to
                // the user signed in at save time, whatever the caller had set.
                prepare.setUserId(UcManagerUtil.getUserId());
                prepare.setUpdateTime(System.currentTimeMillis());

                // Replace any earlier record of this user and exam session
                try {
                    // Deleting before saving keeps a single row per user and session when the
                    // delete succeeds. An exception from the delete is only printed, and save
                    // still runs.
                    SqlUtil.delete(Prepare.class)
                            .where(Prepare_Table.user_id.is(prepare.getUserId()))
                            .and(Prepare_Table.exam_session_id.is(prepare.getExamSessionId()))
                            .query();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                prepare.save();
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<Boolean> deletePrepare(final String periodicExamSessionId) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                try {
                    // Exceptions are printed and swallowed, so the Observable reports true whether
                    // a row existed, was removed or the delete failed.
                    SqlUtil.delete(Prepare.class)
                            .where(Prepare_Table.user_id.is(UcManagerUtil.getUserId()))
                            .and(Prepare_Table.exam_session_id.is(periodicExamSessionId))
                            .query();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Observable.just(true);
            }
        });
    }


}
