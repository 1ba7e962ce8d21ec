package com.nd.smartcan.datatransfer.outerInterface;

/**
 * 网络不可用时交给监听器的异常
 */
public interface INetworkException {

    Exception getException(String message);
}
