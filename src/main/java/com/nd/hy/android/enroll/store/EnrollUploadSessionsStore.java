/*
 * Fetches EnrollSessions for one unit through EnrollGateway; bind and query delegate to network,
 * so all three return the same request.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.EnrollSessions;

import rx.Observable;

/**
 * 获取上传会话
 */

public class EnrollUploadSessionsStore extends BaseEnrollStore<EnrollSessions> {

    private String mUnitId;

    private EnrollUploadSessionsStore(String unitId) {
        mUnitId = unitId;
    }

    /**
     * Each call returns a fresh store with its unit id fixed.
     */
    public static EnrollUploadSessionsStore get(String unitId) {
        return new EnrollUploadSessionsStore(unitId);
    }

    @Override public Observable<EnrollSessions> bind() {
        return network();
    }

    @Override
    public Observable<EnrollSessions> query() {
        return network();
    }

    @Override
    public Observable<EnrollSessions> network() {
        // Unlike most stores here, the unit id is passed only once.
        return getEnrollGateway().uploadSessions(mUnitId);
    }

    @Override
    public void saveToDisk(EnrollSessions resArticle) {
    }

}
