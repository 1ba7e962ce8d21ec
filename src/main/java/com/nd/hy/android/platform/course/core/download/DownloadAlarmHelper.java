/*
 * Schedules and cancels alarms that broadcast DOWNLOAD_ALARM_ACTION to this app's own package. Two
 * daily windows get four alarms, one for each start and end. They are told apart by fixed request
 * codes that also travel as the "code" extra. Single course alarms use a caller-chosen request
 * code and carry a "course_id" extra. refreshDownloadStatus compares the saved windows with the
 * current time to switch the download waiting list on or off.
 */
package com.nd.hy.android.platform.course.core.download;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.nd.hy.android.platform.course.core.cache.AutoDownloadConfig;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.Calendar;
import java.util.Date;

public class DownloadAlarmHelper {

    /**
     * Each non-null calendar gets its own alarm; a null one is skipped, leaving any alarm already
     * set for that code untouched.
     */
    public static void startAlarm(Context context, Calendar oneStart, Calendar oneEnd, Calendar twoStart, Calendar twoEnd) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // One Intent serves all four alarms; its "code" extra is overwritten just before each
        // getBroadcast, so each pending intent gets the code equal to its request code.
        Intent i = new Intent(AutoDownloadConfig.DOWNLOAD_ALARM_ACTION);
        i.setPackage(context.getPackageName());

        Calendar curr = Calendar.getInstance();
        curr.setTimeInMillis(System.currentTimeMillis());

