/*
 * Acts as the host app's main component: it wires the default User-Agent, app events,
 * server-maintenance checks, app greying, upgrade broadcasts and the web share menu, then routes
 * "cmp" page URIs to container activities. onInit runs first and afterInit then registers events
 * with AppFactory, each under a handler name that matches a public method here or a key handled
 * inline in receiveEvent. Navigation flows from goPage to goPageWithReturn to getPage: getPage
 * picks the activity class, and goPageWithReturn fills the Intent, chooses main or sub container
 * and records startup timing once. Badge listeners and the activities to finish on logout are each
 * kept in their own list under their own lock, and onDestroy nulls both lists so later calls do
 * nothing. The secondary event distributor is only created in afterInit, so secondary dispatch
 * before that returns null or false.
 */
package com.nd.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.trigger.UpdateTrigger;
import com.nd.component.devtool.DevToolActivity;
import com.nd.component.devtool.flow.FlowWindowManager;
import com.nd.component.dynamictab.DynamicTabKvDataProvider;
import com.nd.component.dynamictab.MainDynamicTabHelper;
import com.nd.component.maintenance.AppGreyConfigHelper;
import com.nd.component.maintenance.MaintenanceActivity;
import com.nd.component.maintenance.MaintenanceHelper;
import com.nd.component.mvc.presenter.MainPresenterImp;
import com.nd.component.mvc.view.IView;
import com.nd.component.provider.PerformanceDataProvider;
import com.nd.component.utils.ContainerHelper;
import com.nd.component.utils.MainComponentUtils;
import com.nd.component.webmenu.SystemShareMenu;
import com.nd.sdp.android.apffloatview.ApfFloatWindowManager;
import com.nd.sdp.android.dm.ext.ui.ExtDownloadManagerActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.Operate.IComponentEventSecondaryDistribute;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.DefaultComponentEventSecondaryDistribute;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.IBadgetChangeExtendListener;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.delegate.AntiHijacking;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.utils.ApfGreyUpdateUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.http.IMaintenanceRetrofitHandler;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.DataTransferConfiguration;
import com.nd.smartcan.webview.utils.JsCodeUpdateManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public class MainComponent extends ComponentBase implements IBadget, IComponentEventSecondaryDistribute {


    // 毫秒数， 如果启动过程没有结束退出，那么不记录时间衡量，因为是脏数据
    static final long DirtyDataTimeInterval = 20000;

    private static final String TAG = "MainComponent";
    private static final String WEBVIEW_TAB = "webview";
    private static final String LBS_EVENT = "lbs_update_location_event";
    private static final String LBS_METHOD = "updateLocation";
    /**
     * This string is both the event name and the handler name for logout, so receiveEvent compares
     * componentId against it case-insensitively.
     */
    private static final String EVENT_UC_LOGOUT = "uc_on_logout";
    /**
     * Handler names like this one are passed to registerEvent and come back as componentId in
     * receiveEvent, and each matches a public (Context, MapScriptable) method below, so renaming
     * one side alone breaks the link.
     */
    private static final String METHOD_BADGET_CHANGE = "dealWithBadgetChange";
    private static final String METHOD_EXIT_APPLICATION = "dealWithExitApplication";
    public static final String SHOW_DEV_TOOLS = "develop";
    public static final String SHOW_PERFORM_TAB = "benchmark";
    public static final String SELF_TAB = "main_self_tab";
    private static final String METHOD_OPEN_DEVTOOL = "openDevTool";
    private static final String METHOD_OPEN_WEB_DEVTOOL = "openWebviewDevTool";
    /**
     * Set in afterInit as the global goPage error URL. Its page name has to stay equal to
     * GOPAGE_ERROR so getPage maps it to MainGoPageErrorActivity.
     */
    private static final String URI_GOPAGE_ERROR = "cmp://com.nd.smartcan.appfactory.demo.main_component/gopage_error";
    private static final String GOPAGE_ERROR = "gopage_error";
    private static final String URI_PERMISSION_LIST = "cmp://com.nd.smartcan.appfactory.demo.main_component/permission_list";
    private static final String PERMISSION_LIST = "permission_list";
    private static final String MAINTENANCE = "maintenance";
    private static final String HANDLER_DOMAIN_MAINTENANCE_EVENT = "handler_domain_maintenance_event";
    /**
     * Response header read by both maintenance interceptors; a value exactly equal to MAINTENANCE
     * starts maintenance handling.
     */
    private static final String SDP_APP_STATUS = "sdp-app-status";
    private static final String HANDLER_GREY_SCALE_CHANGE_EVENT = "handler_grey_scale_change_event";
    private static final String METHOD_ON_GREY_RECEIVE_PUSH = "onGreyChangeReceive";
    private static final String METHOD_ON_RECEIVE_PUSH = "onPushReceive";
    private static final String METHOD_ON_TAB_RECEIVE_PUSH = "onTabPushReceive";
    private static final String METHOD_TAGS_CHANGE = "dealWithTagsChange";
    private static final String METHOD_SYSTEM_SHARE = "dealWithSystemShare";

    /**
     * Registered for four local upgrade actions in afterInit, then unregistered and nulled in
     * onDestroy.
     */
    private UpgradeBroadcastReceiver mUpgradeReceiver;

    /**
     * Set by saveContext and cleared by destroyContext; it is a strong reference, so the Activity
     * stays reachable until destroyContext runs.
     */
    private Activity mAcContext;


    //用于实现退出应用时候 finish掉所有在用户登录的时候启动的页面的 Activity
    private final Object mFinishActivitiesLock = new Object();
    /**
     * Holds weak references so registered activities can still be garbage collected. The field is
     * set to null in onDestroy, after which register, unregister and finish are no-ops.
     */
    private List<WeakReference<Activity>> mFinishActivitiesWhenLogout = new ArrayList<>();

    /**
     * Together with mMainPageId, this decides the container: the first container page opened, or
     * one flagged supportEqualMain, becomes the main page, and other page ids go to the sub
     * container.
     */
    private boolean mIsFirstMainPage = true;
    private String mMainPageId = "";

    private DynamicTabKvDataProvider dataProvider;

    /**
     * Makes registerProvider add PerformanceDataProvider at most once per component instance.
     */
    private boolean haveRegisterPro = false;
    /**
     * Set on the first navigation that finds a page, whether or not the timing was usable, so
     * startup timing is attempted only once.
     */
    private boolean haveRecord = false;
    private static final String METHOD_APP_UPDATE_BG_ACTIVITY_READY = "dealWithAppUpdateBgActivityReady";
    private static final String EVENT_USER_ACCEPT_AGREEMENT = "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC";
    private static final String METHOD_ON_USER_ACCEPT_AGREEMENT = "onUserAcceptAgreement";
    /**
     * Created in afterInit. Until then registerEventHandler returns null and invokeEvent returns
     * false.
     */
    private IComponentEventSecondaryDistribute mComponentEventSecondaryDistribute;


    /**
     * {@inheritDoc}
     */
    @Override
    public void onInit() {
        // 将构建时间添加到默认标识中
        Object buildTime = AppFactory.instance().getEnvironmentObject("build_time");
        // Only a Long environment value is used. For a build_time of 1234 the suffix
        // "BuildTime/1234" is appended to the MAF User-Agent and becomes the default for
        // ClientResource.
        if (buildTime != null && buildTime instanceof Long) {
            String defaultUA = ClientResourceUtils.getMafUserAgent(getContext().getApplicationContext());
            ClientResource.setDefaultUserAgent(ClientResourceUtils.appendUserAgent(defaultUA, "BuildTime/" + buildTime));
            Logger.i(TAG, "add default User-Agent BuildTime " + buildTime);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterInit() {
        // 注册登出事件
        AppFactory.instance().registerEvent(getContext(), EVENT_UC_LOGOUT, this.getId(), EVENT_UC_LOGOUT);
        // 注册红点变化的监听器
        AppFactory.instance().registerEvent(getContext(), "handler_badget_change_event", this.getId(), METHOD_BADGET_CHANGE, true);
        // Reads the property with a null default, and the result is passed unchanged to the JS
        // code update manager.
        String jsUpdateUrl = this.getComponentConfigBean().getProperty("jsUpdateUrl", null);
        JsCodeUpdateManager mUpdateManager = JsCodeUpdateManager.getInstance();
        mUpdateManager.setServerUrl(jsUpdateUrl);
        //包装注册  注册版本检查更新方法
        AppFactory.instance().registerEvent(getContext(), "cmp://com.nd.smartcan.appfactory.demo.main_component/check_new_version", this.getId(), "key_check_new_version_method", true);
        // Routed to dealWithTagsChange, which turns the event into a local "reset.tag.when.change"
        // broadcast.
        AppFactory.instance().registerEvent(getContext(), "cmp://com.nd.smartcan.appfactory.demo.main_component/tags_is_modified", this.getId(), METHOD_TAGS_CHANGE, true);
        //event_send_new_tab_count：新tab的数量
        AppFactory.instance().registerEvent(getContext(), "event_send_new_tab_count", this.getId(), "getNewTabCount", true);
        // These three handlers send an exit broadcast, toggle the flow window, and open the
        // webview dev tool page.
        AppFactory.instance().registerEvent(getContext(), "event_exit_application", this.getId(), METHOD_EXIT_APPLICATION, true);
        AppFactory.instance().registerEvent(getContext(), "event_open_devtool", this.getId(), METHOD_OPEN_DEVTOOL, true);
        AppFactory.instance().registerEvent(getContext(), "event_open_web_devtool", this.getId(), METHOD_OPEN_WEB_DEVTOOL, true);
        AppFactory.instance().registerEvent(getContext(), "event_send_open_tab_activity", this.getId(), "openTab", true);
        // Handled inline in receiveEvent, which shows or hides the footer of an IView parent
        // activity.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_hidden_tab", getId(), METHOD_HIDDEN_TAB, true);
        // Handled inline in receiveEvent: the "content" string is checked for emptiness and then
        // passed to onTabPushReceive.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "handler_dynamic_tab_event", this.getId(), METHOD_ON_TAB_RECEIVE_PUSH, true);
        // These three use the event name as the handler name. receiveEvent has no inline case for
        // them, so they go through invokeEvent and then super.receiveEvent.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                "inner_event_finish", getId(), "inner_event_finish", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                "activity_finish", getId(), "activity_finish", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                "activity_refresh", getId(), "activity_refresh", true);
        // new Handler() binds to the Looper of the calling thread, so afterInit has to run on a
        // thread that has one.
        DataTransferConfiguration transferConfig = new DataTransferConfiguration.Builder(getContext())
                .handler(new Handler())
                .build();
        // The shared DataTransfer instance is initialized here, before any other code in this
        // component uses it.
        DataTransfer.getInstance().init(transferConfig);//初始化模块

        // 试用版逻辑
        //设置开关，提示进行了限制
        if (MainComponentUtils.isBeyondTrialPeriod(getContext(), "trial_period", "trial_period_date")) {
            // Past the trial period, only a long toast is shown; nothing here blocks further
            // startup.
            MainComponentUtils.showMessage(getContext(), R.string.maincomponent_expired_tips, Toast.LENGTH_LONG);
        }
        //goPage固定错误 URL 页面
        AppFactory.instance().getApfExtendBusiness().setGoPageErrorUrl(URI_GOPAGE_ERROR);
        // Sets up the maintenance time sync, push event, delayed check, both network interceptors
        // and the lifecycle observer.
        initServerMaintenance(getContext());
        // Registers the grey push event, applies the current grey config and adds lifecycle
        // callbacks; onDestroy undoes the first and last of these.
        initAppGreyConfig(getContext());
        // 注册升级中断页相关的广播
        IntentFilter filter = new IntentFilter();
        // All four actions use LocalBroadcastManager, so only in-process senders reach
        // UpgradeBroadcastReceiver.
        filter.addAction("intent.action.set.interrupt.page.broadcast");
        filter.addAction("intent.action.go.interrupt.page.broadcast");
        filter.addAction("intent.action.need.update.broadcast");
        filter.addAction("intent.action.exit.application.broadcast");
        mUpgradeReceiver = new UpgradeBroadcastReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mUpgradeReceiver, filter);

        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_app_update_bg_activity_ready", getId(),
                METHOD_APP_UPDATE_BG_ACTIVITY_READY, true);

        // Must exist before the first receiveEvent that falls through to invokeEvent, or secondary
        // handlers are skipped.
        mComponentEventSecondaryDistribute = new DefaultComponentEventSecondaryDistribute(); //创建用于组件事件二次分发的事件分发器。
        try {
            // A JSONException is only printed, and afterInit continues with the remaining
            // registrations.
            ApfGreyUpdateUtils.addUpdateProvider(getContext());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the user accepts the agreement, onUserAcceptAgreement runs the task check and
        // starts the automatic update check.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), EVENT_USER_ACCEPT_AGREEMENT, getId(), METHOD_ON_USER_ACCEPT_AGREEMENT, false);

        // 获取主组件
        LazyComponentBase lazyMainCmp = AppFactory.instance().getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component");
        // Reads config from this fixed main component id; if it is not found, neither the share
        // menu nor the share event is registered.
        if (lazyMainCmp != null) {
            // 是否使用下拉(旧)样式的web菜单
            boolean isUsePopupWebMenu = lazyMainCmp.getComponentConfigBean().getPropertyBool("is_use_popup_web_menu_style", false);
            Logger.i(TAG, "是否使用下拉(旧)样式web菜单 " + isUsePopupWebMenu);
            // The property defaults to false, so the system share menu and its event are
            // registered unless config asks for the popup style.
            if (!isUsePopupWebMenu) {
                // 注册Webview顶部弹出菜单
                AppFactory.instance().getIApfH5().registerWebViewMenu(new SystemShareMenu(getContext()));
                AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_system_share", getId(), METHOD_SYSTEM_SHARE, true);
            }
        }
        // Initialized last; openDevTool relies on this manager to show or hide the flow window.
        FlowWindowManager.getInstance().init(getContext());
    }

    @Override
    public void loginInEvent(MapScriptable ms) {
        // Only a String uid is forwarded to the container helper; a missing or non-String value
        // leaves the stored uid unchanged.
        Object objUid = ms.get("uid");
        if(objUid!=null&&objUid instanceof String){
            MainContainerActivityHelper.setUid(objUid.toString());
        }
    }

    @Override
    public void logOutEvent(MapScriptable ms) {
        // The uid is reset to "0" after the base handling. The float window is only unregistered
        // when the main component config enables is_open_float.
        super.logOutEvent(ms);
        MainContainerActivityHelper.setUid("0");
        try {
            LazyComponentBase lazyMainComponent = AppFactory.instance().getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component");
            if (lazyMainComponent != null) {
                boolean isFloatEnable = lazyMainComponent.getComponentConfigBean().getPropertyBool("is_open_float", false);
                if (isFloatEnable) {
                    Logger.i(TAG, "logOutEvent 收到登出事件注销悬浮窗");
                    // Casting getContext() to Activity fails for a non-Activity context; that
                    // exception, like any from unregistering, is caught below so logout continues.
                    ApfFloatWindowManager.instance().unRegisterFlowWindow(((Activity) getContext()).getApplication());
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "logOutEvent unRegisterFlowWindow Exception:" + e.getMessage());
        }

    }

    @Override
    public IBasePresenter getPresenterByPage(String pageId, IBaseView view) {
        // Only the main page id gets a presenter; every other page gets null.
        if ("cmp://com.nd.smartcan.appfactory.demo.main_component/main".equals(pageId)) {
            MainPresenterImp imp = new MainPresenterImp();
            // The real view is stored through cacheRealView, while the presenter's current view is
            // left null.
            imp.cacheRealView(view);
            imp.setView(null);
            return imp;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy()");
        // Clearing and nulling under the same lock used by register, unregister and finish makes
        // those calls no-ops once the component is destroyed.
        synchronized (mFinishActivitiesLock) {
            if (mFinishActivitiesWhenLogout != null) {
                mFinishActivitiesWhenLogout.clear();
                mFinishActivitiesWhenLogout = null;
            }
        }
        // Nulling the badge list makes later register, unregister and dispatch calls return early.
        synchronized (mBadgetListenerLock) {
            if (mIBadgetChangeListener != null) {
                mIBadgetChangeListener.clear();
                mIBadgetChangeListener = null;
            }
        }
        // The dynamic tab provider is shut down and released; registDynamicTabProvider would
        // create or look it up again.
        if (this.dataProvider != null) {
            this.dataProvider.onDestroy();
            this.dataProvider = null;
        }
        // Unregisters from the same LocalBroadcastManager the receiver was registered with in
        // afterInit.
        if (mUpgradeReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUpgradeReceiver);
            mUpgradeReceiver = null;
        }

        // Undoes the grey push registration and the lifecycle callbacks added by
        // initAppGreyConfig.
        AppFactory.instance().getIApfEvent().unRegisterEvent(getContext(), HANDLER_GREY_SCALE_CHANGE_EVENT, getId(), METHOD_ON_GREY_RECEIVE_PUSH, false);
        AppGreyConfigHelper.instance().unRegisterActivityLifecycleCallbacks();
    }

    @Override
    public Map<String, String> goPageWithReturn(Context context, PageUri uri) {
        Map<String, String> resultMap = new HashMap<>();
        // The result is pre-filled with the "URL empty" error, so a null context or uri returns it
        // unchanged.
        resultMap = ApfConstant.getGoPageResult(resultMap, ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_EMPTY.getCode()));

        if (context == null || uri == null) {
            return resultMap;
        }

        LogHandler.d(TAG, "goPage, pageUri=" + uri.getPageUrl());
        // Resolves the target activity. A null result, for example during local maintenance, leads
        // to the page-not-found map at the end.
        PageWrapper cmpPageWrapper = getPage(context, uri);
        // Built from the uri whether or not a page was found; canSupport decides whether container
        // extras are added.
        ContainerHelper helper = new ContainerHelper(uri);


        if (cmpPageWrapper != null) {
            Intent intent = new Intent();
            intent.setClassName(context, cmpPageWrapper.getClassName());
            Map<String, String> uriParam = uri.getParam();
            // The error page forwards only go_page_return_msg, starts at once and returns null, so
            // it skips the container logic and the startup timing below.
            if (GOPAGE_ERROR.equals(uri.getPageName())) {
                if (uriParam != null) {
                    if (uriParam.containsKey("go_page_return_msg")) {
                        intent.putExtra("go_page_return_msg", uriParam.get("go_page_return_msg"));
                    }
                }
                // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a
                // non-Activity context.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return null;
            }

            // Container pages get pageid, tab, fragment, main component id and flags as extras;
            // other found pages skip all of this.
            if (helper.canSupport()) {

                String pageId = null;
                if (uriParam != null) {
                    if (uriParam.containsKey("pageid")) {
                        pageId = uriParam.get("pageid");
                    }
                }

                if (uriParam != null && uriParam.containsKey("tab")) {
                    intent.putExtra("tab", uriParam.get("tab"));
                }

                // 取页面的fragment部分，并传递到界面
                String pageUri = uri.getPageUrl();
                // The fragment part of the page URL, for example "x" in "...#x", is passed on only
                // when it is non-empty.
                String fragment = ProtocolUtils.parseFragment(pageUri);
                if (!TextUtils.isEmpty(fragment)) {
                    intent.putExtra("fragment", fragment);
                }


                // 是否为默认的主页面(兼容没有pageId的情况)
                boolean isDefaultMainPage = true;

                // pageId为空时默认为tab
                if (pageId == null || TextUtils.isEmpty(pageId.trim())) {
                    // A missing or blank pageid is replaced by "tab", so container pages always
                    // carry a page id.
                    pageId = "tab";
                }

                // 将pageId传递到指定的界面
                intent.putExtra("pageid", pageId);

                // 传递主组件ID
                intent.putExtra("key_maincomponent_id", getId());


                // 启动时是否至少有一个主页面启动，默认为否，即当主页面连续指定的情况下，除了第一个，后面的都是二级主页面
                boolean isReserveSubMainPage = false;
                // supportEqualMain="true" re-arms mIsFirstMainPage, so this page id replaces the
                // stored main page id.
                if (uriParam != null) {
                    String paramLauncherMainPage = uriParam.get("supportEqualMain");
                    isReserveSubMainPage = "true".equals(paramLauncherMainPage);
                }


                // Trace: open "a" and mMainPageId becomes "a", using the main container. Open "b"
                // and it goes to the sub container with KeyIsSubMainPage. Open "b" with
                // supportEqualMain=true and mMainPageId becomes "b", using the main container
                // again.
                if (isReserveSubMainPage) {
                    mIsFirstMainPage = true;
                }
                if (mIsFirstMainPage) {
                    mIsFirstMainPage = false;
                    // The comparison below ignores case, so "Tab" and "tab" both select the main
                    // container.
                    mMainPageId = pageId; // 第一次时记录下主页面的ID
                }

                // 进行判断是否多容器模式
                if (mMainPageId.equalsIgnoreCase(pageId)) {
                    // 与主页面ID相同，使用主容器
                    isDefaultMainPage = true;
                } else {
                    // Replaces the class set from the page wrapper with the sub container class.
                    intent.setClassName(context, helper.getSubContainerClassName()); // 二级容器中
                    intent.putExtra("KeyIsSubMainPage", true); // 设置为是二级容器
                    isDefaultMainPage = false; // 设置为非默认主页面
                }

                // 添加Intent标志
                int intentFlags = MainComponentUtils.addIntentFlags(context, uri, isDefaultMainPage);
                // -1 from addIntentFlags means that no extra flags should be added.
                if (intentFlags != -1) {
                    intent.addFlags(intentFlags);
                }

                if (uriParam != null && uriParam.containsKey("_apf_main_page")
                        && "true".equals(uriParam.get("_apf_main_page"))) {// 是否主容器
                    // Marks the Intent as a main-container launch and passes the full page URL
                    // along with it.
                    intent.putExtra("_apf_main_page", true);
                    intent.putExtra("url", uri.getPageUrl());
                }
            }

            Log.i(TAG, "send startApp-------------------------haveRecord--" + haveRecord);
            if (!haveRecord) {
                // Set before the interval check, so a dirty first run is not measured again on
                // later navigations.
                haveRecord = true;
                Logger.i(TAG, "send startApp---------------------------");
                long interval = System.currentTimeMillis() - MainComponentUtils.getBeginTimeMills();
                Logger.i(TAG, "interval:" + interval + " benchmark:" + DirtyDataTimeInterval);
                // Example: a begin time of 1000 and a current time of 6000 give 5000, which is
                // reported. A current time of 25000 gives 24000, which is logged as dirty. A begin
                // time later than now gives a negative value, which is also skipped.
                if (interval < DirtyDataTimeInterval && interval > 0) {
                    DataCollection.stopMethodTracing(getContext(), "appFactoryPerformance", "startApp",
                            ProtocolUtils.getPerInfo("startApp", "startApp", false, "" + MainComponentUtils.getBeginTimeMills()));
                    // After startApp is reported, every other running method trace is stopped as
                    // well.
                    DataCollection.stopAllMethodTracing();
                } else {
                    Logger.i(TAG, "Performance data is recorded as dirty Data. Skip");
                }
            }

            // Applies to every found page: a non-Activity caller needs FLAG_ACTIVITY_NEW_TASK for
            // the final startActivity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // The standalone update page gets its extras from the "sp_apf_update" preferences. The
            // defaults are 0, false and null, and a missing version info is only logged and still
            // put as null.
            if ("newupdate".equals(uri.getPageName())) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
                int dontRemindUpdateInterval = sharedPreferences.getInt("dont_remind_update_interval", 0);
                boolean isDownInNotWifi = sharedPreferences.getBoolean(".KEY_IS_DOWN_IN_NOT_WIFI", false);
                String strVersionInfo = sharedPreferences.getString(".EXTRA_VERSION_INFO", null);
                if (TextUtils.isEmpty(strVersionInfo)) {
                    Logger.w(TAG, "goPageWithReturn 独立升级页面，versionInfo is null");
                }
                Logger.d(TAG, "goPageWithReturn 独立升级页面，dontRemindUpdateInterval =" + dontRemindUpdateInterval
                        + ", downInNotWifi = " + isDownInNotWifi);

                intent.putExtra(".EXTRA_VERSION_INFO", strVersionInfo);
                intent.putExtra("dont_remind_update_interval", dontRemindUpdateInterval);
                intent.putExtra(".KEY_IS_DOWN_IN_NOT_WIFI", isDownInNotWifi);
            }

            // The download page receives only the two task-type parameters that are present in the
            // URI.
            if ("download".equals(uri.getPageName())) {
                Map<String, String> uriDownloadParam = uri.getParam();

                if (uriDownloadParam != null) {
                    if (uriDownloadParam.containsKey("_dm_task_type")) {
                        intent.putExtra("_dm_task_type", uriDownloadParam.get("_dm_task_type"));
                    }

                    if (uriDownloadParam.containsKey("_dm_task_type_string_name")) {
                        intent.putExtra("_dm_task_type_string_name", uriDownloadParam.get("_dm_task_type_string_name"));
                    }
                }
            }
            // The Intent for a found, non-error page starts here; success is reported as a null
            // return.
            context.startActivity(intent);
        } else {
            // A page that could not be resolved overwrites the pre-filled error with
            // page-not-found.
            resultMap = ApfConstant.getGoPageResult(resultMap, ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
            return resultMap;
        }
        // A null return means an activity was started.
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Same navigation as goPageWithReturn, with the result map discarded.
        this.goPageWithReturn(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        // While the local maintenance flag is set, every page resolves to null, which blocks
        // navigation through this component.
        if (MaintenanceHelper.isMaintenanceLocal(context)) {
            return null;
        }
        // Only the "cmp" protocol is resolved; any other protocol, or a null URI, returns null.
        if (pageUri != null && "cmp".equals(pageUri.getProtocol())) {
            ContainerHelper helper = new ContainerHelper(pageUri);
            if (helper.canSupport()) {
                long time = System.currentTimeMillis();
                // Records the current time as the main-page goPage trace point before the
                // container wrapper is returned.
                DataCollection.stopMethodTracing(context, "appFactoryPerformance", "app_life_timegopage_main_begin", "" + time);
                // Container pages are checked before the named pages, so a URI the helper supports
                // never reaches the checks below.
                return new PageWrapper(helper.getContainerClassName(), pageUri);
            } else if (SHOW_PERFORM_TAB.equals(pageUri.getPageName())) {
                return new PageWrapper(ShowPerformListActivity.class.getName());
            } else if (SHOW_DEV_TOOLS.equals(pageUri.getPageName())) {
                return new PageWrapper(DevToolActivity.class.getName());
            } else if (WEBVIEW_TAB.equals(pageUri.getPageName())) {
                // The webview tab is opened directly with the extracted URL. No wrapper is
                // returned, so the method then returns null.
                String webviewUrl = MainComponentUtils.getUrlFromWebTab(pageUri.getPageUrl());
                AppFactory.instance().goPage(context, webviewUrl);
            } else if (GOPAGE_ERROR.equals(pageUri.getPageName())) {
                return new PageWrapper(MainGoPageErrorActivity.class.getName(), pageUri);
            } else if ("newupdate".equals(pageUri.getPageName())) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
                // The interrupt activity class comes from preferences; when it is absent or empty,
                // no wrapper is returned and the result is null.
                String interruptClassName = sharedPreferences.getString(".KEY_INTERRUPT_CLASS_NAME", null);
                Logger.d(TAG, "getPage newupdate 独立升级 interruptPageClassName =" + interruptClassName);
                if (!TextUtils.isEmpty(interruptClassName)) {
                    return new PageWrapper(interruptClassName, pageUri);
                }
            } else if ("download".equals(pageUri.getPageName())) {
                // The download manager page keeps the URI, so goPageWithReturn can forward its
                // task-type parameters.
                return new PageWrapper(ExtDownloadManagerActivity.class.getName(), pageUri);
            }
        }


        return null;
    }

    @Override
    public Map<String, String> goPageForResultWithReturn(PageUri pageUri, ICallBackListener automaticCallBackListener) {
        Map<String, String> resultMap = new HashMap<>();
        // Always returns page-not-found; no page is opened for result here.
        resultMap = ApfConstant.getGoPageResult(resultMap, ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
        return resultMap;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener automaticCallBackListener) {
        // Same as goPageForResultWithReturn, with the result discarded.
        this.goPageForResultWithReturn(pageUri, automaticCallBackListener);
    }

    @Override
    public MapScriptable receiveEvent(Context context, String componentId, MapScriptable ms) {
        Logger.i(TAG, "收到推送，推送方法名：" + componentId);
        // Logout first finishes the registered activities, then broadcasts two finish actions. It
        // returns null without reaching invokeEvent or super.
        if (EVENT_UC_LOGOUT.equalsIgnoreCase(componentId)) {
            Logger.d(TAG, "收到 " + EVENT_UC_LOGOUT + ",开始 finish");
            quickFinishWhenLogout();
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
            Intent finishIntent = new Intent("com.nd.smartcan.appfactory.intent.action.FINISH_MAINCONTAINERACTIVITY");
            manager.sendBroadcast(finishIntent);
            Intent finishActivityIntent = new Intent("finish all activity");
            manager.sendBroadcast(finishActivityIntent);
            return null;
        } else if (METHOD_BADGET_CHANGE.equals(componentId)) {
            // Badge changes are handled only here and return null, so secondary handlers do not
            // see them.
            dealWithBadgetChange(context, ms);
            return null;
        } else if ("key_check_new_version_method".equals(componentId)) {
            boolean isParamNotNull = ms != null;
            boolean isContextNotNull = context != null;
            LogHandler.i(TAG, "收到一个版本检查更新事件------------------------isParamNotNull= " + isParamNotNull + " isContextNotNull =" + isContextNotNull);
            if (isParamNotNull) {
                Object showMessageObject = ms.get("key_check_new_version_show_message");
                // The show-message flag is only logged; it has no effect on the update started
                // below.
                if (showMessageObject != null && showMessageObject instanceof Boolean) {
                    boolean showMessageBoolean = (Boolean) showMessageObject;
                    LogHandler.i(TAG, "收到一个版本检查更新事件------------" + "开启消息提示" + "------------" + "isShowBool= " + showMessageBoolean);
                }
            }
            if (isContextNotNull) {
                // A manual update check starts only when a context is present; the multi-check
                // flag and interrupt receiver match the automatic check.
                UpdateBuilder updateBuilder = new UpdateBuilder.Builder()
                        .context(context)
                        .isMultiCheck(true)
                        .setInterruptReceiverClassName(UpgradeBroadcastReceiver.class.getSimpleName())
                        .build();
                UpdateTrigger.beginManualUpdate(updateBuilder);
            }
            return null;
        } else if ("openTab".equals(componentId)) {
            // Registers the performance provider once, then falls through to invokeEvent and
            // super.
            registerProvider(context);
        } else if (METHOD_HIDDEN_TAB.equals(componentId)) {
            Object hiddenObj = ms.get("hidden");
            if (hiddenObj != null && hiddenObj instanceof Boolean) {
                boolean isHidden = (Boolean) hiddenObj;
                if (null != context) {
                    // The context is cast to Activity. Only a parent that implements IView gets
                    // its footer hidden (GONE) or shown (VISIBLE).
                    final Activity activity = (Activity) context;
                    if (activity.getParent() instanceof IView) {
                        final int visibility = isHidden ? View.GONE : View.VISIBLE;
                        final IView view = (IView) activity.getParent();
                        // The visibility change is posted to the UI thread because the event can
                        // be delivered on another thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setFootContainerVisibility(visibility);
                            }
                        });
                    }
                }
            }
        } else if (METHOD_ON_TAB_RECEIVE_PUSH.equals(componentId)) {
            String str = ms.get("content").toString();
            // An empty content string stops here, so invokeEvent and super are skipped for it.
            if (TextUtils.isEmpty(str)) {
                Logger.w(TAG, "推送下发的content数据为空");
                return null;
            }
            onTabPushReceive(context, str);
        }


        // Every key that did not return earlier goes to the secondary distributor and then to the
        // base class; the result of invokeEvent is ignored.
        invokeEvent(context, componentId, ms);
        return super.receiveEvent(context, componentId, ms);
    }


    /**
     * Static constant, so it is already initialized when receiveEvent and afterInit use it, even
     * though it is declared below them.
     */
    private static final String METHOD_HIDDEN_TAB = "hiddenTab";

    /**
     * 处理气泡显示
     *
     * @param context 上下文
     * @param ms      参数
     * @return 空结果
     */
    public MapScriptable dealWithBadgetChange(Context context, MapScriptable ms) {
        if (null != ms) {
            // The status has to be a BadgetStatus or nothing is dispatched. The page URI is kept
            // only if it is a PageUri and otherwise is passed as null.
            Object badgetParam = ms.get("key_handler_badget_change_event_param");
            Object pageUriObject = ms.get("key_handler_badget_change_event_param_pageUri");
            // The page name is cast to String and passed unchanged as the page key to each
            // listener.
            String pageKey = (String) ms.get("key_handler_badget_change_event_param_page_name");
            boolean isMatchClassType = badgetParam != null && badgetParam instanceof BadgetStatus;
            if (isMatchClassType) {
                BadgetStatus status = (BadgetStatus) badgetParam;
                PageUri pageUri = null;
                if (pageUriObject != null) {
                    if (pageUriObject instanceof PageUri) {
                        pageUri = (PageUri) pageUriObject;
                    }
                }
                synchronized (mBadgetListenerLock) {
                    // A null list, after onDestroy, or an empty list skips building the extend
                    // map.
                    if (mIBadgetChangeListener == null || mIBadgetChangeListener.isEmpty()) {
                        return null;
                    }
                    Map<String, Object> extend = new HashMap<String, Object>();
                    extend.put("key_handler_badget_change_event_param_pageUri", pageUri);
                    // Listeners run synchronously in registration order while the lock is held,
                    // and they all share one extend map.
                    for (IBadgetChangeExtendListener listenr : mIBadgetChangeListener) {
                        listenr.onChange(pageKey, status, extend);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Only IBadgetChangeExtendListener instances are kept. The list is guarded by
     * mBadgetListenerLock and set to null in onDestroy.
     */
    private List<IBadgetChangeExtendListener> mIBadgetChangeListener = new ArrayList<IBadgetChangeExtendListener>();
    private Object mBadgetListenerLock = new Object();

    @Override
    public void registerBadgetChange(String pageKey, IBadgetChangeListener ibadgetChangeListener) {
        // A listener that is not an IBadgetChangeExtendListener is silently ignored. A listener
        // that is already present is not added twice, and pageKey is only logged.
        if (ibadgetChangeListener != null && ibadgetChangeListener instanceof IBadgetChangeExtendListener) {
            synchronized (mBadgetListenerLock) {
                if (mIBadgetChangeListener == null) {
                    return;
                }
                Logger.d(TAG, pageKey + ibadgetChangeListener + "registerBadgetChange is contains:" + mIBadgetChangeListener.contains(ibadgetChangeListener));
                if (!mIBadgetChangeListener.contains(ibadgetChangeListener)) {
                    mIBadgetChangeListener.add((IBadgetChangeExtendListener) ibadgetChangeListener);
                }
            }
        }
    }

    @Override
    public void unRegisterBadgetChange(String pageKey, IBadgetChangeListener ibadgetChangeListener) {
        if (ibadgetChangeListener != null && ibadgetChangeListener instanceof IBadgetChangeExtendListener) {
            synchronized (mBadgetListenerLock) {
                // Removes the listener wherever it was registered; pageKey is not used to select
                // it.
                if (mIBadgetChangeListener == null || mIBadgetChangeListener.isEmpty()) {
                    return;
                }
                mIBadgetChangeListener.remove(ibadgetChangeListener);
                Logger.d(TAG, ibadgetChangeListener + " unRegisterBadgetChange");
            }
        }
    }

    @Override
    public BadgetStatus queryBadget(String pageKey) {
        // No badge state is stored here; badge changes are only pushed to listeners.
        return null;
    }


    public MapScriptable getNewTabCount(Context context, MapScriptable ms) {
        Integer newTabCount = (Integer) ms.get("new_tab_num");
        Boolean isShowRedMsg = (Boolean) ms.get("show_red_msg");
        // Example: new_tab_num=3 yields a visible HAVE_MSG badge with message "3" for
        // main_self_tab, while 0 or less triggers nothing.
        if (newTabCount > 0) {
            MapScriptable param = new MapScriptable();
            BadgetStatus status = new BadgetStatus();
            status.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
            status.setMessage(String.valueOf(newTabCount));
            status.setIsVisible(true);
            param.put("key_handler_badget_change_event_param", status);
            param.put("key_handler_badget_change_event_param_page_name", SELF_TAB);
            // This triggers handler_badget_change_event, which this component registered for, so
            // it comes back through dealWithBadgetChange to the badge listeners.
            AppFactory.instance().triggerEvent(this.getContext(), "handler_badget_change_event", param);
        }
        return null;
    }

    public MapScriptable dealWithTagsChange(Context context, MapScriptable ms) {
        try {
            if (context == null) {
                Logger.w(TAG, "dealWithTagsChange() context is null ");
                return null;
            }
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
            Intent intent = new Intent(context, MainBroadcastReceiver.class);
            // Delivered through LocalBroadcastManager to receivers of "reset.tag.when.change";
            // source_uri is forwarded only when the map contains it.
            intent.setAction("reset.tag.when.change");
            if (ms != null && ms.containsKey("source_uri")) {
                intent.putExtra("source_uri", (String) ms.get("source_uri"));
            }
            lbm.sendBroadcast(intent);
        } catch (NullPointerException e) {
            Logger.w(TAG, "dealWithTagsChange()  NullPointerException  " + e.getMessage());
        }
        return null;
    }

    public void saveContext(Activity mAcContext) {
        // Stores the Activity with a strong reference until destroyContext clears it.
        this.mAcContext = mAcContext;
    }

    public void destroyContext() {
        if (mAcContext != null) {
            mAcContext = null;
        }

    }

    public MapScriptable dealWithExitApplication(Context context, MapScriptable ms) {
        if (context == null) {
            Logger.w(TAG, "dealWithExitApplication() context is null ");
            return null;
        }
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(context, MainBroadcastReceiver.class);
        // A local broadcast of the exit action; with a null context the method only logs a
        // warning.
        intent.setAction("com.nd.smartcan.appfactory.intent.action.ACTION_EXIT_APPLICATION");
        lbm.sendBroadcast(intent);
        return null;
    }

    public MapScriptable openDevTool(Context context, MapScriptable ms) {
        // Toggles the flow window: shown becomes hidden and hidden becomes shown.
        if (FlowWindowManager.getInstance().isShowFlowWindow()) {
            FlowWindowManager.getInstance().unRegisterFloatView(context);
        } else {
            FlowWindowManager.getInstance().registerFloatView(context);

        }
        return null;
    }

    public MapScriptable openWebviewDevTool(Context context, MapScriptable ms) {
        // A fixed local page opened through the normal goPage routing.
        String url = "local://webview_dev_tool.html";
        AppFactory.instance().goPage(context, url);
        return null;
    }

    private void registerProvider(Context context) {
        // Guarded by haveRegisterPro, so repeated openTab events add the provider once.
        if (!haveRegisterPro) {
            AppFactory.instance().getDataCenter().addListDataProvider(new PerformanceDataProvider(context));
            haveRegisterPro = true;
        }
    }

    // ****************************退出应用时候, 退出应用时需要 finish处理的Activity*****************************

    private void quickFinishWhenLogout() {
        // Finishes the registered activities synchronously, before receiveEvent sends the finish
        // broadcasts.
        finishActivityWhenLogout();

    }

    /**
     * 注册退出应用时需要 finish 的 activity
     *
     * @param act 需要 finish 的 activity
     */
    public void registerFinishActivityWhenLogout(Activity act) {
        synchronized (mFinishActivitiesLock) {
            if (mFinishActivitiesWhenLogout != null) {
                // Duplicate and null Activity entries are both accepted here.
                mFinishActivitiesWhenLogout.add(new WeakReference<Activity>(act));
            }
        }
    }

    /**
     * 注销退出应用时需要 finish 的 activity
     *
     * @param act 不再需要 finish 的 activity
     */
    public void unregisterFinishActivityWhenLogout(Activity act) {
        synchronized (mFinishActivitiesLock) {
            if (mFinishActivitiesWhenLogout != null && !mFinishActivitiesWhenLogout.isEmpty()) {
                WeakReference<Activity> tagetItem = null;
                // Matches by identity and removes only the first matching entry; cleared
                // references are skipped over, not pruned.
                for (WeakReference<Activity> item : mFinishActivitiesWhenLogout) {
                    if (item == null) {
                        continue;
                    }
                    if (act == item.get()) {
                        tagetItem = item;
                        break;
                    }
                }
                if (tagetItem != null) {
                    mFinishActivitiesWhenLogout.remove(tagetItem);
                }
            }
        }
    }

    /**
     * 用于退出应用内部调用的方法，用于finish掉 退出应用所需要finish的所有的 Activity
     */
    public void finishActivityWhenLogout() {
        // 退出时， finish一切登录后启动的新的Activity
        synchronized (mFinishActivitiesLock) {
            if (mFinishActivitiesWhenLogout != null && !mFinishActivitiesWhenLogout.isEmpty()) {
                for (WeakReference<Activity> item : mFinishActivitiesWhenLogout) {
                    if (item == null) {
                        continue;
                    }
                    Activity act = item.get();
                    // Activities that have been collected or are already finishing are skipped,
                    // and every entry is then cleared, so each registration applies to one logout.
                    if (act != null && !act.isFinishing()) {
                        act.finish();
                    } else {
                        Logger.d(TAG, "activity is null or has finished!");
                    }
                }
                mFinishActivitiesWhenLogout.clear();
            }
        }
    }
    // ****************************退出应用时候 需要 finish掉页面的 Activity*****************************

    private void initServerMaintenance(Context context) {
        // 同步服务器\本地时间差
        MaintenanceHelper.getServerTime();
        //注册停服推送
        AppFactory.instance().getIApfEvent().registerEvent(context, HANDLER_DOMAIN_MAINTENANCE_EVENT, this.getId(), METHOD_ON_RECEIVE_PUSH, false);
        //延迟获取服务端是否维护
        new Handler().postDelayed(new Runnable() {
            // Runs 500 ms later on the thread that called afterInit, through a Handler bound to
            // that thread's Looper.
            @Override
            public void run() {
                // The two true flags match those used in onPushReceive when push notices change
                // the maintenance status.
                MaintenanceHelper.dealWithServerMaintenance(context, true, true);
            }
        }, 500);

        //maf Retrofit拦截运维
        SecurityDelegate.getInstance().registerMaintenanceRetrofitHandler(new IMaintenanceRetrofitHandler() {
            @Override
            public Response process(Request oldRequest, Response response) {
                //排除维护信息获取请求
                if (!oldRequest.url().toString().contains(MaintenanceHelper.getServerMaintenanceHost()) && response != null
                        && TextUtils.equals(response.header(SDP_APP_STATUS), MAINTENANCE)) {
                    Logger.i(TAG, "maincomponent注册并拦截MAF Retrofit请求，发现应用停服");
                    MaintenanceHelper.dealWithServerMaintenanceWhenIntercept(context);
                }
                // The response is always returned unchanged; a match only triggers maintenance
                // handling as a side effect.
                return response;
            }
        });
        //maf okhttp拦截运维
        SecurityDelegate.getInstance().registerApplicationInterceptor(new Interceptor() {
            @Override
            public HttpResponse intercept(Chain chain) throws ResourceException {
                //创建请求
                NetworkRequest oldRequest = chain.getNetworkRequest();
                //发送请求
                HttpResponse response = chain.proceed(oldRequest);

                //排除维护信息获取请求
                if (!oldRequest.getUrl().contains(MaintenanceHelper.getServerMaintenanceHost()) && response != null
                        && response.containsHeader(SDP_APP_STATUS) && TextUtils.equals(response.getFirstHeader(SDP_APP_STATUS).getValue(), MAINTENANCE)) {
                    Logger.i(TAG, "maincomponent注册并拦截MAF okhttp请求，发现应用停服");
                    MaintenanceHelper.dealWithServerMaintenanceWhenIntercept(context);
                }
                // As with the Retrofit handler, the response passes through unchanged.
                return response;
            }
        });
        // 判断所有Activity的生命周期
        AppFactory.instance().getIApfSysNativeComponent().registerLifeCycleObserver(new IActivityLifeCycle() {
            @Override
            public void onCreated(Context context) {
                boolean isActivity = context instanceof Activity;
                // The maintenance screen itself is skipped, so opening it does not start another
                // maintenance check.
                if (isActivity && (MaintenanceActivity.class.isInstance(context))) {
                    return;
                }
                final Context appContext;
                WeakReference<Activity> activityRef = null;
                if (!isActivity) {
                    appContext = context;
                } else {
                    activityRef = new WeakReference<>((Activity) context);
                    // Only a weak reference to the Activity reaches the background task, together
                    // with the application context.
                    appContext = context.getApplicationContext();
                }

                final WeakReference<Activity> finalActivityRef = activityRef;
                // The maintenance check runs on the AppFactory executor, off the lifecycle
                // callback thread.
                AppFactory.instance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        MaintenanceHelper.dealWithMaintenanceOncreate(appContext, finalActivityRef);
                    }
                });
            }

            @Override
            public void onResumed(Context context) {
            }

            @Override
            public void onPaused(Context context) {
                Logger.d(TAG, "onPaused");
            }

            @Override
            public void onStarted(Context context) {
            }

            @Override
            public void onStopped(Context context) {
            }

            @Override
            public void onDestroyed(Context context) {
                Logger.d(TAG, "onDestroyed");
            }

            @Override
            public String getName() {
                // Name reported to the lifecycle observer registry.
                return MainComponent.class.getName();
            }
        });

    }

    private void initAppGreyConfig(Context context) {
        //注册置灰推送
        AppFactory.instance().getIApfEvent().registerEvent(context, HANDLER_GREY_SCALE_CHANGE_EVENT, this.getId(), METHOD_ON_GREY_RECEIVE_PUSH, false);
        //初始化置灰状态
        AppGreyConfigHelper.instance().dealWithServerAppGrey(context);
        //注册Activity生命周期回调
        AppGreyConfigHelper.instance().registerActivityLifecycleCallbacks();
    }

    /**
     * The pushed payload is ignored; the latest grey config is fetched again.
     */
    public MapScriptable onGreyChangeReceive(Context context, MapScriptable mapScriptable) {
        Logger.i(TAG, "收到App置灰配置推送事件" + "," + "获取最新配置数据");
        //置灰配置发生变化
        //获取最新置灰配置并处理
        AppGreyConfigHelper.instance().dealWithServerAppGrey(context);
        return null;
    }

    public MapScriptable onPushReceive(Context context, MapScriptable mapScriptable) {
        Logger.i(TAG, "收到服务端停服推送事件" + "," + "这个不论维护界面是否在前台一定会获取最新信息");
        //服务端维护变更
        //获取最新维护信息并处理
        MaintenanceHelper.dealWithServerMaintenance(context, true, true);
        return null;
    }

    public MapScriptable onTabPushReceive(Context context, String content) {
        Logger.i(TAG, "收到动态tab下发推送事件" + "，" + "content = " + content);

        Map dataMap = null;
        try {
            // A parse failure is logged and leaves dataMap null, which ends the method below.
            dataMap = JsonUtils.json2map(content);
        } catch (IOException e) {
            Logger.w(TAG, "json转换异常 e = " + e.getMessage());
        }

        if (dataMap == null) {
            Logger.w(TAG, "动态tab下发推送 " + "内容为空");
            return null;
        }
        // version_code and package_name must be present in the pushed JSON.
        String versionCode = dataMap.get("version_code").toString();
        String packageName = dataMap.get("package_name").toString();
        Logger.i(TAG, "动态tab下发推送 " + "versionCode = " + versionCode + ",package_name=" + packageName);

        //判断版本是否符合
        boolean isMatch = MainDynamicTabHelper.isCurrentVersion(context, packageName, "", versionCode, false);
        // The version check only gates the refresh; the pushed content is not applied directly.
        if (!isMatch) {
            Logger.w(TAG, "动态tab下发推送 " + "版本不符");
            return null;
        }

        //获取最新的数据
        MainDynamicTabHelper.dealWithTabPushData(context);
        return null;
    }

    public void registDynamicTabProvider(IKvDataObserver listener) {
        // Reuses a provider that is already registered, otherwise registers a new one. Each
        // listener observes the "app_tab_data" key.
        this.dataProvider = MainDynamicTabHelper.getDynamicTabProvider();
        if (this.dataProvider == null) {
            this.dataProvider = MainDynamicTabHelper.registProvider();
        }
        this.dataProvider.addObserver("app_tab_data", listener);
    }

    public void removeDynamicTabProviderObserver(IKvDataObserver listener) {
        // Does nothing once onDestroy has released the provider or when the listener is null.
        if (this.dataProvider != null && listener != null) {
            this.dataProvider.removeObserver(listener);
        }
    }

    @Override
    public String registerEventHandler(Object handlerOwner, String key, String methodName, MapScriptable extraData) {
        if (mComponentEventSecondaryDistribute != null) {
            // Each of these three methods delegates to the distributor created in afterInit.
            return mComponentEventSecondaryDistribute.registerEventHandler(handlerOwner, key, methodName, extraData);
        }
        return null;
    }

    @Override
    public boolean unregisterEventHandler(String key, String handlerId) {
        if (mComponentEventSecondaryDistribute != null) {
            return mComponentEventSecondaryDistribute.unregisterEventHandler(key, handlerId);
        }
        return false;
    }

    @Override
    public boolean invokeEvent(Context contextSrc, String key, MapScriptable param) {
        if (mComponentEventSecondaryDistribute != null) {
            return mComponentEventSecondaryDistribute.invokeEvent(contextSrc, key, param);
        }
        return false;
    }

    public MapScriptable dealWithAppUpdateBgActivityReady(Context context, MapScriptable mapScriptable) {
        // 这里可以处理中断Activity进入前的业务逻辑 如权限等
        //跳转到中断页面
        AppFactory.instance().getIApfPage().goInterruptPage(context);
        return null;
    }

    /**
     * Created lazily on the first agreement event and reused for later ones.
     */
    private AntiHijacking mAntiHijacking = null;

    public MapScriptable onUserAcceptAgreement(Context context, MapScriptable mapScriptable) {
        Logger.i(TAG, "收到用户同意隐私协议事件");

        if (mAntiHijacking == null) {
            mAntiHijacking = new AntiHijacking();
        }
        mAntiHijacking.checkTask(context,false);

        // dont_remind_update_interval 用户可以不升级的天数
        int strInterval = getComponentConfigBean().getPropertyInt("dont_remind_update_interval", 0);
        // updataGapMinute MainComponent配置，设定升级检查的间隔时间（分钟）
        int updataGapMinute = getComponentConfigBean().getPropertyInt("updataGapMinute", 60);
        // Trace: a configured 30 or 60 becomes 60, while 120 is kept and gives an expireTick of
        // 120*60*1000 = 7,200,000 ms.
        if (updataGapMinute <= 60) {
            Logger.i(TAG, "配置的升级检查间隔时间有误 : " + updataGapMinute + " , 改为默认值 60 min");
            updataGapMinute = 60;
        }
        boolean isSilenceUpdate = getComponentConfigBean().getPropertyBool("is_default_update_show_ui", false);
        // Uses the application context and the same interrupt receiver as the manual check, then
        // starts the automatic update.
        UpdateBuilder updateBuilder = new UpdateBuilder.Builder()
                .context(getContext().getApplicationContext())
                .isMultiCheck(true)
                .expireTick(updataGapMinute * 60 * 1000l)
                .dontRemindUpdateInterval(strInterval)
                .isSilenceUpdateShowUI(isSilenceUpdate)
                .setInterruptReceiverClassName(UpgradeBroadcastReceiver.class.getSimpleName())
                .build();
        UpdateTrigger.beginAutoUpdate(updateBuilder);
        return null;
    }

    public MapScriptable dealWithSystemShare(Context context, MapScriptable param) {
        // A null context or a null or empty parameter map skips sharing.
        if (context != null && param != null && !param.isEmpty()) {
            try {
                String url = (String) param.get("url");
                String title = (String) param.get("title");
                String image = (String) param.get("image");
                String description = (String) param.get("description");
                Logger.d(TAG, "url=" + url);
                Logger.d(TAG, "title=" + title);
                Logger.d(TAG, "image=" + image);
                Logger.d(TAG, "description=" + description);

                Intent systemShare = new Intent();
                systemShare.setAction(Intent.ACTION_SEND);
                systemShare.putExtra(Intent.EXTRA_TITLE, title);
                // Only the URL becomes the shared text and the title the chooser title; image and
                // description are only logged.
                systemShare.putExtra(Intent.EXTRA_TEXT, url);
                systemShare.setType("text/plain");
                // Wraps the send Intent in a chooser whose title comes from the
                // appfactory_webview_more string.
                systemShare = Intent.createChooser(systemShare, context.getString(R.string.appfactory_webview_more));
                context.startActivity(systemShare);

            } catch (Exception e1) {
                Logger.e(TAG, e1.getMessage());
                e1.printStackTrace();
            }
        }
        return null;
    }

}
