package com.nd.pad.module.service.network;

/**
 * Result of a message sent through NetworkService.
 */
public interface MessageCallback {

    void onResult(boolean success);
}
