/*
 * Calls verifyVoucherV2 on EnrollApi for one user enrolment in a unit and emits the resulting
 * UserEnrollVoucherVo; bind and query delegate to network, so all three return that call.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UserEnrollVoucherVo;

import rx.Observable;

/**
 * 根据报名单元ID和参数核销票券
 */
public class VerifyEnrollStore extends BaseEnrollStore<UserEnrollVoucherVo> {

    private String mUserEnrollId;

    private String mUnitId;

    private VerifyEnrollStore(String userEnrollId, String unitId) {
        mUserEnrollId = userEnrollId;
        mUnitId = unitId;
    }

    public static VerifyEnrollStore get(String userEnrollId, String unitId) {
        return new VerifyEnrollStore(userEnrollId, unitId);
    }

    @Override public Observable<UserEnrollVoucherVo> bind() {
        return network();
    }

    @Override
    public Observable<UserEnrollVoucherVo> query() {
        return network();
    }

    @Override
    public Observable<UserEnrollVoucherVo> network() {
        // The user enrolment id goes first, then the unit id twice; get takes the same two strings
        // in that order, so mixing them up still compiles.
        return getEnrollApi().verifyVoucherV2(mUserEnrollId, mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(UserEnrollVoucherVo resArticle) {
    }
}
