/*
 * Sets up the live-streaming component inside the host app framework and relays framework events
 * to the rest of the component as local broadcasts. Setup is spread across the lifecycle
 * callbacks: onInit starts CloudAtlas reporting, afterInit initialises IM, the chat-room engine,
 * React packages and event registrations, afterInitByAsyn injects JS modules, and loginEvent
 * registers chat-room handlers. receiveEvent turns the action ids registered in afterInit into
 * LocalBroadcastManager intents with the same action. The static play kit is created lazily by
 * getVideoLivePlayKit and destroyed in onDestroy. The chat-room enable flag decides both whether
 * the IM SDK is started in afterInit and whether it is stopped in onDestroy.
 */
package com.nd.sdp.live;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.CrashHandler;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.impl.creator.ConversationCreatorFactory;
import com.nd.android.coresdk.message.messageReceiver.MessageReceiverFactory;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationCreator;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomMessageReceiver;
import com.nd.cloudatlas.CloudAtlas;
import com.nd.cloudatlas.UploadStrategy;
import com.nd.hy.android.react.image.BgImageView;
import com.nd.hy.android.react.image.zoom.ReactImageZoom;
import com.nd.liveplay.VideoLivePlayKitImp;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.comppage.CompPageFactory;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.rn.IMyPageJsModule;
import com.nd.sdp.live.host.core.alarm.LiveRemindViewProvider;
import com.nd.sdp.live.impl.play.fragment.NdLiveReplayFragment;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.sdp.live.rnbv.LinearGradient.LinearGradientPackage;
import com.nd.sdp.liveplay.common.LiveSdkDebugUtils;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.smartcan.appfactoryjssdk.js.SysModule;
import com.nd.sdp.smartcan.appfactoryjssdk.js.WebContainerModule;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.NdReactInstanceManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 智能直播组建
 */
public class SmartLiveComponent extends ComponentBase {

    /**
     * Log tag used by every Logger call in this class.
     */
    private final String TAG = "SmartLiveComponent";

    /**
     * 视频直播
     */
    private static VideoLivePlayKitImp videoLivePlayKitImp = null;

    /**
     * Event id fired by notifyClickPersonName with the clicked user's id.
     */
    private static final String EVENT_CLICK_PERSON_NAME = "vlc_click_person_nickname";

    /**
     * Runs first-stage setup: registers the gradient background React package with AppFactory,
     * then configures CloudAtlas logging, its uncaught-exception handler and interval-based
     * upload, and calls init as the last step.
     */
    @Override
    public void onInit() {
        Logger.w(TAG, "onInit");

        //添加RNBackgroundView
        AppFactory.instance().addReactPackage(new LinearGradientPackage());

        //初始化云图
        CloudAtlas.setLogEnabled(true);
        //开启UncaughtException监听
        CloudAtlas.addExceptionHandler();
        //设置上报策略：按照固定时间进行上报
        CloudAtlas.setUploadStrategy(UploadStrategy.UPLOAD_BY_INTERVAL);
        CloudAtlas.init(getContext(), false);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        Logger.w(TAG, "afterInit");
        // Debug logging and the crash handler are switched on only when the component config marks
        // the build as debug; the crash handler is given the application context, not the
        // component context.
        if (SmartLiveComConfig.isSmartLiveDebug()) {
            AppDebugUtils.setDebug(true);
            LiveSdkDebugUtils.setDebug(true);
            CrashHandler.getInstance().init(getContext().getApplicationContext());
        }

        // The IM SDK is started only when the chat-room engine is disabled; onDestroy checks the
        // same flag before calling stopIM, so both checks must change together.
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            //初始化IM sdk
            _IMManager.instance.init(this.getContext());
        }

        //初始化 ImageView插件
        NdReactInstanceManager.getInstance().addReactPackage(new ReactImageZoom());
        NdReactInstanceManager.getInstance().addReactPackage(new BgImageView());

        // The chat-room engine receives the enable switch, the message limit and the maximum input
        // length, all read from the component config.
        SmartLiveChatRoomEngine.init(SmartLiveComConfig.isSmartLiveChatRoomEnable(),
                SmartLiveComConfig.getSmartliveChatMessageLimit(),
                SmartLiveComConfig.getSmartLiveChatMaxInput());//获取控制台的开关状态,初始化聊天室引擎

