package com.nd.sdp.plutodiagnose.impl;

import java.util.List;

/**
 * Traces the route to a host; each returned line describes one hop.
 */
public abstract class AbsNetworkTraceRouter {

    private static AbsNetworkTraceRouter sShared;

    /**
     * @param addr         host name or address to trace
     * @param userIdentify caller tag (ApmDiagnose passes the port "80")
     */
    public abstract List<String> startTraceRoute(String addr, String userIdentify);

    /**
     * With shared true one router is kept and returned again; with false a new one each call.
     */
    public static AbsNetworkTraceRouter getInstance(boolean shared) {
        if (!shared) {
            return new PlutoNetworkTraceRoute();
        }
        synchronized (AbsNetworkTraceRouter.class) {
            if (sShared == null) {
                sShared = new PlutoNetworkTraceRoute();
            }
            return sShared;
        }
    }
}
