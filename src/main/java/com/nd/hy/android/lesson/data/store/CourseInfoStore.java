/*
 * Caches the information for one course per account in the local database and refreshes it from
 * the client API. query reads the matching row once per subscription, and bind gives the same SQL
 * to DbflowBrite to follow later changes. network fetches from the API and saves each non-null
 * response through saveToDisk. saveToDisk writes the course and user ids into the record so those
 * reads find it.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseInfo;
import com.nd.hy.android.lesson.data.model.CourseInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 课程信息的 Store
 * 
 */
public class CourseInfoStore extends BaseCourseStore<CourseInfo> {

    private String mCourseId;
    // 账户ID
    private String mUserId;

    private CourseInfoStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    /**
     * Each call creates a separate store for the given course and user.
     */
    public static CourseInfoStore get(String courseId, String userId) {
        return new CourseInfoStore(courseId, userId);
    }

    private BaseModelQueriable<CourseInfo> createQueryObj() {
        // _id stores the course id, and user_id separates copies cached by different accounts.
        return new Select().from(CourseInfo.class).where(CourseInfo_Table._id.eq(mCourseId))
                .and(CourseInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseInfo> query() {
        return Observable.defer(new Func0<Observable<CourseInfo>>() {
            @Override
            public Observable<CourseInfo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    /**
     * Uses the SQL from createQueryObj, so bind selects the same row as query; the table name
     * given decides which writes cause a refresh.
     */
    @Override
    public Observable<CourseInfo> bind() {
        // 数据库更新则刷新
        return DbflowBrite.Query.from("LessonDatabase", "course_info", CourseInfo.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseInfo> network() {
        return getClientApi().getCourseInfo(mCourseId).doOnNext(new Action1<CourseInfo>() {
            @Override
            public void call(CourseInfo courseInfo) {
                // Null responses are passed on to subscribers but are not saved.
                if (courseInfo != null) {
                    saveToDisk(courseInfo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(CourseInfo courseInfo) {
        // The id comes from this store rather than from the response, so the row is keyed to the
        // course id the store was created with.
        courseInfo.setId(mCourseId);
        courseInfo.setUserId(mUserId);
        DbflowBrite.save(courseInfo);
    }
}
