/*
 * Reads and writes the cached CourseAiStudyTipInfo row for one user and course pair through
 * DBFlow. get builds a store holding the two ids. createQueryObj filters on both ids. query runs
 * that filter once per subscription as a single-row read, and saveToDisk writes a non-null record
 * through DbflowBrite.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Func0;

public class CourseAiStudyTipInfoStore extends BaseCourseStore<CourseAiStudyTipInfo> {

    private String mCourseId;
    private String mUserId;

    private CourseAiStudyTipInfoStore(String courseId, String loginUserId){
        mCourseId = courseId;
        mUserId = loginUserId;
    }

    /**
     * Returns a fresh store each time; instances are not shared between callers.
     */
    public static CourseAiStudyTipInfoStore get(String courseId, String loginUserId) {
        return new CourseAiStudyTipInfoStore(courseId, loginUserId);
    }

    private BaseModelQueriable<CourseAiStudyTipInfo> createQueryObj() {
        // Both conditions apply together: a row must match the user id and the course id.
        return new Select().from(CourseAiStudyTipInfo.class)
                .where(CourseAiStudyTipInfo_Table.user_id.eq(mUserId), CourseAiStudyTipInfo_Table.course_id.eq(mCourseId));
    }

    @Override
    public Observable<CourseAiStudyTipInfo> bind() {
        return null;
    }

    @Override
    public Observable<CourseAiStudyTipInfo> network() {
        return null;
    }

    @Override
    public Observable<CourseAiStudyTipInfo> query() {
        // Wrapping the read in defer runs the query at subscription time rather than when query()
        // is called.
        return Observable.defer(new Func0<Observable<CourseAiStudyTipInfo>>() {
            @Override
            public Observable<CourseAiStudyTipInfo> call() {
                // If nothing is cached for this pair, querySingle returns null and that null is
                // the emitted item.
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public void saveToDisk(CourseAiStudyTipInfo aiStudyTipInfo) {
        // Null input is skipped, so no row is saved.
        if(aiStudyTipInfo != null) {
            DbflowBrite.save(aiStudyTipInfo);
        }
    }
}
