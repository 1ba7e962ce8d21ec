/*
 * Shows the appraisals of one object: up to three star-rating summary rows, a button that opens
 * the comment flow, and a swipeable pager of appraisal lists, one page per tab. A Config is read
 * in onCreate, the views are bound in onActivityCreated, and then ConfigCenterHelper is asked
 * whether appraising is enabled; only its callback starts the presenter, which reports back
 * through the show* view methods. showTabLayout turns the presenter's tab data into TabInfo
 * entries and feeds ContainerPagerAdapter, which creates the AppraisalTabListFragment pages,
 * caches them, and hands each one this fragment as its swipe-refresh delegate. Later reloads
 * arrive as EventBus events between onStart and onStop and go through refresh(). The
 * isAssessmentViable flag lets most show methods ignore presenter output once appraising is
 * switched off.
 */
package com.nd.sdp.android.appraise.fragment.exposed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.tabs.TabLayout;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.ann.ReceiveEvents;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiFragment;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.config.ConfigCenterHelper;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.constract.AppraisalContainerView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.fragment.helper.AppraisalContainerFragmentHelper;
import com.nd.sdp.android.appraise.model.appraisal.AppraiseParams;
import com.nd.sdp.android.appraise.model.appraisal.LabelInfo;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
import com.nd.sdp.android.appraise.model.appraisal.TabConfig;
import com.nd.sdp.android.appraise.model.appraisal.TabInfo;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.wrapper.TabWrapper;
import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.MediaPlayerHelper;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the presenter's view, handles the comment button, receives the ConfigCenterHelper
 * switch map, and lends its single SwipeRefreshLayout to the child list pages through
 * SwipeRefreshDelegate.
 */
