package com.nd.hy.android.cs.wrap;

import com.nd.hy.android.cs.wrap.model.UploadTask;

import java.util.List;

import rx.functions.Action1;

/**
 * Action1 that appends each emitted UploadTask to the held list, so the list keeps emission order.
 */
final /* synthetic */ class CsWrapperManager$1$$Lambda$2 implements Action1 {
    private final List arg$1;

    private CsWrapperManager$1$$Lambda$2(List list) {
        this.arg$1 = list;
    }

    public static Action1 lambdaFactory$(List list) {
        return new CsWrapperManager$1$$Lambda$2(list);
    }

    public void call(Object obj) {
        this.arg$1.add((UploadTask) obj);
    }
}
