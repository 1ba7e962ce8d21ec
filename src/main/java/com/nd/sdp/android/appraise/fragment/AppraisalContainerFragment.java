/*
 * Shows appraisal statistics and a tabbed pager of appraisal lists for one business object,
 * described by a serializable Config. onCreate reads the Config from saved state, arguments or the
 * host activity's intent extras. onActivityCreated then binds the views and starts the presenter,
 * which calls back into the show and hide methods below. Tabs come from a TabWrapper, either as
 * role labels or as fixed categories, and the pager adapter creates one list fragment per tab and
 * caches it by position. Bus events received between onStart and onStop clear caches, restart the
 * presenter and refresh the list fragments. A config-center answer can switch the screen to a
 * disabled empty state.
 */
package com.nd.sdp.android.appraise.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.nd.sdp.android.appraise.fragment.helper.AppraisalContainerFragmentHelper;
import com.nd.sdp.android.appraise.model.appraisal.LabelInfo;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
import com.nd.sdp.android.appraise.model.appraisal.TabConfig;
import com.nd.sdp.android.appraise.model.appraisal.TabInfo;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.wrapper.TabWrapper;
import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.IsRoleTabUtil;
import com.nd.sdp.android.appraise.utils.MediaPlayerHelper;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.appraise.view.widget.NoScrollViewPager;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 点评容器
 */
