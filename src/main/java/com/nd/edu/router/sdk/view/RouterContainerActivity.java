/*
 * Opens a target page inside this container and can first check with a server whether the user may
 * enter it now. afterCreate shows a loading view and confirms the target page resolves, or shows a
 * "not open" page and stops. It then parses the access flag and either shows the target at once or
 * runs the limit check. The check reads an expiring cache keyed by component id and otherwise
 * queries the server. The result picks which of two tagged fragments, the target or the line-up
 * notice, is shown in the shared container, and results are written back to the cache.
 */
package com.nd.edu.router.sdk.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.edu.router.sdk.R;
import com.nd.edu.router.sdk.base.BaseActivity;
import com.nd.edu.router.sdk.cache.UserLimitExpireCache;
import com.nd.edu.router.sdk.module.UserLimitExpireCacheBean;
import com.nd.edu.router.sdk.module.UserLimitQueryVo;
import com.nd.edu.router.sdk.module.UserLimitResultVo;
import com.nd.edu.router.sdk.request.ElRouterComponentServiceManager;
import com.nd.edu.router.sdk.utils.AppFactoryConfWrapper;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPage;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfPageImp;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.functions.Action1;

/**
 * 用于中转的Activity
 */
public class RouterContainerActivity extends BaseActivity {
    private static final String TAG = "RouterContainerActivity";

    /**
     * showFragment and hideFragment look fragments up by this tag, so each tagged fragment is
     * added at most once and then only shown or hidden.
     */
    private static final String FRAGMENT_TAG_APP_LINE_UP = "FRAGMENT_TAG_APP_LINE_UP";

    private static final String FRAGMENT_TAG_TARGET = "FRAGMENT_TAG_TARGET";

    /**
     * 引导路径
     */
    @Restore("entrance")
    private String entrance;

    /**
     * 目标页面地址
     */
    @Restore("targetCmp")
    private String targetCmp;

    /**
     * 是否走限制逻辑
     */
    @Restore("accessFlag")
    private String paramAsccessFlag;

    /**
     * 是否走限制逻辑
     */
    private int accessFlag;

    /**
     * 目标插件组件ID
     */
    private String targetCmpComponentId;

    /**
     * 请求服务返回的消息
     */
    private String limitMsg = "";

    private StateViewManager mStateViewManager;

    private LinearLayout mLlRoot;

    /**
     * Used both to check that targetCmp resolves to a page and to build the target fragment; it is
     * created in afterCreate before either use.
     */
    private IApfPage iApfPage;


    @Override
    protected int getLayoutId() {
        return R.layout.el_router_activity_contaniner;
    }

    @Override
    protected void afterCreate(final Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        iApfPage = new ApfPageImp();
        initView();
        initStateViewManager();

        // hasTargetPage has already added the "not open" fragment, so no flag parsing or limit
        // check runs.
        if(!hasTargetPage()) {
            return;
        }

        // Must run before limitStrategy, which reads accessFlag.
        disposeAccessFlag();
        limitStrategy();
    }

