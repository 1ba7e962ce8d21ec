package com.nd.android.im.orgtree_ui.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 在主线程或新线程执行一段操作（出错只打印）
 */
public class RxUtil {

    public static void runONMainThread(Action0 action) {
        run(action, true);
    }

    public static void runActionOnNewThread(Action0 action) {
        run(action, false);
    }

    private static void run(final Action0 action, boolean mainThread) {
        Observable.just(action)
                .observeOn(mainThread ? AndroidSchedulers.mainThread() : Schedulers.newThread())
                .subscribe(new Action1<Action0>() {
                    @Override
                    public void call(Action0 a) {
                        a.call();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
