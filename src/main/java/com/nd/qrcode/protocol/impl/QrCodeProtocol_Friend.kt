/*
 * Turns a scanned QR result for the "friend" protocol into a portal URL by appending urlDecodeUri,
 * unchanged, after the fixed friend path.
 */
package com.nd.qrcode.protocol.impl

import com.nd.qrcode.protocol.IQrCodeProtocolCompat
import com.nd.qrcode.protocol.QrScanResult

class QrCodeProtocol_Friend : IQrCodeProtocolCompat {
    override fun tranform(qrScanResult: QrScanResult): String {
        return "http://qr.portal.example/s/friend/" + qrScanResult.urlDecodeUri
    }

    override fun getSupportProtocol(): String {
        return "friend"
    }
}
