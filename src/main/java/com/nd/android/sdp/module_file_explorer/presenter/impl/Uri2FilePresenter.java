/*
 * Copies a content Uri into a local file off the main thread and reports the progress and the
 * outcome to an IView. uri2File shows a pending state and runs FileExplorerUtil.writeUri2File on
 * the io scheduler. The path or the error is delivered on the main thread, where the pending state
 * is dismissed again. mUri2FileSub holds the running work and also serves as a busy flag, so only
 * one conversion runs at a time; quit cancels it and drops the view.
 */
package com.nd.android.sdp.module_file_explorer.presenter.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.sdp.module_file_explorer.presenter.IUri2FilePresenter;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Uri2FilePresenter implements IUri2FilePresenter {

    private IView mView;

    private Subscription mUri2FileSub;

    public Uri2FilePresenter(IView view) {
        mView = view;
    }

    @Override
    public void uri2File(final Context context, final Uri uri) {
        // A call made while a conversion is in flight is ignored, not queued; the field is cleared
        // only in onCompleted or onError.
        if(mUri2FileSub != null) {
            return;
        }

        mView.pending();

        mUri2FileSub = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String path = FileExplorerUtil.writeUri2File(context, uri);
                if(!TextUtils.isEmpty(path)) {
                    subscriber.onNext(path);
                    subscriber.onCompleted();
                } else {
                    // A null or empty path is turned into an exception, so the view hears of the
                    // failure through onUri2FileFaild instead of receiving an empty path.
                    throw new RuntimeException("write uri 2 file faild");
                }
            }
        })
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                        mView.dimissPending();
                        mUri2FileSub = null;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.onUri2FileFaild(throwable);
                        mView.dimissPending();
                        mUri2FileSub = null;
                    }

                    @Override
                    public void onNext(String path) {
                        mView.onUri2FileSucs(path);
                    }
                });
    }

    @Override
    public void quit() {
        if(mUri2FileSub != null) {
            mUri2FileSub.unsubscribe();
        }
        mView = null;
    }
}
