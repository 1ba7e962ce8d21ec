package com.nd.hy.android.platform.course.core.views.base;

/**
 * MVP presenter base: start begins loading, unSubscribe drops the running requests when the page goes.
 */
public interface BasePresenter {

    void start();

    void unSubscribe();
}
