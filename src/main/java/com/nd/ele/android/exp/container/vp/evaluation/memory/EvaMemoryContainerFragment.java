/*
 * Recall-type container screen. afterCreate injects through the base class, finds the loading
 * view, creates an EvaMemoryContainerPresenter whose start calls back showPaperPlayerFragment to
 * add the PaperPlayerFragment, and then adds a ResponseTitleBarFragment built from both the
 * container config and that core config. Event-bus handlers link it to the player: load success
 * hides the loading view and asks the title bar to show, back press either posts a manual submit
 * or closes the activity, and submit success closes the activity. onStop clears the presenter's
 * subscriptions.
 */
package com.nd.ele.android.exp.container.vp.evaluation.memory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.container.R;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class EvaMemoryContainerFragment extends ContainerBaseFragment implements EvaMemoryContainerContract.View {

    public static final String TAG = "ResponseContainerFragment";

    private static final String CONTAINER_CONFIG = "container_config";

    /**
     * Filled from the argument key that newInstance writes, so the fragment must be created
     * through newInstance.
     */
    @Restore(CONTAINER_CONFIG)
    private EvaMemoryContainerConfig mContainerConfig;

    private LoadingAndTipView mViewLoadingAndTip;

    private EvaMemoryContainerContract.Presenter mPresenter;

    /**
     * Set by showPaperPlayerFragment during the presenter's start; null until then.
     */
    private ExpCoreConfig mExpCoreConfig;

    private ProblemContext mProblemContext;

    /**
     * Stays false until the player posts its load-success event; it decides what the back key
     * does.
     */
    private boolean mPaperPlayerLoadFinish;

    public static EvaMemoryContainerFragment newInstance(EvaMemoryContainerConfig containerConfig) {
        // Puts the config into the fragment arguments under the same key the @Restore field uses.
        return FragmentBuilder.create(new EvaMemoryContainerFragment())
                .putSerializable(CONTAINER_CONFIG, containerConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ctn_fragment_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // super injects mDataLayer; the presenter below instead gets its DataLayer from
        // ExpDataLayerHelper.
        super.afterCreate(savedInstanceState);
        initView();
        // Must run before showTitleBarFragment: start synchronously calls showPaperPlayerFragment,
        // which sets mExpCoreConfig, and the title bar reads it; reversed,
        // mExpCoreConfig.isPagingEnable throws NullPointerException.
        initPresenter();
        showTitleBarFragment();
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new EvaMemoryContainerPresenter(this,
                ExpDataLayerHelper.INSTANCE.getDataLayer(),
                mContainerConfig,
                SchedulerProvider.getInstance());
        // Shows the loading view, then builds the core config and adds the player fragment in one
        // synchronous pass.
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // mPresenter is null if afterCreate has not run.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * 显示标题
     */
    private void showTitleBarFragment() {
        // Combines session, warning event and time from the container config with paging and
        // submit-button settings from the core config, so mExpCoreConfig must already be set.
        ResponseTitleBarConfig mTitleBarConfig = new ResponseTitleBarConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                .setTime(mContainerConfig.getExerciseTime())
                .setPagingEnabled(mExpCoreConfig.isPagingEnable())
                .setDismissSubmitPaperBtn(mExpCoreConfig.getFloatBtnConfig().isDismissSubmitPaper())
                .build();
        Fragment titleBarFragment = ResponseTitleBarFragment.newInstance(mTitleBarConfig);
        addFragment(titleBarFragment, R.id.fl_title_bar);
    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        mExpCoreConfig = expCoreConfig;
        Fragment paperPlayerFragment = PaperPlayerFragment.newInstance(expCoreConfig);
        // Added to the player container; its load-success event later drives
        // onPaperPlayerLoadSuccess.
        addFragment(paperPlayerFragment, R.id.fl_paper_player);
    }

    private void addFragment(Fragment fragment, int id) {
        // Uses the host activity's fragment manager, not the child manager, so both fragments
        // belong to the activity. replace removes anything already in that container, which keeps
        // a retry from stacking players. commit runs later, not immediately, and throws
        // IllegalStateException if the activity state was already saved.
        final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(id, fragment);
        ft.commit();
    }

    @Override
    public boolean isAddedFragment() {
        // Exposes Fragment.isAdded through the view contract.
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
    public void showErrorIndicator(Throwable e) {
        // Retry reruns the presenter's start, which shows loading again and replaces the player
        // fragment with a new one.
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo info) {
        mPaperPlayerLoadFinish = true;
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        setLoadingIndicator(false);
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", info);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void onBackPressed() {
        // 回忆型直接提交
        if (mPaperPlayerLoadFinish) {
            ExpExtraEventProvider.postManualSubmit();  //发布提交事件
        } else {
            getActivity().finish();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SUBMIT_SUCCESS")
    private void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        getActivity().finish();
    }

}
