/*
 * Shows the result of one exercise session and offers restart, analysis and moves to the previous
 * or next resource. On first creation it finds the views, puts the state view into loading, wires
 * the click handlers, loads the session by id and latest time from UserExamSessionStore on IO
 * schedulers, and posts an AI event for the course. A loaded session fills the accuracy ring and
 * four count labels and stores the exam id that the restart button needs. Restart requests a new
 * session for that exam and opens exercise play with it. The previous and next buttons, and a
 * matching next-resource event, close the activity and post sticky navigation events.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.data.model.UserExamSession;
import com.nd.hy.android.lesson.data.store.UserExamSessionStore;
import com.nd.hy.ele.common.widget.CommonRingProgressBar;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 练习结果
 */
public class CourseExerciseResultFragment extends BaseCourseFragment {

    private View rootView;
    // 重新做题按钮
    private Button btnRestart;
    // 分析按钮
    private Button btnAnalyse;
    // 准确率
    private TextView tvDoneAccuracy;
    // 总题数
    private TextView tvTotal;
    //正确题数
    private TextView tvCorrect;
    //错误题数
    private TextView tvWrong;
    //未完成题数
    private TextView tvUndo;
    //准确率环形进度
    private CommonRingProgressBar rpProgress;
    // 准确率布局
    private LinearLayout llAccuracy;
    /**
     * 重新做题 加载进度
     */
    private ProgressBar pbLoading;
    // 返回按钮
    private ImageButton ivBack;
    /**
     * Clicking this or llNext closes the host activity and then posts a sticky event naming the
     * previous or next resource.
     */
    private LinearLayout llLast;
    private LinearLayout llNext;
    /**
     * Wraps rootView: loading at setup and on retry, content after a load, and error views through
     * ErrorHandlerUtil.
     */
    private StateViewManager mManager;

    public static CourseExerciseResultFragment newInstance(String sessionId, long latestTime, String isShowQa, String qaParam, String courseId) {
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        args.putLong("latest_time", latestTime);
        args.putString("is_show_qa", isShowQa);
        args.putString("qa_param", qaParam);
        args.putString("course_id", courseId);
        CourseExerciseResultFragment fragment = new CourseExerciseResultFragment();
        fragment.setArguments(args);
        return fragment;
    }
    // 分析模块用
    @Restore("session_id")
    private String sessionId;
    // 获取练习结果用
    @Restore("latest_time")
    private long latesetTime;
    // 重新做题用
    private String examId;

    // 问答入参
    @Restore("is_show_qa")
    private String isShowQa;

    /**
     * Passed unchanged to both the analysis launch and the play launch.
     */
    @Restore("qa_param")
    private String qaParam;

    /**
     * An empty value skips the AI event, and a null value makes every incoming next-resource event
     * a no-op.
     */
    @Restore("course_id")
    private String courseId;
    @Override
    protected void onFirstCreate(Bundle state) {
        // Order matters: the state manager wraps rootView, so views come first, and remoteData's
        // callbacks use mManager.
        findViews();
        initStateManager();
        bindListeners();
        remoteData();
        showAiNextResTip();
    }

