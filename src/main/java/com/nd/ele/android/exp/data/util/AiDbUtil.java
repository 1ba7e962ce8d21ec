/*
 * Reads and replaces the per-user first-wrong-tip record through SqlUtil. Each database call is
 * wrapped in a deferred RxJava Observable, so the work runs only when a subscriber subscribes, on
 * whatever scheduler that subscriber picks. A save deletes the user's existing rows before
 * writing, so it replaces the record rather than adding to it.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo;
import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo_Table;

import rx.Observable;
import rx.functions.Func0;

public class AiDbUtil {

    public static Observable<ExamFirstWrongTipInfo> getExamFirstWrongTipInfo(final String userId) {
        return Observable.defer(new Func0<Observable<ExamFirstWrongTipInfo>>() {
            @Override
            public Observable<ExamFirstWrongTipInfo> call() {
                // When no row matches, querySingle yields null and that null is emitted as the
                // single item.
                return Observable.just(SqlUtil.select(ExamFirstWrongTipInfo.class)
                        .where(ExamFirstWrongTipInfo_Table.user_id.is(userId))
                        .querySingle());
            }
        });
    }


    public static Observable<Boolean> saveExamFirstWrongTipInfo(final ExamFirstWrongTipInfo info) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // A null info emits true without touching the database.
                if (info == null) {
                    return Observable.just(true);
                }

                try {
                    // A failed delete is only logged; the save below still runs.
                    SqlUtil.delete(ExamFirstWrongTipInfo.class)
                            .where(ExamFirstWrongTipInfo_Table.user_id.is(info.getUserId()))
                            .query();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                info.save();
                return Observable.just(true);
            }
        });
    }

}
