/*
 * Shows a user's latest exercise results for one exam resource, starts new exercise sessions, and
 * handles previous/next resource events. examId is read on resume from the "exam_id" extra of the
 * restored ResourceProvider's resource, and remoteData then fills the ring progress, accuracy and
 * counts from the first session returned. The start button calls createSession, which creates a
 * session over the network, builds Q&A parameters when the course business view enables FAQ and
 * the QA component exists, and launches the exercise player. Previous/next events clear their
 * sticky copy, look up the neighbouring resource with NextResourceHelper and open it through
 * MethodBridge.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.utils.BizViewUtil;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseUtil;
import com.nd.hy.android.lesson.core.utils.NextResourceHelper;
import com.nd.hy.android.lesson.core.utils.ObjectMapperWrapperUtils;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.data.model.PagerContainer;
import com.nd.hy.android.lesson.data.model.UserExamSession;
import com.nd.hy.android.lesson.data.store.UserExamSessionStore;
import com.nd.hy.ele.common.widget.CommonRingProgressBar;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 课程练习页
 */
public class CourseExerciseFragment extends BaseCourseFragment {

    /**
     * 环状进度条
     */
    private CommonRingProgressBar progressBar;

    /**
     * 正确率
     */
    private TextView tvAccuracy;

    /**
     * 正确率布局
     */
    private RelativeLayout rlAccuracy;

    /**
     * 统计部分
     */
    private LinearLayout llStatistic;

    /**
     * 总题数
     */
    private TextView tvTotal;

    /**
     * 正确题数
     */
    private TextView tvCorrect;

    /**
     * 错误题数
     */
    private TextView tvWrong;

    /**
     * 未做题数
     */
    private TextView tvUndo;

    /**
     * 开始按钮
     */
    private Button btnSmartExercise;

    /**
     * 退出按钮
     */
    private ImageView ivQuit;

    /**
     * Stays empty until a resume finds "exam_id" in the resource extras; createSession and
     * remoteData return early while it is empty.
     */
    private String examId;

    /**
     * Restored under "exercise_provider"; each method that reads it checks for null first, except
     * showAiNoNextResTip, which is reached only after goNextRes has checked.
     */
    @Restore("exercise_provider")
    private ResourceProvider resourceProvider;

    public CourseExerciseFragment() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_exercise_top_view;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // Only wires the views and clicks; data loading waits for onReadyResume, where examId is
        // resolved.
        initView();
        bindListeners();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // The lookup runs only while examId is empty, so once it is found later resumes keep the
        // same id.
        if (TextUtils.isEmpty(examId)) {
            if (resourceProvider != null) {
                PlatformResource resource = resourceProvider.getPlatformResource();
                if (resource != null) {
                    examId = (String) resource.getExData().get("exam_id");
                }
            }
        }
        // Runs on every resume, so the stats refresh after the user comes back from the exercise
        // player.
        remoteData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void initView() {
        progressBar = (CommonRingProgressBar) findViewCall(R.id.rp_progress);
        tvAccuracy = (TextView) findViewCall(R.id.tv_accuracy);
        tvTotal = (TextView) findViewCall(R.id.tv_total);
        tvCorrect = (TextView) findViewCall(R.id.tv_correct);
        tvWrong = (TextView) findViewCall(R.id.tv_wrong);
        tvUndo = (TextView) findViewCall(R.id.tv_undo);
        btnSmartExercise = (Button) findViewCall(R.id.btn_smart_exercise);
        llStatistic = (LinearLayout) findViewCall(R.id.ll_statistic);
        rlAccuracy = (RelativeLayout) findViewCall(R.id.rl_accuracy);
        ivQuit = (ImageView) findViewCall(R.id.iv_quit);

        // Starts at 0% for accessibility until remoteData reports the real accuracy.
        rlAccuracy.setContentDescription(getString(R.string.ele_lesson_eva_accuracy) + "0%");
    }