        // The second argument is passed to the framework as isSync: pay and share callbacks are
        // registered as synchronous, student events as asynchronous.
        registerEvent(VipConstant.VIP_PAY_ENENT_CALLBACK, true);
        registerEvent(VipConstant.SHARE_SUCCESS_EVENT, true);
        registerEvent(VipConstant.STUDENT_LOADED, false);
        registerEvent(VipConstant.STUDENT_RECEIVE_MESSAGE, false);
        registerEvent(VipConstant.STUDENT_CLOSE, false);

        //app缓存监听初始化
        registerEvent("ilc_replay_cache_callback", true);
        registerEvent("ilc_just_load_document_callback", true);
        //注册连麦监听
        registerEvent("ilc_applay_connect", true);
        registerEvent("ilc_dis_applay_connect", true);
        //注册加入频道监听
        registerEvent("ilc_join_channel_callback", true);
        registerEvent("ilc_leave_channel", true);
        //注册ViewTouch事件
        registerEvent("ilc_touch_view", true);

        // Overwrites the global VLC_Config limits with values from integer resources each time
        // afterInit runs.
        VLC_Config.BIG_LIMIT = getContext().getResources().getInteger(R.integer.big_limit);
        VLC_Config.SMALL_LIMIT = getContext().getResources().getInteger(R.integer.small_limit);
        VLC_Config.MIN_EXP_LEVEL = getContext().getResources().getInteger(R.integer.min_exp_level);

