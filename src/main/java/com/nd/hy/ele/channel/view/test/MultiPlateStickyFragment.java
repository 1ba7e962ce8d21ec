/*
 * Drives a ChannelPlateStickyFragment inside the gl container. afterCreate registers two view
 * binders and two sticky intermediaries with the ChannelTypeUiPoll instance, adds the plate, wires
 * pull-to-refresh and loads sections for a fixed business id. Each successful load stores the
 * sections, rebuilds the config (home-page icons, new icon type, transparent background), updates
 * the plate and gives it 20 generated items as the first page. Bottom loads from the plate deliver
 * 5 more items as later pages. All access to the plate goes through the child fragment manager by
 * ChannelPlateTag.
 */
package com.nd.hy.ele.channel.view.test;

import android.content.Context;
import android.os.Bundle;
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
import com.nd.hy.ele.channel.view.main.plate.sticky.ChannelPlateStickyFragment;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelPageData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class MultiPlateStickyFragment extends BaseFragment {
    /**
     * Null until the first successful load, so the config built by addFragmetFirst has no
     * sections.
     */
    List<ChannelSectionVo> mChannelSectionVos;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The add, lookup and data calls all use this value; it only needs to be unique within this
     * fragment's child fragment manager.
     */
    public final String ChannelPlateTag = "showChannelBannerFragment";
    ChannelConfig mChannelBannerConfig;
    DynamicStickyIntermediary mDynamicStickyIntermediary;
    DaibanStickyIntermediary mDaibanStickyIntermediary;
    ChannelTypeUiPoll mChannelTypeUiPoll;
    ViewBinderTest viewBinderTest;
    ViewBinderRecyle mViewBinderRecyle;
    /**
     * Records whether the last plate helper failed to find the gl container.
     */
    boolean isNoLoad = false;

    public static MultiPlateStickyFragment newInstance() {
        Bundle bundle = new Bundle();
        MultiPlateStickyFragment fragment = new MultiPlateStickyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_channel_multi_plate_test;
    }

    /**
     * The pool is fetched first and filled before addFragmetFirst, so the plate created there gets
     * a pool that already holds these entries. The sticky intermediaries go in through
     * rigterStickyIntermediaryPool under keys 16 and 17, while the binders use keys 17 and 18.
     * initView comes before getList because the load callbacks use mSwipeRefreshLayout.
     */
    @Override
    protected void afterCreate(Bundle bundle) {
        mChannelTypeUiPoll = ChannelTypeUiPoll.get();

        viewBinderTest = new ViewBinderTest();
        mViewBinderRecyle = new ViewBinderRecyle();

        //动态
        mDynamicStickyIntermediary = new DynamicStickyIntermediary(getContext());
        //待办
        mDaibanStickyIntermediary = new DaibanStickyIntermediary(getContext());

        mChannelTypeUiPoll.rigter(17, viewBinderTest);
        mChannelTypeUiPoll.rigter(18, mViewBinderRecyle);

        mChannelTypeUiPoll.rigterStickyIntermediaryPool(16, mDynamicStickyIntermediary);
        mChannelTypeUiPoll.rigterStickyIntermediaryPool(17, mDaibanStickyIntermediary);

        addFragmetFirst();
        initView();
        getList();
    }

    protected void initView() {
        mSwipeRefreshLayout = findViewCall(R.id.swipe_refresh);

        // Each pull reloads the sections and calls setDatazz on the test binder.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
                viewBinderTest.setDatazz("ss");
            }
        });
    }

    /**
     * On success it stores the sections, ends the refresh indicator and rebuilds the plate. On
     * failure it only ends the indicator, without logging, so the previous plate stays.
     */
    private void getList() {

        getListDataByRemote(1, 2)
                .compose(this.<List<ChannelSectionVo>>applyIoSchedulers())
                .subscribe(new Action1<List<ChannelSectionVo>>() {
                               @Override
                               public void call(List<ChannelSectionVo> mChannelSectionVos) {
                                   // Must be stored before doViewAction, which builds the config
                                   // from the field.
                                   MultiPlateStickyFragment.this.mChannelSectionVos = mChannelSectionVos;
                                   mSwipeRefreshLayout.setRefreshing(false);
                                   doViewAction();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
    }

    /**
     * Same fixed-business-id request as in MultiPlateFragment, served by GetChannelSectionsStore.
     */
    public Observable<List<ChannelSectionVo>> getListDataByRemote(final int page, final int pageSize) {
        return GetChannelSectionsStore.get().getChannelSectionsByBiz("0a9f4991-f898-4264-a7b2-65c509336929");
    }

    /**
     * Adds the plate with a config that has no sections yet; doViewAction replaces the config once
     * data arrives.
     */
    public void addFragmetFirst() {
        mChannelBannerConfig = ChannelConfig
                .createConfig()
                .setChannelSectionVos(mChannelSectionVos)
                .setIconType(DataSessionBase.pageType.HOMEPAGE).setDataToSpace(true).IconTypeNew(true).setBackgroundColor(R.color.el_channel_transparent)
                .build();
        showChannelFragment(mChannelBannerConfig, ChannelPlateTag);

    }

    /**
     * The config is rebuilt from scratch on every load rather than edited. The sections go to the
     * recycle binder before the plate is updated, and then 20 generated items are set as the first
     * page; this works on the first load because showChannelFragment has already executed its add
     * transaction.
     */
    public void doViewAction() {
        mChannelBannerConfig = ChannelConfig
                .createConfig()
                .setChannelSectionVos(mChannelSectionVos)
                .setIconType(DataSessionBase.pageType.HOMEPAGE).setDataToSpace(true).IconTypeNew(true).setBackgroundColor(R.color.el_channel_transparent)
                .build();
        mViewBinderRecyle.setChannelSectionVos(mChannelSectionVos);
        showChannelFragment(mChannelBannerConfig, ChannelPlateTag);
        setChannelFragmentData(getPageData(20), true, ChannelPlateTag);
    }

    /**
     * Returns size new TestData items with identical text, for example 5 for a bottom load; a size
     * of 0 or less gives an empty list.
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
     * Creates the plate and adds it under tag when the child manager has none. Otherwise it casts
     * the found fragment to ChannelPlateStickyFragment, so the tag must hold only that type, and
     * re-applies the pool, the listener and the config. If the container is missing, it sets
     * isNoLoad and returns without starting a transaction.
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
            ((ChannelPlateStickyFragment) mFragment).setChannelTypeUiPoll(mChannelTypeUiPoll);
            ((ChannelPlateStickyFragment) mFragment).setOnLoadbottomListener(mOnLoadbottomListener);
            ((ChannelPlateStickyFragment) mFragment).upDataChannelConfig(channelConfig);
        }
        if (mFragment != null && mFragment.isHidden()) {
            ft.show(mFragment);
        }
        // Committing with state loss allowed avoids an exception when this runs after the host has
        // saved its state, such as when a load callback arrives late. Executing the pending
        // transactions right away makes a newly added plate visible to findFragmentByTag in the
        // following setChannelFragmentData call.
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
     * Does nothing if the container is missing or the tagged fragment is not a
     * ChannelPlateStickyFragment; otherwise it passes list and the first-page flag to it.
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
        if (mFragment != null && mFragment instanceof ChannelPlateStickyFragment) {
            ((ChannelPlateStickyFragment) mFragment).setListDataisFirstPage(list, isfirstPage);
        }
    }

    /**
     * Sets the pool and the bottom-load listener on the new plate before it is committed, matching
     * what the update path re-applies to an existing plate.
     */
    public Fragment createFragment(ChannelConfig channelConfig) {
        ChannelPlateStickyFragment mFragment = ChannelPlateStickyFragment.newInstance(channelConfig);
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
     * defer postpones building the 5-item batch until subscription; the result reaches the plate
     * flagged as not the first page.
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
