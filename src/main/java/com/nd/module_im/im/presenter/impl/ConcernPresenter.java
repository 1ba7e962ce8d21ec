/*
 * Loads and toggles the special-concern setting for one contact, given by the uri passed to init,
 * and keeps the view in step with it. The local load runs on the I/O scheduler, and the add and
 * remove requests run on the network scheduler. Each reports back on the main thread, with a
 * progress indicator shown around it. From init until quit the presenter is also a concern
 * observer: it reloads when the concern data is initialised and tells the view when this contact's
 * concern is added or deleted. init must come before the other methods, since all of them use the
 * uri it stores.
 */
package com.nd.module_im.im.presenter.impl;

import android.content.Context;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.observer.IConcernObserver;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.presenter.IConcernPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.helper.Tools;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ConcernPresenter implements IConcernPresenter, IConcernObserver {

    private IView mView;
    private Context mContext;
    private Subscription mInitConcernSub;
    private Subscription mAddConcernSub;
    private Subscription mRemoveConcernSub;
    /**
     * Set by init and null until then; every request and every observer check compares against or
     * sends this value.
     */
    private String mUri;

    public ConcernPresenter(IView view, Context context) {
        mView = view;
        mContext = context;
    }

    @Override
    public void initConcern() {
        // A load in flight is dropped before a new one starts, so only the latest result reaches
        // the view.
        if (mInitConcernSub != null) {
            mInitConcernSub.unsubscribe();
        }
        mView.showProgress();
        mInitConcernSub = Observable.create((Subscriber<? super Concern> subscriber) -> {
            try {
                Concern concern = MyFriendsImpl.getInstance().getConcernLocal(mUri);
                subscriber.onNext(concern);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Concern>() {
                    @Override
                    public void onCompleted() {
                        mInitConcernSub = null;
                        mView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mInitConcernSub = null;
                        mView.dismissProgress();
                        mView.toast(R.string.im_chat_friend_detail_setting_concern_fail);
                    }

                    @Override
                    public void onNext(Concern concern) {
                        mView.onInitComplete(concern);
                    }
                });
    }

    @Override
    public void addConcern() {
        // The analytics event is sent before the network check, so it is recorded even when the
        // request never starts.
        EventAspect.triggerEvent("IM_talk_set_home", "特别关心—关到开");
        // Without a network the view is told at once that the add failed, and no progress
        // indicator is shown.
        if (!Tools.isNetworkAvailable(mContext)) {
            mView.toast(R.string.im_chat_network_unavailable);
            mView.onAddConcernResult(false);
            return;
        }
        if (mAddConcernSub != null) {
            mAddConcernSub.unsubscribe();
        }
        mView.showProgress();
        mAddConcernSub = Observable.create((Subscriber<? super Concern> subscriber) -> {
            try {
                Concern concern = MyFriendsImpl.getInstance().addConcern(mUri);
                subscriber.onNext(concern);
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            } finally {
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Concern>() {
                    @Override
                    public void onCompleted() {
                        mAddConcernSub = null;
                        mView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAddConcernSub = null;
                        mView.dismissProgress();
                        mView.toast(R.string.im_chat_friend_detail_setting_concern_fail);
                        mView.onAddConcernResult(false);
                    }

                    @Override
                    public void onNext(Concern concern) {
                        // A successful add also turns shaking on for the concern, by calling
                        // setShake here on the main thread.
                        mView.onAddConcernResult(true);
                        setShake(true);
                    }
                });
    }

    @Override
    public void removeConcern() {
        EventAspect.triggerEvent("IM_talk_set_home", "特别关心—开到关");
        if (!Tools.isNetworkAvailable(mContext)) {
            mView.toast(R.string.im_chat_network_unavailable);
            mView.onRemoveConcernResult(false);
            return;
        }
        if (mRemoveConcernSub != null) {
            mRemoveConcernSub.unsubscribe();
        }
        mView.showProgress();
        mRemoveConcernSub = Observable.create((Subscriber<? super Boolean> subscriber) -> {
            try {
                Boolean ret = MyFriendsImpl.getInstance().removeConcern(mUri);
                subscriber.onNext(ret);
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            } finally {
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mRemoveConcernSub = null;
                        mView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRemoveConcernSub = null;
                        mView.dismissProgress();
                        mView.toast(R.string.im_chat_friend_detail_setting_concern_fail);
                        mView.onRemoveConcernResult(false);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A null or false reply counts as a failed removal; only Boolean.TRUE
                        // reports success.
                        mView.onRemoveConcernResult(Boolean.TRUE.equals(aBoolean));
                    }
                });
    }

    @Override
    public void setShake(boolean isShake) {
        // Shaking is stored as 1 for on and 0 for off. A null result from the store counts as a
        // failed write, so the view is told shaking is off whatever was asked. This runs on the
        // caller's thread.
        if (MyFriendsImpl.getInstance().setConcernShake(mUri, isShake ? 1 : 0) != null) {
            mView.onSetShake(isShake);
        } else {
            mView.onSetShake(false);
        }
    }

    @Override
    public void init(String uri) {
        mUri = uri;
        // Registers for concern changes. quit removes the registration, so init and quit should be
        // paired.
        MyFriendsImpl.getInstance().addConcernObserver(this);
    }

    @Override
    public void quit() {
        // Pending load, add and remove requests are dropped, so their results no longer reach the view.
        if (mInitConcernSub != null) {
            mInitConcernSub.unsubscribe();
        }
        if (mAddConcernSub != null) {
            mAddConcernSub.unsubscribe();
        }
        if (mRemoveConcernSub != null) {
            mRemoveConcernSub.unsubscribe();
        }
        MyFriendsImpl.getInstance().removeConcernObserver(this);
    }

    @Override
    public void onInitConcern() {
        // Reloads through initConcern, so any load in flight is dropped first.
        initConcern();
    }

    @Override
    public void onAddConcern(Concern concern) {
        // Only changes for this contact's uri reach the view; changes for other contacts are
        // ignored.
        if (concern != null && concern.getUri() != null && concern.getUri().equals(mUri)) {
            mView.onAddConcern();
        }
    }

    @Override
    public void onDeleteConcern(String uri) {
        if (uri != null && uri.equals(mUri)) {
            mView.onRemoveConcern();
        }
    }
}
