/*
 * Fetches a UcUserEnrollVoucherVo bundle (voucher, form, setting files, display data) for one user
 * in one unit through EnrollGateway; bind and query delegate to network.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UcUserEnrollVoucherVo;

import rx.Observable;

/**
 * (全部票券)接口
 */
public class EnrollmentsVouchersStore extends BaseEnrollStore<UcUserEnrollVoucherVo> {

    private String mUnitId;
    /**
     * This is a primitive long, so it cannot be null, unlike the String ids the other stores take.
     */
    private long mUserId;

    private EnrollmentsVouchersStore(String unitId, long userId) {
        mUnitId = unitId;
        mUserId = userId;
    }

    public static EnrollmentsVouchersStore get(String unitId, long userId) {
        return new EnrollmentsVouchersStore(unitId, userId);
    }

    @Override public Observable<UcUserEnrollVoucherVo> bind() {
        return network();
    }

    @Override
    public Observable<UcUserEnrollVoucherVo> query() {
        return network();
    }

    @Override
    public Observable<UcUserEnrollVoucherVo> network() {
        // The unit id goes in twice, followed by the user id.
        return getEnrollGateway().getVouchers(mUnitId, mUnitId, mUserId);
    }

    @Override
    public void saveToDisk(UcUserEnrollVoucherVo resArticle) {
    }
}
