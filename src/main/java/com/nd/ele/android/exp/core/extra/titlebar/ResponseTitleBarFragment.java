/*
 * Shows the exam response title bar: a back button, the current question position or the
 * answer-card label in the centre, a countdown on the right, and a badge that counts unfinished
 * attachment uploads for this session. Bus events drive it: ON_SHOW_RESPONSE_TITLE_BAR turns on
 * position updates and loads the problem context, position-change events then rewrite the centre
 * title, and upload events rebuild the upload badge. initView must run before initData or any
 * event handler, because they use the views it looks up. Each time-tick may fire a one-time
 * end-time warning event from the config.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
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

public class ResponseTitleBarFragment extends BaseResponseTitleBarFragment {
    private static final String RESPONSE_TITLE_BAR_CONFIG = "response_title_bar_config";
    private static final String TAG = "ResponseTitleBarFragment";

    /**
     * Holds a single upload summary for this session; it is rebuilt by initData and passed to the
     * upload screen when the badge area is tapped.
     */
    private ArrayList<PeriodicUploadTaskInfo> mList = new ArrayList<PeriodicUploadTaskInfo>();

    @Restore(RESPONSE_TITLE_BAR_CONFIG)
    private ResponseTitleBarConfig mTitleBarConfig;

    /**
     * Stays false until the show-title-bar event arrives, so earlier position-change events are
     * ignored.
     */
    private boolean mIsShowTitleBar;
    private ProblemContext mProblemContext;
    /**
     * Once set it is never cleared here, so the end-time warning fires at most once per fragment
     * instance.
     */
    private boolean mIsShowAiTip;
    private TextView mTvTitleCenter;
    private Button mBtnTitleLeft;
    private RelativeLayout mRlUpload;
    private TextView mTvUploadingCount;
    private TextView mTvTitleRight;
    private int mCurrentPosition;

    public static ResponseTitleBarFragment newInstance(ResponseTitleBarConfig titleBarConfig) {
        ResponseTitleBarFragment fragment = new ResponseTitleBarFragment();
        return FragmentBuilder.create(fragment)
                              .putSerializable(RESPONSE_TITLE_BAR_CONFIG, titleBarConfig)
                              .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_response_title;
    }

    @Override
    protected StartAnswerInfo getStartAnswerInfo() {
        return null;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    @Override
    protected void onTimeTick(long restTimeMillis) {
        // Each condition below returns early, so the warning event is only triggered when a
        // config, a warning event name and time thresholds all exist.
        if (mTitleBarConfig == null) {
            return;
        }

        if (mIsShowAiTip) {
            // 已显示提示信息
            return;
        }

        String endTimeWarnEvent = mTitleBarConfig.getEndTimeWarnEvent();

        if (TextUtils.isEmpty(endTimeWarnEvent)) {
            //AI 事件为空
            return;
        }

        PluginConfigExerciseTime time = mTitleBarConfig.getTime();

        if (time == null) {
            return;
        }

        // Both limits must hold: little time must remain and the whole answer time must be long.
        // For example, with thresholds of 5 and 30 minutes, a 60-minute exam with 4 minutes left
        // fires the event, while a 20-minute exam never does.
        if (restTimeMillis < time.getRestTimeLessThanMillis()
                && time.getExamTimeMoreThanMillis() < mStartAnswerInfo.getAnswerTimeMs()) {
            AppFactory.instance()
                      .getIApfEvent()
                      .triggerEvent(getContext(), endTimeWarnEvent, null);
            mIsShowAiTip = true;

        }
    }

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        // Refreshes the upload badge on every resume, so uploads that changed while the fragment
        // was away are shown.
        initData();
    }
    /**
     * Rebuilds the upload summary for the config's session. It assumes mTitleBarConfig is set and
     * initView has already found mRlUpload and mTvUploadingCount.
     */
    private void initData() {
        // Clears the list so repeated calls keep exactly one entry rather than adding more.
        mList.clear();
        PeriodicUploadTaskInfo uploadTaskInfo = new PeriodicUploadTaskInfo();
        List<String> sessionIdList = new ArrayList<>();
        String sessionId = mTitleBarConfig.getSessionId();
        sessionIdList.add(sessionId);

        uploadTaskInfo.putCountDown(sessionId, AttachmentUploadTaskDataManager.getInstance().getReportCountDown(sessionId));
        uploadTaskInfo.setSessionIdList(sessionIdList);

        List<UploadTaskInfo> taskInfoList = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfoList(sessionId);

        int uploadingSize = 0;
        // Counts every task not in the success state as still uploading; a null or empty list
        // leaves the count at 0.
        if (taskInfoList != null && !taskInfoList.isEmpty()) {
            for (UploadTaskInfo uploadTaskInfo1 : taskInfoList) {
                if (uploadTaskInfo1.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                    uploadingSize += 1;
                }
            }
        }
        uploadTaskInfo.putUploadTaskInfoList(sessionId, taskInfoList);
        mList.add(uploadTaskInfo);

        // The whole upload area is hidden when there are no tasks. The count badge is hidden when
        // all tasks have succeeded.
        if (taskInfoList == null || taskInfoList.isEmpty()) {
            mRlUpload.setVisibility(View.GONE);
        } else {
            mRlUpload.setVisibility(View.VISIBLE);
            if (uploadingSize > 0) {
                mTvUploadingCount.setVisibility(View.VISIBLE);
                // The badge is capped in text only, so 120 pending tasks show as "99+".
                if (uploadingSize > 99) {
                    mTvUploadingCount.setText("99+");
                } else {
                    mTvUploadingCount.setText(String.valueOf(uploadingSize));
                }
            } else {
                mTvUploadingCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {

        // These views are looked up before super.initView(), so getTimerView already returns
        // mTvTitleRight during that call.
        mBtnTitleLeft = (Button) findView(R.id.btn_header_left);
        mTvTitleCenter = (TextView) findView(R.id.tv_header_center);
        mTvTitleRight = (TextView) findView(R.id.tv_header_right);

        super.initView();

        mBtnTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the last one are dropped, so one back press is
                // not posted twice.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                ExpExtraEventProvider.postBackPress();
            }
        });

        // With custom back text, the compound drawables are removed so the text takes the place of
        // the icon.
        if (!TextUtils.isEmpty(mTitleBarConfig.getBackBtnText())) {
            mBtnTitleLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mBtnTitleLeft.setText(mTitleBarConfig.getBackBtnText());
        }

        mRlUpload = (RelativeLayout) findView(R.id.rl_upload);
        mTvUploadingCount = (TextView) findView(R.id.tv_uploading_count);
        mRlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Passes the live mList to the upload screen, showing whatever initData built most
                // recently.
                AttachmentUploadActivity.launch(getContext(), mList, false);
            }
        });
    }

    @Override
    protected TextView getTimerView() {
        return mTvTitleRight;
    }

    /**
     * Sets the shown flag and problem context before delegating, because onCurrentPositionChange
     * needs both and returns early while the flag is false.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR")
    private void showTitleBar(StartAnswerInfo startAnswerInfo) {
        mIsShowTitleBar = true;
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        onCurrentPositionChange(startAnswerInfo.getFirstResponsePosition());
    }

    @ReceiveEvents(name = "ele.exp.core.ON_CURRENT_POSITION_CHANGE")
    private void onCurrentPositionChange(int position) {
        if (!mIsShowTitleBar) {
            return;
        }

        mCurrentPosition = position;

        // The answer-card page gets a fixed label. Every other page shows its numbered question
        // position.
        if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, position)) {
            mTvTitleCenter.setText(R.string.ele_exp_core_answer_card);
        } else {
            updateTitleQuizPosition(position);
        }
    }

    /**
     * Formats "current of total" and makes everything after the leading current number 14dp. For
     * current 12, the span runs from index 2 to the end. This relies on the formatted string
     * starting with that number.
     */
    protected void updateTitleQuizPosition(int position) {
        int currentPosition = getCurrentPosition(position);
        final int totalCount = getTotalCount();
        SpannableString spanableString = new SpannableString(getString(R.string.ele_exp_core_quiz_current_position,
                currentPosition,
                totalCount));
        spanableString.setSpan(new AbsoluteSizeSpan(14, true), String.valueOf(currentPosition).length(), spanableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitleCenter.setText(spanableString);
        // Sets a separate accessible description, because the spanned text is built from the same
        // two numbers.
        mTvTitleCenter.setContentDescription(getString(R.string.ele_exp_core_title_question_index, String.valueOf(currentPosition), String.valueOf(totalCount)));
    }


    @ReceiveEvents(name = "ele.exp.core.EVENT_UPLOAD_TASK_COUNT_CHANGE")
    private void onAddUploadTask(String eventName, String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        // Only events for this bar's own session rebuild the badge.
        if (sessionId.equals(mTitleBarConfig.getSessionId())) {
            initData();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED")
    private void onUploadStateChanged(String eventName, String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        // Resolves the task's session through the data manager, because the event carries only the
        // task id.
        String sessionId = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(taskId).getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        if (sessionId.equals(mTitleBarConfig.getSessionId())) {
            initData();
        }
    }

    /**
     * Sums sub-question counts over all cached answer-card items, so items with 1, 3 and 2
     * sub-questions give a total of 6. A null or empty map gives 0.
     */
    private int getTotalCount() {
        Map<String, AnswerCardItem> itemMap = ExpCacheManager.getInstance().getAnswerCardItemMap();
        int count = 0;
        if (itemMap == null || itemMap.isEmpty()) {
            return count;
        }

        for (String quizId : itemMap.keySet()) {
            AnswerCardItem answerCardItem = itemMap.get(quizId);
            count += answerCardItem.getSubQuizCount();
        }

        return count;
    }

    /**
     * Maps the page position to its quiz, then turns that quiz's zero-based sub-question index
     * into the one-based number the user sees.
     */
    private int getCurrentPosition(int position) {
        // 当前题目应该是UI 显示的第几题
        Quiz quiz = mProblemContext.getQuiz(position);
        AnswerCardItem answerCardItem = ExpCacheManager.getInstance().getAnswerCardItem(quiz.getId());
        return answerCardItem.getSubQuizIndex()+1;
    }
}
