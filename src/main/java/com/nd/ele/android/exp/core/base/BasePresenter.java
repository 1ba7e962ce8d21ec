package com.nd.ele.android.exp.core.base;

/**
 * Presenter of a contract: start() loads the screen, unSubscribe() drops its subscriptions when
 * the view stops.
 */
public interface BasePresenter {

    void start();

    void unSubscribe();
}
