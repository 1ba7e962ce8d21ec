/*
 * Loads a user's display text off the main thread and writes it into a TextView. It then keeps
 * that view current by running the load again whenever a watched data provider reports a change.
 * The builder methods only record the uid, the loader choice, the placeholder and the request
 * options; into() does the work and must run on the main thread. The Subscription for the pending
 * request is stored as a tag on the TextView, so a later into() or onDestroy can cancel it, and
 * onChange calls into() again for the last view.
 */
package com.nd.sdp.android.common.ui.uctextview.loader.impl;

import android.text.TextUtils;
import android.widget.TextView;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.ent.lifecycle.utils.Util;
import com.nd.sdp.android.common.ui.uctextview.R;
import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewDisplay;
import com.nd.sdp.android.common.ui.uctextview.textloader.TextLoader;
import com.nd.sdp.android.common.ui.uctextview.textloader.TextLoaderInstance;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UcTextViewDisplayImpl implements UcTextViewDisplay, LifecycleListener, IKvDataObserver {
    private static final String TAG = "UcTextViewDisplayImpl";
    private TextLoader mTextLoader;
    private boolean withCanceled;
    private boolean force;
    private long mUid;

    private TextView mTextView;
    private CharSequence mPlaceHolder;

    public UcTextViewDisplayImpl() {
        // Defaults to the remark-name loader, so showRemarkName only needs calling to switch to
        // the plain loader.
        mTextLoader = TextLoaderInstance.getInstance().getRemarkNameTextLoader();
        // An empty placeholder makes the error path show the uid instead.
        mPlaceHolder = "";
    }

    /**
     * uid赋值
     *
     * @param uid
     * @return
     */
    @Override
    public UcTextViewDisplay uid(long uid) {
        mUid = uid;
        return this;
    }

    /**
     * 展示备注名，默认为true
     *
     * @param showRemarkName
     * @return
     */
    @Override
    public UcTextViewDisplay showRemarkName(boolean showRemarkName) {
        mTextLoader = showRemarkName ? TextLoaderInstance.getInstance().getRemarkNameTextLoader() :
                TextLoaderInstance.getInstance().getUcTextLoader();
        return this;
    }

    /**
     * 占位符赋值
     *
     * @param placeHolder
     * @return
     */
    @Override
    public UcTextViewDisplayImpl placeHolder(CharSequence placeHolder) {
        mPlaceHolder = placeHolder;
        return this;
    }

    @Override
    public UcTextViewDisplayImpl withForceNet(boolean force) {
        this.force = force;
        return this;
    }

    @Override
    public UcTextViewDisplayImpl withCanceled(boolean withCanceled) {
        this.withCanceled = withCanceled;
        return this;
    }

    @Override
    public void into(final TextView textView) {
        Util.assertMainThread();
        if (textView == null) {
            throw new IllegalArgumentException("You must pass in a non null TextView");
        }
        // Cancels any request that an earlier into() left on this view, from this object or
        // another one, so a late result cannot overwrite newer text.
        Object tag = textView.getTag(R.id.sdp_common_text_textview_request_tag);
        if (tag != null) {
            Subscription requestSubscription = (Subscription)tag;
            requestSubscription.unsubscribe();
        }

        // Observers from the previous binding are dropped before a new load starts. They are
        // registered again only once this load finishes, whether it succeeds or fails.
        mTextLoader.removeObserver(textView);
        Subscription subscription = Observable.fromCallable(new Callable<CharSequence>() {
            @Override
            public CharSequence call() throws Exception {
                // Runs on an RxJava IO-scheduler thread, and any exception thrown by the loader
                // goes to the error action below.
                return mTextLoader.loadText(mUid, withCanceled, force);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                textView.setText(charSequence);
                mTextLoader.addObserver(textView, mUid, UcTextViewDisplayImpl.this);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // With the default empty placeholder, uid 1001 is shown as "1001".
                CharSequence placeHolder = TextUtils.isEmpty(mPlaceHolder)
                        ? String.valueOf(mUid) : mPlaceHolder;
                textView.setText(placeHolder);
                reportException(throwable);
                Logger.e(TAG, "into:" + throwable.getMessage());
                // Observers are registered even after a failure, so a later data change retries
                // the load through onChange.
                mTextLoader.addObserver(textView, mUid, UcTextViewDisplayImpl.this);
            }
        });
        textView.setTag(R.id.sdp_common_text_textview_request_tag, subscription);

        // Kept for onDestroy and onChange, and only the most recent view passed to this object is
        // tracked.
        mTextView = textView;
    }

    private void reportException(Throwable throwable) {
        BusinessException e = new BusinessException("uc-test-textview",
                "UcTextViewDisplayImpl", "uid=" + mUid);
        e.setLevel(ExcLevel.ERROR);
        e.setErrorStack(throwable);
        ExceptionReporter.reportException(e);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Guards against a destroy that arrives before any into() call.
        if (mTextView != null) {
            Object tag = mTextView.getTag(R.id.sdp_common_text_textview_request_tag);
            if (tag != null) {
                Subscription requestSubscription = (Subscription) tag;
                requestSubscription.unsubscribe();
            }

            mTextLoader.removeObserver(mTextView);
        }
    }

    @Override
    public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
        if (mTextView != null) {
            // into() asserts the main thread, so a notification from any other thread is posted to
            // the view's queue.
            if (Util.isOnMainThread()) {
                into(mTextView);
            } else {
                mTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        into(mTextView);
                    }
                });
            }
        }
    }

}
