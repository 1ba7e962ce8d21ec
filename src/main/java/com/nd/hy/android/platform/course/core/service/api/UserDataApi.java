/*
 * Declares Retrofit POST calls that upload progress for a study session. The session id fills
 * {session_id} and the route header is passed as a separate argument. A ProgressData body carries
 * the progress, and the reply body is read as a String.
 */
package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.elearning.course.data.model.ProgressData;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface UserDataApi {

    String VIDEO_ID = "video_id";
    String DOC_ID = "document_id";
    String SESSION_ID = "session_id";
    /**
     * Same header name as the course service.
     */
    String X_SDP_KONG_ROUTE = "x-sdp-kong-route";

    @POST("/v1/sessions/{session_id}/videos/{video_id}")
    Observable<String> uploadVideoProgress(@Header(X_SDP_KONG_ROUTE) String route, @Path(SESSION_ID) String courseId, @Path(VIDEO_ID) String videoId, @Body ProgressData progressData);

    @POST("/v1/sessions/{session_id}/documents/{document_id}")
    Observable<String> uploadDocumentProgress(@Header(X_SDP_KONG_ROUTE) String route, @Path(SESSION_ID) String courseId, @Path(DOC_ID) String docId, @Body ProgressData progressData);

    /**
     * Only the scorm upload uses a /v2 path and adds an integer type query parameter alongside the
     * body.
     */
    @POST("/v2/sessions/{session_id}/scorms/{scorm_id}")
    Observable<String> uploadScormProgress(@Header(X_SDP_KONG_ROUTE) String route, @Path(SESSION_ID) String courseId, @Path("scorm_id") String scormId, @Query("type") int type, @Body ProgressData progressData);
}
