/*
 * Binds a RecyclerView list of a training's exams, one row per TrainIntroExam, for a load-more
 * adapter that feeds it through addItems or setItems and then calls getViewHolder and
 * populateViewHolder for each row. Each bind first sets the row's status text and colour from the
 * exam's state and the user's last attempt. It then checks study hours, cached in a
 * SharedPreferences file per user and training, against the exam's access rule. Last, it picks a
 * click action from the login state and a cached study status. A click that passes these checks
 * opens an exam preparation page chosen by the exam's source type.
 */
package com.nd.hy.android.e.train.certification.library.intermediary;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.adapter.LoadMoreIntermediary;
import com.nd.hy.android.e.train.certification.library.utils.BuriedPointUtils;
import com.nd.hy.android.e.train.certification.library.utils.DateUtil;
import com.nd.hy.android.e.train.certification.library.utils.NumberUtil;
import com.nd.hy.android.e.train.certification.library.utils.TextUtil;
import com.nd.hy.android.e.train.certification.library.utils.TimeUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainLaunchUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainLoginUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.TrainIntroExam;
import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the exam list and the host activity, which is used for resources, dialogs,
 * SharedPreferences and navigation. It also holds the optional training info and the enroll
 * listener, both set after construction.
 */
public class TrainExamListIntermediary extends LoadMoreIntermediary<TrainExamListIntermediary.TrainIntroExamItemViewHolder, TrainIntroExam> {
    public static final String EXAM_ID = "examId";
    /**
     * The first three values are compared with getExamStatus. The values from EXAM_STATUS_DISABLE
     * on that this class uses are compared with getLastUserStatus. Matching is plain int equality,
     * so a value that matches no branch leaves the status text empty unless the hour check sets
     * it.
     */
    private static int EXAM_STATUS_WAITING = 0;                                     //考试未开始
    private static int EXAM_STATUS_UNDER_WAY = 1;                                   //考试进行中
    private static int EXAM_STATUS_FINISHED = 2;                                    //考试结束
    private static int EXAM_STATUS_DISABLE = 0;                                     //不可考
    private static int EXAM_STATUS_READY = 4;                                       //已阅卷未瓣卷
    private static int EXAM_STATUS_SUBMIT = 16;                                     //已交卷
    private static int EXAM_STATUS_JOINING = 8;                                     //正在考试
    private static int EXAM_STATUS_MARKED = 32;                                     //已阅卷
    private static int EXAM_STATUS_MARKED_AND_FINISHED = 96;                        //已阅卷且考试结束
    private static int EXAM_STATUS_PREPARE = 112;                                   //准备考试
    private static int EXAM_STATUS_TIME_OUT = 101;                                  //考试超时
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setItems or addItems supplies a list; the count and item getters treat null as an
     * empty list.
     */
    private List<TrainIntroExam> dataList;
    private FragmentActivity mContext;
    /**
     * Reopened on every bind, from a file name built from the current user id and the bound exam's
     * training id. The click handler reads this field at the time the click happens, not at bind
     * time.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Supplies the pass rule whose "stipulated_exam" list decides which rows show the required
     * tag; while it is null, no row shows the tag.
     */
    private TrainInfoIntro mTrainInfo;
    private OnGoEnrollListener onGoEnrollListener;

    public void setOnGoEnrollListener(OnGoEnrollListener onGoEnrollListener) {
        this.onGoEnrollListener = onGoEnrollListener;
    }


