/*
 * Builds a study-center screen with a rank and statistics header, up to two task cards, up to two
 * required-course cards, up to two study cards and a paged grid of module shortcuts. On creation,
 * bindDefer subscribes to the stores' query observables and then requestData issues the request
 * observables. Both paths meet in dispatchFetchTabData, whose isDbQuery flag picks the bind* or
 * fetch* loader for each section, and in setModuleView for the shortcut grid. The zip functions
 * store the latest task results in mStudyingTasks and mCompleteTasks, and later steps read those
 * fields. Resume behaviour depends on isPaused, isModuleBack and isRefreshTask, which onPause, the
 * event receivers and the task-more click set, and onReadyResume consumes.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.data.base.UcManager;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.module.MyStudySettingConfig;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsConfigVos;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;
import com.nd.hy.android.elearning.mystudy.module.UserTaskVo;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStatusCountVoStore;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.store.PagerResultRegistrationsStore;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.store.SettingSwitchStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CardUitl;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.DependenciesCheckedUtil;
import com.nd.hy.android.elearning.mystudy.util.DimensUtils;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.nd.hy.android.elearning.mystudy.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.center.adapter.ModulePagerAdapter;
import com.nd.hy.android.elearning.mystudy.view.center.xlearning.BuryingPointUtils;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineEnrollUnderwayAdapter;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.NewViewHolder;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
import com.nd.hy.android.elearning.mystudy.widget.RankStudyInfoView;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.elearning.mystudy.widget.TaskUnitView;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * Acts as its own listener for several things: clicks on the "more" and start-study buttons, page
 * changes that recolour the dot indicator, swipe-to-refresh (which reruns requestData), and long
 * clicks on registration cards (which open the cancel-registration dialog).
 */
public class EleStudyCenterFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, EleStudyMineEnrollUnderwayAdapter.IOnLongClick {

    private static final String TAG = "EleStudyCenterFragment";

    /**
     * Page size sent with every task, study-unit and required-course request; only the first
     * SHOW_COUNT results are ever rendered.
     */
    private static final int PAGE_SIZE = 20;

    public static final String MY_STUDY_LIVE_COURSE = "my_study_live_course";

    /**
     * The restore key is the same key that newInstance writes into the arguments bundle.
     */
    @Restore("is_from_mutual")
    private boolean isFromMutual;

    private RankStudyInfoView mRankInfoView;
    private LinearLayout mLlTask;
    private LinearLayout mLlStudy;
    private LinearLayout mLlGroup;
    private LinearLayout mLlModule;
    /**
     * Holds one dot per module page. setUpModuleAdapter rebuilds it only when the pager has more
     * than one page, and onPageSelected walks it to move the highlight.
     */
    private ImageView[] imageViews;
    private ViewPager mVpModule;
    private TextView mTvTaskMore;
    private TextView mTvTaskCount;
    private TextView mTvStudyCount;
    private TextView mTvStudyMore;
    private SimpleHeader mHeaderView;
    private SwipeRefreshLayout mSrfRefresh;
    private TextView mTvRequiredCourseMore;
    private TextView mTvRequiredCourseCount;
    private RelativeLayout mRlTaskInfo;
    private LinearLayout mLlRequiredCourse;
    private RelativeLayout mRlRequiredInfo;
    private RelativeLayout mRlStudyInfo;
    private LinearLayout mLlRoot;
    private TextView mTvStartStudy;
    private ModulePagerAdapter modulePagerAdapter;
    private ArrayList<EleMyStudySetting> mSettings = new ArrayList<>();
    private StateViewManager mStateViewManager;
    /**
     * Set in onPause and checked in onReadyResume, so the resume that follows creation does not
     * fetch the data a second time.
     */
    private boolean isPaused;
    /**
     * Cap on cards per section, shared by the task, required-course and study lists, and used to
     * fill remaining slots from the completed lists.
     */
    private static final int SHOW_COUNT = 2;
    /**
     * Status filters handed to the study-unit store: the first set fills the list first, and the
     * second set only fills slots that are still empty.
     */
    private int[] statusStudying = { 0, 1 };
    private int[] statusComplete = { 2 };
    /**
     * Group name passed to both the request and query variants of the study-unit list, so the
     * fetch and bind paths ask for the same data.
     */
    private String groupName = "course_barrier_group";
    /**
     * Latest task pages, written inside the zip functions and read afterwards by
     * dispatchFetchTabData, disposeRefreshTasks and fetchItemCountWithTask; fetchItemCountWithTask
     * reuses them instead of asking for tasks again.
     */
    private UserTaskResult mStudyingTasks;
    private UserTaskResult mCompleteTasks;

    /**
     * -1 means no page has been chosen yet. The anonymous page listener in initEvent updates it,
     * and setUpModuleAdapter uses it to reselect the page after the settings are rebuilt.
     */
    @Restore("current_position")
    private int mCurrentPosition = -1;

    /**
     * Controls whether the header bar is visible and where the start-study button leads.
     */
    @Restore("is_show_title")
    private boolean isShowTitle;

    /**
     * Each of these flags is consumed once by the next onReadyResume. onRefreshTask and
     * onModuleBack each set one flag and clear the other, so at most one of them holds.
     */
    private boolean isRefreshTask;
    private boolean isModuleBack;
    private List<StudyStatisticsConfigVos> statisticsConfigVosList;
    private String statisticsDes = "";
    public static final String MY_INTEGRAL_TOTAL = "my_integral_total";
    /**
     * Comma-separated count keys sent to the count store. isStudyListEmpty also adds the task and
     * enrolling counts, which this string does not list.
     */
    private String countTypes =
            "studying_require_course_count,studying_count,finish_count";

    public static final String CHANNEL_TYPE_EASSESSMENT = "measurement";

