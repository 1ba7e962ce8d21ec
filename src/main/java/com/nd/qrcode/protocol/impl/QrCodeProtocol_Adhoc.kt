/*
 * Turns a scanned QR result for the "adhoc" protocol into a portal URL by appending urlDecodeUri,
 * unchanged, after the fixed adhoc path.
 */
package com.nd.qrcode.protocol.impl

import com.nd.qrcode.protocol.IQrCodeProtocolCompat
import com.nd.qrcode.protocol.QrScanResult

class QrCodeProtocol_Adhoc : IQrCodeProtocolCompat {
    override fun tranform(qrScanResult: QrScanResult): String {
        return "http://qr.portal.example/s/adhoc/" + qrScanResult.urlDecodeUri
    }

    override fun getSupportProtocol(): String {
        return "adhoc"
    }
}
