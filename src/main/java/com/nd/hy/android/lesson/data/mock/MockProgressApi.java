/*
 * Implements ProgressApi's create-session-then-upload calls for videos, documents, live sessions,
 * URLs and SCORM without recording anything. validation and every create and upload method for the
 * first four kinds emit one null item and then complete. A caller that takes a session id from the
 * created vo therefore gets nothing to pass on. The two SCORM methods return null directly, and no
 * method reads its arguments or keeps state beyond the inherited Context.
 */
package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.ProgressApi;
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

import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public class MockProgressApi extends BaseMockData implements ProgressApi {

    public MockProgressApi(Context mContext) {
        super(mContext);
    }

    /**
     * Emits one null item, so any StudyReportSession a caller expects after validation is absent.
     */
    @Override
    public Observable<StudyReportSession> validation() {
        return Observable.just(null);
    }

    /**
     * Both the video id and the context id are ignored; the emitted UserVideoVo is null, so it
     * carries no session id for uploadVideoProgress.
     */
    @Override
    public Observable<UserVideoVo> createVideoSession(@Path("video_id") String videoId,
                                                      @Path("context_id") String contextId) {
        return Observable.just(null);
    }

    /**
     * The reports list is neither read nor counted, so uploading 0 or 100 entries gives the same
     * single null emission.
     */
    @Override
    public Observable<UserVideoVo> uploadVideoProgress(String videoId, String sessionId,
                                                       String contextId,
                                                       List<UploadDataParam> reports) {
        return Observable.just(null);
    }

    /**
     * Document sessions follow the same pattern as video sessions: one null UserDocumentVo for any
     * ids.
     */
    @Override
    public Observable<UserDocumentVo> createDocumentSession(@Query("document_id") String documentId,
                                                            @Query("context_id") String contextId) {
        return Observable.just(null);
    }

    @Override
    public Observable<UserDocumentVo> uploadDocumentProgress(String documentId, String sessionId,
                                                             String contextId, List<UploadDataParam> reports) {
        return Observable.just(null);
    }

    @Override
    public Observable<UserLiveVo> createLiveSession(String liveId, String contextId) {
        return Observable.just(null);
    }

    /**
     * The live report list is unused, and subscribers get a null UserLiveVo.
     */
    @Override
    public Observable<UserLiveVo> uploadLiveProgress(String liveId, String sessionId, String contextId, List<LiveUploadDataParam> jsonObjectlist) {
        return Observable.just(null);
    }

    @Override
    public Observable<UserUrlVo> createUrlSession(String urlId, String contextId) {
        return Observable.just(null);
    }

    /**
     * The URL reports are discarded, and the result is a single null emission.
     */
    @Override
    public Observable<UserUrlVo> uploadUrlProgress(String urlId, String sessionId, String contextId, List<UrlReportBody> urlReportBodylist) {
        return Observable.just(null);
    }

    @Override
    public Observable<UserScorm> createScormSession(String scormId, String contextId) {
        return null;
    }

    @Override
    public Observable<UserScorm> uploadScormProgress(String scormId, String sessionId, String contextId, List<ScormReportBody> scormReportBodylist) {
        return null;
    }

}
