/*
 * Provides a shared click-interval check and formats second counts as clock strings. isFastClick
 * keeps the last call time in one static field, so every caller in the process shares one timer.
 * getTime and getTimeIncludeHour zero-pad minutes and seconds for counts under one hour. Both hand
 * counts of an hour or more to getResult, which produces hours, minutes and seconds with each
 * field padded to at least two digits.
 */
package com.nd.sdp.android.common.ndcamera.utils;

/**
 * 点击间隔判断及时间格式化
 */
public class TimeUtil {

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 300;

    /**
     * 判断距上次点击是否已超过最小间隔
     *
     * @return 已超过最小间隔返回 true
     */
    public static boolean isFastClick() {
        // Returns true when at least 300 ms have passed since the previous call. The first call
        // returns true because lastClickTime starts at 0. The time is stored even when false is
        // returned, so taps spaced under 300 ms apart keep returning false.
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Gives MM:SS below 3600, e.g. 75 gives 01:15 and 600 gives 10:00. From 3600 on, the result
     * gains an hour field via getResult.
     */
    public static String getTime(int timeCount) {
        String timeStr;
        if (timeCount < 10) {
            timeStr = "00:0" + timeCount;
        } else if (timeCount >= 10 && timeCount < 60) {
            timeStr = "00:" + timeCount;
        } else if (timeCount < 3600) {
            int minuteCount = timeCount / 60;
            int secondCount = timeCount - minuteCount * 60;
            if (minuteCount < 10) {
                if (secondCount < 10) {
                    timeStr = "0" + minuteCount + ":0" + secondCount;
                } else {
                    timeStr = "0" + minuteCount + ":" + secondCount;
                }
            } else {
                if (secondCount < 10) {
                    timeStr = minuteCount + ":0" + secondCount;
                } else {
                    timeStr = minuteCount + ":" + secondCount;
                }
            }
        } else {
            timeStr = getResult(timeCount);
        }
        return timeStr;
    }

    /**
     * Covers the same ranges as getTime, but counts under an hour get a fixed "00:" hour prefix,
     * e.g. 75 gives 00:01:15.
     */
    public static String getTimeIncludeHour(int timeCount) {
        String timeStr;
        if (timeCount < 10) {
            timeStr = "00:00:0" + timeCount;
        } else if (timeCount >= 10 && timeCount < 60) {
            timeStr = "00:00:" + timeCount;
        } else if (timeCount < 3600) {
            int minuteCount = timeCount / 60;
            int secondCount = timeCount - minuteCount * 60;
            if (minuteCount < 10) {
                if (secondCount < 10) {
                    timeStr = "00:0" + minuteCount + ":0" + secondCount;
                } else {
                    timeStr = "00:0" + minuteCount + ":" + secondCount;
                }
            } else {
                if (secondCount < 10) {
                    timeStr = "00:" + minuteCount + ":0" + secondCount;
                } else {
                    timeStr = "00:" + minuteCount + ":" + secondCount;
                }
            }
        } else {
            timeStr = getResult(timeCount);
        }
        return timeStr;
    }

    private static String getResult(int timeCount) {
        String timeStr;
        // Splits the count into hours, minutes and seconds, e.g. 3725 gives 1, 2 and 5 and the
        // string 01:02:05. Hours above 9 print without padding, e.g. 36000 gives 10:00:00.
        int hourCount = timeCount / 3600;
        int minuteCount = (timeCount - hourCount * 3600) / 60;
        int secondCount = timeCount - hourCount * 3600 - minuteCount * 60;
        if (hourCount < 10) {
            if (minuteCount < 10) {
                if (secondCount < 10) {
                    timeStr = "0" + hourCount + ":0" + minuteCount + ":0" + secondCount;
                } else {
                    timeStr = "0" + hourCount + ":0" + minuteCount + ":" + secondCount;
                }
            } else {
                if (secondCount < 10) {
                    timeStr = "0" + hourCount + ":" + minuteCount + ":0" + secondCount;
                } else {
                    timeStr = "0" + hourCount + ":" + minuteCount + ":" + secondCount;
                }
            }
        } else {
            if (minuteCount < 10) {
                if (secondCount < 10) {
                    timeStr = hourCount + ":0" + minuteCount + ":0" + secondCount;
                } else {
                    timeStr = hourCount + ":0" + minuteCount + ":" + secondCount;
                }
            } else {
                if (secondCount < 10) {
                    timeStr = hourCount + ":" + minuteCount + ":0" + secondCount;
                } else {
                    // Only this branch caps the output. With hours of at least 24 and both minutes
                    // and seconds of at least 10, the result is 24:00:00, e.g. for 87010. Other
                    // counts past 24 hours print in full, e.g. 90061 gives 25:01:01.
                    if (hourCount > 23 && minuteCount > 0 && secondCount > 0) {
                        timeStr = "24" + ":00:00";
                    } else {
                        timeStr = hourCount + ":" + minuteCount + ":" + secondCount;
                    }

                }
            }
        }
        return timeStr;
    }

}
