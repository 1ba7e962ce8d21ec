/*
 * Builds the "me" home screen from up to three child fragments: a dynamic fragment added once in
 * afterCreate, and head and function fragments whose presence follows an RBAC permission result.
 * setRbacResourceObservable requests that result, cancelling any pending request, and on success
 * queues fragment transactions through addRunOnResume. Pull-to-refresh, every resume after the
 * first, and the event_pblcomponent_me_fragment_on_load_data bus event each re-request permissions
 * and ask every existing child to refresh or reload. Each child reports completion through the
 * shared mLoadDataListener, which stops the spinner once no child is still refreshing.
 */
package com.nd.pbl.pblcomponent.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseMainFragment;
import com.nd.pbl.pblcomponent.base.DataAnalytics;
import com.nd.pbl.pblcomponent.base.util.RbacResourceManager;
import com.nd.pbl.pblcomponent.base.widget.TitleView;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.bean.RbacResult;

import rx.Subscription;

public class PblMeFragment extends BaseMainFragment implements EventReceiver<Object> {
    public static final String     TAG = "PblMeFragment";

    private LifeHomeDynamicFragment dynamicFragment;
    private LifeHomeHeadFragment headFragment;
    private LifeHomeFuncFragment funcFragment;
    private SwipeRefreshLayout mRefreshSrl;
    private TitleView titleView;
    /**
     * Makes the first loadData call, from the first onResume, do nothing, because afterCreate has
     * just requested permissions and added the dynamic fragment.
     */
    private boolean isFirstRun = true;
    public DataAnalytics dataAnalytics;
    /**
     * Pending permission request, kept so that a new request can cancel the previous one and only
     * the latest result is applied.
     */
    public Subscription mSubscription;

    @Override
    protected int getViewLayout() {
        return R.layout.starapp_life_activity_home;
    }

