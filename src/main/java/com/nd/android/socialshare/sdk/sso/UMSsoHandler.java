package com.nd.android.socialshare.sdk.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.smartcan.appfactory.AppFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 第三方平台的授权与分享 handler：提供分享面板中的平台项，按请求码登记在 SocializeConfig 中
 */
public abstract class UMSsoHandler {

    /** 授权时使用的实体（第一个授权的服务的实体） */
    public static SocializeEntity mEntity;

    protected WeakReference<Context> mContext;
    /** 分享面板中的平台项 */
    public CustomPlatform mCustomPlatform;
    /** 平台的 appKey、appSecret 等 */
    public Map<String, String> mExtraData = new HashMap<String, String>();

    public UMSsoHandler() {
    }

    public UMSsoHandler(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    /**
     * @return 平台项（第一次调用时生成）
     */
    public CustomPlatform build() {
        if (mCustomPlatform == null) {
            mCustomPlatform = createNewPlatform();
        }
        return mCustomPlatform;
    }

    /**
     * 登记到社会化分享 SDK：按请求码保存 handler，并把平台项加入分享面板
     */
    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    /**
     * @return 构造时的 Context，没有或已回收时为 null
     */
    protected Context getContext() {
        return mContext == null ? null : mContext.get();
    }

    protected String getString(int resId) {
        Context context = getContext();
        if (context == null) {
            context = AppFactory.instance().getApplicationContext();
        }
        return context.getString(resId);
    }

    protected abstract CustomPlatform createNewPlatform();

    public abstract void authorize(Activity activity, SocializeListeners.UMAuthListener listener);

    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);

    protected abstract void sendReport(boolean isSuccess);

    public abstract int getRequestCode();

    public abstract boolean isClientInstalled();

    /**
     * @return 是否支持经客户端分享
     */
    public abstract boolean shareTo();

    public abstract void handleOnClick(CustomPlatform customPlatform, SocializeEntity entity,
                                       SocializeListeners.SnsPostListener listener);
}
