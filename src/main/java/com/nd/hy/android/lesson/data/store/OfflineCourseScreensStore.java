/*
 * Loads the scheduled rooms of an offline course for one user and caches the first page locally.
 * network() chooses one overload depending on which optional filters were set at construction: a
 * date range, an enroll status, both, or neither. Each overload saves the response only when its
 * offset is 0. query and bind read the cached row, matched on course id and user id, either once
 * or as a live observable on the offline_course_screens table.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.Calendar;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class OfflineCourseScreensStore extends BaseCourseStore<OfflineCourseScreens> {

    private String mCourseId;

    private String mUserId;

    /**
     * The date-range filter applies only when both of these are non-null; network() ignores a
     * start without an end, and an end without a start.
     */
    private Calendar mStartTime = null;
    private Calendar mEndTime = null;
    // 报名状态，1已审核/已报名，2待审核，3未报名
    private int mEnrollStatus = -1;
    // 页码
    private int mOffset;
    // 分页大小
    private int mLimit;


    /**
     * An enrollStatus of -1 means no status filter. offset and limit are stored here and reused by
     * every network() call, so one instance always fetches the same page.
     */
    private OfflineCourseScreensStore(String courseId, String userId, Calendar start, Calendar end, int enrollStatus, int offset, int limit) {
        mCourseId = courseId;
        mUserId = userId;
        mStartTime = start;
        mEndTime = end;
        mEnrollStatus = enrollStatus;
        mOffset = offset;
        mLimit = limit;
    }

    /**
     * Defaults are no date range, no status filter (-1), offset 0 and page size 20. With these
     * values network() takes its last branch and calls network(1, 0, 20); because offset is 0, the
     * response is cached.
     */
    public static OfflineCourseScreensStore get(String courseId, String userId) {
        return new OfflineCourseScreensStore(courseId, userId, null, null, -1, 0, 20);
    }

    public static OfflineCourseScreensStore get(String courseId, String userId, Calendar start, Calendar end, int enrollStatus, int offset, int limit) {
        return new OfflineCourseScreensStore(courseId, userId, start, end, enrollStatus, offset, limit);
    }

    /**
     * Matches the _id column against the course id and the user_id column against the user id;
     * saveToDisk stamps the course id and user id onto the model before saving.
     */
    private BaseModelQueriable<OfflineCourseScreens> createQueryObj() {
        return new Select()
                .from(OfflineCourseScreens.class)
                .where(OfflineCourseScreens_Table._id.eq(mCourseId),
                        OfflineCourseScreens_Table.user_id.eq(mUserId));
    }


    @Override
    public Observable<OfflineCourseScreens> query() {
        return Observable.defer(new Func0<Observable<OfflineCourseScreens>>() {
            @Override
            public Observable<OfflineCourseScreens> call() {
                // Deferred so the read happens on subscription; emits null when no row matches.
                return Observable.just(createQueryObj()
                        .querySingle());
            }
        });
    }

    @Override
    public Observable<OfflineCourseScreens> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "offline_course_screens", OfflineCourseScreens.class)
                .sql(createQueryObj().getQuery())
                .querySingle();
    }

    @Override
    public Observable<OfflineCourseScreens> network() {
        // The branches are checked from most to least specific. With status 2 and both dates set,
        // the first branch sends both filters; with status 2 alone, the second branch runs; with
        // only the dates, the third. Every branch passes 1 as the page argument because its
        // condition is the literal true.
        if (mEnrollStatus != -1 && mStartTime != null && mEndTime != null) {
            return network(mStartTime.getTimeInMillis(), mEndTime.getTimeInMillis(), mEnrollStatus, true ? 1 : 0, mOffset, mLimit);
        } else if (mEnrollStatus != -1) {
            return network(mEnrollStatus, true ? 1 : 0, mOffset, mLimit);
        } else if (mStartTime != null && mEndTime != null) {
            return network(mStartTime.getTimeInMillis(), mEndTime.getTimeInMillis(), true ? 1 : 0, mOffset, mLimit);
        } else {
            return network(true ? 1 : 0, mOffset, mLimit);
        }
    }

    /**
     * 获取当前活动下的排课信息
     */
    public Observable<OfflineCourseScreens> network(final int offset, int limit) {
        // Saves the response only when offset is 0. A later request such as offset 20 is still
        // emitted to the caller but leaves the cached first page untouched.
        return getClientApi().getOfflineRooms(mCourseId, true,offset, limit)
                .doOnNext(new Action1<OfflineCourseScreens>() {
                    @Override
                    public void call(OfflineCourseScreens offlineCourseScreens) {
                        if (offlineCourseScreens != null && offset == 0) {
                            saveToDisk(offlineCourseScreens);
                        }
                    }
                });
    }

    /**
     * 获取当前活动下的排课信息
     */
    public Observable<OfflineCourseScreens> network(final int page, final int offset, final int limit) {
        // The caching rule depends on offset, not on page: page 1 with offset 0 is cached, while
        // page 2 with offset 20 is not.
        return getClientApi().getOfflineRooms(mCourseId, true, page, offset, limit)
                .doOnNext(new Action1<OfflineCourseScreens>() {
                    @Override
                    public void call(OfflineCourseScreens offlineCourseScreens) {
                        if (offlineCourseScreens != null && offset == 0) {
                            saveToDisk(offlineCourseScreens);
                        }
                    }
                });
    }

    /**
     * 获取当前活动下的排课信息
     * @param enrollStatus 报名状态，1已审核/已报名，2待审核，3未报名，空:报名状态信息
     */
    public Observable<OfflineCourseScreens> network(int enrollStatus, final int page, final int offset, final int limit) {
        // Adds the enroll-status filter; caching still depends only on offset being 0 and the
        // response being non-null.
        return getClientApi().getOfflineRooms(mCourseId, true, enrollStatus, page, offset, limit)
                .doOnNext(new Action1<OfflineCourseScreens>() {
                    @Override
                    public void call(OfflineCourseScreens offlineCourseScreens) {
                        if (offlineCourseScreens != null && offset == 0) {
                            saveToDisk(offlineCourseScreens);
                        }
                    }
                });
    }

    /**
     * 获取当前活动下的排课信息
     * @param startTime 在该时间后开课 (时间戳)
     * @param endTime 在该时间前开课 (时间戳)
     */
    public Observable<OfflineCourseScreens> network(long startTime, long endTime, final int page, final int offset, final int limit) {
        // startTime and endTime are epoch milliseconds, because network() takes them from
        // Calendar.getTimeInMillis.
        return getClientApi().getOfflineRooms(mCourseId, true, startTime, endTime, page, offset, limit)
                .doOnNext(new Action1<OfflineCourseScreens>() {
                    @Override
                    public void call(OfflineCourseScreens offlineCourseScreens) {
                        if (offlineCourseScreens != null && offset == 0) {
                            saveToDisk(offlineCourseScreens);
                        }
                    }
                });
    }

    /**
     * 获取当前活动下的排课信息
     * @param startTime 在该时间后开课 (时间戳)
     * @param endTime 在该时间前开课 (时间戳)
     * @param enrollStatus 报名状态，1已审核/已报名，2待审核，3未报名，空:报名状态信息
     */
    public Observable<OfflineCourseScreens> network(long startTime, long endTime, int enrollStatus, final int page, final int offset, final int limit) {
        // Sends both the date range and the enroll status; the first branch of network() reaches
        // this method only when the status is not -1 and both dates are set.
        return getClientApi().getOfflineRooms(mCourseId, true, startTime, endTime, enrollStatus, page, offset, limit)
                .doOnNext(new Action1<OfflineCourseScreens>() {
                    @Override
                    public void call(OfflineCourseScreens offlineCourseScreens) {
                        if (offlineCourseScreens != null && offset == 0) {
                            saveToDisk(offlineCourseScreens);
                        }
                    }
                });
    }

    @Override
    public void saveToDisk(OfflineCourseScreens data) {
        // Stamps the course and user ids onto the model so that the user_id condition in
        // createQueryObj can find the cached row again.
        data.setOfflineCourseId(mCourseId);
        data.setUserId(mUserId);
        DbflowBrite.save(data);
    }
}
