/*
 * Hosts the answering flow for one session. launch() keeps the container config in
 * ExpConfigManager and passes only the session id in the Intent. afterCreate() reads the config
 * back by that id, seeds PrepareDataCache, then builds the loading view, the presenter, the title
 * bar and an optional business fragment, in that order. The presenter drives the View callbacks,
 * including showPaperPlayerFragment. Event-bus handlers react to the paper player's load result,
 * submit success, exit and back press. mPaperPlayerLoadSuccess decides whether back can close the
 * page at once or must go through submit or the exit dialog.
 */
package com.nd.ele.android.exp.core.container.response;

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
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.base.BaseCoreBusinessFragment;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.helper.ExpSdpEventHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.exit.ExitDialogFragment;
import com.nd.ele.android.exp.core.extra.titlebar.OnlineResponseTitleBarFragment;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 标准作答容器页
 */
public final class StandardResponseContainerActivity extends BaseCoreCompatActivity implements StandardResponseContainerContract.View {

    public static final String TAG = "StandardResponseContainerActivity";
    /**
     * Created in afterCreate only after a config is found, so it stays null when the page finishes
     * early for lack of one.
     */
    private StandardResponseContainerContract.Presenter mPresenter;
    private StandardResponseContainerConfig mContainerConfig;
    private LoadingAndTipView mViewLoadingAndTip;
    private ProblemContext mProblemContext;

    /**
     * Set when the presenter shows the paper player and later handed to the exit dialog in
     * handleBackPressed.
     */
    private ExpCoreConfig mExpCoreConfig;

    /**
     * Becomes true only when the ON_PAPER_PLAYER_LOAD_SUCCESS event arrives, and is never set back
     * to false in this class.
     */
    private boolean mPaperPlayerLoadSuccess;

    public StandardResponseContainerActivity() {
        super();
    }

    /**
     * Both timing counters start before the null check, so they are started even when the page is
     * not launched; "core_response" is ended in onPaperPlayerLoadSuccess.
     */
    public static void launch(Context context, StandardResponseContainerConfig cpnfig) {
        ConsumeUtils.iStart("core_response");
        ConsumeUtils.iStart("core_response_on_create");
        if (cpnfig == null) {
            ExpLog.e(TAG, "launch():responseContainerConfig is null.");
            return;
        }

        // 内存缓存config
        ExpConfigManager.getInstance().setResponseConfig(cpnfig);

        // 拉起作答解析容器页
        Intent it = new Intent(context, StandardResponseContainerActivity.class);
        // Only the session id goes through the Intent; the full config stays in memory and
        // afterCreate looks it up with this id.
        it.putExtra("SESSION_ID", cpnfig.getSessionId());
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        String sessionId = getIntent().getStringExtra("SESSION_ID");
        // A missing config for this session id ends the page with a message, and the return keeps
        // the setup steps below from running on a null config.
        mContainerConfig = ExpConfigManager.getInstance().getResponseConfig(sessionId);
        if (mContainerConfig == null) {
            showMessage(R.string.ele_exp_core_load_quiz_fail);
            finish();
            return;
        }

        // initView runs before initPresenter so that mViewLoadingAndTip already exists if the
        // presenter calls setLoadingIndicator or showErrorIndicator once it is started.
        initPrepareCache();
        initView();
        initPresenter();
        showTitleBarFragment();
        initBusinessFragment();
    }

