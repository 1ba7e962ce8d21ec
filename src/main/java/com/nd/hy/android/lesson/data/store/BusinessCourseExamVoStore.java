/*
 * Loads the exams of a business course from the service API and caches them per user and course.
 * network() requests the exams by course id, and passes each non-null list to saveToDisk().
 * saveToDisk() swaps the cached rows for the new list in one transaction. query() reads the cached
 * rows on subscription, and bind() gives a DbflowBrite observable over the business_course_exam_vo
 * table; both are filtered by createQuery().
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.db.EleCourseDatabase;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamVo;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamVo_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class BusinessCourseExamVoStore extends BaseCourseStore<List<BusinessCourseExamVo>> {

    private String mBusinessCourseId;
    private String mUserId;

    private BusinessCourseExamVoStore(String businessCourseId, String userId) {
        mBusinessCourseId = businessCourseId;
        mUserId = userId;
    }

    public static BusinessCourseExamVoStore get(String businessCourseId, String userId) {
        return new BusinessCourseExamVoStore(businessCourseId, userId);
    }

    @Override
    public Observable<List<BusinessCourseExamVo>> bind() {
        // Reuses the SQL from createQuery(), so the live stream and query() see the same rows.
        return DbflowBrite.Query.from("LessonDatabase", "business_course_exam_vo", BusinessCourseExamVo.class)
                .sql(createQuery().getQuery()).queryModels();
    }

    @Override
    public Observable<List<BusinessCourseExamVo>> query() {
        return Observable.defer(new Func0<Observable<List<BusinessCourseExamVo>>>() {
            @Override
            public Observable<List<BusinessCourseExamVo>> call() {
                // defer makes the read happen on each subscription, not when query() is called.
                return Observable.just(createQuery().queryList());
            }
        });
    }

    @Override
    public Observable<List<BusinessCourseExamVo>> network() {
        // The request carries no user id; the user scope is added only when the results are saved.
        return getServiceApi().getBusinessCourseExams(mBusinessCourseId).doOnNext(new Action1<List<BusinessCourseExamVo>>() {
            @Override
            public void call(List<BusinessCourseExamVo> courseExamVos) {
                if (null != courseExamVos) {
                    saveToDisk(courseExamVos);
                }
            }
        });
    }

    @Override
    public void saveToDisk(List<BusinessCourseExamVo> value) {
        if (value.size() > 0) {
            DatabaseWrapper databaseWrapper = FlowManager.getDatabase(EleCourseDatabase.class).getWritableDatabase();
            databaseWrapper.beginTransaction();
            try {
                // Old rows for this user and course are removed first, within the same transaction
                // as the save.
                deleteIfExist();
                for (BusinessCourseExamVo vo : value) {
                    // Only the user id is set here. createQuery() also filters on
                    // business_course_id, so saved rows match only if the server response already
                    // fills that field.
                    vo.setUserId(mUserId);
                }

                DbflowBrite.save(BusinessCourseExamVo.class, value);
                databaseWrapper.setTransactionSuccessful();
            } finally {
                databaseWrapper.endTransaction();
            }
        } else if (value.size() == 0) {
            deleteIfExist();
        }
    }

    private void deleteIfExist() {
        List<BusinessCourseExamVo> list = createQuery().queryList();
        if ((list == null) || (list.size() <= 0)) {
            return;
        }
        for (BusinessCourseExamVo vo : list) vo.delete();

    }

    private BaseModelQueriable<BusinessCourseExamVo> createQuery() {
        return new Select()
                .from(BusinessCourseExamVo.class)
                .where(BusinessCourseExamVo_Table.user_id.eq(mUserId))
                .and(BusinessCourseExamVo_Table.business_course_id.eq(mBusinessCourseId));
    }
}
