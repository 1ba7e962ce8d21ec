/*
 * Loads the catalog of one course for one account from the local database or the client API, and
 * caches what the API returns. query reads the row once per subscription, and bind hands the same
 * SQL to DbflowBrite so the result can refresh when the table changes. network fetches from the
 * API and writes each result through saveToDisk. When logged in, it first fetches lesson progress
 * and maps it onto the catalog before saving. saveToDisk stamps the user id so that the user_id
 * filter in createQueryObj finds the row afterwards.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.BusinessCourseLessonProgress;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo_Table;
import com.nd.hy.android.lesson.data.util.CourseMapUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 课程目录 Store
 * 
 */
public class CourseCatalogStore extends BaseCourseStore<CourseCatalogVo> {

    // 课程ID
    private String mCourseId;

    // 账户ID
    private String mUserId;

    /**
     * Selects the network path: true adds a lesson-progress request ahead of the catalog request;
     * false fetches the catalog alone.
     */
    private boolean mIsLogin;

    private CourseCatalogStore(String courseId, String userId, boolean isLogin) {
        mCourseId = courseId;
        mUserId = userId;
        mIsLogin = isLogin;
    }

    /**
     * A new store per call, bound to the given course, user and login flag.
     */
    public static CourseCatalogStore get(String courseId, String userId, boolean isLogin) {
        return new CourseCatalogStore(courseId, userId, isLogin);
    }

    private BaseModelQueriable<CourseCatalogVo> createQueryObj() {
        // The row's _id holds the course id, and the user_id condition keeps catalogs cached by
        // different accounts apart.
        return new Select().from(CourseCatalogVo.class).where(CourseCatalogVo_Table._id.eq(mCourseId))
                .and(CourseCatalogVo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseCatalogVo> query() {
        return Observable.defer(new Func0<Observable<CourseCatalogVo>>() {
            @Override
            public Observable<CourseCatalogVo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    /**
     * The SQL comes from createQueryObj, so bind and query select the same row; the database and
     * table names passed here decide which writes lead to a new emission.
     */
    @Override
    public Observable<CourseCatalogVo> bind() {
        // 数据库更新则刷新
        return DbflowBrite.Query.from("LessonDatabase", "course_catalog", CourseCatalogVo.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseCatalogVo> network() {
        if (mIsLogin) {
            // Both callbacks below capture this list: flatMap fills it from the progress response,
            // then doOnNext reads it once the catalog arrives. flatMap only requests the catalog
            // after progress is received, which guarantees that order.
            final List<BusinessCourseLessonProgress> progressList = new ArrayList<>();
            return getClientApi().getLessonProgresses(mCourseId)
                    .flatMap(new Func1<List<BusinessCourseLessonProgress>, Observable<CourseCatalogVo>>() {
                        @Override
                        public Observable<CourseCatalogVo> call(List<BusinessCourseLessonProgress> progresses) {
                            // A null or empty progress response leaves the list empty, but the
                            // catalog request still runs.
                            if (progresses != null && !progresses.isEmpty()) {
                                progressList.addAll(progresses);
                            }
                            return getClientApi().catalogs(mCourseId);
                        }
                    }).doOnNext(new Action1<CourseCatalogVo>() {

                        @Override
                        public void call(CourseCatalogVo courseCatalogVo) {
                            // Progress is mapped onto the catalog before it is saved, so the
                            // cached row already carries it.
                            CourseMapUtil.mapLessonProgress(courseCatalogVo, progressList);
                            if (courseCatalogVo != null) {
                                saveToDisk(courseCatalogVo);
                            }
                        }
                    });

        } else {
            // Logged-out path: the catalog is fetched and cached without any progress data.
            return getClientApi().catalogs(mCourseId).doOnNext(new Action1<CourseCatalogVo>() {
                @Override
                public void call(CourseCatalogVo courseCatalogVo) {
                    if (courseCatalogVo != null) {
                        saveToDisk(courseCatalogVo);
                    }
                }
            });
        }
    }

    @Override
    public void saveToDisk(CourseCatalogVo courseCatalogVo) {
        // Expects a non-null catalog; both network paths check for null before calling. Setting
        // the user id here is what lets later reads filtered on user_id find this row.
        courseCatalogVo.setUserId(mUserId);
        DbflowBrite.save(courseCatalogVo);
    }

}
