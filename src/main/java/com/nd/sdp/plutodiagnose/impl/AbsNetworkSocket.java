package com.nd.sdp.plutodiagnose.impl;

import java.net.InetAddress;
import java.util.List;

/**
 * Measures TCP connects to each resolved address of a host; exec returns one line per address.
 */
public abstract class AbsNetworkSocket {

    private static AbsNetworkSocket sShared;

    public abstract List<String> exec();

    /**
     * A socket probe for the given addresses (remoteIpList holds their text at the same indexes).
     * With shared true the first probe created this way is kept and returned again (its
     * addresses are those of that first call); with false a new probe is made each time.
     */
    public static AbsNetworkSocket getInstance(boolean shared, InetAddress[] remoteInet, List<String> remoteIpList) {
        if (!shared) {
            return new PlutoNetworkSocket(remoteInet, remoteIpList);
        }
        synchronized (AbsNetworkSocket.class) {
            if (sShared == null) {
                sShared = new PlutoNetworkSocket(remoteInet, remoteIpList);
            }
            return sShared;
        }
    }
}