    /**
     * Returns false for an empty targetCmp or one the page resolver cannot turn into a page. The
     * user then sees an untagged line-up fragment with the "function not open" text instead of an
     * endless loading view.
     */
    private boolean hasTargetPage() {
        // 解决跳转不存在页面 导致用户无法退出问题
        if (TextUtils.isEmpty(targetCmp)
                || iApfPage.getPage(this, new PageUri(targetCmp)) == null) {
            mStateViewManager.showContent();
            AppLineUpFragment fragment = AppLineUpFragment.newInstance(getString(R.string.el_router_func_not_open), false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_router_container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
            // Runs the commit now instead of on a later pass of the main loop.
            fragmentManager.executePendingTransactions();
            return false;
        }
        return true;
    }

    /**
     * Clears the sticky event first so it is not delivered again. Unlike the state-view retry
     * listener, this path checks the cache before going to the server.
     */
    @ReceiveEvents(name = "EL_ROUTER_EVENT_RETRY")
    private void onRetry() {
        EventBus.clearStickyEvents("EL_ROUTER_EVENT_RETRY");
        mStateViewManager.showLoading();
        requestLimitState();
    }

    /**
     * An empty value leaves accessFlag at its default 0, and non-numeric text logs and sets 0. For
     * example, "1" gives 1, which is the only value that enables limiting.
     */
    private void disposeAccessFlag() {
        if (!TextUtils.isEmpty(paramAsccessFlag)) {
            try {
                accessFlag = Integer.valueOf(paramAsccessFlag);
            } catch (NumberFormatException e) {
                Ln.d(TAG, e.getMessage());
                accessFlag = 0;
            }
        }
    }

    /**
     * The limit check runs only when the app config enables limit flow, accessFlag is 1 and
     * initParams finds a component id. Every other branch shows the target directly.
     */
    private void limitStrategy() {
        //无配置，默认不开启限制逻辑,直接展开目标内容
        if (AppFactoryConfWrapper.get().isOpenLimitFlow()) {
            //需要走限流逻辑
            if (accessFlag == 1) {

                //初始化入参
                if (initParams()) {
                    //执行限流
                    requestLimitState();
                } else {
                    mStateViewManager.showContent();
                    showBodyFragment(FRAGMENT_TAG_TARGET);
                }


            } else {
                mStateViewManager.showContent();
                showBodyFragment(FRAGMENT_TAG_TARGET);
            }
        } else {
            mStateViewManager.showContent();
            showBodyFragment(FRAGMENT_TAG_TARGET);
        }
    }

    private void initView() {
        mLlRoot = (LinearLayout) findViewById(R.id.ll_root);
    }

    private void initStateViewManager() {
        mStateViewManager = StateViewManager.with(mLlRoot)
                .retry(new MyStudyRetryListener(this))
                .showShimmer(false)
                .build();
        // The loading view stays until some branch calls showContent.
        mStateViewManager
                .showLoading();
    }

    /**
     * Holds the activity weakly so the state view's listener does not keep a destroyed activity
     * alive. Its retry always goes to the server and skips the cache.
     */
    private static class MyStudyRetryListener implements RetryListener {

        private WeakReference<RouterContainerActivity> routerContainerActivity;

        public MyStudyRetryListener(RouterContainerActivity activity) {
            routerContainerActivity = new WeakReference<>(activity);
        }

        @Override
        public void onRetry() {
            if (null != routerContainerActivity) {
                if (routerContainerActivity.get() != null) {
                    routerContainerActivity.get().mStateViewManager.showLoading();
                    routerContainerActivity.get().requestLimitStateFromRemote();
                }
            }
        }
    }

    /**
     * Sets targetCmpComponentId, the key for both the cache and the query. A web target (starting
     * with "http") uses entrance and fails when entrance is empty; any other target uses the
     * plugin part of its page URI. targetCmp is non-empty here because hasTargetPage checked it.
     */
    private boolean initParams() {
        if (targetCmp.startsWith("http")) {
            if (!TextUtils.isEmpty(entrance)) {
                targetCmpComponentId = entrance;
            } else {
                return false;
            }
        } else {
            PageUri cUri = new PageUri(targetCmp);
            targetCmpComponentId = cUri.getPlugin();
        }

        return true;
    }

    /**
     * 请求限流状态
     */
    private void requestLimitState() {
        UserLimitResultVo limitResultVo = UserLimitExpireCache.getValue(targetCmpComponentId);
        // A non-null cached result skips the network entirely.
        if (limitResultVo != null) {
            mStateViewManager.showContent();
            handleLimitData(limitResultVo, false);
        } else {
            requestLimitStateFromRemote();
        }
    }

    public void handleLimitData(UserLimitResultVo resultVo, boolean isFromServer) {
        // Stored before the fragments change, because createFragment reads limitMsg when it first
        // adds the line-up fragment.
        limitMsg = resultVo.getErrorMsg();
        if (resultVo.isAllow()) {
            // Re-caches only allowed results that came from the cache and are not network-error
            // fallbacks. Server results are cached by requestLimitStateFromRemote under its own
            // rules.
            if (!resultVo.isNetworkError() && !isFromServer) {
                UserLimitExpireCache.updateCacheAsync(targetCmpComponentId, new UserLimitExpireCacheBean(resultVo));
            }
            hideAppLineUpFragment();
            showTargetFragment();
        } else {
            hideTargetFragment();
            showAppLineUpFragment();
        }
    }

    private void showFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment showFragment = fragmentManager.findFragmentByTag(tag);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A newly added fragment is visible already, so show only matters for an existing hidden
        // one.
        if (showFragment == null) {
            showFragment = createFragment(tag);
            fragmentTransaction.add(R.id.fragment_router_container, showFragment, tag);
        }
        if (showFragment != null && showFragment.isHidden()) {
            fragmentTransaction.show(showFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    private void hideTargetFragment() {
        hideFragment(FRAGMENT_TAG_TARGET);
    }

    private void showAppLineUpFragment() {
        showFragment(FRAGMENT_TAG_APP_LINE_UP);
    }

    private void hideAppLineUpFragment() {
        hideFragment(FRAGMENT_TAG_APP_LINE_UP);
    }

    private void showTargetFragment() {
        showFragment(FRAGMENT_TAG_TARGET);
    }

    private void showBodyFragment(String tag) {
        if (tag.contentEquals(FRAGMENT_TAG_APP_LINE_UP)) {
            //显示限流提示页面，隐藏目标页面
            hideTargetFragment();
            showAppLineUpFragment();
        } else {
            //显示目标页面，隐藏限流提示页面
            hideAppLineUpFragment();
            showTargetFragment();
        }
    }

    private void hideFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment hideFragment = fragmentManager.findFragmentByTag(tag);
        // A missing or already hidden fragment needs no transaction, but pending transactions are
        // still flushed.
        if (hideFragment != null && !hideFragment.isHidden()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(hideFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        fragmentManager.executePendingTransactions();

    }

    //注册添加目标页与限流提示页fragment
    private Fragment createFragment(String tag) {
        // The line-up notice shows the last server message, and the target fragment comes from the
        // page resolver.
        if (tag.equals(FRAGMENT_TAG_APP_LINE_UP)) {
            //添加限流提示页
            return AppLineUpFragment.newInstance(limitMsg, true);
        } else if (tag.equals(FRAGMENT_TAG_TARGET)) {
            //添加目标页
            return iApfPage.getFragment(this, new PageUri(targetCmp));
        }
        return null;
    }

    private void requestLimitStateFromRemote() {
        UserLimitQueryVo vo = new UserLimitQueryVo();
        // Queries with type 1 and uses the component id as entrance. The two callbacks below
        // handle success and failure.
        vo.setType(1);
        vo.setEntrance(targetCmpComponentId);
        Observable<UserLimitResultVo> userLimitResultVoObservable = ElRouterComponentServiceManager.INSTANCE.getClientApi().getUserLimitResultVo(vo);

        bind(userLimitResultVoObservable).subscribe(new Action1<UserLimitResultVo>() {
            @Override
            public void call(UserLimitResultVo limitResultVo) {
                mStateViewManager.showContent();
                handleLimitData(limitResultVo, true);
                // An allowed result is cached with the server's expiry. A denied result with
                // positive expiry is cached for 300 seconds whatever the server sent; for example,
                // denied with 60 becomes 300. An expiry of 0 or less caches nothing.
                if (limitResultVo.getExpireSeconds() > 0L && limitResultVo.isAllow()) {
                    UserLimitExpireCache.updateCacheAsync(targetCmpComponentId, new UserLimitExpireCacheBean(limitResultVo));
                } else if (limitResultVo.getExpireSeconds() > 0L && !limitResultVo.isAllow()) {
                    //服务返回不允许的情况，默认缓存5分钟
                    limitResultVo.setExpireSeconds(300L);
                    UserLimitExpireCache.updateCacheAsync(targetCmpComponentId, new UserLimitExpireCacheBean(limitResultVo));
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mStateViewManager.showContent();
                // A failed request still shows the target. It then caches an allow flagged as a
                // network error for 300 seconds, so requestLimitState serves that allow without a
                // request until it expires.
                showBodyFragment(FRAGMENT_TAG_TARGET);
                //网络异常，走通行权限，设置缓存
                UserLimitResultVo limitResultVo = new UserLimitResultVo(true);
                limitResultVo.setExpireSeconds(300L);
                limitResultVo.setNetworkError(true);
                UserLimitExpireCache.updateCacheAsync(targetCmpComponentId, new UserLimitExpireCacheBean(limitResultVo));
            }
        });
    }
}
