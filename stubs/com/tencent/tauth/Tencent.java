package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the QQ SDK's Tencent, which no registry serves. shareToQQ/shareToQzone hand the share's
 * bundle to the QQ client (package com.tencent.mobileqq) for a result under request code 10103 / 10104,
 * and fail at once (UiError -6) when it is not installed; the last bundle is kept for a reader. The
 * client's answer is an intent whose "key_error_code" is 0 (shared; "key_response" is passed on), -1
 * (cancelled) or another code (failed, with "key_error_msg"); a result without data is a cancel.
 */
public class Tencent {

    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private static Bundle sLastShare;
    private static IUiListener sPending;

    private final String mAppId;
    private final Context mContext;

    private Tencent(String appId, Context context) {
        mAppId = appId;
        mContext = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context.getApplicationContext());
    }

    public String getAppId() {
        return mAppId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        sLastShare = params;
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(-6, "QQ is not installed", null));
            }
            return;
        }
        sPending = listener;
        Intent intent = new Intent("com.tencent.mobileqq.action.SHARE");
        intent.setPackage("com.tencent.mobileqq");
        intent.putExtras(params);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // no client activity answers
        }
    }

    public static Bundle getLastShare() {
        return sLastShare;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        IUiListener pending = sPending != null ? sPending : listener;
        sPending = null;
        handleResultData(data, pending);
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (data == null) {
            listener.onCancel();
            return;
        }
        int code = data.getIntExtra("key_error_code", 0);
        if (code == 0) {
            listener.onComplete(data.getStringExtra("key_response"));
        } else if (code == -1) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(code, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
        }
    }
}
