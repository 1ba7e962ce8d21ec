package com.nd.hy.android.cs.wrap;

import rx.functions.Func0;

/**
 * Func0 for Observable.defer: each subscription runs the handler's query again, so it sees the
 * table at that moment.
 */
final /* synthetic */ class NetStateHandler$$Lambda$1 implements Func0 {
    private final NetStateHandler arg$1;

    private NetStateHandler$$Lambda$1(NetStateHandler netStateHandler) {
        this.arg$1 = netStateHandler;
    }

    public static Func0 lambdaFactory$(NetStateHandler netStateHandler) {
        return new NetStateHandler$$Lambda$1(netStateHandler);
    }

    public Object call() {
        return NetStateHandler._lambda$onNetStateChange$0(this.arg$1);
    }
}
