/*
 * Stores and reads the current user's history app entries as a single HistoryDataDb row stamped
 * with the user id. Both methods wrap their database work in Observable.defer. As a result,
 * nothing touches the database and the user id is not read until someone subscribes.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.HistoryDataDb;
import com.nd.hy.android.elearning.mystudy.module.HistoryDataDb_Table;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.nd.hy.android.refactor.elearning.carlibrary.util.DbflowBriteUtil;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class GetHistoryAppsStore extends BaseMyStudyStore {
    /**
     * The constructor is private, so instances come only from get.
     */
    private GetHistoryAppsStore() {

    }

    public static GetHistoryAppsStore get() {
        return new GetHistoryAppsStore();
    }

    /**
     * The list is saved on the subscribing thread, and then a single null item is emitted.
     * Subscribers should react to the emission or to completion, not to the value.
     */
    public Observable<Void> saveHistoryAppsOb(final List<String> historyApps) {
        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                HistoryDataDb historyDataDb = new HistoryDataDb();
                historyDataDb.setItems(historyApps);
                historyDataDb.setUserId(UCManagerUtil.getUserId());
                DbflowBriteUtil.save(historyDataDb);
                return Observable.just(null);
            }
        });
    }

    public Observable<HistoryDataDb> getDbHistoryAppsOb() {
        return Observable.defer(new Func0<Observable<HistoryDataDb>>() {
            @Override
            public Observable<HistoryDataDb> call() {
                // DBFlow's querySingle gives null when the user has no saved row, and in that case
                // the observable emits null.
                return Observable.just(new Select().from(HistoryDataDb.class)
                        .where(HistoryDataDb_Table.userId.eq(UCManagerUtil.getUserId()))
                        .<HistoryDataDb>querySingle());
            }
        });
    }


}
