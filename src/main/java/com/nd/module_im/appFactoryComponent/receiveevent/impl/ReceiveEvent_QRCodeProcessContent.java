package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.module_im.qrcode.QrcodeOperation;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 扫码组件扫到内容后的通知：IM的二维码（群、公众号、登录）交给对应的Action处理
 */
public class ReceiveEvent_QRCodeProcessContent extends ReceiveEvent_Base {
    private static final String EVENT_QRCODE_PROCESS_CONTENT = "qrcode_processcontent";
    private static final String DISPOSE_QRCODE_PROCESS_CONTENT = "imQrcodeProcessContent";
    private static final String KEY_CONTENT = "content";

    public ReceiveEvent_QRCodeProcessContent() {
        super(EVENT_QRCODE_PROCESS_CONTENT, DISPOSE_QRCODE_PROCESS_CONTENT, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        if (params == null || params.get(KEY_CONTENT) == null) {
            return null;
        }
        QrcodeOperation.INSTANCE.getActivityWithQRCodeType(context, params.get(KEY_CONTENT).toString());
        return null;
    }
}
