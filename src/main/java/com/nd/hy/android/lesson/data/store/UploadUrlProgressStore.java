/*
 * Submits a URL-resource progress heartbeat through the progress API and returns the server's
 * UserUrlVo reply. bind() and query() both delegate to network(), so any entry point sends the
 * upload, and saveToDisk is empty, so nothing is kept locally.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UrlReportBody;
import com.nd.hy.android.lesson.data.model.UserUrlVo;

import java.util.List;

import rx.Observable;

/**
 * @ClassName UploadUrlProgressStore
 * @Description 提交url资源心跳包
 */

public class UploadUrlProgressStore extends BaseCourseStore <UserUrlVo> {

    private String mSessionId;
    private String mVSession;
    private String macBody;
    private List <UrlReportBody> body;

    /**
     * Public as well as reachable through get(); values are stored unchanged for network() to
     * send.
     */
    public UploadUrlProgressStore(String sessionId, String vSession, String macBody, List <UrlReportBody> body) {
        this.mSessionId = sessionId;
        this.mVSession = vSession;
        this.macBody = macBody;
        this.body = body;
    }

    public static UploadUrlProgressStore get(String sessionId, String vSession, String macBody, List <UrlReportBody> body) {
        return new UploadUrlProgressStore(sessionId, vSession, macBody, body);
    }


    @Override
    public Observable <UserUrlVo> bind() {
        return network();
    }

    @Override
    public Observable <UserUrlVo> query() {
        return network();
    }

    @Override
    public Observable <UserUrlVo> network() {
        // The four values go to uploadUrlProgress in constructor order: session id, vSession,
        // body, then the list of UrlReportBody entries.
        return getProgressApi().uploadUrlProgress(mSessionId, mVSession, macBody, body);
    }


    @Override
    public void saveToDisk(UserUrlVo userUrlVo) {

    }
}
