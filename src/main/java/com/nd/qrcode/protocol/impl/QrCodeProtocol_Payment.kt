/*
 * Turns a scanned QR result for the "payment" protocol into a portal URL by appending
 * urlDecodeUri, unchanged, after the fixed payment path.
 */
package com.nd.qrcode.protocol.impl

import com.nd.qrcode.protocol.IQrCodeProtocolCompat
import com.nd.qrcode.protocol.QrScanResult

class QrCodeProtocol_Payment : IQrCodeProtocolCompat {
    override fun tranform(qrScanResult: QrScanResult): String {
        return "http://qr.portal.example/s/payment/" + qrScanResult.urlDecodeUri
    }

    override fun getSupportProtocol(): String {
        return "payment"
    }
}
