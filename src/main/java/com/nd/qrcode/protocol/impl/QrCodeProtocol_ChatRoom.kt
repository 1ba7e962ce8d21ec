/*
 * Turns a scanned QR result for the "chatRoom" protocol into a portal URL by appending
 * urlDecodeUri, unchanged, after the fixed chatRoom path.
 */
package com.nd.qrcode.protocol.impl

import com.nd.qrcode.protocol.IQrCodeProtocolCompat
import com.nd.qrcode.protocol.QrScanResult

class QrCodeProtocol_ChatRoom : IQrCodeProtocolCompat {
    override fun tranform(qrScanResult: QrScanResult): String {
        return "http://qr.portal.example/s/chatRoom/" + qrScanResult.urlDecodeUri
    }

    override fun getSupportProtocol(): String {
        return "chatRoom"
    }
}
