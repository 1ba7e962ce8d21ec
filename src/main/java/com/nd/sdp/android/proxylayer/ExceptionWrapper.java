package com.nd.sdp.android.proxylayer;

/**
 * A business exception that carries a ProxyException; getCode gives the server status code of the
 * wrapped one.
 */
public interface ExceptionWrapper {
    int getCode();
}
