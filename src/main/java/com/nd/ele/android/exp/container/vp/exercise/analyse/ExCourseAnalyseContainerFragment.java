/*
 * Hosts the analysis screen: a title bar and a paper player, each placed into a layout container,
 * plus a loading and failure view. On creation the presenter is started, which turns on loading
 * and hands back a player config. The fragment adds the player with that config, then the title
 * bar, whose paging flag comes from the same config. Bus events drive the rest: load success hides
 * the loading view and shows the title bar, back press finishes the activity, and wrong-question
 * add, delete and reason edits are forwarded to the presenter.
 */
package com.nd.ele.android.exp.container.vp.exercise.analyse;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.container.R;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.AddWrongSetInfo;
import com.nd.ele.android.exp.core.extra.titlebar.AnalyseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class ExCourseAnalyseContainerFragment extends ContainerBaseFragment implements
        ExCourseAnalyseContainerContract.View {

    public static final String TAG = "ResponseContainerFragment";

    private static final String CONTAINER_CONFIG = "container_config";

    @Restore(CONTAINER_CONFIG)
    private ExCourseAnalyseContainerConfig mContainerConfig;

    private LoadingAndTipView mViewLoadingAndTip;

    private boolean mPaperPlayerLoadFinish;

    private ExCourseAnalyseContainerContract.Presenter mPresenter;

    private ExpCoreConfig mExpCoreConfig;

    private ProblemContext mProblemContext;

    /**
     * 获取容器实例
     */
    public static ExCourseAnalyseContainerFragment newInstance(ExCourseAnalyseContainerConfig config) {
        return FragmentBuilder.create(new ExCourseAnalyseContainerFragment())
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
        initView();
        // Must run before showTitleBarFragment: start() synchronously calls
        // showPaperPlayerFragment, which sets mExpCoreConfig, and the title bar reads
        // isPagingEnable() from it, so reversing the two calls would hit a null config.
        initPresenter();
        showTitleBarFragment();
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new ExCourseAnalyseContainerPresenter(this, getDataLayer(), mContainerConfig, SchedulerProvider
                .getInstance());
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the presenter's subscriptions stops pending wrong-question deletions from
        // posting callbacks after the screen stops.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * 在容器顶部加载解析标题栏
     */
    private void showTitleBarFragment() {
        addFragment(AnalyseTitleBarFragment
                .getInstance(mContainerConfig.getSessionId(), mExpCoreConfig.isPagingEnable()), R.id.fl_title_bar);
    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        mExpCoreConfig = expCoreConfig;
        addFragment(PaperPlayerFragment.newInstance(mExpCoreConfig), R.id.fl_paper_player);
    }

    /**
     * Uses the activity's fragment manager rather than a child manager. Replace drops whatever
     * already sits in the container, so a retry that calls start again swaps in a new player
     * instead of stacking one. commit() only schedules the transaction, so the fragment is not yet
     * attached when this returns.
     */
    private void addFragment(Fragment fragment, int contentId) {
        FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
        tx.replace(contentId, fragment);
        tx.commit();
    }

    @Override
    public void showToast(int resId) {
        showMessage(resId);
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
    public void showErrorIndicator(Throwable e) {
        // Retry reruns the whole start sequence: the loading view comes back on and a new paper
        // player is built from the same container config.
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
    private void onPaperPlayerLoadSuccess() {
        mPaperPlayerLoadFinish = true;
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        setLoadingIndicator(false);
        EventBus.postEvent("ele.exp.core.ON_SHOW_ANALYSE_TITLE_BAR", 0);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void onBackPressed() {
        getActivity().finish();
    }

    @ReceiveEvents(name = "ele.exp.core.ON_ADD_WRONG_SET")
    private void addWrongSet(AddWrongSetInfo addWrongSetInfo) {
        // A null payload from the bus is ignored here; the delete and edit receivers pass theirs
        // through and leave the null check to the presenter.
        if (addWrongSetInfo == null) {
            return;
        }

        String questionId = addWrongSetInfo.getQuestionId();
        mPresenter.addWrongSet(questionId);
    }

    @ReceiveEvents(name = "ele.exp.core.DELETE_WRONG_QUESTION")
    private void deleteWrongQuestion(WrongQuestion wrongQuestion) {
        mPresenter.deleteWrongQuestion(wrongQuestion);
    }

    @ReceiveEvents(name = "ele.exp.core.EDIT_WRONG_REASONS")
    private void editWrongReasons(WrongQuestionInfo wrongQuestionInfo) {
        mPresenter.editWrongReasons(wrongQuestionInfo);
    }
}
