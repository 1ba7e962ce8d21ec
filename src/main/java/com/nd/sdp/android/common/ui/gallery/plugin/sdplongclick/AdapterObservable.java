/*
 * Turns a RecyclerView adapter's insert notifications into an Observable, so a caller can wait
 * until the adapter first gets items. Each subscription registers its own data observer on the
 * adapter.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick;

import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits once, and then completes, when items are first inserted into the adapter.
 */
public class AdapterObservable {

    public static Observable<Boolean> onceHasData(final RecyclerView.Adapter adapter) {
        return Observable.create(
                new Observable.OnSubscribe<Boolean>() {
                    @Override public void call(final Subscriber<? super Boolean> subscriber) {
                        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                            @Override public void onItemRangeInserted(int positionStart, int itemCount) {
                                super.onItemRangeInserted(positionStart, itemCount);
                                // Reads the count after the insert, so this emits true whenever
                                // the inserted range left the adapter non-empty.
                                subscriber.onNext(adapter.getItemCount() > 0);
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }
}
