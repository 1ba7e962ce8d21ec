/*
 * Reads and caches study-timer records per course and per user. network() fetches a course's
 * timers from the timer API without saving them. saveToDisk replaces the stored timers for this
 * course and user. query() reads those rows back using the same course and user filter.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseTimer;
import com.nd.hy.android.elearning.course.data.model.CourseTimer_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

/**
 * 课程计时实现类
 */
public class CourseTimerStore extends BaseCourseStore<List<CourseTimer>> {

    private String mCourseId;
    private long mUserId;

    private CourseTimerStore(String courseId, String userId) {
        this.mCourseId = courseId;
        // The user id string is parsed to a long, so a null or non-numeric value throws
        // NumberFormatException when the store is built.
        this.mUserId = Long.valueOf(userId);
    }

    public static CourseTimerStore get(String courseId, String userId) {
        return new CourseTimerStore(courseId, userId);
    }

    private BaseModelQueriable<CourseTimer> createQueryObj() {
        return new Select().from(CourseTimer.class)
                .where(CourseTimer_Table.course_id.eq(mCourseId),
                        CourseTimer_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<List<CourseTimer>> network() {
        // Only the course id is sent; the user id is not part of the request.
        return getCourseTimerApi().getCourseTimer(mCourseId);
    }

    @Override
    public Observable<List<CourseTimer>> query() {
        return Observable.defer(new Func0<Observable<List<CourseTimer>>>() {
            @Override
            public Observable<List<CourseTimer>> call() {
                // Returns an empty list, not null, once the stored timers have been cleared.
                List<CourseTimer> courseTimers = createQueryObj().queryList();
                return Observable.just(courseTimers);
            }
        });
    }

    @Override
    public void saveToDisk(List<CourseTimer> courseTimers) {
        //先删除本地同一课程和学员的课程计时，然后再重新插入数据库
        SQLite.delete(CourseTimer.class)
                .where(CourseTimer_Table.course_id.eq(mCourseId))
                .and(CourseTimer_Table.user_id.eq(mUserId))
                .query();

        // An empty list leaves the course and user with no stored timers, because the delete above
        // still runs.
        if (courseTimers.size() > 0) {
            addCourseAndUserId(courseTimers);
            DbflowBrite.save(CourseTimer.class, courseTimers);
        }
    }

    /**
     * 将courseId和userId放入CourseTimer实体类中保存
     *
     * @param courseTimers List<CourseTimer>
     */
    private void addCourseAndUserId(List<CourseTimer> courseTimers) {
        // Each timer is stamped with this store's course and user ids so that createQueryObj and
        // the delete in saveToDisk match it.
        for (CourseTimer courseTimer : courseTimers) {
            courseTimer.setCourseId(mCourseId);
            courseTimer.setUserId(mUserId);
        }
    }

    @Deprecated
    @Override
    public Observable<List<CourseTimer>> bind() {
        return null;
    }
}
