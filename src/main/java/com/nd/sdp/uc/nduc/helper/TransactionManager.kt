package com.nd.sdp.uc.nduc.helper

import com.nd.uc.account.NdUc

object TransactionManager {
    private var isInExecution = false

    fun beginTransaction() {
        NdUc.getISessionManager().beginTransaction(null)
        isInExecution = true
    }

    fun endTransaction() {
        // Only ends a transaction that beginTransaction opened, so repeated calls end it once.
        if (!isInExecution) return

        isInExecution = false
        NdUc.getISessionManager().endTransaction(null)
    }
}
