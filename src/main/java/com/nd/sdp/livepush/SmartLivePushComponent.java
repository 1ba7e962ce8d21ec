/*
 * Acts as the app-factory component for live pushing. onInit loads configuration from the
 * component id and config bean, then sets up debug logging, instant messaging, the key-value
 * provider and the chat-room engine, and afterInit copies three integer resources into VLC_Config.
 * Page requests are checked for a null PageUri and handed to CompPageFactory. One static
 * VideoLivePushKit is shared by the whole process: initKitObservable creates and pre-initializes
 * it on subscription, getKit exposes it, and onDestroy destroys it and clears it so the next
 * subscription builds a new one.
 */
package com.nd.sdp.livepush;

import android.content.Context;
import android.util.Log;

import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.CrashHandler;
import com.nd.livepush.AliLivePushKit;
import com.nd.livepush.JDLivePushKit;
import com.nd.sdp.livepush.common.VideoLivePushKit;
import com.nd.sdp.livepush.common.core.VideoLiveManager;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.base.model.comppage.CompPageFactory;
import com.nd.sdp.livepush.core.base.model.provider.KvDataProviderManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;

import rx.Observable;
import rx.Subscriber;

public class SmartLivePushComponent extends ComponentBase {
    /**
     * Null until an initKitObservable subscription builds it, and reset to null on a failed
     * pre-init or in onDestroy. It is assigned before pre-init completes, so getKit can return a
     * kit whose pre-init is still pending.
     */
    private static VideoLivePushKit videoLivePushKit;

    @Override
    public void onInit(){
        Log.w(getClass().getSimpleName(), "onInit");
        super.afterInit();
        //初始化相关环境配置参数
        SmartLivePushEnvironment.setBaseURL(getId());
        // The configuration must be loaded here, before the debug and chat-room flags below are
        // read from SmartLivePushComConfig.
        SmartLivePushComConfig.initConfig(getComponentConfigBean());
        if (SmartLivePushComConfig.isSmartLiveDebug()) {
            ApkLogger.get().setDebug(true);
            CrashHandler.getInstance().init(getContext().getApplicationContext());
        }
        // IM is started only when the chat-room flag is off, and onDestroy checks the same flag to
        // decide whether to stop it.
        if (!SmartLivePushComConfig.isSmartLiveChatRoomEnable()) {
            _IMManager.instance.init(getContext());//初始化im服务
        }
        KvDataProviderManager.register(getContext(), getId());
        SmartLiveChatRoomEngine.init(SmartLivePushComConfig.isSmartLiveChatRoomEnable(),
                SmartLivePushComConfig.getSmartliveChatMessageLimit(),
                SmartLivePushComConfig.getSmartLiveChatMaxInput());
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Copies three integer resources into static VLC_Config fields, so every reader of
        // VLC_Config sees the values loaded at component init.
        VLC_Config.BIG_LIMIT = getContext().getResources().getInteger(R.integer.push_big_limit);
        VLC_Config.SMALL_LIMIT = getContext().getResources().getInteger(R.integer.push_small_limit);
        VLC_Config.MIN_EXP_LEVEL = getContext().getResources().getInteger(R.integer.push_min_exp_level);
    }

    @Override
    public void onDestroy(){
        if (!SmartLivePushComConfig.isSmartLiveChatRoomEnable()) {
            _IMManager.instance.stopIM();
        }
        // Destroying and nulling the shared kit makes the next initKitObservable subscription
        // construct and pre-initialize a fresh kit.
        if (videoLivePushKit != null) {
            videoLivePushKit.destroyKit();
            videoLivePushKit = null;
        }
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            ApkLogger.get().loges(getClass().getSimpleName(), "goPage pageUri is null");
            return;
        }
        Log.w(getClass().getSimpleName(), pageUri.getPageUrl());
        CompPageFactory.getInstance().goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            ApkLogger.get().loges(getClass().getSimpleName(), "getPage pageUri is null");
            return null;
        }
        Log.w(getClass().getSimpleName(), "get page:" + pageUri.getPageName());
        return CompPageFactory.getInstance().getPage(context, pageUri);
    }

    @Override
    public void goPageForResult(final PageUri pageUri, final ICallBackListener callBackLitener) {
        // Unlike goPage and getPage, a null PageUri here returns without logging, and the listener
        // is never called.
        if (pageUri == null) {
            return;
        }
        Log.w(getClass().getSimpleName(), "goPageForResult:" + pageUri.getPageName());
        CompPageFactory.getInstance().goPageForResult(pageUri, callBackLitener);
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        super.logOutEvent(mapScriptable);
        NameCache.instance.destroy();//清掉缓存的名称和头像
    }

    /**
     *
     * @param mapScriptable user
     * @return long uid
     */
    private long getUid(MapScriptable mapScriptable) {
        // Returns 0 for a null or empty map or a missing "uid" entry. Otherwise the value's
        // toString() goes to StringUtils.getLong, so a Long 42 and a String "42" reach it as the
        // same text "42".
        long uid = 0l;
        if (mapScriptable == null || mapScriptable.isEmpty()) {
            return uid;
        }
        Object object = mapScriptable.get("uid");
        if (object == null) {
            return 0;
        }
        uid = StringUtils.getLong(object.toString());
        return uid;
    }

    public static synchronized Observable<Boolean> initKitObservable(final Context ctx){
        // Nothing runs until subscription. When a kit already exists, each subscriber gets true
        // and completion at once; otherwise it waits for the new kit's pre-init to report back.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (videoLivePushKit == null){
                    //根据targetSdkVersion判断选择哪一个推流SDK
                    if (ctx.getApplicationInfo().targetSdkVersion <= 28) {
                        videoLivePushKit = new AliLivePushKit();
                    } else {
                        videoLivePushKit = new JDLivePushKit();
                    }
                    videoLivePushKit.preInit(ctx, new VideoLiveManager.PreInitListener() {
                        @Override
                        public void onSuccess() {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFail() {
                            // Clearing the field lets a later subscription retry with a new kit.
                            // The error carries no message or cause.
                            videoLivePushKit = null;
                            subscriber.onError(new Throwable());
                        }
                    });
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    public static VideoLivePushKit getKit() {
        return videoLivePushKit;
    }
}
