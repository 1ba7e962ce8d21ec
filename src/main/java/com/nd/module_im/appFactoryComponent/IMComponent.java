/*
 * Connects the IM SDK to the app-factory host as one component. The constructor gathers lifecycle
 * listeners. Each host callback (init, login, logout, destroy, events, network changes) is
 * forwarded to those listeners and to LifeCycleProxy. IM-specific work runs around those forwards.
 * afterInitByAsyn starts the IM manager, notifications, downloads, share menus and data providers.
 * loginEvent stores the uid and finishes login on a background scheduler. logOutEvent, onDestroy
 * and a forced offline all go through logoutIM, which stops IM and clears the caches. The IM
 * observer swaps sensitive-word-blocked sends for a local notice and turns connection states into
 * host events. The static helpers pack their arguments into MapScriptable params and trigger host
 * events.
 */
package com.nd.module_im.appFactoryComponent;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.coresdk.push.IMThirdPushReceiver;
import com.nd.android.coresdk.push.IPushEnableListener;
import com.nd.android.im.extend.interfaces.IComponentLifeCycle;
import com.nd.android.im.orgtree_adapter.IOrgCfgProvider;
import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.logger.EmotionErrorLogger;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.contentService.ContentService;
import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.module_im.IMDataSync;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.CompPageFactory;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.appFactoryComponent.js_module.ConversationInfoModule;
import com.nd.module_im.appFactoryComponent.plugin.IMUIPluginManager;
import com.nd.module_im.appFactoryComponent.provider.BatchGroupMemberNickProvider;
import com.nd.module_im.appFactoryComponent.provider.ConvIdProvider;
import com.nd.module_im.appFactoryComponent.provider.IMBlacklistProvider;
import com.nd.module_im.appFactoryComponent.receiveevent.ReceiveEventFactory;
import com.nd.module_im.common.activity.ForceOfflineActivity;
import com.nd.module_im.common.helper.RemarkHelper;
import com.nd.module_im.common.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.ActivityStackManager;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.singleton.CommonConfig;
import com.nd.module_im.common.singleton.IMConfig;
import com.nd.module_im.common.utils.ShareComponentUtil;
import com.nd.module_im.common.utils.WebViewManager;
import com.nd.module_im.contactCache.BusinessNickNameCacheManager;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.chatTheme.ChatThemeType;
import com.nd.module_im.im.helper.BoxActionHelper;
import com.nd.module_im.im.util.ComponentLifeCycleUtils;
import com.nd.module_im.im.util.SplitScreenHelper;
import com.nd.module_im.im.util.TimeBroadCastManager;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.module_im.im.viewmodel.RecentConversationList;
import com.nd.module_im.notification.IMNotificationManager;
import com.nd.module_im.pluginWrapper.PluginWrapper;
import com.nd.module_im.search_v2.activity.ShareInSelectContactActivity;
import com.nd.module_im.search_v2.activity.ShareInSelectGroupActivity;
import com.nd.module_im.viewInterface.chat.bottom.DynamicBottomMenuManager;
import com.nd.module_im.viewInterface.contact.ContactDisplayItemFactory;
import com.nd.module_im.viewInterface.recentConversation.config.FoldedRecentConversationConfigProvider;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.DynTitleMenuFactory;
import com.nd.sdp.android.common.badger.impl.ShortcutBadger;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SendInterceptor;
import com.nd.smartcan.frame.AppDelegate;
import com.tumblr.remember.Remember;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.permissionCheck.UserPermissionChecker;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.member.GroupMemberNickManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Besides the component callbacks, this class is registered in afterInitByAsyn as the send
 * interceptor under OFFLINE_INTERCEPTOR, and it answers host badge queries for the recent-chat
 * list.
 */
public class IMComponent extends ComponentBase implements SendInterceptor,IBadget{
    private static final String TAG = "IMComponent";
    private static final int DEFAULT = Integer.MAX_VALUE;
    /**
     * Compared with the REASON extra of a message whose status is SEND_FORBIDDEN. Only on a match
     * does the observer swap the message for a local sensitive-word notice.
     */
    protected static final String FAIL_REASON = "IMCORE/DISP_FOUND_SENSITIVE_WORD_LOCATION";
    /**
     * Menu ids passed to ShareComponentUtil in afterInitByAsyn; the group id is registered only
     * when IMComConfig allows sharing to groups.
     */
    private static final String MENU_ID_TO_FRIEND = "IM_CHAT_SHARE_TO_FRIEND";
    private static final String MENU_ID_TO_GROUP = "IM_CHAT_SHARE_TO_GROUP";
    /**
     * Key read in onNetWorkChange; its value is cast straight to boolean, so it must be a Boolean
     * when present.
     */
    public static final String NET_CHANGE_KEY = "key_is_network_connection";
    /**
     * Written by loginEvent and the logout paths on the caller's thread and read by the login task
     * on the net scheduler, hence volatile. A value of 0 means no logged-in user.
     */
    private volatile long mUid;
    /**
     * The set every lifecycle callback iterates. Because it is a HashSet, adding an equal object
     * twice keeps one entry. It is emptied in onDestroy.
     */
    private Set<IComponentLifeCycle> mComponentLifeCycles = new HashSet<>();
    /**
     * Installed on GroupFactory in successLogin. It drops the cached group avatar so the next
     * lookup fetches the new icon.
     */
    private GroupFactory.OnGroupIconChangeListener mOnGroupIconChangeListener = new GroupFactory.OnGroupIconChangeListener() {
        @Override
        public void onGroupIconChanged(String conversationId) {
            AvatarManger.instance.removeCache(EntityGroupType.GROUP, conversationId);
        }
    };

