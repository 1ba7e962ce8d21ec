/*
 * Contract for joining a group by id; the view gets the join result type on success or the error
 * on failure, and release cancels pending work.
 */
package com.nd.module_im.group.presenter;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

public interface IJoinGroupPresenter {
    void join(long pGid);

    void release();

    interface IView {
        void pending();

        void clearPending();

        void onJoinSuccess(long pGid, GroupJoinResultType pType);

        void onJoinFailed(Throwable throwable);
    }
}
