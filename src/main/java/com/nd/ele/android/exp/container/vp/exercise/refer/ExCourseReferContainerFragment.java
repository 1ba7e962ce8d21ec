/*
 * Container fragment for the course practice refer page, acting as the View of its presenter. It
 * places a paper player fragment and a title bar fragment into two frame layouts and reacts to bus
 * events. The order in afterCreate matters: the presenter's start synchronously calls
 * showPaperPlayerFragment, which stores mExpCoreConfig that showTitleBarFragment then reads. The
 * loading view is shown by the presenter and hidden when the player posts its load-success event,
 * which is then passed on to the title bar as another event.
 */
package com.nd.ele.android.exp.container.vp.exercise.refer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 专家练习模式 主容器
 */

public class ExCourseReferContainerFragment extends ContainerBaseFragment implements ExCourseReferContainerContract
        .View {

    public static final String TAG = "ResponseContainerFragment";

    private static final String CONTAINER_CONFIG = "container_config";
    @Restore(CONTAINER_CONFIG)
    private ExCourseReferContainerConfig mContainerConfig; // 容器配置

    /**
     * Set only by showPaperPlayerFragment, so it stays null until the presenter has started.
     */
    private ExpCoreConfig mExpCoreConfig;

    private ExCourseReferContainerContract.Presenter mPresenter; // 逻辑表示层
    private boolean mPaperPlayerLoadFinish; // 试卷加载标志
    private ProblemContext mProblemContext;
    private LoadingAndTipView mViewLoadingAndTip; // 加载提示的Tip

    /**
     * 创建容器 Fragment
     *
     * @param config 容器配置
     * @return ExCourseReferContainerFragment
     */
    public static ExCourseReferContainerFragment newInstance(ExCourseReferContainerConfig config) {

        // The config is stored as a serializable fragment argument under CONTAINER_CONFIG.
        return FragmentBuilder.create(new ExCourseReferContainerFragment())
                .putSerializable(CONTAINER_CONFIG, config)
                .build();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ctn_fragment_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // The loading view must be found first, because the presenter's start calls
        // setLoadingIndicator right away.
        initView();
        // Must run before showTitleBarFragment, since start leads synchronously to
        // showPaperPlayerFragment, which sets mExpCoreConfig.
        initPresenter();
        showTitleBarFragment();
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new ExCourseReferContainerPresenter(this,
                ExpDataLayerHelper.INSTANCE.getDataLayer(),
                mContainerConfig,
                SchedulerProvider.getInstance());

        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Guards against a stop that happens before afterCreate has created the presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * 展现设置栏
     */
    private void showTitleBarFragment() {
        // Precondition: showPaperPlayerFragment has already run, because the paging flag and the
        // submit-button setting are read from mExpCoreConfig.
        ResponseTitleBarFragment responseTitleBarFragment = ResponseTitleBarFragment.newInstance(new
                ResponseTitleBarConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setPagingEnabled(mExpCoreConfig.isPagingEnable())
                .setDismissSubmitPaperBtn(mExpCoreConfig.getFloatBtnConfig().isDismissSubmitPaper())
                .build());
        addFragment(responseTitleBarFragment, R.id.fl_title_bar);
    }

    /**
     * 展示试卷播放器页面
     */
    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        mExpCoreConfig = expCoreConfig;

        PaperPlayerFragment paperPlayerFragment = PaperPlayerFragment.newInstance(expCoreConfig);
        addFragment(paperPlayerFragment, R.id.fl_paper_player);
    }

    /**
     * 替换 Fragment
     *
     * @param fragment                   Fragment
     * @param replaceFragmentContainerId 替换 Fragment 的容器 id
     */
    private void addFragment(Fragment fragment, int replaceFragmentContainerId) {
        // Uses the activity's fragment manager rather than a child manager, so both container ids
        // are looked up in the activity's view hierarchy.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment already sits in that container, so a retry that runs
        // start again swaps in a new player instead of stacking a second one.
        transaction.replace(replaceFragmentContainerId, fragment);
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
        // Retry reruns the presenter's start, which shows loading again and builds a new player
        // config and fragment.
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    // ***********************     相关事件处理         ***********************

    /**
     * 试卷播放器加载完成事件
     *
     * @param startAnswerInfo 作答信息
     */
    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        mPaperPlayerLoadFinish = true;

        // 缓存 ProblemContext
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();

        setLoadingIndicator(false);
        // Forwards the same answer info to the title bar, which was added without it.
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", startAnswerInfo);
    }

    /**
     * 返回操作事件
     */
    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void onBackPressed() {
        // The end point of the back key posted by the hosting activity; finishing here closes the
        // whole container.
        getActivity().finish();
    }
}
