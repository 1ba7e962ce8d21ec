/*
 * Hosts a practice session screen. It reads a container config from the launching intent, builds a
 * presenter that turns that config into a player config, and fills two fragment slots: first the
 * paper player, then the response title bar. The presenter's start() calls straight back into
 * showPaperPlayerFragment, which stores mExpCoreConfig, and the title bar reads that field, so
 * afterCreate must keep its order. After that, bus events from the player and its dialogs drive
 * loading, failure, submit and exit, and each one ends in a view change or finish().
 */
package com.nd.ele.android.exp.core.container.brush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.helper.ExpSdpEventHelper;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.exit.ExitDialogFragment;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;

/**
 * <strong>Description :</strong> 刷题容器<br>
 */

public class StandardBrushContainerActivity extends BaseCoreCompatActivity implements StandardBrushContainerContract.View {

    private static final String CONTAINER_CONFIG = "container_config";
    public static final String TAG = "ResponseContainerFragment";

    private LoadingAndTipView mViewLoadingAndTip;

    @Restore(CONTAINER_CONFIG)
    private StandardBrushContainerConfig mContainerConfig;
    private StandardBrushContainerContract.Presenter mPresenter;
    /**
     * Stays false until the player reports a successful load, and nothing in this class resets it.
     * It decides whether back opens the exit dialog or finishes at once.
     */
    private boolean mPaperPlayerLoadSuccess;
    private ExpCoreConfig mExpCoreConfig;


    /**
     * A null config is logged and dropped without starting anything; otherwise the config travels
     * as a Serializable extra.
     */
    public static void launch(Context context, StandardBrushContainerConfig brushContainerConfig) {
        if (brushContainerConfig == null) {
            ExpLog.e("StandardBrushContainerActivity#launch()", "brushContainerConfig is null.");
            return;
        }

        Intent intent = new Intent(context, StandardBrushContainerActivity.class);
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
        // Order matters here. start() inside initPresenter immediately calls setLoadingIndicator,
        // which needs mViewLoadingAndTip, and it sets mExpCoreConfig, which showTitleBarFragment
        // reads.
        initView();
        initPresenter();
        showTitleBarFragment();
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        DataLayer dataLayer = ExpDataLayerHelper.INSTANCE.getDataLayer();
        BaseSchedulerProvider schedulerProvider = SchedulerProvider.getInstance();
        mPresenter = new StandardBrushContainerPresenter(this, dataLayer, mContainerConfig, schedulerProvider);
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the presenter's subscriptions each time the screen stops. The null check covers
        // a stop that comes before initPresenter() has run.
        if (null != mPresenter) {
            mPresenter.unSubscribe();
        }
    }

    private void showTitleBarFragment() {
        // Takes the paging and submit-button flags from mExpCoreConfig, so calling this before
        // showPaperPlayerFragment throws a NullPointerException.
        ResponseTitleBarConfig tileBarConfig = new ResponseTitleBarConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                .setTime(mContainerConfig.getExerciseTime())
                .setPagingEnabled(mExpCoreConfig.isPagingEnable())
                .setDismissSubmitPaperBtn(mExpCoreConfig.getFloatBtnConfig().isDismissSubmitPaper())
                .build();
        Fragment fragment = ResponseTitleBarFragment.newInstance(tileBarConfig);
        addFragment(fragment, R.id.fl_title_bar);
    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig config) {
        mExpCoreConfig = config;
        PaperPlayerFragment paperPlayerFragment = PaperPlayerFragment.newInstance(config);
        addFragment(paperPlayerFragment, R.id.fl_paper_player);
    }

    private void addFragment(Fragment fragment, int containerViewId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace() swaps out whatever already sits in the container, so a retry that runs start()
        // again installs a fresh player instead of stacking a second one.
        transaction.replace(containerViewId, fragment);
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
    public void showErrorIndicator(Throwable throwable) {
        // Retry reruns the presenter's start(), which shows loading again and rebuilds the player
        // from the unchanged container config.
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                mPresenter.start();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and routed through handleBackPressed, so the system never
        // finishes the activity on its own for this key. Other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reached both from the hardware back key and from the ON_BACK_PRESS bus event. Once the
     * player has loaded, leaving goes through the exit dialog with the player's config and the
     * configured text. Before that, including after a load error, the activity just finishes.
     */
    @ReceiveEvents(name = {"ele.exp.core.ON_BACK_PRESS"})
    private void handleBackPressed() {
        if (mPaperPlayerLoadSuccess) {
            ExpCoreConfig finalConfig = mExpCoreConfig;
            ExitDialogFragment.showDialog(getSupportFragmentManager(), finalConfig, mContainerConfig.getExitDialogContent());
        } else {
            finish();
        }
    }

    @ReceiveEvents(name = {"ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS"})
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerData) {
        mPaperPlayerLoadSuccess = true;
        setLoadingIndicator(false);
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", startAnswerData);
    }

    @ReceiveEvents(name = {"ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR"})
    private void onPaperPlayerLoadError(ProblemErrorEntry errorEntry) {
        // A missing error entry still shows the failure view, with a null throwable.
        Throwable throwable = errorEntry != null ? errorEntry.getThrowable() : null;
        showErrorIndicator(throwable);
    }

    @ReceiveEvents(name = {"ele.exp.core.ON_SUBMIT_SUCCESS"})
    private void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        if (!TextUtils.isEmpty(mContainerConfig.getResultCmp())) {
            ExpGoPageHelper.goResult(this, mContainerConfig.getResultCmp(), userPaperAnswer);
        }

        if(!TextUtils.isEmpty(mContainerConfig.getSubmitPaperSuccessSdpEvent())) {
            ExpSdpEventHelper.sendSubmitSuccess(this, mContainerConfig.getSubmitPaperSuccessSdpEvent(), mContainerConfig.getSessionId());
        }

        finish();
    }

    @ReceiveEvents(name = {"ele.exp.core.ON_EXIT"})
    private void onExit() {
        if(!TextUtils.isEmpty(mContainerConfig.getExitSdpEvent())) {
            ExpSdpEventHelper.sendExit(this, mContainerConfig.getExitSdpEvent(), mContainerConfig.getSessionId());
        }

        finish();
    }
}
