/*
 * Subscriber for the stream that saveSkin starts. It ignores items, completion and errors, so
 * saving a path runs without any result being handled.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin;

import rx.Subscriber;

class SkinDownloadSubscriber extends Subscriber<Void> {
    final SkinManager2 manager;
    SkinDownloadSubscriber(SkinManager2 manager) {
        this.manager = manager;
    }
    @Override
    public void onNext(Void aVoid) {
        onResult(aVoid);
    }
    @Override
    public void onCompleted() {

    }
    @Override
    public void onError(Throwable e) {

    }
    public void onResult(Void aVoid) {

    }
}
