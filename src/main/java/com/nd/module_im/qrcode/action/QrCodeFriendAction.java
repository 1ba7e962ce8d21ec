/*
 * Opens the home page of the user whose numeric id follows the friend-link prefix in a scanned
 * URI, through an app-factory page route. Empty, non-numeric or non-positive ids are ignored.
 */
package com.nd.module_im.qrcode.action;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

public class QrCodeFriendAction implements IQrCodeAction {
    @Override
    public void action(Context context, String uri) {
        addFriendActionAsync(context, uri);
    }

    /**
     * 打开二维码对应用户的主页
     */
    private void addFriendActionAsync(final Context context, String uri) {
        // replace strips every occurrence of the prefix. For example, ".../s/friend/12345" becomes
        // "12345", which gives uid 12345. A parse failure leaves 0, which the check below rejects.
        String tempUidString = uri.replace("http://im.app.example/s/friend/", "");
        if (TextUtils.isEmpty(tempUidString)) {
            return;
        }
        long tempUid = 0;
        try {
            tempUid = Long.parseLong(tempUidString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tempUid <= 0) {
            return;
        }
        AppFactory.instance().goPage(context, "cmp://com.nd.social.me/me_HomePage?uid=" + tempUid);
    }

}
