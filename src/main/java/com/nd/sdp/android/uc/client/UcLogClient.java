/*
 * SmartClient subclass that wraps the parent's execute with a UcClientHandler and forwards logged
 * HTTP messages to an optional HttpLogListener. The constructors differ only in which interceptors
 * the default UcClientHandlerImpl receives.
 */
package com.nd.sdp.android.uc.client;

import com.nd.hy.androd.cache.log.model.HttpMessage;
import com.nd.hy.android.http.log.ILogger;
import com.nd.hy.android.http.log.SmartClient;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;

import retrofit.client.Request;
import retrofit.client.Response;

/**
 * 新的UC日志
 */
public class UcLogClient extends SmartClient {

    private ILogger mLogger;
    private UcClientHandler mUcClientHandler;

    public UcLogClient(final HttpLogListener httpLogListener) {
        super(AppContextUtils.getContext());
        mUcClientHandler = new UcClientHandlerImpl();
        initHttpLogListener(httpLogListener);
    }

    public UcLogClient(HttpLogListener httpLogListener, UcRequestInterceptor requestInterceptor) {
        super(AppContextUtils.getContext());
        mUcClientHandler = new UcClientHandlerImpl(requestInterceptor);
        initHttpLogListener(httpLogListener);
    }

    public UcLogClient(HttpLogListener httpLogListener, UcRequestInterceptor requestInterceptor, UcResponseErrorInterceptor errorInterceptor) {
        super(AppContextUtils.getContext());
        mUcClientHandler = new UcClientHandlerImpl(requestInterceptor, errorInterceptor);
        initHttpLogListener(httpLogListener);
    }

    /**
     * Replaces the handler built by the constructor; later execute calls use the new one.
     */
    public void setUcClientHandler(UcClientHandler ucClientHandler) {
        mUcClientHandler = ucClientHandler;
    }

    private void initHttpLogListener(final HttpLogListener httpLogListener) {
        // A null listener installs no logger here; otherwise each HttpMessage is passed on as its
        // toString text.
        if (httpLogListener != null) {
            this.setLogger(new ILogger() {
                @Override
                public void saveLog(HttpMessage message) {
                    httpLogListener.onHttpLog(message.toString());
                }
            });
        }
    }

    @Override
    public Response execute(Request request) throws IOException {
        // Checked before rewriting, because convertToMafRequest may add Authorization and change
        // the answer; the same flag decides below whether checkResponse runs.
        boolean isNewRequest = mUcClientHandler.isNewRequest(request);
        if (isNewRequest) { //new
            request = mUcClientHandler.putEmptyBodyIfNecessary(request);
            request = mUcClientHandler.convertToMafRequest(request);
        }

        Response response = super.execute(request);

        if (isNewRequest) {
            // Passes this client, so a resend from handleError re-enters execute, where the signed
            // request counts as not new and is sent without another check.
            return mUcClientHandler.checkResponse(this, response, request);
        }
        return response;
    }

}
