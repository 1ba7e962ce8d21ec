/*
 * Maps a mode number to a scan mode on the given view: 17 gives ModeTwoDimension, 18
 * ModeOneDimension, and 19 or any other value NormalMode, so null never comes back.
 */
package com.nd.qrcode.zxing.mode;

import com.nd.sdp.im.qr.view.ZXingView;

public class ModeFactory {

    public static final AbstractMode getMode(ZXingView mZXingView, int mode) {
        switch (mode) {
            case 17:
                return new ModeTwoDimension(mZXingView);
            case 18:
                return new ModeOneDimension(mZXingView);
            case 19:
                return new NormalMode(mZXingView);
            default:
                return new NormalMode(mZXingView);
        }
    }
}
