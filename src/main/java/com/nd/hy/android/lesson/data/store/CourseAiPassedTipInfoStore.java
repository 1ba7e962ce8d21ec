/*
 * Reads and writes the cached CourseAiPassedTipInfo row for one user and course pair through
 * DBFlow. get builds a store holding the two ids. createQueryObj filters the table on both ids.
 * query runs that filter as a single-row read inside a deferred Observable, and saveToDisk
 * persists a non-null record through DbflowBrite.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Func0;

public class CourseAiPassedTipInfoStore extends BaseCourseStore<CourseAiPassedTipInfo> {

    private String mCourseId;
    private String mUserId;

    private CourseAiPassedTipInfoStore(String courseId, String loginUserId){
        mCourseId = courseId;
        mUserId = loginUserId;
    }

    /**
     * Builds a new instance on each call; nothing is cached, so two calls with the same ids give
     * separate stores.
     */
    public static CourseAiPassedTipInfoStore get(String courseId,String loginUserId) {
        return new CourseAiPassedTipInfoStore(courseId,loginUserId);
    }

    /**
     * Both conditions go to where together, so a row matches only when user_id and course_id both
     * equal the stored ids.
     */
    private BaseModelQueriable<CourseAiPassedTipInfo> createQueryObj() {
        return new Select().from(CourseAiPassedTipInfo.class)
                .where(CourseAiPassedTipInfo_Table.user_id.eq(mUserId), CourseAiPassedTipInfo_Table.course_id.eq(mCourseId));
    }

    @Override
    public Observable<CourseAiPassedTipInfo> bind() {
        return null;
    }

    @Override
    public Observable<CourseAiPassedTipInfo> network() {
        return null;
    }

    @Override
    public Observable<CourseAiPassedTipInfo> query() {
        // defer delays the database read until subscription, so each subscriber sees the table as
        // it is at that moment.
        return Observable.defer(new Func0<Observable<CourseAiPassedTipInfo>>() {
            @Override
            public Observable<CourseAiPassedTipInfo> call() {
                // When no row matches, querySingle gives null, and that null is emitted as the
                // single item.
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public void saveToDisk(CourseAiPassedTipInfo aiPassedTipInfo) {
        // A null argument is ignored and nothing is written.
        if(aiPassedTipInfo != null) {
            DbflowBrite.save(aiPassedTipInfo);
        }
    }
}