    /**
     * Posts EVENT_STUDY_NEXT_RES with a one-entry map holding course_id, and only when a course id
     * was given.
     */
    private void showAiNextResTip() {
        if (TextUtils.isEmpty(courseId)){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("course_id",courseId);
        AIManager.getInstance().postEvent(AIConfig.EVENT_STUDY_NEXT_RES,map);
    }

    private void initStateManager() {
        mManager = StateViewManager.with(rootView)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Switches back to loading before reloading, so the error view does not
                        // stay up during the new request.
                        mManager.showLoading();
                        remoteData();
                    }
                })
                .build();
        mManager.showLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_lesson_exercise_result;
    }

    protected void findViews() {
        // rl_content is the region the state manager swaps between loading, content and error.
        rootView = findViewCall(R.id.rl_content);
        tvDoneAccuracy = findViewCall(R.id.tv_accuracy);
        btnRestart = findViewCall(R.id.btn_restart);
        btnAnalyse = findViewCall(R.id.btn_analyse);
        llLast = findViewCall(R.id.ll_last);
        llNext = findViewCall(R.id.ll_next);
        llAccuracy = findViewCall(R.id.ll_accuracy);
        pbLoading = findViewCall(R.id.pb_loading);
        ivBack = findViewCall(R.id.iv_back);
        rpProgress = findViewCall(R.id.rp_progress);
        tvTotal = findViewCall(R.id.tv_total);
        tvCorrect = findViewCall(R.id.tv_correct);
        tvWrong = findViewCall(R.id.tv_wrong);
        tvUndo = findViewCall(R.id.tv_undo);
    }

    protected void bindListeners() {
        btnAnalyse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CmpLaunchUtil.cmpLaunchExerciseAnalysis(getContext(),sessionId,isShowQa,qaParam);
            }
        });
        llLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes first, then posts the sticky event for whatever handles navigation to
                // the previous resource.
                getActivity().finish();
                EventBus.postEventSticky("exercise_go_last_resource");
            }
        });
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                EventBus.postEventSticky("exercise_go_next_resource");
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against the fragment being detached when the click arrives.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps do not start several sessions; createSession
                // re-enables it on every path.
                btnRestart.setEnabled(false);
                createSession();
            }
        });
    }

    /**
     * Formats the string resource with the count, then colours the first match of the count text.
     * For a template like "Total %s" and count "12", the result is "Total 12" with the span
     * covering the two digits.
     */
    private SpannableString getExerciseCountString(String ExerciseCount, int string) {
        String template = String.format(getString(string), ExerciseCount);
        int index = template.indexOf(ExerciseCount);
        SpannableString spanString = new SpannableString(template);
        spanString.setSpan(new ForegroundColorSpan(getResources().
                        getColor(R.color.e_lesson_exercise_yellow_common)), index, index + ExerciseCount.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Fills the result views from the stored session. A null session skips filling but still shows
     * content, and an error goes to the state manager's error view.
     */
    private void remoteData() {
        UserExamSessionStore.get()
                .getUserExamSession(sessionId, latesetTime)
                .compose(applyIoSchedulers())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {

                        //得分率
                        if (userExamSession != null) {
                            // The same accuracy number drives the ring and the label, and the
                            // content description adds a percent sign.
                            int accuracyProgress = userExamSession.getAccuracy();
                            rpProgress.setProgress(accuracyProgress);
                            tvDoneAccuracy.setText(String.valueOf(accuracyProgress));
                            llAccuracy.setContentDescription(getString(R.string.ele_lesson_eva_accuracy) + accuracyProgress + "%");

                            tvTotal.setText(getExerciseCountString(String.valueOf(userExamSession.getTotalQuestionNumber()), R.string.e_lesson_exercise_total_x));

                            tvCorrect.setText(getExerciseCountString(String.valueOf(userExamSession.getCorrectQuestionNumber()), R.string.e_lesson_exercise_correct_x));

                            // Wrong is answered minus correct, and undone is total minus answered.
                            // With 10 total, 8 answered and 6 correct, both show 2.
                            tvWrong.setText(getExerciseCountString(String.valueOf(userExamSession.getAnswerQuestionNumber() - userExamSession.getCorrectQuestionNumber()), R.string.e_lesson_exercise_wrong_x));

                            tvUndo.setText(getExerciseCountString(String.valueOf(userExamSession.getTotalQuestionNumber() - userExamSession.getAnswerQuestionNumber()), R.string.e_lesson_exercise_undo_x));
                            // Kept for restart. It stays unset when no session comes back, and
                            // createSession then returns early.
                            examId = userExamSession.getExamId();
                        }
                        // Runs for a null session too, so the loading view always clears on
                        // success.
                        mManager.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandlerUtil.handlerErrorView(throwable, mManager);
                    }
                });
    }


    private void createSession() {
        // With no exam id yet, because the load has not finished or returned nothing, the button
        // is re-enabled and nothing is requested.
        if (TextUtils.isEmpty(examId)) {
            btnRestart.setEnabled(true);
            return;
        }
        btnRestart.setEnabled(false);
        // This progress bar belongs to restart only and is separate from the state manager's
        // loading view.
        showLoading();
        // Asks the network for a session for this exam. Each callback re-enables the button and
        // hides the progress bar.
        UserExamSessionStore.get(examId).network().compose(applyIoSchedulers()).subscribe(new Action1<UserExamSession>() {
            @Override
            public void call(UserExamSession session) {
                btnRestart.setEnabled(true);
                hideLoading();
                // A null session leaves the screen open. Otherwise this screen closes and play
                // starts with the new session id.
                if (session != null) {
                    getActivity().finish();
                    // Boolean.valueOf gives true only for "true" in any case, so a null or any
                    // other flag value turns QA off.
                    CmpLaunchUtil.cmpLaunchExercisePlay(getContext(),session.getUserExamSessionId(),Boolean.valueOf(isShowQa),qaParam,courseId);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                btnRestart.setEnabled(true);
                hideLoading();
                // Shows the throwable's message to the user after restoring the button and
                // progress state.
                showMessage(throwable.getMessage());
            }
        });
    }

    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Acts only when the event's course_id equals this fragment's course id. It then behaves like
     * the next button: it closes the activity and posts the next-resource event.
     */
    @ReceiveEvents(name = "e_lesson_study_next_res")
    private void studyNextRes(MapScriptable mapScriptable) {
        if (mapScriptable != null && mapScriptable.containsKey("course_id")) {
            String courseId = (String) mapScriptable.get("course_id");
            if (this.courseId != null && this.courseId.equals(courseId)) {
                getActivity().finish();
                EventBus.postEventSticky("exercise_go_next_resource");
            }
        }
    }
}
