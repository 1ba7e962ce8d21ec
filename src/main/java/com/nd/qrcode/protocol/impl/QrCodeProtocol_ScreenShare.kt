/*
 * Turns a scanned "screenShare" QR result into a portal URL; unlike the path-based protocols,
 * urlDecodeUri becomes the value of the addrs query parameter.
 */
package com.nd.qrcode.protocol.impl

import com.nd.qrcode.protocol.IQrCodeProtocolCompat
import com.nd.qrcode.protocol.QrScanResult

class QrCodeProtocol_ScreenShare : IQrCodeProtocolCompat {
    override fun tranform(qrScanResult: QrScanResult): String {
        return "http://qr.portal.example/s/screenShare?addrs=" + qrScanResult.urlDecodeUri
    }

    override fun getSupportProtocol(): String {
        return "screenShare"
    }
}
