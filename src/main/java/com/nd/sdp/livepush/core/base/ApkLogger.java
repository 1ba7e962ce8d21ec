/*
 * Static accessor that asks L.instance for the livepushcomponent category on every call.
 */
package com.nd.sdp.livepush.core.base;

import com.torsavio.smartbaseutils.utils.L;

public class ApkLogger {
    public static L get() {
        return L.instance.makeCategory("livepushcomponent");
    }
}
