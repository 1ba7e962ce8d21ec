/*
 * Turns an online exam's user status code into what its entry shows: text, an optional tip and
 * whether tapping should respond. get switches on codes 1 to 6 and calls isUnlimitedChance to
 * decide whether attempt counts appear. isExamEnd recognises code 6. Text comes from string
 * resources through AppContextUtil.
 */
package com.nd.ele.android.exp.period.common.util;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionUser;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.common.model.OnlineExamStatusWrapper;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class OnlineExamStatusUtil {
    public static OnlineExamStatusWrapper get(OnlineExamDetail onlineExamDetail) {
        OnlineExamStatusWrapper statusWrapper = new OnlineExamStatusWrapper();
        PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
        // With no periodic exam the default wrapper is returned, with no text and response
        // disabled; onlineExamDetail itself must not be null here, unlike in isUnlimitedChance.
        if (periodicExam == null) {
            return statusWrapper;
        }
        int examStatus = onlineExamDetail.getPeriodicExamUserStatus();
        String tip = null;
        String content = null;
        // Starts as true so that codes 2 and 3, and code 4 with chances left, stay tappable; every
        // other path sets it to false.
        boolean enableResponse = true;
        switch (examStatus) {
            //活动即将开始
            case 1:
                content = AppContextUtil.getString(R.string.ele_exp_ped_upcoming);
                enableResponse = false;
                break;
            //开始考试
            case 2:
                content = AppContextUtil.getString(R.string.ele_exp_ped_start_immediately);
                // The total-chance tip is skipped for unlimited attempts, which would otherwise
                // show -1 or a very large count.
                if (!isUnlimitedChance(onlineExamDetail)) {
                    tip = AppContextUtil.getString(R.string.ele_exp_ped_chance_total, periodicExam.getChance());
                }
                break;
            //继续考试
            case 3:
                content = AppContextUtil.getString(R.string.ele_exp_ped_continue);
                break;
            //再次考试(判断机会是否用完)
            case 4:
                PeriodicExamSessionUser periodicExamSessionUser = onlineExamDetail.getPeriodicExamSessionUser();
                if (isUnlimitedChance(onlineExamDetail)) {
                    content = AppContextUtil.getString(R.string.ele_exp_ped_test_again);
                } else {
                    // With limited chances but no session record, the method returns the default
                    // wrapper early, so no text is shown and tapping is disabled.
                    if (periodicExamSessionUser == null) {
                        return statusWrapper;
                    }
                    // Example: with chance 3 and 3 sessions used, the chances-ran-out text is
                    // shown and tapping is disabled; with 1 used, the test-again text is shown
                    // with a tip of 2 remaining.
                    if (periodicExamSessionUser.getUserExamSessionCount() >= periodicExam.getChance()) {
                        content = AppContextUtil.getString(R.string.ele_exp_ped_chance_ran_out);
                        enableResponse = false;
                    } else {
                        content = AppContextUtil.getString(R.string.ele_exp_ped_test_again);
                        tip = AppContextUtil.getString(R.string.ele_exp_ped_chance_remain, periodicExam.getChance() - periodicExamSessionUser.getUserExamSessionCount());
                    }
                }
                break;
            //下次考试
            case 5:
                // Uses the next session's start time when that session exists, otherwise the
                // exam's own next-session start time.
                if (onlineExamDetail.getNextPeriodicExamSession() != null) {
                    tip = TimeUtils.dateToMDhhmmString(onlineExamDetail.getNextPeriodicExamSession().getStartTime());
                } else {
                    tip = TimeUtils.dateToMDhhmmString(onlineExamDetail.getPeriodicExam().getNextSessionStartTime()) ;
                }
                content = AppContextUtil.getString(R.string.ele_exp_ped_next_exam_time1);
                enableResponse = false;
                break;
            //活动已结束
            case 6:
                content = AppContextUtil.getString(R.string.ele_exp_ped_finished);
                enableResponse = false;
                break;
            // Codes outside 1 to 6 leave text and tip null and disable response.
            default:
                enableResponse = false;
                break;
        }
        statusWrapper.setEnableResponse(enableResponse);
        statusWrapper.setTip(tip);
        statusWrapper.setContent(content);
        return statusWrapper;
    }

    public static boolean isUnlimitedChance(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail == null) {
            return false;
        }
        PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
        if (periodicExam == null) {
            return false;
        }
        int chance = periodicExam.getChance();
        // A chance of -1 means unlimited, and 1000 or more remaining chances is also treated as
        // unlimited; for example, chance 1005 with 3 sessions used leaves 1002 and returns true.
        if (chance == -1) {
            return true;
        } else {
            PeriodicExamSessionUser periodicExamSessionUser = onlineExamDetail.getPeriodicExamSessionUser();
            int userSessionCount = periodicExamSessionUser != null ? periodicExamSessionUser.getUserExamSessionCount() : 0;
            int overChance = chance - userSessionCount;
            if (overChance >= 1000) {
                return true;
            }
        }
        return false;
    }


    /**
     * Code 6 is the same code that get maps to the finished text.
     */
    public static boolean isExamEnd(int status) {
        return 6 == status;
    }
}
