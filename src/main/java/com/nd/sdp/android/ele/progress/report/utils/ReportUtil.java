/*
 * Thin wrappers over ProgressApi that attach a signature to every upload: each computes
 * ReportMacUtil.getMacBody over the same list it sends, then returns the call's Observable. Video
 * and document variants differ only in the API method; the Verify forms also pass a verify token.
 */
package com.nd.sdp.android.ele.progress.report.utils;

import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.service.ServiceManager;

import java.util.List;

import rx.Observable;

/**
 * 上传相关接口
 */
public class ReportUtil {

    public static Observable<String> reportVideo(String sessionId, List<VideoProgress> list) {
        // The proxy is created on first use here, which also resolves the service URL.
        return ServiceManager.getProgressApi()  // api
                .reportVideoProgress(sessionId, ReportMacUtil.getMacBody(list), list);  // net result
    }

    /**
     * The token passes straight through, between session id and signature.
     */
    public static Observable<String> reportVideoVerify(String sessionId, String verifyToken, List<VideoProgress> list) {
        return ServiceManager.getProgressApi()  // api
                .reportVideoVerifyProgress(sessionId, verifyToken, ReportMacUtil.getMacBody(list), list);  // net result
    }

    public static Observable<String> reportDoc(String sessionId, List<VideoProgress> list) {
        return ServiceManager.getProgressApi()  // api
                .reportDocProgress(sessionId, ReportMacUtil.getMacBody(list), list);  // net result
    }

    public static Observable<String> reportDocVerify(String sessionId, String verifyToken, List<VideoProgress> list) {
        return ServiceManager.getProgressApi()  // api
                .reportDocVerifyProgress(sessionId, verifyToken, ReportMacUtil.getMacBody(list), list);  // net result
    }
}
