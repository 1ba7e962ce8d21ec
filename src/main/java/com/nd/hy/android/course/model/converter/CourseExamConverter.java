/*
 * Turns a CourseExam payload into CourseExamVM rows for the course exam list. convertToList reads
 * the period unit from the course info returned by MethodBridge, then converts each item with
 * convertToVm when a user is logged in, or otherwise with converToVmNoUser. For logged-in users,
 * setByStatus picks the status text, ExamStatus and time line, and setScore fills hasScore,
 * isPassed and score. The registration helpers then decide isRegist, enableClick and
 * isNeedAutoAccess. Most branches split on examSourceType: type 0 reads getUserExamVo(), while the
 * other types use item-level flags and, for scores, the online (1) or offline (2) user records.
 */
package com.nd.hy.android.course.model.converter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.model.CourseExamVM;
import com.nd.hy.android.course.utils.DateUtil;
import com.nd.hy.android.course.utils.ExamBusinessUtil;
import com.nd.hy.android.course.utils.NumUtil;
import com.nd.hy.android.elearning.course.data.model.CourseExam;
import com.nd.hy.android.elearning.course.data.model.CourseExamItem;
import com.nd.hy.android.elearning.course.data.model.OfflineExamVo;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CourseExamConverter {

    public CourseExamConverter() {
    }

    /**
     * Returns an empty list, never null, when courseExam or its items are null or empty. In that
     * case the course info is not fetched at all.
     */
    public List<CourseExamVM> convertToList(Context mContext, CourseExam courseExam) {
        List<CourseExamVM> examVMList = new ArrayList<>();
        if (courseExam == null || courseExam.getItems() == null || courseExam.getItems().size() <= 0) {
            return examVMList;
        }
        // The "courseInfo_period_unit" value is passed down only to choose between class-hour and
        // study-hour wording when hours are insufficient.
        PlatformCourseInfo courseInfo = (PlatformCourseInfo) MethodBridge.call("com.nd.hy.android.platform.course.GetCourseInfo");
        String unitType = (String) courseInfo.getExData().get("courseInfo_period_unit", String.class);
        for (CourseExamItem item : courseExam.getItems()) {
            if (CourseUCManager.isUserLogin()) {
                CourseExamVM examVM = convertToVm(mContext, item, unitType);
                examVMList.add(examVM);
            } else {
                CourseExamVM examVM = converToVmNoUser(mContext, item);
                examVMList.add(examVM);
            }

        }
        return examVMList;
    }

    /**
     * Fills only descriptive fields and computes no registration, status or score. status, score
     * and isPassed stay null, isRegist and isNeedAutoAccess stay false, and the row is still
     * clickable.
     */
    public CourseExamVM converToVmNoUser(Context mContext, CourseExamItem item) {
        CourseExamVM examVM = new CourseExamVM();
        examVM.id = item.getId();
        examVM.name = item.getTitle();
        // A duration of 0 leaves duration null instead of formatting an empty length.
        if (item.getDuration() != 0) {
            String duration = ExamBusinessUtil.formatRemainTime(item.getDuration());
            examVM.duration = mContext.getResources().getString(R.string.course_exam_hour, duration);
        } else {
            examVM.duration = null;
        }
        // Anonymous rows always get the end-time line. getTime turns an empty or unparsable date
        // into "".
        examVM.time = getTime(mContext, item.getEndTime(), R.string.course_exam_end_time);
        examVM.examStatus = CourseExamVM.ExamStatus.UNKNOWN;
        examVM.enableClick = true;
        examVM.examSourceType = item.getExamSourceType();
        examVM.businessType = item.getBusinessType();
        examVM.examChance = item.getExamChance();
        return examVM;
    }


    public CourseExamVM convertToVm(Context mContext, CourseExamItem item, String unitType) {
        CourseExamVM examVM = new CourseExamVM();
        examVM.id = item.getId();
        examVM.name = item.getTitle();
        if (item.getDuration() != 0) {
            String duration = ExamBusinessUtil.formatRemainTime(item.getDuration());
            examVM.duration = mContext.getResources().getString(R.string.course_exam_hour, duration);
        } else {
            examVM.duration = null;
        }
        // setByStatus writes status, examStatus and time, and setScore writes hasScore, isPassed
        // and score. Because they touch separate fields, their order does not change the result.
        setByStatus(mContext, examVM, item, unitType);
        setScore(mContext, examVM, item);

        examVM.isRegist = isRegistStatus(item);
        examVM.enableClick = isEnableClick(item);
        examVM.isNeedAutoAccess = isNeedAutoAccess(item);
        examVM.examSourceType = item.getExamSourceType();
        examVM.businessType = item.getBusinessType();
        examVM.examChance = item.getExamChance();
        return examVM;
    }

    /**
     * A row is clickable only when the user is registered or auto-registration applies, and never
     * when study hours are insufficient. For example, a registered item with enough hours gives
     * true, and an unregistered item whose course registration type is 2 gives false.
     */
    private boolean isEnableClick(CourseExamItem item) {
        boolean enableClick = isRegistStatus(item) || isNeedAutoAccess(item);
        if (enableClick && isInsufficientHours(item)) {
            enableClick = false;
        }
        return enableClick;
    }

    /**
     * Source type 0 reads the flag from the user exam record. Every other type uses the item's own
     * enoughStudyHour field.
     */
    private boolean isInsufficientHours(CourseExamItem item) {
        if (item.getExamSourceType() == 0) {
            return !item.getUserExamVo().isEnoughStudyHour();
        }
        return !item.enoughStudyHour;
    }

    /**
     * Auto-registration is needed only for an unregistered user on a course whose registration
     * type equals 1.
     */
    private boolean isNeedAutoAccess(CourseExamItem item) {
        return !isRegistStatus(item) && item.getCourseRegistType() == 1;
    }

    /**
     * 是否已经报名
     */
    private boolean isRegistStatus(CourseExamItem item) {
        // For type 0, the user counts as registered only when the user course registration status
        // equals 1. Other types use getIsAccessed().
        if (item.getExamSourceType() == 0) {
            return item.getUserExamVo().getUserCourseRegistStatus() == 1;
        }
        return item.getIsAccessed();
    }


    private void setByStatus(Context mContext, CourseExamVM examVM, CourseExamItem item, String unitType) {
        // This uses the same condition as isEnableClick, so a row marked INSUFFICIENT_HOURS always
        // ends up with enableClick false.
        if ((isRegistStatus(item) || isNeedAutoAccess(item))
                && isInsufficientHours(item)) {
            //课时不足
            setExamInsufficientHours(mContext, examVM, item, unitType);
        } else {
            if (item.getExamSourceType() == 0) {
                // Status 1 gives UPCOMING with the start time. Status 64 gives FINISHED and 96
                // gives FINISHED_AND_SCORE, both with the end time. Codes 0 and 101 leave status
                // and time null and examStatus UNKNOWN. Any other code goes to setStatusInExam.
                switch (item.getUserExamVo().getStatus()) {
                    case 1:
                        examVM.status = mContext.getResources().getString(R.string.course_exam_status_upcoming);
                        examVM.examStatus = CourseExamVM.ExamStatus.UPCOMING;
                        examVM.time = getTime(mContext, item.getBeginTime(), R.string.course_exam_start_time);
                        break;
                    case 64:
                        examVM.status = mContext.getResources().getString(R.string.course_exam_status_finished);
                        examVM.examStatus = CourseExamVM.ExamStatus.FINISHED;
                        examVM.time = getTime(mContext, item.getEndTime(), R.string.course_exam_end_time);
                        break;
                    case 96:
                        examVM.status = mContext.getResources().getString(R.string.course_exam_status_finished);
                        examVM.examStatus = CourseExamVM.ExamStatus.FINISHED_AND_SCORE;
                        examVM.time = getTime(mContext, item.getEndTime(), R.string.course_exam_end_time);
                        break;
                    case 0:
                    case 101:
                        break;
                    default:
                        //考试中的各状态
                        setStatusInExam(mContext, examVM, item);
                        break;
                }
            } else {
                // Non-standard sources get no status text here, only UNKNOWN and the end-time
                // line.
                examVM.examStatus = CourseExamVM.ExamStatus.UNKNOWN;
                examVM.time = getTime(mContext, item.getEndTime(), R.string.course_exam_end_time);
            }

        }

    }

    private void setStatusInExam(Context mContext, CourseExamVM examVM, CourseExamItem item) {
        // Codes 4 and 112 give START, 8 gives CONTINUE, 16 and 80 give NEED_CORRECT, and 32 gives
        // RETRY or NO_CHANCE. Any other code leaves status and time null and examStatus UNKNOWN.
        switch (item.getUserExamVo().getStatus()) {
            case 4:
            case 112:
                setExamStart(mContext, examVM, item);
                break;
            case 8:
                setExamContinue(mContext, examVM, item);
                break;
            case 16:
            case 80:
                setExamNeedCorrect(mContext, examVM, item);
                break;
            case 32:
                //判断有无考试机会
                if (item.getUserExamVo().getExamChance() == 0) {
                    setExamNoChance(mContext, examVM, item);
                } else {
                    setExamRetry(mContext, examVM, item);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始考试
     */
    private void setExamStart(Context mContext, CourseExamVM examVM, CourseExamItem item) {
        examVM.status = mContext.getResources().getString(R.string.course_exam_status_start);
        examVM.examStatus = CourseExamVM.ExamStatus.START;
        examVM.time = getTime(mContext, item.getEndTime(), R.string.course_exam_end_time);
    }

    /**
     * 继续考试
     */
    private void setExamContinue(Context mContext, CourseExamVM examVM, CourseExamItem item) {
        examVM.status = mContext.getResources().getString(R.string.course_exam_status_continue);
        examVM.examStatus = CourseExamVM.ExamStatus.CONTINUE;
        examVM.time = getTime(mContext, item.getEndTime(), R.string.course_exam_end_time);
    }

    /**
     * 需要批改
     */
    private void setExamNeedCorrect(Context mContext, CourseExamVM examVM, CourseExamItem item) {
        examVM.status = mContext.getResources().getString(R.string.course_exam_status_need_correct);
        examVM.examStatus = CourseExamVM.ExamStatus.NEED_CORRECT;
        examVM.time = getTime(mContext, item.getEndTime(), R.string.course_exam_end_time);
    }

    /**
     * 没有机会考试
     */
    private void setExamNoChance(Context mContext, CourseExamVM examVM, CourseExamItem item) {
        examVM.status = mContext.getResources().getString(R.string.course_exam_status_no_chance);
        examVM.examStatus = CourseExamVM.ExamStatus.NO_CHANCE;
        examVM.time = getTime(mContext, item.getEndTime(), R.string.course_exam_end_time);
    }

    /**
     * 可以重答
     */
    private void setExamRetry(Context mContext, CourseExamVM examVM, CourseExamItem item) {
        examVM.status = mContext.getResources().getString(R.string.course_exam_status_retry);
        examVM.examStatus = CourseExamVM.ExamStatus.RETRY;
        examVM.time = getTime(mContext, item.getEndTime(), R.string.course_exam_end_time);
    }

    /**
     * 课时不足
     */
    private void setExamInsufficientHours(Context mContext, CourseExamVM examVM, CourseExamItem item, String unitType) {
        // Only the exact unit "classHour" selects the class-hour wording. A null or any other unit
        // falls to the study-hour text. Both strings are read from the application context rather
        // than mContext.
        if ("classHour".equals(unitType)) {
            //课时不足
            examVM.status = AppContextUtils.getContext().getString(R.string.course_exam_status_insufficient_class_hours);
        } else {
            //学时不足
            examVM.status = AppContextUtils.getContext().getString(R.string.course_exam_status_insufficient_hours);
        }
        examVM.examStatus = CourseExamVM.ExamStatus.INSUFFICIENT_HOURS;
        // Here time holds the progress requirement instead of a date. The resource is formatted
        // with getProgressPercentCondition() as its argument, and a literal "%" is then appended.
        examVM.time = mContext.getResources().getString(R.string.course_exam_need_progress_percent,
                item.getProgressPercentCondition());
        examVM.time = examVM.time + "%";
    }

    /**
     * Returns "" for a null or empty date, and also after a ParseException, which is printed.
     * Callers therefore never store null from this method.
     */
    private String getTime(Context mContext, String date, int resId) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            String time = DateUtil.getYyyyMmDdHhMm(date);
            return mContext.getResources().getString(resId, time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Type 0 uses the best attempt in userExamVo and, on phones, wraps the number in pass or
     * no-pass text. Types 1 and 2 show only pass or no-pass text on phones and the bare number on
     * pads. Any other type leaves hasScore false and score null.
     */
    private void setScore(Context mContext, CourseExamVM examVM, CourseExamItem item) {
        int examSourceType = item.getExamSourceType();
        if (examSourceType == 0) {
            examVM.hasScore = isStandardExamHasScore(item);
            if (examVM.hasScore) {
                examVM.isPassed = isPass(item);
                // Only reached when isStandardExamHasScore confirmed that getMaxUserData() is
                // non-null.
                String score = NumUtil.decimalFormatScore(item.getUserExamVo().getMaxUserData().getScore(), 2);
                if (CourseDeviceModeUtil.isPad()) {
                    examVM.score = score;
                } else {
                    if (examVM.isPassed) {
                        examVM.score = mContext.getString(R.string.course_exam_pass_score, score);
                    } else {
                        examVM.score = mContext.getString(R.string.course_exam_no_pass_score, score);
                    }
                }

            }
        } else if (1 == examSourceType) {
            examVM.hasScore = isOnlineExamHasScore(item);
            if (examVM.hasScore) {
                CourseExamItem.OnlineExamUserVo onlineExamUserVo = item.getOnlineExamUserVo();
                examVM.isPassed = onlineExamUserVo.isPassed();
                // isOnlineExamHasScore also accepts a record that has only an accuracy. In that
                // case the highest score is null, and on a pad score is stored as null.
                String score = onlineExamUserVo.getHighestScore() == null ? null
                        : NumUtil.decimalFormatScore(onlineExamUserVo.getHighestScore(), 2);
                if (CourseDeviceModeUtil.isPad()) {
                    examVM.score = score;
                } else {
                    // isPassed comes from the online record as a Boolean. When it is null on a
                    // phone, score stays null.
                    if (examVM.isPassed != null) {
                        if (examVM.isPassed) {
                            examVM.score = mContext.getString(R.string.course_main_exam_pass);
                        } else {
                            examVM.score = mContext.getString(R.string.course_main_exam_no_pass);
                        }
                    }
                }
            }
        } else if (2 == examSourceType) {
            examVM.hasScore = isNewOfflineHasScore(item);
            if (examVM.hasScore) {
                OfflineExamVo offline = item.offlineExamUserVo;
                examVM.isPassed = offline.isPassed;
                // isNewOfflineHasScore already ensured offline.score is non-null before it is
                // formatted here.
                String score = NumUtil.decimalFormatScore(offline.score, 2);
                if (CourseDeviceModeUtil.isPad()) {
                    examVM.score = score;
                } else {
                    if (examVM.isPassed != null) {
                        if (examVM.isPassed) {
                            examVM.score = mContext.getString(R.string.course_main_exam_pass);
                        } else {
                            examVM.score = mContext.getString(R.string.course_main_exam_no_pass);
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否通过考试
     */
    private boolean isPass(CourseExamItem item) {
        // Passing is inclusive, so a best score of 60 against a passing score of 60 counts as
        // passed.
        return item.getUserExamVo().getMaxUserData().getScore() >= item.getPassingScore();
    }

    /**
     * 标课是否有分数
     */
    private boolean isStandardExamHasScore(CourseExamItem item) {
        // A score shows only when a best attempt exists and the user's examChance is below the
        // item's. For example, 2 against 3 shows a score, while 3 against 3 does not.
        return item.getUserExamVo().getMaxUserData() != null
                && item.getUserExamVo().getExamChance() < item.getExamChance();
    }

    /**
     * 在线考试是否有分数
     */
    private boolean isOnlineExamHasScore(CourseExamItem item) {
        CourseExamItem.OnlineExamUserVo onlineExamUserVo = item.getOnlineExamUserVo();
        // Requires at least one session plus either a highest score or a highest accuracy.
        return onlineExamUserVo != null
                && onlineExamUserVo.getUserExamSessionCount() > 0
                && (onlineExamUserVo.getHighestScore() != null || onlineExamUserVo.getHighestAccuracy() != null);
    }

    /**
     * 新离线考试是否有分数
     */
    private boolean isNewOfflineHasScore(CourseExamItem item) {
        // Only the presence of the offline score decides; isPassed may still be null.
        OfflineExamVo offlineExamUserVo = item.offlineExamUserVo;
        return offlineExamUserVo != null &&
                offlineExamUserVo.score != null;
    }

}
