/*
 * Shows a contact's QR code page. goPage reads the contact id from the URI parameters and passes
 * it to gotoQrPage. gotoQrPage builds a localized title and a share string made of a fixed prefix
 * followed by the id.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.QrCodeActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * 显示个人二维码页面
 */
public class CompPage_QrShow extends CompPage_Base {
    public static final String  KEY_CONTACT_ID  = "contactId";
    private static final String PAGE_QRCODE_SHOW = "qrcode_show";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Map<String, String> params = pageUri.getParam();
        // Without a parameter map there is no contact id, so the call is logged and dropped. A map
        // lacking the key still goes on with a null id.
        if (params == null) {
            Logger.w("imComponent", "params is null");
            return;
        }
        String contactId = params.get(KEY_CONTACT_ID);
        gotoQrPage(context, contactId);
    }

    public void gotoQrPage(Context context, String uid) {
        String title = context.getString(R.string.im_chat_contact_qrcode);
        QrCodeActivity.gotoShowQR(context, title, false, uid, String.format("%s%s", "http://im.example/s/friend/", uid), 0L, null);
    }

    @Override
    public String getPageName() {
        return PAGE_QRCODE_SHOW;
    }
}
