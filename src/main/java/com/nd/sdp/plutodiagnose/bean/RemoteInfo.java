/*
 * Resolves a domain to its addresses and keeps the lookup time, the raw InetAddress array and a
 * matching list of address strings. Resolution runs in the constructor only when isConnection is
 * true. Otherwise every lookup field stays null and only the domain and the flag are set.
 */
package com.nd.sdp.plutodiagnose.bean;

import com.nd.sdp.plutodiagnose.utils.NetUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemoteInfo {

    private String domain;
    private String remoteUsedTime;
    private InetAddress[] remoteInet;
    private List<String> remoteIpList;
    private boolean isConnection;

    public RemoteInfo(String domain, boolean isConnection) {
        this.domain = domain;
        this.isConnection = isConnection;
        if (isConnection) {
            parseDomain(domain);
        }
    }

    private void parseDomain(String domain) {
        List<String> remoteIpList = new ArrayList<>();
        // The map's "useTime" value must be a numeric string, because it goes to Integer.parseInt
        // whenever no addresses come back.
        Map<String, Object> domainIp = NetUtil.getDomainIp(domain);
        String remoteUsedTime = (String) domainIp.get("useTime");
        InetAddress[] remoteInet = (InetAddress[]) domainIp.get("remoteInet");
        if (remoteInet != null) {
            // The list is filled in array order, so index i of remoteIpList matches remoteInet[i];
            // PlutoNetworkSocket relies on this pairing.
            for (int i = 0, length = remoteInet.length; i < length; i++) {
                remoteIpList.add(remoteInet[i].getHostAddress());
            }
        } else if (Integer.parseInt(remoteUsedTime) > 10000) {
            domainIp = NetUtil.getDomainIp(domain);
            remoteUsedTime = (String) domainIp.get("useTime");
            remoteInet = (InetAddress[]) domainIp.get("remoteInet");
            if (remoteInet != null) {
                for (int i = 0, length = remoteInet.length; i < length; i++) {
                    remoteIpList.add(remoteInet[i].getHostAddress());
                }
            }
        }
        this.remoteInet = remoteInet;
        this.remoteIpList = remoteIpList;
        this.remoteUsedTime = remoteUsedTime;
    }

    public String getDomain() {
        return domain;
    }

    public String getRemoteUsedTime() {
        return remoteUsedTime;
    }

    public InetAddress[] getRemoteInet() {
        return remoteInet;
    }

    public List<String> getRemoteIpList() {
        return remoteIpList;
    }


    public boolean isConnection() {
        return isConnection;
    }
}
