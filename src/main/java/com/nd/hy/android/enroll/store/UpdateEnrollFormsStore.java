/*
 * Sends a UserEnrollFormParam for one user enrolment in a unit through updateEnrollFormsV2 on
 * EnrollApi and emits the returned UserEnrollForm. bind and query delegate to network, so all
 * three return that same call with the same parameter object.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UserEnrollForm;
import com.nd.hy.android.enroll.model.UserEnrollFormParam;

import rx.Observable;

/**
 * 修改用户基础报名表单简历信息
 */

public class UpdateEnrollFormsStore extends BaseEnrollStore<UserEnrollForm> {

    private String mUserEnrollId;
    private UserEnrollFormParam mUserEnrollFormParam;
    private String mUnitId;

    private UpdateEnrollFormsStore(String userEnrollId, UserEnrollFormParam userEnrollFormParam, String unitId) {
        mUserEnrollId = userEnrollId;
        mUserEnrollFormParam = userEnrollFormParam;
        mUnitId = unitId;
    }

    /**
     * Each call builds a new store, so sending different form data means calling get again.
     */
    public static UpdateEnrollFormsStore get(String userEnrollId, UserEnrollFormParam userEnrollFormParam, String unitId) {
        return new UpdateEnrollFormsStore(userEnrollId, userEnrollFormParam, unitId);
    }

    @Override public Observable<UserEnrollForm> bind() {
        return network();
    }

    @Override
    public Observable<UserEnrollForm> query() {
        return network();
    }

    @Override
    public Observable<UserEnrollForm> network() {
        // The arguments go in this order: user enrolment id, form parameter, then the unit id
        // twice.
        return getEnrollApi().updateEnrollFormsV2(mUserEnrollId, mUserEnrollFormParam, mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(UserEnrollForm resArticle) {
    }
}
