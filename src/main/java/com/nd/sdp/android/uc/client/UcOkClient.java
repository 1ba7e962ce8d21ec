/*
 * OkClient subclass that applies the same UcClientHandler flow as UcLogClient but sends through a
 * UcClient, so requests go to EduClientCompat instead of the parent's execute.
 */
package com.nd.sdp.android.uc.client;

import java.io.IOException;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

public class UcOkClient extends OkClient {
    private UcClientHandler mUcClientHandler;
    private UcClient mUcClient;

    public UcOkClient() {
        init();
    }

    public UcOkClient(UcRequestInterceptor interceptor) {
        init(interceptor);
    }

    private void init() {
        mUcClientHandler = new UcClientHandlerImpl();
        mUcClient = new UcClient();
    }

    /**
     * Neither init sets an error interceptor, so invalid-token errors trigger no logout; the
     * UcClient uses the default component name.
     */
    private void init(UcRequestInterceptor interceptor) {
        mUcClientHandler = new UcClientHandlerImpl(interceptor);
        mUcClient = new UcClient();
    }

    @Override
    public Response execute(Request request) throws IOException {
        boolean isNewRequest = mUcClientHandler.isNewRequest(request);
        if(isNewRequest) { //new
            request = mUcClientHandler.putEmptyBodyIfNecessary(request);
            request = mUcClientHandler.convertToMafRequest(request);
        }
        Response response = mUcClient.execute(request);
        if(isNewRequest) {
            // Passing this lets resends re-enter execute, where they are treated as not new and go
            // unchecked.
            return mUcClientHandler.checkResponse(this, response, request);
        }
        return response;
    }

}
