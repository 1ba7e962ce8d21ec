package com.nd.hy.android.cs.wrap;

import com.nd.hy.android.cs.wrap.model.UploadTask;

import java.util.List;

import rx.functions.Action1;

/**
 * Action1 that appends each emitted UploadTask to the held list, so the list keeps emission order.
 */
final class UploadTaskCollector implements Action1 {
    private final List tasks;

    private UploadTaskCollector(List list) {
        this.tasks = list;
    }

    public static Action1 create(List list) {
        return new UploadTaskCollector(list);
    }

    public void call(Object task) {
        this.tasks.add((UploadTask) task);
    }
}
