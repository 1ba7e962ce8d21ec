/*
 * Runs SkinManager2.handleDownloaded for one finished download key when subscribed, then completes
 * without emitting an item; SkinManager2.onComplete subscribes it on the io scheduler.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin;

import rx.Observable;
import rx.Subscriber;

class DownloadCompleteOnSubscribe implements Observable.OnSubscribe<Void>{
    final SkinManager2 manager;
    final String skinPath;
    DownloadCompleteOnSubscribe(SkinManager2 manager, String skinPath) {
        this.manager = manager;
        this.skinPath = skinPath;
    }
    @Override
    public void call(Subscriber<? super Void> subscriber) {
        doComplete(subscriber);
    }

    public void doComplete(Subscriber<? super Void> subscriber) {
        manager.handleDownloaded(skinPath);
        subscriber.onCompleted();
    }
}
