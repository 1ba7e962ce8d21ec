/*
 * Adds a list of users to a business course through the service API and caches the returned batch
 * results locally, scoped to one user and one course. network() posts the course id and the user
 * id list, and passes each non-null response list to saveToDisk(). saveToDisk() replaces the
 * cached rows for that scope inside one transaction. query() reads those rows once per
 * subscription, and bind() returns a DbflowBrite observable over the same SQL on the
 * batch_result_vo_business_course_user_vo table. createQuery() is the one definition of the scope,
 * and reads and deletes both use it.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.db.EleCourseDatabase;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class BatchResultVoBusinessCourseUserVoStore extends BaseCourseStore<List<BatchResultVoBusinessCourseUserVo>> {

    private String mBusinessCourseId;
    private String mUserId;
    /**
     * This list is only sent to the server; saved rows are all stamped with mUserId, not with
     * these ids.
     */
    private List<String> mUserIdList;

    private BatchResultVoBusinessCourseUserVoStore(String businessCourseId, String userId, List<String> userIdList) {
        mBusinessCourseId = businessCourseId;
        mUserId = userId;
        mUserIdList = userIdList;
    }

    /**
     * Each call builds a new store with its own scope.
     */
    public static BatchResultVoBusinessCourseUserVoStore get(String businessCourseId, String userId, List<String> userIdList) {
        return new BatchResultVoBusinessCourseUserVoStore(businessCourseId, userId, userIdList);
    }

    @Override
    public Observable<List<BatchResultVoBusinessCourseUserVo>> bind() {
        // The SQL text comes from createQuery(), so the live stream and query() filter on the same
        // user and course.
        return DbflowBrite.Query.from("LessonDatabase", "batch_result_vo_business_course_user_vo", BatchResultVoBusinessCourseUserVo.class)
                .sql(createQuery().getQuery()).queryModels();
    }

    @Override
    public Observable<List<BatchResultVoBusinessCourseUserVo>> query() {
        return Observable.defer(new Func0<Observable<List<BatchResultVoBusinessCourseUserVo>>>() {
            @Override
            public Observable<List<BatchResultVoBusinessCourseUserVo>> call() {
                // defer moves the database read to subscription time, so each subscriber gets a
                // fresh list instead of one read made when query() was called.
                return Observable.just(createQuery().queryList());
            }
        });
    }

    @Override
    public Observable<List<BatchResultVoBusinessCourseUserVo>> network() {
        return getServiceApi().addCourseUser(mBusinessCourseId, mUserIdList).doOnNext(new Action1<List<BatchResultVoBusinessCourseUserVo>>() {
            @Override
            public void call(List<BatchResultVoBusinessCourseUserVo> batchResultVoBusinessCourseUserVos) {
                // A null body skips saving and leaves the cache as it was, but an empty list still
                // reaches saveToDisk() and clears the scope.
                if (null != batchResultVoBusinessCourseUserVos) {
                    saveToDisk(batchResultVoBusinessCourseUserVos);
                }
            }
        });
    }

    @Override
    public void saveToDisk(List<BatchResultVoBusinessCourseUserVo> value) {
        // Expects a non-null list; network() checks for null before calling. A non-empty list
        // replaces the cached rows, and an empty one only deletes them, so the cache mirrors the
        // latest response.
        if (value.size() > 0) {
            DatabaseWrapper databaseWrapper = FlowManager.getDatabase(EleCourseDatabase.class).getWritableDatabase();
            databaseWrapper.beginTransaction();
            try {
                // The old rows for this user and course are removed inside the transaction begun
                // above, before the new ones are written.
                deleteIfExist();
                for (BatchResultVoBusinessCourseUserVo vo : value) {
                    // Without these two ids the saved rows would not match createQuery() and would
                    // not appear in query() or bind().
                    vo.setUserId(mUserId);
                    vo.setBusinessCourseId(mBusinessCourseId);
                }

                DbflowBrite.save(BatchResultVoBusinessCourseUserVo.class, value);
                databaseWrapper.setTransactionSuccessful();
            } finally {
                // endTransaction runs in finally, so the transaction closes even if the save
                // throws; if setTransactionSuccessful was not reached, the work is not committed.
                databaseWrapper.endTransaction();
            }
        } else {
            deleteIfExist();
        }
    }

    private void deleteIfExist() {
        // A null or empty result means there is nothing to clear; otherwise the rows are deleted
        // one at a time.
        List<BatchResultVoBusinessCourseUserVo> list = createQuery().queryList();
        if ((list == null) || (list.size() <= 0)) {
            return;
        }
        for (BatchResultVoBusinessCourseUserVo vo : list) {
            DbflowBrite.delete(vo, new BatchResultVoBusinessCourseUserVo[0]);
        }
    }

    private BaseModelQueriable<BatchResultVoBusinessCourseUserVo> createQuery() {
        return new Select()
                .from(BatchResultVoBusinessCourseUserVo.class)
                .where(BatchResultVoBusinessCourseUserVo_Table.user_id.eq(mUserId))
                .and(BatchResultVoBusinessCourseUserVo_Table.business_course_id.eq(mBusinessCourseId));
    }
}
