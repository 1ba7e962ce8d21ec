/*
 * Adds a completion flag to AsyncListTask: allFinish sets it while holding the task's monitor and
 * calls notify, which wakes one thread waiting on this task object.
 */
package com.nd.smartcan.appfactory.script.hotfix.task;

import com.nd.smartcan.appfactory.utils.AsyncListTask;

import java.util.List;

public abstract class NotifyableAsyncListTask<T,RESULT> extends AsyncListTask<T,RESULT> {
    private boolean mIsAllFinish = false;
    public NotifyableAsyncListTask(List<T> itemList) {
        super(itemList);
    }

    @Override
    public void allFinish() {
        synchronized (this) {
            mIsAllFinish = true;
            this.notify();
        }
    }

    public boolean isAllFinish() {
        return mIsAllFinish;
    }
}
