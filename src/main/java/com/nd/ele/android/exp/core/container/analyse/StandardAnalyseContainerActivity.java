/*
 * Shows the paper analysis screen for one stored StandardAnalyseContainerConfig. launch keeps the
 * config in ExpConfigManager and passes only its session id in the Intent, and afterCreate looks
 * the config up again by that id. The presenter's start calls back into this view, first with
 * showPaperPlayerFragment, which sets mExpCoreConfig, and then with showTitleBarFragment, which
 * reads it. After that, bus events report the player's load result and back presses, and each load
 * result ends the "core_analyse" timing that launch started.
 */
package com.nd.ele.android.exp.core.container.analyse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreBusinessFragment;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.extra.card.AnswerCardDialogFragment;
import com.nd.ele.android.exp.core.extra.titlebar.AnalyseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 试卷解析容器Activity
 */
public final class StandardAnalyseContainerActivity extends BaseCoreCompatActivity implements
        StandardAnalyseContainerContract.View {
    public static final String TAG = "StandardAnalyseContainerActivity";

    private StandardAnalyseContainerConfig mContainerConfig;
    private LoadingAndTipView mViewLoadingAndTip;
    private StandardAnalyseContainerContract.Presenter mPresenter;
    private boolean mIsFirstLoad = true;
    private ExpCoreConfig mExpCoreConfig;

    /**
     * 启动Activity
     *
     * @param context        上下文
     * @param containerConfig 容器配置
     */
    public static void launch(Context context, StandardAnalyseContainerConfig containerConfig) {
        // Starts the "core_analyse" timing, which ends in onPaperPlayerLoadSuccess or
        // onPaperPlayerLoadError.
        ConsumeUtils.iStart("core_analyse");
        if (containerConfig == null) {
            ExpLog.e("PeriodAnalyseContainerActivity#launch()", "analyseContainerConfig is null.");
            return;
        }
        // The config object stays in ExpConfigManager, and only its session id travels as
        // SESSION_ID. afterCreate uses that id to get the same config back.
        ExpConfigManager.getInstance().setAnalyseConfig(containerConfig);
        Intent intent = new Intent(context, StandardAnalyseContainerActivity.class);
        intent.putExtra("SESSION_ID", containerConfig.getSessionId());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        String sessionId = getIntent().getStringExtra("SESSION_ID");
        // This is null when nothing is stored for this session id. The screen then shows a load
        // failure and closes before any view or presenter is created.
        mContainerConfig = ExpConfigManager.getInstance().getAnalyseConfig(sessionId);
        if (mContainerConfig == null) {
            showMessage(R.string.ele_exp_core_load_quiz_fail);
            finish();
            return;
        }

        // initView must run before initPresenter, because start calls setLoadingIndicator right
        // away, and that needs mViewLoadingAndTip.
        initView();
        initPresenter();
        initBusinessFragment();
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new StandardAnalyseContainerPresenter(this, ExpDataLayerHelper.INSTANCE.getDataLayer(), mContainerConfig, SchedulerProvider.getInstance());
        // start runs synchronously here, so mExpCoreConfig is already set when afterCreate
        // returns.
        mPresenter.start();
    }

    private void initBusinessFragment() {
        BusinessFragmentConfig fragmentConfig = mContainerConfig.getBusinessFragmentConfig();
        if (fragmentConfig != null) {
            Class< ? extends  BaseCoreBusinessFragment> fragmentClass = fragmentConfig.getBusinessFragmentClass();
            MapScriptable fragmentParams = fragmentConfig.getFragmentParams();
            if (fragmentClass != null) {
                try {
                    // Only a public no-argument constructor is looked up. If it is missing, or
                    // construction throws, the stack trace is printed and the screen goes on
                    // without the business fragment.
                    Constructor<? extends BaseCoreBusinessFragment> fragmentConstructor =
                            fragmentClass.getConstructor();
                    if (fragmentConstructor != null) {
                        BaseCoreBusinessFragment businessFragment = fragmentConstructor.newInstance();
                        // fragmentParams goes into the fragment's arguments under the key "config"
                        // and may be null.
                        FragmentBuilder.create(businessFragment)
                                .putSerializable("config", fragmentParams)
                                .build();
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // The fragment is added without a container id, so it gets no view slot in
                        // this layout. It is tagged with the class's simple name.
                        ft.add(businessFragment, fragmentClass.getSimpleName());
                        ft.commitAllowingStateLoss();
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void showTitleBarFragment() {
        // This relies on showPaperPlayerFragment having already set mExpCoreConfig, which the
        // presenter ensures by calling it first.
        addFragment(AnalyseTitleBarFragment.getInstance(getIntent().getStringExtra("SESSION_ID"), mExpCoreConfig.isPagingEnable()), R.id.fl_title_bar);
    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig config) {
        mExpCoreConfig = config;

        addFragment(PaperPlayerFragment.newInstance(mExpCoreConfig), R.id.fl_paper_player);
    }

    private void addFragment(Fragment fragment, int containerId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace drops any fragment already in the container, so a retry swaps in a new player
        // and title bar instead of stacking them.
        ft.replace(containerId, fragment);
        ft.commit();
    }

    @Override
    public void setLoadingIndicator(boolean isLoading) {
        if (isLoading) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }

    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // Retry reruns the whole presenter start: the loading view shows again and both fragments
        // are rebuilt.
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                mPresenter.start();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default handling in super.onKeyDown is
        // skipped. Closing the screen and recording the return happen in handleBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The same close-and-record path also runs when any component posts ON_BACK_PRESS on the bus.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void handleBackPressed() {
        finish();

        ExamPlayerAnalyticsUtil.analysisReturn(mExpCoreConfig.getSessionId());
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess() {
        ConsumeUtils.iEnd("core_analyse");
        // The answer card opens only after the first successful load. Because mIsFirstLoad turns
        // false below, later reloads do not open it again.
        if (mIsFirstLoad && mContainerConfig.isShowAnswerCard()) {
            AnswerCardDialogFragment.showDialog(getSupportFragmentManager()
                    , 0, false, mExpCoreConfig.isPagingEnable());
        }
        setLoadingIndicator(false);
        mIsFirstLoad = false;


        // Sends the title bar the position that ExpPaperManager finds for the configured location
        // question id.
        EventBus.postEvent("ele.exp.core.ON_SHOW_ANALYSE_TITLE_BAR",
                ExpPaperManager.findLocationPosition(mExpCoreConfig.getLocationQuestionId()));
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR")
    private void onPaperPlayerLoadError(ProblemErrorEntry problemErrorEntry) {
        ConsumeUtils.iEnd("core_analyse");
        // A null entry passes a null throwable to showFail.
        showErrorIndicator(problemErrorEntry == null ? null : problemErrorEntry.getThrowable());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This path records the analysis return too, just like handleBackPressed.
        ExamPlayerAnalyticsUtil.analysisReturn(mExpCoreConfig.getSessionId());
    }
}
