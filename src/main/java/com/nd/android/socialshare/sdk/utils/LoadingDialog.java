package com.nd.android.socialshare.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;

/**
 * 分享、授权时的等待框
 */
public class LoadingDialog {

    /**
     * @param message 为空时显示"请稍候"
     */
    public static ProgressDialog createProgressDialog(Context context, SHARE_MEDIA platform, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
        }
        dialog.setMessage(message == null || message.length() == 0
                ? context.getString(R.string.umeng_socialize_text_waitting_share) : message);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
