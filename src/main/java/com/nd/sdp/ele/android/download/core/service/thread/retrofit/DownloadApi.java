package com.nd.sdp.ele.android.download.core.service.thread.retrofit;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Requests of the resource emitters; each names the resource's full URL. A null header value is
 * left out of the request.
 */
public interface DownloadApi {

    /**
     * Headers only, to read the size, type and range support of a resource.
     */
    @HEAD
    Observable<Response<Void>> getHttpHeader(@Header("Range") String range, @Url String url);

    /**
     * Headers only; a 200 reply means the remote file changed since ifRange.
     */
    @HEAD
    Observable<Response<Void>> getHttpHeaderWithIfRange(@Header("Range") String range,
                                                        @Header("If-Range") String ifRange,
                                                        @Url String url);

    /**
     * Streams the body, from the given range when resuming.
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Header("User-Agent") String userAgent,
                                                @Header("Range") String range,
                                                @Url String url);
}
