/*
 * Shows the online answering title bar: the back button, the "current / total" question label with
 * previous, next and refresh buttons, the remaining-time view, and an upload badge for attachment
 * uploads of the configured session. Navigation taps are posted as EventBus events carrying the
 * current pager position. The title and buttons only start updating once the "show title bar"
 * event has arrived, because that event loads the ProblemContext used to map pager positions to
 * quizzes. Upload events for the same session rebuild the single-entry upload list and the badge
 * through initData.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadActivity;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.card.AnswerCardItem;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerHelper;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 在线答题Title Bar, 展示上一题，下一题刷新和剩余时间
 */
public class OnlineResponseTitleBarFragment extends BaseResponseTitleBarFragment {

    private static final String RESPONSE_TITLE_BAR_CONFIG = "response_title_bar_config";

    /**
     * Filled from the fragment arguments written by newInstance under the same key; initData and
     * initView read it without a null check, so the fragment must be created through newInstance.
     */
    @Restore(RESPONSE_TITLE_BAR_CONFIG)
    private ResponseTitleBarConfig mTitleBarConfig;

    private TextView mTvTitleCenter;
    private TextView mTvTime;
    private Button mBtnTitleLeft;
    private ImageView mIvRefresh;
    private ImageView mIvPrevious;
    private ImageView mIvNext;
    /**
     * Pager position last accepted by onCurrentPositionChange, sent with the refresh, previous and
     * next events.
     */
    private int mCurrentPosition;
    private RelativeLayout mRlUpload;
    private TextView mTvUploadingCount;
    /**
     * Stays false until showTitleBar runs, so position changes before it are ignored and
     * mProblemContext is never read while still null.
     */
    private boolean mIsShowTitleBar;
    private ProblemContext mProblemContext;
    /**
     * Holds exactly one entry for this session after each initData call and is handed to
     * AttachmentUploadActivity when the upload area is tapped.
     */
    private ArrayList<PeriodicUploadTaskInfo> mList = new ArrayList<>();
    private static final String TAG = "OnlineResponseTitleBarFragment";
    /**
     * One-shot latch so the end-time warning event fires at most once per fragment instance.
     */
    private boolean mIsShowAiTip;

    public static OnlineResponseTitleBarFragment newInstance(ResponseTitleBarConfig config) {
        return FragmentBuilder.create(new OnlineResponseTitleBarFragment())
                .putSerializable(RESPONSE_TITLE_BAR_CONFIG, config)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_online_response_title;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        initData();
    }

    /**
     * Needs initView to have run first, since it writes to mRlUpload and mTvUploadingCount.
     */
    private void initData() {
        // Cleared first so repeated calls from resume and upload events do not pile up duplicate
        // entries.
        mList.clear();
        PeriodicUploadTaskInfo info = new PeriodicUploadTaskInfo();
        List<String> list = new ArrayList<>();
        String sessionId = mTitleBarConfig.getSessionId();
        list.add(sessionId);
        info.setSessionIdList(list);
        List<UploadTaskInfo> uploadTaskInfoList;
        long countDown = AttachmentUploadTaskDataManager.getInstance().getReportCountDown(sessionId);
        info.putCountDown(sessionId,countDown);

        uploadTaskInfoList =  AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfoList(sessionId);
        // Counts tasks whose status is anything other than success, so pending and failed uploads
        // both add to the badge.
        int uploadCount = 0;

        if (uploadTaskInfoList != null && !uploadTaskInfoList.isEmpty()) {
            for (UploadTaskInfo info1 : uploadTaskInfoList) {
                if (info1.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                    uploadCount++;
                }
            }
        }
        info.putUploadTaskInfoList(sessionId, uploadTaskInfoList);
        mList.add(info);
        // The upload area appears as soon as any task exists, even if all have succeeded; the
        // number badge only appears when some are unfinished.
        if (uploadTaskInfoList != null && !uploadTaskInfoList.isEmpty()) {
            mRlUpload.setVisibility(View.VISIBLE);
            if (uploadCount > 0) {
                mTvUploadingCount.setVisibility(View.VISIBLE);
                // Caps the badge text, e.g. 150 unfinished tasks show "99+", while 42 shows "42".
                if (uploadCount > 99) {
                    mTvUploadingCount.setText("99+");
                } else {
                    mTvUploadingCount.setText(String.valueOf(uploadCount));
                }
            } else {
                mTvUploadingCount.setVisibility(View.GONE);
            }

        } else {
            mRlUpload.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onTimeTick(long millisUntilFinished) {
        // Fires only when a warning event name and a time config are both set. Example: rest
        // threshold 300000 ms, 299000 ms left, answer time 3600000 ms above an exam threshold of
        // 1800000 ms, so the event is triggered and the latch is set.
        if (null != mTitleBarConfig && !mIsShowAiTip) {
            String endTimeEvent = mTitleBarConfig.getEndTimeWarnEvent();
            if (!TextUtils.isEmpty(endTimeEvent)) {
                PluginConfigExerciseTime time = mTitleBarConfig.getTime();

                if (null != time) {
                    if (millisUntilFinished < time.getRestTimeLessThanMillis() && time.getExamTimeMoreThanMillis() < mStartAnswerInfo.getAnswerTimeMs()) {
                        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), endTimeEvent, null);
                        mIsShowAiTip = true;
                    }
                }
            }
        }
    }

    @Override
    protected StartAnswerInfo getStartAnswerInfo() {
        return null;
    }

