package com.nd.hy.android.cs.wrap;

import rx.functions.Func0;

/**
 * Func0 for Observable.defer: each subscription runs the handler's query again, so it sees the
 * table at that moment.
 */
final class NetStateRetryQuery implements Func0 {
    private final NetStateHandler handler;

    private NetStateRetryQuery(NetStateHandler netStateHandler) {
        this.handler = netStateHandler;
    }

    public static Func0 create(NetStateHandler netStateHandler) {
        return new NetStateRetryQuery(netStateHandler);
    }

    public Object call() {
        return NetStateHandler.queryRetryTasks(this.handler);
    }
}
