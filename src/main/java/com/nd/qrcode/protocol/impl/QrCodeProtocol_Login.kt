/*
 * Turns a scanned QR result for the "login" protocol into a portal URL by appending urlDecodeUri,
 * unchanged, after the fixed login path.
 */
package com.nd.qrcode.protocol.impl

import com.nd.qrcode.protocol.IQrCodeProtocolCompat
import com.nd.qrcode.protocol.QrScanResult

class QrCodeProtocol_Login : IQrCodeProtocolCompat {
    override fun tranform(qrScanResult: QrScanResult): String {
        return "http://qr.portal.example/s/login/" + qrScanResult.urlDecodeUri
    }

    override fun getSupportProtocol(): String {
        return "login"
    }
}
