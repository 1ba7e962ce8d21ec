/*
 * Builds the "my study" home screen: a collapsible top bar with study statistics and a grid of
 * function entries, and a tab strip over a ViewPager of course-list fragments (required, learning,
 * completed, enrolling, and optionally review). afterCreate finds the views, builds the initial
 * tabs and subscribes to the stores' bind observables; onReadyResume and onHiddenChanged fire
 * fresh requests whose results flow into the same handlers. Module-setting and channel-setting
 * results both mutate the shared entry fields (qa, note, exam and the rest) and then rebuild the
 * grid list in addModuleSetting. Status counts drive tab titles and add or remove the enrolling
 * and required tabs, which must keep mStudyMineSubFragment, tbs, mTabItems and the position fields
 * in step. A long-click event opens a dialog that cancels a registration and then triggers a count
 * refresh.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.config.StudyStatus;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStatusCountVoStore;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.nd.hy.android.elearning.mystudy.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.EleBaseViewPagerNewAdapter;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.mine.EleRequiredCourseFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleMyStudyModuleSettingAdapter;
import com.nd.hy.android.elearning.mystudy.widget.BaseViewPager;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
import com.nd.hy.android.elearning.mystudy.widget.RankInfoView;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.elearning.mystudy.widget.StudyTabItem;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 我的学习主页面  包括：必修课 学习中 已完成 报名中
 */
public class EleStudyMineFragment extends BaseFragment {
    /**
     * Shown only when isShowTitle is true; its left button finishes the host activity.
     */
    protected SimpleHeader mHeaderView;

    /**
     * Set in initData from getActivity() and used afterwards as the context for the adapters,
     * navigation, dialogs and analytics events.
     */
    private FragmentActivity mFragmentActivity;

    /**
     * Index of each tab in mStudyMineSubFragment, tbs and mTabItems, where -1 means the tab is
     * absent. addTab and removeTab shift these when the required tab at index 0 comes or goes.
     * Example: with a required tab, require=0, study=1, finish=2, enroll=3; removing it gives
     * study=0, finish=1, enroll=2.
     */
    private int studyPostion = -1, finishPostion = -1, enrollPostion = -1, requirePostision = -1;

    private BaseViewPager mViewPager;

    private TabLayout mTabLayout;
    /**
     * 各tab对应的fragment声明
     */
    private EleStudyMineCompletedFragment mCompletedFragment;
    private EleStudyMineLearningFragment mLearningFragment;
    /**
     * The review-tab methods below return early while this is null.
     */
    private EleStudyMineReviewFragment mReviewFragment;
    /**
     * Enrolling-tab page; addTab reuses the existing instance when the tab is added again after
     * removal.
     */
    private EleMyStudyEnrollUnderwayFragment mObligationsFragment;
    private EleRequiredCourseFragment mRequiredCourseFragment;


    /**
     * Backing list for the function grid, created in initGridView. addModuleSetting clears and
     * refills it, then hands this same instance to the adapter, so the click listener can index it
     * by grid position.
     */
    private List<EleMyStudySetting> mSettingList;
    /**
     * 用来存放Tab下的fragment 的数组
     */
    private ArrayList<Fragment> mStudyMineSubFragment;

    private EleBaseViewPagerNewAdapter mStudyMineViewPagerAdapter;
    /**
     * One custom tab view per tab, at the same index as the tab and as its title in tbs; rebuilt
     * whenever tabs are added or removed.
     */
    private StudyTabItem[] mTabItems;
    private String titleOfRequireCourse;
    private String titleOfLearing;
    private String titleOfCompleted;
    private String titleOfObligations;
    private AppBarLayout mTopAppbarLayout;
    /**
     * Uses the same key that newInstance writes into the arguments; it decides whether the header
     * bar is shown.
     */
    @Restore("is_show_title")
    private boolean isShowTitle;

    /**
     * Created lazily in postOffsetChanged, removed in onPause and registered again on resume or
     * show, so it only reports offsets while the page is in front.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;
    /**
     * Channel type passed to both the request and the bind call for the channel setting; the
     * result's is_open value decides whether the exam entry appears.
     */
    private static final String CHANNEL_TYPE_EASSESSMENT = "measurement";

    private EleMyStudyModuleSettingAdapter mModuleSettingAdapter;

    /**
     * Long-lived grid entries. setModuleView and setChannelView update their fields, and
     * addModuleSetting reads status 1 as "show". Because they outlive each callback, a module
     * update and a channel update each rebuild the full grid from the latest state of all six.
     */
    EleMyStudySetting qa = new EleMyStudySetting();
    EleMyStudySetting voucher = new EleMyStudySetting();
    EleMyStudySetting note = new EleMyStudySetting();
    EleMyStudySetting wrongTitle = new EleMyStudySetting();
    EleMyStudySetting certificate = new EleMyStudySetting();
    EleMyStudySetting exam = new EleMyStudySetting();
    private GridView mGvModuleSetting;

    /**
     * 学习状态展示统计
     */
    private RankInfoView rankInfoView;

    /**
     * Cached so that repeated requestData calls subscribe the same observer instance instead of
     * creating a new one each time.
     */
    private Observer<EleModuleSettings> mStudySettingObserver;
    private Observer<EleChannelSetting> mChannelSettingObserver;

    private Subscription mSubscription;

    /**
     * Together with mMyStudyStatusCountVo, forms the baseline for postCountChangedEvents: the
     * first non-null count result becomes the baseline, and later results are compared against it.
     */
    private boolean isFirst = true;
    private MyStudyStatusCountVo mMyStudyStatusCountVo;
    /**
     * Count type string passed to the status-count store query in refreshMyStudyStatusCount.
     */
    private String countTypes="studying_require_course_count";

