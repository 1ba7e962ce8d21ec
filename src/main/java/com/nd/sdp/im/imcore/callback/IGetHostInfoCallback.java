package com.nd.sdp.im.imcore.callback;

/**
 * Supplies the address of the IM server to connect to.
 */
public interface IGetHostInfoCallback extends ICommonCallback {

    String getHost();

    int getPort();
}
