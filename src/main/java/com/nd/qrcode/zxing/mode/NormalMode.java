/*
 * Default scan mode, also what ModeFactory returns for unknown numbers: apply() uses the QR code
 * styling with the HIGH_FREQUENCY type before spotting starts.
 */
package com.nd.qrcode.zxing.mode;

import com.nd.sdp.im.qr.core.BarcodeType;
import com.nd.sdp.im.qr.view.ZXingView;

public class NormalMode extends AbstractMode {
    public NormalMode(ZXingView ZXingView) {
        super(ZXingView);
    }

    @Override
    public void apply() {
        mZXingView.changeToScanQRCodeStyle();
        mZXingView.setType(BarcodeType.HIGH_FREQUENCY, null);
        mZXingView.startSpotAndShowRect();
    }
}
