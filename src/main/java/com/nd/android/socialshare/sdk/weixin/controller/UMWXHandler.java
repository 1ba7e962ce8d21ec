package com.nd.android.socialshare.sdk.weixin.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.exception.SocializeException;
import com.nd.android.socialshare.sdk.media.BaseShareContent;
import com.nd.android.socialshare.sdk.media.UMediaObject;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.nd.android.socialshare.sdk.utils.ToastUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信好友、朋友圈分享：以实体中微信（或朋友圈）的分享内容生成网页消息发给微信客户端；
 * 微信的结果经 WXEntryActivity 到 WXShareEventManager，再到这里的事件 handler，交给发起分享时的侦听
 */
public class UMWXHandler extends UMSsoHandler {

    private static final String TAG = "UMWXHandler";
    /** 微信客户端未安装 */
    public static final int ST_CODE_NOT_INSTALLED = 10;
    /** 缩略图的最大字节数（微信的限制） */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /** 正在进行的分享：微信回来时交给它的侦听（回调可能到达任何一个 handler 实例） */
    private static SocializeListeners.SnsPostListener sPostListener;
    private static SocializeEntity sEntity;
    private static SHARE_MEDIA sPlatform = SHARE_MEDIA.WEIXIN;

    private final String mAppId;
    private final String mAppSecret;
    private boolean mToCircle;
    private IWXAPI mWXApi;

    private final IWXAPIEventHandler mEventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {
        }

        /**
         * ERR_OK reports 200, a user cancel reports a cancel, any other code 40002; the share in
         * flight is then done.
         */
        @Override
        public void onResp(BaseResp resp) {
            SocializeListeners.SnsPostListener listener = sPostListener;
            SHARE_MEDIA platform = sPlatform;
            SocializeEntity entity = sEntity;
            sPostListener = null;
            sEntity = null;
            if (listener == null) {
                return;
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onComplete(platform, 200, entity);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel(platform);
            } else {
                Logger.e(TAG, "share failed: " + resp.errCode + " " + resp.errStr);
                listener.onComplete(platform, 40002, entity);
            }
        }
    };

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(context);
        mAppId = appId;
        mAppSecret = appSecret;
        mExtraData.put("appKey", appId);
        mExtraData.put("appSecret", appSecret);
    }

    /**
     * @param toCircle true 分享到朋友圈，false 分享给微信好友
     */
    public void setToCircle(boolean toCircle) {
        mToCircle = toCircle;
    }

    public boolean isToCircle() {
        return mToCircle;
    }

    private SHARE_MEDIA getPlatform() {
        return mToCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }

    public IWXAPI getWXApi() {
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(getContext(), mAppId);
            mWXApi.registerApp(mAppId);
        }
        return mWXApi;
    }

    public IWXAPIEventHandler getWXEventHandler() {
        return mEventHandler;
    }

    @Override
    protected CustomPlatform createNewPlatform() {
        if (mToCircle) {
            mCustomPlatform = new CustomPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toString(),
                    getString(R.string.umeng_socialize_text_weixin_circle_key), R.drawable.umeng_socialize_wxcircle);
            mCustomPlatform.mGrayIcon = R.drawable.umeng_socialize_wxcircle;
        } else {
            mCustomPlatform = new CustomPlatform(SHARE_MEDIA.WEIXIN.toString(),
                    getString(R.string.umeng_socialize_text_weixin_key), R.drawable.umeng_socialize_wechat);
            mCustomPlatform.mGrayIcon = R.drawable.umeng_socialize_wechat;
        }
        mCustomPlatform.mClickListener = new SocializeListeners.OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
                handleOnClick(context, mCustomPlatform, entity, listener);
            }
        };
        return mCustomPlatform;
    }

    @Override
    public void handleOnClick(CustomPlatform customPlatform, SocializeEntity entity,
                              SocializeListeners.SnsPostListener listener) {
        handleOnClick(getContext(), customPlatform, entity, listener);
    }

    /**
     * Sends the entity's WeChat (or Moments) content to the WeChat client as a web page message.
     * Without the client: a toast and status 10 (the callers show no result for it); a request the
     * client refuses: 40002. The handler registers itself for the request code WXEntryActivity's
     * manager looks up (10085 Moments, 10086 chat).
     */
    public void handleOnClick(Context context, CustomPlatform customPlatform, SocializeEntity entity,
                              SocializeListeners.SnsPostListener listener) {
        SHARE_MEDIA platform = getPlatform();
        SocializeConfig.setSelectedPlatform(platform);
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
        if (listener != null) {
            listener.onStart();
        }
        IWXAPI api = getWXApi();
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(R.string.umeng_socialize_text_weixin_no_install);
            if (listener != null) {
                listener.onComplete(platform, ST_CODE_NOT_INSTALLED, entity);
            }
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = buildMessage(entity);
        req.scene = mToCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        sPostListener = listener;
        sEntity = entity;
        sPlatform = platform;
        if (!api.sendReq(req)) {
            sPostListener = null;
            sEntity = null;
            if (listener != null) {
                listener.onComplete(platform, 40002, entity);
            }
        }
    }

    private WXMediaMessage buildMessage(SocializeEntity entity) {
        WXMediaMessage message = new WXMediaMessage();
        UMediaObject media = entity == null ? null : entity.getMedia(getPlatform());
        if (media instanceof BaseShareContent) {
            BaseShareContent content = (BaseShareContent) media;
            message.mediaObject = new WXWebpageObject(content.getTargetUrl());
            message.title = content.getTitle();
            message.description = content.getShareContent();
            if (mToCircle && TextUtils.isEmpty(message.title)) {
                // 朋友圈只显示标题
                message.title = content.getShareContent();
            }
            byte[] thumb = content.toByte();
            if (thumb != null && thumb.length <= THUMB_MAX_BYTES) {
                message.thumbData = thumb;
            }
        } else if (entity != null) {
            message.mediaObject = new WXWebpageObject("");
            message.description = entity.getShareContent();
        }
        return message;
    }

    @Override
    public void authorize(Activity activity, SocializeListeners.UMAuthListener listener) {
        if (listener != null) {
            listener.onError(new SocializeException("WeChat authorization is not supported"), getPlatform());
        }
    }

    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void sendReport(boolean isSuccess) {
    }

    @Override
    public int getRequestCode() {
        return mToCircle ? 10085 : 10086;
    }

    @Override
    public boolean isClientInstalled() {
        return getWXApi().isWXAppInstalled();
    }

    @Override
    public boolean shareTo() {
        return true;
    }

    public String getAppSecret() {
        return mAppSecret;
    }
}
