/*
 * Sends a batch of video progress records to the progress API and emits the server's UserVideoVo;
 * nothing is read from or written to the local database, as bind and query return null and
 * saveToDisk does nothing.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.hy.android.lesson.data.model.UserVideoVo;

import java.util.List;

import rx.Observable;

public class NewUploadVideoProgressStore extends BaseCourseStore<UserVideoVo> {


    private String mSessionId;
    private String mVSession;
    private String macBody;
    private List<UploadDataParam> mUploadDataParamList;

    public NewUploadVideoProgressStore(String sessionId, String vSession, String macBody, List<UploadDataParam> uploadDataParamList) {
        mSessionId = sessionId;
        mVSession = vSession;
        this.macBody = macBody;
        mUploadDataParamList = uploadDataParamList;
    }


    public static NewUploadVideoProgressStore get(String sessionId, String vSession, String macBody, List<UploadDataParam> uploadDataParamList) {
        return new NewUploadVideoProgressStore(sessionId, vSession, macBody, uploadDataParamList);
    }


    @Override
    public Observable<UserVideoVo> network() {

        // The four constructor values are passed through unchanged, and the response goes straight
        // to the subscriber without being stored.
        return getProgressApi().uploadVideoProgress(mSessionId, mVSession, macBody, mUploadDataParamList);

    }


    @Override
    public Observable<UserVideoVo> bind() {
        return null;
    }

    @Override
    public Observable<UserVideoVo> query() {
        return null;
    }

    @Override
    public void saveToDisk(UserVideoVo data) {

    }
}
