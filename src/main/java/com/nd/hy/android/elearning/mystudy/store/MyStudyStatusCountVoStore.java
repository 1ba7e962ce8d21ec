/*
 * Fetches the user's study status counts for a fixed group name and caches each non-null response,
 * with the user id stored in the did column. Two reads filter on that column: a deferred one-shot
 * query and a DbflowBrite query. No schedulers are set, so threading is left to the caller.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo_Table;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class MyStudyStatusCountVoStore extends BaseMyStudyStore {

    /**
     * This group name is sent with every count request.
     */
    private static final String STUDY_COUNT_GROUP_NAME = "course_barrier_group";

    public static MyStudyStatusCountVoStore get() {
        return new MyStudyStatusCountVoStore();
    }

    private MyStudyStatusCountVoStore() {

    }

    /**
     * intglFlag is forwarded to the API unchanged. The cache write in doOnNext runs on the thread
     * that emits the response.
     */
    public Observable<MyStudyStatusCountVo> getMyStudyStatusCountVo(String intglFlag) {
        return getClientApi().getMyStudyStatusCountVo(STUDY_COUNT_GROUP_NAME, intglFlag)
                .doOnNext(new Action1<MyStudyStatusCountVo>() {
                    @Override
                    public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                        if (myStudyStatusCountVo != null) {
                            save(myStudyStatusCountVo);
                        }
                    }
                });
    }

    private void save(MyStudyStatusCountVo myStudyStatusCountVo) {
        // The user id goes into did, which is the column that both createQuery and
        // queryMyStudyStatusCountVo filter on.
        myStudyStatusCountVo.setDid(UCManagerUtil.getUserId());
        DbflowBrite.save(myStudyStatusCountVo);
    }

    private BaseModelQueriable<MyStudyStatusCountVo> createQuery() {
        return new Select().from(MyStudyStatusCountVo.class)
                .where(MyStudyStatusCountVo_Table.did.eq(UCManagerUtil.getUserId()));
    }

    /**
     * A one-shot read, deferred so the select and the user id lookup happen at subscription time.
     * It emits null when nothing is cached.
     */
    public Observable<MyStudyStatusCountVo> queryMyStudyStatusCountVo() {
        return Observable.defer(new Func0<Observable<MyStudyStatusCountVo>>() {
            @Override
            public Observable<MyStudyStatusCountVo> call() {
                return Observable.just(new Select().from(MyStudyStatusCountVo.class)
                        .where(MyStudyStatusCountVo_Table.did.eq(UCManagerUtil.getUserId())).<MyStudyStatusCountVo>querySingle());
            }
        });
    }

    /**
     * The query counterpart of queryMyStudyStatusCountVo, built from createQuery against the
     * "my_study_status_count_vo" table.
     */
    public Observable<MyStudyStatusCountVo> bindMyStudyStatusCountVo() {
        return DbflowBrite.Query.from("MyStudyDatabase", "my_study_status_count_vo", MyStudyStatusCountVo.class)
                .sql(createQuery().getQuery()).querySingle();
    }
}
