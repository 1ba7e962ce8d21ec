/*
 * Creates a URL-resource session through the progress API from a document id and context id and
 * returns the server's UserUrlVo reply without storing it.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserUrlVo;

import rx.Observable;

/**
 * @ClassName UserUrlVoStore
 * @Description URL资源
 */

public class UserUrlVoStore extends BaseCourseStore <UserUrlVo> {
    private String mDocumentId;
    private String mContextId;


    private UserUrlVoStore(String documentId, String contextId) {
        this.mDocumentId = documentId;
        this.mContextId = contextId;
    }

    public static UserUrlVoStore get(String documentId, String contextId) {
        return new UserUrlVoStore(documentId, contextId);
    }

    /**
     * bind() and query() return null, so network() is the only method here that yields a stream.
     */
    @Override
    public Observable <UserUrlVo> bind() {
        return null;
    }

    @Override
    public Observable <UserUrlVo> query() {
        return null;
    }

    @Override
    public Observable <UserUrlVo> network() {
        // The two ids are passed in constructor order; saveToDisk is empty, so the reply is not
        // cached.
        return getProgressApi().createUrlSession(mDocumentId, mContextId);
    }

    @Override
    public void saveToDisk(UserUrlVo vo) {

    }
}
