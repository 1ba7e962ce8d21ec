/*
 * Runs an answering session. It hosts a paper player and a title bar in two containers, shows
 * loading until the player reports success, and reacts to bus events for back presses and
 * submission. afterCreate starts the presenter, which hands back an ExpCoreConfig through
 * showPaperPlayerFragment, and only then adds the title bar, which reads that config. After a
 * successful submit it opens the result dialog with the session, latest answer time, paper id and
 * response type.
 */
package com.nd.ele.android.exp.wq.response;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.result.WqResultConfig;
import com.nd.ele.android.exp.wq.result.WqResultDialogFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

public class WqResponseContainerFragment extends BaseWqFragment implements WqResponseContainerContract.View {
    public static final String TAG = "ResponseContainerFragment";
    private static final String RESPONSE_CONTAINER_CONFIG = "response_container_config";
    @Restore(RESPONSE_CONTAINER_CONFIG)
    private WqResponseContainerConfig mResponseContainerConfig;
    private WqResponseContainerContract.Presenter mPresenter;
    private ExpCoreConfig mExpCoreConfig;
    private LoadingAndTipView mViewLoadingAndTip;
    //Paper播放器是否加载完成
    private boolean mPaperPlayerLoadFinish;
    /**
     * Filled from ExpCacheManager when the player reports a successful load.
     */
    private ProblemContext mProblemContext;
    //是否不显示确认交卷提示弹窗，直接交卷
    private boolean mIsNoConfirmSubmit;

    public static WqResponseContainerFragment newInstance(WqResponseContainerConfig responseContainerConfig) {
        return FragmentBuilder.create(new WqResponseContainerFragment())
                .putSerializable(RESPONSE_CONTAINER_CONFIG, responseContainerConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_response_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        // initPresenter must run before showTitleBarFragment. start sets mExpCoreConfig
        // synchronously through showPaperPlayerFragment, and the title bar reads isPagingEnable
        // and getFloatBtnConfig from it. In the other order mExpCoreConfig is still null.
        initPresenter();
        showTitleBarFragment();
    }

    private void initView() {
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new WqResponseContainerPresenter(this, getDataLayer(), mResponseContainerConfig, SchedulerProvider.getInstance());
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServerTimeUtils.onDestroy();
    }

    private void showTitleBarFragment() {
        addFragment(ResponseTitleBarFragment.newInstance(
                new ResponseTitleBarConfig.Builder()
                        .setSessionId(mResponseContainerConfig.getSessionId())
                        .setPagingEnabled(mExpCoreConfig.isPagingEnable())
                        .setDismissSubmitPaperBtn(mExpCoreConfig.getFloatBtnConfig().isDismissSubmitPaper())
                        .build()), R.id.fl_title_bar);
    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        // Stored for showTitleBarFragment. Each call replaces what is in fl_paper_player, so a
        // retry swaps in a new player.
        mExpCoreConfig = expCoreConfig;
        addFragment(PaperPlayerFragment.newInstance(expCoreConfig), R.id.fl_paper_player);
    }

    private void addFragment(Fragment fragment, @IdRes int viewId) {
        // Uses the activity's fragment manager, not the child manager. replace removes fragments
        // already in that container, and commit runs asynchronously.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(viewId, fragment);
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
                // Retry reruns start, which turns loading on and replaces the paper player.
                if (null != mPresenter) {
                    mPresenter.start();
                }
            }
        });
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        // From here on, a back press submits instead of closing the screen.
        mPaperPlayerLoadFinish = true;
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        setLoadingIndicator(false);
        //播放器加载完成后需要将startAnswerInfo传给titleBar使用
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", startAnswerInfo);
    }

    /**
     * Posted by the activity's back-key handler. Before the player has loaded, back just finishes
     * the activity. After it has loaded, back marks a no-confirm submit and asks the player to
     * submit.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void onBackPressed() {
        //Paper播放器加载完成后才允许返回，发送交卷指令
        if (mPaperPlayerLoadFinish) {
            mIsNoConfirmSubmit = true;
            ExpExtraEventProvider.postNoConfirmSubmit();
        } else {
            getActivity().finish();
        }
    }

    /**
     * The result dialog is full screen only when this submit came from a back press. The flag is
     * then reset, so a later submit not triggered by back passes false.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_SUBMIT_SUCCESS")
    private void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        WqResultConfig resultConfig = new WqResultConfig.Builder()
                .setUserExamSessionId(mResponseContainerConfig.getSessionId())
                .setUserLatestAnswerTime(userPaperAnswer.getFinialLatestAnswerTimeStr())
                .setPaperId(userPaperAnswer.getPaperId())
                .setFullScreen(mIsNoConfirmSubmit)
                .setResponseType(mResponseContainerConfig.getResponseType())
                .build();
        WqResultDialogFragment.showDialog(getChildFragmentManager(), resultConfig);
        mIsNoConfirmSubmit = false;
    }
}
