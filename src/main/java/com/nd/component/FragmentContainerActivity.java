/*
 * Runs the main tabbed screen: a FootTabBar supplies the tab list, and switching tabs instantiates
 * the chosen tab's fragment class by reflection and puts it in main_frame_layout. Tab clicks,
 * goTabPage, startTargetPage, the local "reset.tag.when.change" broadcast and request 101 results
 * all lead to goNewTabPage, startTargetActivity or resetTags, which share mCurrentIndex,
 * mLastTagUri and mNotSwitchTab. onCreate reads the intent and main_component configuration, picks
 * the starting tab and registers receivers; onDestroy unregisters them and releases the skin, the
 * saved context and child activities. onResume raises tab events, refreshes the badge count and
 * starts the update check. Static flags limit some performance timings to once per process.
 */
package com.nd.component;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.android.skin.Skin;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.trigger.UpdateTrigger;
import com.nd.component.defaultBusiness.CallForKeyCodeBackIsHomeImp;
import com.nd.component.utils.LocalActivityManagerHelper;
import com.nd.component.utils.MainComponentTagsUtils;
import com.nd.component.utils.MainComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.IStatusBarInterface;
import com.nd.smartcan.appfactory.component.ItemOnClickListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 主容器activity
 */
@Deprecated
public class FragmentContainerActivity extends FragmentActivity implements IContainInterface, IContainerView {

    /**
     * 当前页 index
     */
    public static final String PARAM_INDEX = "index";
    /**
     * 首次打开的标记
     */
    private static boolean firstOpen = true;

    /**
     * Index of the selected tab. It is written only through setMainItem or state restore, saved in
     * onSaveInstanceState, and compared in goNewTabPage to tell a re-click from a switch.
     */
    private int mCurrentIndex = 0;
    private String mComPonentId = null;
    /**
     * 记录最后内容页面的tag标记，防止相同的TAG切换
     */
    private String mLastTagUri = "";
    /**
     * Fragment host view, looked up in initComponent; onDestroy clears its children only if it was
     * found.
     */
    private FrameLayout mContainer;

    /**
     * Gates every analytics event sent from onCreate, onResume and onPause; it starts true and
     * this class never changes it.
     */
    private boolean mIsUseDataAnalytics = true;

    private String pageName = this.getClass().getSimpleName();
    private String mPageId = null;
    private static final String TAG = "FragmentContainerActivity";

    private static final String STATES_KEY = "android:states";
    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver mReceiver;
    private AsyncTask mUpdateAsyncTask;
    private Skin mSkin;

    private static final String preUrl = "http://portal.example/client";

    /**
     * Static, so the first-tab timing in startTargetActivity is reported once per process, not
     * once per activity instance.
     */
    private static boolean haveRecord = false;
    FootTabBar mFootTabBar;

    /**
     * Set from the last clicked tab in goNewTabPage; hasTabPage reads it and clears it after one
     * use.
     */
    private boolean mNotSwitchTab;

