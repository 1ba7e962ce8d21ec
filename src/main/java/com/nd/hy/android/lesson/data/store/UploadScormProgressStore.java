/*
 * Submits a SCORM progress heartbeat through the progress API and returns the server's UserScorm
 * reply. bind() and query() both delegate to network(), so every entry point sends the upload, and
 * saveToDisk is empty, so the reply is never stored locally.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.ScormReportBody;
import com.nd.hy.android.lesson.data.model.UserScorm;

import java.util.List;

import rx.Observable;

/**
 * @ClassName UploadScormProgressStore
 * @Description 提交scorm资源心跳
 */

public class UploadScormProgressStore extends BaseCourseStore <UserScorm> {

    private String mSessionId;
    private String mVSession;
    private String macBody;
    private List <ScormReportBody> body;

    /**
     * Public as well as reachable through get(); both paths keep the session values, body and
     * report list exactly as passed.
     */
    public UploadScormProgressStore(String sessionId, String vSession, String macBody, List <ScormReportBody> body) {
        this.mSessionId = sessionId;
        this.mVSession = vSession;
        this.macBody = macBody;
        this.body = body;
    }

    public static UploadScormProgressStore get(String sessionId, String vSession, String macBody, List <ScormReportBody> body) {
        return new UploadScormProgressStore(sessionId, vSession, macBody, body);
    }


    @Override
    public Observable <UserScorm> bind() {
        return network();
    }

    @Override
    public Observable <UserScorm> query() {
        return network();
    }

    @Override
    public Observable <UserScorm> network() {
        // The four values go to uploadScormProgress in constructor order: session id, vSession,
        // body, then the list of ScormReportBody entries.
        return getProgressApi().uploadScormProgress(mSessionId, mVSession, macBody, body);
    }


    @Override
    public void saveToDisk(UserScorm userScorm) {

    }
}