public class AppraisalContainerFragment extends CustomLemonMvpDiFragment<AppraisalContainerView, AppraisalContainerPresenter>
        implements AppraisalContainerView, View.OnClickListener, ConfigCenterHelper.Callback {
    /**
     * Tag for the Log calls in refresh, including its error branch.
     */
    private static final String LOG_TAG = "AppraisalContainerFgm";
    private ImageView mIvBack;
    private TextView mTvTitle;
    private LinearLayout mLlScore;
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
    private View mViewDivider;
    private View mViewStartDivider;
    private TabLayout mTableLayout;
    private NoScrollViewPager mViewPager;
    private Button mBtnToComment;

    /**
     * Set in initData. showTabLayout may replace it with a copy whose container type is 0, and
     * onSaveInstanceState writes the current value back, so that change survives recreation.
     */
    private Config mConfig;
    /**
     * Created by the first showTabLayout call and reused afterwards. It is null until then, which
     * is why the page listener and refreshFragment check it.
     */
    private ContainerPagerAdapter mPagerAdapter;
    /**
     * Latest statistics passed to showFirstStarStatistics; goBack copies their totals into the
     * activity result.
     */
    private StartAppraisalStatistics mFirstStarStattistics;
    private View viewTitle;
    /**
     * Both are kept from the latest showTabLayout call. The adapter reads mAppraiseTemplates
     * whenever it builds a list fragment.
     */
    private TabWrapper mTabWrapper;
    private AppraiseTemplates mAppraiseTemplates;
    /**
     * Index of the selected tab, updated in onPageSelected. refreshFragment reloads only this page
     * at once and marks the others.
     */
    private int mCurrentTabPosition = 0;
    private StateViewManager mStateViewManager;

    /**
     * True on ink displays. It selects the ink loading layout, turns off pager swiping and hides
     * the score divider.
     */
    private boolean isInkDisplay;
    private boolean mHaveBeenCommented; // 已经做过点评

    private Context mContext;

    /**
     * Starts true, and only onConfigObtain can make it false. After that the show and hide
     * callbacks return early, so the empty state stays on screen.
     */
    private boolean isAssessmentViable = true;

    // 第一次加载数据时加载提示框，以后不再显示
    private boolean mLoadDataFirstTime = true;

    /**
     * The public no-argument constructor lets the system recreate the fragment; the Config then
     * comes back through the arguments or the saved state.
     */
    public AppraisalContainerFragment() {
    }

    /**
     * Stores the Config in the arguments under "config", the same key that initData reads and
     * onSaveInstanceState writes.
     */
    public static AppraisalContainerFragment newInstance(Config config) {
        final Bundle args = new Bundle();
        args.putSerializable("config", config);

        final AppraisalContainerFragment fragment = new AppraisalContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only onConfigObtain reads this context, to load the empty-state drawable and message. If it
     * is never set, that callback changes the flag but shows no empty view.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Handles tab changes. It reports the selected tab's name for statistics and asks the newly
     * shown list fragment to load its data if it has not loaded yet.
     */
    private class OnContainerPagerChangeListener implements ViewPager.OnPageChangeListener {

        private int mContainerType;

        private OnContainerPagerChangeListener (int containerType) {
            mContainerType = containerType;
        }

        @Override
        public void onPageScrolled ( int position, float positionOffset, int positionOffsetPixels){

        }

        @Override
        public void onPageSelected ( int position){

            // 用于云图上报统计
            if (mPagerAdapter != null && mPagerAdapter.mTabInfos != null && mPagerAdapter.mTabInfos.get(position) != null) {
                String name = mPagerAdapter.mTabInfos.get(position).getName();
                try {
                    if (!TextUtils.isEmpty(name) && name.lastIndexOf("\n") != -1) {
                        name = name.substring(0, name.lastIndexOf("\n"));
                    }
                } catch (Exception e) {

                }
                CloudAltasManager.vieweValScreenClick(name);
            }

            // Saved before the fragment lookup so that refreshFragment knows which page is in
            // view.
            mCurrentTabPosition = position;
            AppraisalListFragment fragment = null;
            if (mPagerAdapter != null) {
                // Only fragments that getItem has already created are found. When none exists yet,
                // the pager creates it later, and nothing is asked to load here.
                fragment = mPagerAdapter.getCachedFragment(position);
            }
            if (fragment != null) {
                fragment.notifyFetchDataIfNever();
            }

        }

        @Override
        public void onPageScrollStateChanged ( int state){

        }
    }

    /**
     * @notion 点评列表分类
     */
    private class ContainerPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Copy of the caller's list, so later changes to that list do not reach the pager until
         * setTabInfos is called.
         */
        List<TabInfo> mTabInfos;
        /**
         * Fragments keyed by tab position, created lazily in getItem. Each position keeps the same
         * instance until setTabInfos removes it.
         */
        private Map<Integer, AppraisalListFragment> mFragmentMap;

        @Override
        public CharSequence getPageTitle(int position) {
            // The TabLayout shows this title as it is, including the newline and the count.
            return mTabInfos.get(position).getName();
        }

        public ContainerPagerAdapter(FragmentManager fm, List<TabInfo> tabInfos) {
            super(fm);
            this.mTabInfos = new ArrayList<>(tabInfos);
        }

        /**
         * Compares the old and new tabs position by position, by type. A position whose type
         * changed, or that lies beyond the end of the new list, loses its cached fragment.
         * Example: old types 0,1,2 and new types 0,2 remove positions 1 and 2 and keep position 0.
         * Callers then call notifyDataSetChanged, as showTabLayout does.
         */
        public void setTabInfos(List<TabInfo> tabInfos) {
            if (mFragmentMap != null && mTabInfos != null) {
                for (int i = 0; i < mTabInfos.size(); i++) {
                    if (i >= tabInfos.size() || !TextUtils.equals(mTabInfos.get(i).getType(), tabInfos.get(i).getType())) {
                        // Removed at once, so the pager saves no state of it (its list type) for
                        // the new page at this position.
                        AppraisalListFragment removed = mFragmentMap.remove(i);
                        if (removed != null) {
                            getChildFragmentManager().beginTransaction().remove(removed).commitNowAllowingStateLoss();
                        }
                    }
                }
            }
            this.mTabInfos = new ArrayList<>(tabInfos);
        }

        @Override
        public int getItemPosition(Object object) {
            // Fragments still in the map keep their page. Removed ones report POSITION_NONE, so
            // notifyDataSetChanged drops them and the pager asks getItem again for that position.
            return mFragmentMap != null && mFragmentMap.containsValue(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {

            // The map is created on first use, because getItem can run before setTabInfos is ever
            // called.
            if (mFragmentMap == null) {
                mFragmentMap = new HashMap<>();
            }

            // When the pager asks again for a position, the cached fragment is returned, so each
            // position keeps one list fragment.
            AppraisalListFragment cachedFragment = getCachedFragment(position);
            if (cachedFragment != null) {
                return cachedFragment;
            }

            // Query fields come from mConfig and the list type from the tab, plus the template's
            // operation and id. showTabLayout stores mAppraiseTemplates before it creates or
            // updates the adapter, so the value read here is the current one.
            AppraisalListFragment fragment = AppraisalListFragment.newInstance(new AppraisalListFragment.Config.Builder()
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
                    .setNested(mConfig.mIsNested)
                    .setTemplateId(mAppraiseTemplates.id)
                    .setFragmentPosition(position)
                    .build());

            // Cached so that getCachedFragment, refreshFragment and getItemPosition all see this
            // instance.
            mFragmentMap.put(position, fragment);

            return fragment;
        }

        /**
         * Returns null when the map does not exist yet or the position has no fragment.
         */
        public AppraisalListFragment getCachedFragment(int position) {
            if (mFragmentMap != null && mFragmentMap.containsKey(position)) {
                if (mFragmentMap.get(position) instanceof AppraisalListFragment) {
                    return mFragmentMap.get(position);
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            // Zero when there is no tab list, so the pager then shows no pages.
            return mTabInfos == null ? 0 : mTabInfos.size();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getContext can return null. In that case ink detection falls back to the application
        // context from AppFactory.
        Context context = getContext();
        if (context != null) {
            isInkDisplay = CommonUtils.isInkDisplay(context);
        } else {
            Context apfContext = AppFactory.instance().getIApfApplication().getApplicationContext();
            isInkDisplay = CommonUtils.isInkDisplay(apfContext);
        }

        // The Config must be read here, before onCreateView, because the layout choice depends on
        // mConfig.mIsNested.
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Nested mode uses its own layout. Binding and setup wait until onActivityCreated.
        return inflater.inflate(mConfig.mIsNested ? R.layout.apc_activity_appraisal_container_nested : R.layout.apc_activity_appraisal_container, container, false);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must run before initEvent, because initEvent uses the views that initView
        // finds.
        initView();
        initEvent();
        // Only container type 3 queries the config center; its answer comes back through
        // onConfigObtain.
        if (mConfig != null && 3 == mConfig.getContainerType()) {
            ConfigCenterHelper.INSTANCE().getConfig(this);
        }
        // Starts the load; the presenter reports back through setLoadingIndicator, the show
        // methods and showErrorIndicator.
        mPresenter.start(mConfig.getBizId(), mConfig.getBizCode(), mConfig.getObjectId(), mConfig.getGroupCode(), mConfig.getBizContainer(), mConfig.getContainerType(), mConfig.getShowAppraiseEntrance());

    }

    @Override
    public void onDestroy() {
        // Releases the shared media player before the fragment is destroyed.
        MediaPlayerHelper.getInstance().destroy();
        super.onDestroy();

    }

    @Override
    public void inject(AppComponent component) {
        // The passed component is not used. A component for the host activity is fetched from
        // AppComponentFactory and injects this fragment.
        AppComponent appComponent = AppComponentFactory.getAppComponent(getActivity());
        appComponent.inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current Config, including any container type reset by showTabLayout, under the
        // key that initData reads.
        outState.putSerializable("config", mConfig);
    }

    private void initData(Bundle savedInstanceState) {

        // Sources are tried in order: saved state, then fragment arguments, then the host
        // activity's intent extras. If none holds a Config, mConfig stays null.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            if (getArguments() != null) {
                bundle = getArguments();
            } else {
                bundle = getActivity().getIntent().getExtras();
            }
        }

        if (bundle != null) {
            mConfig = (Config) bundle.getSerializable("config");
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {

        // Returns when onCreateView produced no view; every lookup below goes through getView().
        if (getView() == null) {
            return;
        }

        mIvBack = (ImageView) getView().findViewById(R.id.iv_back);
        mTvTitle = (TextView) getView().findViewById(R.id.tv_title);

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
        mViewPager = (NoScrollViewPager) getView().findViewById(R.id.vp_list);

        mBtnToComment = (Button) getView().findViewById(R.id.btn_to_comment);
        // The button's clicks go to onClick, which matches on its id.
        mBtnToComment.setOnClickListener(this);

        getView().findViewById(R.id.tv_submit).setVisibility(View.GONE);// 隐藏提交按钮

        // The state view manager covers the container frame and swaps loading, content, fail and
        // empty views. Ink displays get their own loading layout and a pager that cannot be
        // swiped.
        StateViewManager.Builder stateViewBuilder = StateViewManager.in((FrameLayout) getView().findViewById(R.id.fl_container_state));
        // 小墨屏上修改加载CustomView
        if (isInkDisplay) {
            stateViewBuilder.loading(R.layout.apc_dialog_loading_ink);
            mViewPager.setNoScroll(true);
        }
        mStateViewManager = stateViewBuilder
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // On retry, the statistics cache is cleared when the cache layer is
                        // enabled, on the schedulers that RxUtil applies. Then the sticky
                        // appraise_refresh_all event is posted, which refresh handles with no
                        // delay.
                        Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                if (CacheDaoClearManager.isCacheDaoEnable()) {
                                    mPresenter.clearStatisticsCache(mConfig.getBizId(), mConfig.getBizCode(), mConfig.getObjectId(), mConfig.getBizContainer());
                                }
                                emitter.onNext(true);
                                emitter.onComplete();
                            }
                        }).compose(RxUtil.applySchedulers()).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean booleanData) throws Exception {
                                EventBus.postEventSticky("appraise_refresh_all");
                            }
                        });
                    }
                })
                .build();

        viewTitle = getView().findViewById(R.id.layout_title_bar);

        // The star rows start hidden; the show methods reveal them as the presenter delivers data.
        hindStarStatistics();

    }

    private void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goBack also sets the activity result and finishes the activity.
                goBack();
            }
        });

        // Nested screens hide their own title bar, so the title is set only when the fragment is
        // not nested.
        if (mConfig.mIsNested) {
            viewTitle.setVisibility(View.GONE);
        } else {
            viewTitle.setVisibility(View.VISIBLE);
            // An empty title falls back to a string chosen by container type. Types 1 and 2 each
            // have their own string; 0 and every other value share the default.
            if (TextUtils.isEmpty(mConfig.getTitle())) {
                int titleRes;
                switch (mConfig.getContainerType()) {
                    case 0:
                        titleRes = R.string.apc_appraisal_other;
                        break;
                    case 1:
                        titleRes = R.string.apc_appraisal_mine;
                        break;
                    case 2:
                        titleRes = R.string.apc_appraisal_other_me;
                        break;
                    default:
                        titleRes = R.string.apc_appraisal_other;
                        break;
                }
                mTvTitle.setText(titleRes);
            } else {
                mTvTitle.setText(mConfig.getTitle());
            }
        }

        // The container type passed here is the value at this moment, before showTabLayout may
        // reset the Config to type 0.
        mViewPager.addOnPageChangeListener(new OnContainerPagerChangeListener(mConfig.getContainerType()));

    }

    /**
     * Posts the sticky appraise_refresh_star event, then finishes the activity. A result carrying
     * the first statistics' totals is set only when the Config asks for a result and statistics
     * have arrived. Otherwise the activity finishes without a result being set here.
     */
    public void goBack() {
        if (getActivity() != null) {
            EventBus.postEventSticky("appraise_refresh_star");
            if (mConfig.isForResult() && mFirstStarStattistics != null) {
                Intent intent = new Intent();
                intent.putExtra("ttl_one", mFirstStarStattistics.getTtlOne());
                intent.putExtra("ttl_three", mFirstStarStattistics.getTtlThree());

                intent.putExtra("ttl_poor", mFirstStarStattistics.getTtlPoor());
                intent.putExtra("ttl_five", mFirstStarStattistics.getTtlFive());
                intent.putExtra("ttl_normal", mFirstStarStattistics.getTtlNormal());
                intent.putExtra("ttl_four", mFirstStarStattistics.getTtlFour());
                intent.putExtra("mean_value", mFirstStarStattistics.getMeanValue());
                intent.putExtra("ttl_two", mFirstStarStattistics.getTtlTwo());
                intent.putExtra("title", mFirstStarStattistics.getTitle());
                intent.putExtra("ttl_fine", mFirstStarStattistics.getTtlFine());
                intent.putExtra("ttl", mFirstStarStattistics.getTtl());
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            getActivity().finish();
        }
    }

    private void hindStarStatistics() {
        // Hides the score panel, all three rows and both dividers.
        mLlScore.setVisibility(View.GONE);
        mLlFirst.setVisibility(View.GONE);
        mLlSecond.setVisibility(View.GONE);
        mLlThird.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mViewStartDivider.setVisibility(View.GONE);

    }

    @Override
    public void showFirstStarStatistics(StartAppraisalStatistics firstStarStattistics) {
        // Stored before the viability check, so goBack can still return these totals when
        // assessment is disabled.
        mFirstStarStattistics = firstStarStattistics;
        if (!isAssessmentViable) {
            return;
        }
        mLlScore.setVisibility(View.VISIBLE);
        // On ink displays the divider stays hidden even while the scores are shown.
        mViewDivider.setVisibility(!isInkDisplay ? View.VISIBLE : View.GONE);
        mLlFirst.setVisibility(View.VISIBLE);
        mTvFirstTitle.setText(firstStarStattistics.getTitle());
        mTvFirstScore.setText(firstStarStattistics.getMeanValue());

        // The mean value arrives as text. It is converted to a float for the rating bar, while the
        // label keeps the original string.
        float rating = AppraisalDataUtils.transformString2Float(firstStarStattistics.getMeanValue());
        mRbFirstRating.setRating(rating);
        // Makes the first rating bar display-only, so touches cannot change the shown mean.
        mRbFirstRating.setIsIndicator(true);

    }

    @Override
    public void showSecondStarStatistics(StartAppraisalStatistics secondStarStattistics) {
        if (!isAssessmentViable) {
            return;
        }
        mLlSecond.setVisibility(View.VISIBLE);
        // The start divider is shown together with the second row.
        mViewStartDivider.setVisibility(View.VISIBLE);
        mTvSecondTitle.setText(secondStarStattistics.getTitle());
        mTvSecondScore.setText(secondStarStattistics.getMeanValue());

        float rating = AppraisalDataUtils.transformString2Float(secondStarStattistics.getMeanValue());
        mRbSecondRating.setRating(rating);

    }

    @Override
    public void showThirdStarStatistics(StartAppraisalStatistics thirdStarStattistics) {
        if (!isAssessmentViable) {
            return;
        }
        mLlThird.setVisibility(View.VISIBLE);
        mTvThirdTitle.setText(thirdStarStattistics.getTitle());
        mTvThirdScore.setText(thirdStarStattistics.getMeanValue());

        float rating = AppraisalDataUtils.transformString2Float(thirdStarStattistics.getMeanValue());
        mRbThirdRating.setRating(rating);

    }

    /**
     * @notion 各标签选项
     */
    @Override
    public void showTabLayout(TabWrapper tabInfos, AppraiseTemplates templates) {

        if (!isAssessmentViable) {
            return;
        }

        // Both values are stored before the adapter work below, because the adapter's getItem
        // reads the templates.
        mTabWrapper = tabInfos;
        mAppraiseTemplates = templates;

        // Tabs are built with the container type as it is before the reset below.
        List<TabInfo> tabInfoList = getTabInfos(mConfig.getContainerType(), mTabWrapper);

        // When the data holds no role tabs but IsRoleTabUtil treats the container type as
        // role-based, the Config is rebuilt with container type 0. List fragments created later,
        // presenter restarts and saved state all read the new value.
        if (!mTabWrapper.isRoleTab() && IsRoleTabUtil.isRoleTab(mConfig.getContainerType())) {
            mConfig = new Config.Builder(mConfig)
                    .setContainerType(0)
                    .build();
        }

        // The first call creates the adapter, keeps as many pages alive offscreen as there are
        // tabs at that time, and links the tab strip. Later calls swap the tab list and notify the
        // pager, which rebuilds only the positions whose type changed.
        if (mPagerAdapter == null) {
            mPagerAdapter = new ContainerPagerAdapter(getChildFragmentManager(), tabInfoList);
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setOffscreenPageLimit(tabInfoList.size());
            mTableLayout.setupWithViewPager(mViewPager);

        } else {
            mPagerAdapter.setTabInfos(tabInfoList);
            mPagerAdapter.notifyDataSetChanged();
        }

        // Up to five tabs use fixed mode and six or more scroll. Example: 3 tabs give fixed mode,
        // 6 give scrollable.
        if (tabInfoList.size() <= 1) {
            mTableLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTableLayout.setTabMode(tabInfoList.size() > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        }
        // In right-to-left layouts the pager is mirrored and each page is mirrored back. Page
        // content reads normally while the paging direction follows the layout.
        if (CommonUtils.isRTL(getActivity())) {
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
     * @notion 构造我接受点评、他人接收点评的Tabs
     */
    private List<TabInfo> getTabInfos(int containerType, TabWrapper tabWrapper) {
        // Each tab name is a label, a newline and a count, and each tab type is the list type its
        // fragment receives.
        List<TabInfo> tabInfos = new ArrayList<>();
        // Role data gives one tab per label, in the list's order, typed by the label's code.
        if (tabWrapper.isRoleTab()) {
            List<LabelInfo> roleLabels = (List<LabelInfo>) tabWrapper.getData();
            for (LabelInfo info : roleLabels) {
                tabInfos.add(new TabInfo(info.getName() + "\n" + info.getCount(), info.getCode()));
            }
        } else {
            TabConfig tabConfig = (TabConfig) tabWrapper.getData();
            // Without role data, the "all" tab of type 0 always comes first, even when the
            // downgrade limit drops every other tab.
            tabInfos.add(new TabInfo(getString(R.string.apc_appraisal_all) + "\n" + tabConfig.getTotal(), String.valueOf(0)));
            if (!ConfigData.getInstance().isDowngradeLimit()) {
                if (tabConfig.isShowPic()) {
                    tabInfos.add(new TabInfo(getString(R.string.apc_appraisal_picture) + "\n" + tabConfig.getPicTotal(), String.valueOf(1)));
                }
                // Container type 1 never gets the three star tabs. Example: type 1 with pictures
                // enabled yields two tabs, of types 0 and 1; type 0 with pictures and stars
                // enabled yields five.
                if (containerType != 1 && tabConfig.isShowStar()) {
                    tabInfos.add(new TabInfo(getString(R.string.apc_appraisal_favourable) + "\n" + tabConfig.getTtlFine(), String.valueOf(2)));
                    tabInfos.add(new TabInfo(getString(R.string.apc_appraisal_common) + "\n" + tabConfig.getTtlNormal(), String.valueOf(3)));
                    tabInfos.add(new TabInfo(getString(R.string.apc_appraisal_negative) + "\n" + tabConfig.getTtlPoor(), String.valueOf(4)));
                }
            }
        }
        return tabInfos;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // The loading view appears only on the first active call; later reloads keep the current
        // content visible. An inactive call shows the content only while assessment is enabled, so
        // a disabled screen keeps its empty view.
        if (active) {
            if (mLoadDataFirstTime) {
                mLoadDataFirstTime = false;
                mStateViewManager.showLoading();
            }
        } else {
            if (isAssessmentViable) {
                mStateViewManager.showContent();
            }
        }
    }

    @Override
    public void showErrorIndicator(String errorMsg) {
        if (!isAssessmentViable) {
            return;
        }
        // Shows the message as a long toast and switches to the load-fail view, whose retry goes
        // through the listener set in initView.
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
        mStateViewManager.showLoadFail();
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

    @Override
    public void onStart() {
        // Refresh events are received only while the fragment is started; onStop unregisters it
        // again.
        EventBus.registerAnnotatedReceiver(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onStop();
    }

    // 发布了点评，刷新列表
    @ReceiveEvents(name = {"appraise_success", "update_appraisal_container", "appraise_refresh_all", "edit_appraise_success"})
    private void refresh(final String eventName) {
        // Handles four events, and the handling differs only in the delay, the appraisal entrance
        // and scrolling to the top.
        Log.e(LOG_TAG, eventName);
        // These two sticky events are cleared only when the fragment is not on a second page.
        // appraise_success and appraise_refresh_all are cleared in every case.
        if (!mConfig.mIsSecondPage) {
            EventBus.clearStickyEvents("update_appraisal_container");
            EventBus.clearStickyEvents("edit_appraise_success");
        }
        EventBus.clearStickyEvents("appraise_success");
        EventBus.clearStickyEvents("appraise_refresh_all");
        // appraise_refresh_all reloads at once, and the other events wait 500 ms. When the cache
        // layer is on, the statistics and list caches for this business object are cleared in the
        // map step, before the reload.
        Observable.timer(eventName.equalsIgnoreCase("appraise_refresh_all") ? 0 : 500, TimeUnit.MILLISECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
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
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Only appraise_success hides the entrance; the other events keep the
                        // Config's setting.
                        boolean showEntrance = eventName.equalsIgnoreCase("appraise_success")
                                ? false : mConfig.getShowAppraiseEntrance(); // 发布点评后不再显示入口
                        mPresenter.start(
                                mConfig.getBizId(),
                                mConfig.getBizCode(),
                                mConfig.getObjectId(),
                                mConfig.getGroupCode(),
                                mConfig.getBizContainer(),
                                mConfig.getContainerType(),
                                showEntrance);


                        // Only edit_appraise_success scrolls the current page to the top.
                        boolean scrollToTop = "edit_appraise_success".equalsIgnoreCase(eventName);
                        refreshFragment(scrollToTop);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are logged. When the view still exists they go to
                        // showErrorIndicator, which does nothing while assessment is disabled.
                        Log.e(LOG_TAG, "refresh failed: " + eventName, throwable);
                        if (getView() != null) {
                            showErrorIndicator(ErrorHandlerUtil.errorHandle(throwable));
                        }
                    }
                });


    }

    /**
     * Returns when no tabs have arrived yet. Otherwise instantiateItem returns the cached fragment
     * for each position or creates it through getItem, so every tab gets a fragment.
     */
    private void refreshFragment(boolean needScrollToTop) {
        if (mPagerAdapter == null) {
            return;
        }
        for (int i=0;i<mPagerAdapter.getCount();i++) {
            AppraisalListFragment listFragment = (AppraisalListFragment) mPagerAdapter.instantiateItem(mViewPager, i);
            // The current tab reloads now. The others are marked to run a pull-down refresh when
            // they become visible.
            if (mCurrentTabPosition == i) {
                listFragment.doRefreshFromOuter();
            } else {
                listFragment.markPullDownRefreshOnVisible();
            }
            // Only the page at the pager's current item is told to scroll to the top.
            if (mViewPager != null && needScrollToTop && mViewPager.getCurrentItem() == i) {
                listFragment.needScrollTop(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_to_comment) {
            // Starts writing an appraisal with the current Config through the helper.
            AppraisalContainerFragmentHelper.doComment(getContext(),mConfig);
        }
    }

    @Override
    public void onConfigObtain(Map<String, Boolean> configData) {
        // Reads the assessment_viable flag. When it is false and a context was set, the empty
        // view's drawable and message are set and then shown, and the guarded callbacks above stop
        // changing the screen.
        isAssessmentViable = configData.get("assessment_viable");
        if (!isAssessmentViable && mContext != null) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.apc_icon_no_data);
            String message = mContext.getResources().getString(R.string.apc_disable);
            mStateViewManager.showEmpty(drawable, message, "");
            mStateViewManager.showEmpty();
        }
    }


    /**
     * Serializable so it can travel in a Bundle under "config". It is built through Builder, which
     * can also copy an existing Config and change one field, as showTabLayout does for the
     * container type.
     */
    public static class Config implements Serializable {


        private String mBizId;
        private String mBizCode;
        private String mObjectId;
        private String mGroupCode;
        private  String mObjectName;
        private String mBizContainer;
        private String mBizField1;
        private String mBizField2;
        private String mRole;
        private String mTitle;
        private boolean mIsForResult;
        /**
         * In this fragment, types 0, 1 and 2 choose the default title, type 1 drops the star tabs,
         * and type 3 queries the config center.
         */
        private int mContainerType;
        private boolean mShowAppraiseEntrance;
        /**
         * The fragment reads this field directly to choose the layout, hide the title bar and
         * configure the list fragments.
         */
        private boolean mIsNested; // 嵌入到其它页面

        /**
         * Read by refresh to decide whether two of the sticky events are cleared.
         */
        private boolean mIsSecondPage = false; // 是否为二级页面

        public String getBizId() {
            return mBizId;
        }

        public String getBizCode() {
            return mBizCode;
        }

        public String getObjectId() {
            return mObjectId;
        }

        public String getGroupCode() {
            return mGroupCode;
        }

        public String getObjectName() {
            return mObjectName;
        }

        public String getBizContainer() {
            return mBizContainer;
        }

        public String getBizField1() {
            return mBizField1;
        }

        public String getBizField2() {
            return mBizField2;
        }

        public String getRole() {
            return mRole;
        }

        public String getTitle() {
            return mTitle;
        }

        public int getContainerType() {
            return mContainerType;
        }

        public boolean getShowAppraiseEntrance() {
            return mShowAppraiseEntrance;
        }

        public boolean isForResult() {
            return mIsForResult;
        }

        public boolean isNested() {
            return mIsNested;
        }


        public boolean isSecondPage() {
            return mIsSecondPage;
        }

        public static class Builder {
            private String mBizId;
            private String mBizCode;
            private String mObjectId;
            private String mGroupCode;
            private String mObjectName;
            private String mBizContainer;
            private String mBizField1;
            private String mBizField2;
            private String mRole;
            private String mTitle;
            private int mContainerType;
            private boolean mIsNested; // 嵌入到其它页面
            private boolean mIsForResult;
            private boolean mShowAppraiseEntrance;

            private boolean mIsSecondPage = false; // 是否为二级页面

            public Builder () {

            }

            /**
             * Copies every field of the given Config, so changing one value and calling build
             * gives an altered copy and leaves the original unchanged.
             */
            public Builder(Config config) {
                this.mBizId = config.mBizId;
                this.mBizCode = config.mBizCode;
                this.mContainerType = config.mContainerType;
                this.mObjectId = config.mObjectId;
                this.mGroupCode = config.mGroupCode;
                this.mIsNested = config.mIsNested;
                this.mIsForResult = config.mIsForResult;
                this.mShowAppraiseEntrance = config.mShowAppraiseEntrance;
                this.mObjectName = config.mObjectName;
                this.mBizContainer = config.mBizContainer;
                this.mBizField1 = config.mBizField1;
                this.mBizField2 = config.mBizField2;
                this.mRole = config.mRole;
                this.mTitle = config.mTitle;
                this.mIsSecondPage = config.mIsSecondPage;
            }

            public Builder setBizId(String mBizId) {
                this.mBizId = mBizId;
                return this;
            }

            public Builder setBizCode(String mBizCode) {
                this.mBizCode = mBizCode;
                return this;
            }

            public Builder setObjectId(String mObjectId) {
                this.mObjectId = mObjectId;
                return this;
            }

            public Builder setGroupCode(String mGroupCode) {
                this.mGroupCode = mGroupCode;
                return this;
            }

            public Builder setObjectName(String objectName) {
                this.mObjectName = objectName;
                return this;
            }

            public Builder setBizContainer(String bizContainer) {
                this.mBizContainer = bizContainer;
                return this;
            }

            public Builder setBizField1(String bizField1) {
                this.mBizField1 = bizField1;
                return this;
            }

            public Builder setBizField2(String bizField2) {
                this.mBizField2 = bizField2;
                return this;
            }

            public Builder setRole(String role) {
                this.mRole = role;
                return this;
            }

            public Builder setTitle(String title) {
                this.mTitle = title;
                return this;
            }

            public Builder setShowAppraiseEntrance(boolean showAppraiseEntrance) {
                this.mShowAppraiseEntrance = showAppraiseEntrance;
                return this;
            }

            public Builder setContainerType(int containerType) {
                this.mContainerType = containerType;
                return this;
            }


            public Builder setNested(boolean isNested) {
                this.mIsNested = isNested;
                return this;
            }


            public Builder setForResult(boolean isForResult) {
                this.mIsForResult = isForResult;
                return this;
            }

            public Builder setIsSecondPage(boolean isSecondPage) {
                this.mIsSecondPage = isSecondPage;
                return this;
            }

            /**
             * Each call creates a new Config from the current builder values, so one builder can
             * produce several configs.
             */
            public Config build() {
                Config config = new Config();
                config.mBizId = mBizId;
                config.mBizCode = mBizCode;
                config.mContainerType = mContainerType;
                config.mObjectId = mObjectId;
                config.mGroupCode = mGroupCode;

                config.mIsNested = mIsNested;
                config.mIsForResult = mIsForResult;
                config.mShowAppraiseEntrance = mShowAppraiseEntrance;
                config.mObjectName = mObjectName;
                config.mBizContainer = mBizContainer;
                config.mBizField1 = mBizField1;
                config.mBizField2 = mBizField2;
                config.mRole = mRole;
                config.mTitle = mTitle;

                config.mIsSecondPage = mIsSecondPage;
                return config;
            }
        }

    }
}
