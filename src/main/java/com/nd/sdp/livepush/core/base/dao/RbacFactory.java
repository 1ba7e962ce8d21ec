/*
 * Decides whether an action is permitted by fetching the RBAC resource set of one fixed component
 * and testing an action code against it. An action passes unless RBAC is enabled and the returned
 * set contains its code. check returns an Observable of the first result, and
 * checkBySynchronization blocks until that result arrives.
 */
package com.nd.sdp.livepush.core.base.dao;

import android.util.Log;

import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;

import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

public enum RbacFactory {
    Instance;

    private final String ComponentName = "com.nd.sdp.component.videolive";
    public final String close_live_push = "close_live_push";
    public final String close_receive_message = "close_receive_message";
    public final String close_begin_live = "close_begin_live";
    public final String close_edit_live = "close_edit_live";
    public final String close_share_live = "close_share_live";
    public final String close_red_envelope = "close_red_envelope";

    /**
     * Blocks the calling thread until the first resource result arrives; an error from the source
     * is rethrown here.
     */
    public boolean checkBySynchronization(String actionCode) {
        return check(actionCode).toBlocking().first();
    }

    public Observable<Boolean> check(String actionCode) {
        return RbacManager.instance()
                .getResourceManager()
                .getResourcesWithCmpNameObservable(ComponentName)
                .take(1)
                .map(resultFuncConverter(actionCode));
    }

    private Func1<RbacResult, Boolean> resultFuncConverter(final String pActionCode) {
        return new Func1<RbacResult, Boolean>() {
            @Override
            public Boolean call(final RbacResult result) {
                // When the result code says RBAC is not enabled, every action passes without the
                // resources being read.
                return !RbacResult.isEnable(result.getResultCode()) || isAllowed(pActionCode, result);
            }
        };
    }

    private boolean isAllowed(String actionCode, RbacResult result) {
        Set<String> resultResources = result.getResultResources();
        // E.g. resources {close_share_live} deny close_share_live but allow close_edit_live, and a
        // null or empty set allows everything.
        return resultResources == null || resultResources.isEmpty() || !resultResources.contains(actionCode);
    }

    public void log(String msg) {
        Log.v("Rbac", msg);
    }
}
