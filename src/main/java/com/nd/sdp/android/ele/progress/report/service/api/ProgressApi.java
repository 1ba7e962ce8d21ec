package com.nd.sdp.android.ele.progress.report.service.api;

import com.nd.sdp.android.ele.progress.report.constants.ApiKey;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 进度上报对外接口, mac_body 为上报列表的签名, v_session 为校验会话
 */
public interface ProgressApi {

    @POST("/v1/sessions/{session_id}/videos")
    Observable<String> reportVideoProgress(@Path(ApiKey.SESSION_ID) String sessionId,
                                           @Query(ApiKey.MAC_BODY) String macBody,
                                           @Body List<VideoProgress> list);

    @POST("/v1/sessions/{session_id}/videos")
    Observable<String> reportVideoVerifyProgress(@Path(ApiKey.SESSION_ID) String sessionId,
                                                 @Query(ApiKey.V_SESSION) String verifySession,
                                                 @Query(ApiKey.MAC_BODY) String macBody,
                                                 @Body List<VideoProgress> list);

    @POST("/v1/sessions/{session_id}/documents")
    Observable<String> reportDocProgress(@Path(ApiKey.SESSION_ID) String sessionId,
                                         @Query(ApiKey.MAC_BODY) String macBody,
                                         @Body List<VideoProgress> list);

    @POST("/v1/sessions/{session_id}/documents")
    Observable<String> reportDocVerifyProgress(@Path(ApiKey.SESSION_ID) String sessionId,
                                               @Query(ApiKey.V_SESSION) String verifySession,
                                               @Query(ApiKey.MAC_BODY) String macBody,
                                               @Body List<VideoProgress> list);
}