    //拦截器标志
    public static final String OFFLINE_INTERCEPTOR = "offline_interceptor";

    //测试用组件接口
    public static TestComponentInterface testComponentInterface;

    /**
     * Fills the lifecycle set from two sources: manifest metadata under im_lifecycle_component,
     * and implementations found by AnnotationServiceLoader.
     */
    public IMComponent(){
        mComponentLifeCycles.addAll(MetaDataUtils.initFromMetaData("im_lifecycle_component", IComponentLifeCycle.class));
        for (Iterator iterator = AnnotationServiceLoader.load(IComponentLifeCycle.class).iterator(); iterator.hasNext();) {
            IComponentLifeCycle component = (IComponentLifeCycle) iterator.next();
            mComponentLifeCycles.add(component);
        }
    }

    /**
     * The test hook runs first, then the registered lifecycle components, then LifeCycleProxy, all
     * with the component context.
     */
    @Override
    public void onInit(){
        Logger.i("IMCOMPONET","onInit");
        if(testComponentInterface != null){
            testComponentInterface.onInit();
        }
        ComponentLifeCycleUtils.onInit(mComponentLifeCycles, getContext());
        LifeCycleProxy.onInit(getContext());
    }

    /**
     * Called from afterInit inside a try block, so a failure while wiring the org tree is only
     * logged and the rest of afterInit still runs.
     */
    private void initComponent(){
        Logger.i("IMComponent", "Component onInit");
        configOrgTree();
        setUserRemarkNameProxy();
    }

    /**
     * Lookup order is the RemarkHelper remark first, then the friend cache's remark name when the
     * first is empty. The result can be null or empty when neither source has a name.
     */
    private void setUserRemarkNameProxy() {
        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().setUserRemarkNameProvider(new IOrgTreeAdapter.FriendNameProvider() {
            @Override
            public String getFriendName(String userId) {
                String remark = RemarkHelper.getInstance().getRemark(userId);
                if (TextUtils.isEmpty(remark)) {
                    Friend friend = FriendCacheManager.getInstance().getFriend(userId);
                    if (friend != null) {
                        remark = friend.getRemarkName();
                    }
                }
                return remark;
            }
        });
    }

    /**
     * Each query delegates to a CompPage_OrgTree static method at call time, so the org adapter
     * sees the current configuration rather than values captured when this provider was set.
     */
    private void configOrgTree() {
        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().setOrgConfigProvider(new IOrgCfgProvider() {
            @Override
            public boolean isOrgCodeVisible() {
                return CompPage_OrgTree.isOrgCodeVisable();
            }

            @Override
            public boolean isRootUserVisible() {
                return CompPage_OrgTree.isOrgTreeRootUserVisible();
            }

            @Override
            public boolean isSupportVOrg() {
                return CompPage_OrgTree.isSupportVOrg();
            }

            @Override
            public boolean isOrgUserNameNeedRealName() {
                return CompPage_OrgTree.isOrgUserNameNeedRealName();
            }

            @Override
            public boolean isOrgUserCellClickSupportConfig() {
                return CompPage_OrgTree.isOrgUserCellClickSupportConfig();
            }

            @Override
            public boolean isSupportIncrement() {
                return CompPage_OrgTree.getOrgIncrementEnable();
            }

            @Override
            public boolean isVOrgOrgMergeShow() {
                return CompPage_OrgTree.isSearchUserFromWholeVOrg();
            }

            @Override
            public Map<String, String> getUserInfoConfigParam() {
                // Builds a new map from the default builder on every call.
                return UserInfoCfgParamBuilder.defaultBuilder().build();
            }
        });
    }

    /**
     * Order here is test hook, lifecycle components, proxy, then activity-stack tracking, org-tree
     * wiring and push enabling.
     */
    @Override
    public void afterInit(){
        Logger.i("imComponent","afterInit begin");
        if(testComponentInterface != null){
            testComponentInterface.afterInit();
        }
        //初始化生命周期组件
        ComponentLifeCycleUtils.afterInit(mComponentLifeCycles, getContext());
        LifeCycleProxy.afterInit(getContext());

        // Must be initialised before notifyOffline runs, because that method relies on
        // isAppForeground and closeAllActivitys.
        ActivityStackManager.INSTANCE.init(getContext());

        try{
            initComponent();
        }catch (Exception e){
            e.printStackTrace();
            Logger.w("imComponent","afterInit error : " + e.toString());
        }

        // The push receiver asks this listener for the enable flag. Each call reads the
        // system-message-notify setting on the IO scheduler, using the component context rather
        // than the one passed in.
        IMThirdPushReceiver.enablePush(new IPushEnableListener() {
            @Override
            public Observable<Boolean> getPushEnable(Context context) {
                return CommonConfig.getInstance().getSystemMsgNotify(getContext())
                        .subscribeOn(ImComExecutor.getInstance().getIoScheduler());
            }
        });
    }

    /**
     * The IM manager is initialised first because the steps below register with it. The observer
     * and notification subscription added here are also re-added in loginEvent after logoutIM
     * removes them.
     */
    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        final Context context = getContext();
        _IMManager.instance.init(getContext());

        // Text that UserPermissionChecker shows when a user lacks permission, taken from the IM
        // string resources.
        UserPermissionChecker.getInstance().setNotifyMessage(context.getString(R.string.im_chat_quit_user_donot_have_permission));

