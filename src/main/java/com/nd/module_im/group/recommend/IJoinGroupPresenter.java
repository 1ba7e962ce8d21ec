/*
 * Contract for joining a group from a recommendation, with view callbacks for pending, success and
 * failure.
 */
package com.nd.module_im.group.recommend;

public interface IJoinGroupPresenter {
    void join(long recommendId, long memberId);

    interface IView{

        void showPending();

        void dismissPending();

        void onJoinSuccess();

        void onJoinFaild(Throwable e);
    }
}
