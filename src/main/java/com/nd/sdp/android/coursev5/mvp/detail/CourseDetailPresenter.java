/*
 * Drives a course detail screen: start stores the course id and checks an action rule, and only
 * when the rule passes does it load the full course info and hand it to the view. showCourseInfo
 * rebuilds the tabs, the bottom status bar and the header menu from that info. Tab selection then
 * looks up each tab's button keys in a map that was filled while the tabs were built. The
 * presenter keeps the current course info, the tab list, the button map and the share and cart
 * flags that feed the header menu, and every Rx subscription goes into one composite that destroy
 * clears. setView must come before start because callbacks use the view for context and display,
 * and start must come before any event or request because those read the stored course id.
 */
package com.nd.sdp.android.coursev5.mvp.detail;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.configs.data.base.UcManager;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.view.catalog.DownloadCatalogActivity;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.ele.common.widget.dialog.CommonDialog;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.constants.DownloadKey;
import com.nd.sdp.android.coursev5.data.model.ActionRule;
import com.nd.sdp.android.coursev5.data.model.ActionRuleParam;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.data.model.CourseAction;
import com.nd.sdp.android.coursev5.data.model.CourseHeaderMenuItem;
import com.nd.sdp.android.coursev5.data.model.PluginItem;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.data.model.TabItem;
import com.nd.sdp.android.coursev5.data.utils.TimeUtils;
import com.nd.sdp.android.coursev5.download.CourseBookCatalogDownloadPolicy;
import com.nd.sdp.android.coursev5.fragment.CourseExamFragment;
import com.nd.sdp.android.coursev5.fragment.CourseInfoFragment;
import com.nd.sdp.android.coursev5.getplugin.GetFragmentUtil;
import com.nd.sdp.android.coursev5.mvp.catalog.CourseCatalogMvpFragment;
import com.nd.sdp.android.coursev5.mvp.catalog.CourseCatalogPresenter;
import com.nd.sdp.android.coursev5.presenter.catalog.ICourseCatalogPresenter;
import com.nd.sdp.android.coursev5.presenter.main.ICourseDetailPresenter;
import com.nd.sdp.android.coursev5.presenter.main.ICourseDetailView;
import com.nd.sdp.android.coursev5.sdk.api.CourseV5Service;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.android.coursev5.sdk.util.ComponentUtil;
import com.nd.sdp.android.coursev5.sdk.util.CourseDataUtil;
import com.nd.sdp.android.coursev5.sdk.util.CourseStatusUtil;
import com.nd.sdp.android.coursev5.sdk.util.CourseUrlUtil;
import com.nd.sdp.android.coursev5.sdk.util.OriStudyUtil;
import com.nd.sdp.android.coursev5.utils.PluginUrlUtil;
import com.nd.sdp.android.coursev5.utils.ShareCourseUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class CourseDetailPresenter implements ICourseDetailPresenter {

    private ICourseDetailView mView;
    private boolean mNeedRefresh;
    private boolean mShowShoppingCar;
    private boolean mIsShowShare;
    /**
     * Index of the catalog tab. The intro tab is added first and the catalog tab right after it
     * whenever the course opens its catalog, so the catalog is always second when it exists.
     */
    private static final int POSITION_CATALOG = 1;
    private BizCourseInfo mCourseInfo;
    /**
     * Tabs in display order, rebuilt on each showTab call. onTabSelected indexes this list by the
     * tab's position, so its order must match what was passed to showTabs.
     */
    private final List<TabItem> mTabItems = new ArrayList<>();
    /**
     * Maps a plugin button code to its fixed-up page url. It is filled from button plugins in
     * showTab and read when a tab is selected; entries are added or overwritten but not removed
     * before destroy.
     */
    private final Map<String, String> mBtnMap = new HashMap<>();
    private String mCourseId;

    /**
     * Handles the auto-access event and acts only when the event's courseId equals this
     * presenter's course, so other open course pages ignore it. String.equals takes an Object, so
     * a missing or non-string courseId simply never matches.
     */
    @ReceiveEvents(name = "COURSE_AUTO_ACCESS")
    private void autoAccess(MapScriptable scriptable) {
        Object courseId = scriptable.get("courseId");
        if (mCourseId.equals(courseId)) {
            autoAccess();
        }
    }


    /**
     * Enrolls the logged-in user automatically when the loaded course has no user progress yet; it
     * does nothing for guests or for users who already have progress. It reads mCourseInfo, so
     * course info must already be loaded.
     */
    private void autoAccess() {

        if (!UCManagerUtil.isUserLogin()) {
            return;
        }

        if (mCourseInfo.userProgress == null) {
            // The enroll request runs on io schedulers, and both its result and its errors are
            // dropped. It is still added to the composite so that destroy cancels it.
            Subscription subscription = ServiceManager.getBizCourseApi().autoEnroll(mCourseId, UCManagerUtil.getUserId(), true)
                    .compose(SchedulersCompat.<String>applyIoSchedulers())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });

            addSubscription(subscription);
        }
    }


    /**
     * Holds every subscription this presenter starts, so the clear call in destroy unsubscribes
     * all pending requests at once.
     */
    private final CompositeSubscription mSubscription = new CompositeSubscription();

    @Override
    public void destroy() {
        // Requests are cancelled first so that no callback reaches the view after the next line
        // nulls it.
        mSubscription.clear();
        mView = null;
        // Drops the shared cached data for this course id.
        CourseDataUtil.INSTANCE.remove(mCourseId);
        mTabItems.clear();
        mBtnMap.clear();
        // Pairs with the registration in start; without it the event bus would keep delivering
        // auto-access events to a destroyed presenter.
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void setView(IBaseView iBaseView) {
        // Only an ICourseDetailView is accepted. Any other view type fails at once with a
        // RuntimeException instead of causing a cast error later.
        if (iBaseView instanceof ICourseDetailView) {
            this.mView = (ICourseDetailView) iBaseView;
        } else {
            throw new RuntimeException("ICourseDetailView is invalid");
        }
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void start(String courseId) {

        // Stored before anything else because the action rule request, the event handler and every
        // later request read it.
        mCourseId = courseId;

        // Starts the rule check, which then leads to the course load. Registration follows, so
        // auto-access events are received from this point on.
        requestActionRule();
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void request() {
        // Reloads course info without checking the action rule again.
        requestCourse();
    }

    @Override
    public void showCourseInfo(BizCourseInfo courseInfo) {
        // A null info leaves the current screen as it is.
        if (courseInfo == null) {
            return;
        }

        // The view calls below use the passed info, while the tab, bottom view and menu builders
        // read mCourseInfo, which is set here.
        mCourseInfo = courseInfo;
        mView.showCover(courseInfo.courseDetail.courseUrl);
        mView.showStudyProgress(mCourseInfo.userProgress);
        mView.showIntroVideo(!TextUtils.isEmpty(courseInfo.getVideoUrl()));
        // Order matters here: showTab sets mIsShowShare and showBottomView may reset
        // mShowShoppingCar, and initHeaderMenu reads both flags afterwards.
        showTab();
        showBottomView();
        initHeaderMenu();

        // Users who have already started the course land on the catalog tab. The openCatalog check
        // guarantees that the tab at POSITION_CATALOG really is the catalog; without it, index 1
        // could be the exam tab or a plugin tab.
        if (mCourseInfo.userProgress != null && !mCourseInfo.userProgress.isNotStart() && mCourseInfo.courseDetail.openCatalog) {
            mView.switchToCatalogTab(POSITION_CATALOG);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position indexes mTabItems directly, which relies on showTabs having created the
        // tabs in list order.
        TabItem tabItem = mTabItems.get(tab.getPosition());
        List<String> keyList = tabItem.btnKey;
        List<Fragment> fragmentList = new ArrayList<>();

        // For example, with keys [collect, notes] where only collect has a url in mBtnMap, one
        // fragment results. Keys without a url, or whose page yields no fragment, are skipped, so
        // the fragment list can be shorter than the key list passed alongside it.
        for (String key : keyList) {
            String url = mBtnMap.get(key);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            Fragment fragment = GetFragmentUtil.get(getContext(), url, mCourseInfo);
            if (fragment != null) {
                fragmentList.add(fragment);
            }
        }

        mView.showBottomLeftView(fragmentList, keyList);
    }

    @Override
    public void shareCourse() {
        ShareCourseUtil.shareCourse(getContext(), mCourseInfo);
    }

    /**
     * Shares with an explicit id, title and cover and the stored course id, and does not read
     * mCourseInfo.
     */
    @Override
    public void shareCourse(String shareId, String shareTitle, String coverUrl) {
        ShareCourseUtil.shareCourse(getContext(), mCourseId, shareId, shareTitle, coverUrl);
    }

    @Override
    public void goDownload() {

        // Describes the offline download set. The course id is used as its uuid and the current
        // user as its owner, so downloads are kept per user and per course.
        DownloadSetInfo downloadSetInfo = new DownloadSetInfo();
        downloadSetInfo.setType("courseV5");
        downloadSetInfo.setComponentId(DownloadKey.DEFAULT_COMPONENT_ID);
        downloadSetInfo.setTypeName("课本");
        downloadSetInfo.setUserId(UCManagerUtil.getUserId());

        downloadSetInfo.setUuid(mCourseId);

        // Opens the catalog download page without a download-all option, using the course-book
        // policy to decide what can be downloaded.
        DownloadCatalogActivity.Config config = new DownloadCatalogActivity.Config.Builder()
                .setDownloadSetInfo(downloadSetInfo).setShowDownloadAll(false).
                        setPageTitle(getContext().getString(R.string.e_course_v5_offline_course))
                .setDownloadPolicy(new CourseBookCatalogDownloadPolicy())
                .build();
        DownloadCatalogActivity.start(getContext(), config);
    }

    @Override
    public void quitStudy() {
        //退出课程
        CommonDialog.getDefaultBuilder(getContext())
                .title(R.string.e_course_v5_course_alert)
                .content(R.string.e_course_v5_quit_study_tip)
                .positiveText(R.string.e_course_v5_confirm_sure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Runs only after the user confirms. On success it shows a toast and
                        // closes the page; on failure it shows the error as a toast and the page
                        // stays open.
                        Subscription quitSubsrcibe = ServiceManager.getBizCourseApi().quit(mCourseId, UcManager.getUserId())
                                .compose(SchedulersCompat.<String>applyIoSchedulers())
                                .subscribe(new Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        mView.showToast(AppContextUtil.getString(R.string.e_course_v5_quit_success));
                                        mView.finishActivity();

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ErrorHandlerUtil.showErrorToast(throwable);
                                    }
                                });

                        addSubscription(quitSubsrcibe);
                    }
                })
                .negativeText(R.string.e_course_v5_cancel)
                .show();
    }

    /**
     * 跳转到学习页面
     *
     * @param resPlayParam params
     */
    @Override
    public void playActivity(ResPlayParam resPlayParam) {

        // Copies the reporting settings and project id from the loaded course, so the study page
        // reports progress with the course's own settings.
        resPlayParam.reportInterval = mCourseInfo.getReportInterval();
        resPlayParam.reportMode = mCourseInfo.getReportMode();
        resPlayParam.projectId = mCourseInfo.getProjectId();

        // Play is allowed either in experience mode or when the status grants access; in every
        // other case only a message is shown.
        if (resPlayParam.isExperience() || CourseStatusUtil.isAccess(mCourseInfo.statusCode)) {
            // With full access the experience limits are cleared, so a param that arrived as a
            // time-limited experience becomes a normal unlimited play.
            if (CourseStatusUtil.isAccess(mCourseInfo.statusCode)) {
                resPlayParam.experience = 0;
                resPlayParam.experienceTime = 0;
            }

            // drawable is only ever set to true here and never cleared, so a value that was
            // already true on the param stays true.
            if (resPlayParam.isVideoActivity() && mCourseInfo.isVideoDrawable()) {
                resPlayParam.drawable = true;
            }

            if (resPlayParam.isDocActivity() && mCourseInfo.isDocDrawable()) {
                resPlayParam.drawable = true;
            }

            doRedirect(resPlayParam);

        } else {
            showErrorMsg(resPlayParam);
        }
    }


    @Override
    public void onResume() {

        // Marks this course as current in the shared data holder each time the page comes back to
        // the front.
        CourseDataUtil.INSTANCE.curCourseId = mCourseId;

        // The flag is cleared before the reload, so one request satisfies one refresh.
        if (mNeedRefresh) {
            setNeedRefresh(false);
            requestCourse();
        }
    }

    @Override
    public void showShoppingCar(boolean isExistShoppingCar) {
        // Stores the cart flag and rebuilds the menu at once. showBottomView later clears the flag
        // again for any status other than 1.
        mShowShoppingCar = isExistShoppingCar;
        initHeaderMenu();
    }

    @Override
    public void setNeedRefresh(boolean isRefresh) {
        mNeedRefresh = isRefresh;
    }

    @Override
    public void playIntroVideo() {
        // Reads the intro video url from the loaded course info and opens a simple video page for
        // it.
        EleAppFactory.getInstance().goPage(mView.getContext(), CourseUrlUtil.getSimpleVideoUrl(mCourseInfo.getVideoUrl()));
    }

    @Override
    public ICourseCatalogPresenter getCatalogPresenter() {
        // A new catalog presenter is returned on each call; nothing is cached here.
        return new CourseCatalogPresenter();
    }


    private void requestActionRule() {
        // The chain fetches the action rule, handles a failed rule on the spot, lets only passing
        // rules through the filter, and then loads the full course info.
        Subscription courseSubscription = CourseV5Service.getActionRule(mCourseId)
                .compose(SchedulersCompat.<ActionRule>applyIoSchedulers())
                .flatMap(new Func1<ActionRule, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ActionRule actionRule) {
                        // A failed rule either redirects to the rule's component link and closes
                        // this page, or shows the unavailable message. When the rule has no action
                        // at all, a default text is shown instead.
                        if (!actionRule.result) {

                            CourseAction action = actionRule.action;
                            if (action != null) {
                                ActionRuleParam actionRuleParam = action.params;
                                if (action.isRedirect() && actionRuleParam != null && !TextUtils.isEmpty(actionRuleParam.cmpLink)) {
                                    AppFactory.instance().goPage(getContext(), actionRuleParam.cmpLink);
                                    mView.finishActivity();
                                } else {
                                    mView.showCourseUnavailable(action.message);
                                }
                            } else {
                                mView.showCourseUnavailable(AppContextUtil.getString(R.string.e_course_v5_unavailable));
                            }
                        }

                        // Emits the result for the filter below, so a false result ends the chain
                        // without loading the course and without reaching onNext. Request failures
                        // still go to the error path.
                        return Observable.just(actionRule.result);
                    }
                })
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .flatMap(new Func1<Boolean, Observable<BizCourseInfo>>() {
                    @Override
                    public Observable<BizCourseInfo> call(Boolean aBoolean) {
                        return CourseV5Service.getAllCourseInfo(mCourseId)
                                .compose(SchedulersCompat.<BizCourseInfo>applyIoSchedulers());
                    }
                })
                .compose(SchedulersCompat.<BizCourseInfo>applyIoSchedulers())
                .subscribe(new Action1<BizCourseInfo>() {
                    @Override
                    public void call(BizCourseInfo courseInfo) {
                        // Stored before the view is told, so later presenter calls see the same
                        // info.
                        mCourseInfo = courseInfo;
                        mView.showCourseInfo(courseInfo);
                        // showContent is called only here, after a load that followed a passing
                        // rule; requestCourse refreshes the info without it.
                        mView.showContent();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }
                });

        addSubscription(courseSubscription);
    }

    /**
     * 获取课程信息
     */
    private void requestCourse() {
        // This is the plain reload used by request and onResume, and its errors go to showError
        // just like the first load.
        Subscription courseSubscription = CourseV5Service.getAllCourseInfo(mCourseId)
                .compose(SchedulersCompat.<BizCourseInfo>applyIoSchedulers())
                .subscribe(new Action1<BizCourseInfo>() {
                    @Override
                    public void call(BizCourseInfo courseInfo) {
                        mCourseInfo = courseInfo;
                        mView.showCourseInfo(courseInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }
                });
        addSubscription(courseSubscription);
    }

    /**
     * 展示tab和点评
     */
    private void showTab() {

        // Access decides which plugins count as visible through isShow.
        boolean isAccess = CourseStatusUtil.isAccess(mCourseInfo.statusCode);
        boolean isShowAppraise = false;
        List<PluginItem> tabPluginItems = new ArrayList<>();
        List<PluginItem> btnPluginItems = new ArrayList<>();
        PluginItem collectionItem = null;

        // One pass sorts the visible plugins. Appraise and share plugins only set flags; a
        // collection plugin becomes the default button item with a fixed page url, but only when
        // its component exists. Tab plugins become extra tabs, and button plugins go into mBtnMap.
        // If several collection plugins match, the last one wins.
        if (mCourseInfo.pluginItems != null) {
            for (PluginItem item : mCourseInfo.pluginItems) {
                if (item.isAppraise() && item.isShow(isAccess)) {
                    isShowAppraise = true;
                }

                if (item.isCollection() && item.isShow(isAccess) && ComponentUtil.isCollectionComponentExist()) {
                    item.url = "cmp://com.nd.sdp.component.cect-course-v5/collection_fragment";
                    collectionItem = item;
                }

                if (item.isShare() && item.isShow(isAccess)) {
                    mIsShowShare = true;
                }

                if (item.isTab() && item.isShow(isAccess)) {
                    tabPluginItems.add(item);
                }

                if (item.isBtn() && item.isShow(isAccess)) {
                    btnPluginItems.add(item);
                }
            }
        }

        // Tabs are rebuilt from scratch on every load: intro first, then catalog and exam when
        // enabled, then plugin tabs in plugin order. Example: openCatalog true, openExam false and
        // one tab plugin give intro at 0, catalog at 1 and the plugin at 2.
        mTabItems.clear();
        TabItem courseInfoTab = new TabItem(AppContextUtil.getString(R.string.e_course_v5_course_intro), CourseInfoFragment.newInstance(mCourseInfo, isShowAppraise));
        // Every tab gets the collection button key whenever a collection item was found.
        setDefaultBtn(courseInfoTab, collectionItem);
        mTabItems.add(courseInfoTab);

        if (mCourseInfo.courseDetail.openCatalog) {
            Fragment catalogFragment = CourseCatalogMvpFragment.newInstance(mCourseId, mCourseInfo.courseDetail.setId, CourseStatusUtil.isAccess(mCourseInfo.statusCode));
            TabItem tabItem = new TabItem(AppContextUtil.getString(R.string.e_course_v5_course_catalog), catalogFragment);
            setDefaultBtn(tabItem, collectionItem);
            mTabItems.add(tabItem);
        }

        if (mCourseInfo.courseDetail.openExam) {
            Fragment examFragment = CourseExamFragment.newInstance(mCourseInfo);
            TabItem examTabItem = new TabItem(AppContextUtil.getString(R.string.e_course_v5_course_exam), examFragment);
            setDefaultBtn(examTabItem, collectionItem);
            mTabItems.add(examTabItem);
        }

        for (PluginItem item : tabPluginItems) {
            Fragment fragment = GetFragmentUtil.get(getContext(), PluginUrlUtil.fix(item.url), mCourseInfo);
            // Plugin tabs whose page yields no fragment are left out, which shifts later tabs
            // down.
            if (fragment != null) {
                TabItem pluginTabItem = new TabItem(item.displayName, fragment);
                // A plugin tab carries its extendPlugin key first and the collection key second,
                // so its bottom buttons appear in that order.
                pluginTabItem.btnKey.add(item.extendPlugin);
                setDefaultBtn(pluginTabItem, collectionItem);
                mTabItems.add(pluginTabItem);
            }
        }

        for (PluginItem item : btnPluginItems) {
            mBtnMap.put(item.code, PluginUrlUtil.fix(item.url));
        }

        mView.showTabs(mTabItems);
    }

    /**
     * Adds the code of each non-null item to the tab's button keys. When called with a single null
     * collection item, Java wraps it in a one-element array, so the array is not null and the loop
     * simply skips the null element.
     */
    private void setDefaultBtn(TabItem tabItem, PluginItem... items) {
        if (items == null) {
            return;
        }

        for (PluginItem item : items) {
            if (item != null) {
                tabItem.btnKey.add(item.code);
            }
        }
    }

    /**
     * 展示底部View
     */
    private void showBottomView() {
        // The cart is offered only for status 1, the enroll state; every other status forces the
        // flag off before the menu is rebuilt.
        if (mCourseInfo.statusCode != 1) {
            mShowShoppingCar = false;
        }
        // Chooses the bottom bar by status code: 0 asks the user to log in and 1 shows enrolling.
        // 3 shows an offline enroll note, 10 the study bar, 11 the start time and 12 that the
        // course is over. Any other code shows an error view.
        switch (mCourseInfo.statusCode) {
            case 0:
                mView.showStatusView(AppContextUtil.getString(R.string.e_course_v5_login_first), null, true);
                break;
            case 1:
                mView.showEnrollView(mCourseId);
                break;
            case 3://封闭式学习
                mView.showStatusView(AppContextUtil.getString(R.string.e_course_v5_offline_enroll), null, false);
                break;
            case 10:
                mView.showBottomStudyView(mCourseInfo);
                break;
            case 11:
                // Status 11 with an empty start time leaves the bottom view unchanged.
                if (!TextUtils.isEmpty(mCourseInfo.getCourseStartTime())) {
                    String startTime = TimeUtils.getDateStr(TimeUtils.isoToDate(mCourseInfo.getCourseStartTime()));
                    mView.showStatusView(AppContextUtil.getString(R.string.e_course_v5_will_begin), startTime, false);
                }
                break;
            case 12:
                mView.showStatusView(AppContextUtil.getString(R.string.e_course_v5_course_over), null, false);
                break;
            default:
                mView.showBottomErrorView();
        }
    }

    /**
     * 创建Menu
     */
    private void initHeaderMenu() {
        // Menu items appear in the order share, cart, quit, each tagged with its own id (1, 2 and
        // 0).
        List<CourseHeaderMenuItem> menuList = new ArrayList<>();

        // Share needs both a visible share plugin, found in showTab, and the share component to be
        // installed.
        if (mIsShowShare && ComponentUtil.isShareExist()) {
            menuList.add(new CourseHeaderMenuItem(R.drawable.e_course_v5_header_menu_share, AppContextUtil.getString(R.string.e_course_v5_course_share),
                    1));
        }

        if (mShowShoppingCar && ComponentUtil.isPayComponentExist()) {
            menuList.add(new CourseHeaderMenuItem(R.drawable.e_course_v5_ic_car, AppContextUtil.getString(R.string.e_course_v5_main_car), 2));
        }

        // Quitting is offered only when the course allows it and the user already has progress.
        if (mCourseInfo.isQuitStudy() && mCourseInfo.userProgress != null) {
            menuList.add(new CourseHeaderMenuItem(R.drawable.e_course_v5_header_menu_quit, AppContextUtil.getString(R.string.e_course_v5_quit_learning), 0));
        }

        mView.initHeaderMenu(menuList);
    }

    private void doRedirect(ResPlayParam resPlayParam) {

        // Unless access is delayed, the user is auto-enrolled before the study page opens. The
        // enroll call and the page launch run independently of each other.
        if (!resPlayParam.delayAccess) {
            autoAccess();
        }

        // The study page launch returns a subscription, which is kept so that destroy can cancel
        // it.
        Subscription subscription = OriStudyUtil.goStudyPage(getContext(), resPlayParam.activitySetId, resPlayParam.activityId, resPlayParam.activityType, resPlayParam);

        addSubscription(subscription);
    }

    /**
     * 展示错误信息提示
     *
     * @param resPlayParam
     */
    private void showErrorMsg(ResPlayParam resPlayParam) {

        // Maps status to a message: 0 asks the user to log in, 1 and 3 ask them to enroll, 11 to
        // wait for the start, and 12 says the course has ended. Status 10 and unknown codes keep
        // errRes at 0, so they fall through to the generic no-study-condition text.
        String errorText = null;
        @StringRes int errRes = 0;

        switch (mCourseInfo.statusCode) {
            case 0:
                errRes = R.string.e_course_v5_login_first;
                break;
            case 1:
            case 3://封闭式学习
                errRes = R.string.e_course_v5_enroll_first;
                break;
            case 10://已开始
                break;
            case 11://未开始
                errRes = R.string.e_course_v5_wait_course_start;
                break;
            case 12://已结束
                errRes = R.string.e_course_v5_course_end;
                break;
            default:
        }

        if (errRes != 0) {
            errorText = AppContextUtils.getContext().getString(errRes);
        }

        if (TextUtils.isEmpty(errorText)) {
            errorText = AppContextUtils.getContext().getString(R.string.e_course_v5_no_study_condition);
        }

        mView.showToast(errorText);
    }


    private void addSubscription(Subscription subscription) {
        mSubscription.add(subscription);
    }

    /**
     * The context comes from the view, so callers must run while a view is set; after destroy,
     * mView is null.
     */
    private Context getContext() {
        return mView.getContext();
    }

    /**
     * Errors that arrive after destroy are ignored. Network errors get their own view state, and
     * anything else is passed to the view as it is.
     */
    private void showError(Throwable throwable) {
        if (mView != null) {
            if (ErrorHandlerUtil.isNetworkError(throwable)) {
                mView.showNetworkError();
            } else {
                mView.showError(throwable);
            }
        }
    }

}