        //发送just_load_component消息
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ilc_just_load_component", new MapScriptable<>());
    }

    @Override
    public void afterInitByAsyn() {
        // Injects three JS modules into the framework's JS bridge after the asynchronous init
        // stage.
        super.afterInitByAsyn();
        Logger.w(TAG, "afterInitByAsyn");
        //增加js Module
        AppFactory.instance().getIApfJs().injectJsModule(new IMyPageJsModule());
        AppFactory.instance().getIApfJs().injectJsModule(new SysModule());
        AppFactory.instance().getIApfJs().injectJsModule(new WebContainerModule());
        Logger.w(TAG, "afterInitByAsyn-end");
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        // On each login, pre-initialises the danmaku manager and registers a conversation creator
        // and a message receiver for the chat-room group type value.
        super.loginEvent(mapScriptable);
        Logger.w(TAG, "loginEvent");

        //初始化弹幕
        DanmakuManager.getInstance(getContext()).preInit();

        Instance.get(ConversationCreatorFactory.class).register(
                EntityGroupType.CHATROOM.getValue(),
                new ChatRoomConversationCreator());
        Instance.get(MessageReceiverFactory.class).registerMessageReceiver(
                EntityGroupType.CHATROOM.getValue(),
                new ChatRoomMessageReceiver());
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String actionId, MapScriptable data) {
        // A null action id returns null straight away without reaching super.receiveEvent; every
        // other id passes through the matching blocks below and then returns whatever
        // super.receiveEvent gives.
        Logger.w(TAG, "receiveEvent:" + actionId);
        if (actionId == null) {
            return null;
        }
        // The pay result is rebroadcast only when the source component id is absent or equals
        // SOURCE_COMPONENT_ID_VALUE, so pay callbacks tagged with any other source are dropped;
        // the result entry is passed on as a string extra.
        if (VipConstant.VIP_PAY_ENENT_CALLBACK.equals(actionId) && data != null) {
            Object sourceId = data.get(VipConstant.SOURCE_COMPONENT_ID_KEY);
            if (sourceId == null || sourceId.equals(VipConstant.SOURCE_COMPONENT_ID_VALUE)) {
                //发出支付回调的信号
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(VipConstant.VIP_PAY_ENENT_CALLBACK);
                intent.putExtra("result", data.get("result").toString());
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        }

        //分享成功的回调
        if (VipConstant.SHARE_SUCCESS_EVENT.equals(actionId)) {

            //发出的信号，为分享成功
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(VipConstant.SHARE_SUCCESS_EVENT);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        //学生端加载完成
        if (VipConstant.STUDENT_LOADED.equals(actionId)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(VipConstant.STUDENT_LOADED);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
        //学生端退出
        if (VipConstant.STUDENT_CLOSE.equals(actionId)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(VipConstant.STUDENT_CLOSE);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        // Any exception from a missing key (toString on a null entry) or a storage failure is
        // printed and swallowed, so no broadcast goes out for that event.
        if ("ilc_replay_cache_callback".equals(actionId) && data != null) {
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("ilc_replay_cache_callback");
                String result = data.get("ilc_replay_cache_result").toString();
                String replayId = data.get("ReplayId").toString();
                String TaskId = data.get("TaskId").toString();
                // For isAdd, isCompleted and isError the whole event map is saved as JSON in
                // shared preferences under the replay id and a broadcast carries TaskId, result
                // and ReplayId; for example result isCompleted with ReplayId r1 stores the JSON
                // under key r1 and also adds LocalPath.
                if ("isAdd".equals(result)) {
                    Logger.w(TAG, "ilc_replay_cache_callback -> isAdd");
                    SharedPreferencesUtil pu = new SharedPreferencesUtil(getContext());
                    pu.putString(replayId, JsonUtils.map2jsonStr(data));
                    intent.putExtra("TaskId", TaskId);
                    intent.putExtra("result", result);
                    intent.putExtra("ReplayId", replayId);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                } else if ("isCompleted".equals(result)) {
                    //下载完成
                    Logger.w(TAG, "ilc_replay_cache_callback -> isCompleted");
                    SharedPreferencesUtil pu = new SharedPreferencesUtil(getContext());
                    pu.putString(replayId, JsonUtils.map2jsonStr(data));
                    intent.putExtra("TaskId", TaskId);
                    intent.putExtra("result", result);
                    intent.putExtra("ReplayId", replayId);
                    intent.putExtra("LocalPath", data.get("LocalPath").toString());
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                } else if ("isError".equals(result)) {
                    //下载错误
                    Logger.w(TAG, "ilc_replay_cache_callback -> isError");
                    SharedPreferencesUtil pu = new SharedPreferencesUtil(getContext());
                    pu.putString(replayId, JsonUtils.map2jsonStr(data));
                    intent.putExtra("TaskId", TaskId);
                    intent.putExtra("result", result);
                    intent.putExtra("ReplayId", replayId);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                } else if ("isDeleted".equals(result)) {
                    //下载取消
                    Logger.w(TAG, "ilc_replay_cache_callback -> isDeleted");
                    // isDeleted only updates the stored JSON and sends no broadcast; any other
                    // result value is ignored.
                    SharedPreferencesUtil pu = new SharedPreferencesUtil(getContext());
                    pu.putString(replayId, JsonUtils.map2jsonStr(data));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //文档中直播直接加载完成回调
        if ("ilc_just_load_document_callback".equals(actionId)) {
            // The document-load, join-channel, leave-channel and touch-view events are rebroadcast
            // with their own action and no extras.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("ilc_just_load_document_callback");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
        //文档中直播加入频道回调
        if ("ilc_join_channel_callback".equals(actionId)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("ilc_join_channel_callback");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        //文档中直播离开频道回调
        if ("ilc_leave_channel".equals(actionId)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("ilc_leave_channel");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }


        //ViewTouch事件回调
        if ("ilc_touch_view".equals(actionId)) {
            //发出的信号，为TouchView
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("ilc_touch_view");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        return super.receiveEvent(context, actionId, data);
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        // On logout, clears the remind view provider's static bid set inside a try so a failure
        // there is printed and does not stop NameCache from being destroyed.
        super.logOutEvent(mapScriptable);
        Logger.w(TAG, "logOutEvent");
        try {
            if (LiveRemindViewProvider.bidSet != null) {
                LiveRemindViewProvider.bidSet.clear();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        NameCache.instance.destroy();
    }

    @Override
    public void onDestroy() {
        // Destroys the shared play kit only if getVideoLivePlayKit created one; a destroy error is
        // printed and ignored so the IM shutdown below still runs.
        Logger.w(TAG, "onDestroy");
        if (videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.destory(null);
            } catch (BaseVideoLiveError baseVideoLiveError) {
                //销毁错误不管
                baseVideoLiveError.printStackTrace();
            }
        }

        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            _IMManager.instance.stopIM();
        }
    }

    /**
     * 跳转页面
     *
     * @param context 上下文
     * @param pageUri uri
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null uri is logged through AppDebugUtils and ignored; otherwise navigation is handed
        // to CompPageFactory.
        if (pageUri == null) {
            AppDebugUtils.loges(this.getClass().getSimpleName(), "goPage pageUri is null");
            return;
        }
        Logger.w(TAG, pageUri.getPageUrl());
        CompPageFactory.getInstance().goPage(context, pageUri);
    }

    /**
     * 获取Page
     *
     * @param context 上下文
     * @param pageUri uri
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns null for a null uri; otherwise CompPageFactory builds the page wrapper.
        if (pageUri == null) {
            AppDebugUtils.loges(this.getClass().getSimpleName(), "getPage pageUri is null");
            return null;
        }

        Logger.w(TAG, "get page:" + pageUri.getPageName());
        return CompPageFactory.getInstance().getPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        // A null uri returns without calling the listener.
        if (pageUri == null) {
            return;
        }
        Logger.w(TAG, "goPageForResult:" + pageUri.getPageName());
        CompPageFactory.getInstance().goPageForResult(pageUri, iCallBackListener);
    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        // pageUri must be non-null, since toString is called before any check.
        Logger.i(TAG, "getFragment pageUri:" + pageUri.toString());
        Fragment fragment = null;
        // The page name nd_replay is matched case-insensitively; every other page is left to the
        // base class.
        if ("nd_replay".equalsIgnoreCase(pageUri.getPageName())) {
            //参数：record_id/replay_uri/full_screen_support/switch_speed_support
            Map<String, String> params = pageUri.getParam();
            if (params == null) {
                Logger.w(TAG, "getFragment nd_replay params == null");
                return null;
            }
            String recordId = params.get("record_id");
            String replayUri = params.get("replay_uri");
            // A missing params map or an empty replay_uri returns null, while record_id may be
            // absent and is passed on as null.
            if (TextUtils.isEmpty(replayUri)) {
                Logger.w(TAG, "getFragment nd_replay replay_uri is empty");
                return null;
            }
            // Each flag defaults to true when its key is absent; when present it is true only for
            // a case-insensitive "true", so TRUE gives true and yes gives false.
            boolean isFullScreenSend = params.containsKey("full_screen_support") ?
                    "true".equalsIgnoreCase(params.get("full_screen_support")) : true;
            boolean isSwitchSpaeedSend = params.containsKey("switch_speed_support") ?
                    "true".equalsIgnoreCase(params.get("switch_speed_support")) : true;
            // The replay uri arrives URL-encoded and is decoded with the single-argument
            // URLDecoder.decode, which uses the platform default charset.
            replayUri = URLDecoder.decode(replayUri);
            fragment = NdLiveReplayFragment.newInstance(recordId, replayUri, isFullScreenSend, isSwitchSpaeedSend);
        } else {
            fragment = super.getFragment(context, pageUri);
        }
        return fragment;
    }

    /**
     * 点击了触摸用户名字
     *
     * @param context 上下文
     * @param uid     用户id
     */
    public static void notifyClickPersonName(Context context, String uid) {
        // The uid is parsed to a long before it goes into the event map, so a non-numeric uid
        // throws NumberFormatException and no event is fired.
        MapScriptable data = new MapScriptable();
        data.put("uid", Long.parseLong(uid));
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_CLICK_PERSON_NAME, data);
    }

    @Override
    public void onNetWorkChange(MapScriptable mapScriptable) {
        // Only delegates to the base class.
        super.onNetWorkChange(mapScriptable);
    }

    /**
     * Lazily creates the shared play kit and pre-initialises it with the context of the first
     * caller; later calls return the same instance whatever context they pass.
     */
    public static VideoLivePlayKit getVideoLivePlayKit(Context context) {
        if (videoLivePlayKitImp == null) {
            videoLivePlayKitImp = new VideoLivePlayKitImp();
            videoLivePlayKitImp.preInitKit(context);
        }
        return videoLivePlayKitImp;
    }

    /**
     * 注册事件监听器
     *
     * @param event  事件类型
     * @param isSync 是否同步返回
     */
    private void registerEvent(String event, boolean isSync) {
        // The event name is passed both as the event and as the handler key, together with this
        // component's id.
        AppFactory.instance().getIApfEvent().
                registerEvent(getContext(),
                        event,
                        getId(),
                        event,
                        isSync);
        Logger.w(TAG, "registerEvent:" + event + ",isSync:" + isSync);
    }
}