public class AppraisalContainerTabFragment
        extends CustomLemonMvpDiFragment<AppraisalContainerView, AppraisalContainerPresenter>
        implements AppraisalContainerView, View.OnClickListener, ConfigCenterHelper.Callback , SwipeRefreshDelegate {


    /**
     * Tag for the Log calls in refresh().
     */
    private static final String LOG_TAG = "AppraisalContainerTabFragment";
    // UI
    private LinearLayout mLlScore;
    /**
     * The first, second and third star rows sit inside mLlScore. hindStarStatistics hides them
     * all, and each is shown only when the presenter delivers its statistics.
     */
    private LinearLayout mLlFirst;
    private LinearLayout mLlSecond;
    private LinearLayout mLlThird;
    private TextView mTvFirstTitle;
    private TextView mTvSecondTitle;
    private TextView mTvThirdTitle;
    private TextView mTvFirstScore;
    private TextView mTvSecondScore;
    private TextView mTvThirdScore;
    private RatingBar mRbFirstRating;
    private RatingBar mRbSecondRating;
    private RatingBar mRbThirdRating;
    private TabLayout mTableLayout;
    private ViewPager mViewPager;
    private Button mBtnToComment;
    private View mViewStartDivider;
    private View mViewDivider;
    private SwipeRefreshLayout mSrlList;

    // Data
    private AppraisalContainerFragment.Config mConfig;
    private TabWrapper mTabWrapper;
    /**
     * Read by the pager adapter's getItem for the operation and template id. It is assigned in
     * showTabLayout before the adapter is created, so pages are never built before it is set.
     */
    private AppraiseTemplates mAppraiseTemplates;
    /**
     * Stays null until the first showTabLayout, which is why the page listener and refreshFragment
     * check it first.
     */
    private ContainerPagerAdapter mPagerAdapter;
    private StartAppraisalStatistics mFirstStarStattistics;
    private boolean mHaveBeenCommented;
    /**
     * Starts true and is overwritten by onConfigObtain. While false, the show* methods return
     * early so the disabled empty state stays on screen.
     */
    private boolean isAssessmentViable = true;
    /**
     * Taken in onCreate; showEmpty uses it to load its drawable and message.
     */
    private Context mContext;
    private StateViewManager mStateViewManager;

    /**
     * Updated by the page listener. refreshFragment refreshes this page at once and only marks the
     * others.
     */
    private int mCurrentTabPosition = 0;
    /**
     * Makes the full loading state appear only on the first setLoadingIndicator(true) call. Later
     * reloads show only the swipe indicator.
     */
    private boolean mLoadDataFirstTime = true;

    /**
     * Reports each newly selected tab to CloudAltasManager and lets the selected page run its
     * first fetch.
     */
    private class OnContainerPagerChangeListener implements ViewPager.OnPageChangeListener{

        private int mContainerType;
        private OnContainerPagerChangeListener(int containerType) {
            this.mContainerType = containerType;
        }
        @Override
        public void onPageSelected(int position) {

            // Tab names are built as label + "\n" + count, so the text before the last newline is
            // the bare label. For example, "Label\n12" is reported as "Label".
            if (mPagerAdapter != null && mPagerAdapter.mTabInfos != null && mPagerAdapter.mTabInfos.get(position)!= null) {
                //Analyze Code
                String name =  mPagerAdapter.mTabInfos.get(position).getName();
                // Any exception from trimming is swallowed, so reporting the tab name cannot
                // interrupt the page switch.
                try {
                    if(!TextUtils.isEmpty(name) && name.lastIndexOf("\n")!=-1){
                        name=name.substring(0,name.lastIndexOf("\n"));
                    }
                }catch (Exception exception){

                }
                CloudAltasManager.vieweValScreenClick(name);

            }
            // Recorded before the fetch so that a later refreshFragment treats this page as the
            // current one.
            mCurrentTabPosition = position;
            AppraisalTabListFragment currentFragment = null;
            if (mPagerAdapter != null) {
                // Returns null for a position the adapter has not built through getItem yet; such
                // a page is not notified here.
                currentFragment = mPagerAdapter.getCachedFragment(position);
            }
            if (currentFragment != null) {
                // Called on every selection; the page itself decides whether a fetch is still
                // needed.
                currentFragment.notifyFetchDataIfNever();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Stores the config under "config", the same key that initData reads and onSaveInstanceState
     * writes.
     */
    public static AppraisalContainerTabFragment newInstance(AppraisalContainerFragment.Config config) {

        Bundle args = new Bundle();
        args.putSerializable("config", config);
        AppraisalContainerTabFragment fragment = new AppraisalContainerTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so mConfig is ready by the time onActivityCreated binds
        // views and listeners.
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.apc_fragment_appraisal_container_tab,
                container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters here: views are bound before initEvent attaches listeners to them, the
        // loading state is shown before the switch is requested, and the presenter starts only
        // from onConfigObtain.
        super.onActivityCreated(savedInstanceState);
        initView();
        initEvent();
        setLoadingIndicator(true);
        ConfigCenterHelper.INSTANCE().getConfig(this);
    }

    @Override
    public void onDestroy() {
        // Releases the shared MediaPlayerHelper instance before the fragment itself is torn down.
        MediaPlayerHelper.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void inject(AppComponent mAppComponent) {
        // Ignores its parameter and takes the component from the hosting activity instead.
        AppComponentFactory.getAppComponent(getActivity()).inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the config, so a restored fragment never finds "object_data" in its saved
        // state and always takes the "config" branch of initData.
        outState.putSerializable("config", mConfig);
    }

    /**
     * Uses the first bundle that exists, in this order: saved state, then fragment arguments, then
     * the activity intent extras. Bundles are not merged; for example, with arguments present the
     * intent extras are never read.
     */
    private void initData(@Nullable Bundle savedInstanceState) {
        mContext = getContext();
        Bundle bundle = null;
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else if (getArguments() != null) {
            bundle = getArguments();
        } else {
            bundle = getActivity().getIntent().getExtras();
        }

        // With no bundle at all, mConfig stays null.
        if (bundle == null) {
            return;
        }
        boolean isParseObjectData = false;
        // An "object_data" JSON string, when present and non-empty, is parsed into AppraiseParams.
        // Unknown JSON properties are ignored rather than failing the parse.
        if (bundle.containsKey("object_data")) {
            String objectData = bundle.getString("object_data");
            if (!TextUtils.isEmpty(objectData)) {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                try {
                    AppraiseParams appraiseParams = objectMapper.readValue(objectData, AppraiseParams.class);
                    isParseObjectData = true;
                    String bizCode = appraiseParams.getBizCode();
                    String objectId = appraiseParams.getObjectId();
                    String objectName = appraiseParams.getObjectName();
                    String bizContainer = appraiseParams.getBizContainer();
                    String bizField1 = appraiseParams.getBizField1();
                    String bizField2 = appraiseParams.getBizField2();
                    String title = appraiseParams.getTitle();

                    // Only non-empty fields are passed to the builder; null or empty ones leave
                    // the builder's own values in place.
                    AppraisalContainerFragment.Config.Builder configBuilder = new AppraisalContainerFragment.Config.Builder();
                    if (!TextUtils.isEmpty(bizCode)) {
                        configBuilder.setBizCode(bizCode);
                    }
                    if (!TextUtils.isEmpty(objectId)) {
                        configBuilder.setObjectId(objectId);
                    }
                    if (!TextUtils.isEmpty(objectName)) {
                        configBuilder.setObjectName(objectName);
                    }
                    if (!TextUtils.isEmpty(bizContainer)) {
                        configBuilder.setBizContainer(bizContainer);
                    }
                    if (!TextUtils.isEmpty(bizField1)) {
                        configBuilder.setBizField1(bizField1);
                    }
                    if (!TextUtils.isEmpty(bizField2)) {
                        configBuilder.setBizField2(bizField2);
                    }
                    if (!TextUtils.isEmpty(title)) {
                        configBuilder.setTitle(title);
                    }
                    mConfig = configBuilder.build();

                } catch (IOException e) {
                    // A parse failure leaves isParseObjectData false, so the "config" entry below
                    // is used instead.
                    e.printStackTrace();
                }
            }
        }
        // When both keys are present and the JSON parses, the config built from object_data wins.
        if (!isParseObjectData && bundle.containsKey("config")) {
            mConfig = (AppraisalContainerFragment.Config) bundle.getSerializable("config");
        }
    }

    private void initView() {
        // Nothing is bound if the layout was not inflated; every field below would then stay null.
        if (getView() == null) {
            return;
        }

        mLlScore = (LinearLayout) getView().findViewById(R.id.ll_score);
        mLlFirst = (LinearLayout) getView().findViewById(R.id.ll_first);
        mLlSecond = (LinearLayout) getView().findViewById(R.id.ll_second);
        mLlThird = (LinearLayout) getView().findViewById(R.id.ll_third);
        mTvFirstTitle = (TextView) getView().findViewById(R.id.tv_first_title);
        mTvSecondTitle = (TextView) getView().findViewById(R.id.tv_second_title);
        mTvThirdTitle = (TextView) getView().findViewById(R.id.tv_third_title);
        mTvFirstScore = (TextView) getView().findViewById(R.id.tv_first_value);
        mTvSecondScore = (TextView) getView().findViewById(R.id.tv_second_value);
        mTvThirdScore = (TextView) getView().findViewById(R.id.tv_third_value);
        mRbFirstRating = (RatingBar) getView().findViewById(R.id.rb_first_star);
        mRbSecondRating = (RatingBar) getView().findViewById(R.id.rb_second_star);
        mRbThirdRating = (RatingBar) getView().findViewById(R.id.rb_third_star);
        mViewStartDivider = getView().findViewById(R.id.view_start_divider);
        mViewDivider = getView().findViewById(R.id.view_divider);
        mTableLayout = (TabLayout) getView().findViewById(R.id.tl_tab);
        mViewPager = (ViewPager) getView().findViewById(R.id.vp_list);
        mBtnToComment = (Button) getView().findViewById(R.id.btn_to_comment);
        mSrlList = (SwipeRefreshLayout) getView().findViewById(R.id.srl_list);
        mSrlList.setColorSchemeResources(R.color.apc_color14, R.color.apc_color17);
        mSrlList.setEnabled(true);
        mBtnToComment.setOnClickListener(this);
        // The loading, empty and fail layouts are drawn inside fl_container_state. Retry clears
        // the statistics cache, when cache clearing is enabled, on the schedulers RxUtil applies,
        // and then posts the same event as a pull-down.
        mStateViewManager = StateViewManager.in((FrameLayout) getView().findViewById(R.id.fl_container_state))
                .loading(R.layout.apc_view_tab_state_loading)
                .empty(R.layout.apc_view_tab_state_empty)
                .loadFail(R.layout.apc_view_tab_state_load_fail)
                .showModel(StateViewManager.SHOW_MODE_NORMAL)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                if (CacheDaoClearManager.isCacheDaoEnable()) {
                                    mPresenter.clearStatisticsCache(mConfig.getBizId(), mConfig.getBizCode(), mConfig.getObjectId(), mConfig.getBizContainer());
                                }
                                emitter.onNext(true);
                                emitter.onComplete();
                            }
                        })
                                .compose(RxUtil.<Boolean>applySchedulers())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        // refresh() receives this event while the fragment is
                                        // registered, clears both caches again and restarts the
                                        // presenter.
                                        EventBus.postEventSticky("appraise_refresh_all");
                                    }
                                });
                    }
                })
                .build();
        // The star rows start hidden and are revealed one by one by the show*StarStatistics calls.
        hindStarStatistics();
    }


    private void initEvent() {
        // mConfig must already be set here; getContainerType is called on it without a null check.
        mViewPager.addOnPageChangeListener(new OnContainerPagerChangeListener(mConfig.getContainerType()));
        mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down, retry and refreshAll all post the same event, so every manual reload
                // takes the refresh() path.
                refreshAll();
            }
        });
    }

    public void refreshAll(){
        EventBus.postEventSticky("appraise_refresh_all");
    }

    /**
     * Also hides both dividers; showFirstStarStatistics and showSecondStarStatistics turn them
     * back on.
     */
    private void hindStarStatistics() {
        mLlScore.setVisibility(View.GONE);
        mLlFirst.setVisibility(View.GONE);
        mLlSecond.setVisibility(View.GONE);
        mLlThird.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mViewStartDivider.setVisibility(View.GONE);
    }


    @Override
    public void showFirstStarStatistics(StartAppraisalStatistics startAppraisalStatistics) {
        // The statistics are stored even when appraising is disabled, but the views are left
        // untouched in that case.
        mFirstStarStattistics = startAppraisalStatistics;
        if (!isAssessmentViable) {
            return;
        }
        // The first row also reveals the score container and the divider below it.
        mLlScore.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mLlFirst.setVisibility(View.VISIBLE);
        mTvFirstTitle.setText(mFirstStarStattistics.getTitle());
        mTvFirstScore.setText(mFirstStarStattistics.getMeanValue());
        // The mean value arrives as a string. It is shown as text and also converted to a float to
        // fill the stars.
        float mearnValue = AppraisalDataUtils.transformString2Float(mFirstStarStattistics.getMeanValue());
        mRbFirstRating.setRating(mearnValue);
        // The stars only display the mean; the user cannot change them.
        mRbFirstRating.setIsIndicator(true);
    }

    @Override
    public void showSecondStarStatistics(StartAppraisalStatistics startAppraisalStatistics) {
        if (!isAssessmentViable) {
            return;
        }
        mLlSecond.setVisibility(View.VISIBLE);
        // The start divider separates the first row from the second, so it appears only when a
        // second row exists.
        mViewStartDivider.setVisibility(View.VISIBLE);
        mTvSecondTitle.setText(startAppraisalStatistics.getTitle());
        mTvSecondScore.setText(startAppraisalStatistics.getMeanValue());
        float mearnValue = AppraisalDataUtils.transformString2Float(startAppraisalStatistics.getMeanValue());
        mRbSecondRating.setRating(mearnValue);

    }

    @Override
    public void showThirdStarStatistics(StartAppraisalStatistics startAppraisalStatistics) {
        if (!isAssessmentViable) {
            return;
        }
        mLlThird.setVisibility(View.VISIBLE);
        mTvThirdTitle.setText(startAppraisalStatistics.getTitle());
        mTvThirdScore.setText(startAppraisalStatistics.getMeanValue());
        float mearnValue = AppraisalDataUtils.transformString2Float(startAppraisalStatistics.getMeanValue());
        mRbThirdRating.setRating(mearnValue);
    }

    @Override
    public void showAppraiseEntrance() {
        if (!isAssessmentViable) {
            return;
        }
        mBtnToComment.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAppraiseEntrance() {
        if (!isAssessmentViable) {
            return;
        }
        mBtnToComment.setVisibility(View.GONE);
    }

    /**
     * The first call creates the adapter and connects the tabs to the pager. Later calls swap the
     * tab list into the existing adapter and notify it, and the adapter decides whether pages are
     * rebuilt.
     */
    @Override
    public void showTabLayout(TabWrapper tabInfos, AppraiseTemplates templates) {
        if (!isAssessmentViable) {
            return;
        }
        mTabWrapper = tabInfos;
        mAppraiseTemplates = templates;
        List<TabInfo> newTabInfos = getTabInfos(mConfig.getContainerType(), tabInfos);
        if (mPagerAdapter == null) {
            mPagerAdapter = new ContainerPagerAdapter(getChildFragmentManager(), newTabInfos);
            mViewPager.setAdapter(mPagerAdapter);
            // An offscreen limit equal to the tab count keeps every created page alive instead of
            // letting the pager destroy it.
            mViewPager.setOffscreenPageLimit(newTabInfos.size());
            mTableLayout.setupWithViewPager(mViewPager);
        } else {
            mPagerAdapter.setTabInfos(newTabInfos);
            mPagerAdapter.notifyDataSetChanged();
        }
        // Zero or one tab, and two to five tabs, use fixed mode; more than five scroll. For
        // example, 5 tabs stay fixed and 6 become scrollable.
        if (newTabInfos.size() <= 1) {
            mTableLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            boolean catchTabGravity = newTabInfos.size() > 5;
            mTableLayout.setTabMode(catchTabGravity ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        }
        // For right-to-left layouts the pager is mirrored so swipes follow the reading direction.
        // Each page is mirrored again, which turns its content back the right way.
        if(CommonUtils.isRTL(getActivity())){
            mViewPager.setRotationY(180);
            mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    page.setRotationY(180);
                }
            });
        }
    }

    /**
     * The wrapper holds one of two shapes. Role data is a list of LabelInfo, and each entry
     * becomes a tab "name\ncount" typed by its code. Otherwise a TabConfig yields fixed tabs typed
     * "0" to "4". For example, a non-1 container type with pictures and stars enabled gets five
     * tabs typed 0,1,2,3,4, while container type 1 with pictures gets only 0 and 1.
     */
    private List<TabInfo> getTabInfos(int containerType, TabWrapper tabInfos) {
        List<TabInfo> tabInfoList = new ArrayList<>();
        if (tabInfos.isRoleTab()) {
            List<LabelInfo> tabDataList = (List<LabelInfo>) tabInfos.getData();
            for (LabelInfo labelInfo : tabDataList) {
                tabInfoList.add(new TabInfo(labelInfo.getName() + "\n" + labelInfo.getCount() , labelInfo.getCode()));
            }
        } else {
            TabConfig tabConfig = (TabConfig) tabInfos.getData();
            tabInfoList.add(new TabInfo(getString(R.string.apc_appraisal_all) + "\n" + tabConfig.getTotal(), String.valueOf(0)));
            // When the downgrade limit is on, only the "all" tab is returned.
            if (ConfigData.getInstance().isDowngradeLimit()) {
                return tabInfoList;
            }
            // pic tab
             if(tabConfig.isShowPic()){
                 tabInfoList.add(new TabInfo(getString(R.string.apc_appraisal_picture) + "\n" + tabConfig.getPicTotal(), String.valueOf(1)));
             }
            // Container type 1 (named isForum here) drops the three star-grade tabs even when
            // isShowStar is true.
            boolean isForum = containerType == 1;
            if(!isForum){
                // favourable tab
                 if (tabConfig.isShowStar()) {
                     tabInfoList.add(new TabInfo(getString(R.string.apc_appraisal_favourable) + "\n" + tabConfig.getTtlFine(), String.valueOf(2)));
                     // common tab
                     tabInfoList.add(new TabInfo(getString(R.string.apc_appraisal_common) + "\n" + tabConfig.getTtlNormal(), String.valueOf(3)));
                     // negative tab
                     tabInfoList.add(new TabInfo(getString(R.string.apc_appraisal_negative) + "\n" + tabConfig.getTtlPoor(), String.valueOf(4)));
                 }
            }
        }
        return tabInfoList;
    }


    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            if (mLoadDataFirstTime) {
                mLoadDataFirstTime = false;
                showLoading();
            }
        } else {
            if (isAssessmentViable) {
                showContent();
            }
        }
    }

    @Override
    public void showErrorIndicator(String errorMsg) {
        // Errors are ignored while disabled, keeping the empty state in place.
        if (!isAssessmentViable) {
            return;
        }
        showLoadFail();
    }

    @Override
    public void onStart() {
        // The bus receivers are registered only between onStart and onStop, so refresh() runs only
        // while the fragment is started.
        EventBus.registerAnnotatedReceiver(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onStop();
    }

    /**
     * Handles four reload events: it clears sticky events, waits, optionally clears caches, then
     * restarts the presenter and refreshes the child pages.
     */
    @ReceiveEvents(name = {"appraise_success", "update_appraisal_container", "appraise_refresh_all", "edit_appraise_success"})
    private void refresh(final String evnetName) {

        Log.e(LOG_TAG,evnetName);
        // When the config marks a second page, the "update_appraisal_container" and
        // "edit_appraise_success" sticky events are left in place; otherwise they are cleared
        // here.
        if (!mConfig.isSecondPage()) {
            EventBus.clearStickyEvents("update_appraisal_container");
            EventBus.clearStickyEvents("edit_appraise_success");
        }
        EventBus.clearStickyEvents("appraise_success");
        EventBus.clearStickyEvents("appraise_refresh_all");
        // "appraise_refresh_all" reloads at once; the other events wait 500 ms first.
        Observable.timer(evnetName.equalsIgnoreCase("appraise_refresh_all") ? 0 : 500, TimeUnit.MILLISECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Cache clearing happens inside the chain, before the subscriber runs, on
                        // whatever schedulers RxUtil applies.
                        if (CacheDaoClearManager.isCacheDaoEnable()) {
                            String bizId = mConfig.getBizId();
                            String bizCode = mConfig.getBizCode();
                            String objectId = mConfig.getObjectId();
                            String bizContainer = mConfig.getBizContainer();
                            mPresenter.clearStatisticsCache(bizId, bizCode, objectId, bizContainer);
                            mPresenter.clearAppraisalListCache(bizId, bizCode, objectId, bizContainer);
                        }
                        return aLong;
                    }
                })
                .compose(RxUtil.<Long>applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Right after a successful appraisal the comment button is hidden; for the
                        // other events the config's own setting applies.
                        boolean showEntrance = evnetName.equalsIgnoreCase("appraise_success") ? false : mConfig.getShowAppraiseEntrance();
                        mPresenter.start(mConfig.getBizId()
                                , mConfig.getBizCode()
                                , mConfig.getObjectId()
                                , mConfig.getGroupCode()
                                , mConfig.getBizContainer()
                                , mConfig.getContainerType()
                                , showEntrance
                        );
                        // Only an edited appraisal scrolls the current list back to the top
                        boolean scrollToTop = "edit_appraise_success".equalsIgnoreCase(evnetName);
                        refreshFragment(scrollToTop);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the swipe indicator stops, and the fail state is shown only
                        // if the view still exists.
                        Log.e(LOG_TAG, "refresh failed: " + evnetName, throwable);
                        setRefreshing(false);
                        if (getView() != null) {
                            showErrorIndicator(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * instantiateItem returns the page the adapter already has or builds it through getItem. The
     * current page reloads now; the others are marked to reload when they next become visible.
     */
    private void refreshFragment(boolean isScrollTop) {
        if (mPagerAdapter == null) {
            return;
        }
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            AppraisalTabListFragment listFragment = (AppraisalTabListFragment) mPagerAdapter.instantiateItem(mViewPager, i);

            if (mCurrentTabPosition == i) {
                listFragment.doRefreshFromOuter();
            } else {
                listFragment.markPullDownRefreshOnVisible();
            }
            // Only the pager's current item is told to scroll to the top, and only when
            // isScrollTop is true.
            if (mViewPager != null && isScrollTop && mViewPager.getCurrentItem() == i) {
                listFragment.needScrollTop(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_to_comment) {
            // Opens the comment flow with the same config that drives this container.
            AppraisalContainerFragmentHelper.doComment(getContext(), mConfig);
        }
    }

    @Override
    public void onConfigObtain(Map<String, Boolean> configMap) {

        // The "assessment_viable" entry decides everything. When it is false, the disabled empty
        // state is shown and the presenter is never started; when true, this call starts the first
        // data load.
        isAssessmentViable = configMap.get("assessment_viable").booleanValue();
        if (!isAssessmentViable) {
            setLoadingIndicator(false);
            showEmpty();
        } else {
            // mPresenter is checked before use here, so a missing presenter simply skips the load.
            if (mPresenter != null) {
                mPresenter.start(mConfig.getBizId(), mConfig.getBizCode(), mConfig.getObjectId(), mConfig.getGroupCode(), mConfig.getBizContainer(), mConfig.getContainerType(), mConfig.getShowAppraiseEntrance());
            }
        }

    }

    /**
     * Child list pages use these three delegate methods to drive the single swipe layout; each one
     * is null-safe until initView has run.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (mSrlList != null) {
            mSrlList.setRefreshing(refreshing);
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        if (mSrlList != null) {
            mSrlList.setEnabled(enable);
        }
    }

    @Override
    public boolean isRefreshing() {
        return mSrlList != null ? mSrlList.isRefreshing() : false;
    }

    /**
     * A state-saving pager adapter that keeps its own position-to-fragment map, so the container
     * can call into the live pages directly.
     */
    private class ContainerPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Left package-visible because the page-change listener reads tab names from it.
         */
        List<TabInfo> mTabInfos;
        private Map<Integer, AppraisalTabListFragment> mFragmentMap;

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabInfos.get(position).getName();
        }

        public ContainerPagerAdapter(FragmentManager fm, List<TabInfo> tabInfos) {
            super(fm);
            // Keeps its own copy, so later changes to the caller's list do not affect the adapter.
            mTabInfos = new ArrayList<>(tabInfos);
        }

        public void setTabInfos(List<TabInfo> tabInfos) {
            // When the tab types still match position by position, the existing pages and their
            // cache are kept.
            if (mFragmentMap != null && !hasSameTypes(tabInfos)) {
                // Removed at once, so the pager saves no state of them (their list types) for the
                // new pages.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (AppraisalTabListFragment fragment : mFragmentMap.values()) {
                    transaction.remove(fragment);
                }
                transaction.commitNowAllowingStateLoss();
                mFragmentMap.clear();
            }
            this.mTabInfos = new ArrayList<>(tabInfos);
        }

        /**
         * Compares the types as strings, position by position. For example, types [0,1,2,3,4]
         * against [0,1] fail on size, and [0,1] against [0,2] fail at index 1.
         */
        private boolean hasSameTypes(List<TabInfo> tabInfos) {
            if (mTabInfos == null || mTabInfos.size() != tabInfos.size()) {
                return false;
            }
            for (int i = 0; i < tabInfos.size(); i++) {
                if (!String.valueOf(mTabInfos.get(i).getType()).equals(String.valueOf(tabInfos.get(i).getType()))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages still in the map keep their place. Pages dropped by setTabInfos report
            // POSITION_NONE, so notifyDataSetChanged rebuilds them through getItem.
            return mFragmentMap != null && mFragmentMap.containsValue(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // The map is created lazily on the first page request.
            if (mFragmentMap == null) {
                mFragmentMap = new HashMap<>();
            }
            AppraisalTabListFragment fragment = getCachedFragment(position);
            if (fragment != null) {
                return fragment;
            }

            // Each page receives the container's identifiers plus its own tab type as the list
            // type and its position. It also needs mAppraiseTemplates, which showTabLayout sets
            // beforehand.
            AppraisalListFragment.Config config = new AppraisalListFragment.Config.Builder()
                    .setBizId(mConfig.getBizId())
                    .setBizCode(mConfig.getBizCode())
                    .setObjectId(mConfig.getObjectId())
                    .setBizContainer(mConfig.getBizContainer())
                    .setBizField1(mConfig.getBizField1())
                    .setBizField2(mConfig.getBizField2())
                    .setGroupCode(mConfig.getGroupCode())
                    .setRole(mConfig.getRole())
                    .setContainerType(mConfig.getContainerType())
                    .setListType(mTabInfos.get(position).getType())
                    .setOperation(mAppraiseTemplates.getOperation())
                    .setNested(mConfig.isNested())
                    .setTemplateId(mAppraiseTemplates.id)
                    .setFragmentPosition(position)
                    .build();

            fragment = AppraisalTabListFragment.newInstance(config);
            // The new page drives the container's swipe layout rather than one of its own.
            fragment.setRefreshDelegate(AppraisalContainerTabFragment.this);

            // Cached by position, which is the key getCachedFragment and the page listener look
            // up.
            mFragmentMap.put(position, fragment);
            return fragment;
        }

        public AppraisalTabListFragment getCachedFragment(int position) {

            // The instanceof test also fails for a missing or null entry, so callers get null
            // instead of an exception.
            if (mFragmentMap != null && mFragmentMap.containsKey(position)
                    && mFragmentMap.get(position) instanceof AppraisalTabListFragment) {
                return mFragmentMap.get(position);
            }
            return null;
        }


        @Override
        public int getCount() {
            // A null tab list counts as zero pages.
            return mTabInfos == null ? 0 : mTabInfos.size();
        }

    }

    /**
     * Each state helper toggles layout_state_parent as well: it is visible for loading, empty and
     * fail, and gone for content.
     */
    protected void showLoading() {
        View loadingParent = getView().findViewById(R.id.layout_state_parent);
        if (loadingParent != null) {
            loadingParent.setVisibility(View.VISIBLE);
        }
        if (mStateViewManager != null) {
            mStateViewManager.showLoading();
        }
    }

    protected void showEmpty() {
        View loadingParent = getView().findViewById(R.id.layout_state_parent);
        if (loadingParent != null) {
            loadingParent.setVisibility(View.VISIBLE);
        }
        if (mStateViewManager != null) {
            // The icon and the disabled message are set first; the next call then shows the empty
            // layout.
            mStateViewManager.showEmpty(mContext.getResources().getDrawable(R.drawable.apc_icon_no_data)
                    , mContext.getResources().getString(R.string.apc_disable)
                    , "");
            mStateViewManager.showEmpty();
        }
    }

    protected void showContent() {
        View loadingParent = getView().findViewById(R.id.layout_state_parent);
        if (loadingParent != null) {
            loadingParent.setVisibility(View.GONE);
        }
        if (mStateViewManager != null) {
            mStateViewManager.showContent();
        }
    }

    protected void showLoadFail() {
        View loadingParent = getView().findViewById(R.id.layout_state_parent);
        if (loadingParent != null) {
            loadingParent.setVisibility(View.VISIBLE);
        }
        if(mStateViewManager != null){
            mStateViewManager.showLoadFail();
        }
    }

}
