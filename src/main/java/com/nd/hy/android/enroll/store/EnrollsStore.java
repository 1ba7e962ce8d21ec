/*
 * Fetches the Enroll for one unit from EnrollApi; bind, query and network all return the same
 * enrolls call.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.Enroll;

import rx.Observable;

/**
 * 根据报名单元（buId/sbId）获取报名信息
 */
public class EnrollsStore extends BaseEnrollStore<Enroll> {

    private String mUnitId;

    private EnrollsStore(String unitId) {
        mUnitId = unitId;
    }

    /**
     * Returns a new store on each call, holding only the unit id.
     */
    public static EnrollsStore get(String unitId) {
        return new EnrollsStore(unitId);
    }

    @Override public Observable<Enroll> bind() {
        return network();
    }

    @Override
    public Observable<Enroll> query() {
        return network();
    }

    @Override
    public Observable<Enroll> network() {
        // The unit id fills both arguments.
        return getEnrollApi().enrolls(mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(Enroll resArticle) {
    }
}
