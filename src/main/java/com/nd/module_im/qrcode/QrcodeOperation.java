/*
 * Singleton dispatcher for scanned QR content that maps URL prefixes to IQrCodeAction handlers. It
 * is preloaded with the login, group and official-account handlers, and callers can add more.
 * getActivityWithQRCodeType runs each handler whose prefix appears anywhere in the scanned text.
 * Image decoding is handed off by firing an app-factory event that carries the bitmap, so the
 * decoded result is not returned here.
 */
package com.nd.module_im.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nd.module_im.qrcode.action.IQrCodeAction;
import com.nd.module_im.qrcode.action.QrCodeLoginAction;
import com.nd.module_im.qrcode.action.QrCodePspAction;
import com.nd.module_im.qrcode.action.QrcodeGroupAction;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public enum QrcodeOperation {
    INSTANCE;
    private static final String EVENT_QUCODE_CLICK_DECODE = "qrcode_decode";
    private static final String PARAMS_KEY_IMAGE = "image";
    /**
     * HashMap, so iteration order is unspecified. Registering an existing prefix replaces its
     * handler.
     */
    private Map<String, IQrCodeAction> mActionMap = new HashMap<>();

    QrcodeOperation() {
        mActionMap = new HashMap<>();
        mActionMap.put("http://im.app.example/s/login/", new QrCodeLoginAction());
        mActionMap.put("http://im.app.example/s/group/", new QrcodeGroupAction());
        mActionMap.put("http://im.app.example/s/official/", new QrCodePspAction());
    }

    /**
     * A null or empty prefix, or a null action, is silently ignored.
     */
    public void registerQrCodeAction(String prefix, IQrCodeAction action) {
        if (TextUtils.isEmpty(prefix) || action == null) {
            return;
        }
        mActionMap.put(prefix, action);
    }

    /**
     * The bitmap is put under the "image" key and the event is triggered. Whatever handles that
     * event does the decoding.
     */
    public void decodeQRCode(Context context, Bitmap image) {
        MapScriptable output = new MapScriptable();
        output.put(PARAMS_KEY_IMAGE, image);
        AppFactory.instance().triggerEvent(context, EVENT_QUCODE_CLICK_DECODE, output);
    }


    public Bitmap getQRCodeImage(String id) {
        return null;
    }

    public boolean isQRCode() {
        return true;
    }

    /**
     * Matching uses contains rather than startsWith, and every matching entry runs. For example,
     * ".../s/group/123" matches only the group key, so QrcodeGroupAction runs. Text with no
     * matching key does nothing. The friend action is not among the preloaded entries and runs
     * only if it is registered.
     */
    public void getActivityWithQRCodeType(Context context, String uri) {
        if (uri == null) {
            return;
        }
        Set<Map.Entry<String, IQrCodeAction>> set = mActionMap.entrySet();
        for (Map.Entry<String, IQrCodeAction> item : set) {
            if (uri.contains(item.getKey())) {
                item.getValue().action(context, uri);
            }
        }
    }
}
