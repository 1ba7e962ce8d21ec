/*
 * Fetches the details of one business course from the client API and, unless turned off, caches
 * the course for the given user. network() passes the course id and the enroll-status flag to
 * businessCourses, and sends each non-null result through saveToDisk(). query() reads the cached
 * course once per subscription. bind() returns a DbflowBrite single-row observable on the
 * course_new_vo table. Both find the row by the course id in _id together with the user id.
 */
package com.nd.hy.android.lesson.data.store;

import android.util.Log;

import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.CourseVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class BusinessCourseStore extends BaseCourseStore<CourseVo> {

    private static final String TAG = "BusinessCourseStore";
    private String mBusinessCourseId;
    private String mUserId;
    private boolean mEnrollStatusChange;
    /**
     * When false, saveToDisk() does nothing: network results are still emitted but are not cached.
     */
    private boolean mIsSaveDb;

    private BusinessCourseStore(String businessCourseId, String userId, boolean enrollStatusChange, boolean isSaveDb) {
        mBusinessCourseId = businessCourseId;
        mUserId = userId;
        mEnrollStatusChange = enrollStatusChange;
        mIsSaveDb = isSaveDb;
    }

    /**
     * Defaults to the enroll-status flag off and saving to disk on.
     */
    public static BusinessCourseStore get(String businessCourseId, String userId) {
        return new BusinessCourseStore(businessCourseId, userId, false, true);
    }

    public static BusinessCourseStore get(String businessCourseId, String userId, boolean enrollStatusChange, boolean isSaveDb) {
        return new BusinessCourseStore(businessCourseId, userId, enrollStatusChange, isSaveDb);
    }

    @Override
    public Observable<CourseVo> bind() {
        return DbflowBrite
                .Query
                .from("LessonDatabase", "course_new_vo", CourseVo.class)
                .sql(createQueryObj().getQuery())
                .querySingle();
    }

    @Override
    public Observable<CourseVo> query() {
        return Observable.defer(new Func0<Observable<CourseVo>>() {
            @Override
            public Observable<CourseVo> call() {
                // just() emits whatever querySingle() returns for the course id and user id.
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseVo> network() {

        return getClientApi().businessCourses(mBusinessCourseId, mEnrollStatusChange)
                .doOnNext(new Action1<CourseVo>() {
                    @Override
                    public void call(CourseVo courseVo) {
                        if (null != courseVo) {
                            saveToDisk(courseVo);
                        }
                    }
                });
    }

    @Override
    public void saveToDisk(CourseVo value) {
        if (mIsSaveDb && value != null) {
            // The user id is stamped on so that createQueryObj() can find this row for this user.
            value.setUserId(mUserId);
            Log.d(TAG, "saveToDisk courseId=" + value.getBusinessCourseId());
            DbflowBrite.save(value, new CourseVo[0]);
        }
    }

    private BaseModelQueriable<CourseVo> createQueryObj() {
        return new Select()
                .from(CourseVo.class)
                .where(CourseVo_Table._id.eq(mBusinessCourseId))
                .and(CourseVo_Table.user_id.eq(mUserId));
    }

}
