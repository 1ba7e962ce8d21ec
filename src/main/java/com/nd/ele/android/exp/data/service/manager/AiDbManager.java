/*
 * Stores and reads two kinds of per-user exam tip records in the local database, each keyed by
 * user id and record id. Every method wraps its database work in Observable.defer, so nothing
 * touches the database until subscription. The work is repeated for each subscriber, on whatever
 * scheduler that subscriber uses. A save replaces any row with the same keys by deleting it first,
 * and a read returns the single matching row.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo;
import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo_Table;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo_Table;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.SqlUtil;

import rx.Observable;
import rx.functions.Func0;

public class AiDbManager implements DataLayer.AiDbService {

    @Override
    public Observable<Boolean> savePassedTipInfo(final ExamPassedTipInfo passedTipInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // A null record is treated as nothing to save and still reports true, so callers
                // cannot tell a skipped save from a real one.
                if (passedTipInfo == null) {
                    return Observable.just(true);
                }
                // Deleting the old row first keeps one row for each user and id pair; if the
                // delete throws, the exception is only printed and the save below still runs.
                try {
                    SqlUtil.delete(ExamPassedTipInfo.class).where(ExamPassedTipInfo_Table.user_id.is(passedTipInfo.getUserId()))
                            .and(ExamPassedTipInfo_Table.id.is(passedTipInfo.getId())).query();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                passedTipInfo.save();
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<ExamPassedTipInfo> getPassedTipInfo(final String id, final String userId) {

        return Observable.defer(new Func0<Observable<ExamPassedTipInfo>>() {
            @Override
            public Observable<ExamPassedTipInfo> call() {
                // The querySingle result is emitted as it is, so if no row matches and it yields
                // null, subscribers receive a null item instead of an empty stream.
                return Observable.just(SqlUtil.select(ExamPassedTipInfo.class)
                        .where(ExamPassedTipInfo_Table.user_id.is(userId)).and(ExamPassedTipInfo_Table.id.is(id)).querySingle());
            }
        });
    }

    @Override
    public Observable<Boolean> saveExamLastTimeTipInfo(final ExamLastTimeTipInfo examLastTimeTipInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (examLastTimeTipInfo == null) {
                    return Observable.just(true);
                }
                try {
                    SqlUtil.delete(ExamLastTimeTipInfo.class).where(ExamLastTimeTipInfo_Table.user_id.is(examLastTimeTipInfo.getUserId()))
                            .and(ExamLastTimeTipInfo_Table.id.is(examLastTimeTipInfo.getId())).query();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                examLastTimeTipInfo.save();
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<ExamLastTimeTipInfo> getExamLastTimeTipInfo(final String id, final String userId) {
        return Observable.defer(new Func0<Observable<ExamLastTimeTipInfo>>() {
            @Override
            public Observable<ExamLastTimeTipInfo> call() {
                return Observable.just(SqlUtil.select(ExamLastTimeTipInfo.class)
                        .where(ExamLastTimeTipInfo_Table.user_id.is(userId)).and(ExamLastTimeTipInfo_Table.id.is(id)).querySingle());

            }
        });
    }
}
