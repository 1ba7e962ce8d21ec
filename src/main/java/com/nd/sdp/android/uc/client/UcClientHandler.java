package com.nd.sdp.android.uc.client;

import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

/**
 * Turns a Retrofit request into a UC signed one (MAC authorization, language, user agent) and
 * handles the UC errors of its response (token refresh, server time, project notices).
 */
public interface UcClientHandler {
    /**
     * Whether the request goes to a service that wants the UC treatment.
     */
    boolean isNewRequest(Request request);

    Request putEmptyBodyIfNecessary(Request request);

    Request convertToMafRequest(Request request);

    /**
     * May repeat the request through client after a token or time fix.
     */
    Response checkResponse(Client client, Response response, Request request) throws IOException;

    void handleResourceException(Client client, Request request, ResourceException e) throws IOException;
}