    /**
     * Latest counts seen, so that addEnrollTab can label a newly added enrolling tab; null gives a
     * count of 0.
     */
    private MyStudyStatusCountVo statusCount;
    /**
     * Tab titles by tab index, including the "(n)" count suffix once counts arrive; replaced by a
     * new array of the right length on every add or remove.
     */
    private String[] tbs;

    /**
     * Function area holding the grid. onReadyResume returns early while it is null, so nothing
     * runs before initView has found the views.
     */
    View mFunView;

    /**
     * Both dividers are re-added in a fixed order when addModuleSetting rebuilds the app bar.
     */
    View mVDivider;
    View mVDividerAboveVp;

    /**
     * 是否已经有线上证书
     */
    boolean hasOnLineCertificate = false;

    /**
     * Stores the show-title flag and a ChannelInfo carrying the main title in the arguments. If
     * AppContextUtil returns no string, the title is read through the application context obtained
     * from AppFactory instead.
     */
    public static EleStudyMineFragment newInstance(boolean isShowTitle) {
        EleStudyMineFragment fragment = new EleStudyMineFragment();
        Bundle args = new Bundle();
        args.putSerializable("is_show_title", isShowTitle);
        String mainTitle = AppContextUtil.getString(R.string.ele_mystudy_main_title);
        if (mainTitle == null) {
            mainTitle = AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.ele_mystudy_main_title);
        }
        args.putSerializable("channel_info", new ChannelInfo(mainTitle));
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_study_mine;
    }


    /**
     * Each time the page is ready on resume, it re-applies the config-driven visibility, requests
     * fresh data, registers the app bar listener again (onPause removed it) and asks the review
     * page to refresh.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (mFunView == null) {
            return;
        }
        setVisibleStatues();
        requestData();
        postOffsetChanged();
        requestCheckTabFragment();
    }

    /**
     * The title text comes from the string resource. Visibility follows isShowTitle, so embedding
     * hosts can hide the header.
     */
    private void initHeaderView() {
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragmentActivity.finish();
            }


        });

        mHeaderView.setCenterText(getString(R.string.ele_mystudy_main_title));
        if (isShowTitle) {
            mHeaderView.setVisibility(View.VISIBLE);
        } else {
            mHeaderView.setVisibility(View.GONE);
        }

    }

    /**
     * Refreshes only when the fragment becomes visible again; hiding it leaves the offset listener
     * registered.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestData();
            postOffsetChanged();
        }

    }


    /**
     * The null check covers a pause that happens before postOffsetChanged has created the
     * listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mOnOffsetChangedListener != null) {
            mTopAppbarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener);
        }

    }


    /**
     * The order matters: initData sets the list and activity that later steps use; initView finds
     * the views needed by initGridView, setListener and setView; and setView builds tbs and
     * mTabItems before bindDefer can deliver counts that write into them. checkLogin runs last and
     * does not stop the setup.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        CloudAtlasUtil.eventMyStudyHome(mFragmentActivity);
        initData();
        initView();
        initGridView();
        // 初始化head
        initHeaderView();
        setListener();
        setView();
        bindDefer();
        checkLogin();
    }

    /**
     * When no user is logged in, opens the login component page with guest mode turned off.
     */
    private void checkLogin() {
        if (!UCManagerUtil.isUserLogin()) {
            EleAppFactory.getInstance().goPage(AppContextUtils.getContext(),
                    "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
        }
    }

    /**
     * Fires the network requests, whose results arrive in the cached observers. The module-setting
     * request is skipped when config hides the top function area, but the channel setting and the
     * status counts are always requested.
     */
    private void requestData() {
        // 显示数据
        requestStudyData();
        // 请求数据
        if (!AppFactoryConfWrapper.get().isHideTopFun()) {
            bindLifecycle(MyStudyStore.get().requestModuleSetting())
                    .subscribe(getStudySettingObserver());
        }


        bindLifecycle(MyStudyStore.get().requestChannelSetting(CHANNEL_TYPE_EASSESSMENT))
                .subscribe(getChannelSettingObserver());

        refreshMyStudyStatusCount();


    }

    /**
     * Example: a count of 5 with the required tab at index 0 gives the title "<title>(5)". A count
     * of 0 while the tab exists removes it. A count above 0 while the tab is absent inserts it at
     * index 0, but only if config allows the required tab.
     */
    private void setRequireTabCount(int studyingRequireCourseCount) {
        if (studyingRequireCourseCount > 0 && requirePostision > -1) {
            tbs[requirePostision] = titleOfRequireCourse + String.format("(%d)", studyingRequireCourseCount);
            mTabItems[requirePostision].setTabTitle(tbs[requirePostision]);
        }
        if (studyingRequireCourseCount == 0 && requirePostision >= 0) {
            removeRequestTab();
        } else if (studyingRequireCourseCount > 0 && requirePostision == -1) {
            if (AppFactoryConfWrapper.get().isShowRequestTab()){
                addTab(0, "require", studyingRequireCourseCount);
            }
        }

    }

    /**
     * Skips the request until initView has found the statistics view.
     */
    private void requestStudyData() {
        if (rankInfoView == null) {
            return;
        }

        bindLifecycle(rankInfoView.requestStudyData()).subscribe(rankInfoView.getStudyDataObserver());
    }

    private void initData() {
        mFragmentActivity = getActivity();
        mStudyMineSubFragment = new ArrayList<>();

    }

    /**
     * The adapter starts empty and receives mSettingList only in addModuleSetting. The list is
     * created here, so this must run before the grid click listener or any settings callback uses
     * it.
     */
    private void initGridView() {
        mModuleSettingAdapter = new EleMyStudyModuleSettingAdapter(mFragmentActivity);
        mSettingList = new ArrayList<>();
        mGvModuleSetting.setAdapter(mModuleSettingAdapter);
    }

    /**
     * setVisibleStatues runs at the end because it needs both mFunView and rankInfoView to be set.
     */
    private void initView() {
        rankInfoView = (RankInfoView) findViewCall(R.id.ele_rl_study_learning_data);
        mTopAppbarLayout = (AppBarLayout) findViewCall(R.id.abl_study_mine_top);
        mTabLayout = (TabLayout) findViewCall(R.id.ele_fg_study_mine_indicator);
        mViewPager = (BaseViewPager) findViewCall(R.id.ele_fg_study_mine_container);
        mFunView = (View) findViewCall(R.id.ele_mystudy_layout_fun);
        mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
        mGvModuleSetting = (GridView) findViewCall(R.id.gv_module_setting);
        mVDivider = (View) findViewCall(R.id.v_divider);
        mVDividerAboveVp = (View) findViewCall(R.id.v_divider_above_vp);

        setVisibleStatues();

    }

    /**
     * The statistics view is shown unless config hides the study statistics.
     */
    private void setStudyStatisticViewVisibleStatues() {
        if (!AppFactoryConfWrapper.get().isHideStudyStatistic()) {
            rankInfoView.setVisibility(View.VISIBLE);
        } else {
            rankInfoView.setVisibility(View.GONE);

        }
    }

    /**
     * Hiding the top function area hides the statistics too. Otherwise the statistics keep their
     * own separate config switch.
     */
    private void setVisibleStatues() {
        if (AppFactoryConfWrapper.get().isHideTopFun()) {
            mFunView.setVisibility(View.GONE);
            rankInfoView.setVisibility(View.GONE);
        } else {
            mFunView.setVisibility(View.VISIBLE);
            setStudyStatisticViewVisibleStatues();
        }
    }

    private void requestCheckTabFragment() {
        if (mReviewFragment != null) {
            mReviewFragment.requestRefreshData();
        }
    }

    /**
     * Errors are shown as a snack bar. A non-null result with a module list goes to setModuleView
     * with isLoader false, which marks it as a fresh request rather than a bind result from
     * bindDefer.
     */
    private Observer<EleModuleSettings> getStudySettingObserver() {
        if (mStudySettingObserver == null) {
            mStudySettingObserver = new Observer<EleModuleSettings>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    showSnackBar(e);
                    onCompleted();
                }

                @Override
                public void onNext(EleModuleSettings eleMyStudySettingList) {
                    if (eleMyStudySettingList != null && eleMyStudySettingList.getModule_settings() != null) {
                        setModuleView(eleMyStudySettingList, false);
                    }
                    onCompleted();
                }
            };
        }
        return mStudySettingObserver;
    }

    /**
     * Only results whose is_open is present reach setChannelView, which sets the exam entry and
     * rebuilds the grid.
     */
    private Observer<EleChannelSetting> getChannelSettingObserver() {
        if (mChannelSettingObserver == null) {
            mChannelSettingObserver = new Observer<EleChannelSetting>() {
                @Override
                public void onNext(EleChannelSetting eleChannelSetting) {
                    if (eleChannelSetting != null && eleChannelSetting.getIs_open() != null) {
                        setChannelView(eleChannelSetting);
                    }
                    onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    showSnackBar(e);
                    onCompleted();
                }

                @Override
                public void onCompleted() {

                }
            };
        }
        return mChannelSettingObserver;
    }

    private void setListener() {
        mTopAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            }
        });


        // Highlights the tab item at the selected index and clears all others. The loop runs over
        // the tab count, so mTabItems must have at least that many entries.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                if (mTabLayout != null) {
                    for (int j = 0; j < mTabLayout.getTabCount(); j++) {
                        if (j == i) {
                            mTabItems[j].setTextSelect(true);
                        } else {
                            mTabItems[j].setTextSelect(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


        // The exam entry logs an analytics event and opens the exam center activity. Any other
        // entry navigates through its cmp URI, and nothing happens when that URI is empty. A null
        // item ignores the click.
        mGvModuleSetting.setOnItemClickListener((parent, view, position, id) -> {

            EleMyStudySetting item = mSettingList.get(position);
            if (item == null) {
                return;
            }
            if (item.getType() == EleMyStudySetting.MODULE_TYPE_EXAM) {
                CloudAtlasUtil.eventMyStudyFuncExam(mFragmentActivity, getString(R.string.ele_my_func_exam));
                Intent intent = new Intent(mFragmentActivity, EleMyStudyExamCenterActivity.class);
                startActivity(intent);
            } else {
                String cmp = item.getCmp();
                if (!TextUtils.isEmpty(cmp)) {
                    EleAppFactory.getInstance().goPage(mFragmentActivity, cmp);
                }
            }

        });
    }

    /**
     * Enables swiping between pages, then builds the tab pages and titles.
     */
    private void setView() {
        // viewpager 可左右滑动
        mViewPager.setScrollable(true);
        initTabFragment();
    }

    /**
     * Subscribes to the stores' bind observables alongside the one-shot requests in requestData.
     * defer postpones each store call until subscription. Module results pass isLoader true. Count
     * results go straight to setTabTextWithStatusCount, without checkEnrollTab or count-change
     * events. Errors here are only printed.
     */
    private void bindDefer() {
        bindStudyData();

        if (!AppFactoryConfWrapper.get().isHideTopFun()) {
            bindLifecycle(Observable.defer(new Func0<Observable<EleModuleSettings>>() {
                @Override
                public Observable<EleModuleSettings> call() {
                    return MyStudyStore.get().bindModuleSetting();
                }
            })).subscribe(
                    new Action1<EleModuleSettings>() {
                        @Override
                        public void call(EleModuleSettings eleMyStudySettingList) {
                            if (eleMyStudySettingList != null && eleMyStudySettingList.getModule_settings() != null) {
                                setModuleView(eleMyStudySettingList, true);
                            }
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }

        bindLifecycle(Observable.defer(new Func0<Observable<EleChannelSetting>>() {
            @Override
            public Observable<EleChannelSetting> call() {
                return MyStudyStore.get().bindChannelSetting(CHANNEL_TYPE_EASSESSMENT);
            }
        })).subscribe(
                new Action1<EleChannelSetting>() {
                    @Override
                    public void call(EleChannelSetting eleChannelSetting) {
                        if (eleChannelSetting != null && eleChannelSetting.getIs_open() != null) {
                            setChannelView(eleChannelSetting);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        bindLifecycle(Observable.defer(new Func0<Observable<MyStudyStatusCountVo>>() {
            @Override
            public Observable<MyStudyStatusCountVo> call() {
                return MyStudyStatusCountVoStore.get().bindMyStudyStatusCountVo();
            }
        })).subscribe(
                new Action1<MyStudyStatusCountVo>() {
                    @Override
                    public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                        setTabTextWithStatusCount(myStudyStatusCountVo);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Uses the statistics view's own loader and observer, and skips this until the view exists.
     */
    private void bindStudyData() {
        if (rankInfoView == null) {
            return;
        }

        bindLifecycle(rankInfoView.getStudyDataLoader()).subscribe(rankInfoView.getStudyDataObserver());
    }

    /**
     * Entries can arrive in any order, so each is matched by type. The first null item returns at
     * once, skipping addModuleSetting, so the grid is not rebuilt for that update. Status is
     * copied every time, so a module later turned off drops out of the next rebuild while its
     * other fields stay set. The rank type goes to the statistics view, not the grid. A non-blank
     * configured QA cmp replaces the default one.
     */
    private void setModuleView(EleModuleSettings eleMyStudySettingList, boolean isLoader) {
        // 顺序没法确定
        for (int i = 0; i < eleMyStudySettingList.getModule_settings().size(); i++) {
            EleMyStudySetting item = eleMyStudySettingList.getModule_settings().get(i);
            if (item == null) {
                return;
            }
            if (item.getType() == EleMyStudySetting.MODULE_TYPE_QA) {
                qa.setStatus(item.getStatus());
                if (item.getStatus() == 1) {
                    qa.setFunctionIcon(R.drawable.ele_mystudy_my_icon_faq);
                    qa.setType(item.getType());
                    qa.setFunctionName(getResources().getString(R.string.ele_mystudy_study_mine_answer));
                    qa.setCmp("cmp://com.nd.sdp.component.ele-qa/qacenter");
                    if (!StringUtil.isBlank(AppFactoryConfWrapper.get().getQAcmp())) {
                        qa.setCmp(AppFactoryConfWrapper.get().getQAcmp());
                    }
                }
            } else if (item.getType() == EleMyStudySetting.MODULE_TYPE_RANK) {
                rankInfoView.setmRankStatus(item.getStatus(), isLoader);
            } else if (item.getType() == EleMyStudySetting.MODULE_TYPE_NOTE) {
                note.setStatus(item.getStatus());
                if (item.getStatus() == 1) {
                    note.setFunctionName(getResources().getString(R.string.ele_mystudy_exercise_header_note));
                    note.setFunctionIcon(R.drawable.ele_mystudy_my_note);
                    note.setType(item.getType());
                    note.setCmp("cmp://com.nd.sdp.component.ele-note/my_note");
                }
            } else if (item.getType() == EleMyStudySetting.MODULE_TYPE_WRONG_TITLE) {
                wrongTitle.setStatus(item.getStatus());
                if (item.getStatus() == 1) {
                    wrongTitle.setType(item.getType());
                    wrongTitle.setFunctionIcon(R.drawable.ele_mystudy_mystudy_error);
                    wrongTitle.setFunctionName(getResources().getString(R.string.ele_mystudy_wrong_title));
                    wrongTitle.setCmp("cmp://com.nd.sdp.component.elearning-exam-player/wq_set?type=index");
                }
            }
        }
        addModuleSetting();
    }


    /**
     * Rebuilds the grid from scratch in the order qa, note, voucher, wrongTitle, certificate. The
     * exam entry is then inserted at index 0, so it always comes first. Each entry other than exam
     * needs status 1 and an installed component for its cmp.
     */
    private void addModuleSetting() {

        mSettingList.clear();// 先全部都移除  不显示

        if (qa.getStatus() == 1 && !mSettingList.contains(qa)) {
            //问答功能需要展示组件存在的情况下，才能展示出来
            if (AppFactoryConfWrapper.get().componentExist(qa.getCmp())) {
                mSettingList.add(qa);
            }
        }

        if (note.getStatus() == 1 && !mSettingList.contains(note)) {
            if (AppFactoryConfWrapper.get().componentExist(note.getCmp())) {
                mSettingList.add(note);
            }
        }

        if (voucher.getStatus() == 1 && !mSettingList.contains(voucher)) {
            if (AppFactoryConfWrapper.get().componentExist(voucher.getCmp())) {
                mSettingList.add(voucher);
            }
        }

        if (wrongTitle.getStatus() == 1 && !mSettingList.contains(wrongTitle)) {
            if (AppFactoryConfWrapper.get().componentExist(wrongTitle.getCmp())) {
                mSettingList.add(wrongTitle);
            }
        }

        // A certificate with status 1 is added if its component exists. Otherwise, unless an
        // online certificate is known, the local entry is set up. That setup sets status to 1, so
        // later rebuilds take the first branch.
        if (!mSettingList.contains(certificate)) {
            if (certificate.getStatus() == 1) {
                if (AppFactoryConfWrapper.get().componentExist(certificate.getCmp())) {
                    mSettingList.add(certificate);
                }
            }else {
                //线上不存在证书时，添加本地证书入口
                if (!hasOnLineCertificate){
                    checkAndAddLocalCertificate();

                }
            }
        }


        if (exam.getStatus() == 1 && !mSettingList.contains(exam)) {
            mSettingList.add(0, exam);
        }


        // 功能为空时  隐藏功能区域
        if (mSettingList.size() == 0) {
            // An empty list removes the function area and its divider from the app bar. A
            // non-empty list clears the app bar and re-adds all five views in a fixed order, which
            // restores the area after an earlier removal.
            mTopAppbarLayout.removeView(mFunView);
            mTopAppbarLayout.removeView(mVDivider);
        } else {
            mTopAppbarLayout.removeAllViews();
            mTopAppbarLayout.addView(rankInfoView);
            mTopAppbarLayout.addView(mFunView);
            mTopAppbarLayout.addView(mVDivider);

            mTopAppbarLayout.addView(mTabLayout);
            mTopAppbarLayout.addView(mVDividerAboveVp);
        }
        // The adapter gets the same list instance that the click listener reads.
        mModuleSettingAdapter.setmData(mSettingList);
    }

    /**
     * Skipped when config hides certificates. Otherwise it fills in the local certificate entry
     * and adds it only if that component is installed.
     */
    private void checkAndAddLocalCertificate() {
        if (!AppFactoryConfWrapper.get().isHideCertificate()) {
            certificate.setStatus(1);
            certificate.setType(EleMyStudySetting.MODULE_TYPE_CERTIFICATE);
            certificate.setFunctionIcon(R.drawable.ele_mystudy_mystudy_certificate);
            certificate.setFunctionName(getResources().getString(R.string.ele_mystudy_certificate));
            certificate.setCmp("cmp://com.nd.sdp.component.ele-certificate/my-certificate");
            if (AppFactoryConfWrapper.get().componentExist(certificate.getCmp())) {
                mSettingList.add(certificate);
            }
        }
    }

    /**
     * The exam status is reset to 0 first, so a closed channel or a config hide removes the entry
     * on the following rebuild. Inside the branch, is_open is 1, so the exam status becomes 1.
     */
    private void setChannelView(EleChannelSetting eleChannelSetting) {
        exam.setStatus(0);
        // 当开了移动端评估，并且微端未开关闭评估
        if (eleChannelSetting.getIs_open() == 1 && !AppFactoryConfWrapper.get().isHideStudyExam()) {
            exam.setStatus(eleChannelSetting.getIs_open());
            exam.setFunctionName(getResources().getString(R.string.ele_mystudy_study_mine_evaluation));
            exam.setFunctionIcon(R.drawable.ele_mystudy_mystudy_exam);
            exam.setType(EleMyStudySetting.MODULE_TYPE_EXAM);
        }
        addModuleSetting();
    }


    /**
     * 处理标题栏是否显示
     */
    private void postOffsetChanged() {
        // The listener posts true on the event bus when the offset is 0, which means the bar is
        // fully expanded. It is created once, and the else branch re-registers that same instance
        // after onPause removed it.
        if (mOnOffsetChangedListener == null) {
            if (mTopAppbarLayout != null) {
                mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                        EventBus.postEvent("StudyMineAppBarLayoutOffsetChanged", i == 0);
                    }
                };
                mTopAppbarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
            }
        } else {
            mTopAppbarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
        }
    }

    /**
     * Pages are built in the order required (if config allows), learning, completed, enrolling,
     * and each position is recorded from the list size. Example: with the required tab, 0, 1, 2,
     * 3; without it, learning=0, completed=1, enroll=2 and require stays -1. The offscreen limit
     * equals the page count, so every page is kept alive. setupWithViewPager creates the tabs, and
     * tbs and mTabItems are then sized to match them, with the first tab selected.
     */
    private void initTabFragment() {

        if (AppFactoryConfWrapper.get().isShowRequestTab()){
            mRequiredCourseFragment = new EleRequiredCourseFragment();
            mStudyMineSubFragment.add(mRequiredCourseFragment);
            requirePostision = 0;

        }

        // 学习中
        mLearningFragment = EleStudyMineLearningFragment.newInstance(false, false, StudyStatus.LEARNING);
        mStudyMineSubFragment.add(mLearningFragment);
        studyPostion = mStudyMineSubFragment.size() - 1;

        mCompletedFragment = new EleStudyMineCompletedFragment();
        mStudyMineSubFragment.add(mCompletedFragment);
        finishPostion = mStudyMineSubFragment.size() - 1;


        mObligationsFragment = new EleMyStudyEnrollUnderwayFragment();
        mStudyMineSubFragment.add(mObligationsFragment);
        enrollPostion = mStudyMineSubFragment.size() - 1;

        mViewPager.setOffscreenPageLimit(mStudyMineSubFragment.size());
        mStudyMineViewPagerAdapter = new EleBaseViewPagerNewAdapter(mFragmentActivity, getChildFragmentManager(), mStudyMineSubFragment);
        mViewPager.setAdapter(mStudyMineViewPagerAdapter);

        if (mTabLayout != null) {
            doSkinLoader(mTabLayout);
            mTabLayout.setupWithViewPager(mViewPager);
        }

        initTbs();

        mTabItems = new StudyTabItem[mTabLayout.getTabCount()];
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            mTabItems[i] = new StudyTabItem(getContext());
            tab.setCustomView(mTabItems[i].getTabView());
            mTabItems[i].setTabTitle(tbs[i]);
        }
        mTabItems[0].setTextSelect(true);

    }

    /**
     * 初始化tabs
     */
    private void initTbs() {

        // The title for each page is matched by its fragment's class simple name. A non-empty
        // configured title wins over the string resource. The base title is saved in the matching
        // titleOf field so that count suffixes can be appended to it later.
        tbs = new String[mTabLayout.getTabCount()];
        for (int i = 0; i < mStudyMineSubFragment.size(); i++) {
            Fragment fg = mStudyMineSubFragment.get(i);
            String simpleName = fg.getClass().getSimpleName();
            if (simpleName.contentEquals(EleRequiredCourseFragment.class.getSimpleName())) {
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfRequireCourse())){
                    tbs[i] = getString(R.string.ele_mystudy_mine_require);
                }else {
                    tbs[i] = AppFactoryConfWrapper.get().getTitleOfRequireCourse();

                }
                titleOfRequireCourse = tbs[i];

            } else if (simpleName.contentEquals(EleStudyMineLearningFragment.class.getSimpleName())) {
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfLearning())){
                    tbs[i] = getString(R.string.ele_mystudy_mine_learning);

                }else {
                    tbs[i] = AppFactoryConfWrapper.get().getTitleOfLearning();

                }
                titleOfLearing = tbs[i];

            } else if (simpleName.contentEquals(EleStudyMineCompletedFragment.class.getSimpleName())) {
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfCompleted())){
                    tbs[i] = getString(R.string.ele_mystudy_mine_complete);
                }else {
                    tbs[i] = AppFactoryConfWrapper.get().getTitleOfCompleted();

                }
                titleOfCompleted = tbs[i];

            } else if (simpleName.contentEquals(EleMyStudyEnrollUnderwayFragment.class.getSimpleName())) {
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfObligations())){
                    tbs[i] = getString(R.string.ele_mystudy_mine_obligations);
                }else {
                    tbs[i] = AppFactoryConfWrapper.get().getTitleOfObligations();

                }
                titleOfObligations = tbs[i];
            }
        }


    }


    /**
     * 刷新tab 主要是增加或者删除已经存在的tab
     */
    private void TabFragmentViewPagerNotify() {

        // Used when the review tab is added or removed. It refreshes the adapter, rebuilds the
        // tabs from it and adds a page listener that logs a tab analytics event on every scroll.
        mStudyMineViewPagerAdapter.notifyDataSetChanged();

        if (mTabLayout != null) {
            doSkinLoader(mTabLayout);
            mTabLayout.setupWithViewPager(mViewPager);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    tabCloudAtlas(position);
                }

                @Override
                public void onPageSelected(int position) {
                }
            });
        }
    }


    /**
     * tab 埋点统计
     *
     * @param position tab位置
     */
    private void tabCloudAtlas(int position) {
        // Position 0 logs "starting". Position 1 logs "finish" when there are exactly 3 pages and
        // "pending" otherwise. Position 2 logs "finish". Other positions log nothing.
        switch (position) {
            case 0:
                CloudAtlasUtil.eventMyStudyTab(mFragmentActivity, getString(R.string.ele_my_tab_starting));
                break;
            case 1: // 注意：当已完成有待审核时 position 不等与1
                if (mStudyMineSubFragment.size() == 3) { // 没有待审核
                    CloudAtlasUtil.eventMyStudyTab(mFragmentActivity, getString(R.string.ele_my_tab_finish));
                } else { // 有待审核
                    CloudAtlasUtil.eventMyStudyTab(mFragmentActivity, getString(R.string.ele_my_tab_pending));
                }
                break;
            case 2: // 注意：当已完成有待审核时 position 不等与2

                CloudAtlasUtil.eventMyStudyTab(mFragmentActivity, getString(R.string.ele_my_tab_finish));
                break;
            default:

                break;
        }
    }

    /**
     * Removes the review page only when it is present in the list, then refreshes the pager and
     * the tabs.
     */
    private void removeCheckTab() {
        if (mReviewFragment == null) {
            return;
        }

        if (mStudyMineSubFragment.indexOf(mReviewFragment) != -1) {
            mStudyMineSubFragment.remove(mReviewFragment);
            TabFragmentViewPagerNotify();
        }
    }

    /**
     * Inserts the review page at index 1 only when it is absent, so repeated show events do not
     * add it twice.
     */
    private void addCheckTab() {
        if (mReviewFragment == null) {
            return;
        }

        if (mStudyMineSubFragment.indexOf(mReviewFragment) == -1) {
            mStudyMineSubFragment.add(1, mReviewFragment);
            TabFragmentViewPagerNotify();
        }
    }

    /**
     * Shows or hides the review tab according to the event's flag.
     */
    @ReceiveEvents(name = "event_mystudy_checking_show")
    private void onReceiveEvents(boolean isShowReview) {
        if (isShowReview) {
            addCheckTab();
        } else {
            removeCheckTab();
        }
    }

    /**
     * Also posted by requestForCancel after a successful cancellation, so the counts and tabs
     * refresh.
     */
    @ReceiveEvents(name = "event_refresh_my_study_status_count")
    private void refreshReviewData() {
        refreshMyStudyStatusCount();

    }
    /**
     * Does nothing while the required tab is absent.
     */
    private void removeRequestTab() {
        if (requirePostision ==-1){
            return;
        }
        removeTab(requirePostision,"require");
    }

    /**
     * While the tab is absent, enrollPostion is -1, and removeTab returns at its bounds check.
     */
    private void removeEnrollTab() {
        Log.e("EnrollTab","removeEnrollTab"+enrollPostion);
        removeTab(enrollPostion,"enroll");
    }
    /**
     * Only adds the tab when it is absent. It is appended after the last tab and labelled with the
     * latest enrolling count, or 0 if no counts have arrived yet.
     */
    private void addEnrollTab() {
        Log.e("EnrollTab","addEnrollTab"+enrollPostion);
        if (enrollPostion<0) {
            int position = mTabLayout.getTabCount();
            int count = statusCount==null?0:statusCount.getEnrollingCount();
            addTab(position, "enroll",count);
        }
    }

    /**
     * Ignores out-of-range positions. Removing the required tab shifts every other position down
     * by one; removing the enrolling tab only clears its own index. The page is removed, and the
     * tabs are rebuilt from the adapter. tbs and mTabItems are then compacted so they skip the
     * removed index. Example: removing index 0 from [Req, Learn, Done, Enroll] gives items [Learn,
     * Done, Enroll]. The custom views are attached again because removeAllTabs discarded the old
     * tabs.
     */
    private synchronized void removeTab(int position,String type){
        if (position<0||position>=mTabLayout.getTabCount()){
            return;
        }
        if (type.contentEquals("enroll")) {
            enrollPostion = -1;
        }else if (type.contentEquals("require")){
            requirePostision = -1;
            if (enrollPostion != -1) {
                enrollPostion--;
            }
            studyPostion--;
            finishPostion--;
        }


        //1.1 刷新viewpager
        mStudyMineSubFragment.remove(position);
        mStudyMineViewPagerAdapter.notifyDataSetChanged();
        //1.2 刷新tab
        mTabLayout.removeAllTabs();
        mTabLayout.setupWithViewPager(mViewPager);


        StudyTabItem[] items = new StudyTabItem[mTabLayout.getTabCount()];
        String[] newTabs = new String[tbs.length-1];
        int count = mTabLayout.getTabCount();
        for (int i=0;i<count;i++){
            if (i<position){
                items[i]=mTabItems[i];
                newTabs[i]=tbs[i];
            }else {
                items[i]=mTabItems[i+1];
                newTabs[i]=tbs[i+1];
            }
        }
        tbs = newTabs;
        mTabItems = items;

        for (int i=0;i<mTabLayout.getTabCount();i++){
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(mTabItems[i].getTabView());
        }
    }
    /**
     * The enrolling page is appended at the end; the caller passes the current tab count, and
     * larger positions are rejected. The required page is inserted at 0, and the other positions
     * shift up by one. The page list and tabs are then rebuilt.
     */
    private void addTab(int position,String type,int count){

        String tabStr="";
        if (position>=0) {
            if (type.contentEquals("enroll")) {
                if (position>mTabLayout.getTabCount()){
                    return;
                }
                enrollPostion = position;
                if (mObligationsFragment==null) {
                    mObligationsFragment = new EleMyStudyEnrollUnderwayFragment();
                }
                mStudyMineSubFragment.add(mObligationsFragment);
                tabStr = titleOfObligations + String.format("(%d)", count);
            }else if (type.contentEquals("require")){
                requirePostision = 0;
                if (enrollPostion!=-1) {
                    enrollPostion++;
                }
                studyPostion++;
                finishPostion++;
                if (mRequiredCourseFragment==null) {
                    if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfRequireCourse())){
                        titleOfRequireCourse = getString(R.string.ele_mystudy_mine_require);
                    }else {
                        titleOfRequireCourse = AppFactoryConfWrapper.get().getTitleOfRequireCourse();

                    }
                    mRequiredCourseFragment = new EleRequiredCourseFragment();
                }
                mStudyMineSubFragment.add(position,mRequiredCourseFragment);
                tabStr = titleOfRequireCourse + String.format("(%d)", count);
            }

            //1.1 刷新viewpager
            mStudyMineViewPagerAdapter.notifyDataSetChanged();
            //1.2 刷新tab
            mTabLayout.removeAllTabs();
            mTabLayout.setupWithViewPager(mViewPager);
        }

        StudyTabItem[] items = new StudyTabItem[mTabLayout.getTabCount()];
        int tabCount = mTabLayout.getTabCount();
        String[] newTabs = new String[tabCount];
        // Fills the new arrays from the end. The added index gets a fresh item and the counted
        // title. With position 0, every other entry comes from index i-1; otherwise it keeps its
        // index. Example: adding required to [Learn, Done] gives tabCount 3: i=2 takes old 1, i=1
        // takes old 0, i=0 is new.
        for (int i=tabCount-1;i>=0;i--){
            if (i==position){
                items[i]=new StudyTabItem(getContext());
                newTabs[i]=tabStr;
            }else {
                if (position==0) {
                    items[i] = mTabItems[i - 1];
                    newTabs[i]=tbs[i-1];
                }else {
                    items[i] = mTabItems[i];
                    newTabs[i]=tbs[i];
                }
            }
        }

        tbs = newTabs;
        mTabItems = items;

        for (int i=0;i<mTabLayout.getTabCount();i++){
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(mTabItems[i].getTabView());
        }
        // Only the new item needs a title here; the others keep the titles they already had.
        items[position].setTabTitle(newTabs[position]);
    }

    /**
     * The first non-null result becomes the baseline. Each result then adds or removes the
     * enrolling tab, rewrites the tab titles and posts change events for the tabs that are not in
     * view. Failures show the error message in a snack bar.
     */
    private void refreshMyStudyStatusCount() {


        bindLifecycle(MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo(countTypes)).subscribe(new Action1<MyStudyStatusCountVo>() {
            @Override
            public void call(MyStudyStatusCountVo myStudyStatusCountVo) {

                if (isFirst && myStudyStatusCountVo != null) {
                    mMyStudyStatusCountVo = myStudyStatusCountVo;
                    isFirst = false;
                }
                checkEnrollTab(myStudyStatusCountVo);
                setTabTextWithStatusCount(myStudyStatusCountVo);

                postCountChangedEvents(myStudyStatusCountVo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showSnackBar(throwable.getMessage());
            }
        });

    }

    //post 一些状态数量变化的事件 用来刷新对应页面
    private void postCountChangedEvents(MyStudyStatusCountVo myStudyStatusCountVo) {

        // Compares each count with the baseline. When a count differs and the visible page is not
        // the one for that count, it posts that page's refresh event. Example: studying goes from
        // 3 to 4 while the completed tab is shown, so the studying event is posted; it is not
        // posted while the learning tab is shown. The baseline then moves to the new result.
        if (myStudyStatusCountVo != null && mMyStudyStatusCountVo != null) {
            int currentItem = mViewPager.getCurrentItem();

            if (mMyStudyStatusCountVo.getStudyingRequireCourseCount() != myStudyStatusCountVo.getStudyingRequireCourseCount()

                    ) {
                if (!(mStudyMineSubFragment.get(currentItem) instanceof EleRequiredCourseFragment)){
                    EventBus.postEvent("event_on_study_status_require_count_changed");

                }
            }

            if (mMyStudyStatusCountVo.getStudyingCount() != myStudyStatusCountVo.getStudyingCount()
                    ) {
                if (!(mStudyMineSubFragment.get(currentItem) instanceof EleStudyMineLearningFragment)){
                    EventBus.postEvent("event_on_study_status_studying_count_changed");

                }
            }
            if (mMyStudyStatusCountVo.getFinishCount() != myStudyStatusCountVo.getFinishCount()
                    ) {
                if (!(mStudyMineSubFragment.get(currentItem) instanceof EleStudyMineCompletedFragment)){
                    EventBus.postEvent("event_on_study_status_finish_count_changed");

                }
            }
            if (mMyStudyStatusCountVo.getEnrollingCount() != myStudyStatusCountVo.getEnrollingCount()
                    ){
                if (!(mStudyMineSubFragment.get(currentItem) instanceof EleMyStudyEnrollUnderwayFragment)){
                    EventBus.postEvent("event_on_study_status_enrolling_count_changed");

                }
            }

            mMyStudyStatusCountVo = myStudyStatusCountVo;
        }

    }

    /**
     * Adds the enrolling tab when the count is above 0 and removes it when the count is 0. A null
     * result changes nothing.
     */
    private void checkEnrollTab(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (myStudyStatusCountVo!=null) {
            statusCount = myStudyStatusCountVo;
            if (myStudyStatusCountVo.getEnrollingCount()>0){
                addEnrollTab();
            }else if (statusCount.getEnrollingCount()==0){
                removeEnrollTab();
            }
        }
    }

    /**
     * The enrolling tab is added or removed first, so enrollPostion is current before titles are
     * written. Example: studying 4 and finished 10 give "<learning>(4)" and "<completed>(10)". The
     * required tab is updated last, since it may add or remove a tab and rebuild the arrays, and
     * every tab item then receives its title.
     */
    private void setTabTextWithStatusCount(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (myStudyStatusCountVo==null) {
            return;
        }
        statusCount = myStudyStatusCountVo;
        if (myStudyStatusCountVo.getEnrollingCount()>0){
            addEnrollTab();
        }else {
            removeEnrollTab();
        }

        if (studyPostion != -1) {
            tbs[studyPostion] = titleOfLearing + String.format("(%d)", myStudyStatusCountVo.getStudyingCount());
        }
        if (finishPostion != -1) {
            tbs[finishPostion] = titleOfCompleted + String.format("(%d)", myStudyStatusCountVo.getFinishCount());
        }
        if (enrollPostion != -1) {
            tbs[enrollPostion] = titleOfObligations + String.format("(%d)", myStudyStatusCountVo.getEnrollingCount());
        }
        setRequireTabCount(myStudyStatusCountVo.getStudyingRequireCourseCount());

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabItems[i].setTabTitle(tbs[i]);
        }
    }


    /**
     * Clears and drops the page list when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mStudyMineSubFragment != null) {
            mStudyMineSubFragment.clear();
            mStudyMineSubFragment = null;
        }
    }


    /**
     * Long-click event carrying a study unit. It ignores null values, values that do not convert,
     * units with status 2 and required units. Any other unit opens the cancel-registration dialog.
     */
    @ReceiveEvents(name = "Vtevent_longclick")
    public void onCmd(String key, Object value) {

        if (value != null) {
            UserStudyUnitVo userStudyUnitVo = CommonUtils.ObjectToUserStudyUnitVo(value);
            if (userStudyUnitVo == null) {
                return;
            }

            if (userStudyUnitVo.getStatus() == 2){
                return;
            }

            if (CommonUtils.getRequired(userStudyUnitVo)){
                return;
            }

            showCandleDialog(userStudyUnitVo);

        }

    }


    /**
     * The dialog is built lazily through ViewUtil.safeShowDialogFragment on the activity's
     * fragment manager, tagged with the dialog class's simple name.
     */
    private void showCandleDialog(final UserStudyUnitVo item) {
        ViewUtil.safeShowDialogFragment(this.getActivity().getSupportFragmentManager(), new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getCancelConfirmDlg(item);
            }
        }, CommonConfirmDlg.class.getSimpleName());
    }

    /**
     * The left button only closes the dialog. The right button sends the cancel request and then
     * closes it.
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
     * The unit type selects the request type: "auxo-train" gives 2, "open-course" gives 1, and
     * anything else gives 3. On success it posts the count refresh (which this fragment also
     * receives), posts the cancel event with the unit so the lists can update, and shows a toast.
     * A failure shows the error message in a snack bar.
     */
    private void requestForCancel(final UserStudyUnitVo item) {
        int type;
        if ("auxo-train".equals(item.getUnitType())) {
            type = 2;
        } else if ("open-course".equals(item.getUnitType())) {
            type = 1;
        } else {
            type = 3;
        }
        bindLifecycle(MyStudyStore.get().requestCancleRegister(item.getUnitId(), type)).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // 刷新列表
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
