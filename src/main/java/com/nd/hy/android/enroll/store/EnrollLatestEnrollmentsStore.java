/*
 * Fetches a single UserEnroll from latestEnrollments on EnrollGateway for one unit; bind and query
 * return the network call unchanged.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UserEnroll;

import rx.Observable;

/**
 * 热门活动接口
 */
public class EnrollLatestEnrollmentsStore extends BaseEnrollStore<UserEnroll> {

    private String mUnitId;

    private EnrollLatestEnrollmentsStore(String unitId) {
        mUnitId = unitId;
    }

    public static EnrollLatestEnrollmentsStore get(String unitId) {
        return new EnrollLatestEnrollmentsStore(unitId);
    }

    @Override public Observable<UserEnroll> bind() {
        return network();
    }

    @Override
    public Observable<UserEnroll> query() {
        return network();
    }

    @Override
    public Observable<UserEnroll> network() {
        // Emits one UserEnroll, not a list as EnrollmentsStore does; the unit id fills both
        // arguments.
        return getEnrollGateway().latestEnrollments(mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(UserEnroll resArticle) {
    }

}
