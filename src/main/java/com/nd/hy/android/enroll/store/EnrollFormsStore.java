/*
 * Fetches the EnrollForm for one unit from EnrollApi; bind, query and network all return the same
 * enrollForms call.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.EnrollForm;

import rx.Observable;

/**
 * 基础报名表单.根据报名单元ID获取基础报名表单详细信息
 */

public class EnrollFormsStore extends BaseEnrollStore<EnrollForm> {

    private String mUnitId;

    private EnrollFormsStore(String unitId) {
        mUnitId = unitId;
    }

    /**
     * Creates a new store on each call, and nothing is shared between instances.
     */
    public static EnrollFormsStore get(String unitId) {
        return new EnrollFormsStore(unitId);
    }

    @Override public Observable<EnrollForm> bind() {
        return network();
    }

    @Override
    public Observable<EnrollForm> query() {
        return network();
    }

    @Override
    public Observable<EnrollForm> network() {
        // The stored unit id fills both arguments.
        return getEnrollApi().enrollForms(mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(EnrollForm resArticle) {
    }
}