    private void bindListeners() {
        btnSmartExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSession();
            }
        });
        ivQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Guards against a detached fragment, where getActivity returns null.
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * 创建会话
     */
    private void createSession() {
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(examId)) {
            return;
        }
        // Disabled while the request is in flight so repeated taps cannot create several sessions;
        // both callbacks enable it again.
        btnSmartExercise.setEnabled(false);
        UserExamSessionStore.get(examId)
                .network()
                .compose(this.<UserExamSession>applyIoSchedulers())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        btnSmartExercise.setEnabled(true);
                        // A null session leaves the button enabled again but launches nothing.
                        if (userExamSession != null) {
                            Map<String, String> qaParams = null;
                            boolean isQaComponentExist = false;

                            // 根据课程业务视图判断是否开启问答
                            if (resourceProvider != null) {
                                PlatformCourseInfo courseInfo = resourceProvider.getPlatformCourseInfo();
                                if (courseInfo != null) {
                                    ExtendData courseInfoExData = courseInfo.getExData();
                                    // Q&A is turned on only when the extra data exists, the course
                                    // business view enables FAQ, and the QA component is present;
                                    // otherwise qaParams stays null.
                                    if (courseInfoExData != null
                                            && BizViewUtil.faqEnabled((Map) courseInfoExData.get("courseinfo_biz_view"))
                                            && ComponentHelper.isQaComponentExist()) {
                                        qaParams = CourseUtil.generateQaParams(courseInfo,
                                                resourceProvider.getPlatformResource(),
                                                -1L);

                                        isQaComponentExist = true;
                                    }

                                }
                            }
                            // With Q&A off the player receives an empty JSON string and false for
                            // the component flag.
                            String qaParamsJson = qaParams == null ? "" : ObjectMapperWrapperUtils.writeValueAsString(qaParams);
                            // Reads the course info again on its own because the Q&A branch may
                            // have been skipped; with no provider or no course info the course id
                            // passed is null.
                            PlatformCourseInfo launchCourseInfo = resourceProvider == null ? null : resourceProvider.getPlatformCourseInfo();
                            CmpLaunchUtil.cmpLaunchExercisePlay(getContext(), userExamSession.getUserExamSessionId(), isQaComponentExist, qaParamsJson, launchCourseInfo == null ? null : launchCourseInfo.getCourseId());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        btnSmartExercise.setEnabled(true);
                        // Shows the throwable's own message, so the text depends on the failing
                        // layer.
                        showMessage(throwable.getMessage());
                    }
                });
    }

    private void remoteData() {
        if (TextUtils.isEmpty(examId)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        UserExamSessionStore.get(examId)
                .getUserExamSessionList(UCManagerUtil.getUserId())
                .compose(this.<PagerContainer<UserExamSession>>applyIoSchedulers())
                .subscribe(new Action1<PagerContainer<UserExamSession>>() {
                    @Override
                    public void call(PagerContainer<UserExamSession> userExamSessionPagerContainer) {
                        // The total check keeps get(0) from running on an empty page; only the
                        // first session is shown.
                        if (userExamSessionPagerContainer != null && userExamSessionPagerContainer.getTotal() > 0) {
                            UserExamSession userExamSession = userExamSessionPagerContainer.getItems().get(0);
                            if (userExamSession != null) {
                                int accuracy = userExamSession.getAccuracy();
                                progressBar.setProgress(accuracy);
                                tvAccuracy.setText(String.valueOf(accuracy));
                                rlAccuracy.setContentDescription(getString(R.string.ele_lesson_eva_accuracy) + accuracy + "%");
                                // The button label changes to restart once a previous session
                                // exists.
                                btnSmartExercise.setText(R.string.e_lesson_exercise_restart);
                                llStatistic.setVisibility(View.VISIBLE);
                                tvTotal.setText(getExerciseCountString(String.valueOf(userExamSession.getTotalQuestionNumber()), R.string.e_lesson_exercise_total_x));
                                tvCorrect.setText(getExerciseCountString(String.valueOf(userExamSession.getCorrectQuestionNumber()), R.string.e_lesson_exercise_correct_x));
                                // Wrong is answered minus correct, and undone is total minus
                                // answered. Example: 20 total, 15 answered, 12 correct gives 3
                                // wrong and 5 undone.
                                tvWrong.setText(getExerciseCountString(String.valueOf(userExamSession.getAnswerQuestionNumber() - userExamSession.getCorrectQuestionNumber()), R.string.e_lesson_exercise_wrong_x));
                                tvUndo.setText(getExerciseCountString(String.valueOf(userExamSession.getTotalQuestionNumber() - userExamSession.getAnswerQuestionNumber()), R.string.e_lesson_exercise_undo_x));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Formats the resource string with the count, then colours the first place the count text
     * occurs. Example: a formatted result of "Total 12" colours the two characters of "12"; if the
     * template already contains those digits earlier, that earlier match is coloured instead.
     */
    private SpannableString getExerciseCountString(String text, int resId) {
        String result = String.format(getString(resId), text);
        int index = result.indexOf(text);
        SpannableString spannableString = new SpannableString(result);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.e_lesson_exercise_yellow_common)), index, index + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 上一节
     */
    @ReceiveEvents(name = "exercise_go_last_resource")
    private void goLastRes() {
        // Clearing the sticky copy first keeps the event from being delivered again when the
        // fragment registers later.
        EventBus.clearStickyEvents("exercise_go_last_resource");
        if (resourceProvider != null) {
            PlatformResource platformResource = resourceProvider.getPlatformResource();
            PlatformResourceVo platformResourceVo = NextResourceHelper.findLastResource(platformResource, resourceProvider.getPlatformCourseInfo());
            if (null != platformResourceVo) {
                // Opens the previous resource at position 0 through the bridged open method.
                MethodBridge.call("com.nd.hy.android.lesson.fragment.openResourceWithLocation", ResTransformUtil.mapToResource(platformResourceVo), 0);
            } else {
                showMessage(R.string.e_lesson_no_last_resource);
            }
        }
    }

    @ReceiveEvents(name = "exercise_go_next_resource")
    private void goNextRes() {
        EventBus.clearStickyEvents("exercise_go_next_resource");
        if (resourceProvider != null) {
            PlatformResource platformResource = resourceProvider.getPlatformResource();
            PlatformResourceVo platformResourceVo = NextResourceHelper.findNextResource(platformResource, resourceProvider.getPlatformCourseInfo());
            if (null != platformResourceVo) {
                MethodBridge.call("com.nd.hy.android.lesson.fragment.openResourceWithLocation", ResTransformUtil.mapToResource(platformResourceVo), 0);
            } else {
                // With no next resource, the AI assistant is told when it is enabled and
                // installed; otherwise a plain toast is shown.
                if (AIManager.getInstance().isEnable() && ComponentHelper.isAiComponentExist()) {
                    showAiNoNextResTip();
                } else {
                    showMessage(R.string.e_lesson_no_next_resource);
                }
            }
        }
    }

    /**
     * 展示没有下一节资源提示
     */
    private void showAiNoNextResTip() {
        // Without course info there is no course id to send, so no event is posted.
        PlatformCourseInfo courseInfo = resourceProvider.getPlatformCourseInfo();
        if (courseInfo == null) {
            return;
        }

        // The AI event carries only the course id under "course_id".
        Map params = new HashMap<>();
        params.put("course_id", courseInfo.getCourseId());
        AIManager.getInstance().postEvent(AIConfig.EVENT_NO_NEXT_RES, params);
    }
}
