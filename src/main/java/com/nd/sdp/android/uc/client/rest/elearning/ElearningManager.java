/*
 * Detects once, when the class is initialized, whether ElearningConfigs can be loaded, and
 * forwards header rebuilding to ElearningConfigsHelper only when it can.
 */
package com.nd.sdp.android.uc.client.rest.elearning;

import com.nd.android.smartcan.network.NetworkRequest;

import java.util.Map;

public class ElearningManager {

    private static boolean sElearningConfigsAvailable = false;

    static{
        try {
            Class.forName("com.nd.hy.android.frame.ElearningConfigs");
            sElearningConfigsAvailable = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }



    /**
     * When the class was missing, the headers are left unchanged and the helper, which references
     * that class, is never reached.
     */
    public static void onRebuildHeaders(NetworkRequest networkRequest, Map<String, String> headers) {
        if(sElearningConfigsAvailable) {
            ElearningConfigsHelper.onRebuildHeaders(networkRequest, headers);
        }
    }

}
