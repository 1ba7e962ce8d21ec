/*
 * Static accessor that asks L.instance for the push_sdk category on every call.
 */
package com.nd.sdp.livepush.common.utils;

import com.torsavio.smartbaseutils.utils.L;

public class DebugUtils {
    public static L get() {
        return L.instance.makeCategory("push_sdk");
    }
}
