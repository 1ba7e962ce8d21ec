/*
 * Logging tags: each constant writes debug messages under its tag unless it is created with open
 * set to false.
 */
package com.nd.sdp.uc.nduc.view

import com.nd.smartcan.commons.util.logger.Logger

enum class Tag(private val tag: String, private val open: Boolean = true) {

    LogUnify("NdUcUnify");

    fun log(msg: String) {
        if (!open) {
            return
        }
        Logger.d(tag, msg)
    }
}
