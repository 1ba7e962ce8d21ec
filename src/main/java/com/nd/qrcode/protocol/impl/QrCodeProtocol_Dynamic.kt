/*
 * Turns a scanned QR result for the "dynamic" protocol into a portal URL by appending
 * urlDecodeUri, unchanged, after the fixed dynamic path.
 */
package com.nd.qrcode.protocol.impl

import com.nd.qrcode.protocol.IQrCodeProtocolCompat
import com.nd.qrcode.protocol.QrScanResult

class QrCodeProtocol_Dynamic : IQrCodeProtocolCompat {
    override fun tranform(qrScanResult: QrScanResult): String {
        return "http://qr.portal.example/s/dynamic/" + qrScanResult.urlDecodeUri
    }

    override fun getSupportProtocol(): String {
        return "dynamic"
    }
}
