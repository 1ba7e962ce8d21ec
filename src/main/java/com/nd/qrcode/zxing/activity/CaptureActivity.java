/*
 * Static pass-through that builds and shows the same decode-error dialog as CaptureQrCodeActivity,
 * optionally finishing the activity on confirm.
 */
package com.nd.qrcode.zxing.activity;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 转调{@link CaptureQrCodeActivity}的兼容入口
 */
public class CaptureActivity {

    public static MaterialDialog getDecodeQrcodeErrorDialog(Activity activity, String title, boolean finish) {
        return CaptureQrCodeActivity.getDecodeQrcodeErrorDialog(activity, title, finish);
    }
}
