/*
 * Hosts the study-center screen. It has a header with back, filter and search actions, a tab strip
 * over a ViewPager of study-status pages, and a panel filter built from resource types.
 * afterCreate wires the views, builds the first pages and fills titles and filter data once from
 * store bindings in bindData. Each ready-resume and each "event_refresh_my_study_status_count"
 * event runs requestData, which fetches counts and resource types together. New counts are
 * compared with the last stored counts to post per-status change events, then decide whether the
 * enroll and required pages are inserted or removed, and filter selections are mapped back to
 * stored conditions and posted on the event bus.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.config.StudyStatus;
import com.nd.hy.android.elearning.mystudy.module.FilterCondition;
import com.nd.hy.android.elearning.mystudy.module.FilterResult;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.UnitBusinessTypesItem;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStatusCountVoStore;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.store.ResourceTypesStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CardUitl;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.elearning.mystudy.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.center.adapter.EleAllViewPagerAdapter;
import com.nd.hy.android.elearning.mystudy.view.center.xlearning.BuryingPointUtils;
import com.nd.hy.android.elearning.mystudy.view.mine.EleRequiredCourseFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyEnrollUnderwayFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineCompletedFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineLearningFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineNotStartFragment;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsCompoundFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func2;

public class EleStudyAllFragment extends BaseFragment {
    public static final String TAG = "EleStudyAllFragment";
    /**
     * Keys of the map that both zip combiners build; the subscribers read the two values back with
     * these same keys, so the keys must stay in step.
     */
    public static final String MY_STUDY_STATUS_COUNT_VO = "MyStudyStatusCountVo";
    public static final String RESOURCE_TYPE_VOS = "resourceTypeVos";
    private TabLayout mTabLayout;
    private ViewPager mVpPager;
    private EleAllViewPagerAdapter mPagerAdapter;
    /**
     * Pages of the pager, in tab order; addTab and removeTab change this list and then notify
     * mPagerAdapter, and initTbTitles and postCountChangedEvents index it by tab or page position.
     */
    private ArrayList<Fragment> tabItems = new ArrayList<>();
    private SimpleHeader mShHeader;

    /**
     * Count types passed to getMyStudyStatusCountVo in requestData.
     */
    private String countTypes = "studying_require_course_count";
    /**
     * Builds up across every bindData and requestData result; disposeFilterData skips entries
     * whose value and group already match one here, so repeated loads do not duplicate panel rows.
     */
    private List<FilterCondition> filterConditionList = new ArrayList<>();
    private PanelFilterView mPanelFilterView;
    private String currentPagerTitle = "";
    /**
     * Updated in onPageSelected and read by onEventClick to name the tab a click came from; stays
     * 0 until the user changes page.
     */
    private int currentPagerPosition = 0;
    /**
     * 空态View
     */
    private StateViewManager mStateViewManager;
    /**
     * 根布局
     */
    private RelativeLayout mRlRoot;

    /**
     * Last counts seen by postCountChangedEvents; null until the first requestData result, which
     * only sets the baseline.
     */
    private MyStudyStatusCountVo mMyStudyStatusCountVo;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_all;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //更换卡片
        CardUitl.reInitCardData(getContext());

        // initView must run first because every later step uses the views it looks up;
        // initStateViewManager runs before bindData so the loading state is showing when data
        // arrives.
        initView();
        initEvent();
        initHeaderView();
        initTabFragment();
        initStateViewManager();
        bindData();
    }

    private void initStateViewManager() {
        mStateViewManager = StateViewManager
                .with(mRlRoot)
                .build();
        mStateViewManager.showLoading();
    }

    private void bindData() {
        // Pairs the store's count binding with the resource-type binding; zip emits only once both
        // have produced a value, so titles and filter data are applied together.
        Observable.zip(
                Observable.defer(new Func0<Observable<MyStudyStatusCountVo>>() {
                    @Override
                    public Observable<MyStudyStatusCountVo> call() {
                        return MyStudyStatusCountVoStore.get().bindMyStudyStatusCountVo();
                    }
                }),
                ResourceTypesStore.get().bind(),
                new Func2<MyStudyStatusCountVo, List<ResourceTypeVo>, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> call(MyStudyStatusCountVo myStudyStatusCountVo, List<ResourceTypeVo> resourceTypeVos) {
                        HashMap<String, Object> objectHashMap = new HashMap<>();
                        objectHashMap.put(MY_STUDY_STATUS_COUNT_VO, myStudyStatusCountVo);
                        objectHashMap.put(RESOURCE_TYPE_VOS, resourceTypeVos);
                        return objectHashMap;
                    }
                })
                .compose(this.<HashMap<String, Object>>applyComputationSchedulers())
                .subscribe(new Action1<HashMap<String, Object>>() {
                    @Override
                    public void call(HashMap<String, Object> objectHashMap) {
                        // Guard only; the combiner always builds a map holding both keys.
                        if (objectHashMap == null || objectHashMap.isEmpty()) {
                            return;
                        }
                        MyStudyStatusCountVo myStudyStatusCountVo = (MyStudyStatusCountVo) objectHashMap.get(MY_STUDY_STATUS_COUNT_VO);
                        initTbTitles(myStudyStatusCountVo);

                        List<ResourceTypeVo> list = (List<ResourceTypeVo>) objectHashMap.get(RESOURCE_TYPE_VOS);
                        disposeFilterData(list);

                        mStateViewManager.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the loading state is still cleared so the screen does not
                        // stay on the spinner.
                        mStateViewManager.showContent();
                    }
                });
    }

    /**
     * Turns resource types into FilterCondition entries, adds only new ones to
     * filterConditionList, and rebuilds the panel only when something was added.
     */
    private void disposeFilterData(List<ResourceTypeVo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean changed = false;
        for (ResourceTypeVo r : list) {
            List<UnitBusinessTypesItem> unitBusinessTypes = r.getUnitBusinessTypes();
            // A type with neither business types nor a group name yields no condition at all.
            if ((unitBusinessTypes == null || unitBusinessTypes.isEmpty())
                    && TextUtils.isEmpty(r.getGroupName())) {
                continue;
            }
            FilterCondition filterCondition = new FilterCondition();
            filterCondition.setText(r.getTitle());
            String id="";
            // The value joins each "unitType:businessType" pair with commas, and an empty business
            // type becomes "". For example, items (A, null) and (B, x) give "A:,B:x".
            if (unitBusinessTypes != null) {
                for (UnitBusinessTypesItem u : unitBusinessTypes) {
                    String businessType = u.getBusinessType();
                    if (TextUtils.isEmpty(businessType)) {
                        businessType = "";
                    }
                    if (TextUtils.isEmpty(id)){
                        id = u.getUnitType() + ":" + businessType;
                    }else {
                        id=id+","+u.getUnitType() + ":" + businessType;
                    }
                }
            }
            filterCondition.setValue(id);
            // String concatenation turns the id into text; setPanelFilterData uses it as the node
            // value, and the filter listener matches selected ids against it.
            filterCondition.setId(r.getId()+"");
            filterCondition.setGroup_name(r.getGroupName());
            filterCondition.setDisPlay(r.getDisplay());
            if (!filterConditionList.isEmpty()) {
                boolean isContainTwo = false;
                for (FilterCondition f : filterConditionList) {
                    // A duplicate needs an equal value and a group name equal ignoring case; an
                    // existing entry with a null value or null group never counts as a duplicate.
                    if (f.getValue() != null && f.getValue().equals(filterCondition.getValue())) {
                        if (f.getGroup_name() != null && f.getGroup_name().equalsIgnoreCase(filterCondition.getGroup_name())) {
                            isContainTwo = true;
                            break;
                        }
                    }
                }
                if (isContainTwo) {
                    continue;
                }
                filterConditionList.add(filterCondition);
            } else {
                filterConditionList.add(filterCondition);
            }
            // Reached only when a condition was added, since duplicates continue above.
            changed = true;

        }

        if (changed) {
            setPanelFilterData(mPanelFilterView);
        }

    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Every ready-resume refetches counts and resource types, so tabs and titles catch up
        // after the user returns to this screen.
        requestData();
    }

    private void initEvent() {
        // Records the first tab once, because onPageSelected does not fire for the page shown at
        // start.
        tabCloudAtlas(0);

        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPagerPosition = position;
                // Title is read from the tab strip at this position, so it reflects whichever
                // pages currently exist.
                BuryingPointUtils.buryingPointTabSwtich(getTabTitle(position));
                tabCloudAtlas(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mPanelFilterView.addFilterChangedListener(mOnFilterChangedListener);

    }

    /**
     * Returns the text of the tab at position, or "" when the position is past the tab count or
     * the tab has no text; any exception while reading is logged and "" is returned.
     */
    public String getTabTitle(int position) {
        String pagerTitle = "";
        try {
            if (mTabLayout != null && mTabLayout.getTabCount() > position) {
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                pagerTitle = tab.getText() != null ? tab.getText().toString() : pagerTitle;
            }
        } catch (Exception et) {
            Ln.d(TAG, "getTabTitle" + et.getMessage());
        }
        return pagerTitle;
    }

    private void initView() {
        mShHeader = (SimpleHeader) findViewCall(R.id.sh_ele_all_header);
        mTabLayout = (TabLayout) findViewCall(R.id.tab_layout_all);
        mVpPager = (ViewPager) findViewCall(R.id.vp_ele_all_type);
        mRlRoot = (RelativeLayout) findViewCall(R.id.rl_root);
        mPanelFilterView = (PanelFilterView) findViewCall(R.id.panelFilterView);
    }

    private void initHeaderView() {
        mShHeader.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mShHeader.setCenterText(getString(R.string.ele_mystudy_main_title));

        // With both actions, filter sits at center-right and search at right; with only one, it
        // takes the right slot. mClickListener decodes the right slot the same way.
        if(AppFactoryConfWrapper.showFilter() && AppFactoryConfWrapper.showSearch()){//同时有筛选筐和搜索
            mShHeader.bindCenterRightView(R.drawable.general_top_icon_screen_normal, "", mClickListener);
            mShHeader.bindRightView(R.drawable.general_top_icon_search_normal, "", mClickListener);
        }else if (AppFactoryConfWrapper.showFilter()){//只有筛选框
            mShHeader.bindRightView(R.drawable.general_top_icon_screen_normal, "", mClickListener);
        }else if (AppFactoryConfWrapper.showSearch()){//只有搜索
            mShHeader.bindRightView(R.drawable.general_top_icon_search_normal, "", mClickListener);
        }
    }

    /**
     * Rebuilds the panel as one multi-select condition listing each displayed FilterCondition,
     * with the condition id as the node value. It does nothing for a null view or when no
     * conditions are stored.
     */
    private void setPanelFilterData(AbsCompoundFilterView filter) {
        if (filter == null) {
            return;
        }
        List<AbsFilterCondition> conditionList = new ArrayList<>();
        List<ConditionTreeNode> typeConditionList = new ArrayList<>();
        if(filterConditionList.isEmpty()){
            return;
        }
        for (FilterCondition f : filterConditionList) {
            // Hidden conditions stay in filterConditionList but get no node, so they cannot be
            // selected.
            if(f.isDisPlay()) {
                ConditionTreeNode name = new ConditionTreeNode();
                name.setText(f.getText());
                name.setValue(f.getId());
                typeConditionList.add(name);
            }
        }
        // Key and title use the same string resource; the listener reads only the first result,
        // which matches this single condition.
        conditionList.add(
                new SingleFilterCondition()
                        .setKey(filter.getContext().getString(R.string.ele_mystudy_filter_type))
                        .setTitle(filter.getContext().getString(R.string.ele_mystudy_filter_type))
                        .setData(typeConditionList)
                        .setMultiMode(true)
                        .setShowFoldButton(false)
                        .setShowSubTitle(false)
        );
        filter.setConditionList(conditionList);
    }

    /**
     * 处理筛选条件匹配逻辑
     */
    private OnFilterChangedListener mOnFilterChangedListener = new OnFilterChangedListener() {
        @Override
        public void onFilterResultChanged(AbsFilterView filterView, List<SingleFilterResult> filterResult) {
            List<FilterResult> results = new ArrayList<>();
            // An empty selection, or a first result with no values, is treated as a reset: results
            // stays empty and an empty list is still posted below.
            if (filterResult.isEmpty() || filterResult.get(0) == null || filterResult.get(0).getValueList() == null
                    || filterResult.get(0).getValueList().isEmpty()) {
                BuryingPointUtils.buryingPointLearningcenterResetClick();
            } else {
                List<String> strings = filterResult.get(0).getValueList();
                // Each selected id is matched ignoring case against every stored condition id;
                // each match adds one result carrying that condition's group, joined value and
                // text.
                for (String id : strings) {
                    if (id != null && filterConditionList != null && filterConditionList.size() > 0) {
                        for (FilterCondition condition : filterConditionList) {
                            if (id.equalsIgnoreCase(condition.getId())) {
                                FilterResult filterResult1 = new FilterResult();
                                filterResult1.setGroupList(condition.getGroup_name());
                                filterResult1.setValueList(condition.getValue());
                                filterResult1.setTextValue(condition.getText());
                                results.add(filterResult1);
                            }
                        }
                    }
                }
                BuryingPointUtils.buryingPointSelectFinishClick(results);
            }
            // Posted sticky in both branches, so an empty list clears the pages' filter just as a
            // full list applies it.
            EventBus.postEventSticky("ele_my_study_event_on_filter", results);
        }
    };

    private void doFilter() {
        BuryingPointUtils.buryingPointScreeningentryClick();
        // Opens the panel through the panel view's own click handling.
        mPanelFilterView.performClick();
    }

    private void doSearch() {
        EleAppFactory.getInstance().goPage(getActivity(), "cmp://com.nd.sdp.component.elsearch.ele-search/el_search");
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Repeated taps inside the fast-click window are dropped, so the panel or search page
            // cannot open twice.
            if (FastClickUtils.isFastDoubleClick()) {
                return;
            }

            int id = v.getId();
            if (R.id.tv_header_center_right == id) {
                doFilter();
            } else if (R.id.tv_header_right == id) {
                // The right slot holds search whenever search is enabled; otherwise it can only
                // hold the filter icon, as set in initHeaderView.
                if (AppFactoryConfWrapper.showSearch()) {
                    doSearch();
                } else {
                    doFilter();
                }
            }
        }
    };

    /**
     * Builds the first page list. Required (only if the config allows it), not-started, learning
     * and completed always come in that order. The enroll page is added later by checkTabChanged.
     */
    private void initTabFragment() {
        tabItems.clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_new_ui", true);

        //必修
        if (AppFactoryConfWrapper.get().isShowRequestTab()) {
            EleRequiredCourseFragment requiredCourseFragment = EleRequiredCourseFragment.newInstance(false, true);
            tabItems.add(requiredCourseFragment);
        }
        //未开始总
        EleStudyMineNotStartFragment notStartFragment = EleStudyMineNotStartFragment.newInstance(false, true);
        tabItems.add(notStartFragment);
        //学习中
        EleStudyMineLearningFragment learningFragment = EleStudyMineLearningFragment.newInstance(false, true, StudyStatus.LEARNING);
        tabItems.add(learningFragment);
        //完成
        EleStudyMineCompletedFragment completedFragment = EleStudyMineCompletedFragment.newInstance(false, true);
        tabItems.add(completedFragment);

        // The limit equals the page count here, so all first pages stay alive while the user
        // swipes.
        mVpPager.setOffscreenPageLimit(tabItems.size());

        mPagerAdapter = new EleAllViewPagerAdapter(getChildFragmentManager(), tabItems);
        mVpPager.setAdapter(mPagerAdapter);

        if (mTabLayout != null) {
            // setupWithViewPager creates one tab per adapter page and keeps them in step when the
            // adapter is notified, which later addTab and removeTab calls rely on.
            mTabLayout.setupWithViewPager(mVpPager);
        }

    }

    /**
     * Names each tab from the page type at the same index of tabItems, so tabs and tabItems must
     * be the same length and order. Config titles win when non-empty; otherwise a string resource
     * is used, and the not-started tab always uses its resource.
     */
    private void initTbTitles(MyStudyStatusCountVo myStudyStatusCountVo) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            Fragment fragment = tabItems.get(i);
            if (fragment instanceof EleRequiredCourseFragment) {
                String title = TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfRequireCourse()) ? getString(R.string.ele_mystudy_mine_require) : AppFactoryConfWrapper.get().getTitleOfRequireCourse();
                if (tab != null) {
                    tab.setText(title);
                }
            } else if (fragment instanceof EleStudyMineLearningFragment) {
                String title = TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfLearning()) ? getString(R.string.ele_mystudy_mine_learning) : AppFactoryConfWrapper.get().getTitleOfLearning();
                if (tab != null) {
                    tab.setText(title);
                }
            } else if (fragment instanceof EleStudyMineNotStartFragment) {
                if (tab != null) {
                    tab.setText(getString(R.string.ele_mystudy_mine_not_start));
                }
            } else if (fragment instanceof EleStudyMineCompletedFragment) {
                String title = TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfCompleted()) ? getString(R.string.ele_mystudy_mine_complete) : AppFactoryConfWrapper.get().getTitleOfCompleted();
                if (tab != null) {
                    tab.setText(title);
                }
            } else if (fragment instanceof EleMyStudyEnrollUnderwayFragment) {
                String title = TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfObligations()) ? getString(R.string.ele_mystudy_mine_obligations) : AppFactoryConfWrapper.get().getTitleOfObligations();
                if (tab != null) {
                    tab.setText(title);
                }
            }
        }
    }

    /**
     * 做获取数据的相关操作
     */
    private void requestData() {
        Observable.zip(
                //第一个任务
                MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo(countTypes).compose(this.<MyStudyStatusCountVo>applyIoSchedulers()),
                //第二个任务
                ResourceTypesStore.get().getResourceType().compose(this.<List<ResourceTypeVo>>applyIoSchedulers()),
                //合并函数
                new Func2<MyStudyStatusCountVo, List<ResourceTypeVo>, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> call(MyStudyStatusCountVo myStudyStatusCountVo, List<ResourceTypeVo> resourceTypeVos) {
                        HashMap<String, Object> objectHashMap = new HashMap<>();
                        objectHashMap.put(MY_STUDY_STATUS_COUNT_VO, myStudyStatusCountVo);
                        objectHashMap.put(RESOURCE_TYPE_VOS, resourceTypeVos);
                        return objectHashMap;
                    }
                })
                .compose(this.<HashMap<String, Object>>applyIoSchedulers())
                .subscribe(new Action1<HashMap<String, Object>>() {
                    @Override
                    public void call(HashMap<String, Object> objectHashMap) {
                        //1.接收count数据
                        MyStudyStatusCountVo myStudyStatusCountVo = (MyStudyStatusCountVo) objectHashMap.get(MY_STUDY_STATUS_COUNT_VO);
                        // A null count skips events, tab changes, titles and showContent; only the
                        // filter data below is still processed.
                        if (myStudyStatusCountVo != null) {
                            // Must run before checkTabChanged, because it reads the current page
                            // from tabItems before pages are inserted or removed.
                            postCountChangedEvents(myStudyStatusCountVo);//处理count Changed相关事件，将变化分发出去
                            checkTabChanged(myStudyStatusCountVo);
                            initTbTitles(myStudyStatusCountVo);
                            mStateViewManager.showContent();
                        }

                        //2.处理筛选数据
                        List<ResourceTypeVo> list = (List<ResourceTypeVo>) objectHashMap.get(RESOURCE_TYPE_VOS);
                        disposeFilterData(list);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors show the message and clear the loading state, leaving any tabs
                        // already built.
                        showSnackBar(throwable.getMessage());
                        mStateViewManager.showContent();
                    }
                });
    }


    /**
     * Adds or removes the enroll and required pages from the new counts; negative counts change
     * nothing. For example, with [NotStart, Learning, Completed], enrolling 2 and required 1 give
     * enroll at index 3, then required at 0: [Required, NotStart, Learning, Completed, Enroll].
     */
    private void checkTabChanged(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (myStudyStatusCountVo.getEnrollingCount() > 0) {
            // Appends at the end, using the current tab count as the position.
            addTab("enroll", mTabLayout.getTabCount());
        } else if (myStudyStatusCountVo.getEnrollingCount() == 0) {
            removeTab("enroll");
        }
        if (myStudyStatusCountVo.getStudyingRequireCourseCount() > 0) {
            // Required always goes first, matching its place in initTabFragment.
            addTab("require", 0);
        } else if (myStudyStatusCountVo.getStudyingRequireCourseCount() == 0) {
            removeTab("require");
        }

    }

    /**
     * 添加Tab 用于动态更新
     */
    private void addTab(String tabName, int position) {
        Bundle bundle = new Bundle();
        // Only the enroll page receives this bundle; the required page gets its flags from
        // newInstance.
        bundle.putSerializable("is_new_ui", true);
        // Each branch returns early if its page already exists, otherwise inserts it at position
        // before the adapter is notified.
        if ("enroll".equals(tabName)) {
            for (int i = 0; i < tabItems.size(); i++) {
                if (tabItems.get(i) instanceof EleMyStudyEnrollUnderwayFragment) {
                    return;
                }
            }
            EleMyStudyEnrollUnderwayFragment fragment = EleMyStudyEnrollUnderwayFragment.newInstance();
            fragment.setArguments(bundle);
            tabItems.add(position, fragment);
        } else if ("require".equals(tabName)) {
            // The config flag applies here as well, so counts alone never show a required tab the
            // config has turned off.
            if (!AppFactoryConfWrapper.get().isShowRequestTab()) {
                return;
            }
            for (int i = 0; i < tabItems.size(); i++) {
                if (tabItems.get(i) instanceof EleRequiredCourseFragment) {
                    return;
                }
            }
            EleRequiredCourseFragment fragment = EleRequiredCourseFragment.newInstance(false, true);
            tabItems.add(position, fragment);
        }
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 移除TabItem 用于动态更新
     */
    private void removeTab(String tabName) {
        if ("enroll".equals(tabName)) {
            for (Fragment page : tabItems) {
                if (page instanceof EleMyStudyEnrollUnderwayFragment) {
                    tabItems.remove(page);
                    // The break is needed: removing during a for-each and continuing would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        } else if ("require".equals(tabName)) {
            for (Fragment page : tabItems) {
                if (page instanceof EleRequiredCourseFragment) {
                    tabItems.remove(page);
                    break;
                }
            }
        }
        mPagerAdapter.notifyDataSetChanged();
    }


    /**
     * 在条件变化时，分发相关事件
     *
     * @param myStudyStatusCountVo 最新的count数据
     */
    private void postCountChangedEvents(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (mMyStudyStatusCountVo == null) {//第一次请求到数据
            mMyStudyStatusCountVo = myStudyStatusCountVo;
            return;
        }

        // Indexes tabItems, which still has the old page list at this point because
        // checkTabChanged runs afterwards.
        int currentItem = mVpPager.getCurrentItem();

        if (mMyStudyStatusCountVo.getStudyingRequireCourseCount() != myStudyStatusCountVo.getStudyingRequireCourseCount()
                && !(tabItems.get(currentItem) instanceof EleRequiredCourseFragment)) {
            EventBus.postEvent("event_on_study_status_require_count_changed");
        }

        if (mMyStudyStatusCountVo.getStudyingCount() != myStudyStatusCountVo.getStudyingCount()
                && !(tabItems.get(currentItem) instanceof EleStudyMineLearningFragment)) {
            EventBus.postEvent("event_on_study_status_studying_count_changed");
        }

        if (mMyStudyStatusCountVo.getFinishCount() != myStudyStatusCountVo.getFinishCount()
                && !(tabItems.get(currentItem) instanceof EleStudyMineCompletedFragment)) {
            EventBus.postEvent("event_on_study_status_finish_count_changed");
        }

        if (mMyStudyStatusCountVo.getEnrollingCount() != myStudyStatusCountVo.getEnrollingCount()
                && !(tabItems.get(currentItem) instanceof EleMyStudyEnrollUnderwayFragment)) {
            EventBus.postEvent("event_on_study_status_enrolling_count_changed");
        }

        mMyStudyStatusCountVo = myStudyStatusCountVo;
    }

    /**
     * requestForCancel posts this event after a successful cancel, so the counts and tabs are
     * fetched again.
     */
    @ReceiveEvents(name = "event_refresh_my_study_status_count")
    private void refreshReviewData() {
        requestData();
    }

    /**
     * Records the tab label by position: 0 gives the starting label; 1 gives finish when the
     * adapter has exactly 3 pages, else pending; 2 gives finish; other positions record nothing.
     */
    private void tabCloudAtlas(int pathPosition) {
        switch (pathPosition) {
            case 0:
                CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_starting));
                break;
            case 1:
                // mPagerAdapter must already exist, which holds for page changes because
                // initTabFragment runs during afterCreate.
                if (mPagerAdapter.getCount() == 3) {
                    CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_finish));
                } else {
                    CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_pending));
                }
                break;
            case 2:
                CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_finish));
                break;
            default:
                break;
        }
    }

    @ReceiveEvents(name = "Vtevent_click")
    public void onEventClick(String type, Object user) {
        if (null == user) {
            return;
        }
        try {
            UserStudyUnitVo vo = CommonUtils.ObjectToUserStudyUnitVo(user);
            BuryingPointUtils.buryingPointCenterCourseClick(vo.getUnitId(), vo.getDisplayInfoVo().getTitle(),getTabTitle(currentPagerPosition));
        } catch (Exception et) {
            Ln.d(TAG, "onEventClick" + et.getMessage());
        }
    }

    @ReceiveEvents(name = "Vtevent_longclick")
    public void onCmd(String type, Object user) {

    }

    /**
     * The builder runs inside safeShowDialogFragment, and the dialog is tagged with the simple
     * class name of CommonConfirmDlg.
     */
    private void showCandleDialog(final UserStudyUnitVo item) {
        ViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getCancelConfirmDlg(item);
            }
        }, CommonConfirmDlg.class.getSimpleName());
    }

    /**
     * Left button only dismisses; right button sends the cancel request for item, then dismisses.
     */
    private CommonConfirmDlg getCancelConfirmDlg(final UserStudyUnitVo item) {
        final CommonConfirmDlg cancelConfirmDlg = new CommonConfirmDlg();
        cancelConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                cancelConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                requestForCancel(item);
                cancelConfirmDlg.dismiss();
            }
        });

        return cancelConfirmDlg;
    }

    /**
     * Maps the unit type to the request code: "auxo-train" gives 2, "open-course" gives 1, and any
     * other value, null included, gives 3.
     */
    private void requestForCancel(final UserStudyUnitVo item) {
        int unitType = 3;
        if ("auxo-train".equals(item.getUnitType())) {
            unitType = 2;
        } else if ("open-course".equals(item.getUnitType())) {
            unitType = 1;
        }
        // bindLifecycle ties the request to this fragment before subscribing.
        bindLifecycle(MyStudyStore.get().requestCancleRegister(item.getUnitId(), unitType)).subscribe(new Action1<String>() {
            @Override
            public void call(String responseData) {
                // Triggers refreshReviewData, so counts and tabs reload. The second event carries
                // the cancelled item for other listeners.
                EventBus.postEvent("event_refresh_my_study_status_count");
                EventBus.postEvent("event_refresh_by_cancel_roll", item);
                Toast.makeText(getActivity(), getString(R.string.ele_mystudy_mine_cancle_signup_success), Toast.LENGTH_LONG).show();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showSnackBar(throwable.getMessage());
            }
        });

    }


}
