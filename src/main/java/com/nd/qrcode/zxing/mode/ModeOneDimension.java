/*
 * One-dimension scan mode: apply() switches the view to barcode styling and sets the ONE_DIMENSION
 * type, and only then starts spotting.
 */
package com.nd.qrcode.zxing.mode;

import com.nd.sdp.im.qr.core.BarcodeType;
import com.nd.sdp.im.qr.view.ZXingView;

public class ModeOneDimension extends AbstractMode {
    public ModeOneDimension(ZXingView ZXingView) {
        super(ZXingView);
    }

    @Override
    public void apply() {
        mZXingView.changeToScanBarcodeStyle();
        mZXingView.setType(BarcodeType.ONE_DIMENSION, null);
        mZXingView.startSpotAndShowRect();
    }
}