        ContactDisplayItemFactory.getInstance().init();
        IMUIPluginManager.INSTANCE.init(context);
        IChatActivitySkinFunction plugin = PluginWrapper.getChatActivitySkinFunction();
        if (plugin != null) {
            plugin.onAfterInit();
        }
        // Registers the default event handlers under this component's id; receiveEvent later
        // answers any action that ReceiveEventFactory contains.
        ReceiveEventFactory.getInstance().registerDefaultEvent(context,this.getId());
        // The host is told initialisation finished at this point, before Remember, emotions,
        // downloads and the share menus below are set up.
        notifyIMInitFinish(context);

        //IM SDK初始化完成之后再初始化Remember
        Remember.init(context, context.getPackageName());

        //初始化facechat
        initEmotion();

        _IMManager.instance.addIMObserver(mIIMObserver);
        IMNotificationManager.INSTANCE.subscribe(context);

        //没有登陆时，需要拦截发送过来的消息
        AppDelegate.registerSendInterceptor(OFFLINE_INTERCEPTOR, this);
        EventAspect.init(context);
        //ContentService 有可能没有初始化
        initContentService(context);
        DownloadManager.INSTANCE.init(context);

        // Of the listener's callbacks, only the error-with-message variant does any work; it logs
        // and uploads the failure.
        DownloadManager.INSTANCE.registerDownloadListener(context, mDownloadListenerWithErrorMsg);
        // Registers an activity callback that resets the share-after-login flags when the login
        // screen closes without a user.
        fixShareJumpToLogin(context);
        WebViewManager.init(context);

        initFontPref();

        // Lifecycle components get afterInitByAsyn only after all IM setup above, so they can use
        // the IM manager and download manager.
        ComponentLifeCycleUtils.afterInitByAsyn(mComponentLifeCycles, getContext());
        LifeCycleProxy.afterInitByAsyn(getContext());

        // Unregistered again in onDestroy.
        TimeBroadCastManager.INSTANCE.init(this.getContext());

        //发送给好友
        ShareComponentUtil.registerShareMenu(context, MENU_ID_TO_FRIEND, R.string.im_chat_send_to_friend, R.drawable.general_bottompopup_icon_tofriends, "im_event_share_to_friend", false, true);
        //发送到群组
        if (IMComConfig.isSupportShareToGroup()) {
            ShareComponentUtil.registerShareMenu(context, MENU_ID_TO_GROUP, R.string.im_chat_group, R.drawable.general_bottompopup_icon_togroups, "im_event_share_to_group", false, true);
        }

