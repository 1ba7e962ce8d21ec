/*
 * Runs a tabbed main container activity. It loads the bottom-tab list from a data source, picks
 * the starting tab, has the view build the tab items and show the selected page, and then keeps
 * that page, the tab icons, the status bar color, the badges and the accessibility descriptions in
 * step. setView has to run before onCreate, because onCreate calls into mView, which only setView
 * assigns. Key, permission and activity-result callbacks are passed on to the page currently
 * shown, which is held through a weak reference. mTabItemInfoList and mCurrentIndex are shared
 * state: showPage, tabClicked, the badge callbacks and the key-value onChange all read and rewrite
 * them, and new tab data is merged in place before the bar is rebuilt on the UI thread.
 */
package com.nd.component.mvc.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.nd.android.skin.Skin;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.component.Accessibility.IAccessibilityInterface;
import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.ICallForKeyCodeBack;
import com.nd.component.MainBroadcastReceiver;
import com.nd.component.MainComManager;
import com.nd.component.MainComponent;
import com.nd.component.MainContainerActivityHelper;
import com.nd.component.R;
import com.nd.component.ResignConfirmActivity;
import com.nd.component.TabItemInfo;
import com.nd.component.TimeTickRecord;
import com.nd.component.defaultBusiness.CallForKeyCodeBackIsHomeImp;
import com.nd.component.dynamictab.DynamicTabShowUtil;
import com.nd.component.dynamictab.MainDynamicTabHelper;
import com.nd.component.mvc.data.IDataSource;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.mvc.data.MainActivityRepository;
import com.nd.component.mvc.view.IView;
import com.nd.component.utils.MainComponentUtils;
import com.nd.component.utils.PerformUtils;
import com.nd.component.utils.ResignCheckUtils;
import com.nd.component.utils.SecurityCheckUtils;
import com.nd.sdp.android.apffloatview.ApfFloatWindowManager;
import com.nd.sdp.android.apffloatview.db.FloatStoreBean;
import com.nd.sdp.android.apffloatview.inteface.IFloatStoreListClickListener;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.CustomUncaughtExceptionHandler;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.IStatusBarInterface;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.lazyInit.LazyComTrackMgr;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.uc.account.NdUc;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainPresenterImp extends AbsPresenter implements IKvDataObserver {

    static final String TAG = MainPresenterImp.class.getSimpleName();

    /**
     * One key with two uses: it holds the current tab in saved instance state (written in
     * onSaveInstanceState, read back in onCreate) and names the index entry in the tab-click event
     * parameters.
     */
    private static final String PARAM_INDEX = "index";
    /**
     * Timing tag that is started in onCreate and ended in the first onResume; makeCostReport
     * subtracts the startActivity time from it to get the container's own cost.
     */
    private static final String TagAllLife = "appAllLife";
    /**
     * Timing tag around loading the tab list in onCreate; it is only ended when at least one tab
     * is visible.
     */
    private static final String TagInitailizeTabItem = "InitailizeTabItem";

    /**
     * Only read in this class; it gates the analytics events sent in onCreate, onResume and
     * onPause.
     */
    private boolean mIsUseDataAnalytics = true;
    /**
     * Taken from the "KeyIsSubMainPage" intent extra; when true, isCallKeyBack returns false, so
     * neither dispatchKeyEvent nor onKeyUp hands keys to mCallKeyBack.
     */
    private boolean mIsLowLevelContainer = false;
    /**
     * Set to null at the end of the first onResume; after that reportStartTick and reportEndTick
     * do nothing and makeCostReport returns at once, so timings are only reported once per
     * presenter.
     */
    private TimeTickRecord mTimeTick = new TimeTickRecord();
    // 添加组件ID
    private String mComPonentId = null;
    // mainactivity 所以的环境
    private Activity mContainerContext = null;
    // 添加pageid
    private String mPageId = null;
    // 当前索引
    private int mCurrentIndex = 0;
    // 底部tab菜单信息列表
    ArrayList<ITabInfo> mTabItemInfoList = new ArrayList<>();
    // 盛产组件对象，代表当前容器所在组件
    MainComponent mMainComponent;
    // 默认的color list
    private ColorStateList mColorStateList = null;
    // 当前显示的页面
    private WeakReference<Object> mPageRef = null;

    // 是否是主页面
    private boolean mIsMainPage = false;

    /**
     * Assigned in prepareBroadcast and cleared by rmBroadcast in onDestroy.
     */
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * The MainBroadcastReceiver registered for the exit-application and reset-tag actions; it
     * lives only from onCreate until onDestroy.
     */
    private BroadcastReceiver mReceiver;

    /**
     * Starts as CallForKeyCodeBackIsHomeImp unless MainComManager supplies its own handler; it is
     * nulled in onDestroy, after which isCallKeyBack returns false.
     */
    private ICallForKeyCodeBack mCallKeyBack;

    /**
     * The activity given to onCreate. Unlike mContainerContext, it is not cleared in onDestroy, so
     * posted work such as dynamicNotifyTab still checks isFinishing on it.
     */
    private Activity context;

    private IView mView;

    /**
     * Defaults to "activity" and is passed to the data source when tabs are loaded and reloaded.
     * On restore it is overwritten from "page_type_key", and Bundle.getString gives null when that
     * key is absent.
     */
    private String pageType;

    /**
     * Set from the "is_open_float" config in onStart; onDestroy unregisters the float window only
     * when this is true.
     */
    private boolean isOpenFloat;

    /**
     * Skin given by setSkin; it decides, through DynamicTabShowUtil.isChangeSkin, whether tab
     * drawables, animations and backgrounds come from the skin.
     */
    private Skin mSkin;

    /**
     * Source of the tab list and of every component property read here (show-tab flag, soft input
     * mode, backgrounds, text colors).
     */
    private IDataSource mDataSource;

    /**
     * A badge text exactly equal to this is spoken as a large-number phrase instead of being read
     * as digits.
     */
    private static final String CONTENT_DESCRIPTION_LARGE_NUMBER = "99+";
    private static final String CONTENT_DESCRIPTION_COMMA = ",";

    // 最后一个tab连续点击次数
    private int mLastTabClickCount = 0;
    // 最后一次点击tab的时间
    private long mLastTabClickTime = 0l;
    // 快速点击最后一个tab进入调试页面所需的次数
    private static final int TAB_CLICK_MAX_COUNT = 4;
    // 快速点击tab的判定间隔
    private static final int TAB_TIME_THRESHOLD = 800;

    // 主框架非缓存实例化界面
    private IBaseView mRealView = null;

    /**
     * The repository is created here so that onCreate can load tabs from it at once.
     */
    public MainPresenterImp() {

        mDataSource = new MainActivityRepository();
    }

    /**
     * Order matters here. The tab list must be loaded before checkPageView. The index must be
     * resolved before the view is prepared. initFootTabBar may move mCurrentIndex to a visible tab
     * before showPage uses it. Badge, key and context setup come after the first page is shown. A
     * failed check (no visible tab, or -1 meaning login is needed) returns early and skips
     * everything after it.
     */
    @Override
    public void onCreate(Activity component, Bundle ins) {
        Logger.d(TAG, this + " onCreate");
        // Starts both the onCreate tag and the whole-life tag in one call; the whole-life tag is
        // only ended in onResume.
        reportStartTick("app_life_timetab_onCreate", TagAllLife);
        this.context = component;
        // Starts the dynamic-tab query with the activity before the tab list is read below.
        MainDynamicTabHelper.initQueryDynamicTab(context);
        mComPonentId = getPageComponent(context.getIntent());

        // A sub main page container does not take over back-key handling; see isCallKeyBack.
        mIsLowLevelContainer = context.getIntent().getBooleanExtra(
                "KeyIsSubMainPage", false);

        // The page id picks which tab set the data source returns, and later which tab texts are
        // used for accessibility.
        mPageId = calcPageId(context.getIntent());
        // 主页面持有当前的数据
        mIsMainPage = context.getIntent().getBooleanExtra("_apf_main_page",
                false);
        // 初始化页面
        reportStartTick(TagInitailizeTabItem);
        pageType = "activity";
        if (ins != null)
            pageType = ins.getString("page_type_key");

        // The cast assumes the registered main component is a MainComponent. Registering as its
        // dynamic tab provider is what later brings the key-value onChange(provider, ...)
        // callback, and onDestroy removes it again.
        mMainComponent = (MainComponent) AppFactory.instance()
                .getComponent("com.nd.smartcan.appfactory.demo.main_component");
        mMainComponent.registDynamicTabProvider(this);
        // Replaces the field's initial empty list with the list returned for this page id,
        // component id and page type.
        mTabItemInfoList = mDataSource.getMainAcTabInfo(component, mPageId,
                mComPonentId, pageType);
        // 检查底部tab页面是否都不可见
        if (checkPageView(false))
            return;
        // Reached only when at least one tab is visible; when checkPageView returns true, this tag
        // stays open.
        reportEndTick(TagInitailizeTabItem);

        // Picking the starting tab: an intent "tab" extra wins and is used as is; otherwise the
        // saved "index", then the data source default, both filtered through
        // getAllowGuestTabIndex. For example, an intent "tab" of "2" selects tab 2 without the
        // guest filter.
        String tabStr = context.getIntent().getStringExtra("tab");
        if (!TextUtils.isEmpty(tabStr)) {
            // 当前tab是Intent参数直接指定的，就以此为准
            try {
                // A non-numeric "tab" extra is only logged and leaves mCurrentIndex at its earlier
                // value (0 on a fresh presenter).
                mCurrentIndex = Integer.parseInt(tabStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            if (ins != null && ins.containsKey(PARAM_INDEX)) {
                mCurrentIndex = ins.getInt(PARAM_INDEX);
            } else {
                // Passes the last valid index (size - 1) and a fallback of 0 to the data source.
                mCurrentIndex = mDataSource.getDefaultTabIndex(mMainComponent, mTabItemInfoList.size() - 1, 0);
            }
            // Can return -1, which the next check treats as needing a login.
            mCurrentIndex = MainComponentUtils.getAllowGuestTabIndex(
                    mCurrentIndex, mTabItemInfoList);
        }

        // -1 means no tab can be shown to the current user, so the login page opens and this
        // container finishes without building any UI.
        if (mCurrentIndex == -1) {
            ProtocolUtils.goLogin(component, null, true);
            component.finish();
            return;
        }

        // Registers this activity to be finished on logout; onDestroy undoes it.
        MainComponentUtils.registerFinishActivityWhenLogout(component);
        // 初始化相关广播
        prepareBroadcast(component);

        // mView.onMvpPrepareView receives the tab count before any tab item is initialised, so the
        // view can size its tab bar first.
        reportStartTick("app_life_timeMainContainer_init_component");
        mView.onMvpPrepareView(mPageId, mTabItemInfoList.size());
        reportEndTick("app_life_timeMainContainer_init_component");

        // Applies the show-tab flag, the soft input mode and the tab background before the tab
        // items are built.
        prepareSdpEditorProp(component);

        // 参数宿主页面模式下的指定的跳转到tab的索引
        Logger.d(TAG, "初始化第一个显示页面的下标：" + mCurrentIndex);

        // initFootTabBar can change mCurrentIndex to the first visible tab, so the showPage call
        // below opens the index it chose.
        initFootTabBar();
        // 参数宿主页面模式下的指定的跳转到tab的索引，
        showPage(mCurrentIndex, null);
        // Badges are registered after the first page is shown; tab badge queries run on the
        // executor thread.
        initBadGet();
        saveContext(component);
        installKeyBackHandler();
        if (mIsUseDataAnalytics) {
            MainComponentUtils.sentDataAnalyticsEvent(component,
                    "openActivityDurationTrack", false);
        }

        // Assigned only at this point, so during the first showPage above it is still null and the
        // accessibility update in showPage is skipped. initTabContentDescription right below
        // builds the descriptions that later showPage calls mark.
        mContainerContext = component;
        reportEndTick("app_life_timetab_onCreate");

        // Ended in onResume together with the whole-life tag.
        reportStartTick("app_life_timetab_onResume");
        initTabContentDescription();

        // 安全检查：重签名、模拟器、root
        MainComponent lazyComponentBase = (MainComponent) AppFactory.instance()
                .getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component");
        // Security checks need the main component's config bean. Without the component or its
        // config, no check runs.
        if (lazyComponentBase != null) {
            IConfigBean componentConfigBean = lazyComponentBase.getComponentConfigBean();
            if (componentConfigBean != null) {
                String env = AppFactory.instance().getEnvironment("scope");
                boolean openResignCheck = componentConfigBean.getPropertyBool("apk_resign_check", false);
                if (!openResignCheck) {
                    Log.i(TAG, "openResignCheck: 当前不允许使用重签名防御代码");
                }
                // The resign check needs three things: the config flag, the environment scope
                // "app" and a release stage. With the flag on and a debug stage, only the check is
                // skipped.
                boolean isAppProduct = TextUtils.equals(env, "app") && isProduct();
                if (openResignCheck && isAppProduct) {
                    apkResignCheck();
                }
                // Emulator and root warnings are exclusive: when the emulator check is enabled and
                // matches, the root check is not evaluated.
                if (componentConfigBean.getPropertyBool("is_check_emulator", false)
                        && SecurityCheckUtils.isEmulator(component.getApplicationContext())) {
                    Toast.makeText(component, R.string.maincomponent_running_on_emulator, Toast.LENGTH_LONG).show();
                } else if (componentConfigBean.getPropertyBool("is_check_root", false)
                        && SecurityCheckUtils.isDeviceRooted()) {
                    Toast.makeText(component, R.string.maincomponent_running_on_root_device, Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    @Override
    public String getPageId() {
        return mPageId;
    }

    @Override
    public void recordStart(String tag) {
        reportStartTick(tag);
    }

    @Override
    public void recordEnd(String tag) {
        reportEndTick(tag);
    }

    /**
     * Looks for the first entry whose page URL equals mvpPageUri's by plain string comparison;
     * null entries are skipped, and -1 means no match or a null argument.
     */
    @Override
    public int getExistViewHolderIndex(PageUri mvpPageUri, List<PageUri> currentPageUri) {
        if (mvpPageUri == null || currentPageUri == null) {
            return -1;
        }
        for (int i = 0; i < currentPageUri.size(); i++) {
            PageUri pageUri = currentPageUri.get(i);
            if (pageUri != null && TextUtils.equals(pageUri.getPageUrl(), mvpPageUri.getPageUrl())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setSkin(Skin skin) {
        mSkin = skin;
    }

    /**
     * Does nothing once mTimeTick has been nulled after the first onResume.
     */
    private void reportStartTick(String... tags) {
        if (mTimeTick != null) {
            mTimeTick.startTime(tags);
        }
    }

    private void reportEndTick(String... tags) {
        if (mTimeTick != null) {
            mTimeTick.endTime(tags);
        }
    }

    @Override
    public int getFootTabCount() {
        return mTabItemInfoList.size();
    }

    @Override
    public int getFootVisibleTabCount() {
        // Counts only tabs that DynamicTabShowUtil treats as visible, while getFootTabCount counts
        // every configured tab.
        return DynamicTabShowUtil.getVisibleTabCount(mTabItemInfoList);
    }

    @Override
    public PageUri getPageUriAt(int index) {
        // Out-of-range indexes, null tab entries and tabs without a PageUri all yield null instead
        // of throwing.
        if (index < 0 || index >= mTabItemInfoList.size()) {
            return null;
        }
        ITabInfo info = mTabItemInfoList.get(index);
        if (info == null) {
            return null;
        }
        return info.getPageUri();
    }

    /**
     * 获取跳转地址栏对应的tabIndex
     *
     * @param url
     * @return
     */
    @Override
    public int getTabIndexByUri(String url) {
        // Returns -1 for an empty URL and whenever hasTabPage rejects it, which includes a
        // matching tab that opens as a second-level page. Otherwise it returns the first tab whose
        // PageUri isEqualTo the parsed URL, and can still be -1 if none matches by that
        // comparison.
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "getTabIndexByUri: uri 不可为空");
            return -1;
        }

        boolean hasTab = hasTabPage(url);
        if (!hasTab) {
            Logger.w(TAG, "getTabIndexByUri: 框架页面中不含有该tab页面");
            return -1;
        }

        PageUri srcPageUri = new PageUri(url);

        for (int i = 0; i < mTabItemInfoList.size(); i++) {
            ITabInfo info = mTabItemInfoList.get(i);
            PageUri exitPageUri = info.getPageUri();
            if (exitPageUri != null) {
                if (exitPageUri.isEqualTo(srcPageUri)) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public void goTabPage(String url) {
        // Assumes mCurrentIndex points to an existing tab with a PageUri. When the URL equals the
        // current tab's URL, nothing happens.
        ITabInfo currentInfo = mTabItemInfoList.get(mCurrentIndex);
        String currUrl = currentInfo.getPageUri().getPageUrl();
        if (!TextUtils.isEmpty(currUrl) && TextUtils.equals(currUrl, url)) {
            Logger.w(TAG, "新旧uri相同，不做处理");
            return;
        }
        // Stays 0 when no tab matches by equal(), so the first tab is clicked in that case.
        int expectedTabIndex = 0;
        PageUri srcPageUri = new PageUri(url);

        for (int i = 0; i < mTabItemInfoList.size(); i++) {
            ITabInfo info = mTabItemInfoList.get(i);
            PageUri exitPageUri = info.getPageUri();
            if (exitPageUri != null) {
                if (exitPageUri.equal(srcPageUri)) {
                    expectedTabIndex = i;
                    break;
                }
            }
        }
        // A non-empty fragment parsed from the URL is passed on as the "fragment" extra. It
        // reaches the page's intent only when the tab actually changes, because tabClicked hands
        // the bundle only to showPage.
        String pageFragment = ProtocolUtils.parseFragment(url);
        if (!TextUtils.isEmpty(pageFragment)) {
            Bundle bundle = new Bundle();
            bundle.putString("fragment", pageFragment);
            tabClicked(expectedTabIndex, bundle);
        } else {
            tabClicked(expectedTabIndex, null);
        }
    }

    /**
     * Returns true only when the first tab whose PageUri equal()s the URL switches tabs on click.
     * Such a tab that does not switch gives false, so callers open the URL as a separate page
     * instead of switching.
     */
    @Override
    public boolean hasTabPage(String originalUrl) {
        if (mTabItemInfoList == null || mTabItemInfoList.isEmpty()) {
            Logger.w(TAG, "tab信息集合为空，无法gopage");
            return false;
        }

        for (int i = 0; i < mTabItemInfoList.size(); i++) {
            ITabInfo info = mTabItemInfoList.get(i);
            if (info == null) {
                continue;
            }
            PageUri exitPageUri = info.getPageUri();
            if (exitPageUri == null) {
                continue;
            }
            // The URL is parsed again for each tab checked, not once before the loop.
            PageUri preUri = new PageUri(originalUrl);
            if (exitPageUri.equal(preUri)) {
                // tab页面不切换时，直接跳转二级页面
                if (info.onClickSwitchTab()) {
                    Logger.d(TAG, "框架页面中含有该tab页面");
                    return true;
                } else {
                    Logger.d(TAG, "该tab页面不做切换，直接跳转二级页面");
                    return false;
                }

            }
        }

        Logger.w(TAG, "框架页面中不含有该tab页面，无法gopage");
        return false;
    }

    /**
     * Order: send the click event; open non-switching tabs as a page and stop (no interrupt page).
     * Re-clicking the current tab only notifies the view, apart from the developer shortcut. Any
     * other index resets the click counter and shows the page. Both of the last two paths end by
     * opening a pending interrupt page.
     */
    @Override
    public void tabClicked(int index, Bundle bundle) {
        sendClickEvent(index);
        String pageTabId = null;
        // Needs a valid index; sendClickEvent above already calls get(index), which throws before
        // this line when the index is out of range.
        ITabInfo info = mTabItemInfoList.get(index);
        boolean onClickSwitchTab = true;
        if (info != null) {
            pageTabId = info.getTabId();
            PageUri pageUri = info.getPageUri();
            // tab页面不切换时，直接跳转二级页面
            onClickSwitchTab = info.onClickSwitchTab();
            if (!onClickSwitchTab) {
                // Non-switching tabs open their URL after resetUrlParam as a normal page.
                // mCurrentIndex is unchanged, and notifyDecoratePage is told the tab did not
                // switch.
                String url = MainComponentUtils.resetUrlParam(pageUri);
                AppFactory.instance().goPage(mContainerContext, url);
                mView.notifyDecoratePage(false, pageTabId);
                return;
            }
        }

        // Developer shortcut: in the component_function or component_integration scope, five taps
        // on the already selected last tab, each within 800 ms of the previous one, open "apfdev".
        // The first tap only records the time (count 0), and taps two to five raise the count to
        // 4.
        if (index == mCurrentIndex) {
            // 开发环境下快速连续点击最后一个tab进入调试页面
            String tabId = pageTabId;
            String env = AppFactory.instance().getEnvironment("scope");
            if ((TextUtils.equals(env, "component_function") || TextUtils
                    .equals(env, "component_integration"))
                    && index == mTabItemInfoList.size() - 1) {
                long currentTime = System.currentTimeMillis();
                // A gap of 800 ms or more resets the count to 0 but still records this tap's time
                // as the new baseline.
                if (currentTime - mLastTabClickTime < TAB_TIME_THRESHOLD) {
                    mLastTabClickCount++;
                    Logger.d(TAG, "最后一个tab连续点击第" + mLastTabClickCount);
                    if (mLastTabClickCount >= TAB_CLICK_MAX_COUNT) {
                        // Both counter and time are reset before leaving, so the next run starts
                        // from a fresh baseline.
                        mLastTabClickCount = 0;
                        mLastTabClickTime = 0l;
                        final String PAGE_URI_MASK = "apfdev";
                        AppFactory.instance().getIApfPage()
                                .goPageWithReturn(context, PAGE_URI_MASK);
                        return;
                    }
                } else {
                    mLastTabClickCount = 0;
                }
                mLastTabClickTime = currentTime;
            }
            mView.notifyDecoratePage(false, tabId);
        } else {
            // Switching to another tab breaks any tap run on the last tab.
            mLastTabClickCount = 0;
            mLastTabClickTime = 0l;
            showPage(index, bundle);
            mView.notifyDecoratePage(true, pageTabId);
        }
        // 跳转中断页面
        AppFactory.instance().getIApfPage().goInterruptPage(mContainerContext);
    }

    /**
     * Fires "handler_tabbar_select_event" asynchronously with the index and, when the tab entry
     * exists, its name as "title"; get(index) throws for an index out of range.
     */
    private void sendClickEvent(int index) {
        MapScriptable tabClickParam = new MapScriptable<>();
        tabClickParam.put(PARAM_INDEX, index);
        ITabInfo item = mTabItemInfoList.get(index);
        if (item != null)
            tabClickParam.put("title", item.getName());
        AppFactory
                .instance()
                .getIApfEvent()
                .triggerEventAsync(
                        context,
                        "handler_tabbar_select_event",
                        tabClickParam);

    }

    @Override
    public void onRedTipDisappear(Context context,
                                  MapScriptable<String, Object> params) {
        // Forwards the caller's parameters unchanged as "event_send_drag_tab_count".
        AppFactory.instance().triggerEvent(context, "event_send_drag_tab_count",
                params);
    }

    /**
     * A missing "pageid" extra becomes "tab"; only a null intent passes null on to
     * getOptimizePageId.
     */
    private String calcPageId(Intent intent) {
        String pageid = null;
        if (intent != null) {
            pageid = intent.getStringExtra("pageid");
            if (pageid == null) {
                pageid = "tab";
            }
        }
        return MainComponentUtils.getOptimizePageId(pageid);
    }

    private void saveContext(Activity component) {
        // The main component keeps this activity as its context until destroyContext is called
        // from onDestroy.
        if (null != mMainComponent) {
            mMainComponent.saveContext(component);
            LogHandler.d(TAG, "save MainContainerActivity context");
        }
    }

    private void destroyContext() {
        if (null != mMainComponent) {
            mMainComponent.destroyContext();
            LogHandler.d(TAG, "destroy MainContainerActivity context");
        }
    }

    /**
     * Runs after the first page is shown; before this, mCallKeyBack is null and isCallKeyBack
     * returns false.
     */
    private void installKeyBackHandler() {
        mCallKeyBack = new CallForKeyCodeBackIsHomeImp();
        ICallForKeyCodeBack callKeyBackImpl = MainComManager.instance()
                .getCallForKeyCodeBack();
        if (callKeyBackImpl != null) {
            mCallKeyBack = callKeyBackImpl;
        }
    }

    /**
     * Tab badges are queried and registered on the app executor, off the calling thread. The main
     * component's own badge is registered at once under the key "not", which unRegisterBadget
     * removes with the same key.
     */
    private void initBadGet() {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                initBadGet(mTabItemInfoList);
            }
        });

        // 主组件角标通知
        IBadget badget = MainContainerActivityHelper
                .getIBadgetByComId(mComPonentId);
        if (badget != null) {
            badget.registerBadgetChange("not", this);
        }

    }

    private void initBadGet(List<ITabInfo> tabInfos) {
        // 注册角标监听 IBadget
        Logger.i(TAG, "开始注册角标监听--");
        if (tabInfos == null || tabInfos.size() == 0) {
            Logger.w(TAG, "tabInfos is null");
            return;
        }
        try {
            // Iterates over a copy, so later clear/addAll calls on mTabItemInfoList by the
            // dynamic-tab onChange do not disturb this loop. Any exception is logged and stops
            // registration for the remaining tabs.
            Iterator<ITabInfo> tabInfoIter = new CopyOnWriteArrayList<>(
                    tabInfos).iterator();
            while (tabInfoIter.hasNext()) {
                ITabInfo info = tabInfoIter.next();
                if (info != null) {
                    getAndRegiterBadget(info.getPageUri());
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "注册角标监听异常：e :" + e.getMessage());
        }
        Logger.i(TAG, "注册角标监听结束");
    }

    /**
     * Queries the badge's current state first and then listens for changes under the page name.
     * Later updates arrive in onChange, which maps the page name back to a tab.
     */
    private void getAndRegiterBadget(PageUri pageUri) {
        IBadget badget = MainContainerActivityHelper
                .getIBadgetByPageUri(pageUri);
        if (badget != null) {
            String pageName = pageUri.getPageName();
            badget.queryBadget(pageName);
            badget.registerBadgetChange(pageName, this);
        }
    }

    /**
     * Shows the tab at index. An empty list or an index past the end (reset to 0) is handled
     * first. A tab that needs auth triggers login and retries later. Otherwise mCurrentIndex is
     * committed, accessibility selection is refreshed, and the page is started through the view
     * and kept weakly. Icons and the status bar are then updated from it.
     */
    private void showPage(int index, Bundle fragmentExtras) {
        if (mTabItemInfoList == null || mTabItemInfoList.isEmpty()) {
            Logger.w(TAG, "[showPage] tabItems is empty");
            return;
        }

        int sz = mTabItemInfoList.size();
        // Example: with 3 tabs, index 5 becomes 0 and tab 0 is shown.
        if (index >= sz) {
            Logger.w(TAG, "[showPage] index is invalid. reset to zero");
            index = 0;
        }

        ITabInfo item = mTabItemInfoList.get(index);
        if (item == null) {
            Logger.w(TAG, "[showPage] no data on tabItem " + index);
            return;
        }

        // 需要再次校验是否有权限.
        if (ProtocolUtils.needAuthCheck(item.getPageUri())) {
            final int finalIndex = index;
            ApfCommand loginCommand = new ApfCommand() {
                @Override
                public Boolean execute() throws Exception {
                    ApfUiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPage(finalIndex, fragmentExtras);
                        }
                    });
                    return true;
                }
            };
            ProtocolUtils.goLogin(AppFactory.instance()
                    .getIApfApplication().getApplicationContext(), loginCommand, false);
            return;
        }

        // Must be set before prepareIntent, which reads the tab at mCurrentIndex rather than at
        // index.
        mCurrentIndex = index;
        // Re-marks every tab's description as selected or not for the new index, then gives the
        // view the whole list.
        if (mContainerContext instanceof IAccessibilityInterface) {
            if (mTabItemInfoList != null && mTabItemInfoList.size() > 0) {
                for (int n = 0; n < mTabItemInfoList.size(); n++) {
                    setTabDescripteFocus(n);
                }
            } else {
                Logger.w(TAG, "onTabFocusChanged: 当前dmTabItemInfoListt为空");
                return;
            }
            ((IAccessibilityInterface) mContainerContext)
                    .onTabFocusChanged(mTabItemInfoList);
        }

        // Order: hide the keyboard, build the intent (stop if none), detach the old business
        // window, start the page, attach again. A null intent leaves the previous page attached
        // even though mCurrentIndex has already moved.
        mView.hideSoftInputWindow();
        Intent intent = prepareIntent(fragmentExtras);
        if (intent == null) {
            Logger.w(TAG, "[showPage] intent is null");
            return;
        }

        mView.onDetachBusinessWindow();
        reportStartTick("app_life_timetab_startActivity");
        mView.showPage(intent, item.getTabId());
        reportEndTick("app_life_timetab_startActivity");
        mView.onAttachBusinessWindow();
        // 统一页面数据持有对象，由此而获取状态栏背景色
        Object pageObj = mView.onUpdateCurrentPage();
        mPageRef = new WeakReference<>(pageObj);
        updateFootTabBar();
        updateStatusBar();
    }

    /**
     * 以打开的页面提供状态栏背景色
     */
    private void updateStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogHandler.d(TAG, "当前API版本小于21，不做状态栏改色处理");
            return;
        }
        boolean trunk = mDataSource.getComponentPropertyBool(mMainComponent, "set_status_bar_color", false);
        if (!trunk) {
            LogHandler.d(TAG, "未打开状态栏改色开关");
            return;
        }
        if (mPageRef == null) {
            Logger.w(TAG, "updateStatusBar: currentPageRef is null");
            return;
        }
        Object currentPageObj = mPageRef.get();
        if (currentPageObj == null) {
            Logger.w(TAG, "updateStatusBar: currentPage is null");
            return;
        }

        int color = 0;
        boolean inst = currentPageObj instanceof IStatusBarInterface;
        Logger.d(TAG, String.format("updateStatusBar: current page has IStatusBarInterface implement?%b", inst));
        if (inst) {
            IStatusBarInterface pageObj = (IStatusBarInterface) currentPageObj;

            if (pageObj != null) {
                color = pageObj.getStatusBarColor();
            }
        }

        mView.updateStatusBar(color);
    }

    /**
     * 更新底部tab的状态
     */
    private void updateFootTabBar() {
        if (mTabItemInfoList == null) {
            Logger.w(TAG, "updateFootTabBar: data is empty.Skip");
            return;
        }
        int sz = mTabItemInfoList.size();
        ITabInfo info;
        for (int i = 0; i < sz; i++) {
            // Assumes no null entries in the list; a null entry throws here.
            info = mTabItemInfoList.get(i);
            int resid;
            if (i == mCurrentIndex) {
                resid = info.getIconIdPressed();
            } else {
                resid = info.getIconIdNormal();
            }
            mView.updateTabItem(i, i != mCurrentIndex, resid);
        }
    }

    /**
     * Rebuilds every tab item: it first moves mCurrentIndex to the first visible tab through
     * getFirstTabIndex, then gives each tab a route command and initialises its view with text
     * colors, visibility, name, drawable and animation. It runs in onCreate and after dynamic tab
     * updates.
     */
    private void initFootTabBar() {
        Logger.i(TAG, "initFootTabBar ");
        if (mTabItemInfoList == null) {
            Logger.w(TAG, "initFootTabBar: data is empty.Skip");
            return;
        }
        mCurrentIndex = DynamicTabShowUtil.getFirstTabIndex(mCurrentIndex,
                mTabItemInfoList);
        Logger.i(TAG, "第一个可见的tab下标：mCurrentIndex = " + mCurrentIndex);
        Context context = AppFactory.instance().getIApfApplication()
                .getApplicationContext();
        mColorStateList = mDataSource.getTextColor(context, mMainComponent);

        int sz = mTabItemInfoList.size();
        ITabInfo info;

        // Worked out once for the loop, so every tab uses the same skin choice.
        boolean changeSkin = DynamicTabShowUtil.isChangeSkin(context, mSkin);
        Logger.i(TAG, "当前是否是动态换肤：" + changeSkin);

        for (int i = 0; i < sz; i++) {
            info = mTabItemInfoList.get(i);
            // 增加tab挂载
            setDynamicRouteCommand(info, i);
            mView.initTabItem(i, mColorStateList, info.getDefaultVisible(), info.getName(),
                    DynamicTabShowUtil.getTabShowDrawable(context, info, mSkin, changeSkin), info.getAnimation());
        }
    }

    /**
     * 增加tab挂载：页面未就绪时设置重新获取页面的命令
     */
    private void setDynamicRouteCommand(final ITabInfo tabInfo, final int index) {
        if (null == tabInfo || !(tabInfo instanceof TabItemInfo)) {
            return;
        }

        try {
            PageUri pageUri = ((TabItemInfo) tabInfo).getHaveAddContainerParamUrl();
            if (pageUri.getCommand() == null) {
                pageUri.setCommand(new ApfCommand() {
                    @Override
                    public Boolean execute() throws Exception {
                        Logger.d(TAG, "getPage ApfCommand execute!");
                        ApfUiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the command runs, the page is fetched again on the UI
                                // thread. Only a wrapper with a class name is stored on the tab,
                                // and the page is reshown only if that tab is still the current
                                // one.
                                PageWrapper pageWrapper = AppFactory.instance().getIApfPage()
                                        .getPage(context, pageUri);
                                Logger.d(TAG, "ApfCommand 重新获取 pageWrapper!");
                                if (pageWrapper != null && !TextUtils.isEmpty(pageWrapper.getClassName())) {
                                    TabItemInfo tabItemInfo = ((TabItemInfo) tabInfo);
                                    tabItemInfo.setPageWrapper(pageWrapper);

                                    if (index == mCurrentIndex) {
                                        showPage(mCurrentIndex, null);
                                    }
                                }
                            }
                        });
                        return true;
                    }
                });
                AppFactory.instance().getIApfPage().getPage(context, pageUri);
            }
        } catch (Exception e) {
            // Any failure, for example from a missing page URI, is logged and leaves the tab
            // without a route command.
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 检查当前tab配置信息是否正确，是否有显示的页面
     */
    private boolean checkPageView(boolean isFromDynamic) {
        Logger.i(TAG, "检查tab是否配置正确，且有可显示的页面");
        boolean allTabHidden = true;
        if (mTabItemInfoList == null || mTabItemInfoList.size() == 0) {
            allTabHidden = true;
        } else {
            allTabHidden = DynamicTabShowUtil.isAllTabHidden(mTabItemInfoList);
            Logger.i(TAG, "配置的tab页面是否都不可见：" + allTabHidden + ",若配置都不可见，则隐藏属性不生效");
        }

        // 全部页面都隐藏，跳出提示dialog
        if (allTabHidden) {
            mView.showDialogOfNoneView(isFromDynamic);
            return allTabHidden;
        }
        return allTabHidden;
    }

    /**
     * 底部菜单的全部page隐藏，不能显示任何底部，跳制前页
     *
     * @param isFromDynamic 是否是动态tab进入的分支
     */
    @Override
    public void showDialogOfNoneView(boolean isFromDynamic) {
        // Non-cancelable dialog whose only button ends the app: finishAffinity on API 16+, then
        // System.exit(0) in every case.
        new MaterialDialog.Builder(context)
                .title("")
                .content(context.getResources().getString(
                        R.string.maincomponent_dynamictab_dialog_content,
                        String.valueOf(isFromDynamic)))
                .positiveText(R.string.maincomponent_exist_app)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog,
                                        DialogAction which) {
                        dialog.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.finishAffinity();
                        }
                        System.exit(0);
                    }
                }).cancelable(false)
                .show();
    }

    /**
     * prepare show in tab
     */
    private Intent prepareIntent(Bundle bundle) {
        // Builds the intent for the tab at mCurrentIndex, so showPage sets that index first.
        // Returns null when the tab has no page wrapper.
        ITabInfo tabInfo = mTabItemInfoList.get(mCurrentIndex);
        PageWrapper pw = tabInfo.getExtendPageWrapper();
        if (pw == null) {
            Logger.w(TAG, "[prepareIntent] no pageWrapper found");
            return null;
        }

        Intent intent = pw.getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        // The target class comes from the page wrapper and is resolved against the application
        // context, not the activity.
        intent.setClassName(AppFactory.instance().getIApfApplication()
                .getApplicationContext(), pw.getClassName());

        Bundle extendBundle = tabInfo.getExtendBundle();
        if (extendBundle != null) {
            intent.putExtras(extendBundle);
        }

        String procotol = tabInfo.getPageUri().getProtocol();
        // NEW_TASK is added only when the intent lacks a true "not_repeat_activity" extra and the
        // tab's protocol is empty or "cmp".
        if (!intent.getBooleanExtra("not_repeat_activity", false)
                && (TextUtils.isEmpty(procotol) || "cmp".equals(procotol))) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Caller extras are added after the tab's own bundle, so on a key clash the caller's value
        // wins.
        if (null != bundle)
            intent.putExtras(bundle);
        return intent;
    }

    /**
     * Applies container-level settings from component properties: tab bar visibility from
     * "is_show_tab" (default visible), the window soft input mode, and the tab background. Finally
     * it calls onMvpAdjustView with a params map that stays empty here.
     */
    private void prepareSdpEditorProp(Activity context) {
        HashMap<String, Object> params = new HashMap<>();
        int visible = View.VISIBLE;
        boolean isShowTab = mDataSource.getComponentPropertyBool(mMainComponent,
                "is_show_tab", true);
        visible = isShowTab ? View.VISIBLE : View.GONE;
        mView.setFootContainerVisibility(visible);

        // 设置SoftInput
        String softInputModeStr = mDataSource.getComponentProperty(mMainComponent,
                "window_soft_input_mode", null);
        int softInputMode = MainComponentUtils
                .getWindowSoftInputMode(softInputModeStr);
        // -1 from getWindowSoftInputMode means no usable mode is configured, and the window keeps
        // its current mode.
        if (-1 != softInputMode) {
            // 0xf0 is the adjust part of the soft input mode. If the configured mode has no adjust
            // bits, the manifest's adjust bits are OR'd in. Example: stateHidden 0x02 with a manifest
            // adjustResize 0x10 gives 0x12.
            if ((softInputMode & 0x000000f0) == 0) {
                ActivityInfo activityInfo = null;
                try {
                    activityInfo = context.getPackageManager()
                            .getActivityInfo(context.getComponentName(),
                                    PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    // If the activity info cannot be read, the configured mode is applied without
                    // adjust bits.
                    Logger.e(TAG, "get Activity Info fail");
                }
                if (null != activityInfo) {
                    softInputMode |= (activityInfo.softInputMode & 0x000000f0);
                }
            }
            Window window = context.getWindow();
            window.setSoftInputMode(softInputMode);
        } else {
            Logger.d(TAG, "没有设置软键盘属性-------");
        }

        // 设置底部tab
        setTabProp(context);
        mView.onMvpAdjustView(params);
    }

    /**
     * Background choice: a valid resource id or a loadable image file uses
     * setFootViewBackgroundResource, switched to the default resource when a skin change is
     * active. Otherwise a configured color other than -1 is used as the color, and failing that
     * the default resource.
     */
    private void setTabProp(Context context) {
        Logger.i(TAG, "setTabProp ");
        int bg = 0;
        // bg背景图可以支持资源id和本地图片地址。
        bg = mDataSource.getContainerBgResId(context, mMainComponent);
        // 这两种格式是互斥的，资源id和本地地址检查不能同时存在
        String containerBgPath = mDataSource.getContainerBgPath(context);
        Drawable imagePath = null;
        if (!TextUtils.isEmpty(containerBgPath)) {
            Logger.i(TAG, "真实tab背景图地址：" + containerBgPath);
            // Drawable.createFromPath returns null for a file that cannot be decoded, so a bad
            // path counts as no image.
            imagePath = Drawable.createFromPath(containerBgPath);
        }

        boolean changedSkin = DynamicTabShowUtil.isChangeSkin(context, mSkin);
        if (MainContainerActivityHelper.isDrawableResValid(context, bg)
                || imagePath != null) {
            if (changedSkin) {
                bg = mDataSource.getDefaultContainerBgResId();
            }
        } else {
            // NO TAB配置资源值
            int colorBg = mDataSource.getContainerBgColor(context, mMainComponent);
            if (colorBg != -1) { // 颜色值
                mView.setFootViewBackgroundColor(colorBg);
                return;
            } else { // 默认值
                bg = mDataSource.getDefaultContainerBgResId();
                mView.setFootViewBackgroundResource(bg, imagePath, changedSkin);
                return;
            }
        }
        mView.setFootViewBackgroundResource(bg, imagePath, changedSkin);
    }

    /**
     * 准备相关的广播
     */
    private void prepareBroadcast(Activity component) {
        Logger.d(TAG, "prepare broadcast ...");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(component);

        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.nd.smartcan.appfactory.intent.action.ACTION_EXIT_APPLICATION");
        filter.addAction("reset.tag.when.change");
        mReceiver = new MainBroadcastReceiver(component);
        mLocalBroadcastManager.registerReceiver(mReceiver, filter);
        Logger.d(TAG, "prepare broadcast ... ok");
    }

    /**
     * 删除广播
     */
    private void rmBroadcast() {
        if (mReceiver != null) {
            Logger.d(TAG, "rmBroadcast: ");
            if (mLocalBroadcastManager != null) {
                mLocalBroadcastManager.unregisterReceiver(mReceiver);
                mLocalBroadcastManager = null;
            }
            mReceiver = null;
        }
    }

    @Override
    public boolean isCallKeyBack() {
        if (mIsLowLevelContainer) // 底层容器不接管AppFacotryKeyEvent
            return false;
        if (mCallKeyBack != null) {
            return true;
        }
        return false;
    }

    /**
     * 处理硬复键分发
     *
     * @param component
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(Activity component, KeyEvent event) {
        if (mPageRef == null || mPageRef.get() == null) {
            Logger.w(TAG, "dispatchKeyEvent: current page is null");
            return false;
        }

        Object pageObj = mPageRef.get();
        if (pageObj instanceof CommonBaseCompatActivity) {
            // 交由当前页面再次分发按键事件
            CommonBaseCompatActivity page = (CommonBaseCompatActivity) pageObj;
            return page.ndDispatchKeyEvent(event);
        } else if (pageObj instanceof IKeyEventInterface) {
            IKeyEventInterface page = (IKeyEventInterface) pageObj;
            return page.ndDispatchKeyEvent(event);
        }

        boolean ret = isCallKeyBack()
                && mCallKeyBack.callForKeyCodeBack(component, event);
        return ret;
    }

    @Override
    public boolean onKeyUp(Activity component, int keyCode, KeyEvent event) {

        // Key-up always goes to the back handler, never to the current page.
        return isCallKeyBack() && mCallKeyBack.callForKeyCodeBack(component, event);
    }

    /**
     * Passes the result to the current page only when it is an Activity. Activity.onActivityResult
     * is protected, so it is called through reflection with access enabled; reflection failures
     * are logged.
     */
    @Override
    public void onActivityResult(Activity component, int requestCode, int resultCode,
                                 Intent data) {
        if (mPageRef == null || mPageRef.get() == null
                || (!(mPageRef.get() instanceof Activity))) {
            Logger.d(TAG, "onActivityResult: no correct current page");
            return;
        }
        Activity currenPage = (Activity) mPageRef.get();
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod(
                    "onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(currenPage, requestCode, resultCode, data);
        } catch (NoSuchMethodException e) {
            LogHandler.e(TAG, e.getMessage());
        } catch (InvocationTargetException e) {
            LogHandler.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            LogHandler.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // An in-range "tab" extra clicks that tab with all intent extras as page extras. Example:
        // with 3 tabs, "2" switches to tab 2, "3" is logged and ignored, and "x" fails to parse
        // and is only printed.
        if (intent != null) {
            String preferTabIndex = intent
                    .getStringExtra("tab");
            if (!TextUtils.isEmpty(preferTabIndex)) {
                try {
                    int tabIndex = Integer.parseInt(preferTabIndex);
                    if (tabIndex >= 0 && tabIndex < mTabItemInfoList.size()) {
                        Bundle fragmentExtras = intent.getExtras();
                        tabClicked(tabIndex, fragmentExtras);
                    } else {
                        Logger.w(TAG, "Illegal tabIndex = " + tabIndex);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume(final Activity component) {
        // Runs on every resume: the helper's after-resume work, the lazy-component tracker
        // shutdown and, for the main page, the ready notice with the intent's "url" extra if
        // present.
        MainContainerActivityHelper.dealWithAfterOnResume(component, mTabItemInfoList,
                mIsUseDataAnalytics, mView.getPageName());
        LazyComTrackMgr.getInstance().shutDown();
        if (mIsMainPage) {
            Map<String, Object> params = new HashMap<>();
            if (component.getIntent() != null && component.getIntent().hasExtra("url")) {
                params.put("url", component.getIntent().getStringExtra("url"));
            }
            // 通知MainPage页面就绪
            AppFactory.instance().getApfExtendBusiness().getMainPage()
                    .pageReady(component, params);
        }
        // 多次onresume，仅记录第一次执行时情况。
        reportEndTick(TagAllLife, "app_life_timetab_onResume");

        makeCostReport();
        // Nulling this makes every later timing call a no-op, so the report is produced only once.
        mTimeTick = null;
        // 移除默认的异常捕获
        CustomUncaughtExceptionHandler.unInstall();
        // Unlike the cost report, the handler uninstall and this flag run on every resume.
        ComponentManager.isInitFinished = true;

    }

    /**
     * Reports each tag's cost and then a derived container cost. Example: a whole-life cost of
     * 1200 and a startActivity cost of 300 report "900" under
     * "app_life_time_main_container_activity". Values are sent as strings.
     */
    private void makeCostReport() {
        if (mTimeTick == null) {
            return;
        }
        Logger.d(TAG, "makeCostReport: making report");

        Context appContext = AppFactory.instance().getIApfApplication()
                .getApplicationContext();
        Set<String> tags = mTimeTick.getKeys();
        if (tags != null) {
            for (String tag : tags) {
                DataCollection.stopMethodTracing(appContext,
                        "appFactoryPerformance", tag,
                        "" + mTimeTick.getCost(tag));
            }
        }
        DataCollection.stopMethodTracing(
                appContext,
                "appFactoryPerformance",
                "app_life_time_main_container_activity",
                ""
                        + (mTimeTick.getCost(TagAllLife) - mTimeTick
                        .getCost("app_life_timetab_startActivity")));

        DataCollection.stopAllMethodTracing();
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        // Read back in onCreate only when the new intent has no "tab" extra.
        outState.putInt(PARAM_INDEX, mCurrentIndex);
    }

    /**
     * Forwards permission results to the current page: to an Activity only on API 23+ and to a
     * Fragment at any level. With no current page, or another page type, nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (mPageRef == null || mPageRef.get() == null) {
            return;
        }
        if (mPageRef.get() instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Activity activity = (Activity) mPageRef.get();
                activity.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
            }
        } else if (mPageRef.get() instanceof Fragment) {
            Fragment fragment = (Fragment) mPageRef.get();
            fragment.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    @Override
    public void onStart(Activity component) {
        // 通过框架接口判断是否已注册过悬浮窗
        if (ApfFloatWindowManager.instance().isInitFloatWindow()) {
            Logger.i(TAG, "悬浮窗功能已注册");
            return;
        }
        LazyComponentBase mainContainerLazyComponentBase = AppFactory.instance()
                .getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component");
        if (mainContainerLazyComponentBase != null) {
            // The config flag is read only when the main lazy component exists; otherwise
            // isOpenFloat keeps its earlier value.
            isOpenFloat = mainContainerLazyComponentBase.getComponentConfigBean().getPropertyBool("is_open_float", false);
        }

        Logger.i(TAG, "是否开启webview悬浮窗功能 = " + isOpenFloat);

        if (isOpenFloat) {

            try {
                //判断当前是否已经登录
                boolean isLogined = false;
                // A non-null org user counts as logged in; with no user, the float window is not
                // registered, and a later onStart will try again.
                Object orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (orgUser != null) {
                    isLogined = true;
                }
                Logger.i(TAG, "注册悬浮窗功能，当前是否已登录：" + isLogined);
                if (isLogined) {

                    Logger.i(TAG, "当前已登录，注册webview悬浮窗功能");
                    // 注册悬浮窗功能
                    ApfFloatWindowManager.instance().registerApfFloatWindow(component.getApplication(), new IFloatStoreListClickListener() {
                        @Override
                        public void click(Context context, FloatStoreBean bean) {
                            AppFactory.instance().goPage(context, bean.getUri());
                        }
                    });
                    // 开启悬浮窗界面
                    ApfFloatWindowManager.instance().initCreateFloat(component);

                }
            } catch (Exception e) {
                Logger.e(TAG, "注册悬浮窗失败，e: " + e.getMessage());
            }
        }
    }

    @Override
    public void onPause(Activity component) {
        // Sends the page-end event with the view's page name, then the pause event.
        if (mIsUseDataAnalytics) {
            MainComponentUtils.sentDataAnalyticsEvent(component, "onPageEnd", mView.getPageName());
            MainComponentUtils.sentDataAnalyticsEvent(component, "onpause", null);
        }

        //可见生命周期底层兼容处理
        AppFactory.instance().triggerEvent(component, "event_send_close_tab_activity", null);
    }

    @Override
    public void onStop(Activity component) {

    }

    /**
     * Undoes both parts of initBadGet: every tab's page-name listener, and the main component
     * listener under "not".
     */
    private void unRegisterBadget() {
        unRegisterBadget(mTabItemInfoList);
        // 主组件角标通知
        IBadget badget = MainContainerActivityHelper
                .getIBadgetByComId(mComPonentId);
        if (badget != null) {
            Logger.d(TAG, "unRegisterBadget: The IBadget associated with main component is unRegistered");
            badget.unRegisterBadgetChange("not", this);
        }
    }

    private void unRegisterBadget(List<ITabInfo> tabInfos) {
        // 取消注册角标监听
        Logger.i(TAG, "开始取消角标监听---");
        if (tabInfos == null || tabInfos.size() == 0) {
            Logger.w(TAG, "tabInfos is null");
            return;
        }
        // Assumes no null entries and a PageUri on each tab; unlike initBadGet, this loop has no
        // exception guard.
        for (ITabInfo item : tabInfos) {
            PageUri info = item.getPageUri();
            // 从page中得到badget
            IBadget badget = MainContainerActivityHelper
                    .getIBadgetByPageUri(info);
            if (badget != null) {
                badget.unRegisterBadgetChange(info.getPageName(), this);
            }
        }
        Logger.i(TAG, "取消角标监听结束");
    }

    /**
     * Teardown order: logout hook, badge listeners (which need the tab list), broadcasts, the
     * dynamic tab observer and the saved context, then the list is cleared and the references
     * dropped. The float window is removed last if it was opened.
     */
    @Override
    public void onDestroy(Activity component) {
        Logger.d(TAG, this + " onDestroy");
        MainComponentUtils.unregisterFinishActivityWhenLogout(component);
        // 主容器结束时取消角标监听
        unRegisterBadget();

        rmBroadcast();
        if (mMainComponent != null) {
            mMainComponent.removeDynamicTabProviderObserver(this);
        }
        destroyContext();
        mCallKeyBack = null;
        // Clears the same list object that getTabItemInfoList hands out, so anyone holding it also
        // sees it empty.
        mTabItemInfoList.clear();
        mContainerContext = null;
        if (isOpenFloat) {
            Logger.i(TAG, "onDestroy 注销悬浮窗功能 ");
            ApfFloatWindowManager.instance().unRegisterFlowWindow(component.getApplication());
        }

    }

    @Override
    public void onChange(String key, BadgetStatus params) {
        onChange(key, params, null);
    }

    /**
     * Badge change flow: the accessibility description is updated first, when the container
     * supports it. Drawing then uses the PageUri passed in param under
     * "key_handler_badget_change_event_param_pageUri" when present; otherwise it uses the first
     * tab whose page name equals pageName.
     */
    @Override
    public void onChange(final String pageName, BadgetStatus badget, Map<String, Object> param) {
        Logger.i(TAG, "onChange: Message:" + badget.getMessage());
        if (mContainerContext instanceof IAccessibilityInterface) {
            TabContentDescription tabContentDescription = setTabDescripteBadget(pageName, badget.getMessage(), true);
            if (tabContentDescription != null) {
                ((IAccessibilityInterface) mContainerContext).onTabBadgetChanged(tabContentDescription);
            }
        }

        PageUri targetPageUri = null;
        if (param != null && !param.isEmpty()) {
            Object obj = param.get("key_handler_badget_change_event_param_pageUri");
            if (obj != null && obj instanceof PageUri) {
                targetPageUri = (PageUri) obj;
            }
        }

        if (targetPageUri != null) {
            // 通过专属页面数据专门传递
            mView.drawCorner(targetPageUri, badget, param);
        } else {
            // Without an explicit PageUri, an empty page name cannot be matched to a tab, so
            // nothing is drawn.
            if (StringUtils.isEmpty(pageName)) {
                Logger.d(TAG, "onChange: pageName is empty. Skip");
                return;
            }

            // 兼容原来代码特殊处理角标通知
            for (ITabInfo info : mTabItemInfoList) {
                PageUri pageUri = info.getPageUri();

                if (pageUri != null && pageName.equals(pageUri.getPageName())) {
                    mView.drawCorner(pageUri, badget, param);
                    break;
                }
            }
        }
    }

    @Override
    public boolean setTabAnimation(LottieAnimationView lottieAnimationView, String path) {
        // Passes the skin and the current skin-change state so that the animation can come from
        // the active skin.
        return DynamicTabShowUtil.setTabAnimation(context, lottieAnimationView, path, mSkin, DynamicTabShowUtil.isChangeSkin(context, mSkin));
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void destroy() {

    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * 获取委托主页面
     *
     * @param intent
     * @return
     */
    private String getPageComponent(Intent intent) {
        String component = null;
        if (null != intent) {
            component = intent
                    .getStringExtra("key_maincomponent_id");
        }
        return component;
    }

    @Override
    public void setView(IBaseView view) {
        // A null or non-IView view is replaced by a proxy built around mRealView, so cacheRealView
        // has to run before setView for the proxy to wrap a real view.
        if (view != null && view instanceof IView)
            mView = (IView) view;
        else {
            // 实现一个默认版本的proxy过来
            Object obj = AppFactory.instance().getCustomViewHelper()
                    .createViewProxy(mRealView, IView.class);
            mView = (IView) obj;
        }
    }

    @Override
    public ArrayList<ITabInfo> getTabItemInfoList() {
        // Returns the live list; callers see the in-place merges from onChange and the clear in
        // onDestroy.
        return mTabItemInfoList;
    }

    public void cacheRealView(IBaseView real) {
        mRealView = real;
    }

    /**
     * 初始化底部导航栏窗体信息
     */
    private void initTabContentDescription() {
        // Tab 0 is marked selected whatever mCurrentIndex is; showPage later corrects the flags.
        // An empty page id or a missing tab text stops the loop, so tabs from that point on keep
        // no description.
        if (mTabItemInfoList != null && mTabItemInfoList.size() > 0) {
            for (int n = 0; n < mTabItemInfoList.size(); n++) {
                boolean selected = (n == 0)
                        ? true
                        : false;
                String pageId = getPageId();
                if (TextUtils.isEmpty(pageId)) {
                    Logger.w(TAG, "getTabText:pageId为空 ,请检查");
                    return;
                }
                String tabText = MainComponentUtils.getTabTextByIndex(n, pageId);
                if (tabText == null) {
                    Logger.w(TAG, "initTabContentDescription: 获取标签文案失败");
                    return;
                }
                TabContentDescription tabContentDescription = new TabContentDescription(n, mTabItemInfoList.size(),
                        selected, tabText, null, false);
                mTabItemInfoList.get(n).setTabContentDescription(tabContentDescription);
            }
        } else {
            Logger.w(TAG, "initTabContentDescription: 底部栏未能成功初始化");
        }
    }

    /**
     * 更新标签描述信息
     *
     * @param tabContentDescription 标签信息对象
     * @return 描述信息
     */
    @Override
    public String generateContentDescription(TabContentDescription tabContentDescription) {
        // Builds a comma-separated spoken string from resources. Example: tab 2 of 4, selected,
        // badge "5" gives navigation, tab text, tab label, then unread + "5" + unit, then "4" +
        // among + "2", then selected. An empty badge adds no badge part, since isNumeric("") is
        // true.
        if (!tabContentDescription.isValid()) {
            Logger.w(TAG, "updateTabContentDescription: 当前TabContentDescription对象不可用");
            return null;
        }
        String contentDescription =
                mContainerContext.getString(R.string.maincomponent_accessibility_bottom_navigation)
                        + CONTENT_DESCRIPTION_COMMA;
        // 标签名
        contentDescription = contentDescription + tabContentDescription.getTabText() + CONTENT_DESCRIPTION_COMMA;
        // 标签类型
        contentDescription = contentDescription
                + mContainerContext.getString(R.string.maincomponent_accessibility_tag) + CONTENT_DESCRIPTION_COMMA;
        // 角标描述信息
        String badgetText = tabContentDescription.getBadgetText();
        // Exactly "99+" takes the large-number wording before the numeric check, which would
        // reject the "+".
        if (tabContentDescription.isBadgetChange() && badgetText != null && badgetText
                .equals(CONTENT_DESCRIPTION_LARGE_NUMBER)) {
            String tipSting;
            tipSting = mContainerContext.getString(R.string.maincomponent_accessibility_unread_msg) + mContainerContext
                    .getString(R.string.maincomponent_accessibility_large_number) + mContainerContext
                    .getString(R.string.maincomponent_accessibility_unit) + CONTENT_DESCRIPTION_COMMA;
            contentDescription = contentDescription + tipSting;
        } else if (tabContentDescription.isBadgetChange() && badgetText != null && !badgetText.isEmpty()
                && isNumeric(badgetText) && Integer.valueOf(badgetText) > 0) {
            // 有未读消息且角标为数字，语音播报"未读消息xx条"
            String tipSting;
            // Reached for digit-only text above zero, so "0" gets no badge phrase.
            tipSting =
                    mContainerContext.getString(R.string.maincomponent_accessibility_unread_msg) + badgetText
                            + mContainerContext.getString(R.string.maincomponent_accessibility_unit)
                            + CONTENT_DESCRIPTION_COMMA;
            contentDescription = contentDescription + tipSting;
        } else if (tabContentDescription.isBadgetChange() && badgetText != null && !isNumeric(badgetText)) {
            // 有未读消息且角标非数字，语音播报"有新数据待更新"
            String tipSting;
            // Any non-digit badge text other than "99+", such as a dot marker, is read as pending
            // new data.
            tipSting = mContainerContext.getString(R.string.maincomponent_accessibility_wait_update)
                    + CONTENT_DESCRIPTION_COMMA;
            contentDescription = contentDescription + tipSting;
        }
        // 位置描述 标签页计数 第几个 位置 选中描述
        String tipSting =
                String.valueOf(tabContentDescription.getTabCount()) + mContainerContext
                        .getString(R.string.maincomponent_accessibility_among) + String
                        .valueOf(tabContentDescription.getTabIndex() + 1) + CONTENT_DESCRIPTION_COMMA;
        // The tab index is spoken 1-based: index 0 is spoken as "1".
        contentDescription = contentDescription + tipSting;
        if (tabContentDescription.isSelect()) {
            tipSting = mContainerContext.getString(R.string.maincomponent_accessibility_selected) +
                    CONTENT_DESCRIPTION_COMMA;
            contentDescription = contentDescription + tipSting;
        }
        return contentDescription;
    }

    /**
     * 设置标签获焦描述信息
     *
     * @param index tab标签下标
     * @return TabContentDescription
     */
    TabContentDescription setTabDescripteFocus(int index) {
        // 更新结构体中信息
        TabContentDescription tabContentDescription = mTabItemInfoList.get(index).getTabContentDescription();
        // Only valid descriptions are updated. The selected flag follows mCurrentIndex, so this
        // must run after showPage has set the new index.
        if (tabContentDescription == null || !tabContentDescription.isValid()) {
            Logger.w(TAG, "onTabFocusChanged: 当前description不可用");
            return null;
        }
        // 选中 切换焦点
        if (mCurrentIndex == index) {
            tabContentDescription.setSelect(true);
        } else {
            tabContentDescription.setSelect(false);
        }

        return tabContentDescription;
    }

    /**
     * 设置标签角标播报描述信息
     *
     * @param pageName      页面名字
     * @param description   角标描述
     * @param isBadgeChange 改变角标
     * @return TabContentDescription
     */
    TabContentDescription setTabDescripteBadget(String pageName, String description,
                                                boolean isBadgeChange) {
        // Updates the badge text of the tab found by page name and marks it as changed. Returns
        // null when no tab matches or its description is missing or invalid.
        if (mTabItemInfoList == null || mTabItemInfoList.size() <= 0) {
            Logger.w(TAG, "onTabBadgetChanged: 当前descriptionList为空");
            return null;
        }
        int tabIndex = getTabIndexByPageName(pageName);
        if (tabIndex == -1) {
            Logger.w(TAG, "onTabBadgetChanged: 当前tabIndex为-1");
            return null;
        }
        TabContentDescription tabContentDescription = mTabItemInfoList.get(tabIndex).getTabContentDescription();
        if (tabContentDescription == null || !tabContentDescription.isValid()) {
            Logger.w(TAG, "onTabBadgetChanged: 当前description不可用");
            return null;
        }
        tabContentDescription.setBadgetText(description);
        // 刷新标志位
        tabContentDescription.setBadgetChange(isBadgeChange);
        return tabContentDescription;
    }

    /**
     * 根据页面名称获取当前Tab对应的标签,页面名称为对应某一个界面
     *
     * @param pageName 页面名字
     * @return 标签下标
     */
    private int getTabIndexByPageName(String pageName) {
        // Finds the first tab whose PageUri page name equals pageName. A tab without a PageUri
        // ends the search with -1, so tabs after it are not checked.
        if (TextUtils.isEmpty(pageName)) {
            Logger.w(TAG, "getTabIndexByPageName: 页面名为空");
            return -1;
        }
        for (int n = 0; n < mTabItemInfoList.size(); n++) {
            PageUri pageUri = mTabItemInfoList.get(n).getPageUri();
            if (pageUri == null) {
                return -1;
            }
            if (pageName.equals(pageUri.getPageName())) {
                return n;
            }
        }
        Logger.w(TAG, "getTabIndexByPageName: 没有匹配的页面");
        return -1;
    }

    /**
     * 判断字符串是否是数字
     */
    private boolean isNumeric(String str) {
        // Scans from the end and requires every character to be a digit. "12" gives true, "new"
        // gives false, and "" gives true because the loop never runs. Character.isDigit also
        // accepts non-ASCII digits.
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs on the app executor. It waits 5 s, then, if the container is still alive, compares the
     * installed package MD5 with the server's. A mismatch opens ResignConfirmActivity as a new
     * single-top task; a missing value on either side ends the check quietly.
     */
    private void apkResignCheck() {
        // APF 申请子线程
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 子线程休眠5秒
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    Logger.w(TAG, "APF" + e.getMessage());
                }

                try {
                    if (mContainerContext == null || mContainerContext.isFinishing()) {
                        Logger.w(TAG, "当前容器为空或者已经关闭");
                        return;
                    }
                    // 获取系统安装包的md5
                    String installedMd5 = ResignCheckUtils.getInstalledApkMD5(mContainerContext);
                    if (installedMd5 == null || installedMd5.trim().isEmpty()) {
                        Logger.w(TAG, "应用重签名检查：获取系统安装包md5码为空");
                        return;
                    }
                    // 获取服务端的md5
                    String netMD5 = ResignCheckUtils.getMd5FromServer();
                    if (netMD5 == null || netMD5.trim().isEmpty()) {
                        Logger.w(TAG, "应用重签名检查：获取服务端md5码为空");
                        return;
                    }
                    // 比较md5信息
                    if (!MD5.isMd5Match(installedMd5, netMD5)) {
                        // 提示确认重签名apk
                        Logger.w(TAG, "应用重签名检查：md5码不匹配");
                        Intent intent = new Intent(mContainerContext, ResignConfirmActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContainerContext.startActivity(intent);
                    }

                } catch (Exception e) {
                    Logger.w(TAG, "APF" + e.getMessage());
                }

            }
        });
    }

    /**
     * The "stage" environment value is trimmed and lower-cased, so " Release " counts as
     * production and any other stage does not.
     */
    private boolean isProduct() {
        String stage = AppFactory.instance().getEnvironment("stage");
        if (!TextUtils.isEmpty(stage)) {
            stage = stage.toLowerCase().trim();
        }
        if ("release".equals(stage)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Dynamic tab update. It reloads the tabs and ignores an empty result. Old badge listeners are
     * dropped, the old and new lists are merged by PageUri and the merge is copied into the
     * existing list object. The UI rebuild is posted if the activity is alive, and badges are
     * registered for the merged list on this thread.
     */
    @Override
    public void onChange(KvDataProviderBase kvDataProvider, String s, String s1) {
        // 动态tab数据通知更新
        Logger.i(TAG, "provider数据更新，tab开始动态更新");
        List<ITabInfo> tabInfos = mDataSource.getMainAcTabInfo(context, mPageId, mComPonentId, pageType);
        if (tabInfos == null || tabInfos.size() == 0) {
            Logger.i(TAG, "检查下发的tab数据是否存在,具体请看log信息，当前pageid = " + mPageId);
            return;
        }
        // 取消注册旧的tabs
        unRegisterBadget(mTabItemInfoList);
        // 处理相同的tabInfo，即PageUri相同的，新tabinfo直接替换旧tabinfo，
        // 不同的删除旧tabinfo，取新家tabinfo
        List<ITabInfo> allTabList = MainContainerActivityHelper.getDealTabInfoList(mTabItemInfoList,
                tabInfos);
        // The list is refilled in place rather than replaced, so references from
        // getTabItemInfoList stay valid.
        mTabItemInfoList.clear();
        mTabItemInfoList.addAll(allTabList);
        if (context != null && !context.isFinishing()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dynamicNotifyTab();
                }
            });
        }
        // 注册新的tabs
        initBadGet(mTabItemInfoList);
    }

    /**
     * 动态tab数据通知
     */
    private void dynamicNotifyTab() {
        if (context == null || context.isFinishing()) {
            // 异步线程，页面能提前关闭，提供容错处理，不作为流程控制
            Logger.w(TAG, "dynamicNotifyTab activity isFinishing");
            return;
        }
        Logger.i(TAG, "dynamicNotifyTab ");
        // 检查页面动态更新的页面是否有可显示的页面，如果没有则跳出提示框
        if (checkPageView(true))
            return;
        mView.onNotifyMvpView(mPageId, mTabItemInfoList.size());
        setTabProp(context);
        initFootTabBar();
        showPage(mCurrentIndex, null);
    }

}
