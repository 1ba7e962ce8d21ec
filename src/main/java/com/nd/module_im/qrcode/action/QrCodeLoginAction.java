/*
 * Passes the scanned login URI unchanged to LoginConfirmActivity.start.
 */
package com.nd.module_im.qrcode.action;

import android.content.Context;

import com.nd.module_im.qrcode.activity.LoginConfirmActivity;

public class QrCodeLoginAction implements IQrCodeAction {
    @Override
    public void action(Context context, String uri) {
        LoginConfirmActivity.start(context, uri);
    }
}
