package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's WbShareHandler, which no registry serves. shareMessage hands the message
 * to the Weibo client (an intent to package com.sina.weibo, when it is installed; the last message is
 * kept for a reader); the client's answer comes back as an intent whose "_weibo_resp_errcode" is 0
 * (sent), 1 (cancelled) or anything else (failed), which doResultIntent passes to the callback.
 */
public class WbShareHandler {

    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY";
    public static final String KEY_ERRCODE = "_weibo_resp_errcode";

    private static WeiboMultiMessage sLastMessage;

    private final Activity mActivity;
    private boolean mRegistered;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public boolean registerApp() {
        mRegistered = WbSdk.getAuthInfo() != null;
        return mRegistered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        sLastMessage = message;
        if (mActivity == null || !WbSdk.isWbInstall(mActivity)) {
            return;
        }
        Intent intent = new Intent(ACTION_SHARE);
        intent.setPackage("com.sina.weibo");
        try {
            mActivity.startActivity(intent);
        } catch (RuntimeException e) {
            // no client activity answers
        }
    }

    public static WeiboMultiMessage getLastMessage() {
        return sLastMessage;
    }

    public boolean doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(KEY_ERRCODE)) {
            return false;
        }
        int code = intent.getIntExtra(KEY_ERRCODE, -1);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
        return true;
    }
}
