/*
 * Routes scanned QR results to protocol handlers keyed by association type, and rewrites
 * default-host path URLs into the query form those handlers read. Handlers are registered once in
 * the object's init into a map keyed by getSupportProtocol(), so a handler with a repeated key
 * replaces the earlier one. process checks the scan base URL prefix, the required parameters and
 * the app id before delegating to a handler's tranform, and falls back to the original scanned
 * text on any mismatch. processTransformSupportAppId goes the other way, turning
 * DEFAULT_HOST/<type>/<rest> into <scan base>?association_type=<type>&uri=<encoded
 * rest>&sdp-app-id=<app id>.
 */
package com.nd.qrcode.protocol

import android.text.TextUtils
import com.nd.qrcode.http.QRCodeBaseUrl
import com.nd.qrcode.protocol.impl.QrCodeProtocol_Adhoc
import com.nd.qrcode.protocol.impl.QrCodeProtocol_ChatRoom
import com.nd.qrcode.protocol.impl.QrCodeProtocol_Conference
import com.nd.qrcode.protocol.impl.QrCodeProtocol_Dynamic
import com.nd.qrcode.protocol.impl.QrCodeProtocol_Friend
import com.nd.qrcode.protocol.impl.QrCodeProtocol_Group
import com.nd.qrcode.protocol.impl.QrCodeProtocol_Login
import com.nd.qrcode.protocol.impl.QrCodeProtocol_Official
import com.nd.qrcode.protocol.impl.QrCodeProtocol_Payment
import com.nd.qrcode.protocol.impl.QrCodeProtocol_ScreenShare
import com.nd.qrcode.utils.CommonUtils
import java.net.URLEncoder

object QrCodeProtocolCompatManager {
    private val mProtocols = HashMap<String, IQrCodeProtocolCompat>()

    private fun register(qrCodeProtocol: IQrCodeProtocolCompat) {
        mProtocols[qrCodeProtocol.getSupportProtocol()] = qrCodeProtocol
    }

    init {
        register(QrCodeProtocol_Login())
        register(QrCodeProtocol_Friend())
        register(QrCodeProtocol_Group())
        register(QrCodeProtocol_Official())
        register(QrCodeProtocol_ChatRoom())
        register(QrCodeProtocol_Payment())
        register(QrCodeProtocol_ScreenShare())
        register(QrCodeProtocol_Adhoc())
        register(QrCodeProtocol_Dynamic())
        register(QrCodeProtocol_Conference())
    }

    fun process(qrScanResult: QrScanResult): String {
        var url = QRCodeBaseUrl.INSTANCE().getScanBaseUrl()

        //不是以扫码地址开头的链接，不再进行后续处理
        if (!qrScanResult.url.startsWith(url)) {
            return qrScanResult.originResult
        }

        val associateType = qrScanResult.associateType
        // Both the association type and the uri parameter are required; without either, the raw
        // text is returned unchanged.
        if (TextUtils.isEmpty(associateType) || qrScanResult.uri == null) {
            return qrScanResult.originResult
        }

        // When an app id is configured locally, the result's app id must equal it exactly. When
        // none is configured, only results carrying no app id are accepted.
        val appid = CommonUtils.getAppId()
        if (!TextUtils.isEmpty(appid)) {
            if (appid != qrScanResult.appId) {
                return qrScanResult.originResult
            }
        } else {
            /**
             * 本地未配置appid时，过滤包含appid的数据
             */
            if (!TextUtils.isEmpty(qrScanResult.appId)) {
                return qrScanResult.originResult
            }
        }

        // An association type with no registered handler also falls back to the raw text.
        val protocol = mProtocols[associateType] ?: return qrScanResult.originResult

        return protocol.tranform(qrScanResult)
    }

    /**
     * 处理带有appId的url 和启动信息
     */
    fun processTransformSupportAppId(urlParam: String): String {
        if (TextUtils.isEmpty(urlParam)) {
            return urlParam
        }

        if (!urlParam.startsWith(ProtocolConst.DEFAULT_HOST)) {
            return urlParam
        }

        var url = QRCodeBaseUrl.INSTANCE().getScanBaseUrl()

        val sb = StringBuilder(url)
        var associateType: IQrCodeProtocolCompat? = null

        var uri = urlParam.removePrefix(ProtocolConst.DEFAULT_HOST)

        // The first handler whose key prefixes the path wins. Because HashMap iteration order
        // isn't fixed, keys that prefix one another would make the match depend on map order.
        for (protocol in mProtocols.values) {
            if (uri.startsWith(protocol.getSupportProtocol())) {
                associateType = protocol
                break
            }
        }

        if (associateType == null) {
            return urlParam
        }

        sb.append("?").append(ProtocolConst.ASSOCIATE_TYPE)
                .append("=").append(associateType.getSupportProtocol())
        uri = uri.removePrefix(associateType.getSupportProtocol())
        // For example, DEFAULT_HOST + "group/123" leaves "123" here, giving <scan
        // base>?association_type=group&uri=123 plus the app id if one is set.
        if (uri.startsWith(ProtocolConst.DIVIDER)) {
            uri = uri.replaceFirst(ProtocolConst.DIVIDER, "")
        }

        // Encoding keeps slashes and other reserved characters inside one query value;
        // QrScanResult.urlDecodeUri reverses it.
        uri = URLEncoder.encode(uri, ProtocolConst.URL_DEFAULT_ENC)
        sb.append("&").append(ProtocolConst.URI)
                .append("=").append(uri)

        val appid = CommonUtils.getAppId()
        // The app id is added only when configured, which matches process rejecting results that
        // carry an app id when none is configured locally.
        if (!TextUtils.isEmpty(appid)) {
            sb.append("&").append(ProtocolConst.APP_ID)
                    .append("=").append(appid)
        }

        return sb.toString()
    }
}
