/*
 * Fetches a saved playback or reading position from the userdata service, passing the session id
 * both as the x-sdp-kong-route header and as the session_id path segment.
 */
package com.nd.sdp.android.ele.progress.report.utils;

import com.nd.sdp.android.ele.progress.report.model.UserDataProgressVo;
import com.nd.sdp.android.ele.progress.report.service.ServiceManager;

import rx.Observable;

/**
 * Userdata 进度接口
 */
public class UserDataProgressUtil {

    public static Observable<UserDataProgressVo> getVideoProgress(String sessionId, String videoId) {
        return ServiceManager.getUserDataApi()  // api
                .getVideoProgress(sessionId, sessionId, videoId);  // net result
    }

    /**
     * Same pattern as getVideoProgress, against the document path.
     */
    public static Observable<UserDataProgressVo> getDocProgress(String sessionId, String docId) {
        return ServiceManager.getUserDataApi()  // api
                .getDocProgress(sessionId, sessionId, docId);  // net result
    }
}
