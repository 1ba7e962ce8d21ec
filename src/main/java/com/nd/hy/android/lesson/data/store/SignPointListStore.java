/*
 * Keeps the attendance sign points of one id for one user in a local table and refreshes them from
 * the attendance gateway. network fetches the list and passes any non-null list to saveToDisk,
 * which replaces the user's stored rows for that id. query reads the rows once, and bind observes
 * the sign_point_data table with the same query.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.db.EleCourseDatabase;
import com.nd.hy.android.lesson.data.model.SignPointData;
import com.nd.hy.android.lesson.data.model.SignPointData_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class SignPointListStore extends BaseCourseStore<List<SignPointData>> {

    private String mId;
    private String mUserId;


    private SignPointListStore(String id, String userId) {
        mId = id;
        mUserId= userId;
    }

    public static SignPointListStore get(String id, String userId) {
        return new SignPointListStore(id, userId);
    }

    @Override
    public Observable<List<SignPointData>> query() {
        return Observable.defer(new Func0<Observable<List<SignPointData>>>() {
            @Override
            public Observable<List<SignPointData>> call() {
                return Observable.just(createQuery().queryList());
            }
        });
    }

    @Override
    public Observable<List<SignPointData>> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "sign_point_data", SignPointData.class)
                .sql(createQuery().getQuery())
                .queryModels();
    }

    @Override
    public Observable<List<SignPointData>> network() {
        // The two boolean flags are fixed at true and false on every call.
        return getAttendenceGateWayApi().listByType(mId, true, false).
                doOnNext(new Action1<List<SignPointData>>() {
            @Override
            public void call(List<SignPointData> signPointDatas) {

                if (signPointDatas != null) {
                    saveToDisk(signPointDatas);
                }
            }
        });
    }

    @Override
    public void saveToDisk(List<SignPointData> data) {
        // The class-level lock serialises saves across all instances, so two refreshes cannot
        // interleave their delete and insert steps.
        synchronized (SignPointListStore.class) {
            DatabaseWrapper writable = null;
            try {
                List<SignPointData> oldDatas = new Select().from(SignPointData.class)
                        .where(SignPointData_Table._id.eq(mId))
                        .and(SignPointData_Table.user_id.eq(mUserId))
                        .queryList();

                // The old rows are deleted one by one before the transaction begins, so an empty
                // list from the server clears the stored rows and writes nothing.
                if (oldDatas.size() > 0) {
                    for (SignPointData order : oldDatas) {
                        order.delete();
                    }
                }
                if (data != null && !data.isEmpty()) {
                    writable = FlowManager.getDatabase(EleCourseDatabase.class).getWritableDatabase();
                    writable.beginTransaction();
                    for (SignPointData newData : data) {
                        // Only the user id is stamped here; createQuery finds these rows only if
                        // their _id also equals mId.
                        newData.setUserId(mUserId);
                    }
                    DbflowBrite.save(SignPointData.class, data);
                    // If save throws, this line is skipped, and endTransaction in the finally
                    // block ends the transaction without marking it successful, so the writes are
                    // not committed.
                    writable.setTransactionSuccessful();
                }
            } finally {
                if (writable != null) {
                    writable.endTransaction();
                }
            }
        }
    }

    private BaseModelQueriable<SignPointData> createQuery() {
        return new Select()
                .from(SignPointData.class)
                .where(SignPointData_Table._id.eq(mId))
                .and(SignPointData_Table.user_id.eq(mUserId));
    }
}
