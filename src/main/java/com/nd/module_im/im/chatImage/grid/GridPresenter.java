/*
 * Runs page loads for the grid: each request calls the provider's getDatas on the IO scheduler and
 * delivers the result or the error to the view on the main thread. Only one load runs at a time;
 * mLoadSub marks the pending one, and quit cancels it.
 */
package com.nd.module_im.im.chatImage.grid;

import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GridPresenter<T> implements IGridPresenter {
    private IGridPresenter.IView<T> mView;
    private IDataProvider<T> mDataProvider;
    /**
     * Non-null while a load is pending; onCompleted or onError clears it.
     */
    private Subscription mLoadSub;

    public GridPresenter(IView<T> view, IDataProvider<T> dataProvider) {
        mView = view;
        mDataProvider = dataProvider;
    }

    @Override
    public void loadData(final int offset, final int pagSize, final boolean next) {

        // A call made while a load is pending is dropped, not queued.
        if (mLoadSub != null) {
            return;
        }
        mLoadSub = Observable.create((Observable.OnSubscribe<List<T>>) subscriber -> {
            try {
                List<T> datas = mDataProvider.getDatas(offset, pagSize);
                subscriber.onNext(datas);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<T>>() {
                    @Override
                    public void onCompleted() {
                        // onNext runs before this, so a loadData call made from inside onLoadSucs
                        // is still ignored.
                        mLoadSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onLoadFaild(e);
                        mLoadSub = null;
                    }

                    @Override
                    public void onNext(List<T> datas) {
                        // pagSize is passed back so the view can tell whether a short page was
                        // returned.
                        mView.onLoadSucs(datas, pagSize, next);
                    }
                });
    }

    @Override
    public void quit() {
        if (mLoadSub != null) {
            mLoadSub.unsubscribe();
        }
        mView = null;
    }
}
