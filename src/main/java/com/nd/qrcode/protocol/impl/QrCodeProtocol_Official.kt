/*
 * Turns a scanned QR result for the "official" protocol into a portal URL by appending
 * urlDecodeUri, unchanged, after the fixed official path.
 */
package com.nd.qrcode.protocol.impl

import com.nd.qrcode.protocol.IQrCodeProtocolCompat
import com.nd.qrcode.protocol.QrScanResult

class QrCodeProtocol_Official : IQrCodeProtocolCompat {
    override fun tranform(qrScanResult: QrScanResult): String {
        return "http://qr.portal.example/s/official/" + qrScanResult.urlDecodeUri
    }

    override fun getSupportProtocol(): String {
        return "official"
    }
}
