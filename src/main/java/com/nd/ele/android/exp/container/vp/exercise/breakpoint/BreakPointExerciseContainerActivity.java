/*
 * Runs a breakpoint exercise screen. It first asks the host app for a session, then shows a paper
 * player and a title bar, and closes or asks for confirmation based on the results it hears back.
 * Creation shows a loading view and a bare title bar, then fires a create-session event. A
 * successful session-result event swaps in a config carrying the new session id, builds the
 * presenter, and lets it hand back the core config that sizes the real title bar. Later bus events
 * (load success or error, back press, submit success, exercise result) drive the exit path, and
 * the load-success flag they share decides how back behaves.
 */
package com.nd.ele.android.exp.container.vp.exercise.breakpoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.container.R;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseCompatActivity;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.helper.UserAnswerHelper;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.util.SdpEventMapUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class BreakPointExerciseContainerActivity extends ContainerBaseCompatActivity implements BreakPointExerciseContainerContract.View {

    public static final String TAG = "ResponseContainerFragment";

    private static final String CONTAINER_CONFIG = "container_config";

    /**
     * Read via getSessionId as soon as the title bar is first shown, so it must be present at
     * creation; it is replaced once a session id arrives.
     */
    @Restore(CONTAINER_CONFIG)
    private BreakPointExerciseContainerConfig mContainerConfig;

    private LoadingAndTipView mViewLoadingAndTip;
    private BreakPointExerciseContainerContract.Presenter mPresenter;
    /**
     * Stays null until the paper player reports a successful load; the undo count read on back
     * press depends on it.
     */
    private ProblemContext mProblemContext;

    /**
     * Once true, back press no longer just finishes the activity but checks unanswered questions
     * or submits.
     */
    private boolean mPaperPlayerLoadSuccess;

    /**
     * Stays null until the presenter calls showPaperPlayerFragment; the title bar reads paging and
     * submit-button options from it.
     */
    private ExpCoreConfig mExpCoreConfig;

    /**
     * A null config is only logged, and no activity is started.
     */
    public static void launch(Context context, BreakPointExerciseContainerConfig brushContainerConfig) {
        if (brushContainerConfig == null) {
            ExpLog.e("StandardBrushContainerActivity#launch()", "brushContainerConfig is null.");
            return;
        }
        Intent intent = new Intent(context, BreakPointExerciseContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONTAINER_CONFIG, brushContainerConfig);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The loading view must be looked up first, because initContainer immediately calls
        // setLoadingIndicator on it.
        initView();
        initContainer();
    }

    private void initContainer() {
        setLoadingIndicator(true);
        // The first title bar has no back text, and paging and the submit button are turned off,
        // because no core config exists yet.
        showTitleBarFragment(null);
        // Asks the host app to create a session; handleStartExercise receives the outcome as a
        // separate event.
        AppFactory.instance()
                .getIApfEvent()
                .triggerEventSync(BreakPointExerciseContainerActivity.this,
                        "businesscourse_breakpoint_exercise_create_session",
                        null);
    }

    /**
     * Order matters: start makes the presenter call showPaperPlayerFragment, which sets
     * mExpCoreConfig, so the title bar built next gets paging enabled and the submit button
     * dismissed.
     */
    private void showTitleAndPaper() {
        initPresenter();
        mPresenter.start();
        showTitleBarFragment(getString(R.string.ele_exp_cnt_exercise_finish));
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    /**
     * Built from the current mContainerConfig, so this must run only after handleStartExercise has
     * stored the new session id.
     */
    private void initPresenter() {
        mPresenter = new BreakPointExerciseContainerPresenter(
                this,
                ExpDataLayerHelper.INSTANCE.getDataLayer(),
                mContainerConfig,
                SchedulerProvider.getInstance()
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        // No presenter exists if the session was never created, so there is nothing to
        // unsubscribe.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void showTitleBarFragment(String backBtnText) {
        // The core config only exists once the paper player has been shown
        Fragment fragment = ResponseTitleBarFragment.newInstance(
                new ResponseTitleBarConfig.Builder()
                        .setSessionId(mContainerConfig.getSessionId())
                        .setBackBtnText(backBtnText)
                        .setPagingEnabled(mExpCoreConfig != null && mExpCoreConfig.isPagingEnable())
                        .setDismissSubmitPaperBtn(mExpCoreConfig != null
                                && mExpCoreConfig.getFloatBtnConfig().isDismissSubmitPaper())
                        .build());
        addFragment(fragment, R.id.fl_title_bar);
    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        mExpCoreConfig = expCoreConfig;
        PaperPlayerFragment paperPlayerFragment = PaperPlayerFragment.newInstance(expCoreConfig);
        addFragment(paperPlayerFragment, R.id.fl_paper_player);
    }

    private void addFragment(Fragment fragment, int viewId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so the second title bar and any retry swap out the earlier fragment in
        // the same container instead of stacking.
        transaction.replace(viewId, fragment);
        transaction.commit();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                // Retry restarts the whole flow, including a fresh create-session request, not
                // just the paper player.
                initContainer();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and never reaches the default handling; handleBackPressed
        // decides whether to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @ReceiveEvents(name = {"businesscourse_breakpoint_exercise_session_result"})
    private void handleStartExercise(MapScriptable mapScriptable) {
        boolean isSuccess = SdpEventMapUtils.readBoolean(mapScriptable, "is_success");
        if (isSuccess) {
            String sessionId = SdpEventMapUtils.readString(mapScriptable, "session_id");
            // The new config keeps only the session id and the last-time-passed flag from the
            // event and the old config.
            mContainerConfig =
                    new BreakPointExerciseContainerConfig.Builder()
                            .setSessionId(sessionId)
                            .setLastTimePassed(mContainerConfig.isLastTimePassed())
                            .build();

            showTitleAndPaper();
        } else {
            String errorMsg = SdpEventMapUtils.readString(mapScriptable, "error_message");
            // Falls back to a generic message so the error view never shows a null text.
            if (errorMsg == null) {
                errorMsg = getString(R.string.ele_exp_data_unknown_error);
            }
            showErrorIndicator(new ExpBizException(errorMsg));
        }
    }

    @ReceiveEvents(name = {"businesscourse_breakpoint_exercise_result"})
    private void handleBreakPointExerciseResult(MapScriptable mapScriptable) {
        // A missing payload is treated as nothing to confirm, and the screen just closes.
        if (mapScriptable == null) {
            finish();
            return;
        }
        int result = SdpEventMapUtils.readInteger(mapScriptable, "result");
        String message = SdpEventMapUtils.readString(mapScriptable, "message");
        ExpLog.d(TAG, "result = " + result + "; message = " + message);
        // For example, result 1 or 4 closes the screen, while 2, 3 or any unknown code opens the
        // confirm dialog with the event's message.
        switch (result) {
            case BreakPointExerciseResult.LAST_TIME_PASS:
            case BreakPointExerciseResult.PASSED:
                finish();
                break;
            case BreakPointExerciseResult.UN_FINISH:
            case BreakPointExerciseResult.FAILURE:
            default:
                FinishConfirmDialogFragment.showDialog(getSupportFragmentManager(), message, result);
                break;
        }
    }

    @ReceiveEvents(name = {"ele.exp.core.ON_BACK_PRESS"})
    private void handleBackPressed() {
        // Until the paper has loaded there is nothing to submit, so back simply leaves.
        if (mPaperPlayerLoadSuccess) {
            // The dialog is passed null content for the unfinished case because it builds its own
            // text from the undo count.
            if (!mContainerConfig.isLastTimePassed() &&
                    UserAnswerHelper.getPaperUndoCount(mProblemContext) > 0) {
                FinishConfirmDialogFragment.showDialog(getSupportFragmentManager(), null, BreakPointExerciseResult.UN_FINISH);
            } else {
                // Either the user passed before or every question is answered, so the paper is
                // submitted without another prompt.
                ExpExtraEventProvider.postNoConfirmSubmit();
            }
        } else {
            finish();
        }
    }

    @ReceiveEvents(name = {"ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS"})
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        mPaperPlayerLoadSuccess = true;
        // Kept for the undo-count check in handleBackPressed.
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        setLoadingIndicator(false);
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", startAnswerInfo);
    }

    @ReceiveEvents(name = {"ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR"})
    private void onPaperPlayerLoadError(ProblemErrorEntry problemErrorEntry) {
        // A null entry still shows the fail view, with a null throwable.
        showErrorIndicator(problemErrorEntry != null ? problemErrorEntry.getThrowable() : null);
    }

    @ReceiveEvents(name = {"ele.exp.core.ON_SUBMIT_SUCCESS"})
    private void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        // A learner who passed before leaves right after submitting, without reporting a finish
        // time.
        if (mContainerConfig.isLastTimePassed()) {
            finish();
        } else {
            if (userPaperAnswer == null) return;
            // Otherwise the host app is told the exercise finished, along with the answer's latest
            // answer time.
            MapScriptable requestParams = new MapScriptable<>();
            requestParams.put("user_latest_answer_time", userPaperAnswer.getFinialLatestAnswerTimeStr());
            AppFactory.instance()
                    .getIApfEvent()
                    .triggerEvent(BreakPointExerciseContainerActivity.this,
                            "businesscourse_breakpoint_exercise_finish",
                            requestParams);
        }
    }
}