    @Override
    protected void initView() {
        mBtnTitleLeft = findView(R.id.btn_header_left);
        mTvTitleCenter = findView(R.id.tv_header_center);
        mIvRefresh = findView(R.id.iv_refresh);
        mTvTime = findView(R.id.tv_time);
        mIvPrevious = findView(R.id.iv_previous);
        mIvNext = findView(R.id.iv_next);
        mRlUpload = findView(R.id.rl_upload);
        mTvUploadingCount = findView(R.id.tv_uploading_count);
        // Runs after the fields are bound, so any base-class setup that calls getTimerView
        // receives a non-null view.
        super.initView();

        // Each click listener drops taps that FastClickUtil reports as fast double clicks.
        mBtnTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                ExpExtraEventProvider.postBackPress();
            }
        });
        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                EventBus.postEvent("ele.exp.core.REFRESH_QUIZ", mCurrentPosition);
            }
        });
        mIvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                EventBus.postEvent("ele.exp.core.ON_PREVIOUS_QUIZ", mCurrentPosition);
            }
        });
        mIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", mCurrentPosition);
            }
        });

        mRlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AttachmentUploadActivity.launch(getContext(), mList, false);
            }
        });
        // A custom back label replaces the button's compound drawables, so the button shows text
        // only.
        if (!TextUtils.isEmpty(mTitleBarConfig.getBackBtnText())) {
            mBtnTitleLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mBtnTitleLeft.setText(mTitleBarConfig.getBackBtnText());
        }
    }

    @Override
    protected TextView getTimerView() {
        return mTvTime;
    }

    /**
     * Loads the ProblemContext from ExpCacheManager and then renders the title for the first
     * response position.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR")
    private void showTitleBar(StartAnswerInfo startAnswerInfo) {
        mIsShowTitleBar = true;
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        onCurrentPositionChange(startAnswerInfo.getFirstResponsePosition());
    }

    @ReceiveEvents(name = "ele.exp.core.ON_CURRENT_POSITION_CHANGE")
    private void onCurrentPositionChange(int currentPosition) {
        if (!mIsShowTitleBar) {
            return;
        }
        mCurrentPosition = currentPosition;
        //处理正在答题标题
        if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, currentPosition)) {
            mTvTitleCenter.setText(R.string.ele_exp_core_answer_card);
            showQuizSwitchBtn(false);
        } else {
            updateTitleQuizPosition(currentPosition);
            showQuizSwitchBtn(true);
        }
    }


    @ReceiveEvents(name = "ele.exp.core.EVENT_UPLOAD_TASK_COUNT_CHANGE")
    private void onAddUploadTask(String event, String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        // Only uploads belonging to this fragment's session refresh the badge.
        if (sessionId.equals(mTitleBarConfig.getSessionId())) {
            initData();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED")
    private void onUploadStateChanged(String event, String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        // The event carries only a task id, so the task is looked up to find its session before
        // deciding whether to refresh.
        UploadTaskInfo info = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(taskId);
        String sessionId = info.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        if (sessionId.equals(mTitleBarConfig.getSessionId())) {
            initData();
        }
    }

    private void showQuizSwitchBtn(boolean bShow) {
        if (bShow) {
            mIvPrevious.setVisibility(View.VISIBLE);
            mIvNext.setVisibility(View.VISIBLE);
            mIvRefresh.setVisibility(View.VISIBLE);
        } else {
            mIvPrevious.setVisibility(View.GONE);
            mIvNext.setVisibility(View.GONE);
            mIvRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the "current / total" title with 1-based numbering and sets a spoken description with
     * the same two numbers.
     */
    protected void updateTitleQuizPosition(int currentPosition) {
        int currPos = getCurrentPosition(currentPosition);
        int quizTotal = getTotalCount();

        SpannableString value = new SpannableString(this.getString(R.string.ele_exp_core_quiz_current_position,
                currPos, quizTotal));
        String curStr = String.valueOf(currPos);
        // The 14dp span starts right after as many characters as the current index has, so it
        // assumes the formatted text begins with that index. Example: index 3 of 20 giving "3/20"
        // shrinks "/20" and leaves "3" at the view's size.
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
        value.setSpan(textSizeSpan, curStr.length(), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitleCenter.setText(value);
        mTvTitleCenter.setContentDescription(getString(R.string.ele_exp_core_title_question_index,
                String.valueOf(currPos), String.valueOf(quizTotal)));
    }

    /**
     * Sums the sub-quiz counts of every answer card item, so the total counts sub-questions rather
     * than top-level quizzes; a null or empty map gives 0.
     */
    private int getTotalCount() {
        int total = 0;
        Map<String, AnswerCardItem> itemMap = ExpCacheManager.getInstance().getAnswerCardItemMap();
        if (itemMap != null && !itemMap.isEmpty()) {
            for (String quizId : itemMap.keySet()) {
                AnswerCardItem answerCardItem = itemMap.get(quizId);
                int count = answerCardItem.getSubQuizCount();
                total = total + count;
            }
        }
        return total;
    }

    /**
     * 获取当前Quiz的Index
     *
     * @param quizPosition Quiz ViewPager 的Position
     * @return 当前Quiz的下标, 从1开始
     */
    private int getCurrentPosition(int quizPosition) {
        // Maps the pager position to a quiz, then to its answer card item; the stored 0-based
        // sub-quiz index is shifted to start at 1.
        Quiz quiz = mProblemContext.getQuiz(quizPosition);
        AnswerCardItem answerCardItem = ExpCacheManager.getInstance().getAnswerCardItem(quiz.getId());
        return answerCardItem.getSubQuizIndex() + 1;
    }
}
