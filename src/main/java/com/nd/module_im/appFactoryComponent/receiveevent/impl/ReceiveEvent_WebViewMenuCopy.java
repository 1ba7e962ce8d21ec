package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class ReceiveEvent_WebViewMenuCopy extends ReceiveEvent_Base {

    private ClipboardManager clipboardManager;

    public ReceiveEvent_WebViewMenuCopy() {
        super("IM_WEB_VIEW_MENU_EVENT_NAME_COPY", "dealWebViewMenuCopy", true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        if (context == null){
            return null;
        }
        String url = (String) params.get("key_current_url");
        if (TextUtils.isEmpty(url)){
            return null;
        }
        try {
            if (clipboardManager == null){
                clipboardManager = (ClipboardManager)context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            }
            ClipData myClip = ClipData.newPlainText("url", url);
            clipboardManager.setPrimaryClip(myClip);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("ReceiveEvent_WebViewMenuCopy", "onRecieveEvent fail error=" + e.getMessage());
        }

        return null;
    }
}