    @Override
    protected void afterCreate(View view, Bundle savedInstanceState) {
        dataAnalytics = new DataAnalytics(getActivity());
        // Removes the uid extra from the hosting activity's intent, so later reads of that intent
        // find none.
        getActivity().getIntent().removeExtra("uid");
        titleView = (TitleView) findView(R.id.title_view);
        // The title bar shows only when the title extra is exactly the string "true"; a missing
        // extra yields null, which equals rejects, so the bar is hidden.
        if ("true".equals(getActivity().getIntent().getStringExtra("title"))) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        mRefreshSrl = (SwipeRefreshLayout) findView(R.id.module_pbl_refresh_sl);
        mRefreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (dataAnalytics != null) {
                    dataAnalytics.sendSimpleEvent("me_app001001001");
                }

                // mLoadDataListener is attached only to child fragments, so with no child present
                // nothing would ever call finish and the spinner would keep turning; it is stopped
                // here instead.
                if (headFragment == null && funcFragment == null && dynamicFragment == null) {
                    mRefreshSrl.setRefreshing(false);
                    return;
                }
                // Permissions are re-requested on every pull, so the head and function fragments
                // can appear or disappear after a refresh.
                setRbacResourceObservable();

                if (headFragment != null) {
                    headFragment.onRefresh();
                }
                if (funcFragment != null) {
                    funcFragment.onRefresh();
                }
                if (dynamicFragment != null) {
                    dynamicFragment.onRefresh();
                }
            }
        });

        setRbacResourceObservable();
        if (getActivity().getTheme() != null) {
            // Applies the user's font style over the activity theme, forcing its attributes, ahead
            // of the child fragment transactions below.
            getActivity().getTheme().applyStyle(FontPref.getFontStyle(), true);
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        dynamicFragment = new LifeHomeDynamicFragment();
        dynamicFragment.setLoadDataListener(mLoadDataListener);
        // commitAllowingStateLoss lets the commit go ahead even after the state has been saved,
        // accepting that this change may be lost on restore.
        transaction.replace(R.id.fragment_dynamic, dynamicFragment).commitAllowingStateLoss();

        // Paired with unregisterReceiver in onDestroy; the event reaches loadData through onEvent.
        EventBus.registerReceiver(this, "event_pblcomponent_me_fragment_on_load_data");
    }

    /**
     * 权限配置加载完成,根据权限配置条目进行展示
     */
    private void setRbacResourceObservable() {
        // Cancels a still-pending earlier request, so an older result arriving late cannot
        // overwrite fragments chosen from a newer one.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = RbacResourceManager.setResourcesWithCmpNameObservable(new RbacResourceManager.RbacResourceListener() {
            @Override
            public void onSuccessCallback(RbacResult rbacResult) {
                if (rbacResult == null) {
                    Logger.w(TAG, "setRbacResourceObservable rbacResult is null");
                    return;
                }

                // Either the original or the _v2 resource name enables a section; if both are
                // missing or disabled, the section stays off.
                boolean headShow = false;
                boolean funcShow = false;
                if (RbacResourceManager.isEnableResource(rbacResult, "pbl_me_head")
                    || RbacResourceManager.isEnableResource(rbacResult, "pbl_me_head_v2")){
                    headShow = true;
                }

                if (RbacResourceManager.isEnableResource(rbacResult, "pbl_me_function")
                    || RbacResourceManager.isEnableResource(rbacResult, "pbl_me_function_v2")){
                    funcShow = true;
                }
                Logger.w(TAG, "setRbacResourceObservable headShow:" + headShow + ",funcShow:" + funcShow);

                final boolean finalHeadShow = headShow;
                final boolean finalFuncShow = funcShow;

                // The fragment changes are handed to the base class's addRunOnResume instead of
                // running directly inside this callback.
                addRunOnResume(new Runnable() {
                    @Override
                    public void run() {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    // The head fragment is added only if it is enabled and absent, and removed
                    // only if it is disabled and present; when it already matches, an empty
                    // transaction is committed.
                    if (finalHeadShow && headFragment == null) {
                        headFragment = new LifeHomeHeadFragment();
                        headFragment.setLoadDataListener(mLoadDataListener);
                        transaction = transaction.replace(R.id.fragment_head, headFragment);
                    } else if (!finalHeadShow && headFragment != null) {
                        transaction = transaction.remove(headFragment);
                        headFragment = null;
                    }
                    transaction.commitAllowingStateLoss();
                    // a committed transaction can't be reused
                    transaction = fragmentManager.beginTransaction();

                        // Unlike the head, the function fragment is always kept; lacking the
                        // function permission only switches it to settings-only mode, and an
                        // existing one is updated in place without a transaction.
                        if (funcFragment == null) {
                            funcFragment = new LifeHomeFuncFragment();
                            funcFragment.setShowSettingOnly(!finalFuncShow);
                            funcFragment.setLoadDataListener(mLoadDataListener);
                            transaction = transaction.replace(R.id.fragment_func, funcFragment);
                        }else {
                            funcFragment.setShowSettingOnly(!finalFuncShow);
                        }
                        transaction.commitAllowingStateLoss();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //数据埋点
        if (dataAnalytics != null) {
            dataAnalytics.sendSimpleEvent("me_app001001");
        }
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        //数据埋点
        if (dataAnalytics != null) {
            // Reports the milliseconds elapsed since the inherited time value as using_time.
            dataAnalytics.sendEventWithParam("me_app001002", "using_time",
                    String.valueOf(System.currentTimeMillis() - time));
        }
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterReceiver(this);
        super.onDestroy();
    }

    public void loadData() {
        if (isFirstRun) {
            isFirstRun = false;
            return;
        }

        // Same sequence as a pull-to-refresh, but it calls loadData on each child instead of
        // onRefresh.
        setRbacResourceObservable();
        if (headFragment != null) {
            headFragment.loadData();
        }
        if (funcFragment != null) {
            funcFragment.loadData();
        }
        if (dynamicFragment != null) {
            dynamicFragment.loadData();
        }
    }

    public TitleView getTitleView() {
        return titleView;
    }

    private LifeRefreshBaseFragment.ILoadDataListener mLoadDataListener = new LifeRefreshBaseFragment.ILoadDataListener() {

        @Override
        public void finish() {
            // A missing child counts as not refreshing. Example: if the head has finished and the
            // dynamic fragment is still refreshing, the spinner stays on, and it stops on the
            // finish call that follows the dynamic fragment's completion.
            boolean isHeadFragmentRefresh = false;
            boolean isFuncFragmentRefresh = false;
            boolean isDynamicFragmentRefresh = false;
            if (headFragment != null) {
                isHeadFragmentRefresh = headFragment.isRefreshing();
            }

            if (funcFragment != null) {
                isFuncFragmentRefresh = funcFragment.isRefreshing();
            }

            if (dynamicFragment != null) {
                isDynamicFragmentRefresh = dynamicFragment.isRefreshing();
            }
            if (!isHeadFragmentRefresh && !isFuncFragmentRefresh && !isDynamicFragmentRefresh) {

                mRefreshSrl.setRefreshing(false);
            }
        }
    };

    @Override
    public void onEvent(String s, Object o) {
        // Switching on a String throws NullPointerException if the event name is null; other names
        // are ignored.
        switch (s) {
            case "event_pblcomponent_me_fragment_on_load_data":
                loadData();
                break;
            default:

                break;
        }
    }
}
