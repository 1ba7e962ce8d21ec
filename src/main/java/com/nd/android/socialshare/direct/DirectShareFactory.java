/*
 * Turns a share-type string chosen by the caller into a direct share by looking up a platform
 * handler and passing it everything it needs. A static table, built once per process, maps each
 * key such as "shareQQ" or "copyLink" to a single handler instance, so every factory with the same
 * key reuses that one handler object. The constructor only stores its inputs. startShare does the
 * work: it packs the activity, share object, type, social service, menu and custom platform into a
 * ShareDirectHandlerParams and calls the handler's share with the caller's callback.
 */
package com.nd.android.socialshare.direct;

import android.app.Activity;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParamsBuilder;
import com.nd.android.socialshare.direct.handler.CopyLinkDirectHandler;
import com.nd.android.socialshare.direct.handler.FacebookShareDirectHandler;
import com.nd.android.socialshare.direct.handler.IShareDirectHandler;
import com.nd.android.socialshare.direct.handler.InAppShareDirectHandler;
import com.nd.android.socialshare.direct.handler.LineShareDirectHandler;
import com.nd.android.socialshare.direct.handler.MessengerShareDirectHandler;
import com.nd.android.socialshare.direct.handler.MsgShareDirectHandler;
import com.nd.android.socialshare.direct.handler.QQShareDirectHandler;
import com.nd.android.socialshare.direct.handler.QZoneShareDirectHandler;
import com.nd.android.socialshare.direct.handler.SinaShareDirectHandler;
import com.nd.android.socialshare.direct.handler.TwitterShareDirectHandler;
import com.nd.android.socialshare.direct.handler.WXFriendShareDirectHandler;
import com.nd.android.socialshare.direct.handler.WeChatShareDirectHandler;
import com.nd.android.socialshare.direct.handler.WhatsAppShareDirectHandler;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.controller.UMServiceFactory;
import com.nd.android.socialshare.sdk.controller.UMSocialService;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class DirectShareFactory {
    private static final String TAG = "DirectShareFactory";
    private ShareObject mShareObject;
    private SocialShareMenu mMenu;
    private UMSocialService mUMSocialService;
    // 平台名称
    private String mShareType = "";
    // 上下文
    private WeakReference<Activity> mActivityWeakReference;
    private CustomPlatform mCustomPlatform;
    private IShareDirectCallback mShareDirectCallback;

    /**
     * Keys must match the share-type strings passed to the constructor exactly; the lookup is
     * case-sensitive, and a key that is not listed finds no handler.
     */
    private static HashMap<String, IShareDirectHandler> mShareDirectHandlerHashMap = new HashMap<>();

    static {
        mShareDirectHandlerHashMap.put("shareFacebook", new FacebookShareDirectHandler());
        mShareDirectHandlerHashMap.put("shareInApp", new InAppShareDirectHandler());
        mShareDirectHandlerHashMap.put("shareLine", new LineShareDirectHandler());
        mShareDirectHandlerHashMap.put("shareMessenger", new MessengerShareDirectHandler());
        mShareDirectHandlerHashMap.put("shareMsg", new MsgShareDirectHandler());
        mShareDirectHandlerHashMap.put("shareQQ", new QQShareDirectHandler());
        mShareDirectHandlerHashMap.put("shareQzone", new QZoneShareDirectHandler());
        mShareDirectHandlerHashMap.put("shareWeibo", new SinaShareDirectHandler());
        mShareDirectHandlerHashMap.put("shareTwitter", new TwitterShareDirectHandler());
        mShareDirectHandlerHashMap.put("shareWeChat", new WeChatShareDirectHandler());
        mShareDirectHandlerHashMap.put("shareWXFriend", new WXFriendShareDirectHandler());
        mShareDirectHandlerHashMap.put("copyLink", new CopyLinkDirectHandler());
        mShareDirectHandlerHashMap.put("shareWhatsApp", new WhatsAppShareDirectHandler());
    }

    /**
     * Keeps only a weak reference to the activity, so a pending factory does not hold the screen
     * alive; the other arguments are stored as given and may be null.
     */
    public DirectShareFactory(Activity activity, String shareType, ShareObject shareObject, SocialShareMenu menu,
                              CustomPlatform customPlatform, IShareDirectCallback callback) {
        mShareObject = shareObject;

        mMenu = menu;
        // Every factory asks UMServiceFactory for the service under the same descriptor; that
        // service is later handed to handlers such as the QQ one to carry share media.
        mUMSocialService = UMServiceFactory.getUMSocialService("com.umeng.share");

        mActivityWeakReference = new WeakReference<>(activity);
        mShareType = shareType;

        mCustomPlatform = customPlatform;
        mShareDirectCallback = callback;
    }

    public void startShare() {
        Activity activity = mActivityWeakReference.get();
        // If the activity has already been collected, the share is dropped silently and the
        // callback is never called.
        if (activity == null)
            return;
        IShareDirectHandler shareDirectHandler = mShareDirectHandlerHashMap.get(mShareType);

        // An unknown share type also ends here without calling the callback, so callers cannot
        // rely on onComplete for every request.
        if (shareDirectHandler != null) {
            ShareDirectHandlerParamsBuilder builder = new ShareDirectHandlerParamsBuilder();
            builder.addActivity(activity)
                    .addShareObject(mShareObject)
                    .addShareType(mShareType)
                    .addUMSocialService(mUMSocialService)
                    .addMenu(mMenu)
                    .addCustomPlatform(mCustomPlatform);
            shareDirectHandler.share(builder.build(), mShareDirectCallback);
        }
    }
}
