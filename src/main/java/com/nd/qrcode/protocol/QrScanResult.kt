/*
 * Holds a scanned QR string split into its path without query parameters and the association type,
 * uri and app id query values that QrCodeProtocolCompatManager.process checks. newInstance parses
 * the text with PageUri and returns null for empty text or when no parameter map is produced.
 */
package com.nd.qrcode.protocol

import android.text.TextUtils
import com.nd.smartcan.appfactory.vm.PageUri
import java.net.URLDecoder

data class QrScanResult(
        /**
         * 原始完整链接地址
         */
        var originResult: String,
        /**
         * 除去参数之外的路径
         */
        var url: String,
        /**
         * 关联类型
         */
        var associateType: String?,
        /**
         * 资源路径
         */
        var uri: String?,

        var appId: String?
) {

    companion object {

        /**
         * 尝试解析扫描后得到的链接数据，成功解析则返回有效对象
         */
        fun newInstance(qrScanResult: String): QrScanResult? {
            if (TextUtils.isEmpty(qrScanResult)) return null
            val pageUri = PageUri(qrScanResult)
            val base = pageUri.urlWithOutSeqParam
            val extras = pageUri.param ?: return null


            val associateType = extras.get(ProtocolConst.ASSOCIATE_TYPE)
            val uri = extras.get(ProtocolConst.URI)
            val appid = extras.get(ProtocolConst.APP_ID)

            return QrScanResult(qrScanResult, base, associateType, uri, appid)
        }
    }

    /**
     * Decodes uri as UTF-8, undoing the encoding added in processTransformSupportAppId. URLDecoder
     * throws on a null uri, so this is only usable once uri has been checked, as process does
     * before delegating.
     */
    val urlDecodeUri: String
        get() {
            val dstUri = uri
            return URLDecoder.decode(dstUri, "utf-8")
        }
}
