/*
 * Builds the "mine" study page: a header with a back button, a study data panel, and a two-tab
 * pager holding the collection list and the subscription list. afterCreate sets up views,
 * listeners and tabs once, binds the panel's loader and sends a user who is not logged in to the
 * login page. Each time the page resumes or is shown again, it asks for study data again and
 * re-adds an app bar offset listener. onPause removes that listener, so offset events are posted
 * only while the page is in front.
 */
package com.nd.hy.android.elearning.mystudy.view.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.base.BaseStudyTabFragment;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.EleBaseViewPagerAdapter;
import com.nd.hy.android.elearning.mystudy.widget.BaseViewPager;
import com.nd.hy.android.elearning.mystudy.widget.RankInfoView;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.elearning.mystudy.widget.StudyTabItem;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;

import rx.Observer;

/**
 * 学习-我的
 *
 */
public class EleMineFragment extends BaseFragment implements View.OnClickListener {

    private static final String CHANNEL_TYPE_EASSESSMENT = "measurement";

    protected SimpleHeader mHeaderView;
    private BaseViewPager mViewPager;
    private AppBarLayout mTopAppbarLayout;
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;
    private RankInfoView rankInfoView;
    private EleMyCollectFragment mCollectFragment;
    private EleMySubscribeFragment mSubscribeFragment;
    /**
     * Pages in tab order: index 0 is the collection list and index 1 the subscription list, the
     * same indices used for the titles and for mTabItems in initTabFragment.
     */
    private ArrayList<BaseStudyTabFragment> mStudyMineSubFragment;
    private EleBaseViewPagerAdapter mStudyMineViewPagerAdapter;

    private Observer<EleChannelSetting> mChannelSettingObserver;

    private TabLayout mTabLayout;
    private StudyTabItem[] mTabItems;
    private Observer<EleModuleSettings> mStudySettingObserver;

    public EleMineFragment() {
    }

    public static EleMineFragment newInstance() {
        return new EleMineFragment();
    }

