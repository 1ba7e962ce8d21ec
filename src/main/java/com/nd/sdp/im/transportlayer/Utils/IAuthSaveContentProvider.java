package com.nd.sdp.im.transportlayer.Utils;

/**
 * Where the transport process keeps what it needs to log in again by itself: the server
 * address, the client info, and whether the last shutdown was a normal one.
 */
public interface IAuthSaveContentProvider {

    void saveServerAddrAndPort(String serverAddr, int serverPort);

    String getServerAddr();

    int getServerPort();

    void saveClientInfo(String appVersion, String deviceName, String networkType);

    String getDeviceName();

    String getAppVersion();

    String getNetworkType();

    void saveNormalShutdown(boolean isNormalShutdown);

    boolean isNormalShutdown();
}
