package com.nd.hy.android.cs.wrap;

import com.nd.hy.android.cs.wrap.model.UploadTask;

import rx.functions.Action1;

/**
 * Stateless Action1 kept as one shared instance. It starts a new upload for each emitted task.
 */
final /* synthetic */ class NetStateHandler$$Lambda$4 implements Action1 {
    private static final NetStateHandler$$Lambda$4 instance = new NetStateHandler$$Lambda$4();

    private NetStateHandler$$Lambda$4() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        NetStateHandler._lambda$onNetStateChange$1((UploadTask) obj);
    }
}
