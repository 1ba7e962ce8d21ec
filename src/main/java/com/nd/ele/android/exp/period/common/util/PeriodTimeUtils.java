/*
 * Builds a readable description of when a periodic exam recurs, from its PeriodConfig. Type 1
 * lists weekdays, type 2 lists days of the month, and type 3 lists explicit date-time ranges;
 * types 1 and 2 are followed by their daily time frames. Week numbers run from 1 for Sunday to 7
 * for Saturday, as getWeekString maps them. Preset lists let a full week, Monday to Friday, or the
 * weekend collapse to one phrase, and month-length tables help decide whether the chosen days
 * cover every day the exam's date range can reach.
 */
package com.nd.ele.android.exp.period.common.util;

import android.content.Context;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.period.PeriodConfig;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.period.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PeriodTimeUtils {
    /**
     * Ordered Monday first and Sunday last to match the sort in getExamTimePeriod, because
     * List.equals compares element order.
     */
    public final static List<Integer> weekdayList = Arrays.asList(2, 3, 4, 5, 6);
    /**
     * Saturday then Sunday, the order that the week sort produces for these two days.
     */
    public final static List<Integer> weekendList = Arrays.asList(7, 1);
    public final static List<Integer> everydayList = Arrays.asList(2, 3, 4, 5, 6, 7, 1);
    /**
     * Days per month from January, indexed by month minus one; monthLeapYear differs only in
     * February.
     */
    public final static int[] monthNormal = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    public final static int[] monthLeapYear = new int[]{31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Returns an empty string for any number outside 1 to 7.
     */
    public static String getWeekString(Context context, int week) {
        switch (week) {
            case 1:
                return context.getString(R.string.ele_exp_ped_sunday);
            case 2:
                return context.getString(R.string.ele_exp_ped_monday);
            case 3:
                return context.getString(R.string.ele_exp_ped_tuesday);
            case 4:
                return context.getString(R.string.ele_exp_ped_wednesday);
            case 5:
                return context.getString(R.string.ele_exp_ped_thursday);
            case 6:
                return context.getString(R.string.ele_exp_ped_friday);
            case 7:
                return context.getString(R.string.ele_exp_ped_saturday);
            default:
                return "";
        }
    }


    public static String getExamTimePeriod(Context context, PeriodicExam exam) {
        // Any missing input gives an empty string instead of an exception.
        if (context == null || exam == null || exam.getPeriodConfig() == null) {
            return "";
        }
        PeriodConfig periodConfig = exam.getPeriodConfig();

        StringBuilder sb = new StringBuilder();

        // Types other than 1, 2 and 3 match no case, so the builder stays empty and an empty
        // string is returned.
        switch (periodConfig.getType()) {
            case 1://周
                List<Integer> weekList = periodConfig.getWeek();
                if (weekList == null || weekList.isEmpty()) {
                    return "";
                }
                // Sorts the returned list in place with Sunday (1) last, so a week reads Monday to
                // Sunday; for example, [1, 3, 2] becomes [2, 3, 1].
                Collections.sort(weekList, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        if (lhs == 1) {
                            return 1;
                        }
                        if (rhs == 1) {
                            return -1;
                        }
                        return lhs - rhs;
                    }

                });
                // Only an exact match after sorting collapses to a phrase; a partial set or
                // duplicate days fall through to the per-day listing.
                if (weekList.equals(everydayList)) {
                    sb.append(context.getString(R.string.ele_exp_ped_everyday));
                } else if (weekList.equals(weekdayList)) {
                    sb.append(context.getString(R.string.ele_exp_ped_weekday));
                } else if (weekList.equals(weekendList)) {
                    sb.append(context.getString(R.string.ele_exp_ped_weekend));
                } else {
                    sb.append(context.getString(R.string.ele_exp_ped_every));
                    for (Integer week : weekList) {
                        sb.append(getWeekString(context, week));
                        sb.append(",");
                    }
                    // Replaces the trailing comma with a space that separates the day list from
                    // the time frames.
                    sb.replace(sb.length() - 1, sb.length(), " ");
                }

                List<PeriodConfig.TimeFramesItem> timeFrames = periodConfig.getTimeFrames();
                if (timeFrames != null && timeFrames.size() > 0) {
                    for (PeriodConfig.TimeFramesItem timeFramesItem : timeFrames) {
                        sb.append(context.getString(R.string.ele_exp_ped_time_to_time,
                                TimeUtils.dateToHhmmString(timeFramesItem.getStartTime()),
                                TimeUtils.dateToHhmmString(timeFramesItem.getEndTime())));
                        sb.append(",");
                    }
                    // Removes the comma after the last time frame.
                    sb.replace(sb.length() - 1, sb.length(), "");
                }
                break;
            case 2://月
                List<Integer> monthList = periodConfig.getMonth();
                if (monthList == null || monthList.isEmpty()) {
                    return "";
                }
                // Splits the formatted start and end dates into year, month and day; any part that
                // does not parse as a number makes the whole description empty.
                String[] startTimes = TimeUtils.dateToYMDString(exam.getStartTime()).split("-", 3);
                String[] endTimes = TimeUtils.dateToYMDString(exam.getEndTime()).split("-", 3);
                int startYear = 0, startMonth = 0, startDay = 0, endYear = 0, endMonth = 0, endDay = 0;
                try {
                    startYear = Integer.parseInt(startTimes[0]);
                    startMonth = Integer.parseInt(startTimes[1]);
                    startDay = Integer.parseInt(startTimes[2]);
                    endYear = Integer.parseInt(endTimes[0]);
                    endMonth = Integer.parseInt(endTimes[1]);
                    endDay = Integer.parseInt(endTimes[2]);
                } catch (NumberFormatException e) {
                    return "";
                }
                // Month lengths are taken from the start year only.
                int monthDays[] = isLeapYear(startYear) ? monthLeapYear : monthNormal;
                // Collects every day of the month that the exam's date range can reach; if the
                // configured days equal this list, the text says every day instead of listing
                // them.
                List<Integer> timeList = new ArrayList<>();
                if (endYear > startYear) {
                    // Across a year boundary, only a December-to-January span whose end day is
                    // before its start day is partial; for example, Dec 28 to Jan 3 gives 28 to 31
                    // and then 1 to 3. Any other span covers days 1 to 31.
                    if (endMonth <= 1 && startMonth >= 12 && endDay < startDay) {
                        for (int i = startDay; i <= 31; i++) {
                            timeList.add(i);
                        }
                        for (int i = 1; i <= endDay; i++) {
                            timeList.add(i);
                        }
                    } else {
                        for (int i = 1; i <= 31; i++) {
                            timeList.add(i);
                        }
                    }
                } else if (startMonth == endMonth) {
                    // Within one month, only the days from start to end count.
                    for (int i = startDay; i <= endDay; i++) {
                        timeList.add(i);
                    }
                } else if (endMonth - startMonth >= 2) {
                    // Months two or more apart reach every day from 1 to 31.
                    for (int i = 1; i <= 31; i++) {
                        timeList.add(i);
                    }
                } else if (endDay >= startDay) {
                    // Adjacent months with the end day on or after the start day reach every day
                    // of the first month, extended to the end day if that is later; for example,
                    // Feb 10 to Mar 30 in a common year gives 1 to 30.
                    int dayNum = monthDays[startMonth - 1];
                    if (dayNum < endDay) {
                        dayNum = endDay;
                    }
                    for (int i = 1; i <= dayNum; i++) {
                        timeList.add(i);
                    }
                } else {
                    // Adjacent months with the end day before the start day wrap around; for
                    // example, Jan 25 to Feb 5 gives 25 to 31 and then 1 to 5.
                    for (int i = startDay; i <= monthDays[startMonth - 1]; i++) {
                        timeList.add(i);
                    }
                    for (int i = 1; i <= endDay; i++) {
                        timeList.add(i);
                    }
                }

                // Sorting both lists ascending means equals ignores the order in which days were
                // added, such as after the wrap-around cases above.
                Collections.sort(timeList, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        return lhs - rhs;
                    }

                });
                // Sorts the configured month days in place before comparing them and listing them.
                Collections.sort(monthList, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        return lhs - rhs;
                    }
                });

                if (monthList.equals(timeList)) {
                    sb.append(context.getString(R.string.ele_exp_ped_everyday));
                } else {
                    sb.append(context.getString(R.string.ele_exp_ped_every_month));

                    for (Integer month : monthList) {
                        sb.append(month);
                        sb.append(",");
                    }
                    // Replaces the trailing comma with the day suffix, so days 1 and 15 read as
                    // 1,15 followed by that suffix.
                    sb.replace(sb.length() - 1, sb.length(), context.getString(R.string.ele_exp_ped_day));
                }

                List<PeriodConfig.TimeFramesItem> timeFrames1 = periodConfig.getTimeFrames();
                if (timeFrames1 != null && timeFrames1.size() > 0) {
                    for (PeriodConfig.TimeFramesItem timeFramesItem : timeFrames1) {
                        sb.append(context.getString(R.string.ele_exp_ped_time_to_time,
                                TimeUtils.dateToHhmmString(timeFramesItem.getStartTime()),
                                TimeUtils.dateToHhmmString(timeFramesItem.getEndTime())));
                        sb.append(",");
                    }
                    sb.replace(sb.length() - 1, sb.length(), "");
                }

                break;
            case 3://日
                // Each frame is a full date-time range on its own line, and deleteCharAt removes
                // the last newline, which always exists because the list was checked to be
                // non-empty.
                List<PeriodConfig.TimeFramesItem> timeFrames2 = periodConfig.getTimeFrames();
                if (timeFrames2 == null || timeFrames2.size() <= 0) {
                    return "";
                }
                for (PeriodConfig.TimeFramesItem timeFramesItem : timeFrames2) {
                    sb.append(context.getString(R.string.ele_exp_ped_date_to_date,
                            TimeUtils.dateToYMDhhmmString(timeFramesItem.getStartTime()),
                            TimeUtils.dateToYMDhhmmString(timeFramesItem.getEndTime())));
                    sb.append("\n");
                }
                sb.deleteCharAt(sb.length() - 1);
                break;
        }
        return sb.toString();
    }

    private static boolean isLeapYear(int year) {
        // Leap years are divisible by 4 but not by 100, or divisible by 400; for example, 8 and
        // 400 are leap years and 100 is not.
        return (year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0);
    }
}