    /**
     * Caches an inflater for row creation; the activity is kept for strings, colours, the login
     * dialog and page navigation.
     */
    public TrainExamListIntermediary(FragmentActivity mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    /**
     * Appends to the existing list, creating one on first use; a null argument is ignored. After
     * setItems, the appended rows go into the very list object that the caller passed there.
     */
    @Override
    public void addItems(List<TrainIntroExam> items) {
        if (items != null) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.addAll(items);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy; passing null makes the adapter report
     * zero rows.
     */
    @Override
    public void setItems(List<TrainIntroExam> items) {
        dataList = items;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Returns null only when no list has been set; with a list set, the position goes straight to
     * List.get.
     */
    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    /**
     * All rows share one layout, so a single view type is enough.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Inflated against the parent for layout params but not attached; the RecyclerView attaches
     * the view itself.
     */
    @Override
    public TrainIntroExamItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View mainView = mLayoutInflater.inflate(R.layout.ele_etc_list_item_exam_info_new, parent, false);
        return new TrainIntroExamItemViewHolder(mainView);
    }

    /**
     * Fills one row in a fixed order: title and required tag, status text, duration and score, the
     * middle block, the study-hour checks, then the click behaviour. The status text is written
     * only at the very end, because both the source-type rule and the hour check can still replace
     * it.
     */
    @Override
    public void populateViewHolder(TrainIntroExamItemViewHolder viewHolder, int position) {

        // Assumes a list has been set; the adapter only asks for positions below getItemCount.
        final TrainIntroExam trainIntroExam = dataList.get(position);
        sharedPreferences = mContext.getSharedPreferences("SP_CACHE_FINISH_HOUR" + UcManagerUtil.getUserId() + trainIntroExam.getTrainId(), Context.MODE_PRIVATE);
        viewHolder.mTvTitle.setText(trainIntroExam.getTitle());
        // Reset to hidden first so a recycled row does not keep a previous exam's tag; it is shown
        // again only when the stipulated list contains this exam's id.
        viewHolder.mTvRequired.setVisibility(View.GONE);
        if (mTrainInfo != null && mTrainInfo.getPassRule() != null) {
            // An unchecked cast of the pass-rule entry; contains matches the exam id by equals.
            List examList = (List) mTrainInfo.getPassRule().get("stipulated_exam");
            if (examList != null && examList.contains(trainIntroExam.getExamId())) {
                viewHolder.mTvRequired.setVisibility(View.VISIBLE);
            }
        }
        // Stays empty unless one of the status branches below matches.
        String examStatus = "";
        // For an exam that has not started, the time row is always shown with the begin time
        // formatted as "yyyy-MM-dd HH:mm". Every other branch shows the end time instead.
        if (trainIntroExam.getExamStatus() == EXAM_STATUS_WAITING) {
            viewHolder.mtvTime.setVisibility(View.VISIBLE);
            viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_4));
            examStatus = mContext.getString(R.string.ele_etc_exam_best_status_waiting);
            String dateToString = TimeUtil.dateToString(DateUtil.format(trainIntroExam.getBeginTime()), "yyyy-MM-dd HH:mm");
            viewHolder.mtvTime.setText(String.format(mContext.getString(R.string.ele_etc_exam_begin_time_prefix), dateToString));
        } else if (trainIntroExam.getExamStatus() == EXAM_STATUS_FINISHED) {
            examStatus = mContext.getString(R.string.ele_etc_exam_best_status_unjoinAndFinished);
            // The end-time text is still set afterwards; isHiddenTimeTv only decides whether the
            // row is visible.
            isHiddenTimeTv(trainIntroExam, viewHolder.mtvTime);
            viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_4));
            String dateToString = TimeUtil.dateToString(DateUtil.format(trainIntroExam.getEndTime()), "yyyy-MM-dd HH:mm");
            viewHolder.mtvTime.setText(String.format(mContext.getString(R.string.ele_etc_exam_end_time_prefix), dateToString));
        } else if (trainIntroExam.getExamStatus() == EXAM_STATUS_UNDER_WAY) {
            isHiddenTimeTv(trainIntroExam, viewHolder.mtvTime);
            viewHolder.mtvTime.setText(String.format(mContext.getString(R.string.ele_etc_exam_end_time_prefix),
                    TimeUtil.dateToString(DateUtil.format(trainIntroExam.getEndTime()), "yyyy-MM-dd HH:mm")));
            if (trainIntroExam.getLastUserStatus() == EXAM_STATUS_JOINING) {
                examStatus = mContext.getString(R.string.ele_etc_exam_best_status_marked_has_chance);
                viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_14));
                isHiddenTimeTv(trainIntroExam, viewHolder.mtvTime);
                String dateToString = TimeUtil.dateToString(DateUtil.format(trainIntroExam.getEndTime()), "yyyy-MM-dd HH:mm");
                viewHolder.mtvTime.setText(String.format(mContext.getString(R.string.ele_etc_exam_end_time_prefix), dateToString));
            } else if (trainIntroExam.getLastUserStatus() == EXAM_STATUS_SUBMIT) {
                examStatus = mContext.getString(R.string.ele_etc_exam_best_status_submit);
                viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_4));
                isHiddenTimeTv(trainIntroExam, viewHolder.mtvTime);
                String dateToString = TimeUtil.dateToString(DateUtil.format(trainIntroExam.getEndTime()), "yyyy-MM-dd HH:mm");
                viewHolder.mtvTime.setText(String.format(mContext.getString(R.string.ele_etc_exam_end_time_prefix), dateToString));
            } else if (trainIntroExam.getLastUserStatus() == EXAM_STATUS_MARKED) {
                // Remaining chances are examChance minus examTimes. For example, 3 and 2 leave 1,
                // which is above 0, so the joining text appears in colour 14. With 2 and 2 nothing
                // is left, so the no-chance text appears in colour 4.
                if (trainIntroExam.getExamChance() - trainIntroExam.getExamTimes() > 0) {
                    examStatus = mContext.getString(R.string.ele_etc_exam_best_status_joining);
                    viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_14));
                } else {
                    examStatus = mContext.getString(R.string.ele_etc_exam_best_status_marked_no_chance);
                    viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_4));
                }
                isHiddenTimeTv(trainIntroExam, viewHolder.mtvTime);
                String dateToString = TimeUtil.dateToString(DateUtil.format(trainIntroExam.getEndTime()), "yyyy-MM-dd HH:mm");
                viewHolder.mtvTime.setText(String.format(mContext.getString(R.string.ele_etc_exam_end_time_prefix), dateToString));
            } else if (trainIntroExam.getLastUserStatus() == EXAM_STATUS_PREPARE) {
                viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_14));
                examStatus = mContext.getString(R.string.ele_etc_exam_best_status_prepare);
                isHiddenTimeTv(trainIntroExam, viewHolder.mtvTime);
                String dateToString = TimeUtil.dateToString(DateUtil.format(trainIntroExam.getEndTime()), "yyyy-MM-dd HH:mm");
                viewHolder.mtvTime.setText(String.format(mContext.getString(R.string.ele_etc_exam_end_time_prefix), dateToString));
            } else if (trainIntroExam.getLastUserStatus() == EXAM_STATUS_DISABLE) {
                examStatus = mContext.getString(R.string.ele_etc_exam_best_status_disable);
                viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_4));
                isHiddenTimeTv(trainIntroExam, viewHolder.mtvTime);
                String dateToString = TimeUtil.dateToString(DateUtil.format(trainIntroExam.getEndTime()), "yyyy-MM-dd HH:mm");
                viewHolder.mtvTime.setText(String.format(mContext.getString(R.string.ele_etc_exam_end_time_prefix), dateToString));
            } else if (trainIntroExam.getLastUserStatus() == EXAM_STATUS_TIME_OUT) {
                examStatus = mContext.getString(R.string.ele_etc_exam_best_status_submit);
                viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_4));
                isHiddenTimeTv(trainIntroExam, viewHolder.mtvTime);
                String dateToString = TimeUtil.dateToString(DateUtil.format(trainIntroExam.getEndTime()), "yyyy-MM-dd HH:mm");
                viewHolder.mtvTime.setText(String.format(mContext.getString(R.string.ele_etc_exam_end_time_prefix), dateToString));
            } else if (trainIntroExam.getLastUserStatus() == EXAM_STATUS_READY) {
                examStatus = mContext.getString(R.string.ele_etc_exam_best_status_ready);
                viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_14));
                isHiddenTimeTv(trainIntroExam, viewHolder.mtvTime);
                String dateToString = TimeUtil.dateToString(DateUtil.format(trainIntroExam.getEndTime()), "yyyy-MM-dd HH:mm");
                viewHolder.mtvTime.setText(String.format(mContext.getString(R.string.ele_etc_exam_end_time_prefix), dateToString));
            } else if (trainIntroExam.getLastUserStatus() == -1) {
                examStatus = mContext.getString(R.string.ele_etc_exam_best_status_ready);
                viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_14));
                isHiddenTimeTv(trainIntroExam, viewHolder.mtvTime);
                String dateToString = TimeUtil.dateToString(DateUtil.format(trainIntroExam.getEndTime()), "yyyy-MM-dd HH:mm");
                viewHolder.mtvTime.setText(String.format(mContext.getString(R.string.ele_etc_exam_end_time_prefix), dateToString));
            }
            // Exams from source type 1 or 2 show no status text
            if (trainIntroExam.getExamSourceType() == 1 || trainIntroExam.getExamSourceType() == 2) {
                // Applies only inside the in-progress branch, and the hour-lack check below can
                // still put text back.
                examStatus = "";
            }
        }
        // A duration of 0 hides the field. Any other value is shown divided by 60 with integer
        // division, so 5400 shows 90 and 59 shows 0.
        if (trainIntroExam.getDuration() == 0) {
            viewHolder.mTvDuration.setVisibility(View.GONE);
        } else {
            viewHolder.mTvDuration.setVisibility(View.VISIBLE);
            int duration = trainIntroExam.getDuration();
            viewHolder.mTvDuration.setText(String.format(mContext.getString(R.string.ele_etc_exam_duration), duration / 60));
        }

        // A non-null pass flag shows the pass tag and the best score, both coloured by that flag.
        // A null flag hides the tag and shows the highest score only if the user has attempted the
        // exam.
        if (trainIntroExam.getBestPassStatus() != null) {
            viewHolder.tvIsPassed.setVisibility(View.VISIBLE);
            viewHolder.tvScore.setVisibility(View.VISIBLE);
            viewHolder.tvScore.setText(String.format(mContext.getString(R.string.ele_etc_exam_score), decimalFormatScore(trainIntroExam.getBestScore())));
            if (trainIntroExam.getBestPassStatus()) {
                viewHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_20));
                viewHolder.tvIsPassed.setText(R.string.ele_etc_passed);
                viewHolder.tvIsPassed.setBackgroundColor(mContext.getResources().getColor(R.color.ele_etc_color_20));
            } else {
                viewHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_16));
                viewHolder.tvIsPassed.setText(R.string.ele_etc_not_passed);
                viewHolder.tvIsPassed.setBackgroundColor(mContext.getResources().getColor(R.color.ele_etc_color_16));
            }
        } else {
            viewHolder.tvIsPassed.setVisibility(View.GONE);
            if (trainIntroExam.getExamTimes() > 0) {
                viewHolder.tvScore.setText(String.format(mContext.getString(R.string.ele_etc_exam_highest_score), decimalFormatScore(trainIntroExam.getBestScore())));
                viewHolder.tvScore.setVisibility(View.VISIBLE);
                // With no pass flag, the colour comes from comparing the scores. For example, a
                // best score of 59.5 against a passing score of 60 gets colour 16.
                if (trainIntroExam.getBestScore() >= trainIntroExam.getPassingScore()) {
                    viewHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_20));
                } else {
                    viewHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_16));
                }
            } else {
                viewHolder.tvScore.setVisibility(View.GONE);
            }

        }
        // The middle block is hidden only when both duration and score are gone. This reads the
        // visibilities set just above, so it must stay after both of them.
        if (viewHolder.mTvDuration.getVisibility() == View.GONE && viewHolder.tvScore.getVisibility() == View.GONE) {
            viewHolder.rlMidden.setVisibility(View.GONE);
        } else {
            viewHolder.rlMidden.setVisibility(View.VISIBLE);
        }

        // The cached hours default to 0 when the file has no value; the stored floats are widened
        // to double.
        double spFinishRequiredHour = sharedPreferences.getFloat("finish_require_hour", 0f);
        double spFinishOptionHour = sharedPreferences.getFloat("finish_option_hour", 0f);
        // Both flags start true, so a missing access rule or a zero requirement never blocks the
        // exam.
        boolean isRequiredHourEnough = true;        //是否达到学习学时
        boolean isOptionHourEnough = true;
        if (trainIntroExam.getExamAccessRule() == null) {
            viewHolder.mLLOptionRoot.setVisibility(View.GONE);
            viewHolder.mLLRequiredRoot.setVisibility(View.GONE);
        } else {
            if (trainIntroExam.getExamAccessRule().getRequireHour() == 0f) {
                viewHolder.mLLRequiredRoot.setVisibility(View.GONE);
            } else {
                viewHolder.mLLRequiredRoot.setVisibility(View.VISIBLE);
                // A tolerance of 0.01 hour counts a near miss as finished. With 2.995 cached
                // against 3 required, the difference is -0.005, which is above -0.01, so the row
                // shows finished. With 2.98 the difference is -0.02, so the row shows progress
                // text and blocks the exam.
                if ((spFinishRequiredHour - trainIntroExam.getExamAccessRule().getRequireHour()) > -0.01) {
                    viewHolder.ivHasFinishRequired.setImageLevel(1);
                    viewHolder.tvHasFinishRequired.setText(mContext.getString(R.string.ele_etc_exam_course_hour_has_finished));
                } else {
                    viewHolder.ivHasFinishRequired.setImageLevel(0);
                    viewHolder.tvHasFinishRequired.setText(String.format(mContext.getString(R.string.ele_etc_course_finish_status), TextUtil.formatDecimal(spFinishRequiredHour),
                            TextUtil.formatDecimal(trainIntroExam.getExamAccessRule().getRequireHour())));
                    isRequiredHourEnough = false;
                }
            }
            if (trainIntroExam.getExamAccessRule().getOptionHour() == 0f) {
                viewHolder.mLLOptionRoot.setVisibility(View.GONE);
            } else {
                viewHolder.mLLOptionRoot.setVisibility(View.VISIBLE);
                // Same rule as the required hours, applied to the optional hours with their own
                // cached value.
                if ((spFinishOptionHour - trainIntroExam.getExamAccessRule().getOptionHour()) > -0.01) {
                    viewHolder.ivHasFinishOption.setImageLevel(1);
                    viewHolder.tvHasFinishOption.setText(mContext.getString(R.string.ele_etc_exam_course_hour_has_finished));
                } else {
                    viewHolder.ivHasFinishOption.setImageLevel(0);
                    viewHolder.tvHasFinishOption.setText(String.format(mContext.getString(R.string.ele_etc_course_finish_status), TextUtil.formatDecimal(spFinishOptionHour),
                            TextUtil.formatDecimal(trainIntroExam.getExamAccessRule().getOptionHour())));
                    isOptionHourEnough = false;
                }
            }
        }
        boolean hasLessChance = false;
        // A shortfall in either hour type replaces any status text chosen above. It also marks the
        // row to be disabled in the study-status branch.
        if (!isRequiredHourEnough || !isOptionHourEnough) {
            examStatus = mContext.getString(R.string.ele_etc_train_hour_lack);
            viewHolder.tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_etc_color_4));
            hasLessChance = true;
        }
        // Defaults to 0 when nothing is cached. For a logged-in user, 0 matches none of the listed
        // codes, so the row falls to the final disabled branch.
        int userTrainStudyStatus = sharedPreferences.getInt("user_train_study_status", 0);
        // When the user is logged out, the hour check and study status are ignored: the row stays
        // clickable, hides its status, and only shows the login dialog.
        if (!UcManagerUtil.isUserLogin()) {
            viewHolder.mLLRoot.setEnabled(true);
            viewHolder.tvExamStatus.setVisibility(View.GONE);
            viewHolder.mLLRoot.setOnClickListener(v -> TrainLoginUtil.showLoginWarnDialog(mContext, mContext.getSupportFragmentManager()));
        } else if (userTrainStudyStatus == 1001 || userTrainStudyStatus == 1002
                || userTrainStudyStatus == 1003 || userTrainStudyStatus == 1800) {
            // For the listed study-status codes, the row opens the exam unless an hour requirement
            // is short. If one is short, the row is disabled but its status text stays visible.
            if (!hasLessChance) {
                viewHolder.mLLRoot.setEnabled(true);
                viewHolder.mLLRoot.setOnClickListener(v -> {
                    // The enroll callback fires when the cached enroll flag is false or absent.
                    // The click event is still logged and the page still opens afterwards,
                    // whatever the callback does.
                    if (onGoEnrollListener != null && !sharedPreferences.getBoolean("is_train_enroll", false)) {
                        onGoEnrollListener.goEnroll();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put(EXAM_ID, trainIntroExam.getExamId());
                    BuriedPointUtils.buryPoint(mContext, "edu_apptra_trahomepage_exam_click", null, map, null, null);
                    goExamPreparePage(trainIntroExam.getExamId(), trainIntroExam.getExamSourceType(), trainIntroExam.getBusinessType());
                });
            } else {
                viewHolder.mLLRoot.setEnabled(false);
            }
            viewHolder.tvExamStatus.setVisibility(View.VISIBLE);

        } else if (userTrainStudyStatus == 1030) {
            // For this study status, the row is clickable only to show a toast asking the user to
            // enroll first.
            viewHolder.mLLRoot.setEnabled(true);
            viewHolder.mLLRoot.setOnClickListener(v -> ToastUtil.showShort(R.string.ele_etc_train_enroll_first));
        } else {
            // Any other study status, including the default 0, disables the row and hides its
            // status.
            viewHolder.mLLRoot.setEnabled(false);
            viewHolder.tvExamStatus.setVisibility(View.GONE);
        }

        // Written last so the source-type rule and the hour-lack override both take effect.
        viewHolder.tvExamStatus.setText(String.valueOf(examStatus));
    }

    /**
     * Hides the given time view when the exam's end time is null or empty, and shows it otherwise.
     * The callers set the text separately.
     */
    private void isHiddenTimeTv(TrainIntroExam intro, TextView textTv) {
        if (TextUtils.isEmpty(intro.getEndTime())) {
            textTv.setVisibility(View.GONE);
        } else {
            textTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats scores to two decimal places through NumberUtil.
     */
    private String decimalFormatScore(float score) {
        return NumberUtil.decimalFormatScore(score, 2);
    }

    /**
     * 跳转考试准备页
     */
    private void goExamPreparePage(String id, int examSourceType, String businesssType) {

        // Picks the target page by source type. Type 1 chooses an offline or online exam page by
        // businessType, type 2 chooses a newer offline page, and any other value chooses the exam
        // preparation page. In each case the id is appended as a query parameter exactly as given.
        String gotoPageUri;
        if (examSourceType == 1) {
            if ("offline_exam".equals(businesssType)){
                gotoPageUri = "cmp://com.nd.sdp.component.elearning-exam-player/" + "offline_exam" + "?offline_exam_id=" + id;
            }else{
                gotoPageUri = "cmp://com.nd.sdp.component.elearning-exam-player/" + "online_exam" + "?online_exam_id=" + id;
            }
        } else if (examSourceType == 2) {
            gotoPageUri = "cmp://com.nd.sdp.component.elearning-exam-player/" + "offline_exam_new" + "?offline_exam_id=" + id;
        } else {
            // When TrainLaunchUtil reports the frame not initialised, the page opens through
            // EleAppFactory and the method returns before reaching TrainGoPageUtil.
            if (!TrainLaunchUtil.isMutualFrameInit()) {
                EleAppFactory.getInstance().goPage(mContext, "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=" + id);
                return;
            }
            gotoPageUri = "cmp://com.nd.hy.elearning/eexam/" + "exam_preparation" + "?exam_id=" + id;
        }
        TrainGoPageUtil.goPage(mContext, gotoPageUri);
    }

    /**
     * Used only during binding, so the new info affects rows bound after this call.
     */
    public void setTrainInfo(TrainInfoIntro trainInfo) {
        this.mTrainInfo = trainInfo;
    }

    /**
     * Looks up every child view once per inflated row. mLLRoot is the view that receives clicks,
     * and rlMidden wraps the duration and score fields.
     */
    class TrainIntroExamItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvRequired;
        private TextView mTvTitle;
        private TextView mTvDuration;
        private TextView mtvTime;
        private TextView tvExamStatus;
        private TextView tvIsPassed;
        private TextView tvScore;
        private LinearLayout mLLRoot;
        private LinearLayout mLLRequiredRoot;
        private LinearLayout mLLOptionRoot;
        private TextView tvHasFinishRequired;
        private TextView tvHasFinishOption;
        private ImageView ivHasFinishRequired;
        private ImageView ivHasFinishOption;
        private RelativeLayout rlMidden;

        public TrainIntroExamItemViewHolder(View itemView) {
            super(itemView);
            mTvRequired = itemView.findViewById(R.id.tv_exam_required);
            mTvTitle = itemView.findViewById(R.id.tv_exam_title);
            mTvDuration = itemView.findViewById(R.id.tv_exam_duration);
            mtvTime = itemView.findViewById(R.id.tv_exam_time);
            tvExamStatus = itemView.findViewById(R.id.tv_exam_status);
            tvIsPassed = itemView.findViewById(R.id.tv_exam_is_passed);
            tvScore = itemView.findViewById(R.id.tv_exam_score);
            mLLRoot = itemView.findViewById(R.id.exam_list_item);
            mLLRequiredRoot = itemView.findViewById(R.id.ll_exam_required_course);
            mLLOptionRoot = itemView.findViewById(R.id.ll_exam_option_course);
            rlMidden = itemView.findViewById(R.id.rl_duration_is_passed);
            tvHasFinishRequired = itemView.findViewById(R.id.tv_exam_required_has_finish);
            tvHasFinishOption = itemView.findViewById(R.id.tv_exam_option_has_finish);
            // populateViewHolder drives these icons through image level 0 when hours are short and
            // level 1 when they are met.
            ivHasFinishRequired = itemView.findViewById(R.id.iv_exam_required_course);
            ivHasFinishOption = itemView.findViewById(R.id.iv_exam_option_couse);
        }
    }

    /**
     * Called from a row click, before navigation, when the cached enroll flag in the current
     * preferences file is not set.
     */
    public interface OnGoEnrollListener {
        void goEnroll();
    }

}
