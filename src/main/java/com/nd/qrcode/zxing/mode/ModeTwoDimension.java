/*
 * Two-dimension scan mode: apply() uses the QR code styling and sets the TWO_DIMENSION type before
 * it starts spotting and shows the scan rectangle.
 */
package com.nd.qrcode.zxing.mode;

import com.nd.sdp.im.qr.core.BarcodeType;
import com.nd.sdp.im.qr.view.ZXingView;

public class ModeTwoDimension extends AbstractMode {
    public ModeTwoDimension(ZXingView ZXingView) {
        super(ZXingView);
    }

    @Override
    public void apply() {
        mZXingView.changeToScanQRCodeStyle();
        mZXingView.setType(BarcodeType.TWO_DIMENSION, null);
        mZXingView.startSpotAndShowRect();
    }
}
