/*
 * Builds the share panel's platform list on one shared UMSocialService controller, which a lazily
 * created singleton holds. When reset is true, init clears the controller's config and registers
 * each third-party platform that its app key or component switch allows. It then adds the optional
 * message item, the caller's custom social menus and a copy item. Finally it chooses which
 * SharePanelListener callback to fire from the number of registered platforms and the "more"
 * switch. Each registered item gets a click listener that passes the ShareObject to a
 * DirectShareFactory with an action string, and direct-share completion and every auth outcome
 * except start post the same EventBus exit event.
 */
package com.nd.android.socialshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.socialshare.bean.SocialShareCustomMenu;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.direct.DirectShareFactory;
import com.nd.android.socialshare.direct.IShareDirectCallback;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SnsPlatform;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.common.SocializeConstants;
import com.nd.android.socialshare.sdk.controller.UMServiceFactory;
import com.nd.android.socialshare.sdk.controller.UMSocialService;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners.OnSnsPlatformClickListener;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners.SnsPostListener;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners.UMAuthListener;
import com.nd.android.socialshare.sdk.exception.SocializeException;
import com.nd.android.socialshare.sdk.facebook.FacebookSsoHandler;
import com.nd.android.socialshare.sdk.facebook.FbMessageSsoHandler;
import com.nd.android.socialshare.sdk.line.LineSsoHandler;
import com.nd.android.socialshare.sdk.qq.sso.QZoneSsoHandler;
import com.nd.android.socialshare.sdk.qq.sso.UMQQSsoHandler;
import com.nd.android.socialshare.sdk.sina.SinaSsoHandler;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.nd.android.socialshare.sdk.twitter.TwitterSsoHandler;
import com.nd.android.socialshare.sdk.weixin.controller.UMWXHandler;
import com.nd.android.socialshare.sdk.whatsapp.WhatsAppSsoHandler;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * 分享框控制器
 */
public class ShareBox {

    /**
     * Created on the first getInstance call and kept in this static field, so every caller shares
     * one controller and one share listener.
     */
    private static ShareBox instance;
    private static final String TAG = ShareBox.class.getSimpleName();
    /**
     * Key passed to UMServiceFactory to obtain the controller that all methods here configure.
     */
    public static final String SOCIAL_UMENG_SHARE = "com.umeng.share";

    /**
     * Keyword set on the message item so removePlatform can find it when its switch is off.
     */
    private static final String MESSAGE_PLATFORM_KEY = "MESSAGE_PLATFORM_KEY";
    /**
     * Keyword set on the copy item so removePlatform can find it when the copy switch is off.
     */
    private static final String COPY_PLATFORM_KEY = "COPY_PLATFORM_KEY";

    /**
     * Callbacks that init uses to tell the host which panel to show: the social row, the "more"
     * row, or both.
     */
    public interface SharePanelListener {
        void showSocialPanel();

        void showMorePanel();

        void showBothPanel();

        void dismiss();
    }

    /**
     * Registered with the controller only when init runs with reset true and at least one platform
     * exists, so set it before that init call.
     */
    private SnsPostListener shareListener;

    /**
     * Handed to every DirectShareFactory built here, so each direct share ends by posting the exit
     * event.
     */
    private final IShareDirectCallback mShareDirectCallback = new IShareDirectCallback(){
        @Override
        public void onComplete() {
            finishShareActivity();
        }
    };
    /**
     * 直接分享的认证回调
     */
    private UMAuthListener mAuthListener = new UMAuthListener() {
        // Nothing happens on start; error, completion and cancellation all post the same exit
        // event.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SocializeException e, SHARE_MEDIA platform) {
            finishShareActivity();
        }

