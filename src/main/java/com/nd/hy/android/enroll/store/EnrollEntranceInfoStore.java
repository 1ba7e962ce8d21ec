/*
 * Fetches EnrollEntranceInfo for one unit through EnrollGateway rather than EnrollApi; bind and
 * query both return the network call.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.EnrollEntranceInfo;

import rx.Observable;

/**
 * 是否入口可见 － 具体项目(报名单元) -> 获取项目的入口是否可见
 */

public class EnrollEntranceInfoStore extends BaseEnrollStore<EnrollEntranceInfo> {

    private String mUnitId;

    private EnrollEntranceInfoStore(String unitId) {
        mUnitId = unitId;
    }

    /**
     * Builds a fresh store on each call, and the unit id stays fixed for that store's lifetime.
     */
    public static EnrollEntranceInfoStore get(String unitId) {
        return new EnrollEntranceInfoStore(unitId);
    }

    @Override public Observable<EnrollEntranceInfo> bind() {
        return network();
    }

    @Override
    public Observable<EnrollEntranceInfo> query() {
        return network();
    }

    @Override
    public Observable<EnrollEntranceInfo> network() {
        // The same unit id is sent as both arguments of getEnrollEntranceInfo.
        return getEnrollGateway().getEnrollEntranceInfo(mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(EnrollEntranceInfo resArticle) {
    }
}