    /**
     * Packs the title flag, the mutual flag and a ChannelInfo carrying the localized center title
     * into the arguments bundle.
     */
    public static EleStudyCenterFragment newInstance(boolean isShowTitle, boolean fromMutual) {
        EleStudyCenterFragment fragment = new EleStudyCenterFragment();
        Bundle args = new Bundle();
        args.putSerializable("is_show_title", isShowTitle);
        String title = AppContextUtil.getString(R.string.ele_mystudy_main_center);
        // Falls back to the application context's resources when AppContextUtil returns null, so
        // ChannelInfo always gets the title resource.
        if (title == null) {
            title = AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.ele_mystudy_main_center);
        }
        args.putSerializable("channel_info", new ChannelInfo(title));
        args.putSerializable("is_from_mutual", fromMutual);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_study_center;
    }

    /**
     * The order matters: initView must run first because every later step uses the views it looks
     * up. initStateViewManager shows the loading state, bindDefer attaches the query
     * subscriptions, and requestData then starts the requests. checkLogin runs after those
     * subscriptions are set up.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        CloudAtlasUtil.eventMyStudyHome(getActivity());
        CardUitl.reInitCardData(getContext());
        initView();
        initHeaderView();
        initEvent();
        initStateViewManager();
        bindDefer();
        requestData();
        checkLogin();
        triggerQueryMyIntegral();
    }

    /**
     * Sends an app-factory event to ask for the user's points; getIntegralAmount receives the
     * amount event and shows it.
     */
    private void triggerQueryMyIntegral() {
        AppFactory.instance().getIApfEvent().triggerEvent(getActivity(), "ele_study_integral_my_integ", null);
    }

    /**
     * The left header button finishes the host activity. The header shows only when isShowTitle is
     * set.
     */
    private void initHeaderView() {
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Example: on the first resume after creation isPaused is false, so nothing happens. After a
     * pause, returning from a module or the rank page only clears isModuleBack. A pending task
     * refresh reloads statistics and tasks. In every other case the statistics and counts are
     * reloaded, with the cached task pages reused.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (!isPaused) {
            return;
        }
        isPaused = false;
        if (isModuleBack) {
            isModuleBack = false;
            return;
        }
        if (isRefreshTask) {
            isRefreshTask = false;
            // The task-only refresh leaves the required-course and study sections as they are.
            refreshTasks(); // 接收到通知时才刷新任务列表
        } else {
            requestStudyStatistics();
            fetchItemCountWithTask();
        }
    }

    private void showContent() {
        if (mStateViewManager != null) {
            mStateViewManager.showContent();
        }
    }

    /**
     * The empty view carries the start-study button, and its click handler is attached here
     * because that view is built outside the main layout. The manager starts in the loading state
     * until a showContent or showEmpty call.
     */
    private void initStateViewManager() {

        EmptyView emptyView = new EmptyView(getContext(), R.layout.ele_mystudy_view_start_study);
        mTvStartStudy = (TextView) emptyView.getView().findViewById(
                R.id.tv_start_study);
        mTvStartStudy.setOnClickListener(this);

        mStateViewManager = StateViewManager.with(mLlRoot)
                .empty(emptyView)
                .build();

        mStateViewManager.showLoading();
    }


    /**
     * Runs on creation and on every swipe refresh. It starts four independent loads: statistics,
     * the module settings config, counts with tasks, and user info when logged in. Each subscriber
     * updates only its own part of the screen.
     */
    private void requestData() {

        requestStudyStatistics();

        SettingSwitchStore.get()
                .getMyStudyProjectSettingConfig()
                .compose(this.<MyStudySettingConfig>applyIoSchedulers())
                .subscribe(new Action1<MyStudySettingConfig>() {
                    @Override
                    public void call(MyStudySettingConfig myStudySettingConfig) {
                        // A null config is ignored, so the grid keeps whatever the query path in
                        // bindDefer already built.
                        if (myStudySettingConfig != null) {
                            setModuleView(myStudySettingConfig);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Even a failed settings request ends the loading state, so the spinner
                        // cannot stay up forever.
                        showContent();
                    }
                });

        fetchItemCount();

        if (UcManager.isUserLogin()) {
            getUserInfo();
        }
    }

    /**
     * Two independent loads: the statistics text through the store, and the rank view's own study
     * data request fed into the view's own observer.
     */
    private void requestStudyStatistics() {
        MyStudyStore.get().requestStudyStatistics()
                .compose(this.<StudyStatisticsVo>applyIoSchedulers())
                .subscribe(new Action1<StudyStatisticsVo>() {
                    @Override
                    public void call(StudyStatisticsVo studyStatisticsVo) {
                        // A null result shows a one-space placeholder instead of leaving the
                        // previous statistics text.
                        if (mRankInfoView == null || studyStatisticsVo == null) {
                            mRankInfoView.setStudyStatistics(" ");
                            return;
                        }
                        disposeStudyStatistics(studyStatisticsVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mRankInfoView != null) {
                            mRankInfoView.setStudyStatistics(" ");
                        }
                        Ln.d(throwable.getMessage());
                    }
                });
        if (mRankInfoView != null) {
            // The rank request is wrapped by the base class's bindLifecycle before it is
            // subscribed.
            bindLifecycle(mRankInfoView.requestStudyData()).subscribe(mRankInfoView.getStudyDataObserver());
        }
    }

    /**
     * Fetches the current user's profile on the IO scheduler, with the network forced, and
     * delivers it on the main thread. The avatar shown comes from UCManagerUtil, not from the
     * returned user; only the display name is derived from the user.
     */
    private void getUserInfo() {

        Observable.create(new Observable.OnSubscribe<User>() {

            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    // The org-manager call runs inside OnSubscribe, so it blocks only the IO
                    // thread and never the main thread.
                    OtherParamsBuilder otherParamsBuilder = OtherParamsBuilder.create().withForceNet(true);
                    User user = NdUc.getIOrgManager().getUserInfoDegrade(UserAdapterHelper.getCurrentUserUid(), otherParamsBuilder.build());
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Exceptions are passed to the subscriber's error action, which only logs the
                    // message.
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (user != null && mRankInfoView != null) {
                            mRankInfoView.loadUserAvatar(UCManagerUtil.getUserAvatar());
                            mRankInfoView.setUserDisplayName(getNickName(user));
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
     * Falls back from nickname to real name to uid. Example: empty nickname, real name "R" gives
     * "R"; both empty with uid 42 gives "42". A logged-out state returns "".
     */
    private String getNickName(User user) {
        String nickName = "";
        if (UCManagerUtil.isUserLogin()) {
            nickName = user.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = user.getRealName();
            }
            // 昵称、真实名为空的情况下，显示Uid
            if (TextUtils.isEmpty(nickName)) {
                nickName = String.valueOf(user.getUid());
            }
        }
        return nickName;
    }

    private void refreshTasks() {

        // Refreshes the statistics line together with the tasks, because the task page may have
        // changed both.
        requestStudyStatistics();
        //请求任务接口
        Observable<UserTaskResult> tasksCompleteOb = MyStudyStore.get().requestTaskData(
                1, 0, PAGE_SIZE);
        Observable<UserTaskResult> tasksStudyingOb = MyStudyStore.get().requestTaskData(
                0, 0, PAGE_SIZE);

        // Both task pages, offset 0 and PAGE_SIZE items, are requested together. zip waits for
        // both, and an error in either sends the whole result to the error action, which keeps the
        // current cards.
        Observable.zip(tasksStudyingOb, tasksCompleteOb,
                new Func2<UserTaskResult, UserTaskResult, MyStudyStatusCountVo>() {
                    @Override
                    public MyStudyStatusCountVo call(UserTaskResult studyingTasks,
                                                     UserTaskResult completeTasks) {
                        MyStudyStatusCountVo countVo = new MyStudyStatusCountVo();
                        // These fields are written inside the zip function, before the subscriber
                        // runs, so disposeRefreshTasks sees the same pages the counts came from.
                        mStudyingTasks = studyingTasks;
                        mCompleteTasks = completeTasks;
                        if (studyingTasks != null) {
                            countVo.setTaskStudyingCount(studyingTasks.getTotal());
                        }
                        if (completeTasks != null) {
                            countVo.setTaskCompleteCount(completeTasks.getTotal());
                        }
                        return countVo;
                    }
                })
                .compose(this.<MyStudyStatusCountVo>applyIoSchedulers())
                .subscribe(new Action1<MyStudyStatusCountVo>() {
                    @Override
                    public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                        dismissRefresh();
                        disposeRefreshTasks(myStudyStatusCountVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                        dismissRefresh();
                        showContent();
                    }
                });
    }

    /**
     * Rebuilds only the task section: studying tasks come first, and completed tasks fill the rest
     * of the two slots. Example: studying total 5 gives two studying cards; studying total 1 with
     * 3 completed gives one studying card and one completed card.
     */
    private void disposeRefreshTasks(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (myStudyStatusCountVo == null) {
            return;
        }
        // Hides the section when both totals add up to zero, which also ends the loading state.
        if (myStudyStatusCountVo.getTaskStudyingCount() + myStudyStatusCountVo.getTaskCompleteCount() == 0) {
            hideTaskList();
        } else {
            ArrayList<UserTaskVo> userTaskVos = new ArrayList<>();

            // Uses the reported total, not the item count, to decide whether studying tasks exist;
            // subList is still clamped to the items actually returned.
            boolean isHasTask = mStudyingTasks != null && mStudyingTasks.getTotal() > 0;

            if (isHasTask) {
                List<UserTaskVo> itemTask = mStudyingTasks.getItems();
                int studyingSize = itemTask.size();
                userTaskVos.addAll(itemTask.subList(0, studyingSize > SHOW_COUNT ? SHOW_COUNT : studyingSize));
            }
            // When two studying tasks already fill the slots, or no completed tasks exist, the
            // list stays as it is.
            if (userTaskVos.size() >= SHOW_COUNT || myStudyStatusCountVo.getTaskCompleteCount() <= 0) {

            } else {
                isHasTask = mCompleteTasks != null;
                if (isHasTask) {
                    List<UserTaskVo> itemTask = mCompleteTasks
                            .getItems();
                    // Takes the smaller of the remaining slots and the completed items. Example:
                    // one slot left and 3 items gives 1; one slot left and 0 items gives 0.
                    int show_count = itemTask.size() > SHOW_COUNT - userTaskVos.size() ? SHOW_COUNT - userTaskVos.size() : itemTask.size();
                    userTaskVos.addAll(itemTask.subList(0, show_count));
                }
            }
            updateTaskUnits(userTaskVos);
        }
    }

    /**
     * Refreshes only the counts and reuses the cached task pages for the task totals.
     * dispatchFetchTabData(false) then fetches the required-course and study lists again.
     */
    private void fetchItemCountWithTask() {
        Observable<MyStudyStatusCountVo> dataOb =
                MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo(countTypes);
        dataOb.compose(this.<MyStudyStatusCountVo>applyIoSchedulers()).subscribe(new Action1<MyStudyStatusCountVo>() {
            @Override
            public void call(MyStudyStatusCountVo statusCountVo) {
                dismissRefresh();
                // The count store result carries no task totals, so the values from the cached
                // pages are copied in; if there are no pages yet, the store's values stay.
                if (mStudyingTasks != null) {
                    statusCountVo.setTaskStudyingCount(mStudyingTasks.getTotal());
                }
                if (mCompleteTasks != null) {
                    statusCountVo.setTaskCompleteCount(mCompleteTasks.getTotal());
                }
                dispatchFetchTabData(statusCountVo, false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showSnackBar(throwable);
                dismissRefresh();
                showContent();
            }
        });
    }

    /**
     * Requests both task pages and the counts in one three-way zip, so the task section and the
     * visibility of the other sections are decided from one consistent snapshot. It is also called
     * after a registration is cancelled.
     */
    private void fetchItemCount() {

        Observable<UserTaskResult> tasksCompleteOb = MyStudyStore.get().requestTaskData(
                1, 0, PAGE_SIZE);
        Observable<UserTaskResult> tasksStudyingOb = MyStudyStore.get().requestTaskData(
                0, 0, PAGE_SIZE);
        Observable<MyStudyStatusCountVo> ob =
                MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo(countTypes);
        Observable.zip(tasksStudyingOb, tasksCompleteOb, ob, new Func3<UserTaskResult, UserTaskResult, MyStudyStatusCountVo, MyStudyStatusCountVo>() {
            @Override
            public MyStudyStatusCountVo call(UserTaskResult tasksStudyingOb, UserTaskResult tasksCompleteOb, MyStudyStatusCountVo statusCountVo) {
                mStudyingTasks = tasksStudyingOb;
                mCompleteTasks = tasksCompleteOb;
                // The task totals from the task endpoint replace the corresponding fields in the
                // count object before routing.
                if (tasksStudyingOb != null) {
                    statusCountVo.setTaskStudyingCount(tasksStudyingOb.getTotal());
                }
                if (tasksCompleteOb != null) {
                    statusCountVo.setTaskCompleteCount(tasksCompleteOb.getTotal());
                }
                return statusCountVo;
            }
        }).compose(this.<MyStudyStatusCountVo>applyIoSchedulers()).subscribe(new Action1<MyStudyStatusCountVo>() {
            @Override
            public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                dismissRefresh();
                dispatchFetchTabData(myStudyStatusCountVo, false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showSnackBar(throwable);
                dismissRefresh();
                showContent();
            }
        });
    }

    /**
     * Adds up every section count. The required-course count is included only when the required
     * tab is enabled. Example: tab hidden and only 3 required courses gives a sum of 0, so the
     * screen counts as empty. A null counts object also counts as empty.
     */
    private boolean isStudyListEmpty(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (myStudyStatusCountVo == null) {
            return true;
        }
        // The sum is kept in a long so the added counts do not overflow int.
        long countSum;
        if (AppFactoryConfWrapper.get().isShowRequestTab()) {
            countSum =
                    myStudyStatusCountVo.getTaskStudyingCount() + myStudyStatusCountVo
                            .getTaskCompleteCount() + myStudyStatusCountVo
                            .getStudyingRequireCourseCount() +
                            myStudyStatusCountVo.getStudyingCount() + myStudyStatusCountVo
                            .getFinishCount() +
                            myStudyStatusCountVo.getEnrollingCount();
        } else {
            countSum =
                    myStudyStatusCountVo.getTaskStudyingCount() + myStudyStatusCountVo
                            .getTaskCompleteCount() + myStudyStatusCountVo.getStudyingCount() + myStudyStatusCountVo
                            .getFinishCount() +
                            myStudyStatusCountVo.getEnrollingCount();
        }
        if (countSum == 0) {
            return true;
        }
        return false;
    }

    /**
     * Decides what each section shows. When everything is empty it shows the start-study view.
     * Otherwise it rebuilds the task cards from the cached pages, shows or hides the required
     * section, and reloads the study section. isDbQuery chooses the bind* query loaders (the
     * bindDefer path) or the fetch* request loaders.
     */
    private void dispatchFetchTabData(MyStudyStatusCountVo myStudyStatusCountVo, boolean isDbQuery) {
        if (myStudyStatusCountVo == null) {
            return;
        }
        if (isStudyListEmpty(myStudyStatusCountVo)) {
            showEmpty();
        } else {
            // The task section uses the same studying-then-completed filling as
            // disposeRefreshTasks, but reads the cached pages set by whichever zip ran last.
            if (myStudyStatusCountVo.getTaskStudyingCount() + myStudyStatusCountVo.getTaskCompleteCount() == 0) {
                hideTaskList();
            } else {
                ArrayList<UserTaskVo> userTaskVos = new ArrayList<>();

                if (mStudyingTasks != null) {
                    boolean isHasTask = mStudyingTasks.getTotal() > 0;

                    if (isHasTask) {
                        List<UserTaskVo> itemTask = mStudyingTasks.getItems();
                        int studyingSize = itemTask.size();
                        userTaskVos.addAll(itemTask.subList(0, studyingSize > SHOW_COUNT ? SHOW_COUNT : studyingSize));
                    }
                }

                if (userTaskVos.size() >= SHOW_COUNT || myStudyStatusCountVo.getTaskCompleteCount() <= 0) {

                } else {
                    if (mCompleteTasks != null) {
                        boolean isHasTask = mCompleteTasks != null;
                        if (isHasTask) {
                            List<UserTaskVo> itemTask = mCompleteTasks
                                    .getItems();
                            int show_count = itemTask.size() > SHOW_COUNT - userTaskVos.size() ? SHOW_COUNT - userTaskVos.size() : itemTask.size();
                            userTaskVos.addAll(itemTask.subList(0, show_count));
                        }
                    }
                }
                updateTaskUnits(userTaskVos);
            }

            // The required section loads only when the count is nonzero and the tab is enabled;
            // otherwise it is hidden, which also ends the loading state.
            if (myStudyStatusCountVo.getStudyingRequireCourseCount() != 0 && AppFactoryConfWrapper.get().isShowRequestTab()) {
                if (isDbQuery) {
                    bindRequiredCourse();
                } else {
                    fetchRequiredCourse();
                }
            } else {
                hideRequiredList();
            }

            // The study section always reloads in the non-empty case; its loader decides whether
            // to hide it.
            if (isDbQuery) {
                bindStudyData();
            } else {
                fetchStudyData();
            }
        }
    }

    /**
     * Requests the first page of each status group and merges them through setUpStudyList into at
     * most two cards. A failure shows a snackbar, stops the refresh spinner and ends the loading
     * state.
     */
    private void fetchStudyData() {
        Observable<PagerResultUserStudyUnitVo> un_completeObs = PagerResultUserStudyUnitVoStore
                .get()
                .getUserStudyUnitVoListWithoutExam(statusStudying, groupName, PAGE_SIZE, 0);
        Observable<PagerResultUserStudyUnitVo> completeObs = PagerResultUserStudyUnitVoStore
                .get()
                .getUserStudyUnitVoListWithoutExam(statusComplete, groupName, PAGE_SIZE, 0);
        // The zip is typed to Object, so the scheduler transform stays untyped and the subscriber
        // checks for ArrayList before casting.
        Observable.zip(un_completeObs, completeObs, new Func2<PagerResultUserStudyUnitVo, PagerResultUserStudyUnitVo, Object>() {
            @Override
            public ArrayList<Object> call(PagerResultUserStudyUnitVo incompleteVO, PagerResultUserStudyUnitVo completeVO) {
                return setUpStudyList(incompleteVO, completeVO);
            }
        }).compose(this.applyIoSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof ArrayList) {
                            showContent();
                            ArrayList<Object> unitVos = (ArrayList<Object>) o;
                            // An empty merge hides the section; updateStudyUnits is still called
                            // with the empty list.
                            if (unitVos.isEmpty()) {
                                hideStudyList();
                            }
                            updateStudyUnits(unitVos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                        dismissRefresh();
                        showContent();
                    }
                });
    }

    /**
     * Merges up to SHOW_COUNT units: incomplete units first, then completed units into the slots
     * left. Example: incomplete total 4 gives two incomplete units; incomplete total 1 with 5
     * completed gives one of each. Each subList is bounded by the items actually returned, not by
     * the total.
     */
    @NonNull
    private ArrayList<Object> setUpStudyList(PagerResultUserStudyUnitVo incompleteVO, PagerResultUserStudyUnitVo completeVO) {
        ArrayList<Object> objs = new ArrayList<>();
        if (incompleteVO != null && incompleteVO.getTotalCount() > 0) {
            int showCount = incompleteVO.getItems().size();
            objs.addAll(incompleteVO.getItems().subList(0, showCount > SHOW_COUNT ? SHOW_COUNT : showCount));
        }
        // The completed list is read only while slots remain, so a full incomplete list never
        // touches it.
        if (objs.size() < SHOW_COUNT && completeVO != null && completeVO.getTotalCount() > 0) {
            int showCount = completeVO.getItems().size();
            objs.addAll(completeVO.getItems().subList(0, showCount > SHOW_COUNT - objs.size() ? SHOW_COUNT - objs.size() : showCount));
        }
        return objs;
    }

    /**
     * Query-side twin of fetchStudyData, fed by the same group and status filters. On error it
     * only prints the trace and ends loading, with no snackbar.
     */
    private void bindStudyData() {
        Observable<PagerResultUserStudyUnitVo> un_completeObs = PagerResultUserStudyUnitVoStore
                .get()
                .querybindStudyList(groupName, statusStudying);
        Observable<PagerResultUserStudyUnitVo> completeObs = PagerResultUserStudyUnitVoStore
                .get()
                .querybindStudyList(groupName, statusComplete);
        Observable.zip(un_completeObs, completeObs, new Func2<PagerResultUserStudyUnitVo, PagerResultUserStudyUnitVo, Object>() {
            @Override
            public ArrayList<Object> call(PagerResultUserStudyUnitVo incompleteVO, PagerResultUserStudyUnitVo completeVO) {
                return setUpStudyList(incompleteVO, completeVO);
            }
        }).compose(this.applyIoSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof ArrayList) {
                            showContent();
                            ArrayList<Object> unitVos = (ArrayList<Object>) o;
                            if (unitVos.isEmpty()) {
                                hideStudyList();
                            }
                            updateStudyUnits(unitVos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();

                        showContent();
                    }
                });
    }

    @ReceiveEvents(name = "EVENT_REFRESH_TASK")
    private void onRefreshTask() {
        // Clearing the sticky event stops it from being delivered again to a later subscriber. The
        // flag takes effect on the next onReadyResume.
        EventBus.clearStickyEvents("EVENT_REFRESH_TASK");
        isRefreshTask = true;
        isModuleBack = false;
    }

    @ReceiveEvents(name = "EVENT_MODULE_BACK")
    private void onModuleBack() {
        // A return from a module page makes the next resume skip all refreshing.
        EventBus.clearStickyEvents("EVENT_MODULE_BACK");
        isModuleBack = true;
        isRefreshTask = false;
    }

    @ReceiveEvents(name = "EVENT_RANK_BACK")
    private void onRankBack() {
        // A return from the rank page is handled exactly like a return from a module page.
        EventBus.clearStickyEvents("EVENT_RANK_BACK");
        isModuleBack = true;
        isRefreshTask = false;
    }

    /**
     * Hides all three sections and their headers before switching to the empty state, so no old
     * cards show through.
     */
    private void showEmpty() {
        mLlTask.setVisibility(View.GONE);
        mRlTaskInfo.setVisibility(View.GONE);
        mLlRequiredCourse.setVisibility(View.GONE);
        mRlRequiredInfo.setVisibility(View.GONE);
        mLlStudy.setVisibility(View.GONE);
        mRlStudyInfo.setVisibility(View.GONE);
        mStateViewManager.showEmpty();
    }

    /**
     * Each hide* method also calls showContent, because hiding a section can be the final update
     * of a load.
     */
    private void hideTaskList() {
        mLlTask.setVisibility(View.GONE);
        mRlTaskInfo.setVisibility(View.GONE);

        showContent();
    }

    private void hideRequiredList() {
        mLlRequiredCourse.setVisibility(View.GONE);
        mRlRequiredInfo.setVisibility(View.GONE);

        showContent();
    }

    private void hideStudyList() {
        mLlStudy.setVisibility(View.GONE);
        mRlStudyInfo.setVisibility(View.GONE);

        showContent();
    }

    private void fetchRequiredCourse() {
        // Asks for the first required-course page, with null and a "0,1" status string as the last
        // two arguments; the result goes to updateRequiredCourseList.
        Observable<PagerResultUserStudyUnitVo> ob =
                MyStudyStore.get().requestRequiredCourse(0, PAGE_SIZE, null, "0,1");
        ob.compose(this.<PagerResultUserStudyUnitVo>applyIoSchedulers())
                .subscribe(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        showContent();
                        updateRequiredCourseList(pagerResultUserStudyUnitVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable);
                        dismissRefresh();
                        showContent();
                    }
                });
    }

    /**
     * Query-side twin of fetchRequiredCourse, used when dispatchFetchTabData runs with isDbQuery
     * set. Errors only print and end loading.
     */
    private void bindRequiredCourse() {
        Observable<PagerResultUserStudyUnitVo> ob =
                MyStudyStore.get().bindRequiredCourse();
        ob.compose(this.<PagerResultUserStudyUnitVo>applyIoSchedulers())
                .subscribe(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        showContent();
                        updateRequiredCourseList(pagerResultUserStudyUnitVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showContent();

                    }
                });
    }

    /**
     * A null page leaves the section untouched. Otherwise it shows the total count, empties the
     * container and inflates card views for the converted items, at most SHOW_COUNT of them.
     */
    private void updateRequiredCourseList(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
        if (pagerResultUserStudyUnitVo != null) {
            mTvRequiredCourseCount.setText(getString(R.string.ele_mystudy_count,
                    pagerResultUserStudyUnitVo.getTotalCount()));
            mLlRequiredCourse.setVisibility(View.VISIBLE);
            mRlRequiredInfo.setVisibility(View.VISIBLE);
            mLlRequiredCourse.removeAllViews();
            // When the page holds no items, the header and count still show but the container
            // stays empty.
            if (pagerResultUserStudyUnitVo.getItems() != null && pagerResultUserStudyUnitVo.getItems().size() > 0) {
                List<Object> objectList = CommonUtils.convertData(pagerResultUserStudyUnitVo.getItems(), true, true, false, true);
                // When the converted list is longer than SHOW_COUNT, only two cards are rendered.
                int size = objectList.size() <= SHOW_COUNT ? pagerResultUserStudyUnitVo.getItems().size() : SHOW_COUNT;
                for (int i = 0; i < size; i++) {
                    Object object = objectList.get(i);
                    // Card type and binding both use the "Scenes01" scene, which the study section
                    // uses too, so the two sections render alike.
                    RecyclerView.ViewHolder Holder = LearningCard.createViewHolder(mLlRequiredCourse, LearningCard.getViewTypeByUnit(object, "Scenes01"));
                    LearningCard.bindViewHolder(object, "Scenes01", Holder);
                    mLlRequiredCourse.addView(Holder.itemView);
                }
            }
        }
    }


    /**
     * Receives card click events, converts the payload to a study unit and reports its id and
     * title. Any exception, such as a failed conversion or missing display info, is only logged,
     * so a click never throws.
     */
    @ReceiveEvents(name = "Vtevent_click")
    public void onEventClick(String eventName, Object o) {
        if (o == null) {
            return;
        }
        try {
            UserStudyUnitVo userStudyUnitVo = CommonUtils.ObjectToUserStudyUnitVo(o);
            BuryingPointUtils.buryingPointEnterCourse(userStudyUnitVo.getUnitId(), userStudyUnitVo.getDisplayInfoVo().getTitle());
        } catch (Exception e) {
            Ln.d(TAG, "onEventClick" + e.getMessage());
        }

    }

    private void checkLogin() {
        if (!UCManagerUtil.isUserLogin()) {
            // The login page opens with guest mode disabled. The loads have already started by
            // then, since afterCreate runs checkLogin after requestData.
            String uri = "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false";
            EleAppFactory.getInstance().goPage(getActivity(), uri);
        }
    }

    /**
     * Subscribes to the query-side observables: statistics, the rank view's loader, the settings
     * config, item counts and the stored nickname. They run before requestData on creation.
     */
    private void bindDefer() {

        MyStudyStore.get().getDbStudyStatisticsQueryOb()
                .compose(this.<StudyStatisticsVo>applyIoSchedulers())
                .subscribe(new Action1<StudyStatisticsVo>() {
                    @Override
                    public void call(StudyStatisticsVo studyStatisticsVo) {
                        if (mRankInfoView == null || studyStatisticsVo == null) {
                            mRankInfoView.setStudyStatistics("  ");
                            return;
                        }
                        disposeStudyStatistics(studyStatisticsVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(throwable.getMessage());
                    }
                });

        // Uses the rank view's loader here, while requestStudyStatistics uses its request
        // observable; both feed the same observer.
        bindLifecycle(mRankInfoView.getStudyDataLoader()).subscribe(mRankInfoView.getStudyDataObserver());

        SettingSwitchStore.get().queryMyStudySettingConfigOb()
                .compose(this.<MyStudySettingConfig>applyIoSchedulers())
                .subscribe(new Action1<MyStudySettingConfig>() {
                    @Override
                    public void call(MyStudySettingConfig myStudySettingConfig) {
                        if (myStudySettingConfig != null) {
                            setModuleView(myStudySettingConfig);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.e(TAG + throwable.getMessage());
                    }
                });
        // Query-side counts; dispatchFetchTabData then runs with isDbQuery true, so every section
        // is filled from queries as well.
        bindItemcount();
        // Shows the stored nickname at once. getUserInfo later replaces it with the name derived
        // from the profile.
        UCManagerUtil.getNickName()
                .compose(this.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mRankInfoView.setUserDisplayName(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.e(TAG + throwable.getMessage());
                    }
                });
    }

    /**
     * Joins each config's display pattern, formatted with its value, using commas. Example: "%s
     * courses" with 5 and "%s hours" with 3 give "5 courses,3 hours". An empty or missing config
     * list shows a one-space placeholder.
     */
    private void disposeStudyStatistics(StudyStatisticsVo publicStudyRecord) {
        if (publicStudyRecord == null) {
            return;
        }
        if (statisticsConfigVosList != null && !statisticsConfigVosList.isEmpty()) {
            // Empties the previous list object before the field is pointed at the new one.
            statisticsConfigVosList.clear();
        }
        statisticsConfigVosList = publicStudyRecord.getStudyStatisticsConfigVosList();
        if (statisticsConfigVosList == null || statisticsConfigVosList.isEmpty()) {
            mRankInfoView.setStudyStatistics(" ");
            return;
        } else {
            // The text is reset before joining so repeated calls do not append to earlier text.
            statisticsDes = "";
            for (StudyStatisticsConfigVos statisticsConfigVos : statisticsConfigVosList) {
                String temp = String.format(statisticsConfigVos.getConfigMobileDisplay(), statisticsConfigVos.getConfigValue());
                // The first entry is added without a leading comma.
                if (TextUtils.isEmpty(statisticsDes)) {
                    statisticsDes += temp;
                } else {
                    statisticsDes = statisticsDes + "," + temp;
                }
            }
            mRankInfoView.setStudyStatistics(statisticsDes);
        }
    }


    /**
     * Query-side twin of fetchItemCount. It tolerates a null count object: the task totals are
     * copied only into a non-null object, and dispatchFetchTabData returns at once on null.
     */
    private void bindItemcount() {
        Observable<UserTaskResult> tasksStudyingOb = MyStudyStore.get().querybindTaskData(
                0);
        Observable<UserTaskResult> tasksCompleteOb = MyStudyStore.get().querybindTaskData(
                1);
        Observable<MyStudyStatusCountVo> countVoOb =
                MyStudyStatusCountVoStore.get().queryMyStudyStatusCountVo();
        Observable.zip(tasksStudyingOb, tasksCompleteOb, countVoOb, new Func3<UserTaskResult, UserTaskResult, MyStudyStatusCountVo, MyStudyStatusCountVo>() {
            @Override
            public MyStudyStatusCountVo call(UserTaskResult tasksStudyingOb, UserTaskResult tasksCompleteOb, MyStudyStatusCountVo statusCountVo) {
                mStudyingTasks = tasksStudyingOb;
                mCompleteTasks = tasksCompleteOb;
                if (statusCountVo != null) {
                    if (tasksStudyingOb != null) {
                        statusCountVo.setTaskStudyingCount(tasksStudyingOb.getTotal());
                    }
                    if (tasksCompleteOb != null) {
                        statusCountVo.setTaskCompleteCount(tasksCompleteOb.getTotal());
                    }

                }
                return statusCountVo;
            }
        }).compose(this.<MyStudyStatusCountVo>applyIoSchedulers()).subscribe(new Action1<MyStudyStatusCountVo>() {
            @Override
            public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                // The true flag makes the follow-up section loads use the query variants.
                dispatchFetchTabData(myStudyStatusCountVo, true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On error only the loading state is dismissed; this path shows no snackbar.
                showContent();
                Log.e(TAG, throwable.getMessage());
            }
        });

    }

    /**
     * Shows the task header and container, then recreates one TaskUnitView per task, capped at
     * SHOW_COUNT, so repeated calls replace the cards instead of adding to them.
     */
    private void updateTaskUnits(List<UserTaskVo> tasks) {
        int tasksSize = tasks.size();
        int size = tasksSize <= SHOW_COUNT ? tasks.size() : SHOW_COUNT;
        mLlTask.setVisibility(View.VISIBLE);
        mRlTaskInfo.setVisibility(View.VISIBLE);
        mLlTask.removeAllViews();
        for (int i = 0; i < size; i++) {
            UserTaskVo taskVo = tasks.get(i);
            TaskUnitView taskUnitView = new TaskUnitView(getContext());
            taskUnitView.refreshView(taskVo);
            mLlTask.addView(taskUnitView);
        }
    }

    private void updateStudyUnits(List<Object> studyUnits) {
        mLlStudy.setVisibility(View.VISIBLE);
        // The header row is hidden for an empty list; the container itself stays visible.
        if (studyUnits == null || studyUnits.size() == 0) {
            mRlStudyInfo.setVisibility(View.GONE);
        } else {
            mRlStudyInfo.setVisibility(View.VISIBLE);
        }
        mLlStudy.removeAllViews();
        for (Object model : studyUnits) {
            // Registration items use the registration layout with a long-click hook, which leads
            // to the cancel dialog. Every other item goes through LearningCard with the "Scenes01"
            // scene.
            if (model instanceof Registration) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.ele_mystudy_item_study_mine_obligations_new, null);
                NewViewHolder viewHolder = new NewViewHolder(view);
                viewHolder.populateView((Registration)model);
                viewHolder.setiOnLongClick(this);
                mLlStudy.addView(viewHolder.itemView);
            } else if (model instanceof Object) {
                RecyclerView.ViewHolder Holder = LearningCard.createViewHolder(mLlStudy, LearningCard.getViewTypeByUnit(model, "Scenes01"));
                LearningCard.bindViewHolder(model, "Scenes01", Holder);
                mLlStudy.addView(Holder.itemView);
            }
        }
    }


    /**
     * Builds the module list in a fixed order: exam, Q&A, note, wrong questions, certificate,
     * menu-configured entries, interest, subscription, and live last. Each server switch must
     * equal "1". Apart from the exam entry, each entry is added only when componentExist reports
     * its address.
     */
    private void setModuleView(MyStudySettingConfig myStudySettingConfig) {
        EleMyStudySetting settingTmp;
        ArrayList<EleMyStudySetting> studySettings = new ArrayList<>();
        if (myStudySettingConfig != null) {
            // The exam entry is the only server-switched module added without a componentExist
            // check.
            if ("1".equals(myStudySettingConfig.getMobileMeasurementModuleStatus())) {
                settingTmp = new EleMyStudySetting();
                settingTmp.setType(EleMyStudySetting.MODULE_TYPE_EXAM);
                settingTmp.setStatus(1);
                settingTmp.setFunctionIcon(R.drawable.ele_mystudy_mystudy_exam);
                settingTmp.setFunctionName(getResources().getString(R.string.ele_mystudy_study_mine_evaluation));
                studySettings.add(settingTmp);
            }
            if ("1".equals(myStudySettingConfig.getFaqModuleStatus())) {
                settingTmp = new EleMyStudySetting();
                settingTmp.setType(EleMyStudySetting.MODULE_TYPE_QA);
                settingTmp.setStatus(1);
                settingTmp.setFunctionIcon(R.drawable.ele_mystudy_my_icon_faq);
                settingTmp.setFunctionName(getResources().getString(R.string.ele_mystudy_study_mine_answer));
                settingTmp.setCmp("cmp://com.nd.sdp.component.ele-qa/qacenter");
                // A non-blank configured Q&A address replaces the default, while the existence
                // check below still uses the default address.
                if (!StringUtil.isBlank(AppFactoryConfWrapper.get().getQAcmp())) {
                    settingTmp.setCmp(AppFactoryConfWrapper.get().getQAcmp());
                }
                if (AppFactoryConfWrapper.get().componentExist("cmp://com.nd.sdp.component.ele-qa/qacenter")) {
                    studySettings.add(settingTmp);
                }
            }
            if ("1".equals(myStudySettingConfig.getNoteModuleStatus())) {
                settingTmp = new EleMyStudySetting();
                settingTmp.setType(EleMyStudySetting.MODULE_TYPE_NOTE);
                settingTmp.setStatus(1);
                settingTmp.setFunctionName(getResources().getString(R.string.ele_mystudy_exercise_header_note));
                settingTmp.setFunctionIcon(R.drawable.ele_mystudy_my_note);
                settingTmp.setCmp("cmp://com.nd.sdp.component.ele-note/my_note");
                if (AppFactoryConfWrapper.get().componentExist(settingTmp.getCmp())) {
                    studySettings.add(settingTmp);
                }
            }
            if ("1".equals(myStudySettingConfig.getWrongquestionModuleStatus())) {
                settingTmp = new EleMyStudySetting();
                settingTmp.setType(EleMyStudySetting.MODULE_TYPE_WRONG_TITLE);
                settingTmp.setStatus(1);
                settingTmp.setFunctionIcon(R.drawable.ele_mystudy_mystudy_error);
                settingTmp.setFunctionName(getResources().getString(R.string.ele_mystudy_wrong_title));
                String errorBookCmp = AppFactoryConfWrapper.get().getErrorBookCmp();
                // An empty configured error-book address falls back to the built-in address, and
                // that address is checked for existence.
                if (TextUtils.isEmpty(errorBookCmp)) {
                    errorBookCmp = "cmp://com.nd.sdp.component.elearning-exam-player/wq_set?type=index";
                }
                settingTmp.setCmp(errorBookCmp);
                if (AppFactoryConfWrapper.get().componentExist(errorBookCmp)) {
                    studySettings.add(settingTmp);
                }
            }

            // The live entry is held back in settingTmp instead of being added here, so
            // initCompMenuSpinner can append it after all the other entries.
            if ("1".equals(myStudySettingConfig.getMyStudyLiveCourseSwitch())) {
                EleMyStudySetting electLive = new EleMyStudySetting();
                electLive.setType(EleMyStudySetting.MODULE_TYPE_LIVE);
                electLive.setFunctionIcon(R.drawable.el_mystudy_live);
                electLive.setFunctionName(getString(R.string.ele_mystudy_live));
                electLive.setCmp("cmp://com.nd.sdp.component.ele-live/lecturer_room_list");
                // settingTmp ends up null when the switch is off or the component is missing, and
                // then no live entry is added.
                settingTmp = AppFactoryConfWrapper.get().componentExist(electLive.getCmp()) ? electLive : null;
            } else {
                settingTmp = null;
            }
            // The rank view also receives the config, alongside the module list.
            mRankInfoView.setmRankStatus(myStudySettingConfig);
            // The certificate entry is added before the menu entries, so it follows the
            // server-switched modules.
            studySettings = checkAndAddLocalCertificate(studySettings);
            initCompMenuSpinner(studySettings, settingTmp);
            setUpModuleAdapter(studySettings);
        }
    }

    /**
     * Adds the certificate entry unless configuration hides it and as long as its component
     * exists. It changes the given list and returns that same list.
     */
    private ArrayList<EleMyStudySetting> checkAndAddLocalCertificate(ArrayList<EleMyStudySetting> studySettings) {
        if (!AppFactoryConfWrapper.get().isHideCertificate()) {
            EleMyStudySetting settingTmp = new EleMyStudySetting();
            settingTmp.setStatus(1);
            settingTmp.setType(EleMyStudySetting.MODULE_TYPE_CERTIFICATE);
            settingTmp.setFunctionIcon(R.drawable.ele_mystudy_mystudy_certificate);
            settingTmp.setFunctionName(getResources().getString(R.string.ele_mystudy_certificate));
            settingTmp.setCmp("cmp://com.nd.sdp.component.ele-certificate/my-certificate");
            if (AppFactoryConfWrapper.get().componentExist(settingTmp.getCmp())) {
                studySettings.add(settingTmp);
            }
        }
        return studySettings;
    }

    /**
     * Appends entries to the given list in place. The menu keys come from the wrapper, or from the
     * component property "ele_menu" when that is empty; the string is split on commas and unknown
     * keys are ignored. Example: "download,order" adds the download entry only if its dependency
     * exists, plus the order entry.
     */
    private void initCompMenuSpinner(List<EleMyStudySetting> studySettings, EleMyStudySetting electLive) {
        String menuInfo = "";

        String CMD_INTEREST = "react://com.nd.sdp.component.e-recommend-course/my_interest?isNewUser=false";

        String[] arr = new String[]{};

        menuInfo = AppFactoryConfWrapper.get().getMenuInfo();
        // The component lookup may return null; then menuInfo stays empty and no menu keys are
        // processed.
        if (TextUtils.isEmpty(menuInfo)) {
            ComponentBase component = AppFactory.instance().getComponent("com.nd.hy.elearning");
            if (component != null) {
                menuInfo = component.getComponentConfigBean().getProperty("ele_menu", "");
            }
        }
        if (!TextUtils.isEmpty(menuInfo)) {
            // No trimming is done, and contentEquals needs an exact match, so " order" with a
            // leading space adds nothing. A repeated key adds a repeated entry.
            arr = menuInfo.split(",");
        }

        for (int i = 0; i < arr.length; i++) {
            if (arr[i].contentEquals("download") && DependenciesCheckedUtil.hasDownloadDependency()) {
                studySettings.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_DOWNLOAD, R.drawable.ele_mystudy_my_icon_down, getString(R.string.ele_mystudy_download), "cmp://com.nd.sdp.component.elearning-course/alldownloadlist"));
            } else if (arr[i].contentEquals("faq") && DependenciesCheckedUtil.hasFaqDependency()) {
                studySettings.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_FAQ, R.drawable.ele_mystudy_my_icon_faq_info, getString(R.string.ele_mystudy_faq), "cmp://com.nd.sdp.component.elearning-act/select_course_intro"));
            } else if (arr[i].contentEquals("collection")) {
                studySettings.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_COLLECTION, R.drawable.ele_mystudy_my_icon_collection, getString(R.string.ele_mystudy_collection), "cmp://com.nd.sdp.component.e101-collection/collection_list"));
            } else if (arr[i].contentEquals("mine")) {
                studySettings.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_MINE, R.drawable.ele_mystudy_my_icon_mine, getString(R.string.ele_mystudy_mine_title), "cmp://com.nd.sdp.component.ele-my-study/mine"));
            } else if (arr[i].contentEquals("shopping_cart")) {
                studySettings.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_SHOPPING_CART, R.drawable.ele_mystudy_my_icon_shoppingcart, getString(R.string.ele_mystudy_shopping_cart), "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart"));
            } else if (arr[i].contentEquals("order")) {
                studySettings.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_ORDER, R.drawable.ele_mystudy_my_icon_myorder, getString(R.string.ele_mystudy_my_order), "cmp://com.nd.sdp.component.ele-pay-component/orderlistnew"));
            } else if (arr[i].contentEquals("report")) {
                studySettings.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_ORDER, R.drawable.ele_mystudy_report, getString(R.string.ele_mystudy_report), "cmp://com.nd.sdp.component.el-learning-rpt/personStudyReport"));
            }
        }

        // The interest and subscription entries do not depend on the menu string; only their
        // dependency checks decide.
        if (DependenciesCheckedUtil.hasRecocourseDependency()) {

            studySettings.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_INTEREST, R.drawable.ele_mystudy_my_icon_interest, getString(R.string.ele_mystudy_my_interest), CMD_INTEREST));
        }

        if (DependenciesCheckedUtil.hasSubscribeDependency()) {

            studySettings.add(new EleMyStudySetting(EleMyStudySetting.MODULE_TYPE_SUBSCRIBE, R.drawable.ele_mystudy_my_icon_subscription, getString(R.string.ele_mystudy_subscribe), "react://com.nd.sdp.component.ele-subscription/index"));
        }

        if (electLive != null) {
            studySettings.add(electLive);
        }
    }

    /**
     * Hides the module area when the list is empty. The adapter is created once and later given
     * the new settings. When there is more than one page, the dot row is rebuilt and the saved
     * page is reselected.
     */
    private void setUpModuleAdapter(ArrayList<EleMyStudySetting> studySettings) {
        if (studySettings.isEmpty()) {
            mLlModule.setVisibility(View.GONE);
        } else {
            mLlModule.setVisibility(View.VISIBLE);
        }

        // Reusing the adapter keeps the pager and its child fragments attached across repeated
        // config loads from the query and request paths.
        if (modulePagerAdapter == null) {
            modulePagerAdapter = new ModulePagerAdapter(getChildFragmentManager(), mVpModule, studySettings);
            mVpModule.setAdapter(modulePagerAdapter);
        } else {
            modulePagerAdapter.setSettings(studySettings);
        }

        // The page count comes from the adapter, so it reflects how the adapter groups the
        // settings into pages, not the raw entry count.
        int pageSize = modulePagerAdapter.getCount();
        if (pageSize > 1) {
            mLlGroup.setVisibility(View.VISIBLE);
            mLlGroup.removeAllViews();
            // The dots are recreated every time because the page count can change between calls.
            imageViews = new ImageView[pageSize];
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            margin.setMargins(DimensUtils.dip2px(this.getContext(), 3.5f), 0, DimensUtils.dip2px(this.getContext(), 3.5f), 0);
            for (int i = 0; i < pageSize; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.ele_mystudy_gray_dot);
                imageViews[i] = imageView;
                mLlGroup.addView(imageView, margin);
            }
            // Example: with no saved page (-1), or a saved page 2 after the count shrank to 2, the
            // first page is selected; otherwise the saved page and its dot are restored.
            if (mCurrentPosition == -1 || mCurrentPosition >= pageSize) {
                mVpModule.setCurrentItem(0);
                imageViews[0].setImageResource(R.drawable.ele_mystudy_blue_dot);
            } else {
                mVpModule.setCurrentItem(mCurrentPosition);
                imageViews[mCurrentPosition].setImageResource(R.drawable.ele_mystudy_blue_dot);
            }
        } else {
            mLlGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view the fragment uses. All later init steps and data callbacks depend on
     * these fields, so this must run first.
     */
    private void initView() {
        mRankInfoView = (RankStudyInfoView) findViewCall(R.id.riv_rank);
        mVpModule = (ViewPager) findViewCall(R.id.vp_module);
        mTvTaskCount = (TextView) findViewCall(R.id.tv_my_task_count);
        mTvTaskMore = (TextView) findViewCall(R.id.tv_task_more);
        mTvStudyCount = (TextView) findViewCall(R.id.tv_my_study_count);
        mTvStudyMore = (TextView) findViewCall(R.id.tv_study_more);
        mLlTask = (LinearLayout) findViewCall(R.id.ll_my_task);
        mLlStudy = (LinearLayout) findViewCall(R.id.ll_my_study);
        mLlGroup = (LinearLayout) findViewCall(R.id.ll_group);
        mLlModule = (LinearLayout) findViewCall(R.id.ll_module_setting);
        mHeaderView = (SimpleHeader) findViewCall(R.id.sh_header);
        mSrfRefresh = (SwipeRefreshLayout) findViewCall(R.id.srf_refresh);
        mTvRequiredCourseMore = (TextView) findViewCall(R.id.tv_required_course_more);
        mLlRequiredCourse = (LinearLayout) findViewCall(R.id.ll_my_required_course);
        mTvRequiredCourseCount = (TextView) findViewCall(R.id.tv_my_required_course_count);
        mRlTaskInfo = (RelativeLayout) findViewCall(R.id.rl_task_info);
        mRlRequiredInfo = (RelativeLayout) findViewCall(R.id.rl_required_course_info);
        mRlStudyInfo = (RelativeLayout) findViewCall(R.id.rl_study_info);
        mLlRoot = (LinearLayout) findViewCall(R.id.ll_root);
        mSrfRefresh.setColorSchemeResources(R.color.ele_mystudy_color_14);
        setVisibleStatues();
    }

    /**
     * Registers two page listeners: the fragment itself recolours the dots, and the anonymous one
     * stores the selected position for setUpModuleAdapter.
     */
    private void initEvent() {
        mTvTaskMore.setOnClickListener(this);
        mTvStudyMore.setOnClickListener(this);
        mVpModule.addOnPageChangeListener(this);
        mSrfRefresh.setOnRefreshListener(this);
        mTvRequiredCourseMore.setOnClickListener(this);
        mVpModule.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saves the page so a settings reload keeps the user on the same module page.
                mCurrentPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Checks for null so callbacks can call it whether or not the refresh layout is present.
     */
    public void dismissRefresh() {
        if (mSrfRefresh != null) {
            mSrfRefresh.setRefreshing(false);
        }
    }


    private void setVisibleStatues() {
        mLlModule.setVisibility(View.VISIBLE);
        setStudyStatisticViewVisibleStatues();
    }

    private void setStudyStatisticViewVisibleStatues() {
        mRankInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot to gray and then highlights only the selected one.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setImageResource(R.drawable.ele_mystudy_gray_dot);
            if (position == i) {
                imageViews[i].setImageResource(R.drawable.ele_mystudy_blue_dot);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int mCurrentPage) {

    }

    @Override
    public void onRefresh() {
        // A swipe refresh reruns the full request path; the count subscribers stop the spinner
        // through dismissRefresh.
        requestData();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat clicks are dropped before any navigation.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.tv_task_more) {
            // Setting this flag means that returning from the task list refreshes only the tasks
            // and statistics.
            isRefreshTask = true;
            EleAppFactory.getInstance().goPage(getContext(), "cmp://com.nd.sdp.component.ele-compulsory-learning-business/tasklist");
        } else if (viewId == R.id.tv_study_more) {
            BuryingPointUtils.learningcenterSeeMoreClick();
            EleStudyAllActivity.start(getContext());
        } else if (viewId == R.id.tv_start_study) {
            // With the header shown, the button opens the discover channel page; without it, an
            // event is posted for the host screen to handle.
            if (isShowTitle) {
                String url = "react://com.nd.sdp.component.ele-channel/index?title=" + getString(R.string.ele_mystudy_discover);
                EleAppFactory.getInstance().goPage(getContext(), url);
            } else {
                EventBus.postEvent("ele_f_go_to_all_courses");
            }
        } else if (viewId == R.id.tv_required_course_more) {
            EleStudyAllActivity.start(getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause so the next onReadyResume refreshes the data.
        isPaused = true;
    }

    /**
     * Called from registration cards with the id of the pressed unit.
     */
    @Override
    public void onLongClick(String unitId) {
        showCancleDialog(unitId);
    }

    /**
     * The builder defers building the dialog to ViewUtil, which shows it under
     * CommonConfirmDlg.TAG.
     */
    private void showCancleDialog(final String unitId) {
        ViewUtil.IDialogBuilder<CommonConfirmDlg> dialogBuilder = new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getCancelConfirmDlg(unitId);
            }
        };
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        ViewUtil.safeShowDialogFragment(supportFragmentManager, dialogBuilder, CommonConfirmDlg.TAG);
    }


    @NonNull
    private CommonConfirmDlg getCancelConfirmDlg(final String unitId) {
        final CommonConfirmDlg cancelConfirmDlg = new CommonConfirmDlg();
        // The left button only closes the dialog; the right one starts the cancellation and then
        // closes it.
        cancelConfirmDlg.setOnBtnClickListener((new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                cancelConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                requestForCancel(unitId);
                cancelConfirmDlg.dismiss();
            }
        }));
        return cancelConfirmDlg;
    }


    /**
     * On success the counts and tasks are fetched again, so the cancelled registration disappears,
     * and a toast confirms it. On failure the error message is shown in a snackbar.
     */
    private void requestForCancel(String unitId) {

        PagerResultRegistrationsStore.get().cancelRegister(unitId)
                .compose(this.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        fetchItemCount();
                        Toast.makeText(getActivity(), getString(R.string.ele_mystudy_mine_cancle_signup_success), Toast.LENGTH_LONG).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable.getMessage());
                    }
                });
    }

    /**
     * Clears the sticky amount event and shows the amount. A payload that is not a string shows an
     * empty amount.
     */
    @ReceiveEvents(name = "event_ele_study_integral_amount")
    private void getIntegralAmount(Object obj) {
        EventBus.clearStickyEvents("event_ele_study_integral_amount");
        String integralAmount = "";
        if (obj instanceof String) {
            integralAmount = (String) obj;
        }
        if (mRankInfoView != null) {
            mRankInfoView.setMyintegral(integralAmount);
        }
    }
}