    /**
     * Time taken by the first recorded tab switch; onResume subtracts it from the container's
     * startup time on first open.
     */
    private long firstTabInitTime = 0;
    private long onCreateBeginTime = 0;
    /**
     * Set at the end of onCreate and reset to 0 by the first onResume, so resume latency is
     * reported once per creation.
     */
    long onCreateEndTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "FragmentContainerActivity onCreate");
        // The skin is created before setContentView and is released in onDestroy through
        // mSkin.destory().
        mSkin = Skin.create(this);
        onCreateBeginTime = System.currentTimeMillis();
        setContentView(R.layout.maincomponent_activity_main_fragment_container);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Without an intent, mPageId stays null and only getOptimizePageId decides the page id.
        if (null != getIntent()) {
            mComPonentId = getIntent().getStringExtra("key_maincomponent_id");
            mPageId = getIntent().getStringExtra("pageid");
            // A caller that omits the "pageid" extra gets the default "tab" page id.
            if (null == mPageId) {
                Logger.i(TAG, "mainContainer 传入的参数 mPageId 是 null，将启用默认的id tab");
                mPageId = "tab";
            }
            Logger.i(TAG, "当前的页面id 是" + mPageId);
        }
        // 优化页面id
        mPageId = MainComponentUtils.getOptimizePageId(mPageId);
        // 初始化TAB角标
        MainComponentTagsUtils.getNewTabCount(this, mPageId, false);
        // 默认选中第一个Tab
        setMainItem(0);
        Logger.i(TAG, "before init tab item");
        // The tab bar is built from the optimized page id, so getTabSize and getTabItemInfo below
        // reflect that page's tabs.
        mFootTabBar = new FootTabBar(this, mPageId, "activity");
        //初始化tab NDTab
        Logger.i(TAG, "after init tab item");
        if (checkConfig()) {
            initComponent();
            // After recreation the saved index wins over the configured default_tab_index.
            if (null != savedInstanceState) {
                mCurrentIndex = savedInstanceState.getInt(PARAM_INDEX);
            } else {
                //默认的tab索引（从0开始）
                int defaultTabIndex = getDefaultTabIndex();
                int tabCount = mFootTabBar.getTabSize();

                if (tabCount > 0) {
                    // An oversized default wraps around: default 7 with 3 tabs gives 7 % 3 = 1. A
                    // default equal to the tab count is kept here, and startTargetActivity later
                    // maps it to tab 0.
                    if (defaultTabIndex > tabCount) {
                        Logger.i(TAG, "打开应用时默认的TAB位置（从0开始）值（" + defaultTabIndex + "）大于TAB数（" + tabCount + ")");
                        defaultTabIndex = defaultTabIndex % tabCount;
                        Logger.i(TAG, "打开应用时默认的TAB位置（从0开始）值对TAB数取余数(" + defaultTabIndex + ")");
                    } else if (defaultTabIndex < 0) {
                        Logger.i(TAG, "打开应用时默认的TAB位置（从0开始）值（" + 0 + "）小于0，设置为0");
                        defaultTabIndex = 0;
                    }

                    mCurrentIndex = defaultTabIndex;
                } else {
                    Logger.i(TAG, "TAB数为0，不设置打开应用时默认的TAB位置");
                }
            }
            // 初始化tab的属性值
            mFootTabBar.initComponentValue();
        }
        // The matching unregister call is the first step of onDestroy.
        MainComponentUtils.registerFinishActivityWhenLogout(this);

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nd.smartcan.appfactory.intent.action.ACTION_EXIT_APPLICATION");
        intentFilter.addAction("reset.tag.when.change");
        // Exit finishes this activity and then runs the app-wide exit; a tag reset re-selects a
        // tab from the broadcast intent's "source_uri" extra.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.nd.smartcan.appfactory.intent.action.ACTION_EXIT_APPLICATION")) {
                    finish();
                    ProtocolUtils.doExitApplication();
                } else if (intent.getAction().equals("reset.tag.when.change")) {
                    resetTags(intent);
                }
            }
        };

        // Registered on the local broadcast manager, so only broadcasts sent in this process
        // through LocalBroadcastManager reach it.
        mLocalBroadcastManager.registerReceiver(mReceiver, intentFilter);

        // The built-in back-key handler is the fallback; a handler set on MainComManager replaces
        // it, and setCallKeyBack can replace it later.
        mCallKeyBack = new CallForKeyCodeBackIsHomeImp();

        ICallForKeyCodeBack iCallForKeyCodeBack = MainComManager.instance().getCallForKeyCodeBack();

        if (iCallForKeyCodeBack != null) {
            mCallKeyBack = iCallForKeyCodeBack;
        }

        // 保存http发送参数的context
        saveContext();

        useDataAnalytics();

        // Reports the time from the start of onCreate up to this point.
        DataCollection.stopMethodTracing(this, "appFactoryPerformance",
            "app_life_timetab_onCreate", "" + (System.currentTimeMillis() - onCreateBeginTime));

        onCreateEndTime = System.currentTimeMillis();

    }

    /**
     * 发送数据统计事件
     */
    private void useDataAnalytics() {

        // The component lookup result does not affect what this method sends; only
        // mIsUseDataAnalytics gates the event.
        MainComponent mConfigComponent = (MainComponent) AppFactory.instance()
                .getComponent("com.nd.smartcan.appfactory.demo.main_component");
        if (mIsUseDataAnalytics) {
            MainComponentUtils.sentDataAnalyticsEvent(this, "openActivityDurationTrack", false);
        }
    }

    /**
     * Reads default_tab_index from the main component's properties, falling back to 0 when the
     * component is absent or the property is not set.
     */
    private int getDefaultTabIndex() {
        int defaultTabIndex = 0;
        MainComponent mainComponent = (MainComponent) AppFactory.instance()
                .getComponent("com.nd.smartcan.appfactory.demo.main_component");
        if (null != mainComponent) {
            defaultTabIndex = mainComponent.getPropertyInt("default_tab_index", 0);
            Logger.d(TAG, "打开应用时默认的TAB位置（从0开始：" + defaultTabIndex);
        }
        return defaultTabIndex;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate from the same "index" key.
        outState.putInt(PARAM_INDEX, mCurrentIndex);
    }

    /**
     * 初始化控件，更多/底部TAB
     */
    private void initComponent() {
        // The tab count read here does not decide anything in this method.
        int count = mFootTabBar.getTabSize();
        // 界面容器
        mContainer = (FrameLayout) findViewById(R.id.main_frame_layout);

        ComponentBase component = AppFactory.instance().getComponent("com.nd.smartcan.appfactory.demo.main_component");

        if (null != component) {
            // is_show_tab set to false hides the tab bar; tabs are still initialized below.
            boolean isShow = component.getPropertyBool("is_show_tab", true);
            if (!isShow) {
                mFootTabBar.setVisibility(View.GONE);
            }
            IConfigBean mComponentConfigBean = component.getComponentConfigBean();

            // 配置属性不为空，进行解析
            if (mComponentConfigBean != null) {
                // The window_soft_input_mode property is converted to a window flag value by
                // MainComponentUtils.
                String softInputType = mComponentConfigBean.getProperty("window_soft_input_mode", null);
                int softInputMode = MainComponentUtils.getWindowSoftInputMode(softInputType);

                // A result of -1 is treated as "not configured", and the window keeps its current
                // soft-input mode.
                if (softInputMode != -1) {
                    // 未配置调整方式时，沿用清单中的设置
                    if (0 == (softInputMode & 0xf0)) {
                        // When the configured value has no adjust bits (mask 0xf0 of the
                        // soft-input mode), the manifest's adjust bits are OR-ed in, so the
                        // manifest's adjust setting still applies.
                        ActivityInfo aInfo = null;
                        try {
                            // If this activity's info cannot be read, the configured value is
                            // applied without manifest adjust bits.
                            aInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_ACTIVITIES);
                        } catch (PackageManager.NameNotFoundException e) {
                            Logger.e(TAG, "get Activity Info fail");
                        }

                        if (aInfo != null) {
                            // Example: configured 0x05 with manifest mode 0x25 gives 0x05 | (0x25
                            // & 0xf0) = 0x25.
                            softInputMode |= (aInfo.softInputMode & 0xf0);
                        }
                    }

                    softInputMode = 0 | softInputMode;//此处设置窗口模式
                    // Applied on each initComponent call, so a reset through resetTags reapplies
                    // the configuration.
                    getWindow().setSoftInputMode(softInputMode);
                } else {
                    Logger.i(TAG, "没有设置软键盘属性-------");
                }
            } else {
                Logger.w(TAG, "无法读取XML编辑器软键盘配置-------");

            }

        }

        // The tab bar is initialized after the container and soft-input mode are set.
        mFootTabBar.initComponent();
    }

    /**
     * 初始化/重置底部tab的显示状态，默认显示或配置文件更改后的刷新
     */
    private void initOrResetFootView() {
        mFootTabBar.initOrResetFootView();
    }

    /**
     * 设置当前选中的tab角标
     *
     * @param index 切换TAB角标
     */
    private void setMainItem(int index) {
        mCurrentIndex = index;
    }

    /**
     * 跳转到新页面时的逻辑处理
     *
     * @param newTabIndex 跳转到Tab的角标
     */
    private void goNewTabPage(int newTabIndex) {

        // If the tab bar has no item at this index, id and pageUri stay null and the last
        // mNotSwitchTab value is reused.
        String id = null;
        PageUri pageUri = null;

        TabItemInfo currentNDTabItemInfo = mFootTabBar.getTabItemInfo(newTabIndex);
        if (currentNDTabItemInfo != null) {
            id = currentNDTabItemInfo.getId();
            pageUri = currentNDTabItemInfo.getCurrentUrl();
            mNotSwitchTab = currentNDTabItemInfo.isNotSwitchTab();

        }

        // A not-switch tab opens its page through AppFactory instead of swapping fragments, and
        // the current fragment is told the click caused no change.
        if (mNotSwitchTab) {
            // The page url goes through resetUrlParam before it is opened.
            String toUrl = MainComponentUtils.resetUrlParam(pageUri);

            AppFactory.instance().goPage(this, toUrl);

            noticeOnClick(false, id);

            return;
        }

        // A re-click on the selected tab only notifies the current fragment with isChange false.
        if (newTabIndex == mCurrentIndex) {
            noticeOnClick(false, id);
        } else {
            // The switch runs first, so noticeOnClick finds the new fragment in the container.
            startTargetActivity(newTabIndex);
            noticeOnClick(true, id);
        }
    }

    /**
     * fragment切换
     *
     * @param newTabIndex tab角标
     */
    private void startTargetActivity(int newTabIndex) {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the swap, and only when a focused view with a window token
        // exists.
        if (null != imm && null != getCurrentFocus() && null != getCurrentFocus().getWindowToken()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        int totalTabSize = mFootTabBar.getTabSize();
        // With no tabs nothing changes, not even mCurrentIndex.
        if (totalTabSize <= 0) {
            return;
        }

        // Out-of-range indexes fall back to tab 0: with 3 tabs, index 3 or 5 selects tab 0.
        if (newTabIndex >= totalTabSize) {
            newTabIndex = 0;
        }
        //设置正确的当前选中的tab角标
        setMainItem(newTabIndex);

        TabItemInfo tabItemInfo = mFootTabBar.getTabItemInfo(newTabIndex);
        if (tabItemInfo == null) {
            return;
        }
        // Records the shown page url; goTabPage and resetTags compare against it. A tab without a
        // url stores null.
        mLastTagUri = tabItemInfo.getCurrentUrl() == null ? null : tabItemInfo.getCurrentUrl().getPageUrl();
        String targetClass = tabItemInfo.getClassName();

        FragmentManager fragmentManager = getSupportFragmentManager();
        PageWrapper pageWrapper = tabItemInfo.getPageWrapper();
        Fragment target = null;

        try {
            // The tab's class name must name a class with an accessible no-argument constructor;
            // otherwise an exception is logged and target stays null.
            Class<?> activeClass = Class.forName(targetClass);

            Object activeClassObject = activeClass.newInstance();
            // A class that is not a Fragment also leaves target null, and the method returns
            // before the fragment transaction.
            if (activeClassObject instanceof Fragment) {
                target = (Fragment) activeClass.newInstance();
            }

        } catch (ClassNotFoundException e1) {
            Logger.e(TAG, e1.getMessage());
        } catch (InstantiationException e) {
            Logger.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.e(TAG, e.getMessage());
        }
        if (target == null) {
            return;
        }

        // Arguments merge the page wrapper intent's extras with the tab's own bundle; the tab
        // bundle is added last, so its keys override the same keys from the intent.
        Bundle bundle = new Bundle();
        Intent intent = pageWrapper.getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
            }
        }
        if (tabItemInfo.getBundle() != null) {
            bundle.putAll(tabItemInfo.getBundle());
        }
        target.setArguments(bundle);

        // The old fragment is read before the replace so it can be removed in a separate
        // transaction.
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.main_frame_layout);

        long startTime = System.currentTimeMillis();
        // The new fragment is tagged with the tab id.
        fragmentManager.beginTransaction().replace(R.id.main_frame_layout, target, tabItemInfo.getId())
                .commit();

        if (currentFragment != null) {
            fragmentManager.beginTransaction().remove(currentFragment).commit();
        }
        // Runs the queued transactions now, so the container already holds the new fragment when
        // setStatusBarColor and noticeOnClick look it up.
        fragmentManager.executePendingTransactions();

        //第一次 init 的 时间 需要在 app_life_time_main_container_activity 中减去
        if (!haveRecord) {
            // Reports the first switch's timing and keeps its duration for onResume.
            DataCollection.stopMethodTracing(this, "appFactoryPerformance",
                    "startTabView", ProtocolUtils.getPerInfo("startTabView",
                            tabItemInfo.getClassName(), false, "" + startTime));

            firstTabInitTime = System.currentTimeMillis() - startTime;

            DataCollection.stopMethodTracing(this, "appFactoryPerformance",
                "app_life_timetab_startActivity", "" + firstTabInitTime);

            haveRecord = true;
        }

        // 初始化/重置底部TAB的显示状态
        initOrResetFootView();

        // Android L 状态栏颜色设置
        setStatusBarColor(tabItemInfo.getId());
    }

    /**
     * 通知子界面 点击事件
     *
     * @param isChange 是否切换
     * @param tabId    tab的id
     */
    private void noticeOnClick(boolean isChange, String tabId) {
        // Only a fragment implementing ItemOnClickListener is notified; any other fragment, or an
        // empty container, makes this a log-only call.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
        boolean isListener = currentFragment instanceof ItemOnClickListener;
        LogHandler.d(TAG, "调用子界面响应点击事件 调用 " + isListener + " the class is "
                + (currentFragment != null ? currentFragment.getClass().getName() : "currentFragment is null")
                + " isChange =" + isChange);

        if (isListener) {
            ((ItemOnClickListener) currentFragment).itemOnClick(isChange);
        }
    }

    @Override
    public void onResume() {

        // Runs only on the first resume after onCreate, measuring onCreate's end to resume and
        // then stopping all method tracing.
        if (onCreateEndTime > 0) {
            long value = System.currentTimeMillis() - onCreateEndTime;
            DataCollection.stopMethodTracing(this, "appFactoryPerformance",
                    "app_life_timetab_onResume", "" + value);
            DataCollection.stopAllMethodTracing();
            onCreateEndTime = 0;
        }

        super.onResume();

        AppFactory.instance().triggerEvent(this,
                "event_send_open_tab_activity", null);
        // 刷新小角标数量
        MapScriptable<String, Object> arg = new MapScriptable<>();
        try {
            int count = MainComponentTagsUtils.getNewCountFromMore(this);
            arg.put("new_tab_num", count);
            arg.put("show_red_msg", count > 0);
            AppFactory.instance().triggerEvent(this, "event_send_new_tab_count", arg);
        } catch (Exception e) {
            Logger.w(TAG, "trigger event for new tab count fail!");
        }

        // 检查升级
        beginCheckUpdate();
        if (mIsUseDataAnalytics) {
            MainComponentUtils.sentDataAnalyticsEvent(this, "onPageStart", pageName);
            MainComponentUtils.sentDataAnalyticsEvent(this, "onresume", null);
        }
        // Marks component initialization as finished once this container has resumed.
        ComponentManager.isInitFinished = true;

        // 第一次进入 MainContainerActivity 打印 initTime ，后面关闭 AppFactoryPerMethodTracer
        if (firstOpen) {

            DataCollection.stopMethodTracing(this, "appFactoryPerformance",
                "app_life_time_main_container_activity",
                    "" + (System.currentTimeMillis() - onCreateBeginTime - firstTabInitTime));
            DataCollection.stopAllMethodTracing();
            firstOpen = false;
        }
        Logger.i("appPerformance", " end FragmentContainerActivity  onResume ");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsUseDataAnalytics) {
            MainComponentUtils.sentDataAnalyticsEvent(this, "onPageEnd", pageName);
            MainComponentUtils.sentDataAnalyticsEvent(this, "onpause", null);
        }
        // Pairs with the event_send_open_tab_activity event raised in onResume.
        AppFactory.instance().triggerEvent(this, "event_send_close_tab_activity", null);
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "FragmentContainerActivity onDestroy");
        // Cleanup mirrors onCreate: logout hook, tab bar, local receiver, update task, views,
        // skin, saved context and child activities, then super.onDestroy.
        MainComponentUtils.unregisterFinishActivityWhenLogout(this);
        mFootTabBar.onDestroy();
        if (null != mReceiver) {
            if (null != mLocalBroadcastManager) {
                // The manager reference is cleared only after unregistering, so a repeat call
                // skips both steps.
                mLocalBroadcastManager.unregisterReceiver(mReceiver);
                mLocalBroadcastManager = null;
            }
            mReceiver = null;
        }

        cancelCheckUpdate();
        if (mContainer != null) {
            mContainer.removeAllViews();
        }

        mSkin.destory();

        // 清空http发送参数的context
        destroyContext();

        // 清除子activity
        LocalActivityManagerHelper.onDestroy(this);
        // After this, onKeyUp and dispatchKeyEvent have no back-key handler.
        mCallKeyBack = null;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择tab返回后重置tab
        if (requestCode == 101 && resultCode == RESULT_OK) {
            resetTags(data);
        }
    }

    /**
     * 根据跳转的tag页，选中title切换Tab
     *
     * @param data intent
     */
    private void resetTags(Intent data) {
        // Starts from tab 0 and uses the "source_uri" extra when it is present and not empty.
        int tabIndex = 0;
        String uri;
        if ((null != data) && (!TextUtils.isEmpty(uri = data.getStringExtra("source_uri")))) {
            tabIndex = getCurIndex(uri);
        }
        // 管理更多入口，如果进行切换TAB了，点击更多界面TAG就要还原到原位置
        if ((tabIndex == 0) && (!TextUtils.isEmpty(mLastTagUri))) {
            try {
                // getCurIndex compares URL-encoded tab urls, so the stored raw url is encoded
                // first; "source_uri" must likewise arrive already encoded to match.
                String lastUrlEncode = URLEncoder.encode(mLastTagUri, "utf-8");
                tabIndex = getCurIndex(lastUrlEncode);
            } catch (UnsupportedEncodingException e) {
                Logger.w(TAG, "resetTags  UnsupportedEncodingException " + e.getMessage());
            }
        }
        setMainItem(tabIndex);
        // The tab bar is reset after the index is set, and then the whole init path runs again.
        mFootTabBar.onResetTags();
        // checkConfig returns true, so the re-initialization always runs.
        if (checkConfig()) {
            // 1.重新初始化默认页面,2.绘制底部菜单栏
            initComponent();
            //初始化tab比如滑动等属性
            mFootTabBar.initComponentValue();
        }
    }

    /**
     * 获取当前角标
     *
     * @param uri tag页地址
     *            如果获取到就返回 没有获取到就返回 0
     * @return tab 角标
     */
    private int getCurIndex(String uri) {
        // Returns the first tab whose UTF-8 URL-encoded page url equals uri exactly; tabs without
        // a url are skipped, and 0 is returned when none match.
        int ndTabSize = mFootTabBar.getTabSize();
        for (int i = 0; i < ndTabSize; i++) {
            try {
                //注意item的url可能是null
                if (mFootTabBar.getTabItemInfo(i).getCurrentUrl() == null) {
                    continue;
                }
                String encodeUrl = URLEncoder.encode(mFootTabBar.getTabItemInfo(i).getCurrentUrl().getPageUrl(),
                        "utf-8");
                if (TextUtils.equals(uri, encodeUrl)) {
                    return i;
                }
            } catch (UnsupportedEncodingException e) {
                Logger.w(TAG, "getCurIndex()  UnsupportedEncodingException " + e.getMessage());
            }

        }
        return 0;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A fragment implementing IKeyEventInterface handles keys first; otherwise the back-key
        // handler gets them. Normal dispatch runs only when neither consumes the event.
        boolean isHandle = false;
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);

        if (currentFragment != null) {
            if (currentFragment instanceof IKeyEventInterface) {
                isHandle = ((IKeyEventInterface) currentFragment).ndDispatchKeyEvent(event);
            } else if (isCallKeyBack()) {
                if (null != mCallKeyBack) {
                    isHandle = mCallKeyBack.callForKeyCodeBack(this, event);
                }
            }
        }
        // When the container is empty, every key goes to normal dispatch.
        return isHandle || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (isCallKeyBack()) {
            // This runs when a key is released; a true result from the handler stops the default
            // onKeyUp.
            if (mCallKeyBack.callForKeyCodeBack(this, keyEvent)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    private ICallForKeyCodeBack mCallKeyBack;

    boolean isCallKeyBack() {
        return true;
    }

    /**
     * Replaces the handler chosen in onCreate; passing null disables the dispatchKeyEvent
     * fallback.
     */
    public void setCallKeyBack(ICallForKeyCodeBack callKeyBack) {
        this.mCallKeyBack = callKeyBack;
    }

    /**
     * 取消升级delay的更新
     */
    private void cancelCheckUpdate() {
        // Only a task in RUNNING state is cancelled; a pending or finished task is left as is.
        if (null != mUpdateAsyncTask && mUpdateAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            mUpdateAsyncTask.cancel(true);
            mUpdateAsyncTask = null;
        }
    }

    /**
     * 在主容器页面 保存http发送参数的context
     */
    private void saveContext() {
        MainComponent mConfigComponent = (MainComponent) AppFactory.instance()
                .getComponent("com.nd.smartcan.appfactory.demo.main_component");
        if (null != mConfigComponent) {
            // Hands this activity to the main component; destroyContext releases it in onDestroy.
            mConfigComponent.saveContext(this);
            LogHandler.i(TAG, "save FragmentContainerActivity context");
        }
    }

    /**
     * 在主容器页面 清空http发送参数的context
     */
    private void destroyContext() {
        MainComponent mConfigComponent = (MainComponent) AppFactory.instance()
                .getComponent("com.nd.smartcan.appfactory.demo.main_component");
        if (null != mConfigComponent) {
            mConfigComponent.destroyContext();
            LogHandler.i(TAG, "destroy FragmentContainerActivity context");
        }
    }


    /**
     * Reports whether any tab's page url equals gourl exactly, without encoding.
     */
    @Override
    public boolean hasTabPage(String gourl) {
        int tabCount = mFootTabBar.getTabSize();
        if (tabCount <= 0) {
            Logger.w(TAG, "tab信息集合为空，无法gopage");
            return false;
        }

        // Right after a not-switch tab click this reports false once and clears the flag, so the
        // url is handled as a normal page.
        if (mNotSwitchTab) {
            mNotSwitchTab = false;
            Logger.i(TAG, "该tab页面不做切换，直接跳转二级页面");
            return false;
        }

        for (int i = 0; i < tabCount; i++) {
            //注意item的url可能是null
            if (mFootTabBar.getTabItemInfo(i).getCurrentUrl() != null
                    && TextUtils.equals(gourl, mFootTabBar.getTabItemInfo(i).getCurrentUrl().getPageUrl())) {
                Logger.i(TAG, "框架页面中含有该tab页面");
                return true;
            }
        }

        Logger.w(TAG, "框架页面中不含有该tab页面，无法gopage");
        return false;
    }

    @Override
    public void goTabPage(String gourl) {
        int tabIndex = 0;
        // Skips the switch when gourl equals the last shown tab url; an unmatched gourl switches
        // to tab 0.
        if (TextUtils.isEmpty(mLastTagUri) || !TextUtils.equals(mLastTagUri, gourl)) {
            int tabCount = mFootTabBar.getTabSize();
            for (int i = 0; i < tabCount; i++) {
                if (mFootTabBar.getTabItemInfo(i).getCurrentUrl() != null
                        && TextUtils.equals(gourl, mFootTabBar.getTabItemInfo(i).getCurrentUrl().getPageUrl())) {
                    tabIndex = i;
                    break;
                }
            }
            goNewTabPage(tabIndex);
        } else {
            Logger.w(TAG, "新旧uri相同，不做处理");
        }
    }


    /**
     * The container always reports the DEFAULT category.
     */
    @Override
    public CATEGORY getCategory() {
        return CATEGORY.DEFAULT;
    }

    /**
     * 设置状态栏
     */
    private void setStatusBarColor(String tabId) {
        //判断系统版本
        if (Build.VERSION.SDK_INT < 21) {
            LogHandler.d(TAG, "当前API版本小于21，不做状态栏改色处理");
            return;
        }
        MainComponent mConfigComponent = (MainComponent) AppFactory.instance()
                .getComponent("com.nd.smartcan.appfactory.demo.main_component");
        if (null != mConfigComponent) {
            IConfigBean componentConfigBean = mConfigComponent.getComponentConfigBean();
            // Colouring happens only when set_status_bar_color is true in the main component
            // config.
            if (componentConfigBean == null || !componentConfigBean.getPropertyBool("set_status_bar_color", false)) {
                LogHandler.d(TAG, "未打开状态栏改色开关");
                return;
            }

            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
            if (currentFragment == null) {
                LogHandler.d(TAG, "获取 fragment 失败");
                return;
            }
            boolean isListener = currentFragment instanceof IStatusBarInterface;
            LogHandler.d(TAG, "设置状态栏颜色, the class is " + currentFragment.getClass().getName() + ", 是否实现了接口 : " + isListener);

            // The main_layout background is set to the same colour as the status bar.
            ViewGroup content = (ViewGroup) this.findViewById(R.id.main_layout);
            if (isListener) {
                // A fragment implementing IStatusBarInterface supplies the colour; an exception
                // from it is logged and the colours stay unchanged.
                try {
                    content.setBackgroundColor(((IStatusBarInterface) currentFragment).getStatusBarColor());
                    if (Build.VERSION.SDK_INT >= 21) {
                        getWindow().setStatusBarColor(((IStatusBarInterface) currentFragment).getStatusBarColor());
                    }
                } catch (Exception e) {
                    LogHandler.e(TAG, "设置状态栏颜色出现异常 " + e.getMessage());
                }
            } else {
                // Other fragments get a transparent background and a black status bar.
                content.setBackgroundColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(Color.BLACK);
                }
            }
        }

    }

    @Override
    public int getCurrentTabIdx() {
        // Returns the index set by the last setMainItem or state restore, even if that switch
        // stopped early.
        return mCurrentIndex;
    }

    @Override
    public Skin getSkin() {
        return mSkin;
    }

    @Override
    public void startTargetPage() {
        // Shows the fragment for the selected index, wrapping out-of-range values to tab 0.
        startTargetActivity(mCurrentIndex);
    }

    @Override
    public String getComponentId() {
        return mComPonentId;
    }

    /**
     * A tab click switches or re-clicks first, then hands the activity to the page interrupt hook.
     */
    @Override
    public void onTabClicked(int index) {
        goNewTabPage(index);
        AppFactory.instance().getIApfPage().goInterruptPage(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Map<String, Object> getContainAttributes() {
        // The container exposes no attributes.
        return null;
    }

    /**
     * 升级
     */
    private void beginCheckUpdate() {

        // 升级忽略时间
        int updateDelay = AppFactory.instance()
                .getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component")
                .getComponentConfigBean()
                .getPropertyInt("dont_remind_update_interval", 0);

        // Both update settings come from the lazily loaded main component config; a gap of 60
        // minutes or less is forced to 60.
        int updateGapTime = AppFactory.instance()
                .getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component")
                .getComponentConfigBean()
                .getPropertyInt("updataGapMinute", 60);
        if (updateGapTime <= 60) {
            Logger.i(TAG, "配置的升级检查间隔时间有误 : " + updateGapTime + " , 改为默认值 60 min");
            updateGapTime = 60;
        }
        final boolean isSilenceUpdateShowUI = AppFactory.instance()
                .getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component")
                .getComponentConfigBean()
                .getPropertyBool("is_default_update_show_ui", false);

        // The gap is given in milliseconds: 90 minutes becomes 90 * 60 * 1000 = 5,400,000.
        UpdateTrigger.beginAutoUpdate(new UpdateBuilder.Builder()
                .context(AppFactory.instance().getIApfApplication().getApplicationContext())
                .isMultiCheck(true)
                // 升级间隔时间，单位分钟
                .expireTick(updateGapTime * 60 * 1000L)
                .dontRemindUpdateInterval(updateDelay)
                .isSilenceUpdateShowUI(isSilenceUpdateShowUI)
                .setInterruptReceiverClassName(UpgradeBroadcastReceiver.class.getSimpleName())
                .build()
        );
    }

    /**
     * Returns true, so the init blocks in onCreate and resetTags always run.
     */
    private boolean checkConfig() {
        return true;
    }
}
