/*
 * Fetches the current user's continue-study record from the client API and caches it in the local
 * database, stamped with that user's id. requestContinueStudyInfo saves each non-null response
 * through save before results move to the Android main thread. bindContinueStudyInfo reads the
 * cached row back through a DbflowBrite query that is filtered by the same user id.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo_Table;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 继续学习Store
 */
public class ContinueStudyStore extends BaseMyStudyStore {

    /**
     * Each call builds a new instance, so callers hold no shared state.
     */
    public static ContinueStudyStore get() {
        return new ContinueStudyStore();
    }

    /**
     * The save in doOnNext runs on whichever thread emits the response, before observeOn switches
     * delivery to the main thread. A null response passes through without being saved.
     */
    public Observable requestContinueStudyInfo(int recentStudyData) {
        return getClientApi().getContinueStudyInfo(recentStudyData)
                .doOnNext(new Action1<EleContinueStudyInfo>() {
                    @Override
                    public void call(EleContinueStudyInfo eleContinueStudyInfo) {
                        if (eleContinueStudyInfo != null) {
                            save(eleContinueStudyInfo);

                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user id is stamped before saving so the user_id filter in createQuery matches this row.
     */
    public void save(EleContinueStudyInfo eleContinueStudyInfo) {
        eleContinueStudyInfo.setUserId(UCManagerUtil.getUserId());
        DbflowBrite.save(eleContinueStudyInfo);
    }
    private BaseModelQueriable<EleContinueStudyInfo> createQuery(int recentStudyData){
        return  new Select().from(EleContinueStudyInfo.class)
                .where(EleContinueStudyInfo_Table.user_id.eq(UCManagerUtil.getUserId()));
    }
    /**
     * Reads a single row from the "ele_continue_study_info" table of "MyStudyDatabase", using the
     * SQL produced by createQuery.
     */
    public Observable<EleContinueStudyInfo> bindContinueStudyInfo(int recentStudyData) {
        return  DbflowBrite.Query.from("MyStudyDatabase", "ele_continue_study_info", EleContinueStudyInfo.class)
                .sql(createQuery(recentStudyData).getQuery()).querySingle();
    }
}
