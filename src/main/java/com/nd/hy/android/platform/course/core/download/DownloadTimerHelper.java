/*
 * Keeps per-course, per-user download time windows (CourseTimer rows in the DBFlow database) and
 * the system alarms for them in step. saveToDisk clears the alarms of a course's stored rows,
 * deletes those rows, then saves the new list stamped with course and user id; deferSaveToDisk
 * runs the same work on the IO scheduler. resetAlarm reloads every row of the current user and
 * re-arms the begin and end alarms of windows that have not yet passed. It keeps a running alarm
 * request code in shared preferences and toggles each course's waiting list from isStartDownload.
 * Every query is scoped to CourseUCManager's user id, so that id must parse as a long.
 */
package com.nd.hy.android.platform.course.core.download;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.elearning.course.data.model.CourseTimer;
import com.nd.hy.android.elearning.course.data.model.CourseTimer_Table;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class DownloadTimerHelper {

    /**
     * Deferring makes saveToDisk run on an IO thread at subscription time rather than on the
     * caller's thread; the outcome is only logged on the main thread, and a failure is logged
     * instead of reaching the caller.
     */
    public static void deferSaveToDisk(Context context, List<CourseTimer> data, String cid) {
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                saveToDisk(context, data, cid);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        Log.i("DownloadTimerHelper", "saveSuccess:" + result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("DownloadTimerHelper", throwable.getMessage());
                    }
                });
    }

    public static void saveToDisk(Context context, List<CourseTimer> data, String cid) {
        // Alarms are cleared before the delete because their request codes are only known from the
        // stored rows.
        List<CourseTimer> list = createQueryObj(cid).queryList();
        for (CourseTimer timer : list) {
            DownloadAlarmHelper.clearAlarm(context, timer.getBeginRequestCode(), cid);
            DownloadAlarmHelper.clearAlarm(context, timer.getEndRequestCode(), cid);
        }
        // The delete is limited to this course and the current user, so other users' timers for
        // the same course are kept.
        SQLite.delete(CourseTimer.class).where(CourseTimer_Table.course_id.eq(cid))
                .and(CourseTimer_Table.user_id.eq(Long.valueOf(CourseUCManager.getUserId()))).query();
        // data must not be null. An empty list leaves the course with no timers and no alarms,
        // which is how all of its windows are removed.
        if (data.size() > 0) {
            // Rows are stamped before saving so they match the course and user filters used by
            // createQueryObj.
            addCourseAndUserId(data,cid);
            DbflowBrite.save(CourseTimer.class, data);
        }
    }

    /**
     * Mutates the passed timers in place; the caller's objects carry the ids afterwards.
     */
    private static void addCourseAndUserId(List<CourseTimer> data, String cid) {
        for (CourseTimer timer : data) {
            timer.setCourseId(cid);
            timer.setUserId(Long.valueOf(CourseUCManager.getUserId()));
        }

    }

    /**
     * nowOffset is subtracted from each begin time only, so the begin alarm fires that many
     * milliseconds early while the end stays put; for example a 10:00 begin with nowOffset 60000
     * arms at 09:59.
     */
    public static void resetAlarm(final Context context, final long nowOffset) {
        Observable.defer(new Func0<Observable<List<CourseTimer>>>() {
            @Override
            public Observable<List<CourseTimer>> call() {
                return Observable.just(createQueryObj().queryList());
            }
        }).doOnNext(new Action1<List<CourseTimer>>() {
            @Override
            public void call(List<CourseTimer> list) {
                if (list != null) {
                    long timeMillis = System.currentTimeMillis();
                    SharedPreferencesUtil sp = new SharedPreferencesUtil(context,"sp_course_regular_download_setting_" + CourseUCManager.getUserId());
                    // The counter starts from 10 when nothing is stored, so the first timer
                    // needing a new code gets 11, the next 12.
                    int maxRequestCode = sp.getInt("download_max_request_code", 10);
                    try {
                    for (CourseTimer courseTimer : list) {
                        // Both alarms are cleared first and re-armed below only for windows not
                        // yet over, so a window whose end has passed is left with no alarm.
                        DownloadAlarmHelper.clearAlarm(context, courseTimer.getBeginRequestCode(), courseTimer.getCourseId());
                        DownloadAlarmHelper.clearAlarm(context, courseTimer.getEndRequestCode(), courseTimer.getCourseId());
                        long beginTime = TimeUtil.isoToDate(courseTimer.getBeginDate()).getTime() - nowOffset;
                        long endTime = TimeUtil.isoToDate(courseTimer.getEndDate()).getTime();
                        // Three cases: before the shifted begin, arm begin and end; between begin
                        // and end, arm only the end; after the end, arm nothing.
                        if (timeMillis < beginTime) {
                            // A begin code of 0 marks a timer that never got one; it takes the
                            // next counter value and is saved so later resets reuse the same code.
                            if (courseTimer.getBeginRequestCode() == 0) {
                                ++maxRequestCode;
                                DownloadAlarmHelper.startAlarm(context, beginTime, courseTimer.getCourseId(), maxRequestCode);
                                courseTimer.setBeginRequestCode(maxRequestCode);
                                courseTimer.save();
                            }else{
                                DownloadAlarmHelper.startAlarm(context, beginTime, courseTimer.getCourseId(), courseTimer.getBeginRequestCode());
                            }
                            DownloadAlarmHelper.startAlarm(context, endTime, courseTimer.getCourseId(), courseTimer.getEndRequestCode());
                        } else if (timeMillis < endTime) {
                            DownloadAlarmHelper.startAlarm(context, endTime, courseTimer.getCourseId(), courseTimer.getEndRequestCode());
                        }
                        // isStartDownload re-queries all timers of the course, so the waiting list
                        // follows whether any of its windows is open now, not just this one.
                        DownloadHelper.toggleCourseWaitingList(courseTimer.getCourseId(), isStartDownload(courseTimer.getCourseId(),nowOffset));
                    }
                    } finally {
                        sp.putInt("download_max_request_code", maxRequestCode);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CourseTimer>>() {
                    @Override
                    public void call(List<CourseTimer> list) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * now is an offset in milliseconds, not a timestamp. Returns true if the current time lies in
     * [begin - now, end) for any timer of the course; with begin 10:00, end 11:00 and now 300000,
     * 09:56 gives true.
     */
    public static boolean isStartDownload(String cid, long now) {
        List<CourseTimer> list = createQueryObj(cid).queryList();
        long timeMillis = System.currentTimeMillis();
        if (list != null) {
            for (CourseTimer courseTimer : list) {
                long beginTime = TimeUtil.isoToDate(courseTimer.getBeginDate()).getTime() - now;
                long endTime = TimeUtil.isoToDate(courseTimer.getEndDate()).getTime();
                if (timeMillis >= beginTime && timeMillis< endTime) {
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * Covers every course of the current user; resetAlarm uses it to walk all timers.
     */
    public static BaseModelQueriable<CourseTimer> createQueryObj() {
        return new Select().from(CourseTimer.class)
                .where(CourseTimer_Table.user_id.eq(Long.valueOf(CourseUCManager.getUserId())));
    }


    /**
     * Narrows to one course for the current user.
     */
    private static BaseModelQueriable<CourseTimer> createQueryObj(String cid) {
        return new Select().from(CourseTimer.class)
                .where(CourseTimer_Table.course_id.eq(cid),
                        CourseTimer_Table.user_id.eq(Long.valueOf(CourseUCManager.getUserId())));
    }

    /**
     * True when at least one timer ends in the future; begin times and any offset are ignored, and
     * a null or empty list gives false.
     */
    public static boolean isNeedShowDownloadTypeDialog(List<CourseTimer> timerList) {
        if (timerList != null && !timerList.isEmpty()) {
            long timeNow = System.currentTimeMillis();
            for (CourseTimer courseTimer : timerList) {
                long endTime = TimeUtil.isoToDate(courseTimer.getEndDate()).getTime();
                if (endTime > timeNow) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
}