        // Registers three key-value data providers and one JS module with the host, so other
        // components can query IM data through the data center and scripts.
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new ConvIdProvider());
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new IMBlacklistProvider());
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new BatchGroupMemberNickProvider());
        AppFactory.instance().getIApfJs().injectJsModule(new ConversationInfoModule());
    }

    /**
     * ContentService may not have been initialised; any exception from initDentry is printed and
     * logged, and init carries on.
     */
    private void initContentService(Context context) {
        try {
            ContentService.instance.initDentry(AppFactory.instance().getUiHandler(), context);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("imComponent", "afterInit ContentService init error : " + e.toString());
        }
    }

    /**
     * Sets the font preference user from the current account when one exists. successLogin sets it
     * again from the login uid. Exceptions are only printed.
     */
    private void initFontPref() {
        try{
            CurrentUser user = UCManager.getInstance().getCurrentUser();
            if (user != null){
                FontPref.setUserId(String.valueOf(user.getUser().getUid()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Activities are closed and IM is logged out before the observer is removed and the lifecycle
     * components are told, so components see the final state.
     */
    @Override
    public void onDestroy(){
        Logger.i("imComponent","onDestroy");
        if(testComponentInterface != null){
            testComponentInterface.onDestroy();
        }
        ActivityStackManager.INSTANCE.closeAllActivitys();
        logoutIM();
        _IMManager.instance.removeIMObserver(mIIMObserver);
        IMNotificationManager.INSTANCE.unsubscribe();
        ComponentLifeCycleUtils.onDestroy(mComponentLifeCycles, getContext());
        // After clearing, later lifecycle callbacks reach no components unless
        // registerComponentLifeCycle adds them again.
        mComponentLifeCycles.clear();
        TimeBroadCastManager.INSTANCE.unregister();
        LifeCycleProxy.onDestroy(getContext());
    }



    /**
     * Shared teardown for onDestroy, logOutEvent and notifyOffline. Everything runs in one try
     * block, so an exception skips the remaining clears and is only printed.
     */
    private void logoutIM(){
        try{
            //退出登录时,取消订阅消息
            _IMManager.instance.removeIMObserver(mIIMObserver);
            IMNotificationManager.INSTANCE.unsubscribe();

            // IM is stopped before its caches are cleared, so no incoming message repopulates them
            // during the clears.
            _IMManager.instance.stopIM();
            IMNotificationManager.INSTANCE.cancel();
            ShortcutBadger.with(getContext()).remove();
            IMConfig.getInstance().close();
            IMDataSync.clearFlag();
            DynTitleMenuFactory.getInstance().close();
            ContactCacheManagerProxy.getInstance().clear();
            BusinessNickNameCacheManager.getInstance().clear();
            // Resets the global uid to 0, matching mUid being reset below.
            IMGlobalVariable.setUid(0L);
            PspCacheManager.getInstance().clear();
            SplitScreenHelper.clearFragmentInfoStorage();
            FoldedRecentConversationConfigProvider.clear();
            DownloadManager.INSTANCE.pauseAll(getContext());
            DynamicBottomMenuManager.INSTANCE.clearDynamicMenu();
            FriendCacheManager.getInstance().clear();
            MyOfficialAccounts.INSTANCE.clear();
            MyGroups.getInstance().clear();
            GroupMemberNickManager.getInstance().clear();
            IChatActivitySkinFunction plugin = PluginWrapper.getChatActivitySkinFunction();
            if (plugin != null) {
                plugin.onLogoutEvent();
            }
            // Pairs with startSynOrg in successLogin; the org-tree polling is stopped only when
            // incremental sync is enabled.
            if (CompPage_OrgTree.getOrgIncrementEnable()){
                //注销时需要停止轮询组织架构
                OrgTreeAdapterManager.getInstances().getUcOrgAdapter().stopSynOrg(getContext());
            }

            // Resetting the uid makes any login task still queued see uid != mUid and skip
            // successLogin. For example, a login for uid 5 is queued, logout sets mUid to 0, and
            // the check 5 == 0 fails.
            mUid = 0;
            RecentConversationFactory.getInstance().clear();
            BoxActionHelper.getInstance().clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the previous user's dynamic menus and removes the force-offline notification before
     * handling the new uid.
     */
    @Override
    public void loginEvent(MapScriptable params){
        DynamicBottomMenuManager.INSTANCE.clearDynamicMenu();
        DynTitleMenuFactory.getInstance().close();
        // Uses the same id that showOfflineNotify posts with, so the stale "forced offline" notice
        // disappears on the next login.
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null ){
            Log.d("imComponent","loginEvent:cancel notify");
            notificationManager.cancel(FORCE_OFFLINE_NOTIFY_ID);
        }
        Logger.i("imComponent","loginEvent");

        // getUid returns 0 for missing params; in that case no IM work starts, but super and the
        // lifecycle components are still told.
        mUid = getUid(params);
        if (mUid > 0){
            final Context context = getContext();
            // Observer and notification subscription are re-added because logoutIM removed them.
            _IMManager.instance.addIMObserver(mIIMObserver);
            IMNotificationManager.INSTANCE.subscribe(context);
            IMGlobalVariable.setUid(mUid);
            //移至子线程进行
            final long uid = mUid;
            Observable<Void> loginObservable = Observable.create(new Observable.OnSubscribe<Void>(){
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    if (uid == mUid) {
                        successLogin(uid);
                    }
                    subscriber.onCompleted();
                }
            });
            // The uid is taken when the task is queued, and the task does nothing if the uid has
            // changed by the time it runs. Errors from successLogin are only printed.
            loginObservable.subscribeOn(ImComExecutor.getInstance().getNetScheduler()).subscribe(new Subscriber<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Void result) {

                }
            });

        }
        // Runs for every login event, whether or not a valid uid was found.
        super.loginEvent(params);
        //登录事件触发生命周期组件
        ComponentLifeCycleUtils.loginEvent(mComponentLifeCycles, getContext(), params);
        LifeCycleProxy.loginEvent(getContext(), params);
    }

    /**
     * super runs first. The rest is in a try block, so an exception while closing activities or
     * tearing down is printed and skips the later steps.
     */
    @Override
    public void logOutEvent(MapScriptable params){
        super.logOutEvent(params);
        Log.d("imComponent","loginOutEvent");
        try {
            ActivityStackManager.INSTANCE.closeAllActivitys();
            logoutIM();
            //登出事件触发生命周期组件
            ComponentLifeCycleUtils.logOutEvent(mComponentLifeCycles, getContext(), params);
            LifeCycleProxy.logOutEvent(getContext(), params);
            mUid = 0;
            RecentConversationFactory.getInstance().clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The test hook sees every call, including a null uri. Only non-null uris reach
     * CompPageFactory.
     */
    @Override
    public  void  goPage(Context context, PageUri uri){
        if(testComponentInterface != null){
            testComponentInterface.goPage(context,uri);
        }
        if (uri == null){
            return;
        }
        Logger.i("imComponent", "go page:" + uri.getPageName());
        CompPageFactory.getInstance().goPage(context,uri);
    }

    /**
     * Returns null for a null uri. Otherwise the page comes from CompPageFactory, and the test
     * hook is told after the page is built.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null){
            return null;
        }else {
            Logger.i("imComponent", "get page:" + pageUri.getPageName());
            PageWrapper pageWrapper = CompPageFactory.getInstance().getPage(context, pageUri);
            if(testComponentInterface != null){
                testComponentInterface.getPage(context, pageUri);
            }
            return pageWrapper;
        }
    }

    @Override
    public void goPageForResult(PageUri uri,ICallBackListener callBackListener){
        if(testComponentInterface != null){
            testComponentInterface.goPageForResult(uri,callBackListener);
        }
        if (uri == null){
            return;
        }
        Logger.i("imComponent", "goPageForResult:" + uri.getPageName());
        CompPageFactory.getInstance().goPageForResult(uri,callBackListener);
    }

    /**
     * Lifecycle components and the proxy see every action, even empty ones. Only a non-empty
     * action known to ReceiveEventFactory gets its result. All others fall through to the base
     * class.
     */
    @Override
    public MapScriptable receiveEvent(Context context, final String action, MapScriptable params){
        if(testComponentInterface != null){
            testComponentInterface.receiveEvent(context,action,params);
        }
        ComponentLifeCycleUtils.receiveEvent(mComponentLifeCycles, context, action, params);
        LifeCycleProxy.receiveEvent(context, action, params);
        if (!TextUtils.isEmpty(action)){
            Logger.i("imComponent", "receiveEvent:" + action);
            if (ReceiveEventFactory.getInstance().containsEvent(action)){
                return ReceiveEventFactory.getInstance().onReceiveEvent(context,action,params);
            }
        }
        return super.receiveEvent(context, action, params);
    }

    @Override
    public void onNetWorkChange(MapScriptable params) {
        super.onNetWorkChange(params);
        // Network updates without the connection key are ignored after the base class has seen
        // them.
        if (!params.containsKey(NET_CHANGE_KEY)) {
            return;
        }
        boolean connection = (boolean) params.get(NET_CHANGE_KEY);
        LogProxy.i(TAG, "onNetWorkChange:" + connection);
        LifeCycleProxy.onNetworkChanged(connection);
    }

    /**
     * Runs on the net scheduler from the login task. The share screens it may reopen are posted to
     * the UI handler inside handleLoginForShare.
     */
    private void successLogin(long uid) {
        FontPref.setUserId(String.valueOf(uid));
        GroupFactory.setmIconChangeListener(mOnGroupIconChangeListener);

        handleLoginForShare();

        // Starts org-tree polling only when incremental sync is enabled; logoutIM stops it under
        // the same condition.
        if (CompPage_OrgTree.getOrgIncrementEnable()){
            OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSynOrg(getContext());
        }
        AgentUserManager.initAgentUser();

        checkChatActivitySkin();
    }

    /**
     * Registers a skin-load callback and then signals login to the plugin. The callback fetches
     * the plugin again when it fires and forwards the skin path only if a plugin is still present.
     */
    private void checkChatActivitySkin() {
        IChatActivitySkinFunction plugin = PluginWrapper.getChatActivitySkinFunction();
        if (plugin != null) {
            //登陆之后注册皮肤加载回调
            plugin.addCallback(new IChatActivitySkinFunction.IIMCallback() {
                @Override
                public void loadSkin(String skinPath) {
                    IChatActivitySkinFunction plugin = PluginWrapper.getChatActivitySkinFunction();
                    if (plugin != null) {
                        plugin.onLoadSkinSuccess(skinPath);
                    }
                }
            });
            //IMManager Login完成之后触发
            plugin.onLoginEvent();
        }
    }

    /**
     * Reads the uid entry as text and converts it with StringUtils.getLong. For example, params
     * {uid: "123"} give 123, while null, empty params or a missing uid give 0.
     */
    private long getUid(MapScriptable params){
        long uid = 0;
        if (params == null || params.isEmpty()){
            return uid;
        }else {
            Object uidObj = params.get("uid");
            if (uidObj == null){
                return uid;
            }
            uid = StringUtils.getLong(uidObj.toString());
            return uid;
        }
    }


    private static final String EVENT_CLICK_PORTRAIT = "im_click_portrait";
    /**
     * An empty id returns without an event. Otherwise the id is parsed with Long.parseLong, so a
     * non-numeric id throws NumberFormatException before anything is triggered.
     */
    public static void notifyClickPortrait(Context context,String friendId){
        if (TextUtils.isEmpty(friendId)){
            return;
        }
        Logger.i("imComponent","notifyClickPortrait:" + EVENT_CLICK_PORTRAIT);
        MapScriptable<String,Object> params = new MapScriptable<>();
        params.put("uid", Long.parseLong(friendId));
        AppFactory.instance().triggerEvent(context,EVENT_CLICK_PORTRAIT,params);
    }

    private static final String EVENT_IM_CLICK_PLACEORDER = "im_click_placeOrder";
    public static final String KEY_UID = "uid";
    private static final String KEY_UNAME = "uname";
    private static final String KEY_TITLE = "title";
    public static final String KEY_IS_QRCODE="isQrcode";
    public static final String KEY_NEED_VERIFY="needverify";
    /**
     * The goods id travels under the uid key as a long, and the name and query parameters go under
     * uname and title. A non-numeric goods id throws from parseLong.
     */
    public static void notifyPlaceErpOrder(Context context, String goodsId, String goodsName, String queryParams) {
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put(KEY_UID, Long.parseLong(goodsId));
        params.put(KEY_UNAME, goodsName);
        params.put(KEY_TITLE, queryParams);
        AppFactory.instance().triggerEvent(context,EVENT_IM_CLICK_PLACEORDER,params);
    }

    private static final String EVENT_TRIGGER_IDENTIFY_QRCODE = "qrcode_detect";
    /**
     * Triggers the detect event synchronously and returns the listeners' result maps as given;
     * returns null without triggering when the context or bitmap is null.
     */
    public static MapScriptable[] triggerQRCodeDetect(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null){
            return null;
        }
        MapScriptable<String,Object> params = new MapScriptable<>();
        params.put("image",bitmap);
        return AppFactory.instance().triggerEventSync(context,EVENT_TRIGGER_IDENTIFY_QRCODE,params);
    }

    private static final String KEY_IMAGE = "image";
    private static final String EVENT_TRIGGER_DECODE_QRCODE = "qrcode_decode";
    /**
     * Asynchronous counterpart of triggerQRCodeDetect: the bitmap goes under the image key and
     * nothing is returned.
     */
    public static void triggerDecodeQRCode(Context context,Bitmap bitmap){
        if (context == null || bitmap == null){
            return;
        }
        MapScriptable<String,Object> params = new MapScriptable<>();
        params.put(KEY_IMAGE,bitmap);
        AppFactory.instance().triggerEvent(context,EVENT_TRIGGER_DECODE_QRCODE,params);
    }

    /**
     * Used as the notification id, as the PendingIntent request code, and for the cancel in
     * loginEvent.
     */
    private static final int FORCE_OFFLINE_NOTIFY_ID = 1144860129;
    /**
     * Reached from the observer's onForceOffLine. IM is torn down first. The user is then told by
     * a dialog or a notification, depending on foreground state. Finally two offline events go to
     * the host.
     */
    private void notifyOffline(Context context){
        Logger.i("imComponent","notifyOffline");
        if (context == null){
            return;
        }
        //下线需要底调IM的下线方法
        logoutIM();
        // In the foreground a dialog activity is started. In the background a notification is
        // posted and every tracked activity is closed; failures there are only printed.
        if (ActivityStackManager.INSTANCE.isAppForeground()){
            showOfflineDialog(context);
        }else{
            try {
                showOfflineNotify(context);
                ActivityStackManager.INSTANCE.closeAllActivitys();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Two separate events are fired: one through the event interface with an empty map, one
        // through triggerEvent with null params.
        MapScriptable params = new MapScriptable();
        AppFactory.instance().getIApfEvent().triggerEvent(context, "com.nd.sdp.im.force_offline", params);
        AppFactory.instance().triggerEvent(getContext(), "im_force_offline", null);
    }

    private void showOfflineNotify(Context context) {
        Logger.i("imComponent","notify offline background");
        final String packageName = context.getPackageName();
        // getIdentifier returns 0 when no android_notice drawable exists in the package, in which
        // case the app icon is used as the small icon.
        int imageRes = context.getResources().getIdentifier("android_notice","drawable",packageName);
        if (imageRes == 0 ){
            imageRes = context.getApplicationInfo().icon;
        }
        NotificationCompat.Builder messageNotication = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.im_chat_force_offline))
                .setContentText(context.getString(R.string.im_chat_connect_conflict))
                .setSmallIcon(imageRes)
                .setAutoCancel(true);
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        // The launch intent can be null. The notification is then posted without a tap action.
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same request code take the
        // new intent's extras.
        if (intent != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    FORCE_OFFLINE_NOTIFY_ID,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            messageNotication.setContentIntent(pendingIntent);
        }

        IMNotificationManager.INSTANCE.notify(context, FORCE_OFFLINE_NOTIFY_ID, messageNotication);
    }

    //facechat加载数据
    private void initEmotion() {
        EmotionManager.getInstance().initData(getContext());
        //在外部实现日志的打印
        EmotionErrorLogger.setErrorLogger(new EmotionErrorLogger.ErrorLogger() {
            @Override
            public void log(String tag, String message) {
                Logger.e(tag, message);
            }
        });
    }

    /**
     * Kept in a field so the same instance can be added in afterInitByAsyn and loginEvent and
     * removed in logoutIM and onDestroy. Only send results, forced offline and connection changes
     * are acted on.
     */
    private IIMObserver mIIMObserver = new IIMObserver() {
        @Override
        public void onMessageSend(final ISDPMessage message) {
            //当前发送是否被敏感词屏蔽
            if (message.getStatus() == MessageStatus.SEND_FORBIDDEN
                    && FAIL_REASON.equals(message.getExtraValue("REASON"))) {
                Logger.i("send-trace", "onMessageSend: " + message.getStatus() + "," + ((SDPMessageImpl) message).getMessage().getMsgSeq());
                try {
                    //在本地会话中插入敏感词提示消息，并删除原消息
                    JSONObject detail = new JSONObject(message.getExtraValue("DETAIL"));
                    // The notice carries the original raw content and the sensitive-word detail.
                    // It is marked editable only for text messages, so the user can edit and
                    // resend those.
                    JSONObject json = new JSONObject();
                    json.put("cmd","sensitive");
                    json.put("content", message.getRawMessage());
                    json.put("sensitive_word", detail);
                    json.put("editable",message instanceof ITextMessage);
                    // Built local-only, so sending it into the conversation stores and shows it
                    // without reaching the server.
                    ISDPMessage systemMessage = MessageFactory.createSystemMessage(json.toString())
                            .setLocalOnly()
                            .create();

                    // The notice is inserted before the original is deleted, and only when the
                    // conversation is found.
                    IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
                    if (conversation != null) {
                        conversation.sendMessage(systemMessage);
                        conversation.deleteMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.w("send-trace", e.getMessage());
                    return;
                }

            }

        }

        @Override
        public void onMessageReceived(ISDPMessage message) {

        }

        @Override
        public void onMessageRecalled(ISDPMessage message) {

        }

        @Override
        public void onMessageDeleted(ISDPMessage message, String extra) {
        }

        @Override
        public void onForceOffLine() {
            notifyOffline(getContext());
        }

        // Maps connection states to the codes notifyImConnectState documents: CONNECTING gives 1,
        // DISCONNECT gives 0, CONNECT gives 2; other states send nothing.
        @Override
        public void onIMConnectionStatusChanged(IMConnectionStatus status) {
            Logger.i("onIMConnectionStatusChanged", "status " + status.getValue());
            switch (status) {
                case CONNECTING:
                    notifyImConnectState(getContext(), 1);
                    break;
                case DISCONNECT:
                    notifyImConnectState(getContext(), 0);
                    break;
                case CONNECT:
                    notifyImConnectState(getContext(), 2);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called by the host for sends made while logged out. It always blocks the send by returning
     * true. The offline dialog is posted to the UI handler, since the caller's thread is not
     * known.
     */
    @Override
    public boolean intercept() {
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                showOfflineDialog(getContext());
            }
        });
        return true;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context can be the application context rather
     * than an Activity.
     */
    private static void showOfflineDialog(Context context) {
        Intent intent = new Intent(context, ForceOfflineActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private DownloadObserver.OnDownloadListenerWithErrorMsg mDownloadListenerWithErrorMsg = new DownloadObserver.OnDownloadListenerWithErrorMsg() {
        @Override
        public void onError(String url, int statusCode, int errorCode, String errorMsg) {
            // Records the URL, error code, current network availability and message in one line,
            // which is logged and uploaded.
            String errorDetail = "download fail url=" + url + ",errorcode=" + errorCode + ",network=" + NetWorkUtils.isNetworkAvaiable(getContext()) + ",message=" + errorMsg;
            Logger.w("im-component", errorDetail);
            ErrorUtils.uploadError("im-component", 1008, errorDetail);
        }

        @Override
        public void onPause(String s) {

        }

        @Override
        public void onCancel(String s) {

        }

        @Override
        public void onComplete(String s) {

        }

        @Override
        public void onProgress(String s, long l, long l1) {

        }

        @Override
        public void onError(String s, int i) {

        }
    };

    private static final String EVENT_IM_CLICK_SENDFLOWER = "im_click_sendflower";
    private static final String EVENT_COLLECTION_SAVE_EVENT = "collection_save_event";

    /**
     * Asks another component synchronously for a flower widget. The chat theme picks the style
     * name, and only the birthday theme adds isBirthday. The first result's widget is returned; it
     * is null when there are no results or the call throws.
     */
    public static View triggerEventGetFlowerCircleView(Context context,long friendId,boolean isSendFlowerVisible,boolean isFirstRequestVisible,ChatThemeType chatThemeType){
        Logger.i("imComponent","triggerEventGetFlowerCircleView");
        MapScriptable<String,Object> params = new MapScriptable<>();
        params.put("uid",friendId);
        params.put("showRecFlower",isSendFlowerVisible);
        params.put("showReqFlowerMsg",isFirstRequestVisible);
        if(chatThemeType==ChatThemeType.Birthday) {
            params.put("isBirthday", true);
            params.put("customerTheme", "flower_send_button_style_birth");
        }else if (chatThemeType == ChatThemeType.Friend) {
            params.put("customerTheme", "flower_send_button_style_friend");
        }else {
            params.put("customerTheme", "flower_send_button_style_normal");
        }
        try{
            MapScriptable []objs= AppFactory.instance().triggerEventSync(context,"f_get_flower_circle_view",params);
            if (objs!=null && objs.length>0)
            {
                MapScriptable mapObj =objs[0];
                return (View) mapObj.get("widget");
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.e("triggerEventGetFlowerCircleView","get flower circle view error: " + e.getMessage());
        }
        return null;
    }

    public static final String KEY_TYPE = "type";
    public static final String KEY_SYSTEM = "system";
    public static final String KEY_CUSTOM = "custom";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";


    /**
     * 字体大小修改通知上层壳子
     */
    public static void onFontSizeChanged(Context context, int size) {
        // A null context sends nothing. The font event uses the application context, and the page
        // that forces the main screen to restart is opened with the given context.
        if (context == null){
            return;
        }
        MapScriptable<String,Object> params = new MapScriptable<>();
        params.put("currentFontStyle",size);
        AppFactory.instance().triggerEvent(context.getApplicationContext(), "fontSizeChanged", params);
        //需要重新创建界面的页面命令
        AppFactory.instance().goPage(context,"cmp://com.nd.smartcan.appfactory.demo.main_component/main?restart=true");
    }

    /**
     * 分享文件后返回事件
     */
    public static boolean onShareFileSelected(Context context, String path, String fileName, String md5,
                                                             String fileId, String cId, String gId, String session, long fileSize) {
        // Returns true only when exactly one listener replies with close_cnffile set to true. No
        // reply, several replies or a missing key all give false.
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("path",path);
        params.put("md5",md5);
        params.put("dentryId",fileId);
        params.put("name",fileName);
        params.put("conversationId",cId);
        params.put("gid",gId);
        params.put("session",session);
        params.put("size", fileSize);
        MapScriptable[] results = AppFactory.instance().triggerEventSync(context, "syncMessageSelectFile", params);
        if (results != null && results.length == 1) {
            MapScriptable result = results[0];
            if (result.containsKey("close_cnffile")) {
                return (boolean) result.get("close_cnffile");
            }
        }
        return false;
    }

    /**
     * 选择文件后的回调
     */
    public static void onChatFileSelected(Context context,  String fileName,
                                   String md5, String dentryId,String mime) {
        // Fire-and-forget event; the file path and size are not included, unlike
        // onShareFileSelected.
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("md5",md5);
        params.put("dentryId",dentryId);
        params.put("name",fileName);
        params.put("mime",mime);
        AppFactory.instance().triggerEvent(context,"selectChatFile",params);
    }



    /**
     * 文件上传成功之后的回调
     */
    public static void onFileUploadSuccess(Context context, String dentryId, String name, String md5) {
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("dentryId",dentryId);
        params.put("name",name);
        params.put("md5",md5);
        AppFactory.instance().triggerEvent(context, "uploadFileSuccess", params);
    }

    /**
     * 删除原文件成功之后的回调
     */
    public static void onCnfFileDeleteSuccess(Context context, String dentryId,
                                               String name) {
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("dentryId",dentryId);
        params.put("name",name);
        AppFactory.instance().triggerEvent(context, "deleteCnfFileSuccess", params);
    }

    /**
     * Passes the caller's map through unchanged as the event params.
     */
    public static void saveMessageToCollection(Context context, MapScriptable message) {
        AppFactory.instance().triggerEvent(context, EVENT_COLLECTION_SAVE_EVENT, message);
    }

    public static void saveMessageToCollection2(Context context, JSONObject message) {
        // Wraps the JSON message under the message key before triggering the same collection event
        // as saveMessageToCollection.
        MapScriptable<String,Object> params = new MapScriptable<>();
        params.put("message", message);
        AppFactory.instance().triggerEvent(context, EVENT_COLLECTION_SAVE_EVENT, params);
    }

    /**
     * The callback fires when the login screen stops. If no user is logged in then, both share
     * flags are reset, so a later login does not reopen a share picker the user had abandoned.
     */
    private void fixShareJumpToLogin(Context context) {
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application){
            ((Application)applicationContext).registerActivityLifecycleCallbacks(new ActivityLifeCycleCallbackAdapter(){

                @Override
                public void onActivityStopped(Activity activity) {
                    super.onActivityStopped(activity);
                    if (activity.getLocalClassName().equals("com.nd.sdp.uc.ui.activity.UcLoginActivity")){
                        if (UCManager.getInstance().getCurrentUser() == null){
                            ShareInSelectContactActivity.sJumpToLogin = false;
                            ShareInSelectGroupActivity.sJumpToLogin = false;
                        }
                    }
                }

            });
        }
    }

    /**
     * Each flag is cleared before the picker is posted, so one login reopens each picker at most
     * once. If the UI handler is null, the flag is still cleared and nothing opens.
     */
    private void handleLoginForShare() {
        if (ShareInSelectContactActivity.sJumpToLogin){
            ShareInSelectContactActivity.sJumpToLogin = false;
            final Handler handler = AppFactory.instance().getUiHandler();
            if (handler != null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ShareInSelectContactActivity.startSelectContact(getContext());
                    }
                });
            }
        }

        if (ShareInSelectGroupActivity.sJumpToLogin){
            ShareInSelectGroupActivity.sJumpToLogin = false;
            final Handler handler = AppFactory.instance().getUiHandler();
            if (handler != null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ShareInSelectGroupActivity.startSelectGroup(getContext());
                    }
                });
            }
        }
    }

    public static void notifyIMInitFinish(Context context) {
        AppFactory.instance().triggerEvent(context, "im_event_init_finish",null);
    }

    /**
     * Reports whether a uid belongs to a conversation; the uid goes out as a string here, unlike
     * the long used in notifyClickPortrait.
     */
    public static void notifyUidInConversation(Context context, String cid, String uid, boolean isInConversation) {
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("conversationId", cid);
        params.put("uid", uid);
        params.put("check", isInConversation);
        AppFactory.instance().triggerEvent(context, "im_event_check_conversation_member_result", params);
    }

    /**
     * 通知上层，IM的状态
     * status : 0:IM断开，1：IM建立连接中，2：IM已连接
     */
    public static void notifyImConnectState(Context context,
                                            int status){
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("status", status);
        AppFactory.instance().triggerEvent(context, "im_event_query_connect_status_result", params);
        Logger.w("notifyImConnectState", "state=" + status);
    }

    /**
     * 好友申请反馈
     */
    public static void notifyFriendOpResult(Context context,
                                            int operate,
                                            int result,
                                            String friendId){
        // Sends the operation and result codes as given by the caller, with the friend id as a
        // string.
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("operate",operate);
        params.put("result",result);
        params.put("uid",friendId);
        AppFactory.instance().triggerEvent(context,"im_event_operate_friend_request_result",params);
    }

    /**
     * Added components take part in every later lifecycle callback until unregistered or until
     * onDestroy clears the set.
     */
    public void registerComponentLifeCycle(IComponentLifeCycle lifeCycle) {
        mComponentLifeCycles.add(lifeCycle);
    }

    public void unregisterComponentLifeCycle(IComponentLifeCycle lifeCycle) {
        mComponentLifeCycles.remove(lifeCycle);
    }

    public long getUid() {
        return mUid;
    }

    @Override
    public void registerBadgetChange(String key, IBadgetChangeListener listener){

    }
    @Override
    public BadgetStatus queryBadget(String key){
        // Only the recent-chat key gets a badge; any other key returns null.
        boolean isRecent = "chat_list".equals(key);
        if (isRecent) {
            List<IConversation> conversations = _IMManager.instance.getAllConversations();
            if (conversations == null || conversations.isEmpty()) {
                return null;
            }
            // Null is returned for no conversations and for an unread total of zero, so the host
            // hides the badge in those cases.
            int count = RecentConversationList.getUnreadCount(conversations);
            if (count == 0) {
                return null;
            }

            // Totals above 99 are capped in the text, so 150 shows "99+", while 7 shows "7".
            String result = count > 99 ? "99+" : count + "";
            BadgetStatus badgetStatus = new BadgetStatus();
            badgetStatus.setIsVisible(true);
            badgetStatus.setMessage(result);
            badgetStatus.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
            return badgetStatus;
        }
        return null;
    }
    @Override
    public void unRegisterBadgetChange(String key, IBadgetChangeListener listener){

    }
}
