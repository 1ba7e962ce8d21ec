/*
 * Subscriber for the download-complete stream. It ignores items and completion and only prints the
 * stack trace of an error raised while a download is handled.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin;

import rx.Subscriber;

class ErrorLogSubscriber extends Subscriber<Void>{
    final SkinManager2 manager;
    ErrorLogSubscriber(SkinManager2 manager) {
        this.manager = manager;
    }
    @Override
    public void onNext(Void aVoid) {
        onResult(aVoid);
    }
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
    @Override
    public void onCompleted() {

    }
    public void onResult(Void aVoid) {

    }
}
