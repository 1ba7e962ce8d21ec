/*
 * Resolves a host name to all of its addresses and returns each as a text string, giving an empty
 * list when the lookup fails.
 */
package com.nd.smartcan.content.s3.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class S3Util {
    public static ArrayList<String> getDomainIps(String domain) {
        ArrayList<String> ips = new ArrayList<String>();
        InetAddress[] all = null;
        try {
            all = InetAddress.getAllByName(domain);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // Stays null after an UnknownHostException, so a failed lookup yields an empty list rather
        // than an exception.
        if (all != null) {
            for (InetAddress ia : all) {
                ips.add(ia.getHostAddress());
            }
        }
        return ips;
    }

}
