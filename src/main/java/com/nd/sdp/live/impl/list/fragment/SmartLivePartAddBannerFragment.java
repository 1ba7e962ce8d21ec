/*
 * Builds a screen with an auto-playing banner above a tab strip and a pager of category lists, all
 * filled from one presenter request. onViewCreated binds the views and asks the presenter for the
 * page data. onPagePreparedSuccess then creates one list fragment per category, may add an extra
 * tab depending on the organisation config, and either starts the banner or collapses its
 * container. A banner click reads the clicked entry back from the presenter and opens a live,
 * replay or web screen. onDestroyView stops the banner and destroys the presenter.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torsavio.banner.Banner;
import com.torsavio.banner.listener.OnBannerListener;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;
import com.nd.sdp.live.core.list.presenter.ILivePartAddBannerContract;
import com.nd.sdp.live.core.list.presenter.imp.LivePartAddBannerPresenter;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.host.core.alarm.bean.VideoLiveBroadcastAlarm;
import com.nd.sdp.live.host.core.alarm.dao.GetVideoLiveBroadcastAlarmInfoDao;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.ListTabFragmentAdapter;
import com.nd.sdp.live.impl.list.widget.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SmartLivePartAddBannerFragment extends BaseFragment implements ILivePartAddBannerContract.View, OnBannerListener {
    /**
     * Created in onViewCreated, so it is null until the view exists, which is why onDestroyView
     * checks it.
     */
    private ILivePartAddBannerContract.Presenter presenter;
    // viewPager and tab Layout
    private ViewPager vpContainer;
    private TabLayout tlCategory;
    private ListTabFragmentAdapter mListTabFragmentAdapter;
    //banner 以及banner容器
    private Banner bannerLayout;
    private RelativeLayout rlBannerContainer;

    public static SmartLivePartAddBannerFragment newInstance() {
        return new SmartLivePartAddBannerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout attributes are not resolved against the container.
        return inflater.inflate(R.layout.live_fragment_live_part_with_banner, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vpContainer = view.findViewById(R.id.vp_container);
        tlCategory = view.findViewById(R.id.tl_category);
        bannerLayout = view.findViewById(R.id.banner);
        // The banner advances every 5000 ms, that is, every five seconds.
        bannerLayout.setDelayTime(5000);
        bannerLayout.setOnBannerListener(this);
        rlBannerContainer = view.findViewById(R.id.rl_banner_container);
        // The presenter is built before getPageData so that its result callbacks reach this view.
        presenter = new LivePartAddBannerPresenter(this);
        presenter.getPageData();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerLayout != null) {
            // Stops the banner's timed paging before the view goes away.
            bannerLayout.stopAutoPlay();
            bannerLayout.releaseBanner();
        }
        if(presenter != null) {
            presenter.destroy();
        }

    }

    @Override
    public boolean canOperateView() {
        // Tells the presenter whether view updates are allowed; returns false once the fragment is
        // detached.
        return !isDetached();
    }

    @Override
    public void onPagePreparedSuccess(List<BannerEntity> bannerList, List<LiveCategoryEntity> categoryEntityList) {
        // Results that arrive after detachment are dropped.
        if (isDetached()) {
            return;
        }
        // Categories are set up before the banner; a null category list leaves the pager untouched
        // while the banner still runs.
        initCategory(categoryEntityList);
        initBanner(bannerList);

    }

    private void initCategory(List<LiveCategoryEntity> categoryEntityList) {
        if (categoryEntityList == null) {
            return;
        }

        // Tabs are cleared first so a repeated success callback does not duplicate them.
        int size = categoryEntityList.size();
        List<BaseFragment> fragmentList = new ArrayList<>();
        if (tlCategory != null) {
            tlCategory.removeAllTabs();
        }

        if (size > 0) {
            for (LiveCategoryEntity liveCategoryEntity : categoryEntityList) {
                // Level 0 entries get -1 and all others their catalog id. For example, a level 0
                // entry gives -1, while a level 2 entry with catalog id 42 gives 42.
                long categoryId = liveCategoryEntity.getLevel() == 0 ? -1 : liveCategoryEntity.getCatalog_id(); //直播服务目录结构为层级关系，非 1 级需要使用 id
                fragmentList.add(SmartLiveListFragment.newInstance(liveCategoryEntity.getName(), categoryId));
                if(tlCategory != null) {
                    tlCategory.addTab(tlCategory.newTab().setText(liveCategoryEntity.getName()));
                }
            }
        }
        // With PRODUCT_TYPE 3, an extra common tab is always appended. Otherwise an empty category
        // list gets one unnamed list with id -1, so the pager never ends up empty.
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 3L) {
            //通用
            fragmentList.add(SmartLiveListFragment.newInstance(getString(R.string.live_category_common), -999L));
            if(tlCategory != null) {
                tlCategory.addTab(tlCategory.newTab().setText(getString(R.string.live_category_common)));
            }
        } else if (size <= 0) {
            fragmentList.add(SmartLiveListFragment.newInstance("", -1L));
        }
        // A single page hides the tab strip. For example, no categories and a product type other
        // than 3 leave exactly one fragment, so the strip is hidden.
        if (fragmentList.size() <= 1) { // 如果只有一个频道则不展示
            if (tlCategory != null) {
                tlCategory.setVisibility(View.GONE);
            }

        }

        if (tlCategory != null) {
            // Links tab selection with page swipes on vpContainer.
            tlCategory.setupWithViewPager(vpContainer);
        }

        //设置适配器 适配Fragment
        mListTabFragmentAdapter = new ListTabFragmentAdapter(getChildFragmentManager(), fragmentList);
        vpContainer.setAdapter(mListTabFragmentAdapter);
    }

    private void initBanner(List<BannerEntity> bannerList) {
        // With no banners, the container is collapsed to zero height rather than left empty.
        if (bannerList.size() == 0) {
            ViewGroup.LayoutParams layoutParams = rlBannerContainer.getLayoutParams();
            layoutParams.height = 0;
            rlBannerContainer.setLayoutParams(layoutParams);
        } else {
            // Only each entry's mobile image path is passed to the banner, in list order.
            List<String> list = new ArrayList<>();
            for (BannerEntity bannerEntity : bannerList) {
                list.add(bannerEntity.mobileImagePath());
            }
            bannerLayout.setImageLoader(new BannerImageLoader());
            bannerLayout.setImages(list);
            bannerLayout.start();
        }
    }

    @Override
    public void onPagePreparedFail(String errorInfo) {
        RemindUtils.instance.showMessage(act, R.string.live_common_loading_fail);
    }

    @Override
    public void OnBannerClick(int i) {
        // The index is looked up in the presenter's banner data, so that list must be in the same
        // order as the images given to the banner.
        BannerEntity currentBean = presenter.getBannerData().get(i);
        // At most one branch runs; an entry of none of the three kinds does nothing on click.
        if (currentBean.isLiveBanner()) {
            // 去直播间详情页
            SmartLiveSDPManager.goLive(act, currentBean.getLink_value());
            //同时查询是否创建提醒
            new GetVideoLiveBroadcastAlarmInfoDao(currentBean.getLink_value()).getObservable(null)
                    .subscribe(new Action1<VideoLiveBroadcastAlarm>() {
                        // The alarm result is ignored; the lookup runs only for its side effects.
                        @Override
                        public void call(VideoLiveBroadcastAlarm videoLiveBroadcastAlarm) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Lookup failures are only printed, and navigation has already started
                            // by this point.
                            throwable.printStackTrace();
                        }
                    });

        } else if (currentBean.isReplayBanner()) {
            // 回看
            SmartLiveSDPManager.goReplay(act, currentBean.getLink_value());
        } else if (currentBean.isWebBanner()) {
            SmartLiveSDPManager.goWebview(act, currentBean.getLink_value());
        }
    }
}
