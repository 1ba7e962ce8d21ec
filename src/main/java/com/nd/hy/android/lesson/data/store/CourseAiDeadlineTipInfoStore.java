/*
 * Reads and writes a locally stored deadline tip record for one course and user, with no network
 * source. query() reads the row matching user_id and course_id when subscribed. saveToDisk()
 * writes the record it is given as it is.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Func0;

/**
 * 用于存取AI数据
 *
 */
public class CourseAiDeadlineTipInfoStore extends BaseCourseStore<CourseAiDeadlineTipInfo> {

    private String mCourseId;
    private String mUserId;

    private CourseAiDeadlineTipInfoStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static CourseAiDeadlineTipInfoStore get(String courseId, String userId) {
        return new CourseAiDeadlineTipInfoStore(courseId, userId);
    }

    @Override
    public Observable<CourseAiDeadlineTipInfo> bind() {
        return null;
    }

    private BaseModelQueriable<CourseAiDeadlineTipInfo> createQueryObj() {
        return new Select()
                .from(CourseAiDeadlineTipInfo.class)
                .where(CourseAiDeadlineTipInfo_Table.user_id.eq(mUserId))
                .and(CourseAiDeadlineTipInfo_Table.course_id.eq(mCourseId));
    }

    @Override
    public Observable<CourseAiDeadlineTipInfo> query() {
        return Observable.defer(new Func0<Observable<CourseAiDeadlineTipInfo>>() {
            @Override
            public Observable<CourseAiDeadlineTipInfo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseAiDeadlineTipInfo> network() {
        return null;
    }

    @Override
    public void saveToDisk(CourseAiDeadlineTipInfo ciai) {
        // A null record is skipped. No ids are set here, so the record can be found later only if
        // it already carries the user and course ids that createQueryObj() filters on.
        if (ciai != null) {
            DbflowBrite.save(ciai, new CourseAiDeadlineTipInfo[0]);
        }
    }
}
