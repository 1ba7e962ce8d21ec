package com.nd.sdp.android.uc.client.log;

/**
 * Turns one HTTP object (request, response, network request) into the text of the HTTP log.
 */
public interface IRenderable<T> {

    String render(T t);
}
