/*
 * Requests an action enrolment for one unit through EnrollApi and emits the resulting UserEnroll;
 * bind, query and network all return that same call.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UserEnroll;

import rx.Observable;

/**
 * Action报名
 */
public class ActionEnrollStore extends BaseEnrollStore<UserEnroll> {

    private String mUnitId;

    private ActionEnrollStore(String unitId) {
        mUnitId = unitId;
    }

    /**
     * Each call builds a new store, and the private constructor makes this the only way to get
     * one.
     */
    public static ActionEnrollStore get(String unitId) {
        return new ActionEnrollStore(unitId);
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
        // The unit id fills both arguments of actionEnroll.
        return getEnrollApi().actionEnroll(mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(UserEnroll enroll) {

    }
}
