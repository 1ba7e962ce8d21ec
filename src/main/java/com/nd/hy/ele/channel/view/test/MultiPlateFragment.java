/*
 * Drives a ChannelPlateFragment inside the gl container. On creation it registers two view binders
 * and two intermediaries with the pool from ChannelTypeUiPoll.get(), adds the plate with a config
 * that has no sections yet, and then loads channel sections for a fixed business id. When the
 * sections arrive, doViewAction rebuilds the config, pushes it into the existing plate and gives
 * the plate 20 generated TestData items as its first page. The plate's bottom-load callback
 * delivers further batches of 5 as later pages. Every helper finds the plate by ChannelPlateTag in
 * the child fragment manager, and mChannelSectionVos is the state shared between the load callback
 * and the config builders.
 */
package com.nd.hy.ele.channel.view.test;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.loader.ChannelTypeUiPoll;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.DataSessionBase;
import com.nd.hy.ele.channel.service.store.GetChannelSectionsStore;
import com.nd.hy.ele.channel.view.base.BaseFragment;
import com.nd.hy.ele.channel.view.base.OnLoadbottomListener;
import com.nd.hy.ele.channel.view.main.ChannelConfig;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.hy.ele.channel.view.main.plate.ChannelPlateFragment;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelPageData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class MultiPlateFragment extends BaseFragment {
    /**
     * Sections from the last successful load; this stays null until the success callback in
     * getList runs, so the first config, built in addFragmetFirst, carries none.
     */
    List<ChannelSectionVo> mChannelSectionVos;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Tag under which the plate is added to, and looked up in, this fragment's child fragment
     * manager; the add, update and data calls all depend on it matching.
     */
    public final String ChannelPlateTag = "showChannelBannerFragment";
    ChannelConfig mChannelBannerConfig;
    DongtaiTestInterMediary mDongtaiTestInterMediary;
    DaibanTestInterMediary mDaibanTestInterMediary;
    ChannelTypeUiPoll mChannelTypeUiPoll;
    ViewBinderTest viewBinderTest;
    ViewBinderRecyle mViewBinderRecyle;
    /**
     * Set to true by the plate helpers below when the gl container cannot be found, and reset to
     * false when it can.
     */
    boolean isNoLoad = false;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MultiPlateFragment newInstance() {
        Bundle mBundle = new Bundle();
        MultiPlateFragment fragment = new MultiPlateFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_channel_multi_plate_test;
    }

    /**
     * The order matters. Binders and intermediaries must be registered before addFragmetFirst,
     * because createFragment hands this same pool to the plate. initView must run before getList,
     * because the load callbacks stop the refresh indicator on mSwipeRefreshLayout.
     */
    @Override
    protected void afterCreate(Bundle bundle) {
        viewBinderTest = new ViewBinderTest();
        mViewBinderRecyle = new ViewBinderRecyle();

        //动态
        mDongtaiTestInterMediary = new DongtaiTestInterMediary(getContext());
        //待办
        mDaibanTestInterMediary = new DaibanTestInterMediary(getContext());

        mChannelTypeUiPoll = ChannelTypeUiPoll.get();

        // Binders go in under type keys 17 and 18; the intermediaries below are registered through
        // a different method under keys 16 and 17.
        mChannelTypeUiPoll.rigter(17, viewBinderTest);
        mChannelTypeUiPoll.rigter(18, mViewBinderRecyle);

        mChannelTypeUiPoll.rigterIntermediaryPool(16, mDongtaiTestInterMediary);
        mChannelTypeUiPoll.rigterIntermediaryPool(17, mDaibanTestInterMediary);

        addFragmetFirst();
        initView();
        getList();
    }

    /**
     * Binds the pull-to-refresh gesture: each pull reloads the sections and calls setDatazz on the
     * test binder.
     */
    protected void initView() {
        mSwipeRefreshLayout = findViewCall(R.id.swipe_refresh);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
                viewBinderTest.setDatazz("ss");
            }
        });
    }

    /**
     * Fetches the sections through the base class's scheduler transformer. On success it stores
     * them, stops the refresh spinner and rebuilds the plate through doViewAction; on failure it
     * logs the error and only stops the spinner, leaving the current plate as it was.
     */
    private void getList() {

        getListDataByRemote(1, 2)
                .compose(this.<List<ChannelSectionVo>>applyIoSchedulers())
                .subscribe(new Action1<List<ChannelSectionVo>>() {
                               @Override
                               public void call(List<ChannelSectionVo> mChannelSectionVos) {
                                   // Stored before doViewAction runs, because both config builders
                                   // read this field rather than the callback argument.
                                   MultiPlateFragment.this.mChannelSectionVos = mChannelSectionVos;
                                   mSwipeRefreshLayout.setRefreshing(false);

                                   doViewAction();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e("MultiPlateFragment", "getChannelSections failed", throwable);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
    }

    /**
     * Requests the sections for one fixed business id from GetChannelSectionsStore.
     */
    public Observable<List<ChannelSectionVo>> getListDataByRemote(final int page, final int pageSize) {
        return GetChannelSectionsStore.get().getChannelSectionsByBiz("0a9f4991-f898-4264-a7b2-65c509336929");
    }

    /**
     * Builds the initial config and adds the plate. This runs before any sections are loaded, so
     * the plate starts with none, and doViewAction updates it later.
     */
    public void addFragmetFirst() {
        mChannelBannerConfig = ChannelConfig
                .createConfig()
                .setChannelSectionVos(mChannelSectionVos)
                .setIconType(DataSessionBase.pageType.HOMEPAGE).setTransparentBg(true)
                .setHeadBgTransparentBg(false)
                .setDataToSpace(true)
                .build();

        showChannelFragment(mChannelBannerConfig, ChannelPlateTag);

    }

    /**
     * Rebuilds the config with the loaded sections, also hands the sections to the recycle binder,
     * updates the plate and then loads the first page of 20 generated items. On the very first
     * load this works because showChannelFragment runs its add transaction synchronously, so the
     * plate can already be found by tag in setChannelFragmentData.
     */
    public void doViewAction() {
        mChannelBannerConfig = ChannelConfig
                .createConfig()
                .setChannelSectionVos(mChannelSectionVos)
                .setTransparentBg(true)
                .setIconType(DataSessionBase.pageType.HOMEPAGE).setTransparentBg(true)
                .setHeadBgTransparentBg(false)
                .setDataToSpace(true)
                .build();

        mViewBinderRecyle.setChannelSectionVos(mChannelSectionVos);
        showChannelFragment(mChannelBannerConfig, ChannelPlateTag);
        setChannelFragmentData(getPageData(20), true, ChannelPlateTag);
    }

    /**
     * Builds size placeholder items, each a new TestData with the same text. For size 20 the loop
     * runs i = 0..19 and returns 20 items; for a size of 0 or less it returns an empty list.
     */
    private List<ChannelPageData> getPageData(int size) {
        List<ChannelPageData> list = new ArrayList<>();
        for (int i = 0; i <= (size - 1); i++) {
            TestData testData = new TestData();
            testData.setSs("asda");
            list.add(testData);
        }
        return list;
    }

    /**
     * Adds the plate under tag on the first call and updates it on later calls; if the gl
     * container is missing, it records that in isNoLoad and does nothing else. An existing
     * fragment under the tag is cast to ChannelPlateFragment, so the tag must only ever hold that
     * type, and it is given the pool, the listener and the new config again.
     */
    private void showChannelFragment(ChannelConfig channelConfig, String tag) {
        View view = findViewCall(R.id.gl);
        if (view == null) {
            isNoLoad = true;
            return;
        } else {
            isNoLoad = false;
        }

        FragmentManager manager = getChildFragmentManager();
        Fragment mFragment = manager.findFragmentByTag(tag);
        FragmentTransaction ft = manager.beginTransaction();
        if (mFragment == null) {
            mFragment = createFragment(channelConfig);
            if (mFragment == null) {
                return;
            }
            ft.add(R.id.gl, mFragment, tag);
        } else {
            ((ChannelPlateFragment) mFragment).setChannelTypeUiPoll(mChannelTypeUiPoll);
            ((ChannelPlateFragment) mFragment).setOnLoadbottomListener(mOnLoadbottomListener);
            ((ChannelPlateFragment) mFragment).upDataChannelConfig(channelConfig);
        }
        // A plate that was hidden earlier is shown again within the same transaction.
        if (mFragment != null && mFragment.isHidden()) {
            ft.show(mFragment);
        }
        // commitAllowingStateLoss lets the commit go through even after the host's state has been
        // saved, where commit would throw. executePendingTransactions then applies it at once, so
        // the plate can be found by tag straight away.
        ft.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    /**
     * Each bottom-load request from the plate triggers one doLoadMore.
     */
    OnLoadbottomListener mOnLoadbottomListener = new OnLoadbottomListener() {
        @Override
        public void onLoadbottom(int page, int pageSize) {
            doLoadMore();
        }
    };

    /**
     * Passes list to the plate found under tag, with isfirstPage telling it whether this is the
     * first page. Nothing happens when the container is missing, no plate is found or the fragment
     * is of another type.
     */
    private void setChannelFragmentData(List<ChannelPageData> list, boolean isfirstPage, String tag) {
        View view = findViewCall(R.id.gl);
        if (view == null) {
            isNoLoad = true;
            return;
        } else {
            isNoLoad = false;
        }

        FragmentManager manager = getChildFragmentManager();
        Fragment mFragment = manager.findFragmentByTag(tag);
        if (mFragment != null && mFragment instanceof ChannelPlateFragment) {
            ((ChannelPlateFragment) mFragment).setListDataisFirstPage(list, isfirstPage);
        }
    }

    /**
     * Asks the plate under tag to refresh its header data, using the same container and type
     * checks as setChannelFragmentData.
     */
    private void notifyHeadChannelFragmentData(String tag) {
        View view = findViewCall(R.id.gl);
        if (view == null) {
            isNoLoad = true;
            return;
        } else {
            isNoLoad = false;
        }

        FragmentManager manager = getChildFragmentManager();
        Fragment mFragment = manager.findFragmentByTag(tag);
        if (mFragment != null && mFragment instanceof ChannelPlateFragment) {
            ((ChannelPlateFragment) mFragment).notifyHeadChannelFragmentData();
        }

    }

    /**
     * Creates the plate from the config and sets the pool and the bottom-load listener before it
     * is added, matching what the update path in showChannelFragment re-applies to an existing
     * plate.
     */
    public Fragment createFragment(ChannelConfig channelConfig) {
        ChannelPlateFragment mFragment = ChannelPlateFragment.newInstance(channelConfig);
        mFragment.setOnGoPageClickListener(new OnGoPageClickListener() {
            @Override
            public void GoPage(Context context, String channelType, String moduleId, String itemId, Map<String, Object> map) {

            }
        });

        mFragment.setChannelTypeUiPoll(mChannelTypeUiPoll);
        mFragment.setOnLoadbottomListener(mOnLoadbottomListener);

        return mFragment;
    }

    /**
     * defer postpones building the 5-item batch until subscription. The batch then passes through
     * the scheduler transformer and reaches the plate flagged as not the first page.
     */
    public void doLoadMore() {
        Observable.defer(new Func0<Observable<List<ChannelPageData>>>() {
            @Override
            public Observable<List<ChannelPageData>> call() {
                return Observable.just(getPageData(5));
            }
        }).compose(this.<List<ChannelPageData>>applyIoSchedulers())
                .subscribe(new Action1<List<ChannelPageData>>() {
                    @Override
                    public void call(List<ChannelPageData> channelPageDataList) {
                        setChannelFragmentData(channelPageDataList, false, ChannelPlateTag);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
