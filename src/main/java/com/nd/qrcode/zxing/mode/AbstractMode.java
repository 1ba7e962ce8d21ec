/*
 * Base for scan modes: holds the ZXingView that each subclass's apply() reconfigures.
 */
package com.nd.qrcode.zxing.mode;

import com.nd.sdp.im.qr.view.ZXingView;

public abstract class AbstractMode {
    protected ZXingView mZXingView;

    public AbstractMode(ZXingView ZXingView) {
        mZXingView = ZXingView;
    }

    public abstract void apply();
}
