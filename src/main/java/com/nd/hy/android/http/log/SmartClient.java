package com.nd.hy.android.http.log;

import android.content.Context;

import com.nd.hy.androd.cache.log.model.HttpMessage;

import java.io.IOException;

import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;

/**
 * Retrofit client that sends over HttpURLConnection and hands each exchange to its logger:
 * every exchange when exporterror is set, otherwise only the failed ones (status 400 and up).
 */
public class SmartClient extends UrlConnectionClient {

    private static final int ERROR_STATUS = 400;

    private Context mContext;
    private ILogger mLogger;
    private boolean mExportError;

    public SmartClient(Context context) {
        mContext = context;
    }

    public void setLogger(ILogger logger) {
        mLogger = logger;
    }

    public void setExporterror(boolean exportError) {
        mExportError = exportError;
    }

    @Override
    public Response execute(Request request) throws IOException {
        long start = System.currentTimeMillis();
        Response response = super.execute(request);
        if (mLogger != null && (mExportError || response.getStatus() >= ERROR_STATUS)) {
            mLogger.saveLog(new HttpMessage(request.getUrl(), request.getMethod(), response.getStatus(),
                    response.getReason(), System.currentTimeMillis() - start));
        }
        return response;
    }
}
