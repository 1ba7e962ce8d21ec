/*
 * Fetches a UserEnrollFormDetail for one user enrolment within a unit via enrollFormsDetailV2 on
 * EnrollApi; bind and query delegate to network, so all three make the same request.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UserEnrollFormDetail;

import rx.Observable;

/**
 * 根据报名单元ID获取（用户）报名表单详细信息，包含一些扩展表单
 */
public class EnrollFormsDetailStore extends BaseEnrollStore<UserEnrollFormDetail> {

    private String mUserEnrollId;
    private String mUnitId;

    private EnrollFormsDetailStore(String userEnrollId, String unitId) {
        mUserEnrollId = userEnrollId;
        mUnitId = unitId;
    }

    public static EnrollFormsDetailStore get(String userEnrollId, String unitId) {
        return new EnrollFormsDetailStore(userEnrollId, unitId);
    }

    @Override public Observable<UserEnrollFormDetail> bind() {
        return network();
    }

    @Override
    public Observable<UserEnrollFormDetail> query() {
        return network();
    }

    @Override
    public Observable<UserEnrollFormDetail> network() {
        // The user enrolment id comes first, then the unit id twice; swapping the two string
        // arguments of get would still compile but send the ids in the wrong places.
        return getEnrollApi().enrollFormsDetailV2(mUserEnrollId, mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(UserEnrollFormDetail resArticle) {
    }
}
