/*
 * Drives the PK answer screen. afterCreate shows an exit title bar and starts a
 * PkContainerPresenter, which reports back through the View methods for loading, errors, the paper
 * player and the PK title bar. Bus events link it to the paper player. Load success marks the
 * player ready and asks the presenter for the title bar and ready-go dialog. A timer failure
 * restores the exit bar with a retry. Back either submits or finishes depending on whether loading
 * is done. Submit success opens a result screen and finishes.
 */
package com.nd.ele.android.exp.pk.vp.container.response;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.vp.container.ready.PkReadyGoDialogFragment;
import com.nd.ele.android.exp.pk.vp.container.title.PkExitTitleBarFragment;
import com.nd.ele.android.exp.pk.vp.container.title.PkTitleBarConfig;
import com.nd.ele.android.exp.pk.vp.container.title.PkTitleBarFragment;
import com.nd.ele.android.exp.pk.vp.result.answer.PkAnswerResultActivity;
import com.nd.ele.android.exp.pk.vp.result.answer.PkAnswerResultConfig;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

/**
 * PK 容器 Fragment
 */
public class PkContainerFragment extends BaseCoreFragment implements PkContainerContract.View {
    public static final String TAG = "PkContainerFragment";

    /**
     * Filled from the argument key set in newInstance. showReadyGoDialog and onSubmitSuccess read
     * it without a null check.
     */
    @Restore("pk_container_config")
    private PkContainerConfig mPkContainerConfig;

    private LoadingAndTipView mViewLoadingAndTip;
    private PkContainerContract.Presenter mPresenter;
    /**
     * Stays false until ON_PAPER_PLAYER_LOAD_SUCCESS arrives. onBackPressed uses it to choose
     * between a manual submit and closing the activity.
     */
    private boolean mPaperPlayerLoadFinish;

    /**
     * 获得 PkContainerFragment 实例
     *
     * @param pkContainerConfig {@link PkContainerConfig}
     * @return Fragment
     */
    public static PkContainerFragment newInstance(PkContainerConfig pkContainerConfig) {
        return FragmentBuilder.create(new PkContainerFragment())
                .putSerializable("pk_container_config", pkContainerConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Looked up before initPresenter, because presenter callbacks such as setLoadingIndicator
        // and showErrorIndicator use this view.
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        // The exit bar fills fl_title_bar until showPkTitleBarFragment replaces it in the same
        // container.
        showCommonTitleBarFragment();
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new PkContainerPresenter(this
                , ExpDataLayerHelper.INSTANCE.getDataLayer()
                , mPkContainerConfig
                , SchedulerProvider.getInstance());
        // Also called by the retry listener in showErrorIndicator, so start must work when run
        // again.
        mPresenter.start();
    }

    private void showCommonTitleBarFragment() {
        addFragment(new PkExitTitleBarFragment(), R.id.fl_title_bar);
    }

    @Override
    public void showPkTitleBarFragment(PkTitleBarConfig pkTitleBarConfig) {
        addFragment(PkTitleBarFragment.newInstance(pkTitleBarConfig), R.id.fl_title_bar);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a stop that happens before afterCreate has built the presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServerTimeUtils.onDestroy();
    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        addFragment(PaperPlayerFragment.newInstance(expCoreConfig), R.id.fl_paper_player);
    }

    @Override
    public void showReadyGoDialog(final String userPaperAnswerId) {
        // The dialog is shown only for challenges. Otherwise the call does nothing.
        if (mPkContainerConfig.isPkChallenge()) {
            DialogUtils.safeShowDialogFragment(getFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    return PkReadyGoDialogFragment.newInstance(userPaperAnswerId);
                }
            }, "PkReadyGoDialogFragment");

        }
    }

    /**
     * Uses the activity's fragment manager and replace, so a second add to the same container
     * swaps out the fragment already there.
     */
    private void addFragment(Fragment fragment, int containerViewId) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment);
        transaction.commit();
    }

    @Override
    public boolean isAddedFragment() {
        return isAdded();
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
    public void showErrorIndicator(Throwable throwable) {
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                // Retry reruns the presenter's start, the same path as the first load.
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadFinish(StartAnswerInfo startAnswerInfo) {
        // Set before the presenter call, so any Back press from here on submits instead of
        // closing.
        mPaperPlayerLoadFinish = true;
        setLoadingIndicator(false);
        mPresenter.showTitleBarAndReadyGo(startAnswerInfo);
    }

    @ReceiveEvents(name = "ele.exp.core.START_REMOTE_TIMER_FAIL")
    private void startRemoteTimerFail(Throwable throwable) {
        // Puts the exit bar back in fl_title_bar in place of any PK title bar, so the user can
        // leave from the error state.
        showCommonTitleBarFragment();
        showErrorIndicator(throwable);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void onBackPressed() {
        // Once the player has loaded, Back asks for a manual submit. Before that, the activity is
        // simply closed.
        if (mPaperPlayerLoadFinish) {
            ExpExtraEventProvider.postManualSubmit();
        } else {
            getActivity().finish();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SUBMIT_SUCCESS")
    private void onSubmitSuccess(UserPaperAnswer paperAnswer) {
        // Stays 0 when paperAnswer is null, so "0" is passed on as the answer time.
        long userLatestAnswerTime = 0;
        if (paperAnswer != null) {
            userLatestAnswerTime = TimeUtils.formatLong(paperAnswer.getLatestAnswerTime());
            // latestAnswerTime 无效时，使用 submitTime
            if (userLatestAnswerTime <= 0) {
                ExpLog.w(TAG, "userLatestAnswerTime <= 0 invalid.use submit time replace.");
                userLatestAnswerTime = TimeUtils.formatLong(paperAnswer.getSubmitTime());
            }
        }

        // A challenge goes to the PK result page using the record id. Otherwise
        // PkAnswerResultActivity gets the answer id together with the name and first-answer flag
        // from the config.
        if (mPkContainerConfig.isPkChallenge()) {
            PkGoPageHelper.goPagePkResult(getContext(), mPresenter.getPkRecordId(), String.valueOf(userLatestAnswerTime));
        } else {
            PkAnswerResultActivity.launch(getContext(), new PkAnswerResultConfig.Builder()
                    .setPkAnswerId(mPresenter.getPkAnswerId())
                    .setUserLatestAnswerTime(String.valueOf(userLatestAnswerTime))
                    .setName(mPkContainerConfig.getName())
                    .setFirstAnswer(mPkContainerConfig.isFirstAnswer())
                    .build());
        }
        // Runs on both branches, so this screen always closes after a successful submit.
        getActivity().finish();
    }
}
