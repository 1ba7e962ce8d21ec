/*
 * For requests the handler reports as new, adds an empty body where the handler deems it needed
 * and converts the request to a MAF request, then sends whichever request results through a
 * UcClient. Only for those new requests does the handler afterwards check the response, receiving
 * this client and the converted request; other requests and their responses pass through
 * unchanged.
 */
package com.nd.sdp.android.uc.client;

import java.io.IOException;

import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;

public class UcUrlConnectionClient extends UrlConnectionClient {

    private UcClientHandler mUcClientHandler;
    private UcClient mUcClient;

    public UcUrlConnectionClient() {
        mUcClientHandler = new UcClientHandlerImpl();
        mUcClient = new UcClient();
    }

    public UcUrlConnectionClient(UcRequestInterceptor ucRequestInterceptor) {
        mUcClientHandler = new UcClientHandlerImpl(ucRequestInterceptor);
        mUcClient = new UcClient();
    }

    @Override
    public Response execute(Request request) throws IOException {
        boolean isNewRequest = mUcClientHandler.isNewRequest(request);
        // 新接口的请求需转换为MAF请求
        if (isNewRequest) {
            request = mUcClientHandler.putEmptyBodyIfNecessary(request);
            Request mafRequest = mUcClientHandler.convertToMafRequest(request);
            request = mafRequest;
        }
        Response response = mUcClient.execute(request);
        if (isNewRequest) {
            response = mUcClientHandler.checkResponse(this, response, request);
        }
        return response;
    }
}
