package com.nd.module_im.qrcode.action;

import android.content.Context;

/**
 * 扫到的二维码含某个前缀时执行的动作（见QrcodeOperation.registerQrCodeAction）
 */
public interface IQrCodeAction {
    /**
     * @param uri 扫到的完整内容
     */
    void action(Context context, String uri);
}
