package com.nd.qrcode.protocol

/**
 * Turns a scan result whose association type equals getSupportProtocol() into a target string.
 */
interface IQrCodeProtocolCompat {
    /**
     * 支持的协议
     */
    fun getSupportProtocol(): String

    /**
     * URL转换
     */
    fun tranform(qrScanResult: QrScanResult): String
}