        @Override
        public void onComplete(Bundle value, SHARE_MEDIA platform) {
            finishShareActivity();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            finishShareActivity();
        }
    };



    /**
     * USocial Share Service
     **/
    private final UMSocialService mController;

    private ShareBox() {
        // The controller is fetched once per ShareBox, and every registration, listener and cache
        // call below goes through it.
        mController = UMServiceFactory.getUMSocialService(SOCIAL_UMENG_SHARE);
    }

    /**
     * get ShareBox's instance
     *
     * @return ShareBox
     */
    public static ShareBox getInstance() {
        // Double-checked locking: the check inside the lock stops a second thread that waited on
        // the lock from building another instance.
        if (instance == null) {
            synchronized (ShareBox.class) {
                if (instance == null) {
                    instance = new ShareBox();
                }
            }
        }
        return instance;
    }

    /**
     * get the UMSocialService instance
     */
    public UMSocialService getUMSocialService() {
        return mController;
    }

    public SnsPostListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(SnsPostListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Appends the message item (label, icon and keyword) when the "showMessageShareItem" config
     * value is on; otherwise it removes any item with that keyword.
     */
    private void initMessagePlatform(final Context context, final ShareObject shareObject) {
        if (ShareComponent.getConfigValue("showMessageShareItem")) {

            final CustomPlatform mMessagePlatform = new CustomPlatform(context.getString(R.string.share_message),
                    R.drawable.share_message);
            mMessagePlatform.mKeyword = MESSAGE_PLATFORM_KEY;

            mMessagePlatform.mClickListener = new OnSnsPlatformClickListener() {
                @Override
                public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                    // The panel passes a Context that may be a theme wrapper, and
                    // DirectShareFactory needs the Activity underneath it.
                    Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
                    DirectShareFactory directShareFactory = new DirectShareFactory(activity, "shareMsg",
                            shareObject, null, mMessagePlatform, mShareDirectCallback);
                    directShareFactory.startShare();
                }
            };

            mController.getConfig().addCustomPlatform(mMessagePlatform);
        } else {
            mController.getConfig().removePlatform(MESSAGE_PLATFORM_KEY);
        }
    }

    /**
     * Works like the message item, but inserts at the given index rather than appending, so the
     * copy item's position can account for component menus.
     */
    private void initCopyItem(final Context context, final ShareObject shareObject, int index) {
        if (ShareComponent.isShowCopy()) {

            final CustomPlatform mCopyItem = new CustomPlatform(context.getString(R.string.share_copy), R.drawable.share_copy);
            mCopyItem.mKeyword = COPY_PLATFORM_KEY;

            mCopyItem.mClickListener = new OnSnsPlatformClickListener() {
                @Override
                public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                    Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
                    DirectShareFactory directShareFactory = new DirectShareFactory(activity, "copyLink", shareObject, null, mCopyItem, mShareDirectCallback);
                    directShareFactory.startShare();
                }
            };

            mController.getConfig().addCustomPlatform(mCopyItem, index);
        } else {
            mController.getConfig().removePlatform(COPY_PLATFORM_KEY);
        }
    }

    /**
     * @param activity
     * @param shareObject
     * @param reset            是否需要重新生成份平台列表
     * @param showMore
     * @param sharePanelListener
     */
    public void init(Activity activity, ShareObject shareObject, boolean reset, boolean showMore, SharePanelListener sharePanelListener, SocialShareCustomMenu customMenu) {
        // A null activity ends the call before any event, config change or panel callback.
        if (activity == null) {
            Logger.e(TAG, "Activity is null");
            return;
        }

        // Each count is 0 when the menu or its list is null, so the checks below can skip those
        // lists without their own null tests.
        int customSocialMenuListCount = (customMenu != null && customMenu.getCustomSocialMenuList() != null) ? customMenu.getCustomSocialMenuList().size() : 0;
        int customCmpMenuListCount = (customMenu != null && customMenu.getCustomCmpMenuList() != null) ? customMenu.getCustomCmpMenuList().size() : 0;

        //处理“更多”按钮的显示
        showMore = showMore & ((customCmpMenuListCount > 0) || (!ShareComponent.isSocialSharmenuEmpty()));//若是开关控制或自定义菜单为空，则“更多”不显示


        // Records the "social_share_menu_view" custom event on every init that has an activity,
        // whether or not the list is rebuilt.
        ToolsUtil.sendCustomEvent(activity, "social_share_menu_view");

        // With reset false the earlier config and listeners stay untouched, and only the "more"
        // panel can be shown. For example, showMore true with two component menus shows
        // showMorePanel.
        if (reset) {
            // Clearing first keeps repeated inits from stacking duplicate platforms on the shared
            // controller.
            mController.getConfig().clear();
            // Built-in platforms go first, then the message item and custom social menus, so the
            // copy index computed below counts all of them.
            registerPlatforms(activity, shareObject, sharePanelListener);

            initMessagePlatform(activity, shareObject);

            //添加自定义社交分享菜单
            if (customSocialMenuListCount > 0) {
                // Each custom menu becomes an SnsPlatform whose click runs "shareInApp". It passes
                // the menu itself and no CustomPlatform, unlike the built-in items.
                for (SocialShareMenu socialShareMenu : customMenu.getCustomSocialMenuList()) {
                    SnsPlatform snsPlatform = SocialShareMenu.convert2SnsPlatform(activity, socialShareMenu);
                    snsPlatform.mClickListener = new OnSnsPlatformClickListener() {
                        @Override
                        public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                            Activity contextActivity = StyleUtils.contextThemeWrapperToActivity(context);
                            DirectShareFactory directShareFactory = new DirectShareFactory(contextActivity, "shareInApp", shareObject, socialShareMenu, null, mShareDirectCallback);
                            directShareFactory.startShare();
                        }
                    };
                    mController.getConfig().addCustomPlatform(snsPlatform);
                }
            }

            //add "copy" item
            int index = (ShareComponent.isXstudy() ?
                    SocializeConfig.getSocializeConfig().getPlatforms().size() + customCmpMenuListCount : SocializeConfig.getSocializeConfig().getPlatforms().size());
            // The index is the platform count from SocializeConfig, plus the component menu count
            // when isXstudy is true. For example, 6 platforms and 2 component menus give index 8
            // in that mode and 6 otherwise.
            initCopyItem(activity, shareObject, index);

            // With at least one platform, the listeners are registered and the social panel is
            // shown, alone or with "more". With none, only the "more" panel can appear, and if
            // showMore is false nothing is shown.
            if (SocializeConfig.getSocializeConfig().getPlatforms().size() > 0) {
                // socialize offcial framework
                Logger.i(TAG, "start share with a shareListener");
                mController.registerListener(getShareListener());
                mController.registerListener(mAuthListener);

                // APP framework
                if (sharePanelListener != null) {
                    if (showMore) {
                        sharePanelListener.showBothPanel();
                    } else {
                        sharePanelListener.showSocialPanel();
                    }
                }
            } else {
                if (showMore && sharePanelListener != null) {
                    sharePanelListener.showMorePanel();
                }
            }
        } else {
            if (showMore && sharePanelListener != null) {
                sharePanelListener.showMorePanel();
            }
        }

    }



    /**
     * Posts "EVENTBUS_EXIST" with no payload; this is the single signal the direct-share and auth
     * callbacks send when a flow ends.
     */
    private void finishShareActivity() {
        EventBus.postEvent("EVENTBUS_EXIST", null);
    }


    /**
     * Forward the host activity's result here. The SSO handler registered for requestCode finishes
     * authorization, and an unknown code is ignored.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 注册会用到的平台，可根据需要添加删除
     */
    private void registerPlatforms(Activity activity, final ShareObject shareObject, SharePanelListener sharePanelListener) {

        // Sets the global APPKEY from component config before any handler is created or added.
        SocializeConstants.APPKEY = CmpProperty.getYoumenAppkey();

        //要用到sina微博分享的需要这个
        registerSina(activity, shareObject, sharePanelListener);

        //要用到qqZone分享的需要这个
        registerQzoneAndQQ(activity, shareObject);

        //要用到微信分享的需要这个
        registerWeixin(activity, shareObject, sharePanelListener);

        // FB/Messenger/twitter are enabled only when the component config allows them
        registerFacebook(activity, shareObject, sharePanelListener);
        registerMessenger(activity, shareObject, sharePanelListener);
        registerTwitter(activity, shareObject, sharePanelListener);

        // line is enabled only when the component config supports it
        registerLine(activity, shareObject, sharePanelListener);

        // whatsApp is enabled only when the component config supports it
        registerWhatsApp(activity, shareObject, sharePanelListener);

    }


    /**
     * Line is skipped unless the component supports it. The handler adds its own platform to the
     * SDK, and then that platform's click is routed to a "shareLine" direct share.
     */
    private void registerLine(Activity activity, final ShareObject shareObject, SharePanelListener sharePanelListener) {
        if (!ShareComponent.isSupportLineShare()) {
            return;
        }
        final LineSsoHandler lineSsoHandler = new LineSsoHandler(activity);
        lineSsoHandler.addToSocialSDK();
        // The listener is set after addToSocialSDK on the same mCustomPlatform object, and the
        // anonymous class reads it through the final handler reference.
        lineSsoHandler.mCustomPlatform.mClickListener = new OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                Activity contextActivity = StyleUtils.contextThemeWrapperToActivity(context);
                DirectShareFactory directShareFactory = new DirectShareFactory(contextActivity, "shareLine", shareObject, null, lineSsoHandler.mCustomPlatform, mShareDirectCallback);
                directShareFactory.startShare();
            }
        };
    }

    /**
     * Same pattern as Line: gated by the WhatsApp support switch, with clicks routed to
     * "shareWhatsApp".
     */
    private void registerWhatsApp(Activity activity, final ShareObject shareObject, SharePanelListener sharePanelListener) {
        if (!ShareComponent.isSupportWhatsAppShare()) {
            return;
        }
        final WhatsAppSsoHandler whatsappSsoHandler = new WhatsAppSsoHandler(activity);
        whatsappSsoHandler.addToSocialSDK();
        whatsappSsoHandler.mCustomPlatform.mClickListener = new OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                Activity contextActivity = StyleUtils.contextThemeWrapperToActivity(context);
                DirectShareFactory directShareFactory = new DirectShareFactory(contextActivity, "shareWhatsApp", shareObject, null, whatsappSsoHandler.mCustomPlatform, mShareDirectCallback);
                directShareFactory.startShare();
            }
        };
    }

    private void registerFacebook(Activity activity, final ShareObject shareObject, SharePanelListener sharePanelListener) {
        // Facebook needs both the shared Facebook/Messenger support switch and its own show
        // switch.
        if (!ShareComponent.isSupportFacebookMessengerShare() || !ShareComponent.isShowFacebookShare()) {
            return;
        }
        final FacebookSsoHandler facebookSsoHandler = new FacebookSsoHandler(activity);
        facebookSsoHandler.addToSocialSDK();
        facebookSsoHandler.mCustomPlatform.mClickListener = new OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                Activity contextActivity = StyleUtils.contextThemeWrapperToActivity(context);
                DirectShareFactory directShareFactory = new DirectShareFactory(contextActivity, "shareFacebook", shareObject, null, facebookSsoHandler.mCustomPlatform, mShareDirectCallback);
                directShareFactory.startShare();
            }
        };
    }

    private void registerMessenger(Activity activity, final ShareObject shareObject, SharePanelListener sharePanelListener) {
        // Messenger needs the same shared support switch plus its own show switch, so either
        // platform can be hidden on its own.
        if (!ShareComponent.isSupportFacebookMessengerShare() || !ShareComponent.isShowMessengerShare()) {
            return;
        }
        final FbMessageSsoHandler fbMessageSsoHandler = new FbMessageSsoHandler(activity);
        fbMessageSsoHandler.addToSocialSDK();
        fbMessageSsoHandler.mCustomPlatform.mClickListener = new OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                Activity contextActivity = StyleUtils.contextThemeWrapperToActivity(context);
                DirectShareFactory directShareFactory = new DirectShareFactory(contextActivity, "shareMessenger", shareObject, null, fbMessageSsoHandler.mCustomPlatform, mShareDirectCallback);
                directShareFactory.startShare();
            }
        };
    }

    private void registerTwitter(Activity activity, final ShareObject shareObject, SharePanelListener sharePanelListener) {

        // Twitter is gated only by its show switch, with no support check.
        if (!ShareComponent.isShowTwitterShare()) {
            return;
        }
        final TwitterSsoHandler twitterSsoHandler = new TwitterSsoHandler(activity);
        twitterSsoHandler.addToSocialSDK();
        twitterSsoHandler.mCustomPlatform.mClickListener = new OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                Activity contextActivity = StyleUtils.contextThemeWrapperToActivity(context);
                DirectShareFactory directShareFactory = new DirectShareFactory(contextActivity, "shareTwitter", shareObject, null, twitterSsoHandler.mCustomPlatform, mShareDirectCallback);
                directShareFactory.startShare();
            }
        };
    }

    private void registerSina(Activity activity, final ShareObject shareObject, SharePanelListener sharePanelListener) {
        // TextUtils.isEmpty is true for both null and "", so Weibo is left out whenever no Sina
        // app key is configured.
        if (TextUtils.isEmpty(CmpProperty.getSinaAppKey())) {
            return;
        }

        final SinaSsoHandler sinaHandler = new SinaSsoHandler(activity);
        sinaHandler.addToSocialSDK();

        sinaHandler.mCustomPlatform.mClickListener = new OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                Activity contextActivity = StyleUtils.contextThemeWrapperToActivity(context);
                DirectShareFactory directShareFactory = new DirectShareFactory(contextActivity, "shareWeibo", shareObject, null, sinaHandler.mCustomPlatform, mShareDirectCallback);
                directShareFactory.startShare();
            }
        };
    }

    /**
     * Exposes the controller's Weibo share handler for callers that must pass share results back
     * to it.
     */
    public WbShareHandler getSsoHandler() {
        return mController.getSsoHandler();
    }

    private void registerWeixin(Activity activity, final ShareObject shareObject, SharePanelListener sharePanelListener) {

        // WeChat and Moments are both left out when the ToolsUtil check fails, because both
        // handlers are built after this return.
        if (!ToolsUtil.isWeiXinPlateformAble()) {
            return;
        }

        String weixinAppId = CmpProperty.getWeixinAppId();
        String weixinSecret = CmpProperty.getWeixinSecret();

        final UMWXHandler wxHandler = new UMWXHandler(activity, weixinAppId, weixinSecret);
        wxHandler.addToSocialSDK();
        wxHandler.mCustomPlatform.mClickListener = new OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                Activity contextActivity = StyleUtils.contextThemeWrapperToActivity(context);
                DirectShareFactory directShareFactory = new DirectShareFactory(contextActivity, "shareWeChat", shareObject, null, wxHandler.mCustomPlatform, mShareDirectCallback);
                directShareFactory.startShare();
            }
        };

        // 添加微信朋友圈
        final UMWXHandler wxCircleHandler = new UMWXHandler(activity, weixinAppId, weixinSecret);
        // A second handler with the same app id and secret; setToCircle(true) before
        // addToSocialSDK registers it as a separate Moments platform that uses "shareWXFriend".
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        wxCircleHandler.mCustomPlatform.mClickListener = new OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                Activity contextActivity = StyleUtils.contextThemeWrapperToActivity(context);
                DirectShareFactory directShareFactory = new DirectShareFactory(contextActivity, "shareWXFriend", shareObject, null, wxCircleHandler.mCustomPlatform, mShareDirectCallback);
                directShareFactory.startShare();
            }
        };
    }

    private void registerQzoneAndQQ(Activity activity, final ShareObject shareObject) {

        // QQ and Qzone share one availability check and one app id/key pair, so they are added or
        // skipped together.
        if (!ToolsUtil.isQQPlateformAble(activity)) {
            return;
        }

        String qqAppId = CmpProperty.getQQAppId();
        String qqAppKey = CmpProperty.getQQAppKey();

        final UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, qqAppId, qqAppKey);
        qqSsoHandler.addToSocialSDK();
        qqSsoHandler.mCustomPlatform.mClickListener = new OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                Activity contextActivity = StyleUtils.contextThemeWrapperToActivity(context);
                DirectShareFactory directShareFactory = new DirectShareFactory(contextActivity, "shareQQ", shareObject, null, qqSsoHandler.mCustomPlatform, mShareDirectCallback);
                directShareFactory.startShare();
            }
        };

        final QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, qqAppId, qqAppKey);
        qZoneSsoHandler.addToSocialSDK();
        qZoneSsoHandler.mCustomPlatform.mClickListener = new OnSnsPlatformClickListener() {

            @Override
            public void onClick(Context context, SocializeEntity socializeEntity, SnsPostListener snsPostListener) {
                Activity contextActivity = StyleUtils.contextThemeWrapperToActivity(context);
                DirectShareFactory directShareFactory = new DirectShareFactory(contextActivity, "shareQzone", shareObject, null, qZoneSsoHandler.mCustomPlatform, mShareDirectCallback);
                directShareFactory.startShare();
            }
        };
    }

    /**
     * Only WEIXIN and QQ are checked, against the same tests used during registration; every other
     * platform returns false.
     */
    public boolean isSocialPlateformAble(Context context, SHARE_MEDIA platform) {
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            if (!ToolsUtil.isWeiXinPlateformAble()) {
                return false;
            }
            return true;
        } else if (platform.equals(SHARE_MEDIA.QQ)) {
            if (!ToolsUtil.isQQPlateformAble(context)) {
                return false;
            }
            return true;
        }
        return false;
    }


    /**
     * Uses the application context from AppFactory, so it can run without an activity.
     */
    public void clearCache() {
        mController.clear(AppFactory.instance().getApplicationContext());
    }

}
