package com.nd.hy.android.lesson.data.client;

import com.nd.hy.android.lesson.data.model.LiveUploadDataParam;
import com.nd.hy.android.lesson.data.model.ScormReportBody;
import com.nd.hy.android.lesson.data.model.StudyReportSession;
import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.hy.android.lesson.data.model.UrlReportBody;
import com.nd.hy.android.lesson.data.model.UserDocumentVo;
import com.nd.hy.android.lesson.data.model.UserLiveVo;
import com.nd.hy.android.lesson.data.model.UserScorm;
import com.nd.hy.android.lesson.data.model.UserUrlVo;
import com.nd.hy.android.lesson.data.model.UserVideoVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * <p>
 *   学习进度上报接口 (base url: CoursePlatform.getProgressUrl()). A resource's session is created
 *   first; its heartbeats then go to the session with the v-session and the signed body of the
 *   session.
 * </p>
 */
public interface ProgressApi {

    @GET("/v1/study_report_sessions/validation")
    Observable<StudyReportSession> validation();

    @POST("/v1/videos/{video_id}/sessions")
    Observable<UserVideoVo> createVideoSession(@Path("video_id") String videoId, @Query("context_id") String contextId);

    @PUT("/v1/video_sessions/{session_id}/progress")
    Observable<UserVideoVo> uploadVideoProgress(@Path("session_id") String sessionId, @Header("v-session") String vSession,
                                                @Header("mac-body") String macBody, @Body List<UploadDataParam> reports);

    @POST("/v1/documents/{document_id}/sessions")
    Observable<UserDocumentVo> createDocumentSession(@Path("document_id") String documentId, @Query("context_id") String contextId);

    @PUT("/v1/document_sessions/{session_id}/progress")
    Observable<UserDocumentVo> uploadDocumentProgress(@Path("session_id") String sessionId, @Header("v-session") String vSession,
                                                      @Header("mac-body") String macBody, @Body List<UploadDataParam> reports);

    @POST("/v1/lives/{live_id}/sessions")
    Observable<UserLiveVo> createLiveSession(@Path("live_id") String liveId, @Query("context_id") String contextId);

    @PUT("/v1/live_sessions/{session_id}/progress")
    Observable<UserLiveVo> uploadLiveProgress(@Path("session_id") String sessionId, @Header("v-session") String vSession,
                                              @Header("mac-body") String macBody, @Body List<LiveUploadDataParam> jsonObjectlist);

    @POST("/v1/urls/{url_id}/sessions")
    Observable<UserUrlVo> createUrlSession(@Path("url_id") String urlId, @Query("context_id") String contextId);

    @PUT("/v1/url_sessions/{session_id}/progress")
    Observable<UserUrlVo> uploadUrlProgress(@Path("session_id") String sessionId, @Header("v-session") String vSession,
                                            @Header("mac-body") String macBody, @Body List<UrlReportBody> urlReportBodylist);

    @POST("/v1/scorms/{scorm_id}/sessions")
    Observable<UserScorm> createScormSession(@Path("scorm_id") String scormId, @Query("context_id") String contextId);

    @PUT("/v1/scorm_sessions/{session_id}/progress")
    Observable<UserScorm> uploadScormProgress(@Path("session_id") String sessionId, @Header("v-session") String vSession,
                                              @Header("mac-body") String macBody, @Body List<ScormReportBody> scormReportBodylist);
}
