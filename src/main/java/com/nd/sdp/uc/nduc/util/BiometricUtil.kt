/*
 * Reads biometric flags from one component's key-value store: touch is on only when enable_touch
 * equals 1, and biometric only when can_auth equals 3.
 */
package com.nd.sdp.uc.nduc.util

import android.content.Context

import com.nd.smartcan.appfactory.AppFactory

object BiometricUtil {

    fun enableTouch(context: Context): Boolean {
        return AppFactory.instance().iApfData.dataCenter.getKvProvider("com.nd.sdp.component.uc.biometric")
                ?.getInt("enable_touch") == 1
    }

    fun enableBiometric() = canAuth() == 3

    fun canAuth(): Int {
        val kvProvider = AppFactory.instance().iApfData.dataCenter.getKvProvider("com.nd.sdp.component.uc.biometric")
        // With no store the value falls back to 1, so enableBiometric reports false.
        return if (kvProvider != null) kvProvider.getInt("can_auth") else 1
    }
}
