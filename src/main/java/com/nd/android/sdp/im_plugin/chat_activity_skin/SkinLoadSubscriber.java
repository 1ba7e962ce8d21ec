/*
 * Ends a load started by SkinManager2.loadSkins. On completion or error it clears
 * manager.loadSubscription, so the next loadSkins call can start a new load.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin;

import rx.Subscriber;

class SkinLoadSubscriber extends Subscriber<Void> {
    final SkinManager2 manager;
    SkinLoadSubscriber(SkinManager2 manager) {
        this.manager = manager;
    }
    @Override
    public void onNext(Void aVoid) {
        onResult(aVoid);
    }
    @Override
    public void onCompleted() {
        manager.loadSubscription = null;
    }
    @Override
    public void onError(Throwable e) {
        manager.loadSubscription = null;
    }
    public void onResult(Void aVoid) {

    }
}
