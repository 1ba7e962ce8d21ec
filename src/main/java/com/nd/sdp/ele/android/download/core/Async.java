/*
 * Chains download commands into one deferred RxJava Observable and runs them only when go is
 * called. Each command method wraps one DownloadManager call in a map stage added to commandsObs,
 * so the calls run in the order they were added, on the io scheduler. Results come back on the
 * thread that called go. The two query methods use the same scheduling but subscribe at once and
 * pass the result to the caller's action.
 */
package com.nd.sdp.ele.android.download.core;

import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.schedulers.HandlerScheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Async {

    /**
     * Null until the first command; each addCommand replaces it with the previous chain plus one
     * more map stage.
     */
    Observable<? extends Object> commandsObs;

    /**
     * The observeOn target is picked each time compose runs, on the caller's thread: the main
     * thread if called from it, otherwise a Handler bound to the calling thread's Looper, which
     * that thread must have.
     */
    private static Observable.Transformer<Object, Object> sAutoLifeCycle = o -> o.subscribeOn(Schedulers.io())
            .observeOn(Looper.myLooper() == Looper.getMainLooper() ? AndroidSchedulers.mainThread() :
                    HandlerScheduler.from(new Handler()));

    protected Async() {

    }

    public Async add(TaskCreator creator) {
        // The task returned by add becomes the value passed to the next stage; every other command
        // ignores its input and passes null on.
        addCommand(o -> DownloadManager.getInstance().add(creator));
        return this;
    }

    public Async start(long taskId) {
        addCommand(o -> {
            DownloadManager.getInstance().start(taskId);
            return null;
        });
        return this;
    }

    public Async start(List<Long> taskIds) {
        addCommand(o -> {
            DownloadManager.getInstance().start(taskIds);
            return null;
        });
        return this;
    }

    public Async startRightNow(long taskId) {
        addCommand(o -> {
            DownloadManager.getInstance().startRightNow(taskId);
            return null;
        });
        return this;
    }

    public Async startRightNow(List<Long> taskIds) {
        addCommand(o -> {
            DownloadManager.getInstance().startRightNow(taskIds);
            return null;
        });
        return this;
    }

    public Async pause(long taskId) {
        addCommand(o -> {
            DownloadManager.getInstance().pause(taskId);
            return null;
        });
        return this;
    }

    public Async pause(List<Long> taskIds) {
        addCommand(o -> {
            DownloadManager.getInstance().pause(taskIds);
            return null;
        });
        return this;
    }

    public Async pauseAll() {
        addCommand(o -> {
            DownloadManager.getInstance().pauseAll();
            return null;
        });
        return this;
    }


    public Async reDownload(long taskId) {
        addCommand(o -> {
            DownloadManager.getInstance().reDownload(taskId);
            return null;
        });
        return this;
    }

    public Async reDownload(List<Long> taskIds) {
        addCommand(o -> {
            DownloadManager.getInstance().reDownload(taskIds);
            return null;
        });
        return this;
    }

    public Async delete(long taskId, boolean deleteFile) {
        addCommand(o -> {
            DownloadManager.getInstance().delete(taskId, deleteFile);
            return null;
        });
        return this;
    }

    public Async delete(List<Long> taskIds, boolean deleteFile) {
        addCommand(o -> {
            DownloadManager.getInstance().delete(taskIds, deleteFile);
            return null;
        });
        return this;
    }

    private void addCommand(Func1<? super Object, ? extends Object> func) {
        // Every stage is a map on one chain, so an exception in one command skips all later
        // commands and goes to the error handler given in go.
        commandsObs = getObs().map(func);
    }

    private Observable<? extends Object> getObs() {
        if (commandsObs == null) {
            // defer plus just(null) seeds the chain with a single null item, so no command runs
            // before subscription and the first map receives null.
            commandsObs = Observable.defer(() -> Observable.just(null));
        }
        return commandsObs;
    }

    public void getDownloadTask(long taskId, Action1<DownloadTask> action) {
        // The lookup sits inside defer, so it runs on the io thread after subscription instead of
        // on the caller's thread.
        Observable.defer(() -> Observable.just(DownloadManager.getInstance().getDownloadTask(taskId)))
                .compose(sAutoLifeCycle)
                .map(o -> (DownloadTask) o)
                .subscribe(action, Throwable::printStackTrace);
    }

    public void getDownloadTasks(String tag, Action1<List<DownloadTask>> action) {
        Observable.defer(() -> Observable.just(DownloadManager.getInstance().getDownloadTasks(tag)))
                .compose(sAutoLifeCycle)
                .map(o -> (List<DownloadTask>) o)
                .subscribe(action, Throwable::printStackTrace);
    }

    public void go() {
        // Runs the queued commands and ignores the value of the last stage.
        go(action -> {
        });
    }

    public void go(Action1<Object> action) {
        // Only subscribes and leaves commandsObs in place, so calling go again reruns every queued
        // command.
        getObs().compose(sAutoLifeCycle).subscribe(action, Throwable::printStackTrace);
    }

}
