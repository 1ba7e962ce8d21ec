/*
 * A ResourceException that can also carry the OkHttp Response it came from; the response is set
 * after construction and is null until then.
 */
package com.nd.smartcan.core.restful;

import okhttp3.Response;

public class ExtendedResourceException extends ResourceException {
    public ExtendedResourceException(Status status) {
        super(status);
    }

    private Response response;

    public void setResponse(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