    /**
     * Builds the business fragment by reflection through its public no-argument constructor,
     * passes the params under the key "config", and adds it without a container view, tagged with
     * its simple class name. Any reflective exception is printed and the page carries on without
     * that fragment.
     */
    private void initBusinessFragment() {
        BusinessFragmentConfig businessFragmentConfig = mContainerConfig.getBusinessFragmentConfig();
        if (businessFragmentConfig != null) {

            Class<?> fragmentClass = businessFragmentConfig.getBusinessFragmentClass();
            MapScriptable params = businessFragmentConfig.getFragmentParams();

            if (fragmentClass != null) {
                try {
                    Constructor<?> constructor = fragmentClass.getConstructor();
                    if (constructor != null) {
                        BaseCoreBusinessFragment fragment = (BaseCoreBusinessFragment) constructor.newInstance();

                        FragmentBuilder.create(fragment)
                                .putSerializable("config", params)
                                .build();

                        // commitAllowingStateLoss lets the add go through even if the activity
                        // state has already been saved.
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(fragment, fragmentClass.getSimpleName())
                                .commitAllowingStateLoss();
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

    /**
     * 初始化视图
     */
    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        mPresenter = new StandardResponseContainerPresenter(this, ExpDataLayerHelper.INSTANCE.getDataLayer(), mContainerConfig, SchedulerProvider.getInstance());
        mPresenter.start();
    }

    private void initPrepareCache() {
        // Drops the cache of any earlier session first, so a null Prepare or ContinuePrepare in
        // this config replaces older values rather than leaving them in place.
        PrepareDataCache.init();
        PrepareDataCache.getInstance().setPrepare(mContainerConfig.getPrepare());
        PrepareDataCache.getInstance().setContinuePrepare(mContainerConfig.getContinuePrepare());

        // Prepare wins when both are set, so a config with both logs goPrepareResponse.
        if (mContainerConfig.getPrepare() != null) {
            ExpLog.iLocal(TAG, "action=goPrepareResponse");
        } else if (mContainerConfig.getContinuePrepare() != null) {
            ExpLog.iLocal(TAG, "action=goContinuePrepareResponse");
        } else {
            ExpLog.iLocal(TAG, "action=goStandardResponse");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers the early finish in afterCreate, where the presenter is never
        // created.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServerTimeUtils.onDestroy();
        // Clears the cache filled in initPrepareCache, so the Prepare data does not outlive this
        // page.
        PrepareDataCache.destroy();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 显示子模块&隐藏子模块
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 显示试卷播放器子模块
     */
    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        mExpCoreConfig = expCoreConfig;
        PaperPlayerFragment fragment = PaperPlayerFragment.newInstance(expCoreConfig, mContainerConfig.isOnlineExam());
        addFragment(fragment, R.id.fl_paper_player);
    }

    /**
     * 显示标题栏子模块
     */
    private void showTitleBarFragment() {
        Fragment fragment;
        // The online title bar is used only for an online exam whose problem type is 1; both
        // branches build the same config and differ only in the fragment class.
        if (mContainerConfig.isOnlineExam() && 1 == mContainerConfig.getProblemType()) {
            ResponseTitleBarConfig config = new ResponseTitleBarConfig.Builder()
                    .setSessionId(mContainerConfig.getSessionId())
                    .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                    .setTime(mContainerConfig.getExerciseTime())
                    .build();

            fragment = OnlineResponseTitleBarFragment.newInstance(config);
        } else {

            ResponseTitleBarConfig config = new ResponseTitleBarConfig.Builder()
                    .setSessionId(mContainerConfig.getSessionId())
                    .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                    .setTime(mContainerConfig.getExerciseTime())
                    .build();
            fragment = ResponseTitleBarFragment.newInstance(config);
        }

        addFragment(fragment, R.id.fl_title_bar);
    }

    private void addFragment(Fragment fragment, int containerViewId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so calling this again for the same container swaps in the new
        // fragment instead of stacking one on top.
        transaction.replace(containerViewId, fragment);
        transaction.commit();
    }

    ///////////////////////////////////////////////////////////////////////////
    // MvpView接口相关实现
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable ex) {
        mViewLoadingAndTip.showFail(ex, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                // Retry restarts the whole presenter flow rather than only the step that failed.
                mPresenter.start();
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 返回按钮点击相关处理&退出事件处理
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();

            // Returning true consumes the back key, so the default back handling never closes the
            // page; handleBackPressed decides instead.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs both from the back key and from the ON_BACK_PRESS bus event. Before the paper player
     * has loaded, it simply finishes and hides the 3D character. After loading, it posts a manual
     * submit when the config makes back mean submit, and otherwise shows the exit dialog with the
     * stored ExpCoreConfig.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void handleBackPressed() {
        if (mPaperPlayerLoadSuccess) {
            if (mContainerConfig.isPressBackIsSubmit()) {
                ExpExtraEventProvider.postManualSubmit();
            } else {
                ExitDialogFragment.showDialog(getSupportFragmentManager(),
                        mExpCoreConfig, mContainerConfig.getExitDialogContent());
            }
        } else {
            finish();
            AIManager.getInstance().hide3dCharacter();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 退出、提交事件处理
    ///////////////////////////////////////////////////////////////////////////
    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        // Closes the "core_response" timing that launch() opened.
        ConsumeUtils.iEnd("core_response");
        mPaperPlayerLoadSuccess = true;
        // Reads the problem context only now, on load success, keeping a reference to it in this
        // activity.
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        setLoadingIndicator(false);
        // The title bar is told to show on every load success, but its timer starts only when the
        // config asks for it.
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", startAnswerInfo);

        if (mContainerConfig.isTitleShowTimer()) {
            EventBus.postEvent("ele.exp.core.START_TITLE_BAR_TIMER", startAnswerInfo);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR")
    private void onPaperPlayerLoadError(ProblemErrorEntry problemErrorEntry) {
        // A null entry still shows the fail view, with a null Throwable.
        showErrorIndicator(problemErrorEntry != null ? problemErrorEntry.getThrowable() : null);
    }

    /**
     * The result page opens only when a result CMP path is set, the SDP event is sent only when
     * its name is set, and the page finishes in every case.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_SUBMIT_SUCCESS")
    private void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        // 传递了结果页的CMP路径时跳转结果页
        if (!TextUtils.isEmpty(mContainerConfig.getResultCmp())) {
            ExpGoPageHelper.goResult(this, mContainerConfig.getResultCmp(), userPaperAnswer);
        }
        if (!TextUtils.isEmpty(mContainerConfig.getSubmitPaperSuccessSdpEvent())) {
            ExpSdpEventHelper.sendSubmitSuccess(this, mContainerConfig.getSubmitPaperSuccessSdpEvent(), mContainerConfig.getSessionId());
        }
        finish();
    }

    @ReceiveEvents(name = "ele.exp.core.ON_EXIT")
    private void onExit() {
        // The exit SDP event is sent only when an event name is configured; either way the page
        // finishes and the 3D character is hidden, as in the early-back path.
        if (!TextUtils.isEmpty(mContainerConfig.getExitSdpEvent())) {
            ExpSdpEventHelper.sendExit(this, mContainerConfig.getExitSdpEvent(), mContainerConfig.getSessionId());
        }
        finish();
        AIManager.getInstance().hide3dCharacter();
    }
}