        if (oneStart != null) {
            long time;

            // A time already past is moved one day (86,400,000 ms) ahead. At 20:00, a start of
            // 08:00 today becomes 08:00 tomorrow, while 21:00 today stays as it is.
            if (oneStart.before(curr)) {
                time = oneStart.getTimeInMillis() + 24 * 60 * 60 * 1000;
            } else {
                time = oneStart.getTimeInMillis();
            }
            i.putExtra("code", AutoDownloadConfig.CODE_START1);
            // FLAG_CANCEL_CURRENT cancels any earlier pending intent with this request code, so a
            // repeated call leaves only the newest one.
            PendingIntent pi = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_START1, i, PendingIntent.FLAG_CANCEL_CURRENT);
            DownloadAlarmHelper.setExactAlarm(am, AlarmManager.RTC_WAKEUP, time, 24 * 60 * 60 * 1000, pi);
        }

        if (twoStart != null) {
            long time;

            if (twoStart.before(curr)) {
                time = twoStart.getTimeInMillis() + 24 * 60 * 60 * 1000;
            } else {
                time = twoStart.getTimeInMillis();
            }
            i.putExtra("code", AutoDownloadConfig.CODE_START2);
            PendingIntent pi = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_START2, i, PendingIntent.FLAG_CANCEL_CURRENT);
            DownloadAlarmHelper.setExactAlarm(am, AlarmManager.RTC_WAKEUP, time, 24 * 60 * 60 * 1000, pi);
        }

        if (oneEnd != null) {
            long time;

            if (oneEnd.before(curr)) {
                time = oneEnd.getTimeInMillis() + 24 * 60 * 60 * 1000;
            } else {
                time = oneEnd.getTimeInMillis();
            }
            i.putExtra("code", AutoDownloadConfig.CODE_END1);
            PendingIntent pi = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_END1, i, PendingIntent.FLAG_CANCEL_CURRENT);
            DownloadAlarmHelper.setExactAlarm(am, AlarmManager.RTC_WAKEUP, time, 24 * 60 * 60 * 1000, pi);
        }

        if (twoEnd != null) {
            long time;

            if (twoEnd.before(curr)) {
                time = twoEnd.getTimeInMillis() + 24 * 60 * 60 * 1000;
            } else {
                time = twoEnd.getTimeInMillis();
            }
            i.putExtra("code", AutoDownloadConfig.CODE_END2);
            PendingIntent pi = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_END2, i, PendingIntent.FLAG_CANCEL_CURRENT);
            DownloadAlarmHelper.setExactAlarm(am, AlarmManager.RTC_WAKEUP, time, 24 * 60 * 60 * 1000, pi);
        }
    }

    /**
     * Books one alarm for a single course. Calling again with the same requestCode replaces the
     * earlier alarm, and clearAlarm with that requestCode cancels it.
     */
    public static void startAlarm(Context context, long time, String courseId, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(AutoDownloadConfig.DOWNLOAD_ALARM_ACTION);
        intent.setPackage(context.getPackageName());

        intent.putExtra("course_id", courseId);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        DownloadAlarmHelper.setExactAlarm(am, AlarmManager.RTC_WAKEUP, time, pi);
    }

    /**
     * Picks the call by SDK level: plain set below 19, setExact on 19 to 22, and
     * setExactAndAllowWhileIdle from 23 so the alarm also fires in Doze idle mode.
     */
    public static void setExactAlarm(AlarmManager am, int type, long triggerTime, PendingIntent operation) {
        Log.i("DownloadAlarmHelper", "startAlarm:" + TimeUtil.getDateWholeStr(new Date(triggerTime)));

        if (Build.VERSION.SDK_INT < 19) {
            am.set(type, triggerTime, operation);
        } else if (Build.VERSION.SDK_INT < 23) {
            am.setExact(type, triggerTime, operation);
        } else {
            am.setExactAndAllowWhileIdle(type, triggerTime, operation);
        }
    }

    /**
     * Extras such as course_id play no part in PendingIntent matching, so action, package and
     * requestCode alone select the alarm.
     */
    public static void clearAlarm(Context context, int requestCode, String courseId) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(AutoDownloadConfig.DOWNLOAD_ALARM_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("course_id", courseId);

        // FLAG_NO_CREATE returns null when no such pending intent exists, and then there is
        // nothing to cancel.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE);

        if (pi != null) {
            am.cancel(pi);
        }
    }

    /**
     * Books the window alarm for requestCode again, one day from now, keeping the same "code"
     * extra. From SDK 19 the five-argument setExactAlarm fires only once, and this is the method
     * here that sets the next one.
     */
    public static void restartSingleAlarm(Context context, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(AutoDownloadConfig.DOWNLOAD_ALARM_ACTION);
        intent.setPackage(context.getPackageName());

        long time = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
        int internal = 24 * 60 * 60 * 1000;

        intent.putExtra("code", requestCode);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        restartExactAlarm(am, AlarmManager.RTC_WAKEUP, time, internal, pi);
    }

    /**
     * Below KitKat nothing is booked, because on those versions the five-argument setExactAlarm
     * used setRepeating, which already recurs.
     */
    public static void restartExactAlarm(AlarmManager am, int type, long triggerTime, long interbvalMillis, PendingIntent operation) {
        //低版本不发送广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT < 23) {
                am.setExact(type, triggerTime, operation);
            } else {
                am.setExactAndAllowWhileIdle(type, triggerTime, operation);
            }
        }
    }

    /**
     * Below 19 this sets a true repeating alarm using interbvalMillis. From 19 the interval is
     * ignored and the alarm fires once, with the same exact or idle-allowed choice as the
     * four-argument version.
     */
    public static void setExactAlarm(AlarmManager am, int type, long triggerTime, long interbvalMillis, PendingIntent operation) {
        Log.i("DownloadAlarmHelper", "startAlarm:" + TimeUtil.getDateWholeStr(new Date(triggerTime)));
        if (Build.VERSION.SDK_INT < 19) {
            am.setRepeating(type, triggerTime, interbvalMillis, operation);
        } else if (Build.VERSION.SDK_INT < 23) {
            am.setExact(type, triggerTime, operation);
        } else {
            am.setExactAndAllowWhileIdle(type, triggerTime, operation);
        }
    }

    /**
     * Cancels all four window alarms; an Intent without extras still matches them. By code, oneEnd
     * is the CODE_START2 alarm and two is the CODE_END1 alarm.
     */
    public static void clearAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(AutoDownloadConfig.DOWNLOAD_ALARM_ACTION);
        i.setPackage(context.getPackageName());
        PendingIntent one = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_START1, i, PendingIntent.FLAG_NO_CREATE);
        if (one != null) {
            am.cancel(one);
        }
        PendingIntent oneEnd = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_START2, i, PendingIntent.FLAG_NO_CREATE);
        if (oneEnd != null) {
            am.cancel(oneEnd);
        }
        PendingIntent two = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_END1, i, PendingIntent.FLAG_NO_CREATE);
        if (two != null) {
            am.cancel(two);
        }
        PendingIntent twoEnd = PendingIntent.getBroadcast(context, AutoDownloadConfig.CODE_END2, i, PendingIntent.FLAG_NO_CREATE);
        if (twoEnd != null) {
            am.cancel(twoEnd);
        }
    }

    /**
     * 刷新下载管理器的状态
     * @param context
     */
    public static void refreshDownloadStatus(Context context) {
        // Reads this user's preference file; if the regular-download switch is off, the method
        // returns without touching the waiting list.
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context, AutoDownloadConfig.SP_REGULAR_DOWNLOAD_SETTING + CourseUCManager.getUserId());
        boolean isOpen = preferencesUtil.getBoolean(AutoDownloadConfig.ENABLE_REGULAR_DOWNLOAD);
        if (!isOpen) {
            return;
        }

        Calendar currTime = Calendar.getInstance();
        currTime.setTimeInMillis(System.currentTimeMillis());

        String start1 = preferencesUtil.getString(AutoDownloadConfig.DOWNLOAD_START_TIME1, "");
        String end1 = preferencesUtil.getString(AutoDownloadConfig.DOWNLOAD_END_TIME1, "");
        String start2 = preferencesUtil.getString(AutoDownloadConfig.DOWNLOAD_START_TIME2, "");
        String end2 = preferencesUtil.getString(AutoDownloadConfig.DOWNLOAD_END_TIME2, "");

        // A window is used only when both of its calendars come back non-null.
        Calendar calStart1 = TimeUtil.getHmCalender(start1);
        Calendar calEnd1 = TimeUtil.getHmCalender(end1);
        Calendar calStart2 = TimeUtil.getHmCalender(start2);
        Calendar calEnd2 = TimeUtil.getHmCalender(end2);

        if (calStart1 != null && calEnd1 != null) {
            // Calendar.set(year, month, day) moves the parsed times onto today's date while
            // keeping their hour and minute, so they can be compared with now.
            calStart1.set(currTime.get(Calendar.YEAR), currTime.get(Calendar.MONTH), currTime.get(Calendar.DAY_OF_MONTH));
            calEnd1.set(currTime.get(Calendar.YEAR), currTime.get(Calendar.MONTH), currTime.get(Calendar.DAY_OF_MONTH));
            // Bounds are strict: a time exactly at a start or end counts as outside.
            if (currTime.after(calStart1) && currTime.before(calEnd1)) {
                DownloadHelper.toggerDownloadWaitingList(true);
                return;
            }
        }

        if (calStart2 != null && calEnd2 != null) {
            calStart2.set(currTime.get(Calendar.YEAR), currTime.get(Calendar.MONTH), currTime.get(Calendar.DAY_OF_MONTH));
            calEnd2.set(currTime.get(Calendar.YEAR), currTime.get(Calendar.MONTH), currTime.get(Calendar.DAY_OF_MONTH));
            // Calendar.after and before return false for null, so without a first window this test
            // rests on the second alone. Example: with windows 08:00-10:00 and 20:00-22:00, 21:00
            // fails the first test and passes here, giving true. At 12:00 both tests fail and
            // false is passed below.
            if ((currTime.after(calStart1) && currTime.before(calEnd1))
                    || (currTime.after(calStart2) && currTime.before(calEnd2))) {
                DownloadHelper.toggerDownloadWaitingList(true);
                return;
            }
        }

        // Reached when no window contains now, including when no window could be parsed.
        DownloadHelper.toggerDownloadWaitingList(false);
    }
}
