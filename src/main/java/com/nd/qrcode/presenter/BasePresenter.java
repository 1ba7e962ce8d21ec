/*
 * Common lifecycle contract for the presenters: onDestroy releases what a presenter holds.
 */
package com.nd.qrcode.presenter;

public interface BasePresenter {
    /**
     * Presenter销毁，回收相应内存资源
     */
    void onDestroy();
}
