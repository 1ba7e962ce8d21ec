/*
 * Retrofit interface for the userdata service: two POSTs upload an encoded ProgressData for a
 * video or document, and two GETs read back a UserDataProgressVo position. Every call sends a
 * session value in the x-sdp-kong-route header besides the session_id path segment.
 */
package com.nd.sdp.android.ele.progress.report.service.api;

import com.nd.sdp.android.ele.progress.report.model.ProgressData;
import com.nd.sdp.android.ele.progress.report.model.UserDataProgressVo;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * Userdata 上传对外接口
 */
public interface UserDataApi {

    String SESSION_ID = "session_id";
    String DOC_ID = "document_id";
    String VIDEO_ID = "video_id";
    String X_SDP_KONG_ROUTE = "x-sdp-kong-route";

    /**
     * The server's reply body comes back as a raw String, emitted through the Observable.
     */
    @POST("/v1/sessions/{session_id}/videos/{video_id}")
    Observable<String> reportVideo(@Header(X_SDP_KONG_ROUTE) String aSession,
                                   @Path(SESSION_ID) String sessionId, @Path(VIDEO_ID) String videoId,
                                   @Body ProgressData vo);

    /**
     * The parameter named videoId fills the {document_id} segment.
     */
    @POST("/v1/sessions/{session_id}/documents/{document_id}")
    Observable<String> reportDoc(@Header(X_SDP_KONG_ROUTE) String aSession,
                                   @Path(SESSION_ID) String sessionId, @Path(DOC_ID) String videoId,
                                   @Body ProgressData vo);

    /**
     * Path matches reportVideo's, so the POST writes and the GET reads the same resource.
     */
    @GET("/v1/sessions/{session_id}/videos/{video_id}")
    Observable<UserDataProgressVo> getVideoProgress(@Header(X_SDP_KONG_ROUTE) String aSession,
                                                  @Path(SESSION_ID) String sessionId,
                                                  @Path(VIDEO_ID) String videoId);

    @GET("/v1/sessions/{session_id}/documents/{document_id}")
    Observable<UserDataProgressVo> getDocProgress(@Header(X_SDP_KONG_ROUTE) String aSession,
                                                  @Path(SESSION_ID) String sessionId,
                                                  @Path(DOC_ID) String videoId);
}
