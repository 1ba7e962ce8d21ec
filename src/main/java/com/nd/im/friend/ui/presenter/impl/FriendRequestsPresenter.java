package com.nd.im.friend.ui.presenter.impl;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.RequestStatus;
import com.nd.im.friend.ui.presenter.IFriendRequestsPresenter;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The implement of @{@link IFriendRequestsPresenter}
 */
public class FriendRequestsPresenter implements IFriendRequestsPresenter {
    /**
     * Error code meaning the users are already friends. Accept and add treat it as success.
     */
    public final static String FRIEND_ALREADY = "IMF/FRIEND_ALREADY";//已经是好友
    private IFriendRequestsPresenter.View miFriendRequestsView;
    /**
     * Each operation keeps its own subscription as an in-flight guard. A second call while one is
     * pending returns at once. The field is cleared only in onCompleted or onError.
     */
    private Subscription mLoadListSub;
    private Subscription mAcceptSub;
    private Subscription mAddSub;
    private Subscription mDeleteSub;
    private Subscription mRefuseSub;

    public FriendRequestsPresenter(IFriendRequestsPresenter.View iFriendRequestsView) {
        miFriendRequestsView = iFriendRequestsView;
    }

    @Override
    public void getFriendRequestList(final int id, final int limit) {
        if (mLoadListSub != null) {
            return;
        }
        // Runs on the IO scheduler, while the other operations use the network scheduler.
        mLoadListSub = Observable.create(new Observable.OnSubscribe<List<FriendRequest>>() {
            @Override
            public void call(Subscriber<? super List<FriendRequest>> o) {
                o.onNext(MyFriendsImpl.getInstance().getFriendRequestsByPage(id, limit));
                o.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FriendRequest>>() {
                    @Override
                    public void onCompleted() {
                        mLoadListSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadListSub = null;
                        e.printStackTrace();
                        // The original error is wrapped in a new Exception before it reaches the
                        // view.
                        miFriendRequestsView.getFriendRequestsFail(new Exception(e));
                    }

                    @Override
                    public void onNext(List<FriendRequest> requests) {
                        // The id and limit are passed back so the view can tell which page
                        // arrived.
                        miFriendRequestsView.getFriendRequestsSuccess(requests,id, limit);
                    }
                });

    }

    @Override
    public void release() {
        // The guard fields keep their values after unsubscribing. After release, this instance
        // therefore ignores further load, accept, delete and refuse calls.
        if (mLoadListSub != null) {
            mLoadListSub.unsubscribe();
        }
        if (mAcceptSub != null) {
            mAcceptSub.unsubscribe();
        }
        if (mDeleteSub != null) {
            mDeleteSub.unsubscribe();
        }
        if (mRefuseSub != null) {
            mRefuseSub.unsubscribe();
        }
    }

    @Override
    public void acceptFriendRequest(final FriendRequest friendRequest) {
        if (mAcceptSub != null) {
            return;
        }
        mAcceptSub = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // Only ProxyException is caught here and sent to onError.
                    MyFriendsImpl.getInstance().acceptFriend(friendRequest.getUri(), 0);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (ProxyException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        mAcceptSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mAcceptSub = null;
                        // A ProxyException wrapping a ResourceException with code FRIEND_ALREADY
                        // means the users are already friends. The request is then shown as
                        // accepted instead of failed.
                        if(e.getCause() instanceof ResourceException) {
                            ExtraErrorInfo extraErrorInfo = ((ResourceException) e.getCause()).getExtraErrorInfo();
                            if (extraErrorInfo != null) {
                                if (extraErrorInfo.getCode().equals(FRIEND_ALREADY)) {
                                    // Changes the caller's request object so its state matches a
                                    // normal accept.
                                    friendRequest.setState(RequestStatus.ACCEPTED.getValue());
                                    miFriendRequestsView.acceptFriendRequestSuccess(friendRequest);
                                    return;
                                }
                            }
                        }
                        miFriendRequestsView.acceptFriendRequestFail(e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        friendRequest.setState(RequestStatus.ACCEPTED.getValue());
                        miFriendRequestsView.acceptFriendRequestSuccess(friendRequest);
                    }
                });
    }

    @Override
    public void addFriend(final String uri) {
        if (mAddSub != null) {
            return;
        }
        mAddSub = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    FriendRequest friendRequest = new FriendRequest();
                    friendRequest.setUri(uri);
                    // The new request starts with state 0 and friend group id 0, the id
                    // FriendGroupPresenter treats as the default group.
                    friendRequest.setState(0);
                    friendRequest.setFriendGroupId(0);
                    MyFriendsImpl.getInstance().addFriend(friendRequest);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (ProxyException e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        mAddSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The guard is cleared before the callbacks run, so the view may start
                        // another add from inside them.
                        mAddSub = null;
                        e.printStackTrace();
                        miFriendRequestsView.onAddFaild(e);
                        // For FRIEND_ALREADY the view first gets onAddFaild and then onAddSuccess
                        // with the same uri.
                        if(e.getCause() instanceof ResourceException) {
                            ResourceException exception = (ResourceException) e.getCause();
                            ExtraErrorInfo info = exception.getExtraErrorInfo();
                            if(info != null && info.getCode().equals(FRIEND_ALREADY)) {
                                miFriendRequestsView.onAddSuccess(uri);
                            }
                        }

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        miFriendRequestsView.onAddSuccess(uri);
                    }
                });


    }

    @Override
    public void refuseFriendRequest(final FriendRequest friendRequest) {
        if (mRefuseSub != null) {
            return;
        }
        mRefuseSub = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    MyFriendsImpl.getInstance().rejectFriend(friendRequest.getUri());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (ProxyException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        mRefuseSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mRefuseSub = null;
                        miFriendRequestsView.refuseFriendRequestFail(e);

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The state is set only on success. On failure the request object is left
                        // unchanged.
                        friendRequest.setState(RequestStatus.REFUSED.getValue());
                        miFriendRequestsView.refuseFriendRequestSuccess(friendRequest);
                    }
                });
    }

    @Override
    public void deleteFriendRequest(final FriendRequest friendRequest) {
        if (mDeleteSub != null) {
            return;
        }

        mDeleteSub=Observable
                .create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        try {
                            // The returned boolean decides the outcome. False goes to
                            // deleteFriendRequestFail with an Exception that has an empty message.
                            subscriber.onNext(MyFriendsImpl.getInstance().deleteFriendRequest(friendRequest.getUri()));
                            subscriber.onCompleted();

                        } catch (ProxyException e) {
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mDeleteSub = null;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        mDeleteSub = null;
                        miFriendRequestsView.deleteFriendRequestFail(throwable);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (success) {
                            friendRequest.setState(RequestStatus.ACCEPTED.getValue());
                            if (miFriendRequestsView != null) {
                                miFriendRequestsView.deleteFriendRequestSuccess(friendRequest);
                            }
                        } else {
                            miFriendRequestsView.deleteFriendRequestFail(new Exception(""));
                        }
                    }
                });
    }
}
