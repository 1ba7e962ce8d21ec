/*
 * Turns a scanned QR result for the "group" protocol into a portal URL by appending urlDecodeUri,
 * unchanged, after the fixed group path.
 */
package com.nd.qrcode.protocol.impl

import com.nd.qrcode.protocol.IQrCodeProtocolCompat
import com.nd.qrcode.protocol.QrScanResult

class QrCodeProtocol_Group : IQrCodeProtocolCompat {
    override fun tranform(qrScanResult: QrScanResult): String {
        return "http://qr.portal.example/s/group/" + qrScanResult.urlDecodeUri
    }

    override fun getSupportProtocol(): String {
        return "group"
    }
}
