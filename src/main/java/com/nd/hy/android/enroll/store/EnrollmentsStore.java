/*
 * Fetches a list of UserEnroll for a unit and a user from EnrollApi; bind and query both return
 * the enrollments call made in network.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UserEnroll;

import java.util.List;

import rx.Observable;

/**
 * (热门活动)（所有）（我的）活动
 */

public class EnrollmentsStore extends BaseEnrollStore<List<UserEnroll>> {

    private String mUnitId;
    /**
     * Kept as a String here, while EnrollmentsVouchersStore takes the user id as a long.
     */
    private String mUserId;

    private EnrollmentsStore(String unitId, String userId) {
        mUnitId = unitId;
        mUserId = userId;

    }

    public static EnrollmentsStore get(String unitId, String userId) {
        return new EnrollmentsStore(unitId, userId);
    }

    @Override public Observable<List<UserEnroll>> bind() {
        return network();
    }

    @Override
    public Observable<List<UserEnroll>> query() {
        return network();
    }

    @Override
    public Observable<List<UserEnroll>> network() {
        // The unit id goes in twice, followed by the user id.
        return getEnrollApi().enrollments(mUnitId, mUnitId, mUserId);
    }

    @Override
    public void saveToDisk(List<UserEnroll> resArticle) {
    }

}
