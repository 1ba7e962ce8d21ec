/*
 * Copies the configured business type into the outgoing header map under "sdp-biz-type", and is
 * reached only through ElearningManager's availability check.
 */
package com.nd.sdp.android.uc.client.rest.elearning;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.hy.android.frame.ElearningConfigs;

import java.util.Map;

class ElearningConfigsHelper {

    public static void onRebuildHeaders(NetworkRequest networkRequest, Map<String, String> headers) {
        String bizType = ElearningConfigs.getBizType();

        // Null, empty or whitespace-only values add no header, and a value that is kept is stored
        // untrimmed.
        if(bizType != null && bizType.trim().length() != 0) {
            headers.put("sdp-biz-type", bizType);
        }
    }

}
