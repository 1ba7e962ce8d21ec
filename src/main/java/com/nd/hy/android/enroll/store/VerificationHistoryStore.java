/*
 * Queries EnrollGateway for a page of voucher records described by a UserEnrollVoucherQueryParam
 * and emits the PagerResultUserEnrollVoucherVo; bind and query both return network.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.PagerResultUserEnrollVoucherVo;
import com.nd.hy.android.enroll.model.UserEnrollVoucherQueryParam;

import rx.Observable;

/**
 * 查询核销记录
 */

public class VerificationHistoryStore extends BaseEnrollStore<PagerResultUserEnrollVoucherVo> {

    /**
     * This is the only state the store holds, and the unit id is read from it rather than stored
     * separately.
     */
    private UserEnrollVoucherQueryParam mUserEnrollVoucherQueryParam;

    private VerificationHistoryStore(UserEnrollVoucherQueryParam userEnrollVoucherQueryParam) {
        mUserEnrollVoucherQueryParam = userEnrollVoucherQueryParam;
    }

    public static VerificationHistoryStore get(UserEnrollVoucherQueryParam userEnrollVoucherQueryParam) {
        return new VerificationHistoryStore(userEnrollVoucherQueryParam);
    }

    @Override public Observable<PagerResultUserEnrollVoucherVo> bind() {
        return network();
    }

    @Override
    public Observable<PagerResultUserEnrollVoucherVo> query() {
        return network();
    }

    @Override
    public Observable<PagerResultUserEnrollVoucherVo> network() {
        // getUnitId is read here, when network runs, not at construction. A null parameter
        // therefore fails only at this point, and a unit id changed on the object after get is the
        // one sent.
        return getEnrollGateway().getPagerResultUserEnrollVoucher(mUserEnrollVoucherQueryParam, mUserEnrollVoucherQueryParam.getUnitId());
    }

    @Override
    public void saveToDisk(PagerResultUserEnrollVoucherVo resArticle) {
    }
}
