/*
 * Keeps the user id, view callback and resources given at construction. Both contract methods have
 * empty bodies, so they start no request and never call the view.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import android.content.res.Resources;

import com.nd.sdp.live.core.list.presenter.LiveAnswerContract;

import rx.Subscription;

public class LiveAnswerPresenter implements LiveAnswerContract.Presenter{

    private LiveAnswerContract.View callback;
    private long owner_id;
    private Resources res;
    private Subscription getAnswerSubscription;

    public LiveAnswerPresenter(long userId, LiveAnswerContract.View callback, Resources res) {
        owner_id = userId;
        this.callback = callback;
        this.res = res;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getAnswer(String keyWord) {

    }
}
