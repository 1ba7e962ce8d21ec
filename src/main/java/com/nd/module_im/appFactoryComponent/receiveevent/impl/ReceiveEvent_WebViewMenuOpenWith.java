package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ReceiveEvent_WebViewMenuOpenWith extends ReceiveEvent_Base {

    public ReceiveEvent_WebViewMenuOpenWith() {
        super("IM_WEB_VIEW_MENU_EVENT_NAME_OPEN_WITH", "dealWebViewMenuOpenWith", true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        String url = (String) params.get("key_current_url");
        if (TextUtils.isEmpty(url)){
            return null;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
