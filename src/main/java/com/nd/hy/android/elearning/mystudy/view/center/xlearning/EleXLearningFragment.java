/*
 * Drives a learning-center screen: a header with the user's avatar, name and study statistics, a
 * configurable menu that decides whether the offline-course shortcut shows, a completion filter,
 * and a paged, pull-to-refresh list of study units. afterCreate finds the views, binds listeners,
 * subscribes to cached statistics, builds the menu, loads the cached list and then calls
 * getRemote. getRemote requests statistics, user info when someone is logged in, and a fresh first
 * list page. The base fragment calls back into getListDataByRemote, getListDataByLoacl and
 * getRequestPage for paging, and into doActionData or doActionByFailData when a load ends.
 * mFilterPosition is state shared between the filter popup and the remote query, and the
 * offline-course count is fetched off the main thread whenever the screen becomes visible or is
 * refreshed, guarded by a busy flag.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsConfigVos;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CardUitl;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.DependenciesCheckedUtil;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Recycler-list fragment whose items are plain Objects, so the converted card items from the
 * stores can be shown as they come; it is also its own swipe-refresh listener.
 */
public class EleXLearningFragment extends EBaseRecylerViewFragment<Object> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * isFromMutual and isShowTitle are filled from the argument keys written by newInstance, so
     * those key strings must match on both sides.
     */
    @Restore("is_from_mutual")
    private boolean isFromMutual;
    @Restore("is_show_title")
    private boolean isShowTitle;

    /**
     * Chooses the layout in getLayoutId; newInstance stores it with putBoolean under the key
     * "isStudyPlan".
     */
    @Restore("isStudyPlan")
    private boolean mIsStudyPlan;

    RankXUserView mRankInfoView;
    EuiSwipeRefreshLayout mSwipeRefresh;
    StateViewManager mStateViewManager;

    private ModulePagerAdapter modulePagerAdapter;
    private ArrayList<EleMyStudySetting> mSettings = new ArrayList<>();
    private ImageView[] imageViews;

    @Restore("current_position")
    private int mCurrentPosition = -1;

    /**
     * Latest statistics entries; repointed on every statistics update in disposeStudyStatistics.
     */
    private List<StudyStatisticsConfigVos> statisticsConfigVosList;
    /**
     * Comma-joined statistics text, rebuilt from scratch each time disposeStudyStatistics receives
     * a non-empty list.
     */
    private String statisticsDes = "";

    /**
     * Sent together with status_key to both the remote page query and the local cache query, so
     * both read the same list.
     */
    private String groupName = "course_barrier_group";

    public static final String status_key = "1010";
    public final static String TAG = "EleXLearningFragment";

    ViewPager mVpModule;
    LinearLayout mLlGroup;
    LinearLayout mLlModule;
    LinearLayout mLlOfflineCourse;
    SimpleHeader mHeaderView;
    TextView mTvFilter;
    ImageView mIvFilter;
    TextView mTvOfflineCourseCount;
    View mVPopupLocation;
    int mFilterPosition; // 0全部 1未完成 2已完成

    /**
     * Built lazily on the first filter tap and reused afterwards; dismissed and dropped in
     * onDestroy.
     */
    FilterPopup mFilterPopup;

    /**
     * Key-value provider read in getOfflineCourseCount; the count key plus the business-type extra
     * select the course download record, and the reply is JSON whose total field is shown.
     */
    private static final String OFFLINE_COURSE_DATA_PROVIDER_NAME = "com.nd.sdp.component.local-data-management.provider";
    private static final String OFFLINE_COURSE_DATA_PROVIDER_FILTER = "com.nd.sdp.component.local-data-management.provider.filter";
    private static final String OFFLINE_COURSE_DATA_PROVIDER_COUNT_KEY = "business_download_information";
    private static final String OFFLINE_COURSE_DATA_PROVIDER_COUNT_EXTRA_KEY = "business_type";
    private static final String OFFLINE_COURSE_DATA_PROVIDER_COUNT_EXTRA_DATA = "courseV2";
    private static final String OFFLINE_COURSE_DATA_PROVIDER_COUNT_RETURN_KEY_TOTAL = "total";
    /**
     * Busy flag: true while a count fetch is in flight, so repeated visibility callbacks do not
     * start parallel fetches; cleared on success on the view's thread and on failure in the
     * worker.
     */
    private boolean mIsOfflineCourseCount;

    /**
     * Convenience overload that builds the variant without the study-plan layout.
     */
    public static EleXLearningFragment newInstance(boolean isShowTitle, boolean isFromMutual) {
        return newInstance(isShowTitle, isFromMutual, false);
    }

    public static EleXLearningFragment newInstance(boolean isShowTitle, boolean isFromMutual, boolean isStudyPlan) {
        EleXLearningFragment mDZhiboFragment = new EleXLearningFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_show_title", isShowTitle);
        String systemName = AppContextUtil.getString(R.string.ele_mystudy_main_center);
        if (systemName == null) {
            systemName = AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.ele_mystudy_main_center);
        }
        bundle.putSerializable("channel_info", new ChannelInfo(systemName));
        bundle.putSerializable("is_from_mutual", isFromMutual);
        bundle.putBoolean("isStudyPlan", isStudyPlan);
        mDZhiboFragment.setArguments(bundle);
        return mDZhiboFragment;
    }

    public static final String CHANNEL_TYPE_EASSESSMENT = "measurement";

    public static final String MY_STUDY_LIVE_COURSE = "my_study_live_course";

    /**
     * Handles the bus event named Vtevent_click by recording an enter-course point for the clicked
     * unit; null data is ignored, and any error while converting the data or reading its title is
     * swallowed so it does not propagate from the event handler.
     */
    @ReceiveEvents(name = "Vtevent_click")
    public void onEventClick(final String what, final Object data) {
        if (data == null) {
            return;
        }
        try {
            UserStudyUnitVo vo =  CommonUtils.ObjectToUserStudyUnitVo(data);
            BuryingPointUtils.buryingPointEnterCourse(vo.getUnitId(), vo.getDisplayInfoVo().getTitle());
        }catch(Throwable e){}
    }

    @Override
    protected int getLayoutId() {
        return mIsStudyPlan ? R.layout.ele_mystudy_fragment_x_learning_study_plan : R.layout.ele_mystudy_fragment_x_learning;
    }

    /**
     * Refreshes the offline count whenever the base fragment reports it is ready on resume; the
     * busy flag in getOfflineCourseCount keeps this from overlapping with the visibility hooks
     * below.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        getOfflineCourseCount();
    }

    /**
     * Refetches the count when the fragment becomes visible to the user, for example as a page in
     * a pager; becoming invisible does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getOfflineCourseCount();
        }
    }

    /**
     * Same refetch when the fragment is shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getOfflineCourseCount();
        }
    }

    /**
     * Dismisses the popup so it does not outlive the fragment, and drops the reference so a later
     * tap would build a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFilterPopup != null) {
            mFilterPopup.dismiss();
            mFilterPopup = null;
        }

    }

    /**
     * Finds the header widgets in the given root and wires two clicks: the offline-course row and
     * the filter label.
     */
    private void initHeaderView(View view) {
        mRankInfoView = (RankXUserView) view.findViewById(R.id.riv_rank);
        mLlModule = (LinearLayout) view.findViewById(R.id.ll_module_setting);
        mVpModule = (ViewPager) view.findViewById(R.id.vp_module);
        mLlGroup = (LinearLayout) view.findViewById(R.id.ll_group);

        mLlOfflineCourse = (LinearLayout) view.findViewById(R.id.ll_offline_course);
        // Records a tracking point, posts the sticky EVENT_MODULE_BACK event, then opens the
        // download list page by its cmp URI.
        mLlOfflineCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuryingPointUtils.buryingPointOfflineCourse();
                EventBus.postEventSticky("EVENT_MODULE_BACK");
                EleAppFactory.getInstance().goPage(getContext(), "cmp://com.nd.sdp.component.elearning-course/alldownloadlist");
            }
        });

        mVPopupLocation = view.findViewById(R.id.v_popup_location);
        mTvFilter = (TextView) view.findViewById(R.id.tv_filter);
        mIvFilter = (ImageView) view.findViewById(R.id.iv_filter);


        // Opens the filter drop-down below mVPopupLocation, building it on first use with three
        // labels in the same order as the mFilterPosition values 0, 1 and 2.
        mTvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null == mFilterPopup) {
                    final List data = new ArrayList<>();
                    data.add(getString(R.string.ele_mystudy_filter_type_all));
                    data.add(getString(R.string.ele_mystudy_x_filter_not_completed));
                    data.add(getString(R.string.el_mystudy_completed));

                    mFilterPopup = new FilterPopup(getContext());
                    // Selecting a row stores the index, shows its label, restores the idle colors,
                    // starts the refresh spinner if it is not already spinning, scrolls the list
                    // to the top and reloads everything through getRemote; for example choosing
                    // row 2 shows the completed label and the next remote query asks only for sub
                    // type 2.
                    mFilterPopup.setCallback(new FilterPopup.Callback() {
                        @Override
                        public void call(int position) {
                            mFilterPosition = position;
                            mTvFilter.setText((String) data.get(position));
                            mTvFilter.setTextColor(AppContextUtils.getContext().getResources().getColor(R.color.ele_mystudy_color_1));
                            mIvFilter.setImageResource(R.drawable.ele_mystudy_x_triangle_down);
                            if (!mSwipeRefresh.isRefreshing()) {
                                mSwipeRefresh.setRefreshing(true);
                            }

                            mLayoutManager.scrollToPosition(0);

                            getRemote();
                        }
                    });
                    // Any dismissal, with or without a selection, restores the idle text color and
                    // the downward arrow.
                    mFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mTvFilter.setTextColor(AppContextUtils.getContext().getResources().getColor(R.color.ele_mystudy_color_1));
                            mIvFilter.setImageResource(R.drawable.ele_mystudy_x_triangle_down);
                        }
                    });
                }
                // Runs on every tap, not only the first, so the popup highlights the current
                // choice; the label then switches to the open-state color and arrow until the
                // popup is dismissed.
                mFilterPopup.setPosition(mFilterPosition);
                mFilterPopup.showAsDropDown(mVPopupLocation);
                mTvFilter.setTextColor(AppContextUtils.getContext().getResources().getColor(R.color.ele_mystudy_x_color_1));
                mIvFilter.setImageResource(R.drawable.ele_mystudy_x_triangle_down2);
            }
        });

        mTvOfflineCourseCount = (TextView) view.findViewById(R.id.tv_offline_course_count);
    }

    /**
     * Wraps mSwipeRefresh, so it must run after initView has found that view; the empty state
     * shows the no-data text, loading uses a placeholder layout, and retry shows loading again
     * before repeating getRemote.
     */
    private void initStateView() {
        mStateViewManager = StateViewManager.with(mSwipeRefresh)
                .empty(null, getString(R.string.ele_mystudy_mine_learning_nodata), null)
                .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        getRemote();
                    }
                }).build();
        // Starts in the loading state; doActionData or doActionByFailData later switch it to
        // content or failure.
        mStateViewManager.showLoading();
    }

    /**
     * Header widgets are looked up first, then the list and refresh views, so initHeader and the
     * list setup find them; the list is configured with load-more enabled and a no-more-data
     * message.
     */
    private void initView() {
        initHeaderView(getView());
        mRecyclerView = (RecyclerView) findViewCall(R.id.rv_list);
        mSwipeRefresh = (EuiSwipeRefreshLayout) findViewCall(R.id.srf_refresh);
        mSwipeRefresh.setColorSchemeResources(R.color.color_primary);
        mHeaderView = (SimpleHeader) findViewCall(R.id.sh_header);
        initHeader();

        BaseEleRecylerViewFragment.LoaderConfiguration configuration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder().setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build();
        initRecyclerView(configuration, mRecyclerView, null);
    }

    /**
     * Only the swipe gesture is bound here; it routes to onRefresh.
     */
    protected void bindListener() {
        mSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * The back arrow finishes the host activity; the whole header is shown only when the
     * is_show_title argument was true.
     */
    private void initHeader() {
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(getString(R.string.ele_mystudy_main_center));
        if (isShowTitle) {
            mHeaderView.setVisibility(View.VISIBLE);
        } else {
            mHeaderView.setVisibility(View.GONE);
        }
    }


    /**
     * Order matters: views must exist before listeners and the state view bind to them, and the
     * cached statistics subscription and cached list are set up before getRemote issues the
     * network requests.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        CloudAtlasUtil.eventMyStudyHome(getActivity());
        CardUitl.reInitCardData(getContext());

        initView();
        bindListener();
        initStateView();
        bindDefer();
        getMSetting();
        getListDataLoacl();
        getRemote();
    }

    /**
     * Reloads every remote part: statistics, user info only when someone is logged in, and the
     * list from its first page via the true argument; called on start, pull-to-refresh, retry and
     * after a filter change.
     */
    public void getRemote() {
        requestStudyStatistics();
        if (UCManagerUtil.isUserLogin()) {
            getUserInfo();
        }
        getListData(true);
    }

    /**
     * Subscribes to the cached statistics query so the header can show numbers from the local
     * store; a null value sets a blank statistics line and errors are only logged.
     */
    private void bindDefer() {

        MyStudyStore.get().getDbStudyStatisticsQueryOb().compose(this.<StudyStatisticsVo>applyIoSchedulers()).subscribe(new Action1<StudyStatisticsVo>() {
            @Override
            public void call(StudyStatisticsVo studyStatisticsVos) {
                if (null != mRankInfoView && null != studyStatisticsVos) {
                    disposeStudyStatistics(studyStatisticsVos);
                } else {
                    mRankInfoView.setStudyStatistics("  ");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Ln.d(throwable.getMessage());
            }
        });
    }

    /**
     * Rebuilds the menu entries from configuration and applies them; the built list is local and
     * here only decides the offline-course row.
     */
    public void getMSetting() {
        setModuleView();
    }

    private void setModuleView() {

        ArrayList<EleMyStudySetting> datas = new ArrayList<>();
        initCompMenuSpinner(datas);
        setUpModuleAdapter(datas);
    }

    /**
     * Shows the offline-course row only if some entry's function name equals the offline-course
     * label; an empty list, or one without that entry, hides it.
     */
    private void setUpModuleAdapter(ArrayList<EleMyStudySetting> moduleList) {
        if (moduleList.isEmpty()) {
            mLlOfflineCourse.setVisibility(View.GONE);
        }
        for (EleMyStudySetting data : moduleList) {
            if (TextUtils.equals(data.getFunctionName(), getString(R.string.ele_mystudy_offline_course2))) {
                mLlOfflineCourse.setVisibility(View.VISIBLE);
                return;
            }
        }
        mLlOfflineCourse.setVisibility(View.GONE);
    }


    /**
     * Reads a comma-separated menu configuration, first from AppFactoryConfWrapper and, when that
     * is empty, from the ele_menu property of the com.nd.hy.elearning component, then appends one
     * entry per recognised token in config order. For example "download,mine,abc" adds a download
     * entry (only if that dependency is present) and a mine entry and skips abc; blank tokens, as
     * in "mine,,order", are skipped, and a repeated token adds a repeated entry.
     */
    private void initCompMenuSpinner(List<EleMyStudySetting> datas) {
        String[] menusInfo = {};
        String config = AppFactoryConfWrapper.get().getMenuInfo();
        ComponentBase component = null;
        if (TextUtils.isEmpty(config)) {
            component = AppFactory.instance().getComponent("com.nd.hy.elearning");
            if (component != null)
                config = component.getComponentConfigBean().getProperty("ele_menu", "");
        }
        if (!TextUtils.isEmpty(config))
            menusInfo = config.split(",");

        //针对依赖个别组件，显示功能
        for (int i = 0; i < menusInfo.length; i++) {

            if (TextUtils.isEmpty(menusInfo[i])) {
                continue;
            }
            // download and faq entries rely on optional components, so they are added only when
            // DependenciesCheckedUtil reports them present.
            if (menusInfo[i].contentEquals("download") && DependenciesCheckedUtil.hasDownloadDependency()) {
                EleMyStudySetting data = new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_DOWNLOAD,
                        R.drawable.ele_mystudy_my_icon_offline_course, getString(R.string.ele_mystudy_offline_course2),
                        "cmp://com.nd.sdp.component.elearning-course/alldownloadlist");
                datas.add(data);
            } else if (menusInfo[i].contentEquals("faq") && DependenciesCheckedUtil.hasFaqDependency()) {
                EleMyStudySetting data = new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_FAQ,
                        R.drawable.ele_mystudy_my_icon_faq_info, getString(R.string.ele_mystudy_faq),
                        "cmp://com.nd.sdp.component.elearning-act/select_course_intro");
                datas.add(data);
            } else if (menusInfo[i].contentEquals("collection")) {
                EleMyStudySetting data = new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_COLLECTION,
                        R.drawable.ele_mystudy_my_icon_collection, getString(R.string.ele_mystudy_collection),
                        "cmp://com.nd.sdp.component.e101-collection/collection_list");
                datas.add(data);
            } else if (menusInfo[i].contentEquals("mine")) {
                EleMyStudySetting data = new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_MINE,
                        R.drawable.ele_mystudy_my_icon_mine, getString(R.string.ele_mystudy_mine_title),
                        "cmp://com.nd.sdp.component.ele-my-study/mine");
                datas.add(data);
            } else if (menusInfo[i].contentEquals("shopping_cart")) {
                EleMyStudySetting data = new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_SHOPPING_CART,
                        R.drawable.ele_mystudy_my_icon_shoppingcart, getString(R.string.ele_mystudy_shopping_cart),
                        "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart");
                datas.add(data);
            } else if (menusInfo[i].contentEquals("order")) {
                EleMyStudySetting data = new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_ORDER,
                        R.drawable.ele_mystudy_my_icon_myorder, getString(R.string.ele_mystudy_my_order),
                        "cmp://com.nd.sdp.component.ele-pay-component/orderlistnew");
                datas.add(data);
            } else if (menusInfo[i].contentEquals("report")) {
                EleMyStudySetting data = new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_ORDER,
                        R.drawable.ele_mystudy_report, getString(R.string.ele_mystudy_report),
                        "cmp://com.nd.sdp.component.el-learning-rpt/personStudyReport");
                datas.add(data);
            } else {
                continue;
            }
        }

    }


    /**
     * Loads the current user's profile without forcing a network call, then fills avatar and
     * display name on success; on error both are set with null.
     */
    private void getUserInfo() {
        Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    // Runs inside the Observable so the blocking lookup happens on the thread
                    // chosen by applyIoSchedulers; any exception becomes onError instead of
                    // escaping.
                    User user = NdUc.getIOrgManager().getUserInfoDegrade(UserAdapterHelper.getCurrentUserUid(), OtherParamsBuilder.create().withForceNet(false).build());
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).compose(this.<User>applyIoSchedulers()).subscribe(new Action1<User>() {
            @Override
            public void call(User user) {
                if (null != user && null != mRankInfoView) {
                    // The avatar comes from UCManagerUtil rather than the fetched User; only the
                    // display name uses the User.
                    mRankInfoView.loadUserAvatar(UCManagerUtil.getUserAvatar());
                    mRankInfoView.setUserDisplayName(user);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Ln.d(throwable.getMessage());
                mRankInfoView.loadUserAvatar(null);
                mRankInfoView.setUserDisplayName(null);
            }
        });
    }

    /**
     * Requests fresh statistics from the store and renders them like the cached path in bindDefer;
     * a null result sets a single-space line and errors are only logged.
     */
    private void requestStudyStatistics() {
        MyStudyStore.get().requestStudyStatistics().compose(this.<StudyStatisticsVo>applyIoSchedulers()).subscribe(new Action1<StudyStatisticsVo>() {
            @Override
            public void call(StudyStatisticsVo studyStatisticsVos) {
                if (null != mRankInfoView && null != studyStatisticsVos) {
                    disposeStudyStatistics(studyStatisticsVos);
                } else {
                    mRankInfoView.setStudyStatistics(" ");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Ln.d(throwable.getMessage());
            }
        });
    }

    /**
     * Formats each config entry as String.format(display, value) and joins the results with
     * commas; for example displays "%s courses" and "%s hours" with values "3" and "12" give "3
     * courses,12 hours". A missing or empty list sets a single space instead.
     */
    private void disposeStudyStatistics(StudyStatisticsVo studyStatistics) {
        if (studyStatistics == null) {
            return;
        }
        if (statisticsConfigVosList != null && !statisticsConfigVosList.isEmpty()) {
            statisticsConfigVosList.clear();
        }
        statisticsConfigVosList = studyStatistics.getStudyStatisticsConfigVosList();
        if (statisticsConfigVosList == null || statisticsConfigVosList.isEmpty()) {
            mRankInfoView.setStudyStatistics(" ");
        } else {
            // Reset before joining so a second update does not append to the text of the first.
            statisticsDes = "";
            for (StudyStatisticsConfigVos configVo : statisticsConfigVosList) {
                String configDisplay = configVo.getConfigMobileDisplay();
                String configValue = configVo.getConfigValue();
                String display = String.format(configDisplay, configValue);
                if (TextUtils.isEmpty(statisticsDes)) {
                    statisticsDes = statisticsDes + display;
                } else {
                    statisticsDes = statisticsDes + "," + display;
                }
            }
            mRankInfoView.setStudyStatistics(statisticsDes);
        }
    }


    /**
     * Called when a load fails: shows the failure state only when the given list is null or empty,
     * then stops the refresh spinner if the view exists.
     */
    @Override
    public void doActionByFailData(boolean isLoadMore, List<Object> list) {
        if (list == null || list.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        if (null != mSwipeRefresh) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Called after a successful load; both branches show the content state, so an empty result
     * displays the list area rather than the empty view.
     */
    @Override
    public void doActionData(boolean isLoadMore, List<Object> list) {
        if (null != mSwipeRefresh) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (list == null || list.size() == 0) {
            mStateViewManager.showContent();
        } else {
            mStateViewManager.showContent();
        }
    }

    /**
     * No extra header is added for load-more.
     */
    @Override
    public void loadMoreHeader(NewRecyclerViewHeaderFooterAdapter headerFooterAdapter) {

    }

    /**
     * Maps the filter to the sub types sent to the store: 0 asks for 0, 1 and 2; 1 asks for 0 and
     * 1; any other value asks only for 2. The page is converted to cards for Scenes01 and
     * flattened to its items; a null page yields a null list, which the result callbacks treat as
     * empty.
     */
    @Override
    public Observable<List<Object>> getListDataByRemote(int page, int pageSize) {
        List<Integer> subTypes = new ArrayList<>();
        // Read once per request, so a filter change takes effect on the next page requested.
        int fp = mFilterPosition;
        if (fp == 0) {
            subTypes.add(0);
            subTypes.add(1);
            subTypes.add(2);
        } else if (fp == 1) {
            subTypes.add(0);
            subTypes.add(1);
        } else  {
            subTypes.add(2);
        }
        return PagerResultUserStudyUnitVoStore.get().getUserStudyListByGroupName(status_key, subTypes, groupName,
                pageSize, page)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion("Scenes01"))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUnitVo) {
                        if (pagerResultUnitVo != null) {
                            return Observable.just(pagerResultUnitVo.getItems());
                        }
                        return Observable.just(null);
                    }
                });
    }

    /**
     * Same conversion over the cached query for this group and status key; it takes no filter, so
     * cached items are not narrowed by mFilterPosition.
     */
    @Override
    public Observable<List<Object>> getListDataByLoacl() {

        return PagerResultUserStudyUnitVoStore.get().getDbStudyListQueryOb(groupName, status_key)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion("Scenes01"))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUnitVo) {
                        if (pagerResultUnitVo != null) {
                            return Observable.just(pagerResultUnitVo.getItems());
                        }
                        return Observable.just(null);
                    }
                });
    }

    /**
     * Each call builds a new intermediary bound to the current context and isShowTitle.
     */
    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        return new ElexLearningIntermediary(getContext(), true, isShowTitle);
    }

    /**
     * Pull-to-refresh reloads the remote data and also the offline count.
     */
    @Override
    public void onRefresh() {
        getRemote();
        getOfflineCourseCount();
    }

    /**
     * The next page index is the number of full pages already held: 40 items with a page size of
     * 20 gives 2, and 45 items also gives 2 by integer division; with no data it is 0.
     */
    @Override
    public int getRequestPage() {
        if (data != null) {
            return data.size() / mPageSize;
        } else {
            return 0;
        }
    }

    /**
     * Returns at once while a fetch is running; otherwise marks busy, reads the count on the
     * AppFactory executor, and posts the text update through the TextView.
     */
    private void getOfflineCourseCount() {
        if (mIsOfflineCourseCount) {
            return;
        }
        mIsOfflineCourseCount = true;
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final KvDataProviderBase kv = (KvDataProviderBase) AppFactory.instance().getIApfData().getDataCenter()
                            .getKvProvider(OFFLINE_COURSE_DATA_PROVIDER_NAME);
                    MapScriptable<String, Object> extra = new MapScriptable<>();
                    extra.put(OFFLINE_COURSE_DATA_PROVIDER_COUNT_EXTRA_KEY, OFFLINE_COURSE_DATA_PROVIDER_COUNT_EXTRA_DATA);
                    // The provider reply is turned into text and parsed as JSON; a null reply, a
                    // missing total or malformed JSON all land in the catch below.
                    String content = kv.getObject(OFFLINE_COURSE_DATA_PROVIDER_COUNT_KEY, extra).toString();
                    JSONObject jo = new JSONObject(content);
                    final String total = jo.getString(OFFLINE_COURSE_DATA_PROVIDER_COUNT_RETURN_KEY_TOTAL);
                    // Posting through the view moves the update onto the view's thread, and the
                    // busy flag is cleared there together with the text change.
                    mTvOfflineCourseCount.post(new Runnable() {
                        @Override
                        public void run() {
                            mIsOfflineCourseCount = false;
                            mTvOfflineCourseCount.setText(total);
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Cleared here as well, otherwise one failure would block every later fetch.
                    mIsOfflineCourseCount = false;
                    LogHandler.w(TAG, "initOfflineCourseCountDataProvider 初始化出错了，" + e.getMessage());
                }
            }
        });
    }
}