    @Override protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_mine;
    }

    /**
     * Runs on every resume, so study data is requested again and the offset listener that onPause
     * removed is added back.
     */
    @Override protected void onReadyResume() {
        super.onReadyResume();
        requestData();
        postOffsetChanged();
    }

    private void initHeaderView() {
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(getString(R.string.ele_mystudy_mine_title));
    }

    /**
     * A fragment that is shown or hidden by a transaction gets no resume, so it does the same
     * refresh and listener re-adding as onReadyResume when it becomes visible again.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            requestData();
            postOffsetChanged();
        }

    }

    /**
     * The listener is detached but kept in the field, so the next resume or show adds the same
     * instance back instead of creating a new one.
     */
    @Override public void onPause() {
        super.onPause();
        if(mOnOffsetChangedListener != null){
            mTopAppbarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener);
        }
    }

    @Override public void onClick(View v) {
        int i = v.getId();
    }


    /**
     * Order matters: initView must find the views before the header, listeners and tabs use them,
     * and initData must create the page list before initTabFragment (reached through setView) adds
     * to it. The login check runs last, on a page that is already built.
     */
    @Override protected void afterCreate(Bundle savedInstanceState) {
        initData();
        initView();
        initHeaderView();
        setListener();
        setView();
        bindDefer();
        checkLogin();
    }

    /**
     * Only when no user is logged in does it ask the app framework to open the login component
     * page with guest mode turned off; this fragment itself is not finished.
     */
    private void checkLogin(){
        if(!UCManagerUtil.isUserLogin()){
            EleAppFactory.getInstance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
        }
    }

    private void requestData(){
        requestStudyData();
    }

    /**
     * Skipped until initView has found the panel; the panel's request goes through bindLifecycle
     * and feeds the same observer that bindStudyData uses.
     */
    private void requestStudyData(){
        if(rankInfoView == null){
            return;
        }
        bindLifecycle(rankInfoView.requestStudyData())
                .subscribe(rankInfoView.getStudyDataObserver());
    }

    private void initData() {
        mStudyMineSubFragment = new ArrayList<>();
    }

    private void initView() {
        rankInfoView = (RankInfoView) findViewCall(R.id.ele_rl_study_learning_data);
        mTopAppbarLayout =  (AppBarLayout) findViewCall(R.id.abl_study_mine_top);
        mTabLayout = (TabLayout) findViewCall(R.id.ele_fg_study_mine_indicator);
        mViewPager = (BaseViewPager) findViewCall(R.id.ele_fg_study_mine_container);
        mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
    }

    private void setListener() {
        /**
         * topview offset监听回调
         */
        mTopAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });

        // Keeps the custom tab views in step with the pager: the tab at the selected index gets
        // selected text and every other tab is cleared. For example, swiping to page 1 selects
        // mTabItems[1] and clears mTabItems[0].
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mTabLayout != null) {
                    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                        if (i == position) {
                            mTabItems[i].setTextSelect(true);
                        } else {
                            mTabItems[i].setTextSelect(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setView() {
        rankInfoView.setmRankStatus(1,false);
        mViewPager.setScrollable(true);
        initTabFragment();
    }

    private void bindDefer() {
        bindStudyData();
    }

    /**
     * Feeds the panel's own loader into the same observer as requestStudyData, so both sources
     * update one view.
     */
    private void bindStudyData(){
        if(rankInfoView == null){
            return;
        }
        bindLifecycle(rankInfoView.getStudyDataLoader())
                .subscribe(rankInfoView.getStudyDataObserver());
    }

    private void setModuleView(EleModuleSettings settings) {
        for (int i = 0; i < settings.getModule_settings().size(); i++) {
            EleMyStudySetting eleMyStudySetting = settings.getModule_settings().get(i);
            if (eleMyStudySetting == null) {
                return;
            }
            int type = eleMyStudySetting.getType();
            if (type == EleMyStudySetting.MODULE_TYPE_RANK) {
                // 排名
            }
        }
    }

    /**
     * Creates the offset listener once and reuses it; the first call adds it in the creation
     * branch, and later calls re-add the stored instance. Each offset change posts an event
     * carrying true only when the offset is 0, that is, when the app bar is fully expanded. An
     * offset of -40 posts false.
     */
    private void postOffsetChanged(){
        if(mOnOffsetChangedListener == null) {
            if (mTopAppbarLayout != null) {
                mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        Log.e("OffsetChanged", "change:" + verticalOffset);
                        EventBus.postEvent("StudyMineAppBarLayoutOffsetChanged", verticalOffset == 0);
                    }
                };
                mTopAppbarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
            }
        }else{
            mTopAppbarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
        }
    }

    /**
     * Builds both pages and their tabs, with index 0 for collection and 1 for subscription in the
     * title array, the fragment list and the tab views.
     */
    private void initTabFragment() {
        String [] mstr = {"",""};
        mCollectFragment = new EleMyCollectFragment();
        mSubscribeFragment = new EleMySubscribeFragment();
        mStudyMineSubFragment.add(mCollectFragment);
        mStudyMineSubFragment.add(mSubscribeFragment);
        mstr[0] = getString(R.string.ele_mystudy_mine_collect);
        mstr[1]  = getString(R.string.ele_mystudy_mine_subscrib);
        // A limit of 2 keeps both pages alive off screen, so switching tabs does not rebuild
        // either list.
        mViewPager.setOffscreenPageLimit(2);
        mStudyMineViewPagerAdapter = new EleBaseViewPagerAdapter(getActivity(), getChildFragmentManager(), mStudyMineSubFragment);
        mViewPager.setAdapter(mStudyMineViewPagerAdapter);
        if (mTabLayout != null) {
            doSkinLoader(mTabLayout);
            // setupWithViewPager creates the tabs from the adapter, so the pages get their Tab
            // objects and the custom views are attached only after this call.
            mTabLayout.setupWithViewPager(mViewPager);
            mCollectFragment.setTab(mTabLayout.getTabAt(0));
            mSubscribeFragment.setTab(mTabLayout.getTabAt(1));
        }
        mTabItems = new StudyTabItem[mTabLayout.getTabCount()];
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            mTabItems[i] = new StudyTabItem(getContext());
            tab.setCustomView(mTabItems[i].getTabView());
            mTabItems[i].setTabTitle(mstr[i]);
        }
        // Page 0 is current from the start and no onPageSelected fires for it, so the first tab is
        // highlighted here by hand.
        mTabItems[0].setTextSelect(true);
    }
}
