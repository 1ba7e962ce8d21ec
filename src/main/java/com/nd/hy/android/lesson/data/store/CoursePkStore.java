/*
 * Caches a course's PK records per user. network() fetches them from the service API, saveToDisk
 * replaces the stored rows, and query() and bind() read them back. The reads and the delete step
 * all go through createQueryObj, which matches rows whose _id equals the course id and whose
 * user_id equals the store's user. Deletes therefore touch exactly the rows that reads would
 * return.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.db.EleCourseDatabase;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CoursePkStore extends BaseCourseStore<List<BusinessCoursePk>> {

    private String mCourseId;

    private String mUserId;

    private CoursePkStore(String courseId, String userId) {
        this.mCourseId = courseId;
        this.mUserId = userId;
    }

    public static CoursePkStore get(String courseId, String userId) {
        return new CoursePkStore(courseId, userId);
    }

    private BaseModelQueriable<BusinessCoursePk> createQueryObj() {
        return new Select().from(BusinessCoursePk.class).where(BusinessCoursePk_Table._id.eq(mCourseId), BusinessCoursePk_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<List<BusinessCoursePk>> bind() {
        // Runs the createQueryObj select text through DbflowBrite on the business_course_pk table,
        // so it filters rows the same way query() does.
        return DbflowBrite.Query.from("LessonDatabase", "business_course_pk", BusinessCoursePk.class).sql(createQueryObj().getQuery()).queryModels();
    }

    @Override
    public Observable<List<BusinessCoursePk>> query() {
        // defer delays the query until subscription, so each subscriber sees the rows current at
        // that moment.
        return Observable.defer(new Func0<Observable<List<BusinessCoursePk>>>() {
            @Override
            public Observable<List<BusinessCoursePk>> call() {
                return Observable.just(createQueryObj().queryList());
            }
        });
    }

    @Override
    public Observable<List<BusinessCoursePk>> network() {
        return getServiceApi().getPks(mCourseId).doOnNext(new Action1<List<BusinessCoursePk>>() {
            @Override
            public void call(List<BusinessCoursePk> businessCoursePks) {
                // A null reply is forwarded to subscribers but never written, because saveToDisk
                // calls size() on its argument.
                if (businessCoursePks != null) {
                    saveToDisk(businessCoursePks);
                }
            }
        });
    }

    @Override
    public void saveToDisk(List<BusinessCoursePk> businessCoursePks) {
        if (businessCoursePks.size() > 0) {
            DatabaseWrapper wrapper = FlowManager.getDatabase(EleCourseDatabase.class).getWritableDatabase();
            // The delete and the save share one transaction. If either throws,
            // setTransactionSuccessful is skipped and endTransaction rolls both back, leaving the
            // old rows in place.
            wrapper.beginTransaction();
            try {
                deleteIfExist();

                for (BusinessCoursePk businessCoursePk : businessCoursePks) {
                    // Each record gets the store's user id so the user_id filter in createQueryObj
                    // matches it on later reads.
                    businessCoursePk.setUserId(mUserId);
                }

                DbflowBrite.save(BusinessCoursePk.class, businessCoursePks);
                wrapper.setTransactionSuccessful();
            } finally {
                wrapper.endTransaction();
            }
        } else if (businessCoursePks.size() == 0) {
            // An empty list clears this user's cached records for the course without saving
            // anything.
            deleteIfExist();
        }
    }

    private void deleteIfExist() {
        List<BusinessCoursePk> businessCoursePkList = createQueryObj().queryList();
        if (businessCoursePkList != null && businessCoursePkList.size() > 0) {
            for (BusinessCoursePk businessCoursePk : businessCoursePkList) {
                businessCoursePk.delete();
            }
        }
    }
}
