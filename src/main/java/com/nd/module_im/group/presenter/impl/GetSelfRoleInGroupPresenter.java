/*
 * Loads the current user's role in one group and hands it to a view. getRole reads the local group
 * on the IO scheduler, asks GroupRoleManager for the role matching that group's role id, and
 * delivers the result on the main thread. mGetRoleSub doubles as an in-flight flag: while it is
 * set, further getRole calls return at once. It is cleared when the stream completes or fails.
 * quit cancels the running request.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;

import com.nd.module_im.group.presenter.IGetSelfRoleInGroupPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetSelfRoleInGroupPresenter implements IGetSelfRoleInGroupPresenter {
    private IView mView;

    private Subscription mGetRoleSub;

    public GetSelfRoleInGroupPresenter(IView pView) {
        this.mView = pView;
    }

    @Override
    public void getRole(final Context pContext, final long pGid) {
        // A request already running makes this call a no-op; the earlier request delivers the
        // result.
        if (mGetRoleSub != null){
            return;
        }

        mGetRoleSub = Observable.create(new Observable.OnSubscribe<Group>() {
            @Override
            public void call(Subscriber<? super Group> subscriber) {
                Group group = MyGroups.getInstance().getLocalGroupByGid(pGid);
                subscriber.onNext(group);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .flatMap(new Func1<Group, Observable<RoleInfo>>() {
                    @Override
                    public Observable<RoleInfo> call(Group group) {
                        // The gid is passed as a decimal string, for example 42 becomes "42".
                        return GroupRoleManager.INSTANCE.getRoleByIdObservable(pContext, ""+pGid, group.getRoleID());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RoleInfo>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the flag here lets the next getRole call start a new request.
                        mGetRoleSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetRoleSub = null;
                        mView.onError(e);
                    }

                    @Override
                    public void onNext(RoleInfo roleInfo) {
                        mView.onGetRole(roleInfo);
                    }
                });
    }

    @Override
    public void quit() {
        if (mGetRoleSub != null){
            // Unsubscribing reaches neither onCompleted nor onError, so mGetRoleSub stays set and
            // later getRole calls on this instance return immediately.
            mGetRoleSub.unsubscribe();
        }
    }
}
