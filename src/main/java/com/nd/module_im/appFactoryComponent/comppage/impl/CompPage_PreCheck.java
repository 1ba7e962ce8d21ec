/*
 * Runs an asynchronous check before opening a page and hands the outcome to subclass hooks. goPage
 * subscribes to the Observable from preCheck, moves delivery to the Android main thread, and calls
 * doOnAllowGoPage on true or doOnNotAllowGoPage on false. An error goes to onPreCheckError, which
 * by default opens the page anyway. The context is held only weakly while the check runs, so if it
 * has been collected each callback returns without acting. Subclasses must supply doOnAllowGoPage
 * and may override the check and the refusal hooks.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 页面前置检查 基类
 */
public abstract class CompPage_PreCheck extends CompPage_Base {
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The anonymous observer captures only this weak reference, so every callback must re-read
        // it and stop on null.
        final WeakReference<Context> weakReference = new WeakReference<>(context);
        // observeOn puts onNext and onError on the main thread, so the hooks can start activities
        // or show UI whichever thread preCheck emits on.
        preCheck(context, pageUri).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Context c = weakReference.get();
                if (c == null) {
                    return;
                }

                onPreCheckError(c, pageUri, e);
            }

            @Override
            public void onNext(Boolean allowGoPage) {
                Context c = weakReference.get();
                if (c == null) {
                    return;
                }

                if (allowGoPage) {
                    doOnAllowGoPage(c, pageUri);
                } else {
                    doOnNotAllowGoPage(c, pageUri);
                }
            }
        });
    }

    /**
     * 前置检查，默认允许进入
     */
    protected Observable<Boolean> preCheck(Context context, PageUri pageUri) {
        // Emits a single true, so a subclass that does not override the check goes straight to
        // doOnAllowGoPage.
        return Observable.just(true);
    }

    /**
     * By default an error is treated like an allowed check and the page is opened; override this
     * to block instead.
     */
    protected void onPreCheckError(Context context, PageUri pageUri, Throwable e) {
        doOnAllowGoPage(context, pageUri);
    }

    /**
     * 允许进入
     *
     * @param context
     * @param pageUri
     */
    protected abstract void doOnAllowGoPage(Context context, PageUri pageUri);

    /**
     * 不允许进入
     *
     * @param context
     * @param pageUri
     */
    protected void doOnNotAllowGoPage(Context context, PageUri pageUri) {
    }
}
