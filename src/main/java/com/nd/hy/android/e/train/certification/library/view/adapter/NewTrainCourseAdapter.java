package com.nd.hy.android.e.train.certification.library.view.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.utils.BuriedPointUtils;
import com.nd.hy.android.e.train.certification.library.utils.DimensUtils;
import com.nd.hy.android.e.train.certification.library.utils.TextUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainEnrollUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainLaunchUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainLoginUtil;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainUnlockInfo;
import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;
import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

public class NewTrainCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Component name that startLesson puts into the business course address when the course has no
     * address of its own.
     */
    public static final String COM_ND_SDP_COMPONENT_ELEARNING_BUSINESSCOURSE = "com.nd.sdp.component.elearning-businesscourse";


    private LayoutInflater mLayoutInflater;
    private FragmentActivity mContext;
    private List<TrainCourse> dataList;
    /**
     * Passed unchanged to TrainEnrollUtil.getUnLearnTip. Stays null until setPreTrainInfos is
     * called.
     */
    private List<UserPreTrainInfo> mPreTrainInfos; //前置依赖情况
    /**
     * Also passed only to getUnLearnTip. It is null until setUnlockInfo is called.
     */
    private TrainUnlockInfo mUnlockInfo;//解锁信息



    /**
     * Only stores the reference and does not refresh any rows. The value is read on the next
     * non-experience click.
     */
    public void setPreTrainInfos(List<UserPreTrainInfo> preTrainInfos){
        this.mPreTrainInfos = preTrainInfos;
    }

    public void setUnlockInfo(TrainUnlockInfo unlockInfo){
        this.mUnlockInfo = unlockInfo;
    }

    public NewTrainCourseAdapter(FragmentActivity context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Starts with an empty list so getItemCount returns 0 until setDataList is called.
        this.dataList = new ArrayList<TrainCourse>();
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller must refresh the
     * adapter. The list must not be null, because getItemCount calls size() on it.
     */
    public void setDataList(List<TrainCourse> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because the RecyclerView adds the row itself.
        View view = mLayoutInflater.inflate(R.layout.ele_etc_list_item_train_intro_course_new, parent, false);
        return new TrainCourseItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates TrainCourseItemViewHolder.
        TrainCourseItemViewHolder courseItemViewHolder = (TrainCourseItemViewHolder) holder;
        final TrainCourse trainCourse = dataList.get(position);
        // The file name joins the user id and the train id, so each user and training has its own
        // flags. The field is overwritten on every bind, and the click methods read whatever it
        // holds at tap time.
        spCache = mContext.getSharedPreferences("SP_CACHE_FINISH_HOUR" + UcManagerUtil.getUserId() + trainCourse.getTrainId(), Context.MODE_PRIVATE);
        boolean isEnroll = spCache.getBoolean("is_train_enroll", false);
        // The default drawable is shown while the cover image loads.
        Glide.with(mContext)
                .load(FixedEbpUrl.from(trainCourse.getFrontCoverUrl()))
                .placeholder(R.drawable.ele_etc_default_2)
                .into(courseItemViewHolder.mIvTrainCourseLogo);
        courseItemViewHolder.mTvTrainCourseTitle.setText(trainCourse.getTitle());

        // Course type 0 shows the required marker and every other type hides it. Both branches set
        // visibility because holders are recycled.
        if (trainCourse.getCourseType() == 0)
            courseItemViewHolder.mIvTrainCourseRequireLogo.setVisibility(View.VISIBLE);
        else
            courseItemViewHolder.mIvTrainCourseRequireLogo.setVisibility(View.GONE);

        // The experience label appears only for experience courses while the training is not
        // enrolled.
        if (trainCourse.isExperienceType() && !isEnroll) {
            courseItemViewHolder.mTvTrainExperience.setVisibility(View.VISIBLE);
        } else {
            courseItemViewHolder.mTvTrainExperience.setVisibility(View.GONE);
        }
        // Made visible first so that a recycled row hidden earlier shows again. Pass status 1
        // shows passed, -1 shows not passed, and any other value hides the label.
        courseItemViewHolder.mTvTrainPassStatus.setVisibility(View.VISIBLE);
        if (trainCourse.getPassStatus() == 1) {
            courseItemViewHolder.mTvTrainPassStatus.setText(R.string.ele_etc_passed);
            courseItemViewHolder.mTvTrainPassStatus.setBackgroundColor(mContext.getResources().getColor(R.color.ele_etc_color_20));
        } else if (trainCourse.getPassStatus() == -1) {
            courseItemViewHolder.mTvTrainPassStatus.setText(R.string.ele_etc_not_passed);
            courseItemViewHolder.mTvTrainPassStatus.setBackgroundColor(mContext.getResources().getColor(R.color.ele_etc_color_16));
        } else {
            courseItemViewHolder.mTvTrainPassStatus.setVisibility(View.GONE);
        }


        //已报名
        if (isEnroll) {
            showByState(courseItemViewHolder, true);

            String content;
            // Display type 0 shows progress plus hours, 1 shows only the percent, 2 shows finished
            // and total resource counts, and any other value shows empty text. For example, type 0
            // with progress 40 and hour 2.5 passes "40%" and the formatted 2.5 into the string.
            int periodType = trainCourse.getPeriodDisplayType();
            if (periodType == 0) {
                content = String.format(mContext.getString(R.string.ele_etc_course_item_period_progress),
                        trainCourse.getProgress() + "%",
                        TextUtil.formatDecimal(trainCourse.getHour()));
            } else if (periodType == 1) {
                content = String.format(mContext.getString(R.string.ele_etc_course_item_percent_progress),
                        trainCourse.getProgress());
            } else if (periodType == 2) {
                content = String.format(mContext.getString(R.string.ele_etc_course_item_amount_progress),
                        trainCourse.getFinishResourceCount(), trainCourse.getResourceTotalCount());
            } else {
                content = "";
            }
            courseItemViewHolder.mTvTrainCourseHourStatus.setText(content);
        } else {
            showByState(courseItemViewHolder, false);

            // When not enrolled, the row shows only the course's total hours.
            String total = String.format(mContext.getString(R.string.ele_etc_course_item_period_total),
                    TextUtil.formatDecimal(trainCourse.getHour()));
            courseItemViewHolder.mTvTrainCourseTotalHours.setText(total);
        }
        // A new listener is set on each bind so that it captures this position's course.
        courseItemViewHolder.mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCourse(trainCourse);
            }
        });
    }

    /**
     * Exactly one of the two views is visible: the progress text when enrolled, the total-hour
     * block otherwise.
     */
    private void showByState(TrainCourseItemViewHolder courseItemViewHolder, boolean isEnroll){
        if (isEnroll){
            courseItemViewHolder.mTvTrainCourseHourStatus.setVisibility(View.VISIBLE);
            courseItemViewHolder.mLlTotalHour.setVisibility(View.GONE);
        }else {
            courseItemViewHolder.mTvTrainCourseHourStatus.setVisibility(View.GONE);
            courseItemViewHolder.mLlTotalHour.setVisibility(View.VISIBLE);
        }


    }

    private SharedPreferences spCache;

    /**
     * Reads the flags with defaults false and 0, so a training with no cached values counts as not
     * accessed, register type 0 and status 0.
     */
    private void onClickCourse(TrainCourse course) {
        Boolean isAccessed = spCache.getBoolean("user_train_is_accessed", false);
        int registType = spCache.getInt("user_train_regist_type", 0);
        int status = spCache.getInt("user_train_study_status", 0);
        int criteria = spCache.getInt("unlock_criteria", 0);

        // Experience courses open even without login. Enrollment is requested only when the user
        // is logged in, a listener is set, the training is not enrolled, register type is 0 and
        // status is not 1700.
        if (course.isExperienceType()) {
            if (UcManagerUtil.isUserLogin() && onGoEnrollListener != null) {
                boolean isTrainEnroll = spCache.getBoolean("is_train_enroll", false);
                int registerType = spCache.getInt("user_train_regist_type", 0);
                if (!isTrainEnroll && registerType == 0 && status != 1700) {
                    onGoEnrollListener.goEnroll();
                }
            }
            startCourseStudyActivity(course);
        } else {
            // Other courses require login. Without it, a login dialog is shown and nothing opens.
            if (!UcManagerUtil.isUserLogin()) {
                TrainLoginUtil.showLoginWarnDialog(mContext, mContext.getSupportFragmentManager());
                return;
            }
            //判断是否可以学习
            String tip = TrainEnrollUtil.getUnLearnTip(isAccessed, registType, status, criteria, mPreTrainInfos, mUnlockInfo);
            // A non-null tip means the course may not be studied yet. The tip is shown and no page
            // opens.
            if (tip != null) {
                ToastUtil.showShort(tip);
            } else {
                // The enroll callback runs before the course page opens, and only if the training
                // is not yet enrolled.
                if (onGoEnrollListener != null) {
                    boolean isTrainEnroll = spCache.getBoolean("is_train_enroll", false);
                    if (!isTrainEnroll) {
                        onGoEnrollListener.goEnroll();
                    }
                }
                startCourseStudyActivity(course);
            }
        }
    }

    /**
     * Status is read again from spCache rather than taken from the caller, so both click branches
     * pass through this check.
     */
    private void startCourseStudyActivity(TrainCourse course) {
        //1800:需先被挑中
        int status = spCache.getInt("user_train_study_status", 0);
        if (status == 1800) {
            ToastUtil.showShort(R.string.ele_etc_pick_first);
        } else {
            String customCourseId = course.getCourseId();

            // A null source or source 0 opens the normal course page. Any other value goes to
            // startLesson with the course's own address.
            Integer courseSource = course.getSource();
            if (courseSource != null) {
                if (courseSource == SOURCE_NORMAL) {
                    startCourse(customCourseId);
                } else {
                    startLesson(course.getCmpUrl(), customCourseId);
                }
            } else {
                startCourse(customCourseId);
            }

        }

    }

    private static final int SOURCE_NORMAL = 0;
    public static final String COM_ND_SDP_COMPONENT_ELEARNING_COURSE = "com.nd.sdp.component.elearning-course";

    private void startCourse(String customCourseId) {
        StringBuilder sb;
        if (TrainLaunchUtil.isMutualFrameInit()) {
            sb = new StringBuilder(TrainLaunchUtil.getComponentUrlBase());
            sb.append("ecourse")
                    .append("?courseId=")
                    .append(customCourseId);
        } else {
            sb = new StringBuilder(URL_ELE_COURSE);
            sb.append("ecourse")
                    .append("?courseId=")
                    .append(customCourseId);
        }
        // The click is logged before navigation in both base cases.
        BuriedPointUtils.buryPoint(mContext, "edu_apptra_trahomepage_check_click", null, null, null, null);
        TrainGoPageUtil.goPage(mContext, sb.toString());
    }

    /**
     * Built only from constants, so it is a compile-time constant and is ready even though it is
     * declared after its first use.
     */
    private static final String URL_ELE_COURSE = "cmp://" + COM_ND_SDP_COMPONENT_ELEARNING_COURSE + "/";

    private void startLesson(String url, String customCourseId) {
        if (TextUtils.isEmpty(url)) {
            BuriedPointUtils.buryPoint(mContext, "edu_apptra_trahomepage_check_click", null, null, null, null);
            TrainGoPageUtil.goPage(mContext, "cmp://"
                    + COM_ND_SDP_COMPONENT_ELEARNING_BUSINESSCOURSE
                    + "/course?course_id="
                    + customCourseId);
        } else {
            TrainGoPageUtil.goPage(mContext, url);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Inner class that holds the row's views and sizes the cover image once, when the holder is
     * created.
     */
    class TrainCourseItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvTrainCourseLogo;
        private ImageView mIvTrainCourseRequireLogo;
        private TextView mTvTrainExperience;
        private TextView mTvTrainCourseTitle;
        private TextView mTvTrainCourseHourStatus;
        private TextView mTvTrainCourseTotalHours;
        private LinearLayout mLlContainer;
        private LinearLayout mLlTotalHour;
        private TextView mTvTrainPassStatus;

        public TrainCourseItemViewHolder(View userView) {
            super(userView);

            mLlContainer = (LinearLayout) userView.findViewById(R.id.ll_train_intro_course_container);
            mIvTrainCourseLogo = (ImageView) userView.findViewById(R.id.iv_train_course_logo);
            mIvTrainCourseRequireLogo = (ImageView) userView.findViewById(R.id.iv_train_course_logo_require);
            mTvTrainExperience = (TextView) userView.findViewById(R.id.tv_train_experience);
            mTvTrainCourseTitle = (TextView) userView.findViewById(R.id.tv_train_course_title);
            mTvTrainCourseTotalHours = (TextView) userView.findViewById(R.id.tv_course_total_hour);
            mLlTotalHour = (LinearLayout) userView.findViewById(R.id.ll_course_total_hour);
            mTvTrainCourseHourStatus = (TextView) userView.findViewById(R.id.tv_train_course_hour_status);
            mTvTrainPassStatus = (TextView) userView.findViewById(R.id.tv_pass_state);
            //获取容器宽度动态计算图片显示比例
            final Context context = userView.getContext();
            // The image height keeps a 326:109 width-to-height ratio after three card margins are
            // removed. For example, a window 1080 wide with margin 30 gives 990, and 990*109/326
            // truncates to 331.
            int containerWidth = DimensUtils.getWindowWidth(context);
            int cardMargin = context.getResources().getDimensionPixelSize(R.dimen.ele_etc_course_card_margin);
            int realWith = containerWidth - cardMargin * 3;
            mIvTrainCourseLogo.getLayoutParams().height = realWith * 109 / 326;
        }
    }

    /**
     * May be left unset or set to null. Both click branches check for null before calling
     * goEnroll.
     */
    public void setOnGoEnrollListener(OnGoEnrollListener onGoEnrollListener) {
        this.onGoEnrollListener = onGoEnrollListener;
    }

    private OnGoEnrollListener onGoEnrollListener;

    public interface OnGoEnrollListener {
        void goEnroll();
    }

}
