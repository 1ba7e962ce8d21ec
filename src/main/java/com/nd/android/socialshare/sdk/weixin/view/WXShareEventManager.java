/*
 * Receives WeChat SDK callbacks through one shared instance and routes them to the UMWXHandler
 * registered for the platform selected at that moment. Each handleIntent call first resolves the
 * handler again from SocializeConfig, using request code 10085 when the moments platform is
 * selected and 10086 otherwise. It then lets that handler's IWXAPI parse the activity's intent,
 * with this instance as the event handler. onResp forwards only type-2 responses to the handler's
 * event handler, so it depends on mWxHandler as set by the most recent handleIntent call.
 */
package com.nd.android.socialshare.sdk.weixin.view;

import android.app.Activity;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.nd.android.socialshare.sdk.weixin.controller.UMWXHandler;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 分享回调统一接口(微信、朋友圈)
 * 
 */
public final class WXShareEventManager implements IWXAPIEventHandler {
    private static final String TAG = "WXShareEventHandler";
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    private static volatile WXShareEventManager mManager = null;
    /**
     * Shared state, replaced on every initWXHandler call; null when no suitable handler is
     * registered.
     */
    protected UMWXHandler mWxHandler = null;

    private WXShareEventManager() {
        // The handler is resolved when the singleton is created, and again on every handleIntent
        // call, from the platform selected at that moment.
        initWXHandler();
    }

    /**
     * The first null check skips locking once the instance exists; the second one, inside the
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static WXShareEventManager getInstance() {
        if (null == mManager) {
            synchronized (WXShareEventManager.class) {
                if (null == mManager) {
                    mManager = new WXShareEventManager();
                }
            }
        }
        return mManager;
    }

    protected void initWXHandler() {
        SocializeConfig socializeConfig = SocializeConfig.getSocializeConfig();
        SHARE_MEDIA selectedPlatform = SocializeConfig.getSelectedPlatform();

        // 朋友圈与微信好友使用不同的请求码
        int requestCode = selectedPlatform == SHARE_MEDIA.WEIXIN_CIRCLE ? 10085
                : 10086;

        UMSsoHandler ssoHandler = socializeConfig.getSsoHandler(requestCode);
        // A missing handler (null) also fails instanceof, so any handler for this request code
        // that is not a UMWXHandler leaves mWxHandler null.
        if (ssoHandler instanceof UMWXHandler) {
            mWxHandler = (UMWXHandler) ssoHandler;
        } else {
            mWxHandler = null;
        }
    }

    private IWXAPI getWXApi() {
        if (null != mWxHandler) {
            return mWxHandler.getWXApi();
        }
        return null;
    }

    public void handleIntent(Activity activity) {
        Logger.d(TAG, "### WXCallbackActivity   handleIntent()");
        // The handler is resolved again here because the selected platform can differ between
        // shares, and the two request codes map to different handlers.
        initWXHandler();
        IWXAPI wxApi = getWXApi();
        // Without a handler there is no API to parse the intent, so the callback is logged and
        // dropped.
        if (null != wxApi) {
            wxApi.handleIntent(activity.getIntent(), this);
        } else {
            Logger.e(TAG, "### WXCallbackActivity   wxApi == null ");
        }
    }

    /*-----------------------start--interface for IWXAPIEventHandler------------------------*/
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (null == baseResp) {
            return;
        }

        int type = baseResp.getType();

        // 2: 发送消息到微信的回调
        if (type == 2) {
            // A type-2 response that arrives while mWxHandler is null is dropped without any log
            // entry.
            if (null != mWxHandler) {
                mWxHandler.getWXEventHandler().onResp(baseResp);
            }
        }
    }
    /*-----------------------end--interface for IWXAPIEventHandler------------------------*/
}
