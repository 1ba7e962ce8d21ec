package com.nd.edu.router.sdk.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nd.edu.router.sdk.R;
import com.nd.edu.router.sdk.base.BaseFragment;
import com.nd.edu.router.sdk.cache.UserLimitExpireCache;
import com.nd.edu.router.sdk.module.UserLimitExpireCacheBean;
import com.nd.edu.router.sdk.module.UserLimitQueryVo;
import com.nd.edu.router.sdk.module.UserLimitResultVo;
import com.nd.edu.router.sdk.request.ElRouterComponentServiceManager;
import com.nd.edu.router.sdk.utils.AppFactoryConfWrapper;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPage;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfPageImp;
import com.nd.smartcan.appfactory.vm.PageUri;

import rx.functions.Action1;

/**
 * 用于中转的Fragment, 嵌入页面时使用; 逻辑与 RouterContainerActivity 相同:
 * 需要限流时先查询限流状态, 允许则显示目标页面, 否则显示排队页面
 */
public class RounterContainerFragment extends BaseFragment {

    @Restore("entrance")
    private String entrance;

    @Restore("targetCmp")
    private String targetCmp;

    @Restore("accessFlag")
    private String paramAccessFlag;

    private String targetCmpComponentId;

    private StateViewManager mStateViewManager;

    @Override
    protected int getLayoutId() {
        return R.layout.el_router_activity_contaniner;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        LinearLayout root = findViewCall(R.id.ll_root);
        mStateViewManager = StateViewManager.with(root)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        requestLimitStateFromRemote();
                    }
                })
                .showShimmer(false)
                .build();
        mStateViewManager.showLoading();

        IApfPage apfPage = new ApfPageImp();
        if (TextUtils.isEmpty(targetCmp) || apfPage.getPage(getActivity(), new PageUri(targetCmp)) == null) {
            mStateViewManager.showContent();
            showChild(AppLineUpFragment.newInstance(getString(R.string.el_router_func_not_open), false));
            return;
        }
        if (AppFactoryConfWrapper.get().isOpenLimitFlow() && "1".equals(paramAccessFlag) && initComponentId()) {
            UserLimitResultVo cached = UserLimitExpireCache.getValue(targetCmpComponentId);
            if (cached != null) {
                mStateViewManager.showContent();
                handleLimitData(cached);
            } else {
                requestLimitStateFromRemote();
            }
        } else {
            mStateViewManager.showContent();
            showTarget();
        }
    }

    /**
     * http 目标没有组件, 以 entrance 作为组件ID; 没有 entrance 时不限流
     */
    private boolean initComponentId() {
        if (targetCmp.startsWith("http")) {
            targetCmpComponentId = entrance;
            return !TextUtils.isEmpty(entrance);
        }
        targetCmpComponentId = new PageUri(targetCmp).getPlugin();
        return true;
    }

    private void requestLimitStateFromRemote() {
        UserLimitQueryVo vo = new UserLimitQueryVo();
        vo.setType(1);
        vo.setEntrance(targetCmpComponentId);
        bindLifecycle(ElRouterComponentServiceManager.INSTANCE.getClientApi().getUserLimitResultVo(vo))
                .subscribe(new Action1<UserLimitResultVo>() {
                    @Override
                    public void call(UserLimitResultVo resultVo) {
                        mStateViewManager.showContent();
                        handleLimitData(resultVo);
                        if (resultVo.getExpireSeconds() > 0L) {
                            // 不允许的结果固定缓存5分钟
                            if (!resultVo.isAllow()) {
                                resultVo.setExpireSeconds(300L);
                            }
                            UserLimitExpireCache.updateCacheAsync(targetCmpComponentId, new UserLimitExpireCacheBean(resultVo));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 网络异常时放行, 并缓存5分钟
                        mStateViewManager.showContent();
                        showTarget();
                        UserLimitResultVo resultVo = new UserLimitResultVo(true);
                        resultVo.setExpireSeconds(300L);
                        resultVo.setNetworkError(true);
                        UserLimitExpireCache.updateCacheAsync(targetCmpComponentId, new UserLimitExpireCacheBean(resultVo));
                    }
                });
    }

    private void handleLimitData(UserLimitResultVo resultVo) {
        if (resultVo.isAllow()) {
            showTarget();
        } else {
            showChild(AppLineUpFragment.newInstance(resultVo.getErrorMsg(), true));
        }
    }

    private void showTarget() {
        Fragment target = new ApfPageImp().getFragment(getActivity(), new PageUri(targetCmp));
        if (target != null) {
            showChild(target);
        }
    }

    private void showChild(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_router_container, fragment)
                .commitAllowingStateLoss();
    }
}
