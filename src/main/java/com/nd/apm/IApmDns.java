/*
 * Lets callers supply their own host-name resolution, returning the addresses for a host or
 * throwing UnknownHostException.
 */
package com.nd.apm;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface IApmDns {
    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
