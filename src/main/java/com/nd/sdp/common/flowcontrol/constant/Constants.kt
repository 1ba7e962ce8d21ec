/*
 * Holds the component id and charset name, and builds the tip-page route that carries a
 * URI-encoded error message.
 */
package com.nd.sdp.common.flowcontrol.constant

import com.nd.smartcan.appfactory.utils.ProtocolUtils

object Constants {
    const val CMP_ID = "com.nd.sdp.common.flow-control"

    const val DEFAULT_CHARSET_NAME = "UTF-8"

    @JvmStatic
    fun getAccessLimitTipCmp(msg: String?): String =
            "cmp://$CMP_ID/tip?error_message=" + ProtocolUtils.UriEncode(msg)

}
