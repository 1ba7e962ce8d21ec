package com.nd.hy.android.cs.wrap;

import com.nd.hy.android.cs.wrap.model.UploadTask;

import rx.functions.Action1;

/**
 * Stateless Action1 kept as one shared instance. It starts a new upload for each emitted task.
 */
final class NetStateRetryAction implements Action1 {
    private static final NetStateRetryAction instance = new NetStateRetryAction();

    private NetStateRetryAction() {
    }

    public static Action1 create() {
        return instance;
    }

    public void call(Object task) {
        NetStateHandler.restartUpload((UploadTask) task);
    }
}
