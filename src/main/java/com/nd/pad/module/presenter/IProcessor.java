package com.nd.pad.module.presenter;

/**
 * Carries a presenter's messages to its host (e.g. the web page as JS events).
 */
public interface IProcessor {

    void sendMessage(String msg, String jsonData);
}
