/*
 * Turns a scanned QR result for the "conference" protocol into a portal URL by appending
 * urlDecodeUri, unchanged, after the fixed conference path.
 */
package com.nd.qrcode.protocol.impl

import com.nd.qrcode.protocol.IQrCodeProtocolCompat
import com.nd.qrcode.protocol.QrScanResult

class QrCodeProtocol_Conference : IQrCodeProtocolCompat {
    override fun tranform(qrScanResult: QrScanResult): String {
        return "http://qr.portal.example/s/conference/" + qrScanResult.urlDecodeUri
    }

    override fun getSupportProtocol(): String {
        return "conference"
    }
}
