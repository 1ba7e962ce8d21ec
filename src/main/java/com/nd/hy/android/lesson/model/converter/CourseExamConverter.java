/*
 * Builds list view models for course exams from a business exam result. Each model gets a status
 * label, an ExamStatus, a time line, a duration and score fields. For a logged-in user,
 * convertToVm fills status through setByStatus (and setStatusInExam for other codes), then score
 * through setScore, then the access and click flags. Without a login, converToVmNoUser fills only
 * title, duration, end time and an UNKNOWN status. Items with exam source type 1 are read from the
 * online exam user record, all others from the user exam record and its best attempt.
 */
package com.nd.hy.android.lesson.model.converter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.data.model.BusinessCourseExam;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamItem;
import com.nd.hy.android.lesson.model.CourseExamVM;
import com.nd.hy.android.lesson.model.CourseExamVM.ExamStatus;
import com.nd.hy.android.lesson.utils.DateUtil;
import com.nd.hy.android.lesson.utils.ExamBusinessUtil;
import com.nd.hy.android.lesson.utils.NumUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CourseExamConverter {

    /**
     * Never returns null: a null result, null items or an empty item list all give a new empty
     * list. Login state is checked inside the loop, once per item, and models keep the source
     * order.
     */
    public List<CourseExamVM> convertToList(Context context, BusinessCourseExam result) {
        List<CourseExamVM> vmList = new ArrayList<>();
        if (result == null || result.getItems() == null || result.getItems().size() <= 0 ) {
            return vmList;
        }
        for (BusinessCourseExamItem item : result.getItems()) {
            if (UCManagerUtil.isUserLogin()) {
                vmList.add(convertToVm(context, item));
            } else {
                vmList.add(converToVmNoUser(context, item));
            }
        }
        return vmList;
    }

    /**
     * Reads nothing user-specific. The item is always clickable, its ExamStatus is UNKNOWN with no
     * status text, and the time line shows the end time. Score fields, isRegist and
     * isNeedAutoAccess are not set here.
     */
    public CourseExamVM converToVmNoUser(Context context, BusinessCourseExamItem itemVo) {
        CourseExamVM vm = new CourseExamVM();
        vm.enableClick=true;
        vm.id = itemVo.getCourseExamId();
        vm.name = itemVo.getTitle();
        // A duration of 0 yields null rather than an empty string. Any other value is formatted by
        // ExamBusinessUtil.formatRemainTime and inserted into the hour template.
        if (itemVo.getDuration() != 0) {
            String hourString = ExamBusinessUtil.formatRemainTime(itemVo.getDuration());
            vm.duration = context.getResources().getString(R.string.e_lesson_exam_hour, hourString);
        } else {
            vm.duration = null;
        }
        vm.time = getTime(context, itemVo.getEndTime(), R.string.e_lesson_exam_end_time);
        vm.examStatus = ExamStatus.UNKNOWN;
        vm.examSourceType = itemVo.getExamSourceType();
        vm.businessType = itemVo.getBusinessType();
        return vm;
    }

    /**
     * setByStatus writes status, examStatus and time, and setScore writes only the score fields.
     * The trailing flags come from the item's access state.
     */
    public CourseExamVM convertToVm(Context context, BusinessCourseExamItem itemVo) {
        CourseExamVM vm = new CourseExamVM();
        vm.id = itemVo.getCourseExamId();
        vm.name = itemVo.getTitle();
        if (itemVo.getDuration() != 0) {
            String hourString = ExamBusinessUtil.formatRemainTime(itemVo.getDuration());
            vm.duration = context.getResources().getString(R.string.e_lesson_exam_hour, hourString);
        } else {
            vm.duration = null;
        }
        setByStatus(context, vm, itemVo);
        setScore(context, vm, itemVo);

        vm.isRegist = isRegistStatus(itemVo);
        vm.enableClick = isEnableClick(itemVo);

        vm.isNeedAutoAccess = isNeedAutoAccess(itemVo);
        vm.examSourceType = itemVo.getExamSourceType();
        vm.businessType = itemVo.getBusinessType();
        return vm;
    }


    /**
     * Each setExam* helper writes the same three fields: resource status text, the matching
     * ExamStatus, and a time line from the end time. setExamInsufficientHours is the exception and
     * shows the required progress instead.
     */
    private void setExamStart(Context context, CourseExamVM vm, BusinessCourseExamItem itemVo) {
        vm.status = context.getResources().getString(R.string.e_lesson_exam_status_start);
        vm.examStatus = ExamStatus.START;
        vm.time = getTime(context, itemVo.getEndTime(), R.string.e_lesson_exam_end_time);
    }

    private void setExamContinue(Context context, CourseExamVM vm, BusinessCourseExamItem itemVo) {
        vm.status = context.getResources().getString(R.string.e_lesson_exam_status_continue);
        vm.examStatus = ExamStatus.CONTINUE;
        vm.time = getTime(context, itemVo.getEndTime(), R.string.e_lesson_exam_end_time);
    }

    private void setExamNeedCorrect(Context context, CourseExamVM vm, BusinessCourseExamItem itemVo) {
        vm.status = context.getResources().getString(R.string.e_lesson_exam_status_need_correct);
        vm.examStatus = ExamStatus.NEED_CORRECT;
        vm.time = getTime(context, itemVo.getEndTime(), R.string.e_lesson_exam_end_time);
    }

    private void setExamNoChance(Context context, CourseExamVM vm, BusinessCourseExamItem itemVo) {
        vm.status = context.getResources().getString(R.string.e_lesson_exam_status_no_chance);
        vm.examStatus = ExamStatus.NO_CHANCE;
        vm.time = getTime(context, itemVo.getEndTime(), R.string.e_lesson_exam_end_time);
    }

    private void setExamRetry(Context context, CourseExamVM vm, BusinessCourseExamItem itemVo) {
        vm.status = context.getResources().getString(R.string.e_lesson_exam_status_retry);
        vm.examStatus = ExamStatus.RETRY;
        vm.time = getTime(context, itemVo.getEndTime(), R.string.e_lesson_exam_end_time);
    }

    /**
     * time is the progress template filled with getProgressPercentCondition(), followed by a
     * literal "%". A condition of 80 gives the template text holding 80 plus a trailing "%".
     */
    private void setExamInsufficientHours(Context context, CourseExamVM vm, BusinessCourseExamItem itemVo) {
        vm.status = context.getResources().getString(R.string.e_lesson_exam_status_insufficient_hours);
        vm.examStatus = ExamStatus.INSUFFICIENT_HOURS;
        vm.time = context.getResources().getString(R.string.e_lesson_exam_need_progress_percent, itemVo.getProgressPercentCondition());
        vm.time = vm.time+"%";
    }


    /**
     * 判断时候可以点击
     * @param itemVo
     * @return
     */
    private boolean isEnableClick(BusinessCourseExamItem itemVo) {
        boolean isRegistStatus = isRegistStatus(itemVo);
        boolean isNeedAutoAccess = isNeedAutoAccess(itemVo);
        boolean isInsufficientHours = isInsufficientHours(itemVo);
        // Clickable needs the item to be accessed or need auto access, and not to have
        // insufficient hours. An accessed item with enough hours gives true; an item that is
        // neither accessed nor auto-accessed gives false.
        if ((isRegistStatus || isNeedAutoAccess) && !isInsufficientHours) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否已报名
     * @param itemVo
     * @return
     */
    private boolean isRegistStatus(BusinessCourseExamItem itemVo) {
        return itemVo.getIsAccessed();
    }



    private boolean isInsufficientHours(BusinessCourseExamItem itemVo) {
        return false;
    }


    private boolean isNeedAutoAccess(BusinessCourseExamItem itemVo) {
        return false;
    }

    private void setByStatus(Context context, CourseExamVM vm, BusinessCourseExamItem itemVo) {
        // Source type 1 never touches the user exam record: examStatus is UNKNOWN, no status text
        // is set, and the time line shows the end time.
        if (itemVo.getExamSourceType() == 1) {
            vm.examStatus = ExamStatus.UNKNOWN;
            vm.time = getTime(context, itemVo.getEndTime(), R.string.e_lesson_exam_end_time);
        } else {

            // Other source types dereference getUserExamVo(), which must be non-null here. Codes 0
            // and 101 set nothing, so the fields stay as the new view model had them. Code 1 shows
            // the begin time with the start-time template. Codes 64 and 96 share the finished text
            // but differ in ExamStatus. Every other code goes to setStatusInExam.
            switch (itemVo.getUserExamVo().getStatus()) {
                case 0:
                case 101:
                    break;
                case 1:
                    vm.status = context.getResources().getString(R.string.e_lesson_exam_status_upcoming);
                    vm.examStatus = ExamStatus.UPCOMING;
                    vm.time = getTime(context, itemVo.getBeginTime(), R.string.e_lesson_exam_start_time);
                    break;
                case 64:
                    vm.status = context.getResources().getString(R.string.e_lesson_exam_status_finished);
                    vm.examStatus = ExamStatus.FINISHED;
                    vm.time = getTime(context, itemVo.getEndTime(), R.string.e_lesson_exam_end_time);
                    break;
                case 96:
                    vm.status = context.getResources().getString(R.string.e_lesson_exam_status_finished);
                    vm.examStatus = ExamStatus.FINISHED_AND_SCORE;
                    vm.time = getTime(context, itemVo.getEndTime(), R.string.e_lesson_exam_end_time);
                    break;
                default:
                    setStatusInExam(context, vm, itemVo);
                    break;
            }
        }
    }

    private void setStatusInExam(Context context, CourseExamVM vm, BusinessCourseExamItem itemVo) {
        boolean isRegistStatus = isRegistStatus(itemVo);
        boolean isNeedAutoAccess = isNeedAutoAccess(itemVo);
        boolean isInsufficientHours = isInsufficientHours(itemVo);
        // Insufficient hours overrides the status code only when the item is accessed or needs
        // auto access.
        if ((isRegistStatus || isNeedAutoAccess) && isInsufficientHours) {
            setExamInsufficientHours(context, vm, itemVo);
        } else {
            // Switches on the same code as setByStatus. Codes not listed here, such as 2, leave
            // status, examStatus and time unset. Code 80 maps like 16 to NEED_CORRECT, and 112
            // maps like 4 to START.
            switch (itemVo.getUserExamVo().getStatus()) {
                case 4:
                    setExamStart(context, vm, itemVo);
                    break;
                case 8:
                    setExamContinue(context, vm, itemVo);
                    break;
                case 16:
                    setExamNeedCorrect(context, vm, itemVo);
                    break;
                case 32:
                    // A user-side examChance of exactly 0 gives NO_CHANCE. Any other value,
                    // negative included, gives RETRY.
                    if (itemVo.getUserExamVo().getExamChance() == 0){
                        setExamNoChance(context, vm, itemVo);
                    } else {
                        setExamRetry(context, vm, itemVo);
                    }
                    break;
                case 80:
                    setExamNeedCorrect(context, vm, itemVo);
                    break;
                case 112:
                    setExamStart(context, vm, itemVo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns "" for null or empty input, and for a string DateUtil cannot parse (after printing
     * the stack trace). Otherwise the formatted date is the single argument of the stringId
     * template.
     */
    private String getTime(Context context, String examTime, int stringId) {
        if (TextUtils.isEmpty(examTime)) {
            return "";
        }
        try {
            String time = DateUtil.getYyyyMmDdHhMm(examTime);
            time = context.getResources().getString(stringId, time);
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void setScore(Context context, CourseExamVM vm, BusinessCourseExamItem itemVo) {
        // The hasScore check guarantees a non-null online record below. isPassed is copied as-is
        // and may be null, which selects the highest-score template instead of the plain score
        // template. With only an accuracy and no highest score, hasScore is true but score stays
        // unset.
        if (itemVo.getExamSourceType() == 1) {
            vm.hasScore = isOnlineExamHasScore(itemVo);
            if (vm.hasScore) {
                BusinessCourseExamItem.OnlineExamUserVo examResult = itemVo.getOnlineExamUserVo();
                vm.isPassed = examResult.isPassed();
                vm.isHighestScorePassed = isOnlineExamPass(itemVo);
                if (examResult.getHighestScore() != null) {
                    String score = NumUtil.decimalFormatScore(examResult.getHighestScore(), 2);
                    if (vm.isPassed == null) {
                        vm.score = context.getString(R.string.e_lesson_main_exam_highest_score , score);
                    } else {
                        vm.score = context.getString(R.string.e_lesson_main_exam_score, score);
                    }
                }
            }
        } else {
            // hasScore here requires a best-attempt record, so getMaxUserData() is non-null in
            // this block. Both pass flags come from the same comparison, and the score is
            // formatted to 2 places.
            vm.hasScore = isStandardExamHasScore(itemVo);
            if (vm.hasScore) {
                vm.isPassed = isPass(itemVo);
                vm.isHighestScorePassed = isPass(itemVo);
                String score = NumUtil.decimalFormatScore(itemVo.getUserExamVo().getMaxUserData().getScore(), 2);
                vm.score = context.getString(R.string.e_lesson_main_exam_score, score);
            }
        }
    }

    /**
     * 在线考试成绩是否及格
     *
     * @param itemVo
     * @return
     */
    private boolean isOnlineExamPass(BusinessCourseExamItem itemVo) {
        // A null highest score gives false before unboxing. Otherwise, against a passing score of
        // 60, a score of 59.5 gives false and 60 gives true.
        return itemVo.getOnlineExamUserVo().getHighestScore() != null
                && itemVo.getOnlineExamUserVo().getHighestScore() >= itemVo.getPassingScore();
    }

    /**
     * 标准考试成绩是否及格
     *
     * @param itemVo
     * @return
     */
    private boolean isPass(BusinessCourseExamItem itemVo) {
        // getMaxUserData() must be non-null; setScore calls this only after isStandardExamHasScore
        // returned true.
        return itemVo.getUserExamVo().getMaxUserData().getScore() >= itemVo.getPassingScore();
    }

    /**
     * 标准考试是否有成绩
     *
     * @param itemVo
     * @return
     */
    private boolean isStandardExamHasScore(BusinessCourseExamItem itemVo) {
        // True only with a best-attempt record and a user-side examChance below the item's
        // examChance. For example, 2 against 3 gives true, and 3 against 3 gives false.
        return itemVo.getUserExamVo().getMaxUserData() != null && itemVo.getUserExamVo().getExamChance() < itemVo.getExamChance();
    }

    /**
     * 在线考试是否有成绩
     *
     * @param itemVo
     * @return
     */
    private boolean isOnlineExamHasScore(BusinessCourseExamItem itemVo) {
        BusinessCourseExamItem.OnlineExamUserVo examResult = itemVo.getOnlineExamUserVo();
        return examResult != null && (examResult.getHighestScore() != null || examResult.getHighestAccuracy() != null);
    }
}
