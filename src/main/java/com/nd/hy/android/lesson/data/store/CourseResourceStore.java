/*
 * Keeps the resource list of one lesson for one user in the local database and refreshes it from
 * the server. network() fetches the resource detail and hands its list to saveToDisk. saveToDisk
 * replaces the stored rows for the same user, course and lesson, and numbers them in server order.
 * bind() and query() then read those rows back through createQuery, sorted by that number. Reads
 * and writes synchronize on the class object, so a save and a read made through different
 * instances do not interleave.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.db.EleCourseDatabase;
import com.nd.hy.android.lesson.data.model.CourseResourceDetail;
import com.nd.hy.android.lesson.data.model.CourseResourceVo;
import com.nd.hy.android.lesson.data.model.CourseResourceVo_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 课程资源列表
 */
public class CourseResourceStore extends BaseCourseStore<List<CourseResourceVo>> {

    /**
     * Together with the lesson and user ids, this id scopes every stored row and every read.
     */
    private String mBusinessCourseId;
    private String mLessonId;
    private String mUserId;

    private CourseResourceStore(String businessCourseId, String lessonId, String userId) {
        mBusinessCourseId = businessCourseId;
        mLessonId = lessonId;
        mUserId = userId;
    }

    public static CourseResourceStore get(String businessCourseId, String lessonId, String userId) {
        return new CourseResourceStore(businessCourseId, lessonId, userId);
    }

    @Override
    public Observable<List<CourseResourceVo>> bind() {
        // The lock only covers building the observable, not the emissions that come later.
        synchronized (CourseResourceStore.class) {
            return DbflowBrite.Query
                    .from("LessonDatabase", "course_resource_vo", CourseResourceVo.class)
                    .sql(createQuery().getQuery())
                    .queryModels();
        }
    }

    @Override
    public Observable<List<CourseResourceVo>> query() {
        // Deferred so the database read happens when a subscriber subscribes, on that subscriber's
        // thread, rather than when query() is called.
        return Observable.defer(new Func0<Observable<List<CourseResourceVo>>>() {
            @Override
            public Observable<List<CourseResourceVo>> call() {
                synchronized (CourseResourceStore.class) {
                    return Observable.just(createQuery().queryList());
                }
            }
        });
    }

    @Override
    public Observable<List<CourseResourceVo>> network() {
        return getClientApi().resources(mBusinessCourseId, mLessonId)
                             .map(new Func1<CourseResourceDetail, List<CourseResourceVo>>() {
                                 @Override
                                 public List<CourseResourceVo> call(CourseResourceDetail courseResourceVos) {
                                     // A null detail emits null and leaves the stored rows
                                     // untouched.
                                     if (null != courseResourceVos) {
                                         // The list is stored first and then emitted, so the
                                         // caller receives the same objects that saveToDisk
                                         // stamped with ids and sort numbers.
                                         saveToDisk(courseResourceVos.getResources());
                                         return courseResourceVos.getResources();
                                     }

                                     return null;
                                 }
                             });
    }

    @Override
    public void saveToDisk(List<CourseResourceVo> list) {
        synchronized (CourseResourceStore.class) {
            DatabaseWrapper database = null;
            // Old rows for this user, course and lesson are deleted one by one before the new list
            // is checked. A null or empty list therefore clears the lesson's resources. This
            // deletion runs outside the transaction opened below.
            try {
                //删除本地已有的
                List<CourseResourceVo> localList = new Select().from(CourseResourceVo.class)
                                                               .where(CourseResourceVo_Table.user_id.eq(mUserId),
                                                                      CourseResourceVo_Table.business_course_id.eq(mBusinessCourseId),
                                                                      CourseResourceVo_Table.lesson_id.eq(mLessonId))
                                                               .queryList();

                if (localList.size() > 0) {
                    for (CourseResourceVo item : localList) {
                        item.delete();
                    }
                }

                //开启事物
                if (null != list && list.size() > 0) {
                    // The transaction is opened only when there is something to insert. Otherwise
                    // database stays null and the finally block skips endTransaction.
                    database = FlowManager.getDatabase(EleCourseDatabase.class).getWritableDatabase();
                    database.beginTransaction();

                    //重排序
                    int sort = 1;
                    // Each item gets the store's three keys so that createQuery finds it, plus a
                    // sort number counting from 1 in list order. Three items get 1, 2 and 3, and
                    // the ascending order in createQuery returns them in that order.
                    for (CourseResourceVo item : list) {
                        item.setUserId(mUserId);
                        item.setBusinessCourseId(mBusinessCourseId);
                        item.setLessonId(mLessonId);
                        item.setSortNum(sort);

                        sort++;
                    }

                    DbflowBrite.save(CourseResourceVo.class, list);
                    // The transaction is marked successful only after save returns. If save
                    // throws, endTransaction in the finally block closes the transaction without
                    // this mark, so the inserts are rolled back.
                    database.setTransactionSuccessful();
                }
            } finally {
                if (database != null) {
                    database.endTransaction();
                }
            }
        }
    }

    /**
     * Shared by bind() and query(): it selects rows matching all three keys, ascending by
     * sort_num.
     */
    private BaseModelQueriable<CourseResourceVo> createQuery() {
        return new Select().from(CourseResourceVo.class)
                           .where(CourseResourceVo_Table.user_id.eq(mUserId),
                                  CourseResourceVo_Table.business_course_id.eq(mBusinessCourseId),
                                  CourseResourceVo_Table.lesson_id.eq(mLessonId))
                           .orderBy(CourseResourceVo_Table.sort_num, true);
    }
}
