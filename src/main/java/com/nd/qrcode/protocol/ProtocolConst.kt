/*
 * Holds the string constants shared by the QR protocol code: the default host prefix, the query
 * parameter names, the path divider, the association type keys and the URL encoding.
 */
package com.nd.qrcode.protocol

class ProtocolConst {

    companion object {
        /**
         * URLs starting with this prefix are rewritten by processTransformSupportAppId into the
         * scan-base-URL query form.
         */
        const val DEFAULT_HOST = "http://qrcode.host.example/s/"

        const val ASSOCIATE_TYPE = "association_type"
        const val URI = "uri"
        const val APP_ID = "sdp-app-id"

        const val DIVIDER = "/"

        const val LOGIN = "login"
        const val FRIEND = "friend"
        const val GROUP = "group"
        const val CHATROOM = "chatRoom"
        const val DYNAMIC = "dynamic"
        const val SCREEN_SHARE = "screenShare"
        const val OFFICIAL = "official"
        const val PAYMENT = "payment"
        const val ADHOC = "adhoc"
        const val CONFERENCE = "conference"

        const val URL_DEFAULT_ENC = "utf-8"
    }
}
