/*
 * Performs one skin load for a uid when subscribed. It refreshes the skin list, checks or
 * downloads the skin files, then emits one null item and completes.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

class SkinLoadOnSubscribe implements Observable.OnSubscribe<Void> {
    final SkinManager2 manager;
    final Context context;
    final String uid;
    SkinLoadOnSubscribe(SkinManager2 manager, Context context, String uid) {
        this.manager = manager;
        this.context = context;
        this.uid = uid;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        doLoad(subscriber);
    }

    public void doLoad(Subscriber<? super Void> subscriber) {
        try {
            // Refresh must come first because downloadSkins works on the skin list it sets.
            manager.refreshSkins(context, uid);
            manager.downloadSkins(context, uid);
            subscriber.onNext(null);
            subscriber.onCompleted();
        } catch (Exception e) {
            // Any exception is printed and sent to onError instead of completion, and
            // SkinLoadSubscriber clears the load subscription in either case.
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
